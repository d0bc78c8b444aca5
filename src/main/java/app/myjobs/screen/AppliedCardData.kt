/*
 * Holds the fields one applied-job card needs, including a status and update time that may be
 * null.
 */
package app.myjobs.screen

import com.dorvodex.android.ng.domain.ApplicationStatus
import java.time.Instant

data class AppliedCardData(
    val title: String,
    val employer: String,
    val location: String,
    val status: ApplicationStatus?,
    val statusUpdateTime: Instant?
)
