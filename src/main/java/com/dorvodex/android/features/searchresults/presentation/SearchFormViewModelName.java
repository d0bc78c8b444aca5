/*
 * Returns a fixed, fully qualified class name, which SearchFormViewModelKeyProvider turns into a
 * key.
 */
package com.dorvodex.android.features.searchresults.presentation;

public final class SearchFormViewModelName {
    public static String getSearchFormViewModelName() {
        return "com.dorvodex.android.features.searchresults.presentation.SearchFormViewModel";
    }
}
