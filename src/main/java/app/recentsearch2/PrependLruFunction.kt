/*
 * Wraps LruInsert.prependLru as a plain three-argument function type, so RecentSearchStore can
 * pass it as its insert strategy. Arguments are forwarded unchanged.
 */
package app.recentsearch2

import app.store.LruInsert
import com.dorvodex.android.ng.domain.RecentSearch

internal class PrependLruFunction(
    private val lru: LruInsert,
) : (Int, List<RecentSearch>, RecentSearch) -> List<RecentSearch> {
    override fun invoke(
        p1: Int,
        p2: List<RecentSearch>,
        p3: RecentSearch,
    ): List<RecentSearch> = lru.prependLru(p1, p2, p3)
}
