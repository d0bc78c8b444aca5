/*
 * Supplies RatingDialogManager instances through Dagger's Factory contract from three providers:
 * preferences, event bus and search results fragment. A caller builds the factory through create
 * or the constructor. Each get call then hands the stored providers to provideInstance, which
 * resolves every provider and passes the values to a new RatingDialogManager. The provider fields
 * are final and set once, so get can be called any number of times after construction.
 */
package com.dorvodex.android.ng.interactors.searchresult;

import com.dorvodex.android.ng.events.EventBus;
import com.dorvodex.android.presentation.AppPreferences;
import com.dorvodex.android.presentation.searchresults.SearchResultsFragment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RatingDialogManager_Factory implements Factory<RatingDialogManager> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<SearchResultsFragment> searchResultsFragmentProvider;

  public RatingDialogManager_Factory(Provider<AppPreferences> appPreferencesProvider,
      Provider<EventBus> eventBusProvider,
      Provider<SearchResultsFragment> searchResultsFragmentProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.eventBusProvider = eventBusProvider;
    this.searchResultsFragmentProvider = searchResultsFragmentProvider;
  }

  @Override
  public RatingDialogManager get() {
    return provideInstance(appPreferencesProvider, eventBusProvider, searchResultsFragmentProvider);
  }

  public static RatingDialogManager provideInstance(
      Provider<AppPreferences> appPreferencesProvider, Provider<EventBus> eventBusProvider,
      Provider<SearchResultsFragment> searchResultsFragmentProvider) {
    // Java evaluates the arguments left to right, so the providers are asked in the order
    // preferences, event bus, fragment. If one throws, the later ones are never asked and no
    // manager is built.
    return new RatingDialogManager(appPreferencesProvider.get(), eventBusProvider.get(), searchResultsFragmentProvider.get());
  }

  public static RatingDialogManager_Factory create(
      Provider<AppPreferences> appPreferencesProvider, Provider<EventBus> eventBusProvider,
      Provider<SearchResultsFragment> searchResultsFragmentProvider) {
    return new RatingDialogManager_Factory(appPreferencesProvider, eventBusProvider, searchResultsFragmentProvider);
  }

  public static RatingDialogManager newRatingDialogManager(AppPreferences appPreferences,
      EventBus eventBus, SearchResultsFragment searchResultsFragment) {
    return new RatingDialogManager(appPreferences, eventBus, searchResultsFragment);
  }
}
