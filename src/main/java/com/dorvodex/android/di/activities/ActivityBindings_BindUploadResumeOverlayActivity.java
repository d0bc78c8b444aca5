/*
 * Registers the activity-scoped injector for UploadResumeOverlayActivity, whose subcomponent adds
 * UploadResumeOverlayActivityFragmentBindings and otherwise relies on bindings inherited from the
 * parent graph.
 */
package com.dorvodex.android.di.activities;

import com.dorvodex.android.di.ActivityScope;
import com.dorvodex.android.presentation.activities.UploadResumeOverlayActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ActivityBindings_BindUploadResumeOverlayActivity.UploadResumeOverlayActivitySubcomponent.class)
public abstract class ActivityBindings_BindUploadResumeOverlayActivity {
  private ActivityBindings_BindUploadResumeOverlayActivity() {}

  @ActivityScope
  @Subcomponent(
      modules = UploadResumeOverlayActivityFragmentBindings.class
  )
  public interface UploadResumeOverlayActivitySubcomponent extends AndroidInjector<UploadResumeOverlayActivity> {
    /**
     * The overlay activity passed to this builder is both the injection target and a binding
     * inside the subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<UploadResumeOverlayActivity> {}
  }
}
