package app.suggestions.items

import com.dorvodex.android.ng.domain.RecentSearch
import com.dorvodex.android.sgjobsdb.R
import listing.sections.SectionItem

/**
 * The item id comes from the recent search's hash, so differing searches usually get separate
 * ids.
 */
data class RecentSearchItem(val recentSearch: RecentSearch) : SectionItem {

    override fun getItemViewType(): Int {
        return R.id.RecentSearchItem
    }

    override fun getItemId(): Int {
        return recentSearch.hashCode()
    }
}
