/*
 * Supplies JobDetailStoreManager objects wired to six dependencies: AppPreferences, a
 * JobDetailRepository, three stores (job detail, job search and ObroNixStore) and an EventBus. The
 * factory keeps the six providers, and each get() routes through provideInstance to build a new
 * manager from freshly requested values. create is the static way to make the factory, and
 * newJobDetailStoreManager builds a manager from values the caller already has. The JobSearchStore
 * and ObroNixStore types also feed JobSearchStoreManualManager_Factory, so both managers work on
 * the same stores whenever their providers return the same objects.
 */
package com.dorvodex.android.ng.interactors.jobdetail;

import com.dorvodex.android.ng.events.EventBus;
import com.dorvodex.android.ng.stores.dashboard.ObroNixStore;
import com.dorvodex.android.ng.stores.jobdetail.JobDetailStore;
import com.dorvodex.android.ng.stores.searchresult.JobSearchStore;
import com.dorvodex.android.presentation.AppPreferences;
import com.dorvodex.android.repository.jobdetails.JobDetailRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JobDetailStoreManager_Factory implements Factory<JobDetailStoreManager> {
  /**
   * The six providers are stored in constructor order, and none is called until a manager is
   * requested.
   */
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<JobDetailRepository> jobDetailRepositoryProvider;

  private final Provider<JobDetailStore> jobDetailStoreProvider;

  private final Provider<JobSearchStore> jobSearchStoreProvider;

  private final Provider<ObroNixStore> obroNixStoreProvider;

  private final Provider<EventBus> eventBusProvider;

  public JobDetailStoreManager_Factory(Provider<AppPreferences> appPreferencesProvider,
      Provider<JobDetailRepository> jobDetailRepositoryProvider,
      Provider<JobDetailStore> jobDetailStoreProvider,
      Provider<JobSearchStore> jobSearchStoreProvider,
      Provider<ObroNixStore> obroNixStoreProvider, Provider<EventBus> eventBusProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.jobDetailRepositoryProvider = jobDetailRepositoryProvider;
    this.jobDetailStoreProvider = jobDetailStoreProvider;
    this.jobSearchStoreProvider = jobSearchStoreProvider;
    this.obroNixStoreProvider = obroNixStoreProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public JobDetailStoreManager get() {
    // Each call resolves all six providers again; nothing from an earlier call is cached here.
    return provideInstance(appPreferencesProvider, jobDetailRepositoryProvider, jobDetailStoreProvider, jobSearchStoreProvider, obroNixStoreProvider, eventBusProvider);
  }

  /**
   * Providers are resolved strictly in parameter order. If one throws, the ones after it are never
   * asked and no manager is built. JobDetailStore, JobSearchStore and ObroNixStore are distinct
   * types, so mixing up their positions is caught at compile time.
   */
  public static JobDetailStoreManager provideInstance(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<JobDetailRepository> jobDetailRepositoryProvider,
      Provider<JobDetailStore> jobDetailStoreProvider,
      Provider<JobSearchStore> jobSearchStoreProvider,
      Provider<ObroNixStore> obroNixStoreProvider, Provider<EventBus> eventBusProvider) {
    return new JobDetailStoreManager(appPreferencesProvider.get(), jobDetailRepositoryProvider.get(), jobDetailStoreProvider.get(), jobSearchStoreProvider.get(), obroNixStoreProvider.get(), eventBusProvider.get());
  }

  public static JobDetailStoreManager_Factory create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<JobDetailRepository> jobDetailRepositoryProvider,
      Provider<JobDetailStore> jobDetailStoreProvider,
      Provider<JobSearchStore> jobSearchStoreProvider,
      Provider<ObroNixStore> obroNixStoreProvider, Provider<EventBus> eventBusProvider) {
    // Only wraps the providers, so a provider that would fail surfaces on the first get(), not
    // here.
    return new JobDetailStoreManager_Factory(appPreferencesProvider, jobDetailRepositoryProvider, jobDetailStoreProvider, jobSearchStoreProvider, obroNixStoreProvider, eventBusProvider);
  }

  public static JobDetailStoreManager newJobDetailStoreManager(AppPreferences appPreferences,
      JobDetailRepository jobDetailRepository, JobDetailStore jobDetailStore,
      JobSearchStore jobSearchStore, ObroNixStore obroNixStore, EventBus eventBus) {
    // Takes resolved values, so the provider order rules of provideInstance do not apply; only the
    // caller's argument order matters.
    return new JobDetailStoreManager(appPreferences, jobDetailRepository, jobDetailStore, jobSearchStore, obroNixStore, eventBus);
  }
}
