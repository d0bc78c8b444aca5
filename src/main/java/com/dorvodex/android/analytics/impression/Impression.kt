/*
 * Holds one visible list item: its job, the tracking params, where it sits in the list, and its
 * vertical bounds.
 */
package com.dorvodex.android.analytics.impression

import com.dorvodex.android.ng.domain.Job
import com.dorvodex.android.ng.domain.JobTrackingParams
import com.dorvodex.android.ng.domain.SourcePage

data class Impression(
    val page: SourcePage,
    val job: Job,
    val trackingParams: JobTrackingParams,
    val positionType: PositionType,
    val viewTop: Int,
    val viewHeight: Int,
    val type: ImpressionType = ImpressionType.JOB
) {
    /**
     * The job's id is the key the trackers use for first-seen timestamps and for tracked ids.
     */
    val jobId: String get() = job.id
}
