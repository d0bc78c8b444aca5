/*
 * Static helpers that each pass one collaborator to a SearchFormActivity.SearchFormLifecycle
 * through one setter. Choose a method by its parameter type, not its name:
 * injectSearchFormTracker, for example, passes a RecentSearchSectionSubscription to
 * setRecentSearchInteractor, and injectSearchFormPresenter passes a RecentSearchesViewModel to
 * setRecentSearchStoreLoader.
 */
package com.dorvodex.android.features.search.presentation;

import com.dorvodex.android.features.search.interactors.GeoLocationInteractor;

import app.recentsearches.RecentSearchesViewModel;
import app.search.AutocompletePresenter;
import app.search.SearchFormPresenter;
import app.search.recent.RecentSearchSectionSubscription;

public final class SearchFormInjector {
    /**
     * Nothing is checked here: whatever value arrives, null included, goes to the setter
     * unchanged.
     */
    public static void injectSearchFormCallback(SearchFormActivity.SearchFormLifecycle searchFormLifecycle, AutocompletePresenter autocompletePresenter) {
        searchFormLifecycle.setAutocompleteInteractor(autocompletePresenter);
    }

    public static void injectGeoLocationInteractor(SearchFormActivity.SearchFormLifecycle searchFormLifecycle, GeoLocationInteractor interactor) {
        searchFormLifecycle.setGeoLocationInteractor(interactor);
    }

    public static void injectSearchFormTracker(SearchFormActivity.SearchFormLifecycle searchFormLifecycle, RecentSearchSectionSubscription recentSearchSectionSubscription) {
        searchFormLifecycle.setRecentSearchInteractor(recentSearchSectionSubscription);
    }

    public static void injectSearchFormPresenter(SearchFormActivity.SearchFormLifecycle searchFormLifecycle, RecentSearchesViewModel recentSearchesViewModel) {
        searchFormLifecycle.setRecentSearchStoreLoader(recentSearchesViewModel);
    }

    public static void injectSearchFormNavigator(SearchFormActivity.SearchFormLifecycle searchFormLifecycle, SearchFormPresenter searchFormPresenter) {
        searchFormLifecycle.setSearchFormInteractor(searchFormPresenter);
    }
}
