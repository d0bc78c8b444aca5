/*
 * Opens a RecentCombinedSearchDB from the application and AppPreferences through
 * LegacyDatabaseModule.provideRecentCombinedSearchDB. get() and the static provideInstance resolve
 * both providers and hand the results to the proxy, which calls the module and rejects null.
 * Nothing is stored, so every get() repeats the resolution and the module call.
 */
package com.dorvodex.android.di.application;

import com.dorvodex.android.persistence.combinedsearch.RecentCombinedSearchDB;
import com.dorvodex.android.presentation.AppPreferences;
import com.dorvodex.android.presentation.JoraApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LegacyDatabaseModule_ProvideRecentCombinedSearchDBFactory implements Factory<RecentCombinedSearchDB> {
  private final LegacyDatabaseModule module;

  private final Provider<JoraApp> appProvider;

  private final Provider<AppPreferences> preferencesProvider;

  /**
   * Neither provider is null-checked here; a null only fails inside get().
   */
  public LegacyDatabaseModule_ProvideRecentCombinedSearchDBFactory(LegacyDatabaseModule module,
      Provider<JoraApp> appProvider, Provider<AppPreferences> preferencesProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public RecentCombinedSearchDB get() {
    return provideInstance(module, appProvider, preferencesProvider);
  }

  public static RecentCombinedSearchDB provideInstance(LegacyDatabaseModule module,
      Provider<JoraApp> appProvider, Provider<AppPreferences> preferencesProvider) {
    // Arguments are evaluated left to right, so the app is resolved before the preferences. If
    // appProvider throws, preferencesProvider is not called.
    return proxyProvideRecentCombinedSearchDB(module, appProvider.get(), preferencesProvider.get());
  }

  public static LegacyDatabaseModule_ProvideRecentCombinedSearchDBFactory create(
      LegacyDatabaseModule module, Provider<JoraApp> appProvider,
      Provider<AppPreferences> preferencesProvider) {
    return new LegacyDatabaseModule_ProvideRecentCombinedSearchDBFactory(module, appProvider, preferencesProvider);
  }

  public static RecentCombinedSearchDB proxyProvideRecentCombinedSearchDB(
      LegacyDatabaseModule instance, JoraApp app, AppPreferences appPreferences) {
    // A null database from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRecentCombinedSearchDB(app, appPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
