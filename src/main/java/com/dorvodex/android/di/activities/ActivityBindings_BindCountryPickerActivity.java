/*
 * Registers an activity-scoped injector for CountryPickerActivity whose graph adds
 * CountryPickerActivityModule and UserViewModelModule to the parent's bindings.
 */
package com.dorvodex.android.di.activities;

import com.dorvodex.android.di.ActivityScope;
import com.dorvodex.android.presentation.activities.CountryPickerActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ActivityBindings_BindCountryPickerActivity.CountryPickerActivitySubcomponent.class)
public abstract class ActivityBindings_BindCountryPickerActivity {
  private ActivityBindings_BindCountryPickerActivity() {}

  @ActivityScope
  @Subcomponent(
      modules = {
        CountryPickerActivityModule.class,
        UserViewModelModule.class
      }
  )
  public interface CountryPickerActivitySubcomponent extends AndroidInjector<CountryPickerActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CountryPickerActivity> {}
  }
}
