/*
 * Supplies SavedJobDB by passing the application from appProvider into
 * LegacyDatabaseModule.provideSavedJobDB. get() calls provideInstance, which resolves the app and
 * passes it to the proxy, and the proxy rejects a null result. Nothing is stored, so every get()
 * resolves the app and calls the module again.
 */
package com.dorvodex.android.di.application;

import com.dorvodex.android.persistence.savedjob.SavedJobDB;
import com.dorvodex.android.presentation.JoraApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LegacyDatabaseModule_ProvideSavedJobDBFactory implements Factory<SavedJobDB> {
  private final LegacyDatabaseModule module;

  private final Provider<JoraApp> appProvider;

  public LegacyDatabaseModule_ProvideSavedJobDBFactory(LegacyDatabaseModule module,
      Provider<JoraApp> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public SavedJobDB get() {
    return provideInstance(module, appProvider);
  }

  public static SavedJobDB provideInstance(LegacyDatabaseModule module,
      Provider<JoraApp> appProvider) {
    // Resolves the app before the module runs; an exception there ends the call.
    return proxyProvideSavedJobDB(module, appProvider.get());
  }

  public static LegacyDatabaseModule_ProvideSavedJobDBFactory create(LegacyDatabaseModule module,
      Provider<JoraApp> appProvider) {
    return new LegacyDatabaseModule_ProvideSavedJobDBFactory(module, appProvider);
  }

  public static SavedJobDB proxyProvideSavedJobDB(LegacyDatabaseModule instance, JoraApp app) {
    // A null database throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSavedJobDB(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
