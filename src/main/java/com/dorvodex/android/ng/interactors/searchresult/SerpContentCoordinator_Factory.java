/*
 * Supplies SerpContentCoordinator instances through Dagger's Factory contract from a single event
 * bus provider. get resolves that provider on every call before building a new coordinator.
 */
package com.dorvodex.android.ng.interactors.searchresult;

import com.dorvodex.android.ng.events.EventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SerpContentCoordinator_Factory implements Factory<SerpContentCoordinator> {
  private final Provider<EventBus> eventBusProvider;

  public SerpContentCoordinator_Factory(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public SerpContentCoordinator get() {
    return provideInstance(eventBusProvider);
  }

  public static SerpContentCoordinator provideInstance(Provider<EventBus> eventBusProvider) {
    // Makes one provider lookup per call, so the coordinator receives whatever event bus instance
    // the provider returns at that moment.
    return new SerpContentCoordinator(eventBusProvider.get());
  }

  public static SerpContentCoordinator_Factory create(Provider<EventBus> eventBusProvider) {
    return new SerpContentCoordinator_Factory(eventBusProvider);
  }

  public static SerpContentCoordinator newSerpContentCoordinator(EventBus eventBus) {
    return new SerpContentCoordinator(eventBus);
  }
}
