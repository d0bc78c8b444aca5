/*
 * Builds GdprPresenter objects for Dagger from providers of a GdprFragment, an EventBus and
 * AppPreferences. get() delegates to the static provideInstance, which resolves all three
 * providers on each call. create merely holds the providers, and newGdprPresenter builds from
 * values the caller already has.
 */
package com.dorvodex.android.ng.presentation.gdpr;

import com.dorvodex.android.ng.events.EventBus;
import com.dorvodex.android.presentation.AppPreferences;
import com.dorvodex.android.presentation.gdpr.GdprFragment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GdprPresenter_Factory implements Factory<GdprPresenter> {
  private final Provider<GdprFragment> gdprFragmentProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public GdprPresenter_Factory(Provider<GdprFragment> gdprFragmentProvider,
      Provider<EventBus> eventBusProvider, Provider<AppPreferences> appPreferencesProvider) {
    this.gdprFragmentProvider = gdprFragmentProvider;
    this.eventBusProvider = eventBusProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public GdprPresenter get() {
    return provideInstance(gdprFragmentProvider, eventBusProvider, appPreferencesProvider);
  }

  public static GdprPresenter provideInstance(Provider<GdprFragment> gdprFragmentProvider,
      Provider<EventBus> eventBusProvider, Provider<AppPreferences> appPreferencesProvider) {
    // Providers are resolved left to right (fragment, then bus, then preferences), matching the
    // constructor. If one throws, the later ones are never called and no presenter is created.
    return new GdprPresenter(gdprFragmentProvider.get(), eventBusProvider.get(),
        appPreferencesProvider.get());
  }

  public static GdprPresenter_Factory create(Provider<GdprFragment> gdprFragmentProvider,
      Provider<EventBus> eventBusProvider, Provider<AppPreferences> appPreferencesProvider) {
    return new GdprPresenter_Factory(gdprFragmentProvider, eventBusProvider, appPreferencesProvider);
  }

  /**
   * Argument order must stay fragment, event bus, preferences, because the values are passed
   * straight to the constructor.
   */
  public static GdprPresenter newGdprPresenter(GdprFragment gdprFragment, EventBus eventBus,
      AppPreferences appPreferences) {
    return new GdprPresenter(gdprFragment, eventBus, appPreferences);
  }
}
