package joblist

import app.jobs2.SearchParams
import com.dorvodex.android.ng.domain.Job
import com.dorvodex.android.ng.domain.JobTrackingParams

/**
 * One job of a list together with the tracking params it was found with and the search that found
 * it, so the list can open, save and apply for it in that search's context.
 */
data class JobListItem(
    val job: Job,
    val trackingParams: JobTrackingParams,
    val searchParams: SearchParams,
)
