/*
 * Lookup tables that turn server status strings into engagement and application enums.
 * buildJobState reads them and uses Unknown for any key not listed.
 */
package app.search.converter

import com.dorvodex.android.ng.domain.ApplicationStatus
import com.dorvodex.android.ng.domain.UserEngagementState

/**
 * Keys are uppercase and matched exactly. UNSEEN and NEW both map to New.
 */
val engagementStateMap: Map<String, UserEngagementState> =
    mapOf(
        "UNSEEN" to UserEngagementState.New,
        "NEW" to UserEngagementState.New,
        "SEEN" to UserEngagementState.Seen,
        "VIEWED" to UserEngagementState.Opened,
        "APP_STARTED" to UserEngagementState.StartedApplication,
        "APP_FINISHED" to UserEngagementState.Applied,
    )

/**
 * Keys are lowercase and matched exactly, so a value such as "Submitted" would fall back to
 * Unknown.
 */
val applicationStatusMap: Map<String, ApplicationStatus> =
    mapOf(
        "submitted" to ApplicationStatus.Submitted,
        "shortlisted" to ApplicationStatus.Shortlisted,
        "reviewed" to ApplicationStatus.Reviewed,
        "contacted" to ApplicationStatus.Contacted,
        "unsuccessful" to ApplicationStatus.Unsuccessful,
        "scheduled_interview" to ApplicationStatus.ScheduledInterview,
        "job_offered" to ApplicationStatus.JobOffered,
        "successful" to ApplicationStatus.Successful,
        "closed" to ApplicationStatus.Closed,
    )
