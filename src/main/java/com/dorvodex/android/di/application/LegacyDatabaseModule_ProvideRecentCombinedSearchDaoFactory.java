/*
 * Derives a RecentCombinedSearchDao from the RecentCombinedSearchDB supplied by dbProvider, using
 * LegacyDatabaseModule.provideRecentCombinedSearchDao. get() calls provideInstance, which fetches
 * the database and passes it to the proxy, and the proxy rejects a null DAO. The factory keeps no
 * instance between calls.
 */
package com.dorvodex.android.di.application;

import com.dorvodex.android.persistence.combinedsearch.RecentCombinedSearchDB;
import com.dorvodex.android.persistence.combinedsearch.RecentCombinedSearchDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LegacyDatabaseModule_ProvideRecentCombinedSearchDaoFactory implements Factory<RecentCombinedSearchDao> {
  private final LegacyDatabaseModule module;

  private final Provider<RecentCombinedSearchDB> dbProvider;

  public LegacyDatabaseModule_ProvideRecentCombinedSearchDaoFactory(LegacyDatabaseModule module,
      Provider<RecentCombinedSearchDB> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public RecentCombinedSearchDao get() {
    return provideInstance(module, dbProvider);
  }

  public static RecentCombinedSearchDao provideInstance(LegacyDatabaseModule module,
      Provider<RecentCombinedSearchDB> dbProvider) {
    // dbProvider.get() runs on each call, so reuse of the database depends on that provider.
    return proxyProvideRecentCombinedSearchDao(module, dbProvider.get());
  }

  public static LegacyDatabaseModule_ProvideRecentCombinedSearchDaoFactory create(
      LegacyDatabaseModule module, Provider<RecentCombinedSearchDB> dbProvider) {
    return new LegacyDatabaseModule_ProvideRecentCombinedSearchDaoFactory(module, dbProvider);
  }

  public static RecentCombinedSearchDao proxyProvideRecentCombinedSearchDao(
      LegacyDatabaseModule instance, RecentCombinedSearchDB searchDB) {
    // Throws NullPointerException with this message when the module returns null, so a null DAO
    // never reaches a consumer.
    return Preconditions.checkNotNull(instance.provideRecentCombinedSearchDao(searchDB), "Cannot return null from a non-@Nullable @Provides method");
  }
}
