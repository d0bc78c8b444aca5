/*
 * Retrofit interface for POST jobs/batch_count, which takes a siteId query parameter and a body
 * sent as application/vnd.api+json.
 */
package com.dorvodex.android.features.recentsearches.data.network

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface BatchJobCountService {
    /**
     * Coroutine variant: it must be called from a suspend context and returns the parsed body
     * directly.
     */
    @Headers("Content-Type: application/vnd.api+json")
    @POST("jobs/batch_count")
    suspend fun getBatchJobCount(
        @Query("siteId") siteId: String,
        @Body request: BatchJobCountRequestBody,
    ): JobBatchCountResponseBody

    /**
     * Same endpoint and arguments, returned as an RxJava Single for callers outside coroutines.
     */
    @Headers("Content-Type: application/vnd.api+json")
    @POST("jobs/batch_count")
    fun getBatchJobCountDeprecated(
        @Query("siteId") siteId: String,
        @Body request: BatchJobCountRequestBody,
    ): Single<JobBatchCountResponseBody>
}
