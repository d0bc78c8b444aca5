/*
 * Supplies SerpJobListInteractor instances through Dagger's Factory contract from five providers:
 * job search store, event bus, search view model, user view model and search results fragment. The
 * constructor and create both just store the providers. get delegates to provideInstance, which
 * resolves all five and calls the interactor constructor, while newSerpJobListInteractor does the
 * same construction from already-resolved values. No state beyond the final provider fields is
 * kept, so get can be called repeatedly.
 */
package com.dorvodex.android.ng.interactors.searchresult;

import com.dorvodex.android.ng.events.EventBus;
import com.dorvodex.android.ng.stores.searchresult.JobSearchStore;
import com.dorvodex.android.presentation.search.SearchViewModel;
import com.dorvodex.android.presentation.searchresults.SearchResultsFragment;
import com.dorvodex.android.presentation.user.UserViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SerpJobListInteractor_Factory implements Factory<SerpJobListInteractor> {
  private final Provider<JobSearchStore> jobSearchStoreProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<SearchViewModel> searchViewModelProvider;

  private final Provider<UserViewModel> userViewModelProvider;

  private final Provider<SearchResultsFragment> searchResultsFragmentProvider;

  /**
   * No provider is called here, so creating the factory does not yet need the fragment or view
   * models to be available; they are first needed when get runs.
   */
  public SerpJobListInteractor_Factory(Provider<JobSearchStore> jobSearchStoreProvider,
      Provider<EventBus> eventBusProvider, Provider<SearchViewModel> searchViewModelProvider,
      Provider<UserViewModel> userViewModelProvider,
      Provider<SearchResultsFragment> searchResultsFragmentProvider) {
    this.jobSearchStoreProvider = jobSearchStoreProvider;
    this.eventBusProvider = eventBusProvider;
    this.searchViewModelProvider = searchViewModelProvider;
    this.userViewModelProvider = userViewModelProvider;
    this.searchResultsFragmentProvider = searchResultsFragmentProvider;
  }

  @Override
  public SerpJobListInteractor get() {
    return provideInstance(jobSearchStoreProvider, eventBusProvider, searchViewModelProvider, userViewModelProvider, searchResultsFragmentProvider);
  }

  public static SerpJobListInteractor provideInstance(
      Provider<JobSearchStore> jobSearchStoreProvider, Provider<EventBus> eventBusProvider,
      Provider<SearchViewModel> searchViewModelProvider,
      Provider<UserViewModel> userViewModelProvider,
      Provider<SearchResultsFragment> searchResultsFragmentProvider) {
    // Resolution follows argument order, job search store first and fragment last. If the fragment
    // provider fails, the four earlier providers have already been asked for values and no
    // interactor results.
    return new SerpJobListInteractor(jobSearchStoreProvider.get(), eventBusProvider.get(), searchViewModelProvider.get(), userViewModelProvider.get(), searchResultsFragmentProvider.get());
  }

  public static SerpJobListInteractor_Factory create(
      Provider<JobSearchStore> jobSearchStoreProvider, Provider<EventBus> eventBusProvider,
      Provider<SearchViewModel> searchViewModelProvider,
      Provider<UserViewModel> userViewModelProvider,
      Provider<SearchResultsFragment> searchResultsFragmentProvider) {
    return new SerpJobListInteractor_Factory(jobSearchStoreProvider, eventBusProvider, searchViewModelProvider, userViewModelProvider, searchResultsFragmentProvider);
  }

  /**
   * Its parameter order mirrors provideInstance, so switching between the provider path and this
   * direct path needs no reordering.
   */
  public static SerpJobListInteractor newSerpJobListInteractor(JobSearchStore jobSearchStore,
      EventBus eventBus, SearchViewModel searchViewModel, UserViewModel userViewModel,
      SearchResultsFragment searchResultsFragment) {
    return new SerpJobListInteractor(jobSearchStore, eventBus, searchViewModel, userViewModel, searchResultsFragment);
  }
}
