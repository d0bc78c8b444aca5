/*
 * Fills the dependency fields of a SearchResultsFragment for Dagger through its MembersInjector
 * interface. The constructor or create stores sixteen providers, one per dependency, and resolves
 * none of them. Later, each injectMembers call asks every provider for a value and hands it to a
 * static inject method, which assigns one fragment field. The providers are the only state, and
 * they never change after construction, so one injector can fill any number of fragments. Whether
 * two fragments receive the same object depends on how each provider is bound.
 */
package com.dorvodex.android.presentation.searchresults;

import com.dorvodex.android.ng.events.EventBus;
import com.dorvodex.android.ng.interactors.dashboard.ObroNixStoreManager;
import com.dorvodex.android.ng.interactors.searchresult.RatingDialogManager;
import com.dorvodex.android.ng.interactors.searchresult.SaveSearchInteractor;
import com.dorvodex.android.ng.interactors.searchresult.SearchInteractor;
import com.dorvodex.android.ng.interactors.searchresult.SearchStoreManager;
import com.dorvodex.android.ng.interactors.searchresult.SerpContentCoordinator;
import com.dorvodex.android.ng.interactors.searchresult.SerpErrorInteractor;
import com.dorvodex.android.ng.interactors.searchresult.SerpJobListInteractor;
import com.dorvodex.android.ng.interactors.searchresult.SerpNavigator;
import com.dorvodex.android.ng.interactors.searchresult.SerpUserBehaviourTracker;
import com.dorvodex.android.ng.interactors.sol.SolSerpInteractor;
import com.dorvodex.android.ng.lifecycle.LifecycleManager;
import com.dorvodex.android.presentation.AppPreferences;
import com.dorvodex.android.presentation.search.SearchViewModel;
import com.dorvodex.android.presentation.user.UserViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Every inject method writes a fragment field directly, so those fields must not be private, and
 * the fragment must sit in this package or the fields must be public.
 */
public final class SearchResultsFragment_MembersInjector implements MembersInjector<SearchResultsFragment> {
  /**
   * Providers are held rather than resolved values, so each dependency is looked up only when a
   * fragment is injected, not when the injector is built.
   */
  private final Provider<LifecycleManager> lifecycleManagerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<SearchStoreManager> searchStoreManagerProvider;

  /**
   * injectMembers passes this provider's value on through injectFreshJobStoreManager.
   */
  private final Provider<ObroNixStoreManager> freshJobStoreManagerProvider;

  private final Provider<SerpJobListInteractor> jobListInteractorProvider;

  private final Provider<SearchInteractor> searchInteractorProvider;

  private final Provider<SerpContentCoordinator> serpContentCoordinatorProvider;

  private final Provider<SerpErrorInteractor> serpErrorInteractorProvider;

  private final Provider<SerpUserBehaviourTracker> serpUserBehaviourTrackerProvider;

  private final Provider<SaveSearchInteractor> saveSearchInteractorProvider;

  private final Provider<RatingDialogManager> ratingDialogManagerProvider;

  private final Provider<SerpNavigator> serpNavigatorProvider;

  private final Provider<SolSerpInteractor> solSerpInteractorProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<SearchViewModel> searchViewModelProvider;

  private final Provider<UserViewModel> userViewModelProvider;

  /**
   * Only stores the providers. No get() call happens here, so building the injector cannot fail
   * because a dependency cannot yet be created.
   */
  public SearchResultsFragment_MembersInjector(
      Provider<LifecycleManager> lifecycleManagerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<SearchStoreManager> searchStoreManagerProvider,
      Provider<ObroNixStoreManager> freshJobStoreManagerProvider,
      Provider<SerpJobListInteractor> jobListInteractorProvider,
      Provider<SearchInteractor> searchInteractorProvider,
      Provider<SerpContentCoordinator> serpContentCoordinatorProvider,
      Provider<SerpErrorInteractor> serpErrorInteractorProvider,
      Provider<SerpUserBehaviourTracker> serpUserBehaviourTrackerProvider,
      Provider<SaveSearchInteractor> saveSearchInteractorProvider,
      Provider<RatingDialogManager> ratingDialogManagerProvider,
      Provider<SerpNavigator> serpNavigatorProvider,
      Provider<SolSerpInteractor> solSerpInteractorProvider,
      Provider<EventBus> eventBusProvider, Provider<SearchViewModel> searchViewModelProvider,
      Provider<UserViewModel> userViewModelProvider) {
    this.lifecycleManagerProvider = lifecycleManagerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.searchStoreManagerProvider = searchStoreManagerProvider;
    this.freshJobStoreManagerProvider = freshJobStoreManagerProvider;
    this.jobListInteractorProvider = jobListInteractorProvider;
    this.searchInteractorProvider = searchInteractorProvider;
    this.serpContentCoordinatorProvider = serpContentCoordinatorProvider;
    this.serpErrorInteractorProvider = serpErrorInteractorProvider;
    this.serpUserBehaviourTrackerProvider = serpUserBehaviourTrackerProvider;
    this.saveSearchInteractorProvider = saveSearchInteractorProvider;
    this.ratingDialogManagerProvider = ratingDialogManagerProvider;
    this.serpNavigatorProvider = serpNavigatorProvider;
    this.solSerpInteractorProvider = solSerpInteractorProvider;
    this.eventBusProvider = eventBusProvider;
    this.searchViewModelProvider = searchViewModelProvider;
    this.userViewModelProvider = userViewModelProvider;
  }

  /**
   * Forwards its arguments unchanged to the constructor. Every parameter has a different Provider
   * type, so passing two of them in the wrong order fails to compile instead of swapping
   * dependencies.
   */
  public static MembersInjector<SearchResultsFragment> create(
      Provider<LifecycleManager> lifecycleManagerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<SearchStoreManager> searchStoreManagerProvider,
      Provider<ObroNixStoreManager> freshJobStoreManagerProvider,
      Provider<SerpJobListInteractor> jobListInteractorProvider,
      Provider<SearchInteractor> searchInteractorProvider,
      Provider<SerpContentCoordinator> serpContentCoordinatorProvider,
      Provider<SerpErrorInteractor> serpErrorInteractorProvider,
      Provider<SerpUserBehaviourTracker> serpUserBehaviourTrackerProvider,
      Provider<SaveSearchInteractor> saveSearchInteractorProvider,
      Provider<RatingDialogManager> ratingDialogManagerProvider,
      Provider<SerpNavigator> serpNavigatorProvider,
      Provider<SolSerpInteractor> solSerpInteractorProvider,
      Provider<EventBus> eventBusProvider, Provider<SearchViewModel> searchViewModelProvider,
      Provider<UserViewModel> userViewModelProvider) {
    return new SearchResultsFragment_MembersInjector(lifecycleManagerProvider, appPreferencesProvider, searchStoreManagerProvider, freshJobStoreManagerProvider, jobListInteractorProvider, searchInteractorProvider, serpContentCoordinatorProvider, serpErrorInteractorProvider, serpUserBehaviourTrackerProvider, saveSearchInteractorProvider, ratingDialogManagerProvider, serpNavigatorProvider, solSerpInteractorProvider, eventBusProvider, searchViewModelProvider, userViewModelProvider);
  }

  /**
   * Calling this again on the same fragment overwrites all sixteen fields with values from fresh
   * get() calls.
   */
  @Override
  public void injectMembers(SearchResultsFragment instance) {
    // Values are fetched and assigned one at a time in field order. If a get() throws, the fields
    // before it are already set and the later ones keep their old values. With a null instance,
    // lifecycleManagerProvider.get() still runs, and then the assignment throws
    // NullPointerException.
    injectLifecycleManager(instance, lifecycleManagerProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectSearchStoreManager(instance, searchStoreManagerProvider.get());
    injectFreshJobStoreManager(instance, freshJobStoreManagerProvider.get());
    injectJobListInteractor(instance, jobListInteractorProvider.get());
    injectSearchInteractor(instance, searchInteractorProvider.get());
    injectSerpContentCoordinator(instance, serpContentCoordinatorProvider.get());
    injectSerpErrorInteractor(instance, serpErrorInteractorProvider.get());
    injectSerpUserBehaviourTracker(instance, serpUserBehaviourTrackerProvider.get());
    injectSaveSearchInteractor(instance, saveSearchInteractorProvider.get());
    injectRatingDialogManager(instance, ratingDialogManagerProvider.get());
    injectSerpNavigator(instance, serpNavigatorProvider.get());
    injectSolSerpInteractor(instance, solSerpInteractorProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectSearchViewModel(instance, searchViewModelProvider.get());
    injectUserViewModel(instance, userViewModelProvider.get());
  }

  /**
   * The static inject methods are public so a single field can be set without the providers. None
   * of them checks its argument, so a null value is stored as it is.
   */
  public static void injectLifecycleManager(SearchResultsFragment instance,
      LifecycleManager lifecycleManager) {
    instance.lifecycleManager = lifecycleManager;
  }

  public static void injectAppPreferences(SearchResultsFragment instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectSearchStoreManager(SearchResultsFragment instance,
      SearchStoreManager searchStoreManager) {
    instance.searchStoreManager = searchStoreManager;
  }

  /**
   * The method and field say FreshJob while the type is ObroNixStoreManager. The method name
   * follows the fragment field, not the type.
   */
  public static void injectFreshJobStoreManager(SearchResultsFragment instance,
      ObroNixStoreManager freshJobStoreManager) {
    instance.freshJobStoreManager = freshJobStoreManager;
  }

  public static void injectJobListInteractor(SearchResultsFragment instance,
      SerpJobListInteractor jobListInteractor) {
    instance.jobListInteractor = jobListInteractor;
  }

  public static void injectSearchInteractor(SearchResultsFragment instance,
      SearchInteractor searchInteractor) {
    instance.searchInteractor = searchInteractor;
  }

  public static void injectSerpContentCoordinator(SearchResultsFragment instance,
      SerpContentCoordinator serpContentCoordinator) {
    instance.serpContentCoordinator = serpContentCoordinator;
  }

  public static void injectSerpErrorInteractor(SearchResultsFragment instance,
      SerpErrorInteractor serpErrorInteractor) {
    instance.serpErrorInteractor = serpErrorInteractor;
  }

  public static void injectSerpUserBehaviourTracker(SearchResultsFragment instance,
      SerpUserBehaviourTracker serpUserBehaviourTracker) {
    instance.serpUserBehaviourTracker = serpUserBehaviourTracker;
  }

  public static void injectSaveSearchInteractor(SearchResultsFragment instance,
      SaveSearchInteractor saveSearchInteractor) {
    instance.saveSearchInteractor = saveSearchInteractor;
  }

  public static void injectRatingDialogManager(SearchResultsFragment instance,
      RatingDialogManager ratingDialogManager) {
    instance.ratingDialogManager = ratingDialogManager;
  }

  public static void injectSerpNavigator(SearchResultsFragment instance,
      SerpNavigator serpNavigator) {
    instance.serpNavigator = serpNavigator;
  }

  public static void injectSolSerpInteractor(SearchResultsFragment instance,
      SolSerpInteractor solSerpInteractor) {
    instance.solSerpInteractor = solSerpInteractor;
  }

  /**
   * As with every other setter here, nothing stops a later call from replacing a bus the fragment
   * already holds.
   */
  public static void injectEventBus(SearchResultsFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectSearchViewModel(SearchResultsFragment instance,
      SearchViewModel searchViewModel) {
    instance.searchViewModel = searchViewModel;
  }

  public static void injectUserViewModel(SearchResultsFragment instance,
      UserViewModel userViewModel) {
    // This is the last assignment, so once injectMembers returns normally, all sixteen fields hold
    // the values it fetched.
    instance.userViewModel = userViewModel;
  }
}
