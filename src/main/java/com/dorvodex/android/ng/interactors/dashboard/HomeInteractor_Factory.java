/*
 * Builds a HomeInteractor from six dependencies: app preferences, the dashboard fragment, the user
 * view model, the recent search store, the search repository and the EventBus. Construction and
 * create only store the six providers. get() forwards them to provideInstance, which resolves each
 * provider once and passes the values to the HomeInteractor constructor. newHomeInteractor offers
 * the same construction for callers that already hold the values.
 */
package com.dorvodex.android.ng.interactors.dashboard;

import com.dorvodex.android.ng.events.EventBus;
import com.dorvodex.android.ng.stores.dashboard.RecentSearchStore;
import com.dorvodex.android.presentation.AppPreferences;
import com.dorvodex.android.presentation.search.fragments.DashboardFragment;
import com.dorvodex.android.presentation.user.UserViewModel;
import com.dorvodex.android.repository.search.SearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeInteractor_Factory implements Factory<HomeInteractor> {
  private final Provider<AppPreferences> preferencesProvider;

  private final Provider<DashboardFragment> fragmentProvider;

  private final Provider<UserViewModel> userViewModelProvider;

  private final Provider<RecentSearchStore> recentSearchStoreProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<EventBus> busProvider;

  public HomeInteractor_Factory(
      Provider<AppPreferences> preferencesProvider,
      Provider<DashboardFragment> fragmentProvider,
      Provider<UserViewModel> userViewModelProvider,
      Provider<RecentSearchStore> recentSearchStoreProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<EventBus> busProvider) {
    // The fields are stored in the same order as the constructor parameters, and provideInstance
    // later reads them in that order.
    this.preferencesProvider = preferencesProvider;
    this.fragmentProvider = fragmentProvider;
    this.userViewModelProvider = userViewModelProvider;
    this.recentSearchStoreProvider = recentSearchStoreProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.busProvider = busProvider;
  }

  @Override
  public HomeInteractor get() {
    // No instance is held between calls, so each get() builds a separate HomeInteractor with
    // freshly read dependencies.
    return provideInstance(preferencesProvider, fragmentProvider, userViewModelProvider, recentSearchStoreProvider, searchRepositoryProvider, busProvider);
  }

  public static HomeInteractor provideInstance(
      Provider<AppPreferences> preferencesProvider,
      Provider<DashboardFragment> fragmentProvider,
      Provider<UserViewModel> userViewModelProvider,
      Provider<RecentSearchStore> recentSearchStoreProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<EventBus> busProvider) {
    // The argument order must match the HomeInteractor constructor: preferences, fragment, user
    // view model, store, repository, bus. All six types differ, so a reordered constructor that is
    // not followed here fails to compile rather than misassigning values. The providers are read
    // left to right, so a provider that throws stops construction before the later providers are
    // read.
    return new HomeInteractor(preferencesProvider.get(), fragmentProvider.get(), userViewModelProvider.get(), recentSearchStoreProvider.get(), searchRepositoryProvider.get(), busProvider.get());
  }

  public static HomeInteractor_Factory create(
      Provider<AppPreferences> preferencesProvider,
      Provider<DashboardFragment> fragmentProvider,
      Provider<UserViewModel> userViewModelProvider,
      Provider<RecentSearchStore> recentSearchStoreProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<EventBus> busProvider) {
    return new HomeInteractor_Factory(preferencesProvider, fragmentProvider, userViewModelProvider, recentSearchStoreProvider, searchRepositoryProvider, busProvider);
  }

  /**
   * This takes resolved values in the same order as provideInstance and creates the interactor
   * directly, with no provider calls.
   */
  public static HomeInteractor newHomeInteractor(AppPreferences preferences,
      DashboardFragment fragment, UserViewModel userViewModel,
      RecentSearchStore recentSearchStore, SearchRepository searchRepository, EventBus bus) {
    return new HomeInteractor(preferences, fragment, userViewModel, recentSearchStore, searchRepository, bus);
  }
}
