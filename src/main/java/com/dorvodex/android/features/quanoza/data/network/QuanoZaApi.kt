/*
 * Declares the Retrofit endpoints for a user's saved searches: list, create, delete and update
 * notifications. Each one is scoped by a userId path segment and a siteId query parameter. Listing
 * and saving each come in a suspend form and a non-suspend form that hit the same URL.
 */
package com.dorvodex.android.features.quanoza.data.network

import hi.b_2
import hi.s_2
import ij.v_2
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface QuanoZaApi {

    /**
     * This is the same endpoint as getQuanoZaRx; only the call style differs.
     */
    @GET("users/{userId}/saved_searches")
    suspend fun getQuanoZa(
        @Path("userId") userId: String,
        @Query("siteId") siteId: String
    ): SavedAlertResponse

    @GET("users/{userId}/saved_searches")
    fun getQuanoZaRx(
        @Path("userId") userId: String,
        @Query("siteId") siteId: String
    ): s_2<SavedAlertResponse>

    @POST("users/{userId}/saved_searches")
    suspend fun saveAlert(
        @Path("userId") userId: String,
        @Query("siteId") siteId: String,
        @Query("keywords") keywords: String,
        @Query("location") location: String,
        @Query("distanceKms") distanceKm: Int?,
        @Query("salaryMin") minSalary: Long?,
        @Query("workType") workType: String,
        @Query("searchId") searchId: String
    ): Response<v_2>

    @POST("users/{userId}/saved_searches")
    fun saveAlertRx(
        @Path("userId") userId: String,
        @Query("siteId") siteId: String,
        @Query("keywords") keywords: String,
        @Query("location") location: String,
        @Query("distanceKms") distanceKm: Int?,
        @Query("salaryMin") minSalary: Long?,
        @Query("workType") workType: String,
        @Query("searchId") searchId: String
    ): b_2

    @DELETE("users/{userId}/saved_searches/{id}")
    fun deleteSavedSearch(@Path("userId") userId: String, @Path("id") id: String, @Query("siteId") siteId: String): b_2

    /**
     * Both flags are always sent, so a caller changing one must also pass the current value of the
     * other.
     */
    @PUT("users/{userId}/saved_searches/{id}")
    fun updateSavedSearchEmailAlert(
        @Path("userId") userId: String,
        @Path("id") id: String,
        @Query("siteId") siteId: String,
        @Query("pushEnabled") pushEnabled: Boolean,
        @Query("emailEnabled") emailEnabled: Boolean
    ): b_2
}
