/*
 * Declares one inject hook that takes a NavigationActivity to populate.
 */
package com.dorvodex.android.presentation.activities;

public interface NavigationActivityInjector {
  void inject(NavigationActivity activity);
}
