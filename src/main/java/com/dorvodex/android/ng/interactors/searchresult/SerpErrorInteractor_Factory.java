/*
 * Supplies SerpErrorInteractor instances through Dagger's Factory contract. Its only dependency is
 * an event bus provider, stored once and resolved anew by each get.
 */
package com.dorvodex.android.ng.interactors.searchresult;

import com.dorvodex.android.ng.events.EventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SerpErrorInteractor_Factory implements Factory<SerpErrorInteractor> {
  private final Provider<EventBus> eventBusProvider;

  public SerpErrorInteractor_Factory(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public SerpErrorInteractor get() {
    return provideInstance(eventBusProvider);
  }

  public static SerpErrorInteractor provideInstance(Provider<EventBus> eventBusProvider) {
    // Each call constructs a new interactor; any sharing between interactors comes only from the
    // event bus instance the provider returns.
    return new SerpErrorInteractor(eventBusProvider.get());
  }

  public static SerpErrorInteractor_Factory create(Provider<EventBus> eventBusProvider) {
    return new SerpErrorInteractor_Factory(eventBusProvider);
  }

  public static SerpErrorInteractor newSerpErrorInteractor(EventBus eventBus) {
    return new SerpErrorInteractor(eventBus);
  }
}
