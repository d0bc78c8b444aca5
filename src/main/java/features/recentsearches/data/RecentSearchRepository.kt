/*
 * Declares recent-search operations as a mix of Rx streams, one suspend lookup and save and
 * replace calls that return a Disposable instead of a stream, keyed by site id or by RecentSearch
 * values.
 */
package features.recentsearches.data

import com.dorvodex.android.ng.domain.RecentSearch
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

interface RecentSearchRepository {
    fun observeRecentSearches(current: List<RecentSearch>): Single<List<RecentSearch>>

    fun observeRecentSearchesBySite(siteId: String): Observable<List<RecentSearch>>

    fun dropRecentSearches(drop: List<RecentSearch>): Completable

    suspend fun fetchRecentSearchesCompat(siteId: String): List<RecentSearch>

    fun replaceRecentSearch(added: RecentSearch, deleted: RecentSearch): Disposable

    fun saveRecentSearch(recentSearch: RecentSearch): Disposable
}
