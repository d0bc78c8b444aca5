/*
 * Registers a fragment-scoped injector for WebViewFragment; the subcomponent declares no modules
 * and resolves everything through its parent.
 */
package com.dorvodex.android.di.activities;

import com.dorvodex.android.di.FragmentScope;
import com.dorvodex.android.presentation.webview.WebViewFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = JobDetailsActivityFragmentBindings_BindsModule_BindWebViewFragment.WebViewFragmentSubcomponent.class)
public abstract class JobDetailsActivityFragmentBindings_BindsModule_BindWebViewFragment {
  private JobDetailsActivityFragmentBindings_BindsModule_BindWebViewFragment() {}

  /**
   * Scoped to one fragment instance: a new subcomponent is built each time a WebViewFragment is
   * injected.
   */
  @FragmentScope
  @Subcomponent
  public interface WebViewFragmentSubcomponent extends AndroidInjector<WebViewFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<WebViewFragment> {}
  }
}
