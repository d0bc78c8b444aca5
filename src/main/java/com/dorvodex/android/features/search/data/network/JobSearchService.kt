/*
 * Retrofit interface for the job endpoints. The feed and search calls are suspend functions that
 * return JobSearchResponseBody directly. The URL-based search and the count call return RxJava
 * Single values, which make their request only when subscribed.
 */
package com.dorvodex.android.features.search.data.network

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface JobSearchService {
  /**
   * Sends the feed request as a JSON:API document, which is why the vnd.api+json content type is
   * set.
   */
  @POST("jobs/feed")
  @Headers("Content-Type: application/vnd.api+json")
  suspend fun getTalraRa(
    @Query("siteId") siteId: String,
    @Body body: TalraRaRequestBody
  ): JobSearchResponseBody

  /**
   * Retrofit leaves null filters out of the query string. Sponsored jobs are included and
   * quickApply is false unless the caller overrides them.
   */
  @GET("jobs/search")
  suspend fun getSearchResults(
    @Query("siteId") siteId: String,
    @Query("keywords") keywords: String,
    @Query("location") location: String,
    @Query("workType") workType: String?,
    @Query("salaryMin") salaryMin: String?,
    @Query("distanceKms") distanceKms: String?,
    @Query("category") category: String?,
    @Query("listedDate") listedDate: String?,
    @Query("sort") sort: String?,
    @Query("onlyNew") onlyNew: Boolean?,
    @Query("newSinceTimestamp") newSinceTimestamp: Long?,
    @Query("lastAccessTimestamp") lastAccessTimestamp: Long?,
    @Query("pageSize") pageSize: Int?,
    @Query("includeSponsoredJobs") includeSponsoredJobs: Boolean = true,
    @Query("quickApply") quickApply: Boolean = false,
  ): JobSearchResponseBody

  /**
   * Requests exactly the URL passed in, instead of a fixed path.
   */
  @GET
  fun getSearchResultsDeprecated(@Url url: String): Single<JobSearchResponseBody>

  @GET("jobs/count")
  fun getJobCount(@Query("siteId") siteId: String): Single<JobCountResponseBody>

}
