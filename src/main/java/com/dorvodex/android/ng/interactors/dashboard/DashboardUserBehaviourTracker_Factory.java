/*
 * Builds a DashboardUserBehaviourTracker around an EventBus. get() goes through provideInstance,
 * which reads the bus provider and calls the tracker constructor. newDashboardUserBehaviourTracker
 * does the same with a bus passed in directly.
 */
package com.dorvodex.android.ng.interactors.dashboard;

import com.dorvodex.android.ng.events.EventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DashboardUserBehaviourTracker_Factory implements Factory<DashboardUserBehaviourTracker> {
  private final Provider<EventBus> busProvider;

  public DashboardUserBehaviourTracker_Factory(Provider<EventBus> busProvider) {
    this.busProvider = busProvider;
  }

  @Override
  public DashboardUserBehaviourTracker get() {
    return provideInstance(busProvider);
  }

  public static DashboardUserBehaviourTracker provideInstance(Provider<EventBus> busProvider) {
    // Each call creates a new tracker, because this factory keeps no instance between calls.
    return new DashboardUserBehaviourTracker(busProvider.get());
  }

  public static DashboardUserBehaviourTracker_Factory create(Provider<EventBus> busProvider) {
    return new DashboardUserBehaviourTracker_Factory(busProvider);
  }

  public static DashboardUserBehaviourTracker newDashboardUserBehaviourTracker(EventBus bus) {
    return new DashboardUserBehaviourTracker(bus);
  }
}
