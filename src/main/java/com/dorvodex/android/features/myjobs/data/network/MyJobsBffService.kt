/*
 * Suspending call to the bff/v1/job-applications path that takes a siteId and returns
 * MyJobsResponseBody.
 */
package com.dorvodex.android.features.myjobs.data.network

import af.f_2
import af.t_2

interface MyJobsBffService {
    @f_2("bff/v1/job-applications")
    suspend fun getAppliedJobs(
        @t_2("siteId") siteId: String,
    ): MyJobsResponseBody
}
