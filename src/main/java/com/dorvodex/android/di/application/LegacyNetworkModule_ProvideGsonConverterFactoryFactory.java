/*
 * Builds a Retrofit GsonConverterFactory from the Gson supplied by gsonProvider, using
 * LegacyNetworkModule.provideGsonConverterFactory. get() calls provideInstance, which resolves
 * Gson and passes it to the proxy, and the proxy rejects a null result. The factory keeps no
 * instance, so each get() asks gsonProvider and the module again.
 */
package com.dorvodex.android.di.application;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.converter.gson.GsonConverterFactory;

public final class LegacyNetworkModule_ProvideGsonConverterFactoryFactory implements Factory<GsonConverterFactory> {
  private final LegacyNetworkModule module;

  private final Provider<Gson> gsonProvider;

  public LegacyNetworkModule_ProvideGsonConverterFactoryFactory(LegacyNetworkModule module,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public GsonConverterFactory get() {
    return provideInstance(module, gsonProvider);
  }

  public static GsonConverterFactory provideInstance(LegacyNetworkModule module,
      Provider<Gson> gsonProvider) {
    // gsonProvider.get() runs on every call, so whether converters share one Gson depends on that
    // provider.
    return proxyProvideGsonConverterFactory(module, gsonProvider.get());
  }

  public static LegacyNetworkModule_ProvideGsonConverterFactoryFactory create(
      LegacyNetworkModule module, Provider<Gson> gsonProvider) {
    return new LegacyNetworkModule_ProvideGsonConverterFactoryFactory(module, gsonProvider);
  }

  public static GsonConverterFactory proxyProvideGsonConverterFactory(LegacyNetworkModule instance,
      Gson gson) {
    // A null converter factory throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideGsonConverterFactory(gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
