/*
 * Maps a domain Job to the SearchResult row of the search results list.
 */
package com.dorvodex.android.ng.converters

import com.dorvodex.android.domain.SearchResultsListItem
import com.dorvodex.android.ng.domain.Job

/**
 * Most fields are copied one to one. The only tracking value kept is searchId from trackingParams,
 * so the job's position and the other search tracking fields do not reach the row.
 */
fun Job.toSearchResultsListItem(): SearchResultsListItem.SearchResult = with(this) {
    SearchResultsListItem.SearchResult(
        id = id,
        title = title,
        employer = employer,
        location = location,
        abstract = abstract,
        salary = salary,
        listedDate = listedDate,
        isSaved = isSaved,
        isExternal = isExternal,
        externalLink = externalLink,
        isNew = isNew,
        isQuickApply = isQuickApply,
        isSponsored = isSponsored,
        workType = workType,
        advertiser = advertiser,
        isExpired = isExpired,
        searchId = trackingParams.searchId,
        missingTerms = missingTerms,
        isApplied = isApplied
    )
}
