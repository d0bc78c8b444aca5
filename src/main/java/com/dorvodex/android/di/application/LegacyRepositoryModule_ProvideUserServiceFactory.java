/*
 * Creates a UserService by resolving a Retrofit from its provider and passing it to
 * LegacyRepositoryModule.provideUserService, rejecting a null result. get() and the static
 * provideInstance follow the same path, so code that already holds the module and provider can
 * build the service without an instance of this class.
 */
package com.dorvodex.android.di.application;

import com.dorvodex.android.network.UserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LegacyRepositoryModule_ProvideUserServiceFactory implements Factory<UserService> {
  private final LegacyRepositoryModule module;

  private final Provider<Retrofit> retrofitProvider;

  public LegacyRepositoryModule_ProvideUserServiceFactory(LegacyRepositoryModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static UserService provideInstance(LegacyRepositoryModule module,
      Provider<Retrofit> retrofitProvider) {
    return proxyProvideUserService(module, retrofitProvider.get());
  }

  public static LegacyRepositoryModule_ProvideUserServiceFactory create(
      LegacyRepositoryModule module, Provider<Retrofit> retrofitProvider) {
    return new LegacyRepositoryModule_ProvideUserServiceFactory(module, retrofitProvider);
  }

  public static UserService proxyProvideUserService(LegacyRepositoryModule instance,
      Retrofit retrofit) {
    // Throws NullPointerException with this message if the module returns null, so get() never
    // yields null.
    return Preconditions.checkNotNull(instance.provideUserService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
