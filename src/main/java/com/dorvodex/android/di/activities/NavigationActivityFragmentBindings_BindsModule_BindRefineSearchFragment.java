/*
 * Declares a fragment-scoped subcomponent that can inject a RefineSearchFragment, and registers it
 * as a subcomponent of this module so an enclosing component can build it.
 */
package com.dorvodex.android.di.activities;

import com.dorvodex.android.di.FragmentScope;
import com.dorvodex.android.presentation.teltevo.RefineSearchFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = NavigationActivityFragmentBindings_BindsModule_BindRefineSearchFragment.RefineSearchFragmentSubcomponent.class)
public abstract class NavigationActivityFragmentBindings_BindsModule_BindRefineSearchFragment {
  /**
   * Private so the module is never instantiated; it exists only to carry the subcomponent
   * declaration.
   */
  private NavigationActivityFragmentBindings_BindsModule_BindRefineSearchFragment() {}

  @FragmentScope
  @Subcomponent
  public interface RefineSearchFragmentSubcomponent extends AndroidInjector<RefineSearchFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<RefineSearchFragment> {}
  }
}
