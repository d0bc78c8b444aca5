/*
 * Declares Retrofit suspend calls against one user's saved_searches collection, each scoped by the
 * userId path segment and the siteId query parameter. The listing call returns the decoded
 * SavedAlertResponse directly, so a non-2xx status throws an HttpException. The delete, update and
 * save calls return Response<Unit>, so callers read the status themselves.
 */
package com.dorvodex.android.features.quanoza.data.network

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface QuanoZaService {
    @GET("users/{userId}/saved_searches")
    suspend fun getQuanoZa(
        @Path("userId") userId: String,
        @Query("siteId") siteId: String
    ): SavedAlertResponse

    /**
     * The id path segment selects which saved search to remove.
     */
    @DELETE("users/{userId}/saved_searches/{id}")
    suspend fun deleteSavedSearch(
        @Path("userId") userId: String,
        @Path("id") id: String,
        @Query("siteId") siteId: String
    ): Response<Unit>

    /**
     * Sends no body; the new email setting travels only as the emailEnabled query parameter.
     */
    @PUT("users/{userId}/saved_searches/{id}")
    suspend fun updateSavedSearchEmailAlert(
        @Path("userId") userId: String,
        @Path("id") id: String,
        @Query("siteId") siteId: String,
        @Query("emailEnabled") emailEnabled: Boolean
    ): Response<Unit>

    /**
     * Search fields go as query parameters, and Retrofit drops any that are null; creationDevice
     * is mobile_app unless the caller overrides it.
     */
    @POST("users/{userId}/saved_searches")
    suspend fun saveAlert(
        @Path("userId") userId: String,
        @Query("siteId") siteId: String,
        @Query("keywords") keywords: String?,
        @Query("location") location: String?,
        @Query("distanceKms") distanceKms: Int?,
        @Query("salaryMin") salaryMin: Long?,
        @Query("workType") workType: String?,
        @Query("searchId") searchId: String?,
        @Query("creationMethod") creationMethod: String?,
        @Query("creationDevice") creationDevice: String? = "mobile_app"
    ): Response<Unit>
}
