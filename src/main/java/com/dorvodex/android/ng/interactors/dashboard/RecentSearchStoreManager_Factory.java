/*
 * Builds a RecentSearchStoreManager from a recent search store, app preferences, the search
 * repository and the EventBus. The constructor and create keep only the four providers. get()
 * hands them to provideInstance, which reads each provider once and constructs the manager.
 * newRecentSearchStoreManager builds the same object from values the caller has already resolved.
 */
package com.dorvodex.android.ng.interactors.dashboard;

import com.dorvodex.android.ng.events.EventBus;
import com.dorvodex.android.ng.stores.dashboard.RecentSearchStore;
import com.dorvodex.android.presentation.AppPreferences;
import com.dorvodex.android.repository.search.SearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecentSearchStoreManager_Factory implements Factory<RecentSearchStoreManager> {
  private final Provider<RecentSearchStore> recentSearchStoreProvider;

  private final Provider<AppPreferences> preferencesProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<EventBus> busProvider;

  public RecentSearchStoreManager_Factory(
      Provider<RecentSearchStore> recentSearchStoreProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<EventBus> busProvider) {
    // Providers are stored unresolved, so building this factory touches none of the four
    // dependencies.
    this.recentSearchStoreProvider = recentSearchStoreProvider;
    this.preferencesProvider = preferencesProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.busProvider = busProvider;
  }

  @Override
  public RecentSearchStoreManager get() {
    return provideInstance(recentSearchStoreProvider, preferencesProvider, searchRepositoryProvider, busProvider);
  }

  public static RecentSearchStoreManager provideInstance(
      Provider<RecentSearchStore> recentSearchStoreProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<EventBus> busProvider) {
    // The providers are read in constructor order: store, preferences, repository, bus. Their
    // types all differ, so reordering the RecentSearchStoreManager constructor without updating
    // this call fails to compile. A new manager results from each call.
    return new RecentSearchStoreManager(recentSearchStoreProvider.get(), preferencesProvider.get(), searchRepositoryProvider.get(), busProvider.get());
  }

  public static RecentSearchStoreManager_Factory create(
      Provider<RecentSearchStore> recentSearchStoreProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<EventBus> busProvider) {
    return new RecentSearchStoreManager_Factory(recentSearchStoreProvider, preferencesProvider, searchRepositoryProvider, busProvider);
  }

  /**
   * Skips the providers and passes the given values straight to the constructor in the same order.
   */
  public static RecentSearchStoreManager newRecentSearchStoreManager(
      RecentSearchStore recentSearchStore, AppPreferences preferences,
      SearchRepository searchRepository, EventBus bus) {
    return new RecentSearchStoreManager(recentSearchStore, preferences, searchRepository, bus);
  }
}
