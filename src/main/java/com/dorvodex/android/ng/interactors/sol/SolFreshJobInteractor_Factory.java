/*
 * Supplies SolFreshJobInteractor objects to Dagger, built from an EventBus provider and a
 * SearchViewModel provider held by the factory. get() routes through the static provideInstance,
 * create wraps two providers into a new factory, and newSolFreshJobInteractor skips providers when
 * both values are already in hand.
 */
package com.dorvodex.android.ng.interactors.sol;

import com.dorvodex.android.ng.events.EventBus;
import com.dorvodex.android.presentation.search.SearchViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SolFreshJobInteractor_Factory implements Factory<SolFreshJobInteractor> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<SearchViewModel> searchViewModelProvider;

  public SolFreshJobInteractor_Factory(Provider<EventBus> eventBusProvider,
      Provider<SearchViewModel> searchViewModelProvider) {
    this.eventBusProvider = eventBusProvider;
    this.searchViewModelProvider = searchViewModelProvider;
  }

  @Override
  public SolFreshJobInteractor get() {
    return provideInstance(eventBusProvider, searchViewModelProvider);
  }

  public static SolFreshJobInteractor provideInstance(Provider<EventBus> eventBusProvider,
      Provider<SearchViewModel> searchViewModelProvider) {
    // Both providers are queried on every call. Whether the interactor shares its bus and view
    // model with other objects therefore depends on how those providers were bound, not on this
    // factory.
    return new SolFreshJobInteractor(eventBusProvider.get(), searchViewModelProvider.get());
  }

  public static SolFreshJobInteractor_Factory create(Provider<EventBus> eventBusProvider,
      Provider<SearchViewModel> searchViewModelProvider) {
    return new SolFreshJobInteractor_Factory(eventBusProvider, searchViewModelProvider);
  }

  public static SolFreshJobInteractor newSolFreshJobInteractor(EventBus eventBus,
      SearchViewModel searchViewModel) {
    return new SolFreshJobInteractor(eventBus, searchViewModel);
  }
}
