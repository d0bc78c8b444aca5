/*
 * Error handler that ignores the throwable it receives. Instead it converts the stored recent
 * searches it was built with into RecentSearch values, so a failed request yields local data.
 */
package com.dorvodex.android.repository.search

import com.dorvodex.android.ng.converters.toRecentSearch
import com.dorvodex.android.ng.domain.RecentSearch
import com.dorvodex.android.persistence.combinedsearch.RecentCombinedSearch
import io.reactivex.functions.Function

internal class RecentSearchFallback(
    private val recentCombinedSearches: List<RecentCombinedSearch>
) : Function<Throwable, List<RecentSearch>> {
    override fun apply(it: Throwable): List<RecentSearch> =
        recentCombinedSearches.map {
            it.toRecentSearch()
        }
}
