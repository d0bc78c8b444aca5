/*
 * Builds a Retrofit from an OkHttpClient, a GsonConverterFactory and an RxJava2CallAdapterFactory
 * through LegacyNetworkModule.provideRetrofit. get() and the static provideInstance resolve all
 * three providers and hand the results to the proxy, which calls the module and rejects null. The
 * factory stores only the module and providers, so every get() resolves the inputs and builds
 * through the module again.
 */
package com.dorvodex.android.di.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class LegacyNetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final LegacyNetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<GsonConverterFactory> converterFactoryProvider;

  private final Provider<RxJava2CallAdapterFactory> callAdapterFactoryProvider;

  /**
   * Stores the module and three providers without null checks; a null one surfaces inside get().
   */
  public LegacyNetworkModule_ProvideRetrofitFactory(LegacyNetworkModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider,
      Provider<RxJava2CallAdapterFactory> callAdapterFactoryProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, clientProvider, converterFactoryProvider, callAdapterFactoryProvider);
  }

  public static Retrofit provideInstance(LegacyNetworkModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider,
      Provider<RxJava2CallAdapterFactory> callAdapterFactoryProvider) {
    // Arguments are evaluated left to right: client first, then converter factory, then call
    // adapter factory. If one provider throws, the later ones are never called.
    return proxyProvideRetrofit(module, clientProvider.get(), converterFactoryProvider.get(), callAdapterFactoryProvider.get());
  }

  public static LegacyNetworkModule_ProvideRetrofitFactory create(LegacyNetworkModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider,
      Provider<RxJava2CallAdapterFactory> callAdapterFactoryProvider) {
    return new LegacyNetworkModule_ProvideRetrofitFactory(module, clientProvider, converterFactoryProvider, callAdapterFactoryProvider);
  }

  public static Retrofit proxyProvideRetrofit(LegacyNetworkModule instance, OkHttpClient client,
      GsonConverterFactory converterFactory, RxJava2CallAdapterFactory callAdapterFactory) {
    // Passes the three inputs in the order the module method declares. A null Retrofit throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRetrofit(client, converterFactory, callAdapterFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
