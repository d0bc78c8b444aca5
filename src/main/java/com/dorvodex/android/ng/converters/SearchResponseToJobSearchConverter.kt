/*
 * Maps a network search response into the domain job search model. convertToJobSearch is the only
 * public entry point. It first builds the tracking params and the search params. It then maps each
 * result item to a Job that carries those shared tracking params plus its position in the full
 * result list. Related searches become search params on the same site, and pagination comes from
 * the response meta and links. Missing response fields mostly fall back to empty strings, zero or
 * false rather than null.
 */
package com.dorvodex.android.ng.converters

import com.dorvodex.android.network.models.RelatedSearch
import com.dorvodex.android.network.models.ResponseWrapper
import com.dorvodex.android.network.models.SearchResponse
import com.dorvodex.android.ng.domain.Job
import com.dorvodex.android.ng.domain.JobSearch
import com.dorvodex.android.ng.domain.JobSearchPagination
import com.dorvodex.android.ng.domain.JobTrackingParams
import com.dorvodex.android.ng.domain.SearchFreshness
import com.dorvodex.android.ng.domain.SearchParams
import com.dorvodex.android.ng.domain.SearchTrackingParams

object SearchResponseToJobSearchConverter {
    fun convertToJobSearch(response: SearchResponse): JobSearch {
        // Built once and shared by every job in the list.
        val trackingParams: SearchTrackingParams = toTrackingParams(response)
        // Offset of this page's first job in the full result list, so rankings continue across
        // pages: page 3 with page size 20 gives (3 - 1) * 20 = 40, and the first job here ranks
        // 40. A missing page counts as 1, a missing page size as 0, and missing search meta gives
        // 0.
        val pageStartPosition = response.meta.search?.params?.run {
            (( page ?: 1) - 1) * (pageSize ?:0)
        } ?: 0
        val searchParams: SearchParams = toSearchParams(response)
        return JobSearch(
            jobList = response.data.mapIndexed { index, it ->
                toJob(it, trackingParams, index + pageStartPosition)
            },
            relatedSearches = response.meta.relatedSearches?.map {
                // Related searches have no site of their own, so they reuse the current search's
                // site id.
                toRelatedSearchParams(searchParams.siteId, it)
            } ?: emptyList(),
            pagination = toPagination(response.meta, response.links),
            trackingParams = trackingParams,
            searchParams = searchParams
        )
    }

    /**
     * Salary minimum and distance arrive as strings and become null when they do not parse; a
     * missing only-new flag means all jobs.
     */
    private fun toSearchParams(response: SearchResponse): SearchParams {
        return SearchParams(
            siteId = response.meta.search?.params?.siteId ?: "",
            keywords = response.meta.search?.params?.keywords ?: "",
            location = response.meta.search?.params?.location ?: "",
            salaryCurrency = response.meta.search?.currency,
            salaryMin = response.meta.search?.params?.salaryMin?.toDoubleOrNull(),
            distanceKms = response.meta.search?.params?.distanceKms?.toIntOrNull(),
            sort = response.meta.search?.params?.sort,
            jobType = response.meta.search?.params?.workType,
            freshness = SearchFreshness.fromIsNewJobs(response.meta.search?.params?.onlyNew ?: false),
            listedDate = response.meta.search?.params?.listedDate
        )
    }

    /**
     * Unlike the ranking offset, a missing page number is recorded here as 0, not 1.
     */
    private fun toTrackingParams(response: SearchResponse): SearchTrackingParams {
        return SearchTrackingParams(
            keywords = response.meta.search?.params?.keywords?:"",
            location = response.meta.search?.params?.location?:"",
            searchId = response.meta.search?.searchId?:"",
            searchRequestToken = response.meta.search?.searchRequestToken?:"",
            pageNumber = response.meta.search?.params?.page?:0,
            pageSize = response.meta.search?.params?.pageSize?:0,
            totalJobs = response.meta.search?.total?:0,
            sourcePage = response.sourcePage,
            flightId = response.meta.search?.flightId,
            alertId = response.alertId,
            pushId = response.pushId,
            siteId = response.meta.search?.params?.siteId
        )
    }

    /**
     * A null links object or any missing link becomes an empty string.
     */
    private fun toPagination(meta: SearchResponse.Meta, links: SearchResponse.Links?): JobSearchPagination {
        return JobSearchPagination(
            currentPage = meta.search?.params?.page?:0,
            pageSize = meta.search?.params?.pageSize?:0,
            totalJobs = meta.search?.total?:0,
            selfPaginationAction = links?.self?:"",
            previousPaginationAction = links?.prev?:"",
            nextPaginationAction = links?.next?:""
        )
    }

    /**
     * Carries only site, keywords and location; freshness is always all jobs, whatever the current
     * search used.
     */
    private fun toRelatedSearchParams(
        siteId: String,
        relatedSearch: RelatedSearch
    ): SearchParams {
        return SearchParams(
            siteId = siteId,
            keywords = relatedSearch.keywords?:"",
            location = relatedSearch.location?:"",
            freshness = SearchFreshness.AllJobs
        )
    }

    private fun toJob(
        data: ResponseWrapper.Data<SearchResponse.Attributes>,
        trackingParams: SearchTrackingParams,
        jobRanking: Int
    ): Job {
        // Work type names are joined with the default ", " separator after null names are dropped,
        // so Full time, null and Contract give "Full time, Contract"; description is always left
        // null.
        return Job(
            id = data.id,
            title = data.attributes.title?:"",
            company = data.attributes.employer?.name?:"",
            location = data.attributes.location?.name?:"",
            abstract = data.attributes.abstract?:"",
            description = null,
            matchedTokens = data.attributes.unmatchedTokens?: listOf(),
            salaryFormatted = data.attributes.formattedSalary?:"",
            listedDate = data.attributes.listedDate,
            isSaved = data.attributes.isSaved?:false,
            isExternal = data.attributes.isExternal?:false,
            externalUrl = data.links.external,
            isNew = data.attributes.isNew?:false,
            isQuickApply = data.attributes.isQuickApply?:false,
            isSponsored = data.attributes.isSponsored?:false,
            workTypes = data.attributes.workTypes?.mapNotNull { it.name }?.joinToString()?:"",
            advertiserName = data.attributes.advertiser?.name?:"",
            isExpired = data.attributes.isExpired?:false,
            applied = data.attributes.applied,
            trackingParams = JobTrackingParams(trackingParams, jobRanking)
        )

    }

}
