/*
 * Declares a fragment-scoped injector subcomponent for UploadCVSignedOutFragment under the upload
 * resume overlay bindings. It is independent of the navigation activity's subcomponent for the
 * same fragment type.
 */
package com.dorvodex.android.di.activities;

import com.dorvodex.android.di.FragmentScope;
import com.dorvodex.android.presentation.myprofile.UploadCVSignedOutFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = UploadResumeOverlayActivityFragmentBindings_BindUploadCVSignedOutFragment.UploadCVSignedOutFragmentSubcomponent.class)
public abstract class UploadResumeOverlayActivityFragmentBindings_BindUploadCVSignedOutFragment {
  private UploadResumeOverlayActivityFragmentBindings_BindUploadCVSignedOutFragment() {}

  @FragmentScope
  @Subcomponent
  public interface UploadCVSignedOutFragmentSubcomponent extends AndroidInjector<UploadCVSignedOutFragment> {
    /**
     * The builder accepts the fragment as its seed instance and builds the injector for it.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<UploadCVSignedOutFragment> {}
  }
}
