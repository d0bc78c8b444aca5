/*
 * Builds SearchParamsStore objects for dependency injection, the one factory in this group that
 * takes a dependency: it keeps an AppPreferences provider and asks it for a value each time get()
 * runs.
 */
package com.dorvodex.android.ng.stores.search;

import com.dorvodex.android.presentation.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchParamsStore_Factory implements Factory<SearchParamsStore> {
  private final Provider<AppPreferences> appPreferencesProvider;

  public SearchParamsStore_Factory(Provider<AppPreferences> appPreferencesProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public SearchParamsStore get() {
    return provideInstance(appPreferencesProvider);
  }

  public static SearchParamsStore provideInstance(
      Provider<AppPreferences> appPreferencesProvider) {
    // The provider is queried on every call, so whether stores share one AppPreferences depends on
    // that provider's own scope.
    return new SearchParamsStore(appPreferencesProvider.get());
  }

  public static SearchParamsStore_Factory create(Provider<AppPreferences> appPreferencesProvider) {
    return new SearchParamsStore_Factory(appPreferencesProvider);
  }

  public static SearchParamsStore newSearchParamsStore(AppPreferences appPreferences) {
    return new SearchParamsStore(appPreferences);
  }
}
