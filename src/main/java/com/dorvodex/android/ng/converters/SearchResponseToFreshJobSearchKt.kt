/*
 * Builds a FreshJobSearch from a search response. One SearchTrackingParams is derived from the
 * response meta and shared by every job. Each job also gets its absolute position across pages.
 * Missing text defaults to "", missing flags to false and missing counts to 0.
 */
package com.dorvodex.android.ng.converters

import com.dorvodex.android.network.models.ResponseWrapper
import com.dorvodex.android.network.models.SearchResponse
import com.dorvodex.android.ng.domain.FreshJobSearch
import com.dorvodex.android.ng.domain.Job
import com.dorvodex.android.ng.domain.JobTrackingParams
import com.dorvodex.android.ng.domain.SearchTrackingParams

fun SearchResponse.toFreshJobSearch(): FreshJobSearch {
    // Built once, before the jobs, so every JobTrackingParams refers to the same search-level
    // values.
    val searchTrackingParams = toSearchTrackingParams()
    // The position is the page offset plus the index within the page. For example, page 3 with
    // pageSize 20 gives offset 40, so the third job (index 2) gets position 42.
    val jobs = data.mapIndexed { index, it ->
        buildJob(it, searchTrackingParams, pageOffset(meta.search?.params) + index)
    }

    return FreshJobSearch(jobs, searchTrackingParams)
}

/**
 * Page is 1-based. A missing page or pageSize yields 0.
 */
private fun pageOffset(params: SearchResponse.Meta.Search.Params?): Int =
    ((params?.page ?: 1) - 1) * (params?.pageSize ?: 0)

/**
 * A missing page is stored here as 0, while pageOffset treats it as page 1. Both lead to offset 0.
 * flightId, siteId, sourcePage, alertId and pushId stay nullable rather than defaulted.
 */
private fun SearchResponse.toSearchTrackingParams(): SearchTrackingParams = SearchTrackingParams(
        keywords = meta.search?.params?.keywords ?: "",
        location = meta.search?.params?.location ?: "",
        searchId = meta.search?.searchId ?: "",
        searchRequestToken = meta.search?.searchRequestToken ?: "",
        page = meta.search?.params?.page ?: 0,
        pageSize = meta.search?.params?.pageSize ?: 0,
        total = meta.search?.total ?: 0,
        sourcePage = sourcePage,
        flightId = meta.search?.flightId,
        alertId = alertId,
        pushId = pushId,
        siteId = meta.search?.params?.siteId
    )

/**
 * Search results carry no body, so content is always null. missingTerms comes from unmatchedTokens
 * and becomes an empty list when absent.
 */
private fun buildJob(data: ResponseWrapper.Data<SearchResponse.Attributes>,
                     trackingParams: SearchTrackingParams,
                     relativePosition: Int) = with(data) {
    Job(
        id = id,
        title = attributes.title ?: "",
        employer = attributes.employer?.name ?: "",
        location = attributes.location?.name ?: "",
        abstract = attributes.abstract ?: "",
        content = null,
        missingTerms = attributes.unmatchedTokens ?: emptyList(),
        salary = attributes.formattedSalary ?: "",
        listedDate = attributes.listedDate,
        isSaved = attributes.isSaved ?: false,
        isExternal = attributes.isExternal ?: false,
        externalLink = links.external,
        isNew = attributes.isNew ?: false,
        isQuickApply = attributes.isQuickApply ?: false,
        isSponsored = attributes.isSponsored ?: false,
        workType = attributes.workTypes?.mapNotNull { it.name }?.joinToString() ?: "",
        advertiser = attributes.advertiser?.name ?: "",
        isExpired = attributes.isExpired ?: false,
        isApplied = attributes.applied,
        trackingParams = JobTrackingParams(trackingParams, relativePosition)
    )
}
