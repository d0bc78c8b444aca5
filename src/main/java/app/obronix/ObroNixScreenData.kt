/*
 * Holds everything one ObroNix page shows: search results, recent searches and product links.
 */
package app.obronix

import com.dorvodex.android.ng.domain.RecentSearch
import app.search.domain.SearchResultItem

internal data class ObroNixScreenData(
    val obroNix: List<SearchResultItem>,
    val recentSearches: List<RecentSearch>,
    val productLinks: List<Product>
)
