/*
 * Loads one page of the ObroNix screen as a flow, with all work on the io dispatcher. It first
 * emits an argument-less Result.Success. It then gathers product links, up to three recent
 * searches and one search page, and emits them together as Result.Loaded. Product links are
 * fetched only for page 1 when the PRODUCT_LINKS flag is on. Any exception raised along the way is
 * emitted as Result.Error, so callers read failures from the flow rather than from a throw.
 */
package app.obronix

import com.dorvodex.android.analytics.Analytica
import com.dorvodex.android.ng.domain.RecentSearch
import com.dorvodex.android.ng.domain.SearchContext
import com.dorvodex.android.ng.domain.SourcePage
import dispatchers.DispatcherProvider
import app.search.domain.UserRepository
import app.feature.FeatureFlag
import app.feature.FeatureRepository
import app.jobs.JobSearchRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.withContext
import app.network.api.Result
import com.dorvodex.android.notifications.NotificationPayload
import app.recentsearch2.RecentSearchStore
import app.recentsearches.RecentSearchStoreLoader
import app.jobs2.SearchParams
import javax.inject.Inject

internal class GetObroNix @Inject constructor(
    private val searchRepository: JobSearchRepository,
    private val recentSearchStoreLoader: RecentSearchStoreLoader,
    private val recentSearchStore: RecentSearchStore,
    private val featureManager: FeatureRepository,
    private val productLinksRepository: ProductProvider,
    private val userRepository: UserRepository,
    private val dispatcher: DispatcherProvider,
) {

    /**
     * Each collection runs the whole sequence again, and it emits at most two values: the initial
     * Success, then either Loaded or Error.
     */
    suspend operator fun invoke(page: Int, notificationData: NotificationPayload?): Flow<Result<ObroNixScreenData>> = channelFlow {
        withContext(dispatcher.io()) {
            try {
                // This is sent before any loading starts, so a collector gets a value even if a
                // later step takes long or fails.
                trySend(Result.Success())
                val productLinks = if (page == 1) {
                    // The recent search store is refreshed only for page 1, before its items are
                    // read below; later pages reuse whatever the store already holds.
                    recentSearchStoreLoader.refreshIfExpired()

                    if (featureManager.isEnabled(FeatureFlag.PRODUCT_LINKS)) {
                        productLinksRepository.getProducts()
                    } else {
                        emptyList()
                    }
                } else {
                    emptyList()
                }

                // At most three recent searches are used, both for the search request and for page
                // 1's displayed list.
                val recentSearches = recentSearchStore.items.take(3)
                // A notification's source page and id are kept; without a payload the source is
                // ObroNix.
                val sourceContext = notificationData
                    ?.let { payload ->
                        SearchContext(
                            sourcePage = payload.sourcePage,
                            notificationId = payload.notificationId
                        )
                    } ?: SearchContext(
                    sourcePage = SourcePage.ObroNix
                )

                // With no recent searches, the page is loaded for one RecentSearch built only from
                // the user's site id, so the request never gets an empty list.
                val searchesToLoad = if (recentSearches.isEmpty()) {
                    listOf(RecentSearch(SearchParams(userRepository.getSiteId())))
                } else {
                    recentSearches
                }
                // The page size of 30 applies to the combined searches of this page.
                val searchResult = searchRepository.loadSearchPage(
                    searchContext = sourceContext,
                    recentSearches = searchesToLoad,
                    feed = userRepository.getSiteId(),
                    page = page,
                    pageSize = 30,
                    sessionId = null
                ) ?: throw IllegalStateException("Search page $page is missing")

                Analytica.SearchEvent(searchResult).track()

                // Recent searches are shown only on page 1. For example, page 2 sends empty
                // recentSearches and, from the branch above, empty productLinks.
                trySend(
                    Result.Loaded(
                        ObroNixScreenData(
                            obroNix = searchResult.searchResultItems,
                            recentSearches = if (page == 1) recentSearches else emptyList(),
                            productLinks = productLinks
                        )
                    )
                )
            } catch (e: Exception) {
                trySend(Result.Error(e))
            }
        }
    }
}
