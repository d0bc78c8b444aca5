/*
 * A single list item for the use-current-location row, whose view type and item id are the same
 * resource id.
 */
package app.suggestions.items

import com.dorvodex.android.sgjobsdb.R
import listing.sections.SectionItem

object UseCurrentLocationItem : SectionItem {
    override fun getItemViewType(): Int {
        return R.id.UseCurrentLocationItem
    }

    override fun getItemId(): Int {
        return R.id.UseCurrentLocationItem
    }

}
