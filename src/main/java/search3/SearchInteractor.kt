/*
 * Runs a job search either from a page URL or from search parameters, and shares each resulting
 * state through one replaying flow. The flow returned by search copies every state it emits into
 * searchResults, so nothing is shared until a caller collects it. observe reads that shared flow
 * and forwards each state. After a Loaded state, it also re-emits the search patched with saved
 * and engagement changes from the engagement cache. Parameter searches also record a recent search
 * in the store and the repository.
 */
package search3

import app.analytics.searchresults.SearchResultsAnalytics
import app.jobs.JobSearchRepository
import app.jobs2.SearchParams
import app.network.api.Result
import app.recentsearch2.RecentSearchStore
import app.search.domain.UserRepository
import com.dorvodex.android.ng.domain.JobSearch
import com.dorvodex.android.ng.domain.RecentSearch
import com.dorvodex.android.ng.domain.SearchContext
import dispatchers.DispatcherProvider
import features.recentsearches.data.RecentSearchRepository
import jobcache.JobEngagementCache
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.onEach
import search2.SearchInputs
import javax.inject.Inject

class SearchInteractor @Inject constructor(
    private val analytics: SearchResultsAnalytics,
    private val searchRepository: JobSearchRepository,
    private val userParamStore: JobEngagementCache,
    private val dispatcher: DispatcherProvider,
    private val recentSearchRepository: RecentSearchRepository,
    private val recentSearchStore: RecentSearchStore,
    private val userRepository: UserRepository,
) {
    /**
     * replay = 1 hands a new observer the latest state at once, and DROP_OLDEST means tryEmit
     * never fails for lack of room.
     */
    private var searchResults = MutableSharedFlow<Result<JobSearch>>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private fun searchWithParams(
        searchParams: SearchParams,
        searchContext: SearchContext
    ): Flow<Result<JobSearch>> = channelFlow {
        // Tracked when the flow is collected, before loading starts.
        analytics.trackSearch(searchParams, searchContext)
        wrapInResource {
            val search = searchRepository.searchJobs(searchParams, searchContext)
            // Runs inside load, so an exception from recording the search becomes a Result.Error
            // even if the search itself succeeded.
            recordRecentSearch(search)
            search
        }
    }

    private fun searchWithUrl(url: String, searchContext: SearchContext): Flow<Result<JobSearch>> =
        channelFlow {
            wrapInResource {
                // Waits synchronously for the value; this is done on the IO dispatcher that
                // wrapInResource switches to.
                searchRepository.observeJobSearch(url, searchContext).blockingGet()
            }
        }

    private fun recordRecentSearch(search: JobSearch) {
        val recentSearch = RecentSearch(
            siteId = search.searchParams.siteId,
            keywords = search.searchParams.keywords,
            location = search.searchParams.location,
            stamps = search.timeStamps
        )

        // Snapshot taken before the insert so it can be compared afterwards, e.g. before [A, B,
        // C], after [D, A, B] means C was dropped, giving replace(added = D, deleted = C).
        val beforeRecentSearchesListFromDb = recentSearchStore.items

        recentSearchStore.insert(recentSearch)

        val afterRecentSearchesListFromDb = recentSearchStore.items


        // The insert pushed the previous last entry out of the store: replace it instead of saving anew.
        if (beforeRecentSearchesListFromDb.isNotEmpty() && !afterRecentSearchesListFromDb.contains(
                beforeRecentSearchesListFromDb.last()
            )
        ) {
            recentSearchRepository.replaceRecentSearch(
                added = recentSearch,
                deleted = beforeRecentSearchesListFromDb.last()
            )
        } else {
            // Reached when the store was empty before the insert or still holds its former last
            // entry.
            recentSearchRepository.saveRecentSearch(recentSearch)
        }
    }


    /**
     * Emits Result.Success() before loading, then exactly one of Loaded or Error; trySend drops a
     * value instead of suspending if it cannot be delivered.
     */
    private suspend fun ProducerScope<Result<JobSearch>>.wrapInResource(load: suspend () -> JobSearch) {
        withContext(dispatcher.io()) {
            trySend(Result.Success())
            try {
                val jobSearch = load()
                analytics.trackSearchResults(jobSearch)
                trySend(Result.Loaded(jobSearch))
            } catch (exception: Throwable) {
                trySend(Result.Error(exception))
            }
        }
    }

    // Re-emits the loaded search whenever the saved or engagement state of one of its jobs changes.
    suspend fun observe(): Flow<Result<JobSearch>> = channelFlow {
        val resultsFlow = searchResults
        // Holds the engagement collector started for the most recent Loaded state.
        var loadJob: Job? = null

        resultsFlow.collect { resource ->
            send(resource)
            when (resource) {
                is Result.Loaded -> {
                    loadJob = launch {
                        // Throws if the Loaded value is null.
                        var jobSearch = resource.value!!
                        withContext(dispatcher.io()) {
                            userParamStore.engagements.collect { userParams ->
                                if (jobSearch.findJobOrNull(userParams.jobId) != null) {
                                    jobSearch = jobSearch.updateJob(userParams.jobId) {
                                        it.copy(
                                            userParam = it.userParam.copy(
                                                isSaved = userParams.isSaved,
                                                userEngagementState = userParams.userEngagementState,
                                            )
                                        )
                                    }
                                    send(Result.Loaded(jobSearch))
                                }
                            }
                        }
                    }
                }
                else -> {
                    // Any non-Loaded state, such as a new loading or error state, stops patching
                    // the previous result.
                    loadJob?.cancel()
                }
            }
        }
    }

    suspend fun search(inputs: SearchInputs): Flow<Result<JobSearch>> {
        val results = if (inputs.pageUrl != null) {
            searchWithUrl(inputs.pageUrl, inputs.searchContext)
        } else {
            // The session is cleared only for parameter searches, not for URL searches.
            userRepository.clearSession()
            searchWithParams(inputs.searchParams, inputs.searchContext)
        }
        // searchResults receives values only while the caller collects this flow.
        return results.onEach { searchResults.tryEmit(it) }
    }
}
