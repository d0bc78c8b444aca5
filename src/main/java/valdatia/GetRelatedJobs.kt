/*
 * Fetches jobs related to a given one by searching with the user's current search params,
 * overridden with the given keywords, location and site, on the IO dispatcher. Each search is
 * tracked with analytics, then buildRelatedJobs trims the results. The Result also carries the
 * inputs and tracking params of that search. Failures are either rethrown as a mapped error or
 * turned into an empty Result.
 */
package valdatia

import app.jobs.JobSearchRepository
import app.jobs2.SearchParams
import app.search.domain.SearchResultItem
import app.search.domain.UserRepository
import com.dorvodex.android.analytics.Analytica
import com.dorvodex.android.domain.mapToErrorType
import com.dorvodex.android.ng.domain.JobSearch
import com.dorvodex.android.ng.domain.SearchContext
import com.dorvodex.android.ng.domain.SearchTrackingParams
import com.dorvodex.android.ng.domain.SourcePage
import dispatchers.DispatcherProvider
import javax.inject.Inject
import io.Logger
import kotlinx.coroutines.withContext
import search2.SearchInputs
import searchparams.SearchParamsStore

class GetRelatedJobs @Inject constructor(
    private val searchRepository: JobSearchRepository,
    private val searchParamsStore: SearchParamsStore,
    private val dispatcher: DispatcherProvider,
    private val userRepository: UserRepository
) {

    /**
     * Bundles the trimmed jobs with the inputs and tracking params of the search that produced
     * them.
     */
    data class Result(
        val relatedJobs: List<SearchResultItem>,
        val searchInput: SearchInputs,
        val searchTrackingParams: SearchTrackingParams
    ) {
        companion object {
            /**
             * Returned for blank keywords and for swallowed errors: no jobs and empty search
             * inputs.
             */
            fun empty() = Result(
                emptyList(),
                SearchInputs(
                    SearchParams.empty,
                    SearchContext.EMPTY
                ),
                SearchTrackingParams.EMPTY
            )
        }
    }

    suspend operator fun invoke(
        jobExcluded: String,
        keywords: String?,
        location: String?,
        maxJobs: Int,
        distance: Int? = null,
        sourcePage: SourcePage,
        throwError: Boolean = false,
        siteId: String = userRepository.getSiteId()
    ): Result = withContext(dispatcher.io()) {
        try {
            // Null or blank keywords return at once, so no request or analytics event is made.
            if (keywords.isNullOrBlank()) return@withContext Result.empty()

            val searchParams = searchParamsStore.currentSearch()
                .params
                .copy(
                    siteId = siteId,
                    keywords = keywords,
                    location = location ?: "",
                    distanceKms = distance,
                    pageSize = maxJobs + 1,
                    includeSponsoredJobs = true
                )

            val searchInputs = SearchInputs(
                searchParams,
                SearchContext(sourcePage = sourcePage)
            )

            searchRepository.searchJobs(
                searchInputs.searchParams,
                searchInputs.searchContext
            ).also { search ->
                Analytica.SearchEvent(search).track()
            }.let {
                Result(
                    relatedJobs = buildRelatedJobs(
                        search = it,
                        excludeJobId = jobExcluded,
                        maxJobs = maxJobs
                    ),
                    searchInput = searchInputs,
                    searchTrackingParams = it.trackingParams
                )
            }
        } catch (e: Throwable) {
            // With throwError the failure is rethrown as a mapped error type; otherwise it is
            // logged and an empty Result is returned.
            if (throwError) throw e.mapToErrorType() else {
                Logger.d(e, "Error fetching recommended jobs")
                Result.empty()
            }
        }
    }

    // Drops the excluded and already applied jobs, keeps at most maxJobs and re-indexes them.
    private fun buildRelatedJobs(
        search: JobSearch,
        excludeJobId: String,
        maxJobs: Int
    ) = search.searchResultItems
        .asSequence()
        .filter { it.primaryJob.id != excludeJobId }
        .filter(AppliedJobFilter)
        .take(maxJobs)
        .mapIndexed(SetIndexMapper)
        .toList()
}
