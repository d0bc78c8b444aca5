/*
 * Creates a JobDetailService from a Retrofit instance via
 * LegacyRepositoryModule.provideJobDetailService each time get() is called. Control runs from
 * get() to provideInstance, which resolves the Retrofit, and then to the proxy method, which calls
 * the module and rejects null.
 */
package com.dorvodex.android.di.application;

import com.dorvodex.android.network.JobDetailService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LegacyRepositoryModule_ProvideJobDetailServiceFactory implements Factory<JobDetailService> {
  private final LegacyRepositoryModule module;

  private final Provider<Retrofit> retrofitProvider;

  public LegacyRepositoryModule_ProvideJobDetailServiceFactory(LegacyRepositoryModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public JobDetailService get() {
    // No result is cached in this class; repeated calls reach the module method repeatedly.
    return provideInstance(module, retrofitProvider);
  }

  public static JobDetailService provideInstance(LegacyRepositoryModule module,
      Provider<Retrofit> retrofitProvider) {
    // retrofitProvider.get() runs on every call, so the provider decides whether the Retrofit is
    // shared.
    return proxyProvideJobDetailService(module, retrofitProvider.get());
  }

  public static LegacyRepositoryModule_ProvideJobDetailServiceFactory create(
      LegacyRepositoryModule module, Provider<Retrofit> retrofitProvider) {
    return new LegacyRepositoryModule_ProvideJobDetailServiceFactory(module, retrofitProvider);
  }

  public static JobDetailService proxyProvideJobDetailService(LegacyRepositoryModule instance,
      Retrofit retrofit) {
    // Null from the module raises NullPointerException with the given message.
    return Preconditions.checkNotNull(instance.provideJobDetailService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
