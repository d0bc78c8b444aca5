package app.search.domain

import com.dorvodex.android.ng.domain.Job
import com.dorvodex.android.ng.domain.JobTrackingParams

/**
 * Pairs a job with the tracking params of its search result.
 */
data class SearchResultItem(val job: Job, val trackingParams: JobTrackingParams)
