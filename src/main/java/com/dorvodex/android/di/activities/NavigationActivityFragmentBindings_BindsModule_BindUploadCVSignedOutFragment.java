/*
 * Declares a fragment-scoped injector subcomponent for UploadCVSignedOutFragment within the
 * navigation activity's bindings. A separate subcomponent for the same fragment type is declared
 * by UploadResumeOverlayActivityFragmentBindings_BindUploadCVSignedOutFragment.
 */
package com.dorvodex.android.di.activities;

import com.dorvodex.android.di.FragmentScope;
import com.dorvodex.android.presentation.myprofile.UploadCVSignedOutFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = NavigationActivityFragmentBindings_BindsModule_BindUploadCVSignedOutFragment.UploadCVSignedOutFragmentSubcomponent.class)
public abstract class NavigationActivityFragmentBindings_BindsModule_BindUploadCVSignedOutFragment {
  /**
   * The private constructor keeps this abstract holder from being instantiated.
   */
  private NavigationActivityFragmentBindings_BindsModule_BindUploadCVSignedOutFragment() {}

  @FragmentScope
  @Subcomponent
  public interface UploadCVSignedOutFragmentSubcomponent extends AndroidInjector<UploadCVSignedOutFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<UploadCVSignedOutFragment> {}
  }
}
