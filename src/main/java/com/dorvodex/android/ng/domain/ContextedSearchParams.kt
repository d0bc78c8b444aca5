/*
 * Parcelable pairing of search parameters with the context of the search, a source page plus an
 * optional source id.
 */
package com.dorvodex.android.ng.domain

import android.os.Parcelable
import app.jobs2.SearchParams
import kotlinx.parcelize.Parcelize

@Parcelize
data class ContextedSearchParams(
    val params: SearchParams,
    val context: SearchContext
) : Parcelable {

    /**
     * Flat constructor that builds SearchParams from the search fields and SearchContext from
     * sourcePage and sourceId. Only sourcePage is required, freshness defaults to AllJobs, and
     * sorting is passed on as sort.
     */
    constructor(
        siteId: String = "",
        keywords: String = "",
        location: String = "",
        salaryMin: Long? = null,
        distanceKms: Int? = null,
        sorting: SearchSorting? = null,
        freshness: SearchFreshness = SearchFreshness.AllJobs,
        sourcePage: SourcePage,
        sourceId: String? = null
    ) : this(SearchParams(
            siteId = siteId,
            keywords = keywords,
            location = location,
            salaryMin = salaryMin,
            distanceKms = distanceKms,
            sort = sorting,
            freshness = freshness
    ), SearchContext(sourcePage, sourceId))

    companion object {
        // Built from SearchParams.empty and SearchContext.EMPTY.
        val EMPTY = ContextedSearchParams(SearchParams.empty, SearchContext.EMPTY)
    }
}
