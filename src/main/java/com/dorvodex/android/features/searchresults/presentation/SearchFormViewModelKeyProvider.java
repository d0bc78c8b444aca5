/*
 * Builds the search form view model's key by passing the fully qualified name from
 * SearchFormViewModelName to ViewModelKeyFactory.createKey.
 */
package com.dorvodex.android.features.searchresults.presentation;

import keyproviders.ViewModelKeyProvider;

import viewmodelkeys.ViewModelKeyFactory;

public final class SearchFormViewModelKeyProvider implements ViewModelKeyProvider {
    public static String getSearchFormViewModelKey() {
        return ViewModelKeyFactory.createKey(SearchFormViewModelName.getSearchFormViewModelName());
    }
}
