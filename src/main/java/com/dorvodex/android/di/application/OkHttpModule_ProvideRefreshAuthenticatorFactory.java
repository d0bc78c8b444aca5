/*
 * Supplies the okhttp3 Authenticator that OkHttpModule.provideRefreshAuthenticator builds from a
 * Retrofit and an AppPreferences. Both come from providers that are read only when get() runs, and
 * a null from the module is turned into an exception.
 */
package com.dorvodex.android.di.application;

import com.dorvodex.android.presentation.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Authenticator;

import retrofit2.Retrofit;

public final class OkHttpModule_ProvideRefreshAuthenticatorFactory implements Factory<Authenticator> {
  private final OkHttpModule module;

  /**
   * Held as a Provider, so no Retrofit is requested when this factory is constructed, only when an
   * Authenticator is requested.
   */
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public OkHttpModule_ProvideRefreshAuthenticatorFactory(OkHttpModule module,
      Provider<Retrofit> retrofitProvider, Provider<AppPreferences> appPreferencesProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public Authenticator get() {
    return provideInstance(module, retrofitProvider, appPreferencesProvider);
  }

  public static Authenticator provideInstance(OkHttpModule module,
      Provider<Retrofit> retrofitProvider, Provider<AppPreferences> appPreferencesProvider) {
    // Retrofit is resolved before AppPreferences because arguments evaluate left to right; the
    // module method runs only after both succeed.
    return proxyProvideRefreshAuthenticator(module, retrofitProvider.get(), appPreferencesProvider.get());
  }

  public static OkHttpModule_ProvideRefreshAuthenticatorFactory create(OkHttpModule module,
      Provider<Retrofit> retrofitProvider, Provider<AppPreferences> appPreferencesProvider) {
    return new OkHttpModule_ProvideRefreshAuthenticatorFactory(module, retrofitProvider, appPreferencesProvider);
  }

  public static Authenticator proxyProvideRefreshAuthenticator(OkHttpModule instance,
      Retrofit retrofit, AppPreferences appPreferences) {
    // Throws NullPointerException with this message on a null result.
    return Preconditions.checkNotNull(instance.provideRefreshAuthenticator(retrofit, appPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
