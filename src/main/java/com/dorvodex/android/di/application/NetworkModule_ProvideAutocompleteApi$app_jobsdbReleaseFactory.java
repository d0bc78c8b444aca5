/*
 * Provides an AutocompleteApi by handing a Retrofit from retrofitProvider to
 * NetworkModule.provideAutocompleteApi$app_jobsdbRelease. The call chain runs get(),
 * provideInstance, then the proxy method, which invokes the module and turns a null result into an
 * exception. Both static methods are public, so the same construction can be reached without this
 * factory.
 */
package com.dorvodex.android.di.application;

import com.dorvodex.android.ng.network.AutocompleteApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideAutocompleteApi$app_jobsdbReleaseFactory implements Factory<AutocompleteApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideAutocompleteApi$app_jobsdbReleaseFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AutocompleteApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static AutocompleteApi provideInstance(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    // The Retrofit is resolved per call; whether it is one shared object depends on
    // retrofitProvider.
    return proxyProvideAutocompleteApi$app_jobsdbRelease(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideAutocompleteApi$app_jobsdbReleaseFactory create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideAutocompleteApi$app_jobsdbReleaseFactory(module, retrofitProvider);
  }

  public static AutocompleteApi proxyProvideAutocompleteApi$app_jobsdbRelease(NetworkModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideAutocompleteApi$app_jobsdbRelease(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
