/*
 * Produces an AnalyticaRepository from an AnalyticaService and AppPreferences through
 * LegacyAnalyticsModule.provideAnalyticsRepository. get() and the static provideInstance resolve
 * both dependencies and pass them to the proxy, which calls the module and rejects null. The
 * factory keeps no instance, so each get() asks both providers and the module again.
 */
package com.dorvodex.android.di.application;

import com.dorvodex.android.network.AnalyticaService;
import com.dorvodex.android.presentation.AppPreferences;
import com.dorvodex.android.repository.analytics.AnalyticaRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LegacyAnalyticsModule_ProvideAnalyticsRepositoryFactory implements Factory<AnalyticaRepository> {
  private final LegacyAnalyticsModule module;

  private final Provider<AnalyticaService> serviceProvider;

  private final Provider<AppPreferences> preferencesProvider;

  /**
   * Neither provider is checked for null here; a missing one surfaces as an exception when get()
   * runs.
   */
  public LegacyAnalyticsModule_ProvideAnalyticsRepositoryFactory(LegacyAnalyticsModule module,
      Provider<AnalyticaService> serviceProvider,
      Provider<AppPreferences> preferencesProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AnalyticaRepository get() {
    return provideInstance(module, serviceProvider, preferencesProvider);
  }

  public static AnalyticaRepository provideInstance(LegacyAnalyticsModule module,
      Provider<AnalyticaService> serviceProvider, Provider<AppPreferences> preferencesProvider) {
    // Java evaluates arguments left to right, so the service is resolved before the preferences.
    // If serviceProvider.get() throws, preferencesProvider is never asked.
    return proxyProvideAnalyticsRepository(module, serviceProvider.get(), preferencesProvider.get());
  }

  public static LegacyAnalyticsModule_ProvideAnalyticsRepositoryFactory create(
      LegacyAnalyticsModule module, Provider<AnalyticaService> serviceProvider,
      Provider<AppPreferences> preferencesProvider) {
    return new LegacyAnalyticsModule_ProvideAnalyticsRepositoryFactory(module, serviceProvider, preferencesProvider);
  }

  public static AnalyticaRepository proxyProvideAnalyticsRepository(LegacyAnalyticsModule instance,
      AnalyticaService service, AppPreferences preferences) {
    // The module result must be non-null; otherwise NullPointerException carries this message.
    return Preconditions.checkNotNull(instance.provideAnalyticsRepository(service, preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
