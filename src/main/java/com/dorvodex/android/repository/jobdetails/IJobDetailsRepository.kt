/*
 * Contract for fetching one job's detail for a site as a Single, given tracking parameters for the
 * lookup.
 */
package com.dorvodex.android.repository.jobdetails

import com.dorvodex.android.ng.domain.Job
import com.dorvodex.android.ng.domain.JobTrackingParams
import io.reactivex.Single

interface IJobDetailsRepository {
    fun getJobDetail(
        jobId: String,
        siteId: String,
        jobTrackingParams: JobTrackingParams
    ): Single<Job>

}
