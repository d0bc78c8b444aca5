/*
 * Gives SearchFormActivity an activity-scoped injector assembled from SearchFormActivityModule and
 * SkeletonModule; unlike the country picker, job detail and navigation graphs, it does not include
 * UserViewModelModule.
 */
package com.dorvodex.android.di.activities;

import com.dorvodex.android.di.ActivityScope;
import com.dorvodex.android.di.application.SkeletonModule;
import com.dorvodex.android.ng.presentation.search.SearchFormActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ActivityBindings_BindSearchFormActivity.SearchFormActivitySubcomponent.class)
public abstract class ActivityBindings_BindSearchFormActivity {
  /**
   * Private constructor keeps this holder from being instantiated; only its annotation and nested
   * type matter.
   */
  private ActivityBindings_BindSearchFormActivity() {
  }

  @ActivityScope
  @Subcomponent(
      modules = {
          SearchFormActivityModule.class,
          SkeletonModule.class
      }
  )
  public interface SearchFormActivitySubcomponent extends AndroidInjector<SearchFormActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SearchFormActivity> {
    }
  }
}
