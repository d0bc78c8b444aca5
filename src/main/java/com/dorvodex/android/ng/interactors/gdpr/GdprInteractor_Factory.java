/*
 * Supplies GdprInteractor objects built from an EventBus, AppPreferences and a GdprPresenter. The
 * constructor and create keep the three providers without calling them. get() delegates to
 * provideInstance, which takes one value per provider and constructs a fresh interactor on each
 * call. newGdprInteractor does the same construction for callers that already hold the values.
 */
package com.dorvodex.android.ng.interactors.gdpr;

import com.dorvodex.android.ng.events.EventBus;
import com.dorvodex.android.ng.presentation.gdpr.GdprPresenter;
import com.dorvodex.android.presentation.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GdprInteractor_Factory implements Factory<GdprInteractor> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<AppPreferences> preferencesProvider;

  /**
   * The presenter arrives through a Provider like the other two, so it is fetched when an
   * interactor is built, not when this factory is made.
   */
  private final Provider<GdprPresenter> gdprPresenterProvider;

  public GdprInteractor_Factory(Provider<EventBus> eventBusProvider,
      Provider<AppPreferences> preferencesProvider, Provider<GdprPresenter> gdprPresenterProvider) {
    this.eventBusProvider = eventBusProvider;
    this.preferencesProvider = preferencesProvider;
    this.gdprPresenterProvider = gdprPresenterProvider;
  }

  @Override
  public GdprInteractor get() {
    return provideInstance(eventBusProvider, preferencesProvider, gdprPresenterProvider);
  }

  public static GdprInteractor provideInstance(Provider<EventBus> eventBusProvider,
      Provider<AppPreferences> preferencesProvider, Provider<GdprPresenter> gdprPresenterProvider) {
    // Whether two interactors share a bus, preferences or presenter depends only on what the
    // providers hand back; this line always creates a new GdprInteractor.
    return new GdprInteractor(eventBusProvider.get(), preferencesProvider.get(), gdprPresenterProvider.get());
  }

  public static GdprInteractor_Factory create(Provider<EventBus> eventBusProvider,
      Provider<AppPreferences> preferencesProvider, Provider<GdprPresenter> gdprPresenterProvider) {
    return new GdprInteractor_Factory(eventBusProvider, preferencesProvider, gdprPresenterProvider);
  }

  public static GdprInteractor newGdprInteractor(EventBus eventBus, AppPreferences preferences,
      GdprPresenter gdprPresenter) {
    return new GdprInteractor(eventBus, preferences, gdprPresenter);
  }
}
