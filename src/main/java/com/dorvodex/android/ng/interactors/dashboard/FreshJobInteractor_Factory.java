/*
 * Builds a FreshJobInteractor from five dependencies: the dashboard fragment, search and user view
 * models, an ObroNixStore and the EventBus. The constructor and create store only the five
 * providers. get() passes them to provideInstance, which reads each provider once and calls the
 * interactor constructor. newFreshJobInteractor takes already resolved values for callers that do
 * not go through providers.
 */
package com.dorvodex.android.ng.interactors.dashboard;

import com.dorvodex.android.ng.events.EventBus;
import com.dorvodex.android.ng.stores.dashboard.ObroNixStore;
import com.dorvodex.android.presentation.search.SearchViewModel;
import com.dorvodex.android.presentation.search.fragments.DashboardFragment;
import com.dorvodex.android.presentation.user.UserViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FreshJobInteractor_Factory implements Factory<FreshJobInteractor> {
  private final Provider<DashboardFragment> fragmentProvider;

  private final Provider<SearchViewModel> searchModelProvider;

  private final Provider<UserViewModel> userModelProvider;

  private final Provider<ObroNixStore> obroNixStoreProvider;

  private final Provider<EventBus> busProvider;

  public FreshJobInteractor_Factory(
      Provider<DashboardFragment> fragmentProvider,
      Provider<SearchViewModel> searchModelProvider,
      Provider<UserViewModel> userModelProvider,
      Provider<ObroNixStore> obroNixStoreProvider,
      Provider<EventBus> busProvider) {
    // Only references are kept here, and no provider is read until get() or provideInstance is
    // called.
    this.fragmentProvider = fragmentProvider;
    this.searchModelProvider = searchModelProvider;
    this.userModelProvider = userModelProvider;
    this.obroNixStoreProvider = obroNixStoreProvider;
    this.busProvider = busProvider;
  }

  @Override
  public FreshJobInteractor get() {
    // Every call yields a new FreshJobInteractor, since no result is cached on this factory.
    return provideInstance(fragmentProvider, searchModelProvider, userModelProvider, obroNixStoreProvider, busProvider);
  }

  public static FreshJobInteractor provideInstance(
      Provider<DashboardFragment> fragmentProvider,
      Provider<SearchViewModel> searchModelProvider,
      Provider<UserViewModel> userModelProvider,
      Provider<ObroNixStore> obroNixStoreProvider,
      Provider<EventBus> busProvider) {
    // The providers are read in constructor order: fragment, search model, user model, store, bus.
    // If the FreshJobInteractor constructor parameters are reordered, this call must follow. The
    // five types all differ, so a mismatch fails to compile instead of silently swapping values.
    return new FreshJobInteractor(fragmentProvider.get(), searchModelProvider.get(), userModelProvider.get(), obroNixStoreProvider.get(), busProvider.get());
  }

  public static FreshJobInteractor_Factory create(
      Provider<DashboardFragment> fragmentProvider,
      Provider<SearchViewModel> searchModelProvider,
      Provider<UserViewModel> userModelProvider,
      Provider<ObroNixStore> obroNixStoreProvider,
      Provider<EventBus> busProvider) {
    return new FreshJobInteractor_Factory(fragmentProvider, searchModelProvider, userModelProvider, obroNixStoreProvider, busProvider);
  }

  /**
   * Gives the same result as provideInstance when called with the values those providers would
   * return, but skips the providers.
   */
  public static FreshJobInteractor newFreshJobInteractor(DashboardFragment fragment,
      SearchViewModel searchModel, UserViewModel userModel, ObroNixStore obroNixStore,
      EventBus bus) {
    return new FreshJobInteractor(fragment, searchModel, userModel, obroNixStore, bus);
  }
}
