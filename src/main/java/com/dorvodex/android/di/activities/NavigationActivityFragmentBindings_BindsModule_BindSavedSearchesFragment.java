/*
 * Declares a fragment-scoped injector subcomponent for MyAlertsFragment; listing it in the
 * module's subcomponents lets an including component construct that injector.
 */
package com.dorvodex.android.di.activities;

import com.dorvodex.android.di.FragmentScope;
import com.dorvodex.android.presentation.myalerts.MyAlertsFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = NavigationActivityFragmentBindings_BindsModule_BindSavedSearchesFragment.MyAlertsFragmentSubcomponent.class)
public abstract class NavigationActivityFragmentBindings_BindsModule_BindSavedSearchesFragment {
  private NavigationActivityFragmentBindings_BindsModule_BindSavedSearchesFragment() {}

  /**
   * Bindings annotated FragmentScope inside this subcomponent resolve to one instance per built
   * injector.
   */
  @FragmentScope
  @Subcomponent
  public interface MyAlertsFragmentSubcomponent extends AndroidInjector<MyAlertsFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MyAlertsFragment> {}
  }
}
