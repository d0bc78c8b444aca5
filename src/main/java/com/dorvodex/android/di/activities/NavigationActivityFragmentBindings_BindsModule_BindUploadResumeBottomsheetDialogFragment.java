/*
 * Declares a fragment-scoped injector subcomponent for UploadResumeBottomsheetDialogFragment and
 * registers it on this module, so an including component can build it when such a dialog fragment
 * needs injection.
 */
package com.dorvodex.android.di.activities;

import com.dorvodex.android.di.FragmentScope;
import com.dorvodex.android.presentation.searchresults.UploadResumeBottomsheetDialogFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = NavigationActivityFragmentBindings_BindsModule_BindUploadResumeBottomsheetDialogFragment.UploadResumeBottomsheetDialogFragmentSubcomponent.class)
public abstract class NavigationActivityFragmentBindings_BindsModule_BindUploadResumeBottomsheetDialogFragment {
  private NavigationActivityFragmentBindings_BindsModule_BindUploadResumeBottomsheetDialogFragment() {}

  @FragmentScope
  @Subcomponent
  public interface UploadResumeBottomsheetDialogFragmentSubcomponent extends AndroidInjector<UploadResumeBottomsheetDialogFragment> {
    /**
     * The enclosing component obtains the injector through this builder: it takes the dialog
     * fragment as the seed instance and returns an AndroidInjector for it.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<UploadResumeBottomsheetDialogFragment> {}
  }
}
