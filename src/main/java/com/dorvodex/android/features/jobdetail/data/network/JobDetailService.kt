/*
 * Retrofit endpoint that loads one job by id, sending the site, search keywords and location as
 * query parameters with the request.
 */
package com.dorvodex.android.features.jobdetail.data.network

import com.dorvodex.android.network.models.JobDetailResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface JobDetailService {

    @GET("jobs/{jobId}")
    suspend fun getJobDetail(
        @Path("jobId") jobId: String,
        @Query(value = "siteId") siteId: String,
        @Query(value = "keywords") keywords: String,
        @Query(value = "location") location: String,
    ): JobDetailResponse
}
