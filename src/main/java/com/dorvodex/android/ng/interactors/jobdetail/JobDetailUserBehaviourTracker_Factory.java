/*
 * Provides JobDetailUserBehaviourTracker objects whose only dependency is an EventBus. get()
 * passes the stored provider to provideInstance, which fetches one bus and builds a new tracker
 * per call. newJobDetailUserBehaviourTracker takes the bus directly.
 */
package com.dorvodex.android.ng.interactors.jobdetail;

import com.dorvodex.android.ng.events.EventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JobDetailUserBehaviourTracker_Factory implements Factory<JobDetailUserBehaviourTracker> {
  private final Provider<EventBus> eventBusProvider;

  public JobDetailUserBehaviourTracker_Factory(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public JobDetailUserBehaviourTracker get() {
    return provideInstance(eventBusProvider);
  }

  public static JobDetailUserBehaviourTracker provideInstance(
      Provider<EventBus> eventBusProvider) {
    // One provider lookup per tracker; if the provider returns the same bus each time, all
    // trackers share it.
    return new JobDetailUserBehaviourTracker(eventBusProvider.get());
  }

  public static JobDetailUserBehaviourTracker_Factory create(
      Provider<EventBus> eventBusProvider) {
    return new JobDetailUserBehaviourTracker_Factory(eventBusProvider);
  }

  public static JobDetailUserBehaviourTracker newJobDetailUserBehaviourTracker(
      EventBus eventBus) {
    return new JobDetailUserBehaviourTracker(eventBus);
  }
}
