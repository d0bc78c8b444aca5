package app.jobs

import app.obronix.ObroNixSearch
import app.jobs2.SearchParams
import com.dorvodex.android.ng.domain.JobSearch
import com.dorvodex.android.ng.domain.RecentSearch
import com.dorvodex.android.ng.domain.SearchContext
import kotlinx.coroutines.flow.Flow

interface JobSearchRepository {

    /**
     * The result is nullable, so callers must handle a missing page.
     */
    suspend fun loadSearchPage(
        searchContext: SearchContext,
        favourites: List<RecentSearch>,
        searchId: String,
        pageId: Int,
        facetId: Int,
        token: String
    ): ObroNixSearch?

    fun observeJobSearch(
        siteId: String,
        searchContext: SearchContext
    ): Flow<JobSearch?>

    /**
     * Unlike loadSearchPage, this returns a non-null JobSearch.
     */
    suspend fun searchJobs(
        params: SearchParams,
        searchContext: SearchContext
    ): JobSearch
}
