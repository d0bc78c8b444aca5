/*
 * Binds the recent-search header row by running the base binding first, then setting the row
 * background to the theme's colorSurface color.
 */
package app.suggestions.items

import com.dorvodex.android.sgjobsdb.R
import listing.sections.LayoutViewHolder
import listing.sections.ItemPresenterCreationContext
import listing.sections.SectionItem
import theme.ThemeUtils

class RecentSearchHeaderViewHolder(creationContext: ItemPresenterCreationContext)
    : LayoutViewHolder(creationContext, R.layout.item_recent_search_header) {
    override fun bind(item: SectionItem) {
        super.bind(item)

        with(itemView) {
            setBackgroundColor(ThemeUtils.resolveColor(context, R.attr.colorSurface))
        }
    }
}
