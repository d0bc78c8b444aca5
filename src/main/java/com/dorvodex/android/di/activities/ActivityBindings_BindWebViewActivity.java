/*
 * Declares the WebViewActivity injector: one activity-scoped subcomponent with
 * WebViewActivityFragmentBindings as its single module.
 */
package com.dorvodex.android.di.activities;

import com.dorvodex.android.di.ActivityScope;
import com.dorvodex.android.presentation.activities.WebViewActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ActivityBindings_BindWebViewActivity.WebViewActivitySubcomponent.class)
public abstract class ActivityBindings_BindWebViewActivity {
  private ActivityBindings_BindWebViewActivity() {
  }

  @ActivityScope
  @Subcomponent(modules = WebViewActivityFragmentBindings.class)
  public interface WebViewActivitySubcomponent extends AndroidInjector<WebViewActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<WebViewActivity> {
    }
  }
}
