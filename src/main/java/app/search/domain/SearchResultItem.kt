/*
 * One search result: its main job and the job's tracking parameters.
 */
package app.search.domain

import com.dorvodex.android.ng.domain.Job
import com.dorvodex.android.ng.domain.JobTrackingParams

data class SearchResultItem(val primaryJob: Job, val trackingParams: JobTrackingParams)
