/*
 * Declares a fragment-scoped injector subcomponent for MyJobsFragment and attaches it to this
 * module through the subcomponents attribute, so a component that includes the module can create
 * it.
 */
package com.dorvodex.android.di.activities;

import com.dorvodex.android.di.FragmentScope;
import com.dorvodex.android.presentation.myjobs.MyJobsFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = NavigationActivityFragmentBindings_BindsModule_BindSavedJobsFragment.MyJobsFragmentSubcomponent.class)
public abstract class NavigationActivityFragmentBindings_BindsModule_BindSavedJobsFragment {
  private NavigationActivityFragmentBindings_BindsModule_BindSavedJobsFragment() {}

  @FragmentScope
  @Subcomponent
  public interface MyJobsFragmentSubcomponent extends AndroidInjector<MyJobsFragment> {
    /**
     * The builder is seeded with the fragment instance and then builds the injector for that
     * fragment.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MyJobsFragment> {}
  }
}
