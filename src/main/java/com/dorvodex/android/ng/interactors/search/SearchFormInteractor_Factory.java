/*
 * Supplies SearchFormInteractor objects built from the SearchFormActivity, an EventBus and
 * AppPreferences. The factory stores the three providers, and get() passes them to
 * provideInstance, which resolves each once, in declaration order, and constructs a new interactor
 * per call. newSearchFormInteractor builds one from values already at hand.
 * GeoLocationInteractor_Factory takes the same activity and bus types, so both interactors can be
 * built against one activity.
 */
package com.dorvodex.android.ng.interactors.search;

import com.dorvodex.android.ng.events.EventBus;
import com.dorvodex.android.ng.presentation.search.SearchFormActivity;
import com.dorvodex.android.presentation.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchFormInteractor_Factory implements Factory<SearchFormInteractor> {
  private final Provider<SearchFormActivity> activityProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public SearchFormInteractor_Factory(Provider<SearchFormActivity> activityProvider,
      Provider<EventBus> eventBusProvider, Provider<AppPreferences> appPreferencesProvider) {
    this.activityProvider = activityProvider;
    this.eventBusProvider = eventBusProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public SearchFormInteractor get() {
    return provideInstance(activityProvider, eventBusProvider, appPreferencesProvider);
  }

  public static SearchFormInteractor provideInstance(
      Provider<SearchFormActivity> activityProvider, Provider<EventBus> eventBusProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    // A new SearchFormInteractor is created on every call; any sharing of activity, bus or
    // preferences comes from the providers.
    return new SearchFormInteractor(activityProvider.get(), eventBusProvider.get(), appPreferencesProvider.get());
  }

  public static SearchFormInteractor_Factory create(Provider<SearchFormActivity> activityProvider,
      Provider<EventBus> eventBusProvider, Provider<AppPreferences> appPreferencesProvider) {
    return new SearchFormInteractor_Factory(activityProvider, eventBusProvider, appPreferencesProvider);
  }

  public static SearchFormInteractor newSearchFormInteractor(SearchFormActivity activity,
      EventBus eventBus, AppPreferences appPreferences) {
    // Bypasses the providers entirely, so no lookup or lookup order is involved.
    return new SearchFormInteractor(activity, eventBus, appPreferences);
  }
}
