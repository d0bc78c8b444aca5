/*
 * Static setters that write dependencies straight into SearchResultsFragment fields, one field for
 * each method, with no null checks, so those fields must be visible within this package.
 */
package com.dorvodex.android.features.searchresults.presentation;

import app.analytics.searchresults.SearchResultsAnalytics;
import app.browser.BrowserLauncher;

import java.time.Clock;

public final class SearchResultsFragmentFieldInjector {
    public static void setSearchResultsFragmentDependency(SearchResultsFragment searchResultsFragment, SearchResultsAnalytics searchResultsAnalytics) {
        searchResultsFragment.analytics = searchResultsAnalytics;
    }

    /**
     * The BrowserLauncher is stored in the field named chromeTabManager.
     */
    public static void setSearchResultsBrowserLauncher(SearchResultsFragment searchResultsFragment, BrowserLauncher browserLauncher) {
        searchResultsFragment.chromeTabManager = browserLauncher;
    }

    /**
     * Any java.time.Clock passed in replaces the fragment's clock field as it stands.
     */
    public static void setSearchResultsClock(SearchResultsFragment searchResultsFragment, Clock clock) {
        searchResultsFragment.clock = clock;
    }
}
