/*
 * Fills the twelve dependency fields of a DashboardFragment: the app, an event bus, several job
 * and search interactors and store managers, a lifecycle manager, a behaviour tracker and two view
 * models. The constructor only stores one Provider per dependency. Nothing is resolved until
 * injectMembers, which calls get on each provider in a fixed order and hands the result to a
 * matching static setter. Each setter assigns one package-visible field of the fragment directly.
 * Other code can also call a setter alone to replace a single dependency after or instead of full
 * injection.
 */
package com.dorvodex.android.presentation.search.fragments;

import com.dorvodex.android.ng.events.EventBus;
import com.dorvodex.android.ng.interactors.dashboard.DashboardUserBehaviourTracker;
import com.dorvodex.android.ng.interactors.dashboard.FreshJobInteractor;
import com.dorvodex.android.ng.interactors.dashboard.ObroNixStoreManager;
import com.dorvodex.android.ng.interactors.dashboard.HomeInteractor;
import com.dorvodex.android.ng.interactors.dashboard.RecentSearchInteractor;
import com.dorvodex.android.ng.interactors.dashboard.RecentSearchStoreManager;
import com.dorvodex.android.ng.interactors.sol.SolFreshJobInteractor;
import com.dorvodex.android.ng.lifecycle.LifecycleManager;
import com.dorvodex.android.presentation.JoraApp;
import com.dorvodex.android.presentation.search.SearchViewModel;
import com.dorvodex.android.presentation.user.UserViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DashboardFragment_MembersInjector
    implements MembersInjector<DashboardFragment> {
  /**
   * Each of the twelve provider fields is final and read only in injectMembers. A value is
   * therefore fetched on every injection rather than once at construction, and whether it is a new
   * object depends on how the provider is bound.
   */
  private final Provider<JoraApp> appProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<FreshJobInteractor> freshJobInteractorProvider;

  private final Provider<HomeInteractor> homeInteractorProvider;

  private final Provider<DashboardUserBehaviourTracker> dashboardUserBehaviourTrackerProvider;

  private final Provider<ObroNixStoreManager> obroNixStoreManagerProvider;

  private final Provider<LifecycleManager> lifecycleManagerProvider;

  private final Provider<RecentSearchStoreManager> recentSearchStoreManagerProvider;

  private final Provider<RecentSearchInteractor> recentSearchInteractorProvider;

  private final Provider<SolFreshJobInteractor> solFreshJobInteractorProvider;

  private final Provider<SearchViewModel> searchViewModelProvider;

  private final Provider<UserViewModel> userViewModelProvider;

  /**
   * The providers are stored as given, with no null checks. A null provider throws a
   * NullPointerException only when injectMembers reaches its get call. Every earlier field will
   * already have been written by then.
   */
  public DashboardFragment_MembersInjector(
      Provider<JoraApp> appProvider,
      Provider<EventBus> eventBusProvider,
      Provider<FreshJobInteractor> freshJobInteractorProvider,
      Provider<HomeInteractor> homeInteractorProvider,
      Provider<DashboardUserBehaviourTracker> dashboardUserBehaviourTrackerProvider,
      Provider<ObroNixStoreManager> obroNixStoreManagerProvider,
      Provider<LifecycleManager> lifecycleManagerProvider,
      Provider<RecentSearchStoreManager> recentSearchStoreManagerProvider,
      Provider<RecentSearchInteractor> recentSearchInteractorProvider,
      Provider<SolFreshJobInteractor> solFreshJobInteractorProvider,
      Provider<SearchViewModel> searchViewModelProvider,
      Provider<UserViewModel> userViewModelProvider) {
    this.appProvider = appProvider;
    this.eventBusProvider = eventBusProvider;
    this.freshJobInteractorProvider = freshJobInteractorProvider;
    this.homeInteractorProvider = homeInteractorProvider;
    this.dashboardUserBehaviourTrackerProvider = dashboardUserBehaviourTrackerProvider;
    this.obroNixStoreManagerProvider = obroNixStoreManagerProvider;
    this.lifecycleManagerProvider = lifecycleManagerProvider;
    this.recentSearchStoreManagerProvider = recentSearchStoreManagerProvider;
    this.recentSearchInteractorProvider = recentSearchInteractorProvider;
    this.solFreshJobInteractorProvider = solFreshJobInteractorProvider;
    this.searchViewModelProvider = searchViewModelProvider;
    this.userViewModelProvider = userViewModelProvider;
  }

  /**
   * Static factory that takes the same twelve providers in the same order as the constructor and
   * only forwards them. Each parameter has a distinct generic type, so swapping two arguments does
   * not compile.
   */
  public static MembersInjector<DashboardFragment> create(
      Provider<JoraApp> appProvider,
      Provider<EventBus> eventBusProvider,
      Provider<FreshJobInteractor> freshJobInteractorProvider,
      Provider<HomeInteractor> homeInteractorProvider,
      Provider<DashboardUserBehaviourTracker> dashboardUserBehaviourTrackerProvider,
      Provider<ObroNixStoreManager> obroNixStoreManagerProvider,
      Provider<LifecycleManager> lifecycleManagerProvider,
      Provider<RecentSearchStoreManager> recentSearchStoreManagerProvider,
      Provider<RecentSearchInteractor> recentSearchInteractorProvider,
      Provider<SolFreshJobInteractor> solFreshJobInteractorProvider,
      Provider<SearchViewModel> searchViewModelProvider,
      Provider<UserViewModel> userViewModelProvider) {
    return new DashboardFragment_MembersInjector(appProvider, eventBusProvider, freshJobInteractorProvider, homeInteractorProvider, dashboardUserBehaviourTrackerProvider, obroNixStoreManagerProvider, lifecycleManagerProvider, recentSearchStoreManagerProvider, recentSearchInteractorProvider, solFreshJobInteractorProvider, searchViewModelProvider, userViewModelProvider);
  }

  @Override
  public void injectMembers(DashboardFragment instance) {
    // The fields are written strictly in this order, from app down to userViewModel. If any get
    // throws partway, for example the fourth (homeInteractor), then app, eventBus and
    // freshJobInteractor stay set and the remaining nine stay as they were. Callers should not
    // assume the fragment is either fully injected or untouched.
    injectApp(instance, appProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectFreshJobInteractor(instance, freshJobInteractorProvider.get());
    injectHomeInteractor(instance, homeInteractorProvider.get());
    injectDashboardUserBehaviourTracker(instance, dashboardUserBehaviourTrackerProvider.get());
    injectObroNixStoreManager(instance, obroNixStoreManagerProvider.get());
    // The lifecycle manager is injected after the trackers and store managers, but each setter
    // only stores a reference. No dependency is used during injection, so the order matters only
    // for how far a failing injection gets.
    injectLifecycleManager(instance, lifecycleManagerProvider.get());
    injectRecentSearchStoreManager(instance, recentSearchStoreManagerProvider.get());
    injectRecentSearchInteractor(instance, recentSearchInteractorProvider.get());
    injectSolFreshJobInteractor(instance, solFreshJobInteractorProvider.get());
    // Both view models are fetched last. A failure in either provider therefore leaves every
    // interactor and manager already in place.
    injectSearchViewModel(instance, searchViewModelProvider.get());
    injectUserViewModel(instance, userViewModelProvider.get());
  }

  /**
   * Each setter below overwrites the field unconditionally. Calling injectMembers twice replaces
   * all twelve fields with the providers' newer results, and passing null to a setter clears that
   * field.
   */
  public static void injectApp(DashboardFragment instance, JoraApp app) {
    instance.app = app;
  }

  public static void injectEventBus(DashboardFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectFreshJobInteractor(DashboardFragment instance,
      FreshJobInteractor freshJobInteractor) {
    instance.freshJobInteractor = freshJobInteractor;
  }

  public static void injectHomeInteractor(DashboardFragment instance,
      HomeInteractor homeInteractor) {
    instance.homeInteractor = homeInteractor;
  }

  public static void injectDashboardUserBehaviourTracker(DashboardFragment instance,
      DashboardUserBehaviourTracker dashboardUserBehaviourTracker) {
    instance.dashboardUserBehaviourTracker = dashboardUserBehaviourTracker;
  }

  public static void injectObroNixStoreManager(DashboardFragment instance,
      ObroNixStoreManager obroNixStoreManager) {
    // Like the other setters, this writes the field directly. It needs DashboardFragment to
    // declare obroNixStoreManager with at least package visibility in this package.
    instance.obroNixStoreManager = obroNixStoreManager;
  }

  public static void injectLifecycleManager(DashboardFragment instance,
      LifecycleManager lifecycleManager) {
    instance.lifecycleManager = lifecycleManager;
  }

  public static void injectRecentSearchStoreManager(DashboardFragment instance,
      RecentSearchStoreManager recentSearchStoreManager) {
    instance.recentSearchStoreManager = recentSearchStoreManager;
  }

  public static void injectRecentSearchInteractor(DashboardFragment instance,
      RecentSearchInteractor recentSearchInteractor) {
    instance.recentSearchInteractor = recentSearchInteractor;
  }

  public static void injectSolFreshJobInteractor(DashboardFragment instance,
      SolFreshJobInteractor solFreshJobInteractor) {
    // solFreshJobInteractor and freshJobInteractor are separate fields of different types, filled
    // from separate providers. Setting one never affects the other.
    instance.solFreshJobInteractor = solFreshJobInteractor;
  }

  public static void injectSearchViewModel(DashboardFragment instance,
      SearchViewModel searchViewModel) {
    instance.searchViewModel = searchViewModel;
  }

  /**
   * Last of the twelve setters. Because it runs last in injectMembers, a populated userViewModel
   * after injection shows that every earlier get succeeded.
   */
  public static void injectUserViewModel(DashboardFragment instance, UserViewModel userViewModel) {
    instance.userViewModel = userViewModel;
  }
}
