/*
 * Produces SolJobDetailInteractor objects for Dagger from an EventBus provider and a
 * JobDetailStore provider. The instance method get() and the static provideInstance share one
 * construction path, while create only stores the providers, so nothing is resolved until get()
 * runs.
 */
package com.dorvodex.android.ng.interactors.sol;

import com.dorvodex.android.ng.events.EventBus;
import com.dorvodex.android.ng.stores.jobdetail.JobDetailStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SolJobDetailInteractor_Factory implements Factory<SolJobDetailInteractor> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<JobDetailStore> jobDetailStoreProvider;

  public SolJobDetailInteractor_Factory(Provider<EventBus> eventBusProvider,
      Provider<JobDetailStore> jobDetailStoreProvider) {
    this.eventBusProvider = eventBusProvider;
    this.jobDetailStoreProvider = jobDetailStoreProvider;
  }

  @Override
  public SolJobDetailInteractor get() {
    return provideInstance(eventBusProvider, jobDetailStoreProvider);
  }

  public static SolJobDetailInteractor provideInstance(Provider<EventBus> eventBusProvider,
      Provider<JobDetailStore> jobDetailStoreProvider) {
    // The bus is fetched before the store, which matches the constructor's argument order. If
    // either provider throws, construction stops and no interactor is returned.
    return new SolJobDetailInteractor(eventBusProvider.get(), jobDetailStoreProvider.get());
  }

  public static SolJobDetailInteractor_Factory create(Provider<EventBus> eventBusProvider,
      Provider<JobDetailStore> jobDetailStoreProvider) {
    return new SolJobDetailInteractor_Factory(eventBusProvider, jobDetailStoreProvider);
  }

  public static SolJobDetailInteractor newSolJobDetailInteractor(EventBus eventBus,
      JobDetailStore jobDetailStore) {
    return new SolJobDetailInteractor(eventBus, jobDetailStore);
  }
}
