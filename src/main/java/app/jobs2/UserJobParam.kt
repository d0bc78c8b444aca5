/*
 * Holds the user's saved, applied and engagement state for one job, keyed by jobId; every other
 * field defaults to null, false or Unknown when not supplied.
 */
package app.jobs2

import com.dorvodex.android.ng.domain.ApplicationStatus
import com.dorvodex.android.ng.domain.UserEngagementState
import java.time.Instant

data class UserJobParam(
    val jobId: String,
    val appliedAt: Instant? = null,
    val applyStatusUpdatedAt: Instant? = null,
    val isSaved: Boolean = false,
    val userEngagementState: UserEngagementState = UserEngagementState.Unknown,
    val applicationStatus: ApplicationStatus = ApplicationStatus.Unknown,
    val userEngagementStateUpdatedAt: Instant? = null,
)
