/*
 * Drives a job search screen by running keyword and location searches, URL-based page loads and a
 * jobs feed through SearchRepository. Requests start on background schedulers and switch to the
 * main thread before their map step, so LiveData and subjects are always updated on the main
 * thread. Each search response gets its source page, alert and push ids stamped on it and is
 * tracked as an analytics event. It is then emitted raw on a PublishSubject and mapped into list
 * items for searchResponse, with searchResponseLoading set around the request. Deeplink data
 * parked in shouldOpenDeeplinkSearch is consumed once by the next getSearchResults call, and
 * setSavedJobs and setAppliedStateInSearchResultItems rewrite the current list afterwards.
 */
package com.dorvodex.android.presentation.search

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.dorvodex.android.analytics.Analytica
import com.dorvodex.android.analytics.GaTracking
import com.dorvodex.android.domain.SearchResultsListItem
import com.dorvodex.android.network.models.SearchResponse
import com.dorvodex.android.persistence.combinedsearch.RecentCombinedSearch
import com.dorvodex.android.persistence.savedjob.SavedJob
import com.dorvodex.android.presentation.AppPreferences
import com.dorvodex.android.presentation.common.BaseViewModel
import com.dorvodex.android.repository.search.SearchRepository
import com.dorvodex.android.utils.IntentHandler
import com.dorvodex.android.utils.SingleLiveEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

class SearchViewModel(
    private val searchRepository: SearchRepository,
    private val appPreferences: AppPreferences
) : BaseViewModel() {

    /**
     * Called from the map step of getSearchResults, so a query is stored only after the repository
     * returns a response for it.
     */
    private fun saveRecentCombinedSearch(recentCombinedSearch: RecentCombinedSearch) {
        searchRepository.addRecentCombinedSearch(recentCombinedSearch)
    }

    /**
     * Holds the page and page size of the latest response, read from its search params and set to
     * 0 when those are absent. Both search methods overwrite them.
     */
    var pageNumber: Int = 0
    var pageSize: Int = 0

    val what = MutableLiveData<String>()
    val where = MutableLiveData<String>()
    val jobCount = MutableLiveData<String>()

    /**
     * A pushNotificationObroNixCount above 0 makes getJobsFeed stamp and track its result with the
     * two push fields. getSearchResults attaches pushNotificationId whenever it is not blank.
     */
    var pushNotificationId: String? = null
    var pushNotificationSourcePage: String? = null
    var pushNotificationObroNixCount: Int = 0

    /**
     * These emit responses after stamping but before mapping. A PublishSubject does not replay, so
     * only subscribers that are already attached see each response.
     */
    val rawSearchResponse: PublishSubject<SearchResponse> = PublishSubject.create()
    val rawObroNixSearchResponse: PublishSubject<SearchResponse> = PublishSubject.create()
    val searchResponse = MutableLiveData<List<SearchResultsListItem>>()
    val refineOptions = MutableLiveData<List<SearchResultsListItem.RefineOption>>()
    val searchResponseLoading = MutableLiveData<Boolean>()

    /**
     * Either source recomputes the joined text. A null side prints as "null" in the template: what
     * "nurse" with where unset gives "nurse null".
     */
    val whatWhere = MediatorLiveData<String>()

    /**
     * Set by deeplink handling. The next getSearchResults copies its keyword and location into
     * what and where, takes its alertId, then clears it.
     */
    val shouldOpenDeeplinkSearch = MutableLiveData<IntentHandler.DeeplinkData.SearchData>()
    /**
     * Set in doOnSubscribe and cleared in doFinally, which covers success, error and disposal. The
     * flag marks a subscribed request, not merely a started call.
     */
    var jobsFeedLoading = false

    init {
        // Gives observers non-null starting values. An empty refine list means getSearchResults
        // sends every filter as null.
        this.refineOptions.value = mutableListOf()
        this.whatWhere.value = ""
        this.searchResponseLoading.value = false
        whatWhere.addSource(what) { whatWhere.value = "${what.value} ${where.value}" }
        whatWhere.addSource(where) { whatWhere.value = "${what.value} ${where.value}" }
    }

    /**
     * Set by getSearchResults and reused by getSearchResultsByPageUrl, so later URL loads are
     * tracked and stamped under the same source page.
     */
    var lastSourcePage: String = ""

    /**
     * One-shot event, raised only when the search counter reaches 4.
     */
    val shouldShowRatingsDialog: SingleLiveEvent<Boolean> = SingleLiveEvent()


    fun getJobsFeed(page: Int, searchId: String = "") {
        // Drops overlapping calls while a feed request is subscribed.
        if (jobsFeedLoading) {
            return
        }
        disposables.add(
                searchRepository.getJobsFeed(appPreferences.siteId, searchId, page)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe {
                            jobsFeedLoading = true
                        }
                        .doFinally {
                            jobsFeedLoading = false
                        }
                        .subscribe({ searchResponseResult ->
                            if (pushNotificationObroNixCount > 0) {
                                searchResponseResult.pushId = pushNotificationId
                                searchResponseResult.sourcePage = pushNotificationSourcePage
                                trackPushNotificationObroNixSearchEvent(pushNotificationId,
                                        pushNotificationSourcePage, searchResponseResult)
                            } else {
                                searchResponseResult.sourcePage = "fresh_jobs"
                            }
                            rawObroNixSearchResponse.onNext(searchResponseResult)
                        }, {}))

    }

    /**
     * Loads results from a ready-made URL instead of building the query from what, where and the
     * refine options. It saves no recent search and does not touch the rating counter.
     */
    fun getSearchResultsByPageUrl(url: String, onlyNew: Boolean = false, onError: (Throwable) -> Unit) {
        searchResponseLoading.value = true
        disposables.add(
                searchRepository.getSearchResults(url)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map { searchResponseResult ->
                            pageNumber = searchResponseResult.meta.search?.params?.page ?: 0
                            pageSize = searchResponseResult.meta.search?.params?.pageSize ?: 0
                            trackSearchEvent(lastSourcePage, searchResponseResult, onlyNew, pushNotificationId)
                            searchResponseResult.sourcePage = lastSourcePage
                            rawSearchResponse.onNext(searchResponseResult)
                            return@map SearchResultsListItem.map(searchResponseResult)
                        }
                        .subscribe({ searchResults ->
                            searchResponse.value = searchResults
                            searchResponseLoading.value = false
                        }, { error ->
                            searchResponse.value = listOf()
                            searchResponseLoading.value = false
                            // The list is reset and loading cleared before onError runs, so the
                            // caller already sees an empty result.
                            onError(error)
                        })
        )
    }

    fun getSearchResults(sourcePage: String? = "", onlyNew: Boolean = false, newSince: Long? = null, lastAccess: Long? = null, onError: (Throwable) -> Unit) {
        // Deeplink keyword and location replace the current what and where before they are read
        // into whatValue and whereValue.
        shouldOpenDeeplinkSearch.value?.keyword?.let { what.value = it }
        shouldOpenDeeplinkSearch.value?.location?.let { where.value = it }
        val alertId = shouldOpenDeeplinkSearch.value?.alertId
        val whatValue = what.value ?: ""
        val whereValue = where.value ?: ""
        // Cleared right away so the deeplink applies to this search only. Its alertId is captured
        // above for the callback.
        shouldOpenDeeplinkSearch.value = null
        lastSourcePage = sourcePage ?: ""

        searchResponseLoading.value = true

        // For each filter the first refine option of that type supplies the value. A missing type
        // passes null, and a duplicate type after the first is ignored.
        disposables.add(
                searchRepository.getSearchResults(
                                appPreferences.siteId,
                                whatValue,
                                whereValue,
                                refineOptions.value?.firstOrNull { it.type == SearchResultsListItem.RefineOption.Companion.RefineOptionType.WorkType }?.value,
                                refineOptions.value?.firstOrNull { it.type == SearchResultsListItem.RefineOption.Companion.RefineOptionType.SalaryMin }?.value,
                                refineOptions.value?.firstOrNull { it.type == SearchResultsListItem.RefineOption.Companion.RefineOptionType.DistanceKms }?.value,
                                refineOptions.value?.firstOrNull { it.type == SearchResultsListItem.RefineOption.Companion.RefineOptionType.Category }?.value,
                                refineOptions.value?.firstOrNull { it.type == SearchResultsListItem.RefineOption.Companion.RefineOptionType.ListedDate }?.value,
                                refineOptions.value?.firstOrNull { it.type == SearchResultsListItem.RefineOption.Companion.RefineOptionType.Sort }?.value,
                                onlyNew,
                                newSince,
                                lastAccess
                        )
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map { searchResponseResult ->
                            saveRecentCombinedSearch(RecentCombinedSearch(appPreferences.siteId, whatValue, whereValue, searchResponseResult.meta.search?.params?.newSinceTimestamp?: 0L, searchResponseResult.meta.search?.params?.lastAccessTimestamp?: 0L))
                            // The recent search saved just above stores the response's newSince
                            // and lastAccess timestamps, or 0 when they are absent.
                            pageNumber = searchResponseResult.meta.search?.params?.page ?: 0
                            pageSize = searchResponseResult.meta.search?.params?.pageSize ?: 0
                            trackSearchEvent(sourcePage, searchResponseResult, onlyNew, pushNotificationId)
                            val prefs = appPreferences
                            // Counts every successful search. The dialog fires only when the count
                            // equals exactly 4: the fourth success raises it, and the fifth and
                            // later ones do not.
                            prefs.searchCount++
                            if (prefs.searchCount == 4) {
                                shouldShowRatingsDialog.value = true
                            }
                            // Uses the raw nullable sourcePage argument, while lastSourcePage
                            // holds the same value with null turned into "".
                            searchResponseResult.sourcePage = sourcePage
                            // alertId comes only from the consumed deeplink, so plain searches
                            // leave the response's alertId as it was.
                            if(!alertId.isNullOrBlank()) {
                                searchResponseResult.alertId = alertId
                            }
                            if(!pushNotificationId.isNullOrBlank()) {
                                searchResponseResult.pushId = pushNotificationId
                            }
                            rawSearchResponse.onNext(searchResponseResult)
                            return@map SearchResultsListItem.map(searchResponseResult)
                        }
                        .subscribe({ searchResults ->
                            searchResponse.value = searchResults
                            searchResponseLoading.value = false
                        }, {
                            searchResponse.value = listOf()
                            searchResponseLoading.value = false
                            onError(it)
                        })
        )
    }

    /**
     * Builds the event from the response params rather than from the request. Category is the
     * label of the workType facet whose value matches the requested work type, or "all" when none
     * matches. Sort "listedDate" maps to "date" and any other value to "relevance".
     */
    private fun trackSearchEvent(sourcePage: String?, searchResponse: SearchResponse, onlyNew: Boolean, pushNotificationId: String?) {
        Analytica.SearchEvent(
                salary = searchResponse.meta.search?.params?.salaryMin,
                siteId = appPreferences.siteId,
                userTrackingId = appPreferences.userTrackingId,
                sessionId = appPreferences.sessionId,
                sourcePage = Analytica.CustomSourcePage(sourcePage ?: ""),
                where = searchResponse.meta.search?.params?.location ?: "",
                keywords = searchResponse.meta.search?.params?.keywords ?: "",
                searchId = searchResponse.meta.search?.searchId ?: "",
                resultCount = searchResponse.meta.search?.total ?: 0,
                category = searchResponse.meta.facets?.workType?.firstOrNull { it.value == searchResponse.meta.search?.params?.workType }?.label ?: "all",
                classification = searchResponse.meta.search?.params?.category,
                distance = searchResponse.meta.search?.params?.distanceKms ?: "",
                sort = if (searchResponse.meta.search?.params?.sort == "listedDate") "date" else "relevance",
                postedDate = searchResponse.meta.search?.params?.listedDate,
                sinceLastVisit = if (onlyNew) Analytica.SinceLastVisit.OnlyNew else Analytica.SinceLastVisit.All,
                pushId = pushNotificationId ?: ""
        ).track()
    }

    /**
     * Only the search id, result count, source page and push id come from real data; the query
     * fields are sent blank.
     */
    fun trackPushNotificationObroNixSearchEvent(pushNotificationId: String?, sourcePage: String?, searchResponse: SearchResponse) {
        Analytica.SearchEvent(
                salary = "",
                siteId = appPreferences.siteId,
                userTrackingId = appPreferences.userTrackingId,
                sessionId = appPreferences.sessionId,
                sourcePage = Analytica.CustomSourcePage(sourcePage ?: ""),
                where = "",
                keywords = "",
                searchId = searchResponse.meta.search?.searchId ?: "",
                resultCount = searchResponse.meta.search?.total ?: 0,
                category = "",
                classification = null,
                distance = "",
                sort = "",
                postedDate = "",
                sinceLastVisit = Analytica.SinceLastVisit.All,
                pushId = pushNotificationId
        ).track()
    }

    /**
     * Records a tap on a job opened from a push deeplink as an on-site click.
     */
    fun trackTappedDeepLinkPushJobEvent(jobId: String, sourcePage: String) {
        Analytica.ClickEvent(
                siteId = appPreferences.siteId,
                userTrackingId = appPreferences.userTrackingId,
                sessionId = appPreferences.sessionId,
                sourcePage = Analytica.CustomSourcePage(sourcePage),
                jobId = jobId,
                type = Analytica.ClickType.OnSite
        ).track()
    }

    fun trackCampaign(url: String) {
        GaTracking.trackCampaign(url)
    }

    /**
     * Sets saved to true for results whose id is among the entries marked isSaved, and to false
     * for all others. An empty savedJobs list therefore clears every flag. Items are changed in
     * place, and a new list is then assigned so observers are notified.
     */
    fun setSavedJobs(savedJobs: List<SavedJob>) {
        val currentItems = searchResponse.value?.toMutableList() ?: mutableListOf()
        val savedIds = savedJobs.filter { it.isSaved }.map { it.jobId }.toHashSet()

        currentItems.filterIsInstance<SearchResultsListItem.SearchResult>().forEach {
            it.saved = savedIds.contains(it.id)
        }

        searchResponse.value = currentItems
    }

    /**
     * Replaces the matching result with a copy marked applied and keeps every other item as the
     * same instance. With no current list the value stays null.
     */
    fun setAppliedStateInSearchResultItems(jobId: String) {
        searchResponse.value = searchResponse.value?.map {
            if((it is SearchResultsListItem.SearchResult) && (it.id == jobId)){
                it.copy(applied = true)
            } else {
                it
            }
        }
    }
}
