/*
 * Copies a search result and replaces the sectioned index in its tracking params with a Main index
 * at the given position, which starts at 0 under mapIndexed.
 */
package valdatia

import app.search.domain.SearchResultItem
import com.dorvodex.android.ng.domain.JobTrackingParams
import com.dorvodex.android.ng.domain.SectionedIndex

object SetIndexMapper : (Int, SearchResultItem) -> SearchResultItem {
    override fun invoke(index: Int, searchItem: SearchResultItem): SearchResultItem {
        return searchItem.copy(
            trackingParams = searchItem.trackingParams.copy(
                sectionedIndex = SectionedIndex.Main(index = index)
            )
        )
    }
}
