/*
 * Builds the OkHttpClient by resolving a JoraApp, an Authenticator and a map of Interceptors keyed
 * by Integer, then handing all three to OkHttpModule.provideOkHttp. get() forwards to
 * provideInstance, which does the resolving, and the proxy method invokes the module and rejects a
 * null client.
 */
package com.dorvodex.android.di.application;

import com.dorvodex.android.presentation.JoraApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.Authenticator;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class OkHttpModule_ProvideOkHttpFactory implements Factory<OkHttpClient> {
  private final OkHttpModule module;

  private final Provider<JoraApp> joraAppProvider;

  private final Provider<Authenticator> authenticatorProvider;

  /**
   * A Provider of the whole map, not of each Interceptor; the map is obtained in one call when the
   * client is built.
   */
  private final Provider<Map<Integer, Interceptor>> interceptorMapProvider;

  public OkHttpModule_ProvideOkHttpFactory(OkHttpModule module, Provider<JoraApp> joraAppProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<Map<Integer, Interceptor>> interceptorMapProvider) {
    this.module = module;
    this.joraAppProvider = joraAppProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.interceptorMapProvider = interceptorMapProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module, joraAppProvider, authenticatorProvider, interceptorMapProvider);
  }

  public static OkHttpClient provideInstance(OkHttpModule module,
      Provider<JoraApp> joraAppProvider, Provider<Authenticator> authenticatorProvider,
      Provider<Map<Integer, Interceptor>> interceptorMapProvider) {
    // Arguments resolve left to right: JoraApp, then the Authenticator, then the interceptor map;
    // a throwing provider halts the rest and no client is built.
    return proxyProvideOkHttp(module, joraAppProvider.get(), authenticatorProvider.get(), interceptorMapProvider.get());
  }

  public static OkHttpModule_ProvideOkHttpFactory create(OkHttpModule module,
      Provider<JoraApp> joraAppProvider, Provider<Authenticator> authenticatorProvider,
      Provider<Map<Integer, Interceptor>> interceptorMapProvider) {
    return new OkHttpModule_ProvideOkHttpFactory(module, joraAppProvider, authenticatorProvider, interceptorMapProvider);
  }

  public static OkHttpClient proxyProvideOkHttp(OkHttpModule instance, JoraApp joraApp,
      Authenticator authenticator, Map<Integer, Interceptor> interceptorMap) {
    // Null from provideOkHttp raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideOkHttp(joraApp, authenticator, interceptorMap), "Cannot return null from a non-@Nullable @Provides method");
  }
}
