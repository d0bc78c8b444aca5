/*
 * Declares the injector for JobDetailActivity: an activity-scoped subcomponent combining
 * JobDetailsActivityFragmentBindings, SkeletonModule and UserViewModelModule on top of the
 * parent's bindings.
 */
package com.dorvodex.android.di.activities;

import com.dorvodex.android.di.ActivityScope;
import com.dorvodex.android.di.application.SkeletonModule;
import com.dorvodex.android.presentation.jobdetail.JobDetailActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ActivityBindings_BindJobDetailActivity.JobDetailActivitySubcomponent.class)
public abstract class ActivityBindings_BindJobDetailActivity {
  private ActivityBindings_BindJobDetailActivity() {
  }

  @ActivityScope
  @Subcomponent(
      modules = {
          JobDetailsActivityFragmentBindings.class,
          SkeletonModule.class,
          UserViewModelModule.class
      }
  )
  public interface JobDetailActivitySubcomponent extends AndroidInjector<JobDetailActivity> {
    // AndroidInjector.Builder seeds the activity instance before building, which makes
    // JobDetailActivity itself injectable inside this graph.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<JobDetailActivity> {
    }
  }
}
