/*
 * Builds a RecentSearchInteractor around a RecentSearchStore. get() calls provideInstance, which
 * reads the store provider and constructs the interactor. newRecentSearchInteractor does the same
 * from a store passed in directly.
 */
package com.dorvodex.android.ng.interactors.dashboard;

import com.dorvodex.android.ng.stores.dashboard.RecentSearchStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecentSearchInteractor_Factory implements Factory<RecentSearchInteractor> {
  private final Provider<RecentSearchStore> recentSearchStoreProvider;

  public RecentSearchInteractor_Factory(Provider<RecentSearchStore> recentSearchStoreProvider) {
    this.recentSearchStoreProvider = recentSearchStoreProvider;
  }

  @Override
  public RecentSearchInteractor get() {
    return provideInstance(recentSearchStoreProvider);
  }

  public static RecentSearchInteractor provideInstance(
      Provider<RecentSearchStore> recentSearchStoreProvider) {
    // A new interactor is created on every call, and it gets the store that the provider returns
    // at that moment.
    return new RecentSearchInteractor(recentSearchStoreProvider.get());
  }

  public static RecentSearchInteractor_Factory create(
      Provider<RecentSearchStore> recentSearchStoreProvider) {
    return new RecentSearchInteractor_Factory(recentSearchStoreProvider);
  }

  public static RecentSearchInteractor newRecentSearchInteractor(
      RecentSearchStore recentSearchStore) {
    return new RecentSearchInteractor(recentSearchStore);
  }
}
