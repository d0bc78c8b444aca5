/*
 * Converts a stored recent combined search into the domain RecentSearch, keeping siteId, keyword
 * and location.
 */
package com.dorvodex.android.ng.converters

import com.dorvodex.android.ng.domain.RecentSearch
import com.dorvodex.android.persistence.combinedsearch.RecentCombinedSearch

fun RecentCombinedSearch.toRecentSearch(): RecentSearch = with(this) {
    RecentSearch(
        siteId = siteId,
        keyword = keyword,
        location = location
    )
}
