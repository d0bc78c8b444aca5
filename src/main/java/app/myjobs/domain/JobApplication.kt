/*
 * Pairs a job id with its application status and optional creation and status-update instants.
 */
package app.myjobs.domain

import com.dorvodex.android.ng.domain.ApplicationStatus
import java.time.Instant

public data class JobApplication(
    val jobId: String,
    val applicationStatus: ApplicationStatus,
    val createdAt: Instant?,
    val applyStatusUpdatedAt: Instant?
)
