/*
 * Declares one Retrofit POST that fetches job counts in a single batch request. It sends the body
 * with an explicit JSON:API Content-Type and passes siteId as a query parameter.
 */
package com.dorvodex.android.features.recentsearches.data.network

import hi.s_2
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface BatchJobCountApi {

    @Headers("Content-Type: application/vnd.api+json")
    @POST("jobs/batch_count")
    fun getBatchJobCount(@Query("siteId") siteId: String, @Body requestBody: BatchJobCountRequestBody): s_2<JobBatchCountResponseBody>
}
