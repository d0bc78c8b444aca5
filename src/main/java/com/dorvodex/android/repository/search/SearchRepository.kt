/*
 * Combines a site's stored recent searches with the search service. It records new searches while
 * capping how many are kept, fetches totals, result pages and a jobs feed, and requests new-job
 * counts for each stored search. Feed and batch count requests are built from the DAO's records
 * and serialised with Gson as JSON:API bodies. Only addRecentCombinedSearch subscribes itself; the
 * other methods return Singles for the caller to subscribe to.
 */
package com.dorvodex.android.repository.search

import com.google.gson.Gson
import com.dorvodex.android.network.SearchService
import com.dorvodex.android.network.models.JobBatchCountRequestBody
import com.dorvodex.android.network.models.JobsFeedRequestBody
import com.dorvodex.android.network.models.SearchResponse
import com.dorvodex.android.ng.domain.RecentSearch
import com.dorvodex.android.persistence.combinedsearch.RecentCombinedSearch
import com.dorvodex.android.persistence.combinedsearch.RecentCombinedSearchDao
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody

class SearchRepository(
    private val recentCombinedSearchDao: RecentCombinedSearchDao,
    private val searchService: SearchService
) {

    fun addRecentCombinedSearch(recentCombinedSearch: RecentCombinedSearch) {
        // Insert, read and possible delete run in sequence inside one callable on the computation
        // scheduler, so blockingGet waits off the main thread. The subscription is not kept, so
        // the caller cannot cancel it.
        Single.fromCallable {
            recentCombinedSearchDao.insertAll(recentCombinedSearch)
            val allRecentCombinedSearches = recentCombinedSearchDao.getAllFor(recentCombinedSearch.siteId).blockingGet()
            // Drop the first stored search once more than five are kept for the site
            if (allRecentCombinedSearches.size > 5) {
                // Only one record is removed per insert: with six stored, one is deleted and five
                // remain. Which record counts as first depends on the DAO query's ordering.
                recentCombinedSearchDao.delete(allRecentCombinedSearches.first())
            }
        }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    /**
     * There is no observeOn here, so the count arrives on a computation thread unless the caller
     * switches threads.
     */
    fun getJobTotalCount(siteId: String): Single<Long> =
        searchService.getJobCount(siteId)
            .map(JobCountMapper)
            .subscribeOn(Schedulers.computation())

    fun getSearchResults(
        siteId: String,
        keyword: String,
        location: String,
        workType: String?,
        salaryMin: String?,
        distanceKms: String?,
        category: String?,
        listedDate: String?,
        sort: String?,
        onlyNew: Boolean?,
        newSince: Long?,
        lastAccess: Long?
    ): Single<SearchResponse> =
        searchService.getSearchResults(
            siteId,
            keyword,
            location,
            workType,
            salaryMin,
            distanceKms,
            category,
            listedDate,
            sort,
            onlyNew,
            newSince,
            lastAccess
        )

    /**
     * Requests results from a ready-made URL; neither this overload nor the parameter one sets
     * schedulers.
     */
    fun getSearchResults(url: String): Single<SearchResponse> =
        searchService.getSearchResults(url)

    fun getJobsFeed(
        siteId: String,
        searchId: String,
        page: Int
    ) =
        recentCombinedSearchDao.getAllFor(siteId)
            .flatMap { recentCombinedSearches ->
                val type = MediaType.parse("application/vnd.api+json")
                // The feed request asks for 30 jobs for the given page number. It sends the stored
                // searches in the reverse of the DAO's order, each converted through Query.map.
                val json = Gson().toJson(
                    JobsFeedRequestBody(
                        JobsFeedRequestBody.Data(
                            "FeedRequest",
                            JobsFeedRequestBody.Data.Attributes(
                                recentCombinedSearches.map(JobsFeedRequestBody.Data.Attributes.Query.Companion::map).reversed(),
                                page,
                                30,
                                searchId
                            )
                        )
                    )
                )

                val requestBody = RequestBody.create(type, json)
                // Because of the flatMap, the feed request is made only after the DAO read emits
                // the site's stored searches.
                searchService.getJobsFeed(siteId, requestBody)
            }

    fun getJobBatchCount(siteId: String): Single<List<RecentSearch>> =
        recentCombinedSearchDao.getAllFor(siteId)
            .flatMap { records ->
                if (records.isEmpty()) {
                    Single.just(emptyList<RecentSearch>())
                } else {
                    val type = MediaType.parse("application/vnd.api+json")
                    val json = Gson().toJson(
                        JobBatchCountRequestBody(
                            JobBatchCountRequestBody.Data(
                                "BatchNewCountRequest",
                                JobBatchCountRequestBody.Data.Attributes(
                                    records.map(JobBatchCountRequestBody.Data.Attributes.Query.Companion::map)
                                )
                            )
                        )
                    )

                    val requestBody = RequestBody.create(type, json)
                    // Errors from this request or its mapping are replaced by the stored records
                    // converted through RecentSearchFallback, so this branch does not fail once
                    // the DAO read succeeds.
                    searchService.getBatchJobCount(siteId, requestBody)
                        .map { response ->
                            requireNotNull(response.data.attributes.counts).map {
                                RecentSearch(
                                    siteId,
                                    it.keywords,
                                    it.location,
                                    it.count
                                )
                            }
                        }
                        .onErrorReturn(RecentSearchFallback(records))
                }
            }
}
