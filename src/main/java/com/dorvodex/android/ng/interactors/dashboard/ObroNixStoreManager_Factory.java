package com.dorvodex.android.ng.interactors.dashboard;

import com.dorvodex.android.ng.events.EventBus;
import com.dorvodex.android.ng.stores.dashboard.ObroNixStore;
import com.dorvodex.android.presentation.search.SearchViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new ObroNixStoreManager on every get(). The store, search view model and bus are
 * fetched fresh from their providers each time.
 */
public final class ObroNixStoreManager_Factory implements Factory<ObroNixStoreManager> {
  private final Provider<ObroNixStore> obroNixStoreProvider;

  private final Provider<SearchViewModel> searchViewModelProvider;

  private final Provider<EventBus> busProvider;

  public ObroNixStoreManager_Factory(
      Provider<ObroNixStore> obroNixStoreProvider,
      Provider<SearchViewModel> searchViewModelProvider,
      Provider<EventBus> busProvider) {
    this.obroNixStoreProvider = obroNixStoreProvider;
    this.searchViewModelProvider = searchViewModelProvider;
    this.busProvider = busProvider;
  }

  @Override
  public ObroNixStoreManager get() {
    return provideInstance(obroNixStoreProvider, searchViewModelProvider, busProvider);
  }

  public static ObroNixStoreManager provideInstance(
      Provider<ObroNixStore> obroNixStoreProvider,
      Provider<SearchViewModel> searchViewModelProvider,
      Provider<EventBus> busProvider) {
    // Argument order must match the ObroNixStoreManager constructor: store, view model, bus. The
    // three types differ, so a mismatch is caught at compile time.
    return new ObroNixStoreManager(obroNixStoreProvider.get(), searchViewModelProvider.get(), busProvider.get());
  }

  public static ObroNixStoreManager_Factory create(
      Provider<ObroNixStore> obroNixStoreProvider,
      Provider<SearchViewModel> searchViewModelProvider,
      Provider<EventBus> busProvider) {
    return new ObroNixStoreManager_Factory(obroNixStoreProvider, searchViewModelProvider, busProvider);
  }

  /**
   * Builds the manager straight from instances, skipping the providers.
   */
  public static ObroNixStoreManager newObroNixStoreManager(ObroNixStore obroNixStore,
      SearchViewModel searchViewModel, EventBus bus) {
    return new ObroNixStoreManager(obroNixStore, searchViewModel, bus);
  }
}
