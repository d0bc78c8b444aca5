/*
 * Builds an AnalyticaService from the Retrofit supplied by retrofitProvider, using
 * LegacyAnalyticsModule.provideAnalyticaService. get() delegates to provideInstance, which
 * resolves Retrofit and passes it to the proxy, and the proxy checks that the module returned
 * something. The factory keeps no instance, so reuse depends only on how retrofitProvider and the
 * module behave.
 */
package com.dorvodex.android.di.application;

import com.dorvodex.android.network.AnalyticaService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LegacyAnalyticsModule_ProvideAnalyticaServiceFactory implements Factory<AnalyticaService> {
  private final LegacyAnalyticsModule module;

  private final Provider<Retrofit> retrofitProvider;

  public LegacyAnalyticsModule_ProvideAnalyticaServiceFactory(LegacyAnalyticsModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AnalyticaService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static AnalyticaService provideInstance(LegacyAnalyticsModule module,
      Provider<Retrofit> retrofitProvider) {
    // retrofitProvider.get() runs on every call, so whether the same Retrofit is reused depends on
    // that provider.
    return proxyProvideAnalyticaService(module, retrofitProvider.get());
  }

  public static LegacyAnalyticsModule_ProvideAnalyticaServiceFactory create(
      LegacyAnalyticsModule module, Provider<Retrofit> retrofitProvider) {
    return new LegacyAnalyticsModule_ProvideAnalyticaServiceFactory(module, retrofitProvider);
  }

  public static AnalyticaService proxyProvideAnalyticaService(LegacyAnalyticsModule instance,
      Retrofit retrofit) {
    // A null service throws NullPointerException here rather than being injected.
    return Preconditions.checkNotNull(instance.provideAnalyticaService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
