/*
 * Fetches job searches from JobSearchService through three entry points. On each success, the raw
 * response is cached in the listing cache and then in the engagement cache before it is converted
 * to a domain object. searchJobs and loadSearchPage are suspending calls. observeJobSearch returns
 * an Rx Single that does the same work on the io scheduler and delivers on the main thread. Only
 * searchJobs maps failures to an error type; loadSearchPage lets exceptions propagate unchanged.
 */
package app.search.data

import javax.inject.Inject
import app.jobs.JobSearchRepository
import app.search.converter.JobSearchConverter
import app.obronix.ObroNixSearch
import app.jobs2.SearchParams
import com.dorvodex.android.domain.mapToErrorType
import com.dorvodex.android.features.search.data.network.TalraRaRequestAttributes
import com.dorvodex.android.features.search.data.network.TalraRaRequestBody
import com.dorvodex.android.features.search.data.network.JobSearchService
import com.dorvodex.android.features.search.data.network.Query
import com.dorvodex.android.ng.domain.JobSearch
import com.dorvodex.android.ng.domain.RecentSearch
import com.dorvodex.android.ng.domain.SearchContext
import com.dorvodex.android.ng.domain.SearchFreshness
import extensions.TaggedErrorLogger
import jobcache.JobEngagementCache
import jobcache.JobListingCache
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SearchRepositoryImpl @Inject constructor(
    private val service: JobSearchService,
    private val jobContentStore: JobListingCache,
    private val userParamStore: JobEngagementCache,
    private val jobSearchConverter: JobSearchConverter,
) : JobSearchRepository {

    override suspend fun searchJobs(params: SearchParams, searchContext: SearchContext): JobSearch {
        // Timestamps exist only for NewJobs freshness; for any other freshness both epoch-second
        // arguments below are null.
        val timeStamps = (params.freshness as? SearchFreshness.NewJobs)?.timeStamps
        return try {
            // Nullable numbers are turned into strings, e.g. salaryMin 30000 is sent as "30000",
            // and null stays null. The NewJobs check becomes a boolean flag.
            val searchResults = service.getSearchResults(
                params.siteId,
                params.keywords,
                params.location,
                params.jobType,
                params.salaryMin?.toString(),
                params.distanceKms?.toString(),
                params.category,
                params.listedDate,
                params.sort?.paramValue,
                params.freshness is SearchFreshness.NewJobs,
                timeStamps?.newSince?.epochSecond,
                timeStamps?.lastAccess?.epochSecond,
                params.pageSize,
                params.includeSponsoredJobs,
                params.quickApply
            )
            // Responses are cached before conversion, so a conversion failure still leaves them
            // stored.
            jobContentStore.cacheSearchResults(searchResults)
            userParamStore.cacheSearchEngagements(searchResults)
            jobSearchConverter.toJobSearch(searchResults, searchContext)
        } catch (e: Throwable) {
            // Any Throwable from the call, the caching or the conversion is rethrown through
            // mapToErrorType.
            throw e.mapToErrorType()
        }
    }

    override fun observeJobSearch(url: String, searchContext: SearchContext): Single<JobSearch> {
        val logger = TaggedErrorLogger("")
        // map (l), doOnError (e), subscribeOn (s) on io, observeOn (m) on the main thread
        return service.getSearchResultsDeprecated(url)
            .map {
                jobContentStore.cacheSearchResults(it)
                userParamStore.cacheSearchEngagements(it)
                // Unlike in searchJobs, errors here are not mapped; they are only reported and
                // passed on to the subscriber.
                jobSearchConverter.toJobSearch(it, searchContext)
            }
            .doOnError { logger.reportError(it) }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override suspend fun loadSearchPage(
        searchContext: SearchContext,
        recentSearches: List<RecentSearch>,
        feed: String,
        page: Int,
        pageSize: Int,
        sessionId: String?,
    ): ObroNixSearch {
        // Each recent search becomes one query in the request body, together with page, pageSize
        // and the optional sessionId; an empty list sends no queries.
        val queries = recentSearches.map(Query::from)
        val attributes = TalraRaRequestAttributes(queries, page, pageSize, sessionId)
        val talraRaRequestBody = TalraRaRequestBody(attributes)
        val searchResults = service.getTalraRa(feed, talraRaRequestBody)
        jobContentStore.cacheSearchResults(searchResults)
        userParamStore.cacheSearchEngagements(searchResults)
        return jobSearchConverter.toSearchResults(searchContext, searchResults)
    }

}
