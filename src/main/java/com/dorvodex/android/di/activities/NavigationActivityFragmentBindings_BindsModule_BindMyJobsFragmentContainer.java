/*
 * Registers the fragment-scoped injector for MyJobsFragmentContainer; it installs no modules of
 * its own and resolves everything from its parent graph.
 */
package com.dorvodex.android.di.activities;

import com.dorvodex.android.di.FragmentScope;
import com.dorvodex.android.presentation.myjobs.MyJobsFragmentContainer;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = NavigationActivityFragmentBindings_BindsModule_BindMyJobsFragmentContainer.MyJobsFragmentContainerSubcomponent.class)
public abstract class NavigationActivityFragmentBindings_BindsModule_BindMyJobsFragmentContainer {
  private NavigationActivityFragmentBindings_BindsModule_BindMyJobsFragmentContainer() {}

  @FragmentScope
  @Subcomponent
  public interface MyJobsFragmentContainerSubcomponent extends AndroidInjector<MyJobsFragmentContainer> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MyJobsFragmentContainer> {}
  }
}
