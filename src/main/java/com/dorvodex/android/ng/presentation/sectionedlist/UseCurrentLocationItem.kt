/*
 * A single shared list row with a fixed view type and local id 0.
 */
package com.dorvodex.android.ng.presentation.sectionedlist

import com.dorvodex.android.R
import com.dorvodex.android.ng.sectionedlist.IListItem

object UseCurrentLocationItem : IListItem {
    override val itemViewType = R.id.UseCurrentLocationItem
    override val itemLocalId = 0
}
