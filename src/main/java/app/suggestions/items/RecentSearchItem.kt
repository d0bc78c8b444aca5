package app.suggestions.items

import com.dorvodex.android.ng.domain.RecentSearch
import com.dorvodex.android.sgjobsdb.R
import listing.sections.SectionItem

/**
 * The view type comes from the recent search's hash, so differing searches usually get separate
 * types.
 */
data class RecentSearchItem(val recentSearch: RecentSearch) : SectionItem {

    override fun getItemViewType(): Int {
        return recentSearch.hashCode()
    }

    override fun getItemId(): Int {
        return R.id.RecentSearchItem
    }
}
