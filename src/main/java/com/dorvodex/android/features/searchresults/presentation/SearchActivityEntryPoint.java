/*
 * The interface Hilt_SearchActivity casts its component to in order to inject a SearchActivity.
 */
package com.dorvodex.android.features.searchresults.presentation;

public interface SearchActivityEntryPoint {
    void injectSearchActivity(SearchActivity searchActivity);
}
