/*
 * Registers the fragment-scoped injector for MyAlertsFragmentContainer, a subcomponent with no
 * modules that draws every dependency from its parent graph.
 */
package com.dorvodex.android.di.activities;

import com.dorvodex.android.di.FragmentScope;
import com.dorvodex.android.presentation.myalerts.MyAlertsFragmentContainer;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = NavigationActivityFragmentBindings_BindsModule_BindMyAlertsFragmentContainer.MyAlertsFragmentContainerSubcomponent.class)
public abstract class NavigationActivityFragmentBindings_BindsModule_BindMyAlertsFragmentContainer {
  private NavigationActivityFragmentBindings_BindsModule_BindMyAlertsFragmentContainer() {}

  @FragmentScope
  @Subcomponent
  public interface MyAlertsFragmentContainerSubcomponent extends AndroidInjector<MyAlertsFragmentContainer> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MyAlertsFragmentContainer> {}
  }
}
