/*
 * Declares a fragment-scoped injector subcomponent for WebViewFragment within the navigation
 * activity's bindings. A separate subcomponent for the same fragment is declared under the web
 * view activity bindings.
 */
package com.dorvodex.android.di.activities;

import com.dorvodex.android.di.FragmentScope;
import com.dorvodex.android.presentation.webview.WebViewFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = NavigationActivityFragmentBindings_BindsModule_BindWebViewFragment.WebViewFragmentSubcomponent.class)
public abstract class NavigationActivityFragmentBindings_BindsModule_BindWebViewFragment {
  private NavigationActivityFragmentBindings_BindsModule_BindWebViewFragment() {}

  /**
   * FragmentScope bindings here live as long as one built injector.
   */
  @FragmentScope
  @Subcomponent
  public interface WebViewFragmentSubcomponent extends AndroidInjector<WebViewFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<WebViewFragment> {}
  }
}
