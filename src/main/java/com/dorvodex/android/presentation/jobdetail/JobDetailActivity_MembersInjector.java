/*
 * Fills the ten dependency fields of a JobDetailActivity from Dagger Provider objects. The
 * constructor or create keeps one Provider per field, and nothing is built at that point.
 * injectMembers then calls get on each provider in a fixed order and hands each result to the
 * matching static inject method, which writes it straight into the activity's field. These writes
 * reach the fields directly from the same package, so the fields cannot be private, and renaming
 * one means changing the method that writes it.
 */
package com.dorvodex.android.presentation.jobdetail;

import androidx.fragment.app.Fragment;

import com.dorvodex.android.ng.events.EventBus;
import com.dorvodex.android.ng.interactors.jobdetail.JobDetailInteractor;
import com.dorvodex.android.ng.interactors.jobdetail.JobDetailStoreManager;
import com.dorvodex.android.ng.interactors.jobdetail.JobDetailUserBehaviourTracker;
import com.dorvodex.android.ng.interactors.sol.SolJobDetailInteractor;
import com.dorvodex.android.ng.lifecycle.LifecycleManager;
import com.dorvodex.android.ng.stores.jobdetail.JobDetailStore;
import com.dorvodex.android.presentation.AppPreferences;
import com.dorvodex.android.presentation.user.UserViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class JobDetailActivity_MembersInjector implements MembersInjector<JobDetailActivity> {
  /**
   * Supplies the dagger.android injector for Fragment instances; it is the first value fetched and
   * set in injectMembers, before any other provider is asked.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>>
      fragmentDispatchingAndroidInjectorProvider;

  private final Provider<JobDetailStore> jobDetailStoreProvider;

  private final Provider<JobDetailInteractor> jobDetailInteractorProvider;

  private final Provider<JobDetailStoreManager> jobDetailStoreManagerProvider;

  private final Provider<JobDetailUserBehaviourTracker> jobDetailUserBehaviourTrackerProvider;

  private final Provider<SolJobDetailInteractor> solJobDetailInteractorProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<LifecycleManager> lifecycleManagerProvider;

  private final Provider<UserViewModel> userViewModelProvider;

  /**
   * Only stores the ten providers and calls none of them, so no dependency is created until
   * injectMembers runs; no argument is checked for null, and a null provider fails only later, at
   * its get call.
   */
  public JobDetailActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<JobDetailStore> jobDetailStoreProvider,
      Provider<JobDetailInteractor> jobDetailInteractorProvider,
      Provider<JobDetailStoreManager> jobDetailStoreManagerProvider,
      Provider<JobDetailUserBehaviourTracker> jobDetailUserBehaviourTrackerProvider,
      Provider<SolJobDetailInteractor> solJobDetailInteractorProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<EventBus> eventBusProvider,
      Provider<LifecycleManager> lifecycleManagerProvider,
      Provider<UserViewModel> userViewModelProvider) {
    this.fragmentDispatchingAndroidInjectorProvider = fragmentDispatchingAndroidInjectorProvider;
    this.jobDetailStoreProvider = jobDetailStoreProvider;
    this.jobDetailInteractorProvider = jobDetailInteractorProvider;
    this.jobDetailStoreManagerProvider = jobDetailStoreManagerProvider;
    this.jobDetailUserBehaviourTrackerProvider = jobDetailUserBehaviourTrackerProvider;
    this.solJobDetailInteractorProvider = solJobDetailInteractorProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.eventBusProvider = eventBusProvider;
    this.lifecycleManagerProvider = lifecycleManagerProvider;
    this.userViewModelProvider = userViewModelProvider;
  }

  /**
   * Returns a new injector on every call with the same parameter order as the constructor; no
   * injector is cached or shared between calls.
   */
  public static MembersInjector<JobDetailActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<JobDetailStore> jobDetailStoreProvider,
      Provider<JobDetailInteractor> jobDetailInteractorProvider,
      Provider<JobDetailStoreManager> jobDetailStoreManagerProvider,
      Provider<JobDetailUserBehaviourTracker> jobDetailUserBehaviourTrackerProvider,
      Provider<SolJobDetailInteractor> solJobDetailInteractorProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<EventBus> eventBusProvider,
      Provider<LifecycleManager> lifecycleManagerProvider,
      Provider<UserViewModel> userViewModelProvider) {
    return new JobDetailActivity_MembersInjector(fragmentDispatchingAndroidInjectorProvider, jobDetailStoreProvider, jobDetailInteractorProvider, jobDetailStoreManagerProvider, jobDetailUserBehaviourTrackerProvider, solJobDetailInteractorProvider, appPreferencesProvider, eventBusProvider, lifecycleManagerProvider, userViewModelProvider);
  }

  /**
   * Asks each provider exactly once per call, in field order, and assigns the result before asking
   * the next one. If a get call throws, the fields already written keep their new values and the
   * rest keep their old ones. A null instance throws NullPointerException at the first assignment,
   * after the first provider has already been queried. Calling this twice on one activity asks
   * every provider again and overwrites all ten fields.
   */
  @Override
  public void injectMembers(JobDetailActivity instance) {
    injectFragmentDispatchingAndroidInjector(instance, fragmentDispatchingAndroidInjectorProvider.get());
    injectJobDetailStore(instance, jobDetailStoreProvider.get());
    injectJobDetailInteractor(instance, jobDetailInteractorProvider.get());
    injectJobDetailStoreManager(instance, jobDetailStoreManagerProvider.get());
    injectJobDetailUserBehaviourTracker(instance, jobDetailUserBehaviourTrackerProvider.get());
    injectSolJobDetailInteractor(instance, solJobDetailInteractorProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectLifecycleManager(instance, lifecycleManagerProvider.get());
    injectUserViewModel(instance, userViewModelProvider.get());
  }

  /**
   * Static setters like this one let a caller place a single value without going through a
   * provider; the value is stored as given, null included, and replaces whatever the field held
   * before.
   */
  public static void injectFragmentDispatchingAndroidInjector(
      JobDetailActivity instance,
      DispatchingAndroidInjector<Fragment> fragmentDispatchingAndroidInjector) {
    instance.fragmentDispatchingAndroidInjector = fragmentDispatchingAndroidInjector;
  }

  public static void injectJobDetailStore(JobDetailActivity instance,
      JobDetailStore jobDetailStore) {
    instance.jobDetailStore = jobDetailStore;
  }

  public static void injectJobDetailInteractor(JobDetailActivity instance,
      JobDetailInteractor jobDetailInteractor) {
    instance.jobDetailInteractor = jobDetailInteractor;
  }

  public static void injectJobDetailStoreManager(JobDetailActivity instance,
      JobDetailStoreManager jobDetailStoreManager) {
    instance.jobDetailStoreManager = jobDetailStoreManager;
  }

  public static void injectJobDetailUserBehaviourTracker(JobDetailActivity instance,
      JobDetailUserBehaviourTracker jobDetailUserBehaviourTracker) {
    instance.jobDetailUserBehaviourTracker = jobDetailUserBehaviourTracker;
  }

  public static void injectSolJobDetailInteractor(JobDetailActivity instance,
      SolJobDetailInteractor solJobDetailInteractor) {
    instance.solJobDetailInteractor = solJobDetailInteractor;
  }

  public static void injectAppPreferences(JobDetailActivity instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectEventBus(JobDetailActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectLifecycleManager(JobDetailActivity instance,
      LifecycleManager lifecycleManager) {
    instance.lifecycleManager = lifecycleManager;
  }

  /**
   * Last field written by injectMembers, so it is set only after all nine earlier providers have
   * returned without throwing.
   */
  public static void injectUserViewModel(JobDetailActivity instance, UserViewModel userViewModel) {
    instance.userViewModel = userViewModel;
  }
}
