/*
 * Turns a job-detail network response into the domain JobDetail. The response's attributes and
 * links become a JobContent, which is wrapped with the caller's UserJobParam into a Job. Related
 * searches from the response metadata become SearchParams for the given site.
 */
package com.dorvodex.android.features.jobdetail.data.network.mapper

import com.dorvodex.android.network.models.JobDetailResponse
import com.dorvodex.android.ng.domain.Job
import com.dorvodex.android.ng.domain.JobDetail
import com.dorvodex.android.ng.domain.SearchFreshness
import app.util.parseInstant
import app.jobs2.JobContent
import app.jobs2.SearchParams
import app.jobs2.UserJobParam
import javax.inject.Inject

class ApiJobDetailMapper @Inject constructor() {

    private fun convertRelatedSearches(
        response: JobDetailResponse,
        siteId: String?,
    ): List<SearchParams> {
        // Every SearchParams needs a site, so with no siteId all related searches are dropped.
        if (siteId == null) return emptyList()
        return response.meta.relatedSearches
            ?.map {
                // Each related search is built to cover all jobs regardless of freshness, and a
                // missing keyword or location becomes an empty string.
                SearchParams(
                    siteId,
                    keywords = it.keywords ?: "",
                    location = it.location ?: "",
                    freshness = SearchFreshness.AllJobs,
                )
            } ?: emptyList()
    }

    /**
     * Absent text fields become empty strings and absent flags become false. Description,
     * normalised title, salary and links stay null when missing.
     */
    fun mapToDomain(apiEntity: JobDetailResponse, userJobParam: UserJobParam, siteId: String?): JobDetail =
        with(apiEntity.data) {
            val relatedSearches = convertRelatedSearches(apiEntity, siteId)
            val job = JobContent(
                id = id,
                title = attributes.title ?: "",
                employer = attributes.employer?.name ?: "",
                location = attributes.location?.name ?: "",
                countryCode = attributes.location?.countryCode ?: "",
                abstract = attributes.abstract ?: "",
                fullDescription = attributes.content,
                normalisedTitle = attributes.normalisedTitle,
                listedDate = attributes.listedDate?.let { parseInstant(it) },
                shareLink = links.share,
                quickApplyLink = links.quickApply,
                isDirectPosting = attributes.isDirectPosting ?: false,
                externalLink = links.external,
                isQuickApply = attributes.isQuickApply ?: false,
                workType = attributes.workTypes?.joinToString { it.name ?: "" } ?: "",
                salary = attributes.formattedSalary,
                advertiser = attributes.advertiser?.name ?: "",
                isExpired = attributes.isExpired ?: false
            )
            JobDetail(Job(job, userJobParam), relatedSearches)
        }
}
