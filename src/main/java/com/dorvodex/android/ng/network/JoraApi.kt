/*
 * Retrofit declaration of the job search endpoint, returning one list response typed by job
 * attributes, job links, pagination links and search metadata.
 */
package com.dorvodex.android.ng.network

import com.dorvodex.android.ng.network.jobsearch.models.JobAttributes
import com.dorvodex.android.ng.network.jobsearch.models.JobLinks
import com.dorvodex.android.ng.network.jobsearch.models.JobSearchMeta
import com.dorvodex.android.ng.network.models.JsonApiListResponse
import com.dorvodex.android.ng.network.models.PaginationLinks

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Query

interface JoraApi {

    /**
     * Every parameter is nullable and defaults to null, and Retrofit leaves null query values out
     * of the URL, so jobSearch(siteId = "a", page = 2) requests jobs/search?siteId=a&page=2.
     * Distance, salary and the date filter travel as strings while page, size, timestamps and rank
     * are integers.
     */
    @GET("jobs/search")
    fun jobSearch(
        @Query("siteId") siteId: String? = null,
        @Query("keywords") keywords: String? = null,
        @Query("location") location: String? = null,
        @Query("page") page: Int? = null,
        @Query("pageSize") pageSize: Int? = null,
        @Query("sort") sort: String? = null,
        @Query("distanceKms") distanceKms: String? = null,
        @Query("listedDate") listedDate: String? = null,
        @Query("category") category: String? = null,
        @Query("salaryMin") salaryMin: String? = null,
        @Query("workType") workType: String? = null,
        @Query("newSinceTimestamp") newSinceTimestamp: Int? = null,
        @Query("lastAccessTimestamp") lastAccessTimestamp: Int? = null,
        @Query("onlyNew") onlyNew: Boolean? = null,
        @Query("searchId") searchId: String? = null,
        @Query("parentSearchId") parentSearchId: String? = null,
        @Query("suggestedSearchesRank") suggestedSearchesRank: Int? = null,
    ): Single<JsonApiListResponse<JobAttributes, JobLinks, PaginationLinks, JobSearchMeta>>
}
