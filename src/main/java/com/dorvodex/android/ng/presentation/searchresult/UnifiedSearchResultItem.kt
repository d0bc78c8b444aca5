/*
 * Sealed root of every row type the search result list shows.
 */
package com.dorvodex.android.ng.presentation.searchresult

sealed class UnifiedSearchResultItem
