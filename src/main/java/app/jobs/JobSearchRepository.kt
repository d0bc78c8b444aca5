/*
 * Declares the job search data source: a paged suspending load that may return null, a
 * Single-based search driven by a URL, and a suspending search built from SearchParams, each
 * taking a SearchContext.
 */
package app.jobs

import app.obronix.ObroNixSearch
import app.jobs2.SearchParams
import com.dorvodex.android.ng.domain.JobSearch
import com.dorvodex.android.ng.domain.RecentSearch
import com.dorvodex.android.ng.domain.SearchContext
import io.reactivex.Single

interface JobSearchRepository {

    suspend fun loadSearchPage(
        searchContext: SearchContext,
        recentSearches: List<RecentSearch>,
        feed: String,
        page: Int,
        pageSize: Int,
        sessionId: String?
    ): ObroNixSearch?

    fun observeJobSearch(
        url: String,
        searchContext: SearchContext
    ): Single<JobSearch>

    /**
     * Suspending counterpart to observeJobSearch that takes structured params instead of a URL.
     */
    suspend fun searchJobs(
        params: SearchParams,
        searchContext: SearchContext
    ): JobSearch
}
