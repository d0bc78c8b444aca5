/*
 * Immutable search criteria in which every field except siteId and freshness may be left unset,
 * and a blank siteId marks the empty instance. Whether keywords and location are non-blank is
 * passed to SearchParamsType.parse to pick the search type.
 */
package com.dorvodex.android.ng.domain

import hi.AppPreferences

data class SearchParams(
    val siteId: String = AppPreferences.siteId,
    val keywords: String = "",
    val location: String = "",
    val salaryMin: Long? = null,
    val distanceKms: Int? = null,
    val sort: SearchSorting? = null,
    val jobType: String? = null,
    val category: String? = null,
    val freshness: SearchFreshness = SearchFreshness.AllJobs,
    val listedDate: String? = null,
    val pageSize: Int? = null
) {

    fun isEmpty() = siteId.isBlank()
    val hasKeywords get() = keywords.isNotBlank()
    val hasLocation get() = location.isNotBlank()
    val searchType get() = SearchParamsType.parse(hasKeywords, hasLocation)

    companion object {
        // Passing siteId explicitly means AppPreferences.siteId is never evaluated for
        // EMPTY, and its blank siteId makes isEmpty() true.
        val EMPTY = SearchParams(siteId = "")
    }
}
