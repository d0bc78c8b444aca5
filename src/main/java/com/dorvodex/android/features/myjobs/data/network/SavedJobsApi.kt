/*
 * Declares Retrofit endpoints for a user's saved jobs and job applications, all keyed by a userId
 * path segment and a siteId query. Save and delete each come as a pair: one returns Completion,
 * and one suspends and returns Response<Void?>, which hands the HTTP status to the caller instead
 * of throwing on non-2xx codes. Retrofit leaves a null searchId or sourcePage out of the query
 * string.
 */
package com.dorvodex.android.features.myjobs.data.network

import reactive.Completion
import reactive.SingleResult
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface SavedJobsApi {

    @POST("users/{userId}/saved_jobs")
    fun saveJobDeprecated(
        @Path("userId") userId: String,
        @Query("siteId") siteId: String,
        @Query("jobId") jobId: String,
        @Query("searchId") searchId: String?
    ): Completion

    /**
     * Response<Void?> suits a reply with no body, so success is read from the status code.
     */
    @POST("users/{userId}/saved_jobs")
    suspend fun saveJob(
        @Path("userId") userId: String,
        @Query("siteId") siteId: String,
        @Query("jobId") jobId: String,
        @Query("searchId") searchId: String?
    ): Response<Void?>

    /**
     * Here jobId goes in the path, while saving sends it as a query parameter.
     */
    @DELETE("users/{userId}/saved_jobs/{jobId}")
    fun deleteJobDeprecated(
        @Path("userId") userId: String,
        @Path("jobId") jobId: String,
        @Query("siteId") siteId: String,
        @Query("searchId") searchId: String?
    ): Completion

    @DELETE("users/{userId}/saved_jobs/{jobId}")
    suspend fun deleteJob(
        @Path("userId") userId: String,
        @Path("jobId") jobId: String,
        @Query("siteId") siteId: String,
        @Query("searchId") searchId: String?
    ): Response<Void?>

    /**
     * Returns the whole saved list in one SavedJobsResponseBody.
     */
    @GET("users/{userId}/saved_jobs")
    fun getSavedJobs(
        @Path("userId") userId: String,
        @Query("siteId") siteId: String
    ): SingleResult<SavedJobsResponseBody>

    /**
     * Posts to the job_applications collection, not saved_jobs.
     */
    @POST("users/{userId}/job_applications")
    fun applyForJob(
        @Path("userId") userId: String,
        @Query("siteId") siteId: String,
        @Query("jobId") jobId: String,
        @Query("sourcePage") sourcePage: String?
    ): Completion
}
