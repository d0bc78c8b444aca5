/*
 * Returns a fixed, fully qualified class name, which SearchResultsViewModelKeyProvider turns into
 * a key.
 */
package com.dorvodex.android.features.searchresults.presentation;

public final class SearchResultsViewModelName {
    public static String getSearchResultsViewModelName() {
        return "com.dorvodex.android.features.searchresults.presentation.SearchResultsViewModel";
    }
}
