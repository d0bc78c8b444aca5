/*
 * Wraps a RecentSearch as a list row. The local id hashes the whole RecentSearch, so equal
 * searches share an id.
 */
package com.dorvodex.android.ng.presentation.sectionedlist

import com.dorvodex.android.R
import com.dorvodex.android.ng.domain.RecentSearch
import com.dorvodex.android.ng.sectionedlist.IListItem

data class RecentSearchItem(val recentSearch: RecentSearch) : IListItem {
    override val itemViewType get() = R.id.RecentSearchItem

    override val itemLocalId get() = recentSearch.hashCode()
}
