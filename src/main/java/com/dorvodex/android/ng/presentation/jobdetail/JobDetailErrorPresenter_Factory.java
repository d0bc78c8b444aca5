/*
 * Supplies JobDetailErrorPresenter objects to Dagger from providers of an AppCompatActivity, a
 * JobDetailStore and an EventBus. get() and the static provideInstance share one construction path
 * that resolves all three providers on every call. create stores providers without resolving them,
 * and newJobDetailErrorPresenter constructs from ready values.
 */
package com.dorvodex.android.ng.presentation.jobdetail;

import androidx.appcompat.app.AppCompatActivity;

import com.dorvodex.android.ng.events.EventBus;
import com.dorvodex.android.ng.stores.jobdetail.JobDetailStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JobDetailErrorPresenter_Factory implements Factory<JobDetailErrorPresenter> {
  private final Provider<AppCompatActivity> appCompatActivityProvider;

  private final Provider<JobDetailStore> jobDetailStoreProvider;

  private final Provider<EventBus> eventBusProvider;

  public JobDetailErrorPresenter_Factory(Provider<AppCompatActivity> appCompatActivityProvider,
      Provider<JobDetailStore> jobDetailStoreProvider, Provider<EventBus> eventBusProvider) {
    this.appCompatActivityProvider = appCompatActivityProvider;
    this.jobDetailStoreProvider = jobDetailStoreProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public JobDetailErrorPresenter get() {
    return provideInstance(appCompatActivityProvider, jobDetailStoreProvider, eventBusProvider);
  }

  public static JobDetailErrorPresenter provideInstance(
      Provider<AppCompatActivity> appCompatActivityProvider,
      Provider<JobDetailStore> jobDetailStoreProvider, Provider<EventBus> eventBusProvider) {
    // Resolution order is activity, store, bus, which is also the constructor order. The event bus
    // comes last here, whereas the interactor factories pass it first, so the parameter lists are
    // not interchangeable.
    return new JobDetailErrorPresenter(appCompatActivityProvider.get(), jobDetailStoreProvider.get(),
        eventBusProvider.get());
  }

  public static JobDetailErrorPresenter_Factory create(
      Provider<AppCompatActivity> appCompatActivityProvider,
      Provider<JobDetailStore> jobDetailStoreProvider, Provider<EventBus> eventBusProvider) {
    return new JobDetailErrorPresenter_Factory(appCompatActivityProvider, jobDetailStoreProvider, eventBusProvider);
  }

  /**
   * Callers pass activity, store and bus in constructor order. No provider is involved, so the
   * caller decides where each value comes from.
   */
  public static JobDetailErrorPresenter newJobDetailErrorPresenter(AppCompatActivity activity,
      JobDetailStore jobDetailStore, EventBus eventBus) {
    return new JobDetailErrorPresenter(activity, jobDetailStore, eventBus);
  }
}
