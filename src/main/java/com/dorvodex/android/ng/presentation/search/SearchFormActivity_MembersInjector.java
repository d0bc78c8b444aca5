/*
 * Fills the dependency fields of an already-built SearchFormActivity: an event bus, the
 * search-form, autocomplete, geolocation and recent-search interactors, a recent-search store
 * manager and a lifecycle manager. injectMembers resolves one value from each of the seven
 * providers held by the injector and hands it to a matching static inject helper, which writes the
 * field directly. create wraps the providers and returns the injector through the MembersInjector
 * interface. The helpers can also be called on their own to set a single field.
 */
package com.dorvodex.android.ng.presentation.search;

import com.dorvodex.android.ng.events.EventBus;
import com.dorvodex.android.ng.interactors.dashboard.RecentSearchInteractor;
import com.dorvodex.android.ng.interactors.dashboard.RecentSearchStoreManager;
import com.dorvodex.android.ng.interactors.search.AutocompleteInteractor;
import com.dorvodex.android.ng.interactors.search.GeoLocationInteractor;
import com.dorvodex.android.ng.interactors.search.SearchFormInteractor;
import com.dorvodex.android.ng.lifecycle.LifecycleManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchFormActivity_MembersInjector implements MembersInjector<SearchFormActivity> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<SearchFormInteractor> searchFormInteractorProvider;

  private final Provider<AutocompleteInteractor> autocompleteInteractorProvider;

  private final Provider<GeoLocationInteractor> geoLocationInteractorProvider;

  private final Provider<RecentSearchInteractor> recentSearchInteractorProvider;

  private final Provider<RecentSearchStoreManager> recentSearchStoreManagerProvider;

  private final Provider<LifecycleManager> lifecycleManagerProvider;

  /**
   * This only stores the providers; none is resolved until injectMembers runs, so the injector can
   * be built before any activity exists.
   */
  public SearchFormActivity_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<SearchFormInteractor> searchFormInteractorProvider,
      Provider<AutocompleteInteractor> autocompleteInteractorProvider,
      Provider<GeoLocationInteractor> geoLocationInteractorProvider,
      Provider<RecentSearchInteractor> recentSearchInteractorProvider,
      Provider<RecentSearchStoreManager> recentSearchStoreManagerProvider,
      Provider<LifecycleManager> lifecycleManagerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.searchFormInteractorProvider = searchFormInteractorProvider;
    this.autocompleteInteractorProvider = autocompleteInteractorProvider;
    this.geoLocationInteractorProvider = geoLocationInteractorProvider;
    this.recentSearchInteractorProvider = recentSearchInteractorProvider;
    this.recentSearchStoreManagerProvider = recentSearchStoreManagerProvider;
    this.lifecycleManagerProvider = lifecycleManagerProvider;
  }

  /**
   * Returns the MembersInjector interface type, so callers holding this reference see only
   * injectMembers and not the static helpers.
   */
  public static MembersInjector<SearchFormActivity> create(
      Provider<EventBus> eventBusProvider,
      Provider<SearchFormInteractor> searchFormInteractorProvider,
      Provider<AutocompleteInteractor> autocompleteInteractorProvider,
      Provider<GeoLocationInteractor> geoLocationInteractorProvider,
      Provider<RecentSearchInteractor> recentSearchInteractorProvider,
      Provider<RecentSearchStoreManager> recentSearchStoreManagerProvider,
      Provider<LifecycleManager> lifecycleManagerProvider) {
    return new SearchFormActivity_MembersInjector(eventBusProvider, searchFormInteractorProvider, autocompleteInteractorProvider, geoLocationInteractorProvider, recentSearchInteractorProvider, recentSearchStoreManagerProvider, lifecycleManagerProvider);
  }

  /**
   * Each call fetches fresh values from every provider and overwrites whatever the fields held, so
   * injecting the same activity twice replaces all seven dependencies.
   */
  @Override
  public void injectMembers(SearchFormActivity instance) {
    // Fields are filled in this fixed order. If a provider throws partway through, fields set
    // earlier keep their new values and later ones are left untouched.
    injectEventBus(instance, eventBusProvider.get());
    injectSearchFormInteractor(instance, searchFormInteractorProvider.get());
    injectAutocompleteInteractor(instance, autocompleteInteractorProvider.get());
    injectGeoLocationInteractor(instance, geoLocationInteractorProvider.get());
    injectRecentSearchInteractor(instance, recentSearchInteractorProvider.get());
    injectRecentSearchStoreManager(instance, recentSearchStoreManagerProvider.get());
    injectLifecycleManager(instance, lifecycleManagerProvider.get());
  }

  /**
   * Writes the field directly rather than through a setter, which requires SearchFormActivity's
   * fields to be visible from this package; the same holds for every helper below.
   */
  public static void injectEventBus(SearchFormActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectSearchFormInteractor(SearchFormActivity instance,
      SearchFormInteractor searchFormInteractor) {
    instance.searchFormInteractor = searchFormInteractor;
  }

  public static void injectAutocompleteInteractor(SearchFormActivity instance,
      AutocompleteInteractor autocompleteInteractor) {
    instance.autocompleteInteractor = autocompleteInteractor;
  }

  public static void injectGeoLocationInteractor(SearchFormActivity instance,
      GeoLocationInteractor geoLocationInteractor) {
    instance.geoLocationInteractor = geoLocationInteractor;
  }

  public static void injectRecentSearchInteractor(SearchFormActivity instance,
      RecentSearchInteractor recentSearchInteractor) {
    instance.recentSearchInteractor = recentSearchInteractor;
  }

  public static void injectRecentSearchStoreManager(SearchFormActivity instance,
      RecentSearchStoreManager recentSearchStoreManager) {
    instance.recentSearchStoreManager = recentSearchStoreManager;
  }

  /**
   * This is the last field injectMembers sets, so it is assigned only after all six earlier
   * providers have succeeded.
   */
  public static void injectLifecycleManager(SearchFormActivity instance,
      LifecycleManager lifecycleManager) {
    instance.lifecycleManager = lifecycleManager;
  }
}
