/*
 * Declares a fragment-scoped injector subcomponent for SignedOutFragment and exposes it to any
 * component that includes this module.
 */
package com.dorvodex.android.di.activities;

import com.dorvodex.android.di.FragmentScope;
import com.dorvodex.android.presentation.myjobs.SignedOutFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = NavigationActivityFragmentBindings_BindsModule_BindSignedOutFragment.SignedOutFragmentSubcomponent.class)
public abstract class NavigationActivityFragmentBindings_BindsModule_BindSignedOutFragment {
  private NavigationActivityFragmentBindings_BindsModule_BindSignedOutFragment() {}

  @FragmentScope
  @Subcomponent
  public interface SignedOutFragmentSubcomponent extends AndroidInjector<SignedOutFragment> {
    /**
     * Calling create with a SignedOutFragment seeds that instance into the graph before the
     * injector is built, so its dependencies can be resolved against it.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SignedOutFragment> {}
  }
}
