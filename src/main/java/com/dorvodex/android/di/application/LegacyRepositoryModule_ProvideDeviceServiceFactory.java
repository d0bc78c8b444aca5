/*
 * Builds a DeviceService on demand: get() takes a Retrofit from its provider and hands it to
 * LegacyRepositoryModule.provideDeviceService, refusing a null result. The Retrofit provider is
 * asked again on every call, so whether the Retrofit instance is shared is up to that provider.
 */
package com.dorvodex.android.di.application;

import com.dorvodex.android.network.DeviceService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LegacyRepositoryModule_ProvideDeviceServiceFactory implements Factory<DeviceService> {
  private final LegacyRepositoryModule module;

  private final Provider<Retrofit> retrofitProvider;

  public LegacyRepositoryModule_ProvideDeviceServiceFactory(LegacyRepositoryModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DeviceService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static DeviceService provideInstance(LegacyRepositoryModule module,
      Provider<Retrofit> retrofitProvider) {
    // Retrofit is fetched here, before the module method runs, so a failure in building it
    // surfaces from this call.
    return proxyProvideDeviceService(module, retrofitProvider.get());
  }

  public static LegacyRepositoryModule_ProvideDeviceServiceFactory create(
      LegacyRepositoryModule module, Provider<Retrofit> retrofitProvider) {
    return new LegacyRepositoryModule_ProvideDeviceServiceFactory(module, retrofitProvider);
  }

  public static DeviceService proxyProvideDeviceService(LegacyRepositoryModule instance,
      Retrofit retrofit) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideDeviceService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
