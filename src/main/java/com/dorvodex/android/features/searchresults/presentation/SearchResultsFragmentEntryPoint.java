/*
 * The interface Hilt_SearchResultsFragment casts its component to before injecting the fragment.
 */
package com.dorvodex.android.features.searchresults.presentation;

public interface SearchResultsFragmentEntryPoint {
    void injectSearchResultsFragment(SearchResultsFragment searchResultsFragment);
}
