/*
 * Derives a SavedJobDao from the SavedJobDB supplied by dbProvider, using
 * LegacyDatabaseModule.provideSavedJobDao. get() calls provideInstance, which fetches the database
 * and hands it to the proxy, and the proxy rejects null. No DAO is cached, so each get() calls the
 * database provider and the module again.
 */
package com.dorvodex.android.di.application;

import com.dorvodex.android.persistence.savedjob.SavedJobDB;
import com.dorvodex.android.persistence.savedjob.SavedJobDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LegacyDatabaseModule_ProvideSavedJobDaoFactory implements Factory<SavedJobDao> {
  private final LegacyDatabaseModule module;

  private final Provider<SavedJobDB> dbProvider;

  public LegacyDatabaseModule_ProvideSavedJobDaoFactory(LegacyDatabaseModule module,
      Provider<SavedJobDB> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public SavedJobDao get() {
    return provideInstance(module, dbProvider);
  }

  public static SavedJobDao provideInstance(LegacyDatabaseModule module,
      Provider<SavedJobDB> dbProvider) {
    // The database is resolved on every call, so reuse depends on dbProvider.
    return proxyProvideSavedJobDao(module, dbProvider.get());
  }

  public static LegacyDatabaseModule_ProvideSavedJobDaoFactory create(LegacyDatabaseModule module,
      Provider<SavedJobDB> dbProvider) {
    return new LegacyDatabaseModule_ProvideSavedJobDaoFactory(module, dbProvider);
  }

  public static SavedJobDao proxyProvideSavedJobDao(LegacyDatabaseModule instance,
      SavedJobDB savedJobDB) {
    // A null DAO from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSavedJobDao(savedJobDB), "Cannot return null from a non-@Nullable @Provides method");
  }
}
