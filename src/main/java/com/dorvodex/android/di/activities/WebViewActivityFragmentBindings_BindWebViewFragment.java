/*
 * Declares a fragment-scoped injector subcomponent for WebViewFragment and registers it on this
 * module, so a component including the module can build an injector for that fragment.
 */
package com.dorvodex.android.di.activities;

import com.dorvodex.android.di.FragmentScope;
import com.dorvodex.android.presentation.webview.WebViewFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = WebViewActivityFragmentBindings_BindWebViewFragment.WebViewFragmentSubcomponent.class)
public abstract class WebViewActivityFragmentBindings_BindWebViewFragment {
  /**
   * Never instantiated; the class exists only for its annotation.
   */
  private WebViewActivityFragmentBindings_BindWebViewFragment() {}

  @FragmentScope
  @Subcomponent
  public interface WebViewFragmentSubcomponent extends AndroidInjector<WebViewFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<WebViewFragment> {}
  }
}
