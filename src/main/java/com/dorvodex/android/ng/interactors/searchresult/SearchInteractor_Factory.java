/*
 * Supplies SearchInteractor instances through Dagger's Factory contract from providers for the
 * event bus, search params store and search view model. Construction or create only stores the
 * providers. Each get hands them to the static provideInstance, which resolves them and builds a
 * new interactor.
 */
package com.dorvodex.android.ng.interactors.searchresult;

import com.dorvodex.android.ng.events.EventBus;
import com.dorvodex.android.ng.stores.search.SearchParamsStore;
import com.dorvodex.android.presentation.search.SearchViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchInteractor_Factory implements Factory<SearchInteractor> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<SearchParamsStore> searchParamsStoreProvider;

  private final Provider<SearchViewModel> searchViewModelProvider;

  public SearchInteractor_Factory(Provider<EventBus> eventBusProvider,
      Provider<SearchParamsStore> searchParamsStoreProvider,
      Provider<SearchViewModel> searchViewModelProvider) {
    this.eventBusProvider = eventBusProvider;
    this.searchParamsStoreProvider = searchParamsStoreProvider;
    this.searchViewModelProvider = searchViewModelProvider;
  }

  @Override
  public SearchInteractor get() {
    return provideInstance(eventBusProvider, searchParamsStoreProvider, searchViewModelProvider);
  }

  public static SearchInteractor provideInstance(Provider<EventBus> eventBusProvider,
      Provider<SearchParamsStore> searchParamsStoreProvider,
      Provider<SearchViewModel> searchViewModelProvider) {
    // The providers are resolved left to right, event bus first and view model last, once per
    // call. Two get calls therefore yield two separate interactors, which may still share whatever
    // instances the providers hand back.
    return new SearchInteractor(eventBusProvider.get(), searchParamsStoreProvider.get(), searchViewModelProvider.get());
  }

  public static SearchInteractor_Factory create(Provider<EventBus> eventBusProvider,
      Provider<SearchParamsStore> searchParamsStoreProvider,
      Provider<SearchViewModel> searchViewModelProvider) {
    return new SearchInteractor_Factory(eventBusProvider, searchParamsStoreProvider, searchViewModelProvider);
  }

  /**
   * Skips the providers entirely and passes the caller's values straight to the constructor, in
   * the same order provideInstance uses.
   */
  public static SearchInteractor newSearchInteractor(EventBus eventBus,
      SearchParamsStore searchParamsStore, SearchViewModel searchViewModel) {
    return new SearchInteractor(eventBus, searchParamsStore, searchViewModel);
  }
}
