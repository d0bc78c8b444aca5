/*
 * Builds JobDetailInteractor objects from five dependencies: the JobDetailActivity, an EventBus, a
 * JobDetailStore, a JobDetailErrorPresenter and a UserViewModel. create and the constructor only
 * capture the providers. get() hands them to provideInstance, which calls get() on each in the
 * order listed and passes the results straight to the constructor. Each call produces a new
 * interactor, and the dependencies it receives are whatever the providers return at that moment.
 * newJobDetailInteractor offers the same construction without providers.
 */
package com.dorvodex.android.ng.interactors.jobdetail;

import com.dorvodex.android.ng.events.EventBus;
import com.dorvodex.android.ng.presentation.jobdetail.JobDetailErrorPresenter;
import com.dorvodex.android.ng.stores.jobdetail.JobDetailStore;
import com.dorvodex.android.presentation.jobdetail.JobDetailActivity;
import com.dorvodex.android.presentation.user.UserViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JobDetailInteractor_Factory implements Factory<JobDetailInteractor> {
  /**
   * The activity is fetched through its provider at build time. An interactor built later
   * therefore gets whatever activity the provider returns then, not one captured when this factory
   * was created.
   */
  private final Provider<JobDetailActivity> jobDetailActivityProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<JobDetailStore> jobDetailStoreProvider;

  private final Provider<JobDetailErrorPresenter> jobDetailErrorPresenterProvider;

  private final Provider<UserViewModel> userViewModelProvider;

  public JobDetailInteractor_Factory(Provider<JobDetailActivity> jobDetailActivityProvider,
      Provider<EventBus> eventBusProvider, Provider<JobDetailStore> jobDetailStoreProvider,
      Provider<JobDetailErrorPresenter> jobDetailErrorPresenterProvider,
      Provider<UserViewModel> userViewModelProvider) {
    this.jobDetailActivityProvider = jobDetailActivityProvider;
    this.eventBusProvider = eventBusProvider;
    this.jobDetailStoreProvider = jobDetailStoreProvider;
    this.jobDetailErrorPresenterProvider = jobDetailErrorPresenterProvider;
    this.userViewModelProvider = userViewModelProvider;
  }

  @Override
  public JobDetailInteractor get() {
    // All five provider types differ, so passing them out of order here is a compile error rather
    // than a silent mix-up.
    return provideInstance(jobDetailActivityProvider, eventBusProvider, jobDetailStoreProvider, jobDetailErrorPresenterProvider, userViewModelProvider);
  }

  public static JobDetailInteractor provideInstance(
      Provider<JobDetailActivity> jobDetailActivityProvider, Provider<EventBus> eventBusProvider,
      Provider<JobDetailStore> jobDetailStoreProvider,
      Provider<JobDetailErrorPresenter> jobDetailErrorPresenterProvider,
      Provider<UserViewModel> userViewModelProvider) {
    return new JobDetailInteractor(jobDetailActivityProvider.get(), eventBusProvider.get(), jobDetailStoreProvider.get(), jobDetailErrorPresenterProvider.get(), userViewModelProvider.get());
  }

  public static JobDetailInteractor_Factory create(
      Provider<JobDetailActivity> jobDetailActivityProvider, Provider<EventBus> eventBusProvider,
      Provider<JobDetailStore> jobDetailStoreProvider,
      Provider<JobDetailErrorPresenter> jobDetailErrorPresenterProvider,
      Provider<UserViewModel> userViewModelProvider) {
    return new JobDetailInteractor_Factory(jobDetailActivityProvider, eventBusProvider, jobDetailStoreProvider, jobDetailErrorPresenterProvider, userViewModelProvider);
  }

  public static JobDetailInteractor newJobDetailInteractor(JobDetailActivity jobDetailActivity,
      EventBus eventBus, JobDetailStore jobDetailStore,
      JobDetailErrorPresenter jobDetailErrorPresenter, UserViewModel userViewModel) {
    // Unlike provideInstance, this performs no lookups; the caller supplies the five values and is
    // responsible for their order.
    return new JobDetailInteractor(jobDetailActivity, eventBus, jobDetailStore, jobDetailErrorPresenter, userViewModel);
  }
}
