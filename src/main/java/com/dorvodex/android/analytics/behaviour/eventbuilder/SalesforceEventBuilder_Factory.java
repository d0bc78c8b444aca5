/*
 * Yields a new SalesforceEventBuilder on each get() call, built from the AppPreferences that the
 * single stored provider returns at that time.
 */
package com.dorvodex.android.analytics.behaviour.eventbuilder;

import hi.AppPreferences;

import inject.ViewModelKeyProvider;

public final class SalesforceEventBuilder_Factory implements ViewModelKeyProvider<SalesforceEventBuilder> {
  private final ViewModelKeyProvider<AppPreferences> appPreferencesProvider;

  public SalesforceEventBuilder_Factory(
      ViewModelKeyProvider<AppPreferences> appPreferencesProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public SalesforceEventBuilder get() {
    // Preferences are fetched here rather than in the constructor, so constructing the factory
    // never touches AppPreferences.
    return newInstance(appPreferencesProvider.get());
  }

  public static SalesforceEventBuilder_Factory create(
      ViewModelKeyProvider<AppPreferences> appPreferencesProvider) {
    return new SalesforceEventBuilder_Factory(appPreferencesProvider);
  }

  public static SalesforceEventBuilder newInstance(AppPreferences appPreferences) {
    return new SalesforceEventBuilder(appPreferences);
  }
}
