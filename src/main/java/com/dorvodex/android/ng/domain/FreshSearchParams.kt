/*
 * Holds the inputs for starting a fresh search; by default it asks for page 1 of 30 results on the
 * preferences' current site, with no initial search id.
 */
package com.dorvodex.android.ng.domain

import hi.AppPreferences

data class FreshSearchParams(
    val context: SearchContext = SearchContext(sourcePage = SourcePage.ObroNix),
    val siteId: String = AppPreferences.currentSiteId(),
    val pageSize: Int = 30,
    val pageNumber: Int = 1,
    val initialSearchId: String? = null,
) {

    companion object {
        val EMPTY = FreshSearchParams(context = SearchContext(sourcePage = SourcePage.Unknown), siteId = "")
    }
}
