/*
 * Creates JobSearchStoreManualManager objects that receive a JobSearchStore, an ObroNixStore and
 * an EventBus. create stores the providers and get() forwards them to provideInstance.
 * provideInstance resolves each provider once, in parameter order, before calling the constructor,
 * so each get() gives a separate manager. newJobSearchStoreManualManager builds one from values
 * already in hand.
 */
package com.dorvodex.android.ng.interactors.glue;

import com.dorvodex.android.ng.events.EventBus;
import com.dorvodex.android.ng.stores.dashboard.ObroNixStore;
import com.dorvodex.android.ng.stores.searchresult.JobSearchStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JobSearchStoreManualManager_Factory implements Factory<JobSearchStoreManualManager> {
  /**
   * The two store providers have distinct types, so swapping them in create or the constructor
   * fails to compile.
   */
  private final Provider<JobSearchStore> jobSearchStoreProvider;

  private final Provider<ObroNixStore> obroNixStoreProvider;

  private final Provider<EventBus> eventBusProvider;

  public JobSearchStoreManualManager_Factory(Provider<JobSearchStore> jobSearchStoreProvider,
      Provider<ObroNixStore> obroNixStoreProvider, Provider<EventBus> eventBusProvider) {
    this.jobSearchStoreProvider = jobSearchStoreProvider;
    this.obroNixStoreProvider = obroNixStoreProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public JobSearchStoreManualManager get() {
    return provideInstance(jobSearchStoreProvider, obroNixStoreProvider, eventBusProvider);
  }

  public static JobSearchStoreManualManager provideInstance(
      Provider<JobSearchStore> jobSearchStoreProvider,
      Provider<ObroNixStore> obroNixStoreProvider, Provider<EventBus> eventBusProvider) {
    // Both stores are fetched before the bus. If either store provider throws, the bus provider is
    // never called and no manager is created.
    return new JobSearchStoreManualManager(jobSearchStoreProvider.get(), obroNixStoreProvider.get(), eventBusProvider.get());
  }

  public static JobSearchStoreManualManager_Factory create(
      Provider<JobSearchStore> jobSearchStoreProvider,
      Provider<ObroNixStore> obroNixStoreProvider, Provider<EventBus> eventBusProvider) {
    return new JobSearchStoreManualManager_Factory(jobSearchStoreProvider, obroNixStoreProvider, eventBusProvider);
  }

  public static JobSearchStoreManualManager newJobSearchStoreManualManager(
      JobSearchStore jobSearchStore, ObroNixStore obroNixStore, EventBus eventBus) {
    return new JobSearchStoreManualManager(jobSearchStore, obroNixStore, eventBus);
  }
}
