/*
 * Turns a job-detail network response into a domain Job, reading fields from data and meta and
 * attaching the tracking parameters supplied by the caller.
 */
package com.dorvodex.android.ng.converters

import com.dorvodex.android.network.models.JobDetailResponse
import com.dorvodex.android.ng.domain.Job
import com.dorvodex.android.ng.domain.JobTrackingParams

fun JobDetailResponse.toJob(jobTrackingParams: JobTrackingParams): Job =
    with(data) {
        // Missing text fields become empty strings and missing flags become false. content,
        // shareUrl, listedDate, the links and isApplied pass through unchanged and can still be
        // null. workType joins the names that are present, so types without a name are skipped,
        // and a missing list gives "".
        Job(
            id = id,
            title = attributes.title ?: "",
            employer = attributes.employer?.name ?: "",
            location = attributes.location?.name ?: "",
            abstract = attributes.abstract ?: "",
            content = attributes.content,
            shareUrl = links.share,
            salary = attributes.formattedSalary ?: "",
            listedDate = attributes.listedDate,
            isSaved = attributes.isSaved ?: false,
            isDirectPosting = attributes.isDirectPosting ?: false,
            externalLink = links.external,
            quickApplyLink = links.quickApply,
            isQuickApply = attributes.isQuickApply ?: false,
            isSponsored = attributes.isSponsored ?: false,
            workType = attributes.workTypes?.mapNotNull { it.name }?.joinToString() ?: "",
            advertiser = attributes.advertiser?.name ?: "",
            isExpired = attributes.isExpired ?: false,
            isApplied = attributes.applied,
            relatedSearches = meta.relatedSearches ?: emptyList(),
            trackingParams = jobTrackingParams
        )
    }
