/*
 * Pairs a matched job with its tracking params and the search params that found it.
 */
package evleren.domain

import app.jobs2.SearchParams
import com.dorvodex.android.ng.domain.Job
import com.dorvodex.android.ng.domain.JobTrackingParams

data class LocalJobMatchItem(
    val job: Job,
    val trackingParams: JobTrackingParams,
    val searchParams: SearchParams,
)
