/*
 * Deep-link destination bundling a job with its site id, tracking parameters and nullable search
 * inputs.
 */
package app.jobs.analytics

import com.dorvodex.android.ng.domain.Job
import com.dorvodex.android.ng.domain.JobTrackingParams
import app.eventbus.DeepLinkDestination
import search2.SearchInputs

data class OpenJobDetailEvent(
    val siteId: String,
    val job: Job,
    val trackingParams: JobTrackingParams,
    val searchInputs: SearchInputs?
) : DeepLinkDestination
