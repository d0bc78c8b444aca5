/*
 * Turns a Retrofit instance into a SearchService through
 * LegacyRepositoryModule.provideSearchService whenever get() is called. The Retrofit comes from
 * retrofitProvider at call time, and the module's result is checked for null before it is
 * returned.
 */
package com.dorvodex.android.di.application;

import com.dorvodex.android.network.SearchService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LegacyRepositoryModule_ProvideSearchServiceFactory implements Factory<SearchService> {
  private final LegacyRepositoryModule module;

  private final Provider<Retrofit> retrofitProvider;

  public LegacyRepositoryModule_ProvideSearchServiceFactory(LegacyRepositoryModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SearchService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static SearchService provideInstance(LegacyRepositoryModule module,
      Provider<Retrofit> retrofitProvider) {
    // Calling the provider here rather than in the constructor keeps Retrofit creation deferred
    // until a SearchService is first needed.
    return proxyProvideSearchService(module, retrofitProvider.get());
  }

  public static LegacyRepositoryModule_ProvideSearchServiceFactory create(
      LegacyRepositoryModule module, Provider<Retrofit> retrofitProvider) {
    return new LegacyRepositoryModule_ProvideSearchServiceFactory(module, retrofitProvider);
  }

  public static SearchService proxyProvideSearchService(LegacyRepositoryModule instance,
      Retrofit retrofit) {
    // A null result throws NullPointerException instead of being returned.
    return Preconditions.checkNotNull(instance.provideSearchService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
