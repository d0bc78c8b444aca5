/*
 * Builds AutocompleteInteractor objects from an EventBus, AppPreferences, an
 * AutocompleteRepository and a SearchParamsStore. The constructor and create hold the four
 * providers. get() delegates to provideInstance, which resolves them left to right and calls the
 * constructor, so each request yields a new interactor. newAutocompleteInteractor performs the
 * same construction with values supplied by the caller.
 */
package com.dorvodex.android.ng.interactors.search;

import com.dorvodex.android.ng.events.EventBus;
import com.dorvodex.android.ng.network.autocomplete.AutocompleteRepository;
import com.dorvodex.android.ng.stores.search.SearchParamsStore;
import com.dorvodex.android.presentation.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AutocompleteInteractor_Factory implements Factory<AutocompleteInteractor> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<AppPreferences> preferencesProvider;

  /**
   * The repository is obtained through its provider for every build, so each interactor receives
   * whatever repository the provider returns at that moment.
   */
  private final Provider<AutocompleteRepository> autocompleteRepositoryProvider;

  /**
   * SearchParamsStore is a different type from the other three, so passing the four providers in
   * the wrong order is a compile error.
   */
  private final Provider<SearchParamsStore> searchParamsStoreProvider;

  public AutocompleteInteractor_Factory(Provider<EventBus> eventBusProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<AutocompleteRepository> autocompleteRepositoryProvider,
      Provider<SearchParamsStore> searchParamsStoreProvider) {
    this.eventBusProvider = eventBusProvider;
    this.preferencesProvider = preferencesProvider;
    this.autocompleteRepositoryProvider = autocompleteRepositoryProvider;
    this.searchParamsStoreProvider = searchParamsStoreProvider;
  }

  @Override
  public AutocompleteInteractor get() {
    return provideInstance(eventBusProvider, preferencesProvider, autocompleteRepositoryProvider, searchParamsStoreProvider);
  }

  public static AutocompleteInteractor provideInstance(Provider<EventBus> eventBusProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<AutocompleteRepository> autocompleteRepositoryProvider,
      Provider<SearchParamsStore> searchParamsStoreProvider) {
    // Resolution order is bus, preferences, repository, then store. A throw from any provider
    // leaves the remaining ones uncalled, and no interactor is returned.
    return new AutocompleteInteractor(eventBusProvider.get(), preferencesProvider.get(), autocompleteRepositoryProvider.get(), searchParamsStoreProvider.get());
  }

  public static AutocompleteInteractor_Factory create(Provider<EventBus> eventBusProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<AutocompleteRepository> autocompleteRepositoryProvider,
      Provider<SearchParamsStore> searchParamsStoreProvider) {
    return new AutocompleteInteractor_Factory(eventBusProvider, preferencesProvider, autocompleteRepositoryProvider, searchParamsStoreProvider);
  }

  public static AutocompleteInteractor newAutocompleteInteractor(EventBus eventBus,
      AppPreferences preferences, AutocompleteRepository autocompleteRepository,
      SearchParamsStore searchParamsStore) {
    return new AutocompleteInteractor(eventBus, preferences, autocompleteRepository, searchParamsStore);
  }
}
