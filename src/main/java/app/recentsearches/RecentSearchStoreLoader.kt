/*
 * Refreshes a recent-search store from the repository with suspend calls, choosing the work from
 * the store's current state. Expired data marks the store expired, reloads the first list of the
 * current site's searches, trims it to five and writes it to the store. An expired job count only
 * reruns the query for the items already held in the store. Searches beyond five are reported and
 * deleted in the background.
 */
package app.recentsearches

import com.dorvodex.android.ng.domain.RecentSearch
import features.recentsearches.data.RecentSearchRepository
import app.recentsearch2.RecentSearchStore
import hi.AppPreferences
import io.Logger
import extensions.subscribeQuietly
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitFirst
import javax.inject.Inject

class RecentSearchStoreLoader @Inject internal constructor(
    private val store: RecentSearchStore,
    private val repository: RecentSearchRepository
) {

    // Keeps at most five recent searches and removes the surplus from the database.
    private fun trimRecentSearches(recentSearches: List<RecentSearch>): List<RecentSearch> =
        if (recentSearches.count() > 5) {
            // The list text is attached to the report unless it is blank. For example, seven
            // searches report all seven, delete the last two and keep the first five.
            val info = recentSearches.toString()
            val exception = IllegalStateException("There are more than 5 recent searches in DB")
            if (info.isBlank()) {
                Logger.report(exception)
            } else {
                Logger.reportWithInfo(exception, info)
            }
            val obsoleteRecentSearches = recentSearches.drop(5)
            repository.dropRecentSearches(obsoleteRecentSearches).subscribeQuietly()
            recentSearches.take(5)
        } else {
            recentSearches
        }

    private suspend fun reloadJobCounts() {
        store.updateStore(repository.observeRecentSearches(store.items).await())
    }

    private suspend fun reloadRecentSearches() {
        store.expire()
        // awaitFirst takes only the first emission, so later database changes do not reach the
        // store.
        val unprocessedRecentSearches = repository.observeRecentSearchesBySite(AppPreferences.siteId).awaitFirst()
        store.updateStore(trimRecentSearches(unprocessedRecentSearches))
    }

    suspend fun refreshIfExpired() {
        // DataReady and any other state leave the store as it is.
        when (store.state) {
            RecentSearchStore.State.DataExpired -> reloadRecentSearches()
            RecentSearchStore.State.JobCountExpired -> reloadJobCounts()
            else -> Unit
        }
    }
}
