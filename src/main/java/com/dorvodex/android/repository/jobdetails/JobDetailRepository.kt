/*
 * Fetches a job's detail from the service, passing the tracking keywords and location as request
 * arguments. The response is then converted to a Job using the same tracking parameters. Network
 * work runs on the IO scheduler and the result is delivered on the main thread.
 */
package com.dorvodex.android.repository.jobdetails

import com.dorvodex.android.network.JobDetailService
import com.dorvodex.android.ng.converters.toJob
import com.dorvodex.android.ng.domain.Job
import com.dorvodex.android.ng.domain.JobTrackingParams
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class JobDetailRepository(private val jobDetailService: JobDetailService) : IJobDetailsRepository {

    override fun getJobDetail(jobId: String, siteId: String, jobTrackingParams: JobTrackingParams): Single<Job> =
        jobDetailService.getJobDetail(jobId, siteId, jobTrackingParams.keywords, jobTrackingParams.location)
            .map { it.toJob(jobTrackingParams) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
