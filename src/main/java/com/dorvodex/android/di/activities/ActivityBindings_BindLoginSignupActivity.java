/*
 * Supplies the injector for AuthenticateActivity, an activity-scoped subcomponent whose only added
 * module is AuthenticationActivityFragmentBindings; everything else comes from the enclosing
 * graph.
 */
package com.dorvodex.android.di.activities;

import com.dorvodex.android.di.ActivityScope;
import com.dorvodex.android.presentation.activities.AuthenticateActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ActivityBindings_BindLoginSignupActivity.AuthenticateActivitySubcomponent.class)
public abstract class ActivityBindings_BindLoginSignupActivity {
  private ActivityBindings_BindLoginSignupActivity() {}

  @ActivityScope
  @Subcomponent(
      modules = AuthenticationActivityFragmentBindings.class
  )
  public interface AuthenticateActivitySubcomponent extends AndroidInjector<AuthenticateActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AuthenticateActivity> {}
  }
}
