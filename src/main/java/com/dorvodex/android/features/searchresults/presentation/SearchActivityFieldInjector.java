/*
 * Assigns the SearchResultsAnalytics directly to SearchActivity's analytics field, with no null
 * check, so that field must be visible within this package.
 */
package com.dorvodex.android.features.searchresults.presentation;

import app.analytics.searchresults.SearchResultsAnalytics;

public final class SearchActivityFieldInjector {
    public static void setSearchActivityDependency(SearchActivity searchActivity, SearchResultsAnalytics searchResultsAnalytics) {
        searchActivity.analytics = searchResultsAnalytics;
    }
}
