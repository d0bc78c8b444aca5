/*
 * Converts a my-jobs network response into domain Job objects, one for each entry in response.data
 * and in the same order. Each entry's id and attributes are split into a JobContent for the
 * listing details and a UserJobParam for the user's saved, applied and engagement state, with
 * defaults filled in where values are missing.
 */
package myjobs

import app.jobs2.JobContent
import app.jobs2.UserJobParam
import app.search.converter.applicationStatusMap
import app.search.converter.engagementStateMap
import app.util.parseInstant
import com.dorvodex.android.features.myjobs.data.network.MyJobsResponseBody
import com.dorvodex.android.ng.domain.ApplicationStatus
import com.dorvodex.android.ng.domain.Job
import com.dorvodex.android.ng.domain.UserEngagementState
import javax.inject.Inject

class MyJobsMapper @Inject constructor() {
    /**
     * Nullable text fields become empty strings and nullable flags become false, while
     * fullDescription, salary and the dates stay nullable; an empty data list yields an empty
     * list.
     */
    fun map(response: MyJobsResponseBody) = response.data.map { datumWithLinks ->
        val attributes = datumWithLinks.attributes
        // Work types are joined with the default comma-space separator, so the names Full time and
        // Contract give "Full time, Contract"; engagement and application values absent from their
        // lookup maps become Unknown.
        Job(
            content = JobContent(
                id = datumWithLinks.id,
                title = attributes.title ?: "",
                employer = attributes.employer?.name ?: "",
                location = attributes.location?.name ?: "",
                countryCode = attributes.location?.countryCode ?: "",
                abstract = attributes.abstract ?: "",
                fullDescription = attributes.content,
                salary = attributes.formattedSalary,
                listedDate = attributes.listedDate?.let(::parseInstant),
                isDirectPosting = attributes.isDirectPosting ?: false,
                isQuickApply = attributes.isQuickApply ?: false,
                workType = attributes.workTypes?.joinToString { it.name } ?: "",
                advertiser = attributes.advertiser?.name ?: "",
                isExpired = attributes.isExpired ?: false,
            ),

            userParam = UserJobParam(
                jobId = datumWithLinks.id,
                appliedAt = attributes.appliedAt?.let(::parseInstant),
                applyStatusUpdatedAt = attributes.applicationStatusUpdatedAt?.let(::parseInstant),
                isSaved = attributes.isSaved ?: false,
                userEngagementState = engagementStateMap.getOrDefault(
                    attributes.userEngagementState,
                    UserEngagementState.Unknown
                ),
                userEngagementStateUpdatedAt = attributes.userEngagementStateUpdatedAt?.let(::parseInstant),
                applicationStatus = applicationStatusMap.getOrDefault(
                    attributes.applicationStatus,
                    ApplicationStatus.Unknown
                )
            )
        )
    }
}
