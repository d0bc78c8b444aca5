/*
 * Supplies RecentSearchStore instances to dependency injection: create() hands out one shared
 * stateless factory, while get(), provideInstance() and newRecentSearchStore() each construct a
 * fresh store with no arguments.
 */
package com.dorvodex.android.ng.stores.dashboard;

import dagger.internal.Factory;

public final class RecentSearchStore_Factory implements Factory<RecentSearchStore> {
  private static final RecentSearchStore_Factory INSTANCE = new RecentSearchStore_Factory();

  @Override
  public RecentSearchStore get() {
    return provideInstance();
  }

  public static RecentSearchStore provideInstance() {
    return new RecentSearchStore();
  }

  public static RecentSearchStore_Factory create() {
    return INSTANCE;
  }

  public static RecentSearchStore newRecentSearchStore() {
    return new RecentSearchStore();
  }
}
