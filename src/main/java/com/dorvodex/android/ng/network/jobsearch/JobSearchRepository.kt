/*
 * Turns a SearchParams object into a job search call on JoraApi, passing each field as its own
 * argument. It returns the API's Single of a paged list response as it is, with no threading or
 * error handling added here.
 */
package com.dorvodex.android.ng.network.jobsearch

import com.dorvodex.android.ng.network.JoraApi
import com.dorvodex.android.ng.network.jobsearch.models.JobAttributes
import com.dorvodex.android.ng.network.jobsearch.models.JobLinks
import com.dorvodex.android.ng.network.jobsearch.models.JobSearchMeta
import com.dorvodex.android.ng.network.jobsearch.models.SearchParams
import com.dorvodex.android.ng.network.models.JsonApiListResponse
import com.dorvodex.android.ng.network.models.PaginationLinks
import io.reactivex.Single
import javax.inject.Inject

class JobSearchRepository @Inject constructor(
    private val joraApi: JoraApi
) {

    /**
     * The arguments are positional, so their order must match the jobSearch parameter list;
     * swapping two values of the same type would compile but send them as the wrong query
     * parameters. The last three arguments are always null.
     */
    fun searchJob(search: SearchParams): Single<JsonApiListResponse<JobAttributes, JobLinks, PaginationLinks, JobSearchMeta>> = joraApi.jobSearch(
        search.siteId,
        search.keywords,
        search.location,
        search.page,
        search.pageSize,
        search.sort,
        search.distanceKms,
        search.listedDate,
        search.category,
        search.salaryMin,
        search.workType,
        search.newSinceTimestamp,
        search.lastAccessTimestamp,
        search.onlyNew,
        null,
        null,
        null
    )

}
