/*
 * Creates SolSerpInteractor objects for Dagger, pairing an EventBus with a SearchViewModel taken
 * from providers. Calls to get() funnel into provideInstance, newSolSerpInteractor accepts values
 * that are already resolved, and create builds a factory around providers without touching them.
 */
package com.dorvodex.android.ng.interactors.sol;

import com.dorvodex.android.ng.events.EventBus;
import com.dorvodex.android.presentation.search.SearchViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SolSerpInteractor_Factory implements Factory<SolSerpInteractor> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<SearchViewModel> searchViewModelProvider;

  public SolSerpInteractor_Factory(Provider<EventBus> eventBusProvider,
      Provider<SearchViewModel> searchViewModelProvider) {
    this.eventBusProvider = eventBusProvider;
    this.searchViewModelProvider = searchViewModelProvider;
  }

  @Override
  public SolSerpInteractor get() {
    return provideInstance(eventBusProvider, searchViewModelProvider);
  }

  public static SolSerpInteractor provideInstance(Provider<EventBus> eventBusProvider,
      Provider<SearchViewModel> searchViewModelProvider) {
    // Nothing is cached here, so each get() constructs a new interactor. The bus and view model it
    // receives are whatever the two providers yield at that moment.
    return new SolSerpInteractor(eventBusProvider.get(), searchViewModelProvider.get());
  }

  public static SolSerpInteractor_Factory create(Provider<EventBus> eventBusProvider,
      Provider<SearchViewModel> searchViewModelProvider) {
    return new SolSerpInteractor_Factory(eventBusProvider, searchViewModelProvider);
  }

  public static SolSerpInteractor newSolSerpInteractor(EventBus eventBus,
      SearchViewModel searchViewModel) {
    return new SolSerpInteractor(eventBus, searchViewModel);
  }
}
