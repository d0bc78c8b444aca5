package app.suggestions.items

import com.dorvodex.android.sgjobsdb.R
import listing.sections.SectionItem

/**
 * A single shared header whose item id is always 0.
 */
object RecentSearchHeaderItem : SectionItem {
    private val itemKey = 0
    private val itemType = R.id.RecentSearchHeader

    override fun getItemViewType(): Int {
        return itemType
    }

    override fun getItemId(): Int {
        return itemKey
    }
}
