/*
 * Supplies SerpNavigator instances through Dagger's Factory contract from an event bus provider
 * and a search results fragment provider. Each get hands the stored providers to provideInstance,
 * which resolves both and builds a new navigator. newSerpNavigator does the same from values the
 * caller already holds.
 */
package com.dorvodex.android.ng.interactors.searchresult;

import com.dorvodex.android.ng.events.EventBus;
import com.dorvodex.android.presentation.searchresults.SearchResultsFragment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SerpNavigator_Factory implements Factory<SerpNavigator> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<SearchResultsFragment> searchResultsFragmentProvider;

  public SerpNavigator_Factory(Provider<EventBus> eventBusProvider,
      Provider<SearchResultsFragment> searchResultsFragmentProvider) {
    this.eventBusProvider = eventBusProvider;
    this.searchResultsFragmentProvider = searchResultsFragmentProvider;
  }

  @Override
  public SerpNavigator get() {
    return provideInstance(eventBusProvider, searchResultsFragmentProvider);
  }

  public static SerpNavigator provideInstance(Provider<EventBus> eventBusProvider,
      Provider<SearchResultsFragment> searchResultsFragmentProvider) {
    // The event bus is resolved before the fragment, once each per call. The navigator is
    // therefore bound to whichever fragment instance the provider returns at that moment, and a
    // later get may bind a different one.
    return new SerpNavigator(eventBusProvider.get(), searchResultsFragmentProvider.get());
  }

  public static SerpNavigator_Factory create(Provider<EventBus> eventBusProvider,
      Provider<SearchResultsFragment> searchResultsFragmentProvider) {
    return new SerpNavigator_Factory(eventBusProvider, searchResultsFragmentProvider);
  }

  public static SerpNavigator newSerpNavigator(EventBus eventBus,
      SearchResultsFragment searchResultsFragment) {
    return new SerpNavigator(eventBus, searchResultsFragment);
  }
}
