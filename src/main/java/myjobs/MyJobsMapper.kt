package myjobs

import app.jobs2.JobContent
import app.jobs2.UserJobParam
import app.search.converter.StatusMappings
import app.util.parseInstant
import com.dorvodex.android.features.myjobs.data.network.MyJobsResponseBody
import com.dorvodex.android.ng.domain.ApplicationStatus
import com.dorvodex.android.ng.domain.Job
import com.dorvodex.android.ng.domain.UserEngagementState

/**
 * Turns a my-jobs response into domain jobs. Absent text fields become "", absent flags become
 * false, and status strings missing from the mappings become Unknown.
 */
class MyJobsMapper() {
    /**
     * Yields one Job per datum, in response order. Content and salary stay null when absent. Work
     * types use joinToString's default ", " separator, so ["Full time", "Contract"] becomes "Full
     * time, Contract".
     */
    fun map(response: MyJobsResponseBody) = response.data.map { datumWithLinks ->
        val attributes = datumWithLinks.attributes
        // Both halves take the same datum id, so content and user state can be matched by job.
        Job(
            jobContent = JobContent(
                jobId = datumWithLinks.id,
                title = attributes.title ?: "",
                employerName = attributes.employer?.name ?: "",
                locationName = attributes.location?.name ?: "",
                locationCode = attributes.location?.countryCode ?: "",
                abstractHtml = attributes.abstract ?: "",
                fullContentHtml = attributes.content,
                salary = attributes.formattedSalary,
                listedAt = attributes.listedDate?.parseInstant(),
                isDirectPosting = attributes.isDirectPosting ?: false,
                isQuickApply = attributes.isQuickApply ?: false,
                workTypes = attributes.workTypes?.joinToString { it.name } ?: "",
                advertiserName = attributes.advertiser?.name ?: "",
                isExpired = attributes.isExpired ?: false,
            ),

            userJobParam = UserJobParam(
                jobId = datumWithLinks.id,
                appliedAt = attributes.appliedAt?.parseInstant(),
                applyStatusUpdatedAt = attributes.applicationStatusUpdatedAt?.parseInstant(),
                isSaved = attributes.isSaved ?: false,
                engagementState = StatusMappings.engagementStateMap.getOrDefault(
                    attributes.userEngagementState,
                    UserEngagementState.Unknown
                ),
                userEngagementStateUpdatedAt = attributes.userEngagementStateUpdatedAt?.parseInstant(),
                applicationStatus = StatusMappings.applicationStatusMap.getOrDefault(
                    attributes.applicationStatus,
                    ApplicationStatus.Unknown
                )
            )
        )
    }
}
