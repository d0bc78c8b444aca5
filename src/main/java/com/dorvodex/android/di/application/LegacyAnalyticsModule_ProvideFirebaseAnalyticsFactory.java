/*
 * Obtains FirebaseAnalytics by handing the application from appProvider to
 * LegacyAnalyticsModule.provideFirebaseAnalytics. The call runs from get() through provideInstance
 * to the proxy, which rejects a null result. Nothing is held between calls, so every get()
 * resolves the app and calls the module again.
 */
package com.dorvodex.android.di.application;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dorvodex.android.presentation.JoraApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LegacyAnalyticsModule_ProvideFirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final LegacyAnalyticsModule module;

  private final Provider<JoraApp> appProvider;

  public LegacyAnalyticsModule_ProvideFirebaseAnalyticsFactory(LegacyAnalyticsModule module,
      Provider<JoraApp> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    return provideInstance(module, appProvider);
  }

  public static FirebaseAnalytics provideInstance(LegacyAnalyticsModule module,
      Provider<JoraApp> appProvider) {
    // The app is resolved on each call, before the module runs.
    return proxyProvideFirebaseAnalytics(module, appProvider.get());
  }

  public static LegacyAnalyticsModule_ProvideFirebaseAnalyticsFactory create(
      LegacyAnalyticsModule module, Provider<JoraApp> appProvider) {
    return new LegacyAnalyticsModule_ProvideFirebaseAnalyticsFactory(module, appProvider);
  }

  public static FirebaseAnalytics proxyProvideFirebaseAnalytics(LegacyAnalyticsModule instance,
      JoraApp app) {
    // Throws NullPointerException with this message if the module returns null, instead of
    // injecting it.
    return Preconditions.checkNotNull(instance.provideFirebaseAnalytics(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
