/*
 * Creates GeoLocationInteractor objects that need the SearchFormActivity and an EventBus. create
 * keeps both providers, and get() routes through provideInstance, which takes one activity and one
 * bus and constructs a new interactor each time. newGeoLocationInteractor takes both values
 * directly.
 */
package com.dorvodex.android.ng.interactors.search;

import com.dorvodex.android.ng.events.EventBus;
import com.dorvodex.android.ng.presentation.search.SearchFormActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeoLocationInteractor_Factory implements Factory<GeoLocationInteractor> {
  /**
   * Typed to SearchFormActivity rather than a general activity, so only that screen's activity can
   * be supplied.
   */
  private final Provider<SearchFormActivity> activityProvider;

  private final Provider<EventBus> eventBusProvider;

  public GeoLocationInteractor_Factory(Provider<SearchFormActivity> activityProvider,
      Provider<EventBus> eventBusProvider) {
    this.activityProvider = activityProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public GeoLocationInteractor get() {
    return provideInstance(activityProvider, eventBusProvider);
  }

  public static GeoLocationInteractor provideInstance(
      Provider<SearchFormActivity> activityProvider, Provider<EventBus> eventBusProvider) {
    // The activity is requested before the bus; if the activity provider throws, the bus is never
    // fetched.
    return new GeoLocationInteractor(activityProvider.get(), eventBusProvider.get());
  }

  public static GeoLocationInteractor_Factory create(
      Provider<SearchFormActivity> activityProvider, Provider<EventBus> eventBusProvider) {
    return new GeoLocationInteractor_Factory(activityProvider, eventBusProvider);
  }

  public static GeoLocationInteractor newGeoLocationInteractor(SearchFormActivity activity,
      EventBus eventBus) {
    return new GeoLocationInteractor(activity, eventBus);
  }
}
