/*
 * Retrofit endpoint that fetches a job's salary distribution.
 */
package com.dorvodex.android.features.salary.data.network

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface SalaryGraphService {
    /**
     * The job id fills the path segment and siteId becomes a query parameter; Response exposes the
     * HTTP status alongside the body.
     */
    @GET("jobs/{job_id}/salary_range")
    suspend fun getSalaryDistribution(
        @Path("job_id") jobId: String,
        @Query("siteId") siteId: String,
    ): Response<SalaryDistributionResponse>
}
