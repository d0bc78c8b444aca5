/*
 * Supplies SearchStoreManager instances through Dagger's Factory contract, combining a job search
 * store, an event bus and a search view model. The providers are fixed at construction. Each get
 * resolves all three through provideInstance before calling the manager constructor, and nothing
 * is cached between calls.
 */
package com.dorvodex.android.ng.interactors.searchresult;

import com.dorvodex.android.ng.events.EventBus;
import com.dorvodex.android.ng.stores.searchresult.JobSearchStore;
import com.dorvodex.android.presentation.search.SearchViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchStoreManager_Factory implements Factory<SearchStoreManager> {
  private final Provider<JobSearchStore> jobSearchStoreProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<SearchViewModel> searchViewModelProvider;

  public SearchStoreManager_Factory(Provider<JobSearchStore> jobSearchStoreProvider,
      Provider<EventBus> eventBusProvider,
      Provider<SearchViewModel> searchViewModelProvider) {
    this.jobSearchStoreProvider = jobSearchStoreProvider;
    this.eventBusProvider = eventBusProvider;
    this.searchViewModelProvider = searchViewModelProvider;
  }

  @Override
  public SearchStoreManager get() {
    return provideInstance(jobSearchStoreProvider, eventBusProvider, searchViewModelProvider);
  }

  public static SearchStoreManager provideInstance(Provider<JobSearchStore> jobSearchStoreProvider,
      Provider<EventBus> eventBusProvider, Provider<SearchViewModel> searchViewModelProvider) {
    // The job search store is resolved first, then the event bus, then the view model. An
    // exception from any provider propagates out of get without a manager being created.
    return new SearchStoreManager(jobSearchStoreProvider.get(), eventBusProvider.get(), searchViewModelProvider.get());
  }

  /**
   * Equivalent to calling the constructor with the same three providers; no provider is resolved
   * at this point.
   */
  public static SearchStoreManager_Factory create(Provider<JobSearchStore> jobSearchStoreProvider,
      Provider<EventBus> eventBusProvider,
      Provider<SearchViewModel> searchViewModelProvider) {
    return new SearchStoreManager_Factory(jobSearchStoreProvider, eventBusProvider, searchViewModelProvider);
  }

  public static SearchStoreManager newSearchStoreManager(JobSearchStore jobSearchStore,
      EventBus eventBus, SearchViewModel searchViewModel) {
    return new SearchStoreManager(jobSearchStore, eventBus, searchViewModel);
  }
}
