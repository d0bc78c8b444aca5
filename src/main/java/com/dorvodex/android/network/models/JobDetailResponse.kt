/*
 * Models the job detail response: the job's fields arrive as the attributes of the shared
 * ResponseWrapper resource, with its links beside them, and related searches sit under meta.
 */
package com.dorvodex.android.network.models

import com.dorvodex.android.features.search.data.network.JobAttributes.NamedItem
import com.dorvodex.android.ng.network.jobsearch.models.RelatedSearch

/**
 * One job with its links, plus the searches related to it under "meta".
 */
data class JobDetailResponse(
    override val data: ResponseWrapper.Data<Attributes>,
    override val jsonapi: ResponseWrapper.JsonApi,
    val meta: Meta,
) : ResponseWrapper<JobDetailResponse.Attributes> {

    /**
     * Every field is nullable, so readers must handle any attribute being absent.
     */
    data class Attributes(
        val title: String?,
        val normalisedTitle: String?,
        val abstract: String?,
        val content: String?,
        val advertiser: NamedItem?,
        val employer: NamedItem?,
        val location: NamedItem?,
        val workTypes: List<NamedItem>?,
        val listedDate: String?,
        val formattedSalary: String?,
        val isSaved: Boolean?,
        val isDirectPosting: Boolean?,
        val isQuickApply: Boolean?,
        val isSponsored: Boolean?,
        val isExpired: Boolean?,
        val applied: Boolean?,
        val userEngagementState: String?,
        val userEngagementStateUpdatedAt: String?,
    )

    /**
     * relatedSearches can be null as well as empty.
     */
    data class Meta(
        val relatedSearches: List<RelatedSearch>?,
    )
}
