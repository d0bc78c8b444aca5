/*
 * Declares a Retrofit suspend call that fetches one job's detail by id, with site, keywords and
 * location as query parameters. It returns the parsed body or throws on failure.
 */
package com.dorvodex.android.features.jobdetail.data.network

import com.dorvodex.android.network.models.JobDetailResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface JobDetailApi {
    @GET("jobs/{jobId}")
    suspend fun getJobDetail(
        @Path("jobId") jobId: String,
        @Query("siteId") siteId: String,
        @Query("keywords") keywords: String,
        @Query("location") location: String
    ): JobDetailResponse
}
