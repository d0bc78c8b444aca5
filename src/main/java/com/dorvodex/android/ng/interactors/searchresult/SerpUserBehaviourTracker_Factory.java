/*
 * Supplies SerpUserBehaviourTracker instances through Dagger's Factory contract from one event bus
 * provider kept in a final field. Every get resolves the provider through provideInstance and
 * constructs a fresh tracker.
 */
package com.dorvodex.android.ng.interactors.searchresult;

import com.dorvodex.android.ng.events.EventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SerpUserBehaviourTracker_Factory implements Factory<SerpUserBehaviourTracker> {
  private final Provider<EventBus> eventBusProvider;

  public SerpUserBehaviourTracker_Factory(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public SerpUserBehaviourTracker get() {
    return provideInstance(eventBusProvider);
  }

  public static SerpUserBehaviourTracker provideInstance(Provider<EventBus> eventBusProvider) {
    // The tracker is built around the event bus the provider returns on this call. Repeated calls
    // share a bus only if the provider returns the same one.
    return new SerpUserBehaviourTracker(eventBusProvider.get());
  }

  public static SerpUserBehaviourTracker_Factory create(Provider<EventBus> eventBusProvider) {
    return new SerpUserBehaviourTracker_Factory(eventBusProvider);
  }

  public static SerpUserBehaviourTracker newSerpUserBehaviourTracker(EventBus eventBus) {
    return new SerpUserBehaviourTracker(eventBus);
  }
}
