/*
 * Builds the search results view model's key by feeding the fully qualified name from
 * SearchResultsViewModelName into ViewModelKeyFactory.createKey.
 */
package com.dorvodex.android.features.searchresults.presentation;

import keyproviders.ViewModelKeyProvider;

import viewmodelkeys.ViewModelKeyFactory;

public final class SearchResultsViewModelKeyProvider implements ViewModelKeyProvider {
    public static String getSearchResultsViewModelKey() {
        return ViewModelKeyFactory.createKey(SearchResultsViewModelName.getSearchResultsViewModelName());
    }
}
