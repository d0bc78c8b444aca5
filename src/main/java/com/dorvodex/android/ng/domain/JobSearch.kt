/*
 * Holds one page of job search results with pagination, tracking, facets and related searches.
 * Jobs are found and replaced by primary job id. isSaved sits outside the constructor, so copy()
 * would reset it and equals ignores it; updateJob therefore carries the flag over by hand.
 */
package com.dorvodex.android.ng.domain

import app.search.facets.Facets
import app.search.domain.SearchResultItem
import app.jobs2.SearchParams

data class JobSearch(
    val id: String,
    val searchResultItems: List<SearchResultItem>,
    val relatedSearches: List<SearchParams>,
    val pagination: JobSearchPagination,
    val trackingParams: SearchTrackingParams,
    val timeStamps: SearchTimeStamps?,
    val searchParams: SearchParams,
    val facets: Facets,
) {
    fun findJobOrNull(jobId: String): Job? = this.searchResultItems
        .firstOrNull { jobId == it.primaryJob.id }
        ?.primaryJob

    var isSaved: Boolean = false
        private set

    fun markAsSaved() {
        // EMPTY is shared, so it is never marked saved; any search equal to EMPTY is skipped too.
        if (this == EMPTY) return
        isSaved = true
    }

    fun updateJob(jobId: String, updater: (Job) -> Job): JobSearch {
        val item = this.searchResultItems.firstOrNull {
            jobId == it.primaryJob.id
        }

        item ?: return this

        val job = updater(item.primaryJob)
        // An updater that returns an equal job yields this same instance, with no copy made.
        if (item.primaryJob == job) return this

        val newItems = this.searchResultItems.map {
            if (it == item) {
                it.copy(primaryJob = job)
            } else {
                it
            }
        }
        return this.copy(searchResultItems = newItems).also {
            it.isSaved = this.isSaved
        }
    }

    companion object {
        val EMPTY = JobSearch(
            "",
            listOf(),
            listOf(),
            JobSearchPagination.EMPTY,
            SearchTrackingParams.EMPTY,
            null,
            SearchParams.empty,
            Facets.EMPTY,
        )
    }
}
