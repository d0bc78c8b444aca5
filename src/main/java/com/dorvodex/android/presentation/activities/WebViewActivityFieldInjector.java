/*
 * Assigns a DispatchingAndroidInjector to a WebViewActivity's dispatchingInjector field. A later
 * call replaces the earlier value.
 */
package com.dorvodex.android.presentation.activities;

import dagger.android.DispatchingAndroidInjector;

public final class WebViewActivityFieldInjector {
  
  public static void injectAndroidInjector(WebViewActivity webViewActivity,
      DispatchingAndroidInjector<Object> value) {
    webViewActivity.dispatchingInjector = value;
  }
}
