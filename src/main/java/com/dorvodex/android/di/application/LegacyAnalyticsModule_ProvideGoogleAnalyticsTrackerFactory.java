/*
 * Obtains a Google Analytics Tracker by passing the application from appProvider to
 * LegacyAnalyticsModule.provideGoogleAnalyticsTracker. get() delegates to provideInstance, which
 * resolves the app and calls the proxy, and the proxy rejects a null tracker. Nothing is stored
 * between calls.
 */
package com.dorvodex.android.di.application;

import com.google.android.gms.analytics.Tracker;
import com.dorvodex.android.presentation.JoraApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LegacyAnalyticsModule_ProvideGoogleAnalyticsTrackerFactory implements Factory<Tracker> {
  private final LegacyAnalyticsModule module;

  private final Provider<JoraApp> appProvider;

  public LegacyAnalyticsModule_ProvideGoogleAnalyticsTrackerFactory(LegacyAnalyticsModule module,
      Provider<JoraApp> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public Tracker get() {
    return provideInstance(module, appProvider);
  }

  public static Tracker provideInstance(LegacyAnalyticsModule module,
      Provider<JoraApp> appProvider) {
    // Any exception from appProvider.get() propagates before the module is reached.
    return proxyProvideGoogleAnalyticsTracker(module, appProvider.get());
  }

  public static LegacyAnalyticsModule_ProvideGoogleAnalyticsTrackerFactory create(
      LegacyAnalyticsModule module, Provider<JoraApp> appProvider) {
    return new LegacyAnalyticsModule_ProvideGoogleAnalyticsTrackerFactory(module, appProvider);
  }

  public static Tracker proxyProvideGoogleAnalyticsTracker(LegacyAnalyticsModule instance,
      JoraApp app) {
    // A null tracker from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideGoogleAnalyticsTracker(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
