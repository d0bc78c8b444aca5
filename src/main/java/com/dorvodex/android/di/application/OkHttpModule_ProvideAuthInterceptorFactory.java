/*
 * Produces the okhttp3 Interceptor that OkHttpModule.provideAuthInterceptor builds from an
 * AppPreferences instance. get() resolves the preferences from their provider and passes them to
 * the module, failing with NullPointerException if the module returns null.
 */
package com.dorvodex.android.di.application;

import com.dorvodex.android.presentation.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class OkHttpModule_ProvideAuthInterceptorFactory implements Factory<Interceptor> {
  private final OkHttpModule module;

  private final Provider<AppPreferences> appPreferencesProvider;

  public OkHttpModule_ProvideAuthInterceptorFactory(OkHttpModule module,
      Provider<AppPreferences> appPreferencesProvider) {
    this.module = module;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public Interceptor get() {
    return provideInstance(module, appPreferencesProvider);
  }

  public static Interceptor provideInstance(OkHttpModule module,
      Provider<AppPreferences> appPreferencesProvider) {
    // Preferences are fetched each time get() runs, so each new interceptor receives whatever
    // instance appPreferencesProvider returns at that moment.
    return proxyProvideAuthInterceptor(module, appPreferencesProvider.get());
  }

  public static OkHttpModule_ProvideAuthInterceptorFactory create(OkHttpModule module,
      Provider<AppPreferences> appPreferencesProvider) {
    return new OkHttpModule_ProvideAuthInterceptorFactory(module, appPreferencesProvider);
  }

  public static Interceptor proxyProvideAuthInterceptor(OkHttpModule instance,
      AppPreferences appPreferences) {
    // Null from the module surfaces here as NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideAuthInterceptor(appPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
