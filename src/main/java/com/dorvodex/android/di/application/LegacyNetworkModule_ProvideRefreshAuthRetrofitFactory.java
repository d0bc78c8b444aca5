/*
 * Builds a Retrofit from a GsonConverterFactory and an RxJava2CallAdapterFactory through
 * LegacyNetworkModule.provideRefreshAuthRetrofit. get() and the static provideInstance resolve
 * both factories and pass them to the proxy, which calls the module and rejects null. Unlike the
 * Retrofit factory that follows, it takes no OkHttpClient provider. No Retrofit is kept between
 * calls.
 */
package com.dorvodex.android.di.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class LegacyNetworkModule_ProvideRefreshAuthRetrofitFactory implements Factory<Retrofit> {
  private final LegacyNetworkModule module;

  private final Provider<GsonConverterFactory> converterFactoryProvider;

  private final Provider<RxJava2CallAdapterFactory> callAdapterFactoryProvider;

  /**
   * Neither provider is checked here, so a null one fails only when get() runs.
   */
  public LegacyNetworkModule_ProvideRefreshAuthRetrofitFactory(LegacyNetworkModule module,
      Provider<GsonConverterFactory> converterFactoryProvider,
      Provider<RxJava2CallAdapterFactory> callAdapterFactoryProvider) {
    this.module = module;
    this.converterFactoryProvider = converterFactoryProvider;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, converterFactoryProvider, callAdapterFactoryProvider);
  }

  public static Retrofit provideInstance(LegacyNetworkModule module,
      Provider<GsonConverterFactory> converterFactoryProvider,
      Provider<RxJava2CallAdapterFactory> callAdapterFactoryProvider) {
    // Left-to-right evaluation resolves the converter factory before the call adapter factory. If
    // the first provider throws, the second is not called.
    return proxyProvideRefreshAuthRetrofit(module, converterFactoryProvider.get(), callAdapterFactoryProvider.get());
  }

  public static LegacyNetworkModule_ProvideRefreshAuthRetrofitFactory create(
      LegacyNetworkModule module, Provider<GsonConverterFactory> converterFactoryProvider,
      Provider<RxJava2CallAdapterFactory> callAdapterFactoryProvider) {
    return new LegacyNetworkModule_ProvideRefreshAuthRetrofitFactory(module, converterFactoryProvider, callAdapterFactoryProvider);
  }

  public static Retrofit proxyProvideRefreshAuthRetrofit(LegacyNetworkModule instance,
      GsonConverterFactory converterFactory, RxJava2CallAdapterFactory callAdapterFactory) {
    // A null Retrofit from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRefreshAuthRetrofit(converterFactory, callAdapterFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
