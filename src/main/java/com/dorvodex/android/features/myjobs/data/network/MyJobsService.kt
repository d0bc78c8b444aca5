/*
 * Declares the Retrofit HTTP endpoints for a user's saved jobs, applied jobs, job lookup by ids
 * and job applications, all scoped by a site id query parameter. Getting, saving and deleting
 * saved jobs each exist twice, as an RxJava form and a suspending form with identical paths and
 * parameters. List calls decode into MyJobsResponseBody.
 */
package com.dorvodex.android.features.myjobs.data.network

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query

interface MyJobsService {

    /**
     * Same endpoint as getSavedJobs, but returns the Single wrapper instead of suspending.
     */
    @GET("users/{userId}/saved_jobs")
    fun getSavedJobsDeprecated(
        @Path("userId") userId: String,
        @Query("siteId") siteId: String
    ): Single<MyJobsResponseBody>

    /**
     * Suspending form: Retrofit throws on a non-2xx status instead of returning a body.
     */
    @GET("users/{userId}/saved_jobs")
    suspend fun getSavedJobs(
        @Path("userId") userId: String,
        @Query("siteId") siteId: String
    ): MyJobsResponseBody

    /**
     * Same endpoint and query parameters as saveJob, returning Completable instead of suspending.
     */
    @POST("users/{userId}/saved_jobs")
    fun saveJobDeprecated(
        @Path("userId") userId: String,
        @Query("siteId") siteId: String,
        @Query("jobId") jobId: String,
        @Query("searchId") searchId: String
    ): Completable

    /**
     * Returning Response<Void> lets callers read the status code, because Retrofit does not throw
     * for error statuses with this return type.
     */
    @POST("users/{userId}/saved_jobs")
    suspend fun saveJob(
        @Path("userId") userId: String,
        @Query("siteId") siteId: String,
        @Query("jobId") jobId: String,
        @Query("searchId") searchId: String
    ): Response<Void>

    /**
     * Unlike saving, this call puts the job id in the path, not in the query.
     */
    @DELETE("users/{userId}/saved_jobs/{jobId}")
    fun deleteJobDeprecated(
        @Path("userId") userId: String,
        @Path("jobId") jobId: String,
        @Query("siteId") siteId: String,
        @Query("searchId") searchId: String
    ): Completable

    @DELETE("users/{userId}/saved_jobs/{jobId}")
    suspend fun deleteJob(
        @Path("userId") userId: String,
        @Path("jobId") jobId: String,
        @Query("siteId") siteId: String,
        @Query("searchId") searchId: String
    ): Response<Void>

    @GET("users/{userId}/applied_jobs")
    suspend fun getAppliedJobs(
        @Path("userId") userId: String,
        @Query("siteId") siteId: String
    ): MyJobsResponseBody

    /**
     * Not scoped to a user: it looks jobs up by the jobIds string, sent as one query value.
     */
    @GET("jobs")
    suspend fun getJobs(
        @Query("siteId") siteId: String,
        @Query("jobIds") jobIds: String
    ): MyJobsResponseBody

    /**
     * Has only the RxJava Completable form.
     */
    @POST("users/{userId}/job_applications")
    fun applyForJob(
        @Path("userId") userId: String,
        @Query("siteId") siteId: String,
        @Query("jobId") jobId: String,
        @Query("sourcePage") sourcePage: String
    ): Completable
}
