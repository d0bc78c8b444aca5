/*
 * Supplies the Interceptor that OkHttpModule.provideChuckInterceptor creates from the JoraApp held
 * by joraAppProvider. The provider is resolved only inside get() and provideInstance, and the
 * module's result is rejected if null.
 */
package com.dorvodex.android.di.application;

import com.dorvodex.android.presentation.JoraApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class OkHttpModule_ProvideChuckInterceptorFactory implements Factory<Interceptor> {
  private final OkHttpModule module;

  private final Provider<JoraApp> joraAppProvider;

  public OkHttpModule_ProvideChuckInterceptorFactory(OkHttpModule module,
      Provider<JoraApp> joraAppProvider) {
    this.module = module;
    this.joraAppProvider = joraAppProvider;
  }

  @Override
  public Interceptor get() {
    return provideInstance(module, joraAppProvider);
  }

  public static Interceptor provideInstance(OkHttpModule module,
      Provider<JoraApp> joraAppProvider) {
    // Each call obtains the JoraApp afresh from its provider before the module is invoked.
    return proxyProvideChuckInterceptor(module, joraAppProvider.get());
  }

  public static OkHttpModule_ProvideChuckInterceptorFactory create(OkHttpModule module,
      Provider<JoraApp> joraAppProvider) {
    return new OkHttpModule_ProvideChuckInterceptorFactory(module, joraAppProvider);
  }

  public static Interceptor proxyProvideChuckInterceptor(OkHttpModule instance, JoraApp joraApp) {
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideChuckInterceptor(joraApp), "Cannot return null from a non-@Nullable @Provides method");
  }
}
