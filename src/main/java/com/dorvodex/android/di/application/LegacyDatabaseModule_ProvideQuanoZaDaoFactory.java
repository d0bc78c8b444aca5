/*
 * Derives a SavedAlertDao from a QuanoZaDB supplied by dbProvider, using
 * LegacyDatabaseModule.provideQuanoZaDao. get() calls provideInstance, which resolves the database
 * and passes it to the proxy, and the proxy rejects a null result. No DAO is kept, so each get()
 * resolves the database and calls the module again.
 */
package com.dorvodex.android.di.application;

import com.dorvodex.android.persistence.savedsearch.SavedAlertDao;
import com.dorvodex.android.persistence.savedsearch.QuanoZaDB;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LegacyDatabaseModule_ProvideQuanoZaDaoFactory implements Factory<SavedAlertDao> {
  private final LegacyDatabaseModule module;

  private final Provider<QuanoZaDB> dbProvider;

  public LegacyDatabaseModule_ProvideQuanoZaDaoFactory(LegacyDatabaseModule module,
      Provider<QuanoZaDB> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public SavedAlertDao get() {
    return provideInstance(module, dbProvider);
  }

  public static SavedAlertDao provideInstance(LegacyDatabaseModule module,
      Provider<QuanoZaDB> dbProvider) {
    // The database is fetched on every call, so whether DAOs share one database depends on
    // dbProvider.
    return proxyProvideQuanoZaDao(module, dbProvider.get());
  }

  public static LegacyDatabaseModule_ProvideQuanoZaDaoFactory create(
      LegacyDatabaseModule module, Provider<QuanoZaDB> dbProvider) {
    return new LegacyDatabaseModule_ProvideQuanoZaDaoFactory(module, dbProvider);
  }

  public static SavedAlertDao proxyProvideQuanoZaDao(LegacyDatabaseModule instance,
      QuanoZaDB quanoZaDB) {
    // A null DAO throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideQuanoZaDao(quanoZaDB), "Cannot return null from a non-@Nullable @Provides method");
  }
}
