/*
 * Binds NavigationActivity to an activity-scoped subcomponent built from four modules, the most of
 * any activity here: NavigationActivityFragmentBindings, SkeletonModule, SearchViewModelModule and
 * UserViewModelModule.
 */
package com.dorvodex.android.di.activities;

import com.dorvodex.android.di.ActivityScope;
import com.dorvodex.android.di.application.SkeletonModule;
import com.dorvodex.android.presentation.activities.NavigationActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Listing the subcomponent here makes its builder available to any graph that includes this
 * module.
 */
@Module(subcomponents = ActivityBindings_BindNavigationActivity.NavigationActivitySubcomponent.class)
public abstract class ActivityBindings_BindNavigationActivity {
  private ActivityBindings_BindNavigationActivity() {
  }

  @ActivityScope
  @Subcomponent(
      modules = {
          NavigationActivityFragmentBindings.class,
          SkeletonModule.class,
          SearchViewModelModule.class,
          UserViewModelModule.class
      }
  )
  public interface NavigationActivitySubcomponent extends AndroidInjector<NavigationActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<NavigationActivity> {
    }
  }
}
