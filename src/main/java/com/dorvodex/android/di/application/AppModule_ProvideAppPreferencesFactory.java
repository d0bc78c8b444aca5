/*
 * Supplies AppPreferences by passing the application from appProvider into
 * AppModule.provideAppPreferences. get() and the static provideInstance take the same path:
 * resolve the app, call the module through the proxy, then reject a null result. No instance is
 * kept, so every get() resolves the app and calls the module again.
 */
package com.dorvodex.android.di.application;

import com.dorvodex.android.presentation.AppPreferences;
import com.dorvodex.android.presentation.JoraApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAppPreferencesFactory implements Factory<AppPreferences> {
  private final AppModule module;

  private final Provider<JoraApp> appProvider;

  /**
   * Stores both arguments without checking them, so a null module or provider only fails later,
   * inside get().
   */
  public AppModule_ProvideAppPreferencesFactory(AppModule module, Provider<JoraApp> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public AppPreferences get() {
    return provideInstance(module, appProvider);
  }

  public static AppPreferences provideInstance(AppModule module, Provider<JoraApp> appProvider) {
    return proxyProvideAppPreferences(module, appProvider.get());
  }

  public static AppModule_ProvideAppPreferencesFactory create(AppModule module,
      Provider<JoraApp> appProvider) {
    return new AppModule_ProvideAppPreferencesFactory(module, appProvider);
  }

  public static AppPreferences proxyProvideAppPreferences(AppModule instance, JoraApp app) {
    // A null from the module throws NullPointerException with this message, so a null never
    // reaches the injection site.
    return Preconditions.checkNotNull(instance.provideAppPreferences(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
