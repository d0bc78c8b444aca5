/*
 * Yields a JoraApi made by NetworkModule.provideJoraApi$app_jobsdbRelease from a Retrofit that
 * retrofitProvider supplies at call time. The factory holds no state beyond the module and
 * provider captured at construction, so each get() repeats the resolution and the module call.
 */
package com.dorvodex.android.di.application;

import com.dorvodex.android.ng.network.JoraApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideJoraApi$app_jobsdbReleaseFactory implements Factory<JoraApi> {
  private final NetworkModule module;

  /**
   * Only read inside get(); construction never touches it.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideJoraApi$app_jobsdbReleaseFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public JoraApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static JoraApi provideInstance(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return proxyProvideJoraApi$app_jobsdbRelease(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideJoraApi$app_jobsdbReleaseFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideJoraApi$app_jobsdbReleaseFactory(module, retrofitProvider);
  }

  public static JoraApi proxyProvideJoraApi$app_jobsdbRelease(NetworkModule instance,
      Retrofit retrofit) {
    // A null from the module is reported as NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(instance.provideJoraApi$app_jobsdbRelease(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
