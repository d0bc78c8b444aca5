/*
 * Turns a saved local job match query into one merged list of job matches. The invoke entry point
 * narrows the site's suggested categories to the saved ids and runs one small search per category
 * in parallel. It then interleaves the results round by round, drops jobs already applied to and
 * duplicate job ids, and reports the searches and displayed items to analytics. All work runs on
 * the IO dispatcher, and any exception is rethrown as a mapped error type.
 */
package evleren.domain

import dispatchers.DispatcherProvider
import app.jobs.JobSearchRepository
import app.jobs2.SearchParams
import app.evleren.analytics.EvleRenHomeAnalytics
import app.search.domain.UserRepository
import app.search.model.Category
import app.search.model.EvleRenQuery
import app.search.repository.SearchRepository
import app.util.parallelMap
import com.dorvodex.android.domain.mapToErrorType
import com.dorvodex.android.ng.domain.JobSearch
import com.dorvodex.android.ng.domain.SearchContext
import com.dorvodex.android.ng.domain.SourcePage
import com.dorvodex.android.ng.domain.UserEngagementState
import jobcache.JobEngagementCache
import kotlinx.coroutines.withContext
import search2.SearchInputs
import javax.inject.Inject

class GetLocalMatchingJobsUseCase @Inject constructor(
    private val searchRepository: JobSearchRepository,
    private val evleRenRepository: SearchRepository,
    private val userRepository: UserRepository,
    private val userParamStore: JobEngagementCache,
    private val evleRenAnalyticsHandler: EvleRenHomeAnalytics,
    private val dispatcher: DispatcherProvider
) {

    private fun buildMatchItems(searches: List<JobSearch>): List<LocalJobMatchItem> {
        val filteredSearches = searches.map { search ->
            search.copy(
                searchResultItems = search.searchResultItems.filterNot {
                    // A job is hidden if either its own user params or the engagement cache mark
                    // it as applied, so an application recorded only in the cache still removes
                    // it.
                    it.primaryJob.userParam.userEngagementState == UserEngagementState.Applied ||
                        userParamStore.getEngagement(it.primaryJob.id).userEngagementState == UserEngagementState.Applied
                }
            )
        }
        // maxOf throws on an empty list, so searches must not be empty; invoke returns early when
        // no category matches.
        val maxSize = filteredSearches.maxOf { it.searchResultItems.size }
        // Interleave the results: the n-th item of every search, one round at a time
        return (0 until maxSize).flatMap { index ->
            filteredSearches.indices.mapNotNull { searchIndex ->
                filteredSearches[searchIndex].searchResultItems.getOrNull(index)?.let {
                    // Each item keeps the params of the search that produced it. With searches A
                    // (3 items) and B (1 item), the output is A1, B1, A2, A3.
                    LocalJobMatchItem(
                        it.primaryJob,
                        it.trackingParams,
                        filteredSearches[searchIndex].searchParams,
                    )
                }
            }
        }
    }

    /**
     * Runs one search per category, with page size 5, tagged as LocalJobMatches.
     */
    private suspend fun executeQuery(
        siteId: String,
        location: String,
        categories: List<Category>
    ): List<JobSearch> =
        categories.parallelMap { category ->
            val searchInputs = SearchInputs(
                SearchParams(
                    location = location,
                    keywords = category.query,
                    siteId = siteId,
                    pageSize = PAGE_SIZE,
                ),
                SearchContext(SourcePage.LocalJobMatches),
            )
            searchRepository.searchJobs(searchInputs.searchParams, searchInputs.searchContext)
        }

    suspend operator fun invoke(
        query: EvleRenQuery,
    ): List<LocalJobMatchItem> = withContext(dispatcher.io()) {
        try {
            // Suggestions missing from the saved ids are dropped, and saved ids that are no longer
            // suggested are ignored without error.
            val categories = evleRenRepository.suggest(query.siteId)
                .filter { query.categories.contains(it.id) }

            // Returning here skips the searches and analytics, and keeps buildMatchItems from
            // being called with no searches.
            if (categories.isEmpty()) return@withContext emptyList()

            val jobSearches = executeQuery(query.siteId, query.location, categories)
            // Deduplication runs after interleaving, so a job found by several categories stays
            // where it first appears.
            buildMatchItems(jobSearches)
                .distinctBy { it.job.id }
                .also {
                    // Analytics gets the raw per-category searches as well as the filtered,
                    // deduplicated list that is returned.
                    evleRenAnalyticsHandler.trackSearch(
                        selectedCategories = categories,
                        searchResults = jobSearches,
                        displayedItems = it,
                    )
                }
        } catch (e: Exception) {
            // A failure from suggestions, searches, filtering or analytics reaches callers only as
            // the mapped error type.
            throw e.mapToErrorType()
        }
    }

    companion object {
        /**
         * Each category search asks for this many results, so three categories give at most 15
         * items before filtering and deduplication.
         */
        private const val PAGE_SIZE = 5
    }
}
