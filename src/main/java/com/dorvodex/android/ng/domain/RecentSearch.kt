/*
 * Models a recent job search together with its job count. Entries for the same search compare
 * equal whatever their count or freshness.
 */
package com.dorvodex.android.ng.domain

import app.jobs2.SearchParams

data class RecentSearch(
    val searchParams: SearchParams,
    val jobCount: Int = 0,
) {
    /**
     * Builds a search for new jobs since the given stamps, which may be null, and leaves the job
     * count at 0.
     */
    constructor(
        siteId: String,
        keywords: String,
        location: String,
        stamps: SearchTimeStamps?
    ) : this(
        searchParams = SearchParams(
            siteId = siteId,
            keywords = keywords,
            location = location,
            freshness = SearchFreshness.NewJobs(stamps)
        )
    )

    // Recent searches are identified by site, keywords and location only.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RecentSearch

        if (searchParams.siteId != other.searchParams.siteId) return false
        if (searchParams.keywords != other.searchParams.keywords) return false
        if (searchParams.location != other.searchParams.location) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same three fields that equals compares, so equal searches share a hash code.
        var result = searchParams.siteId.hashCode()
        result = 31 * result + searchParams.keywords.hashCode()
        result = 31 * result + searchParams.location.hashCode()
        return result
    }
}
