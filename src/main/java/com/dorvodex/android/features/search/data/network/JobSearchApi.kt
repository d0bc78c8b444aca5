/*
 * Declares HTTP endpoints for the job feed, job search and job count, each scoped by site id.
 * Search comes in three forms: an Rx Single call with query values, an Rx Single call that takes a
 * whole URL, and a suspend call with the same query values as the first.
 */
package com.dorvodex.android.features.search.data.network

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface JobSearchApi {

    /**
     * The feed request is a POST, and this header sends its body with the JSON:API media type.
     */
    @Headers("Content-Type: application/vnd.api+json")
    @POST("jobs/feed")
    fun getJobsFeed(
        @Query("siteId") siteId: String,
        @Body body: TalraRaRequestBody,
    ): Single<JobSearchResponseBody>

    /**
     * Filters are passed as raw strings. Null optional values are left out of the query, as
     * Retrofit does, and sponsored jobs are requested unless the caller passes false.
     */
    @GET("jobs/search")
    fun getSearchResultsDeprecated(
        @Query("siteId") siteId: String,
        @Query("keywords") keywords: String,
        @Query("location") location: String,
        @Query("workType") workTypeFilterRawValues: String,
        @Query("salaryMin") salaryFilterRawValue: String,
        @Query("distanceKms") distanceFilterRawValue: String,
        @Query("category") industryFilterRawValue: String,
        @Query("listedDate") listingFilterRawValue: String,
        @Query("sort") sortRawValue: String,
        @Query("onlyNew") onlyNew: Boolean?,
        @Query("newSinceTimestamp") newSinceTimestamp: Long?,
        @Query("lastAccessTimestamp") lastAccessTimestamp: Long?,
        @Query("pageSize") pageSize: Int?,
        @Query("includeSponsoredJobs") includeSponsoredJobs: Boolean = true,
    ): Single<JobSearchResponseBody>

    /**
     * The caller supplies the whole request URL, which Retrofit resolves against the base URL in
     * place of a path.
     */
    @GET
    fun getSearchResultsDeprecated(
        @Url url: String,
    ): Single<JobSearchResponseBody>

    @GET("jobs/search")
    suspend fun getSearchResults(
        @Query("siteId") siteId: String,
        @Query("keywords") keywords: String,
        @Query("location") location: String,
        @Query("workType") workTypeFilterRawValues: String,
        @Query("salaryMin") salaryFilterRawValue: String,
        @Query("distanceKms") distanceFilterRawValue: String,
        @Query("category") industryFilterRawValue: String,
        @Query("listedDate") listingFilterRawValue: String,
        @Query("sort") sortRawValue: String,
        @Query("onlyNew") onlyNew: Boolean?,
        @Query("newSinceTimestamp") newSinceTimestamp: Long?,
        @Query("lastAccessTimestamp") lastAccessTimestamp: Long?,
        @Query("pageSize") pageSize: Int?,
        @Query("includeSponsoredJobs") includeSponsoredJobs: Boolean = true,
    ): JobSearchResponseBody

    @GET("jobs/count")
    fun getJobCount(
        @Query("siteId") siteId: String,
    ): Single<JobCountResponseBody>

}
