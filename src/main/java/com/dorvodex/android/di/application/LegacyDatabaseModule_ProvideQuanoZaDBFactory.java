/*
 * Feeds the application from appProvider into LegacyDatabaseModule.provideQuanoZaDB. The call runs
 * from get() through provideInstance to the proxy, which calls the module and rejects a null. The
 * QuanoZaDB type it yields is the type that the QuanoZaDao factory in this package takes as its
 * input.
 */
package com.dorvodex.android.di.application;

import com.dorvodex.android.persistence.savedsearch.QuanoZaDB;
import com.dorvodex.android.presentation.JoraApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Gets QuanoZaDB from the application. Nothing is cached here, so each get() resolves the app
 * and calls the module again.
 */
public final class LegacyDatabaseModule_ProvideQuanoZaDBFactory implements Factory<QuanoZaDB> {
  private final LegacyDatabaseModule module;

  private final Provider<JoraApp> appProvider;

  /**
   * Stores the module and provider without checking them; a null only fails once get() runs.
   */
  public LegacyDatabaseModule_ProvideQuanoZaDBFactory(LegacyDatabaseModule module,
      Provider<JoraApp> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public QuanoZaDB get() {
    return provideInstance(module, appProvider);
  }

  public static QuanoZaDB provideInstance(LegacyDatabaseModule module,
      Provider<JoraApp> appProvider) {
    // appProvider.get() runs first, so a failure to resolve the app stops the call before the
    // module is reached.
    return proxyProvideQuanoZaDB(module, appProvider.get());
  }

  public static LegacyDatabaseModule_ProvideQuanoZaDBFactory create(
      LegacyDatabaseModule module, Provider<JoraApp> appProvider) {
    return new LegacyDatabaseModule_ProvideQuanoZaDBFactory(module, appProvider);
  }

  public static QuanoZaDB proxyProvideQuanoZaDB(LegacyDatabaseModule instance,
      JoraApp app) {
    // A null database from the module throws NullPointerException here rather than being passed
    // on.
    return Preconditions.checkNotNull(instance.provideQuanoZaDB(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
