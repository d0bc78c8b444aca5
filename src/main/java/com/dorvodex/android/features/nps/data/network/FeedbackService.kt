/*
 * Retrofit endpoint that posts an NPS submission for a site; the raw Response<Unit> lets callers
 * check the HTTP status without parsing a body.
 */
package com.dorvodex.android.features.nps.data.network

import com.dorvodex.android.features.nps.data.network.model.NpsFeedbackRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface FeedbackService {
    @Headers("content-type: application/vnd.api+json")
    @POST("support/nps_submissions")
    suspend fun submitNpsResponse(
        @Body body: NpsFeedbackRequestBody,
        @Query("siteId") siteId: String
    ): Response<Unit>
}
