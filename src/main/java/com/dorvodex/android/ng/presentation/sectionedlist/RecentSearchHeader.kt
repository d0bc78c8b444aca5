/*
 * Singleton header row above recent searches, with a fixed local id of 0 because only one exists.
 */
package com.dorvodex.android.ng.presentation.sectionedlist

import com.dorvodex.android.R
import com.dorvodex.android.ng.sectionedlist.IListItem

object RecentSearchHeader : IListItem {
    override val itemViewType = R.id.RecentSearchHeader

    override val itemLocalId: Int = 0
}
