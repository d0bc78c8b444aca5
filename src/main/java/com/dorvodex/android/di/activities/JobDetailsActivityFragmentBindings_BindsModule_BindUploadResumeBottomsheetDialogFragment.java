/*
 * Declares the fragment-scoped injector for UploadResumeBottomsheetDialogFragment; without modules
 * of its own, every dependency the dialog fragment needs must already be bound in the graph that
 * includes this module.
 */
package com.dorvodex.android.di.activities;

import com.dorvodex.android.di.FragmentScope;
import com.dorvodex.android.presentation.searchresults.UploadResumeBottomsheetDialogFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = JobDetailsActivityFragmentBindings_BindsModule_BindUploadResumeBottomsheetDialogFragment.UploadResumeBottomsheetDialogFragmentSubcomponent.class)
public abstract class JobDetailsActivityFragmentBindings_BindsModule_BindUploadResumeBottomsheetDialogFragment {
  /**
   * Private constructor: the abstract class is a pure annotation holder and is never created.
   */
  private JobDetailsActivityFragmentBindings_BindsModule_BindUploadResumeBottomsheetDialogFragment() {}

  @FragmentScope
  @Subcomponent
  public interface UploadResumeBottomsheetDialogFragmentSubcomponent extends AndroidInjector<UploadResumeBottomsheetDialogFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<UploadResumeBottomsheetDialogFragment> {}
  }
}
