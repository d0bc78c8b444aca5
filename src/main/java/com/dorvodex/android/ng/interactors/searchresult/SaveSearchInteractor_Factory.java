/*
 * Supplies SaveSearchInteractor instances through Dagger's Factory contract from five providers:
 * the search results fragment, user view model, preferences, search params store and event bus.
 * The constructor or create stores the providers in final fields. get then passes them to
 * provideInstance, which resolves each one and calls the interactor constructor.
 * newSaveSearchInteractor builds the same object from dependencies the caller already holds, with
 * no providers involved.
 */
package com.dorvodex.android.ng.interactors.searchresult;

import com.dorvodex.android.ng.events.EventBus;
import com.dorvodex.android.ng.stores.search.SearchParamsStore;
import com.dorvodex.android.presentation.AppPreferences;
import com.dorvodex.android.presentation.searchresults.SearchResultsFragment;
import com.dorvodex.android.presentation.user.UserViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveSearchInteractor_Factory implements Factory<SaveSearchInteractor> {
  private final Provider<SearchResultsFragment> searchResultsFragmentProvider;

  private final Provider<UserViewModel> userViewModelProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<SearchParamsStore> searchParamsStoreProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * The providers are only stored here, not called, so building the factory resolves no
   * dependencies; that waits until get runs.
   */
  public SaveSearchInteractor_Factory(
      Provider<SearchResultsFragment> searchResultsFragmentProvider,
      Provider<UserViewModel> userViewModelProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<SearchParamsStore> searchParamsStoreProvider,
      Provider<EventBus> eventBusProvider) {
    this.searchResultsFragmentProvider = searchResultsFragmentProvider;
    this.userViewModelProvider = userViewModelProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.searchParamsStoreProvider = searchParamsStoreProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public SaveSearchInteractor get() {
    return provideInstance(searchResultsFragmentProvider, userViewModelProvider, appPreferencesProvider, searchParamsStoreProvider, eventBusProvider);
  }

  public static SaveSearchInteractor provideInstance(
      Provider<SearchResultsFragment> searchResultsFragmentProvider,
      Provider<UserViewModel> userViewModelProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<SearchParamsStore> searchParamsStoreProvider,
      Provider<EventBus> eventBusProvider) {
    // The five values are pulled in exactly the constructor's parameter order. Because of the new,
    // every call produces a fresh interactor. Whether the fragment or stores inside it are shared
    // across interactors depends only on what the providers return.
    return new SaveSearchInteractor(searchResultsFragmentProvider.get(), userViewModelProvider.get(), appPreferencesProvider.get(), searchParamsStoreProvider.get(), eventBusProvider.get());
  }

  public static SaveSearchInteractor_Factory create(
      Provider<SearchResultsFragment> searchResultsFragmentProvider,
      Provider<UserViewModel> userViewModelProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<SearchParamsStore> searchParamsStoreProvider,
      Provider<EventBus> eventBusProvider) {
    return new SaveSearchInteractor_Factory(searchResultsFragmentProvider, userViewModelProvider, appPreferencesProvider, searchParamsStoreProvider, eventBusProvider);
  }

  /**
   * No provider is consulted here, so the caller must pass the dependencies in the order the
   * constructor expects, and any null given here goes straight into the constructor.
   */
  public static SaveSearchInteractor newSaveSearchInteractor(
      SearchResultsFragment searchResultsFragment, UserViewModel userViewModel,
      AppPreferences appPreferences, SearchParamsStore searchParamsStore, EventBus eventBus) {
    return new SaveSearchInteractor(searchResultsFragment, userViewModel, appPreferences, searchParamsStore, eventBus);
  }
}
