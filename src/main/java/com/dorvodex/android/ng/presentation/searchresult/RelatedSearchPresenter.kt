/*
 * Row that shows one related search in a SearchRelatedCardView. When the row is tapped, it posts a
 * FireSearchEvent carrying the full ISearchParams through postEvent. Only keywords and location
 * are shown on the card.
 */
package com.dorvodex.android.ng.presentation.searchresult

import android.content.Context
import android.view.View

import com.dorvodex.android.domain.SearchResultsListItem
import com.dorvodex.android.ng.domain.ISearchParams
import com.dorvodex.android.ng.events.Event
import com.dorvodex.android.ng.events.search.FireSearchEvent
import com.dorvodex.android.presentation.searchresults.SearchRelatedCardView

class RelatedSearchPresenter(context: Context,
                             val postEvent: (Event) -> Unit,
                             val view: SearchRelatedCardView = SearchRelatedCardView(context)) : JobListPresenter(view) {

    /**
     * The item must be a RelatedSearchItem, otherwise the cast throws ClassCastException.
     */
    override fun bindData(item: UnifiedSearchResultItem) {
        bindRelatedSearch((item as RelatedSearchItem).relatedSearch)
    }

    private fun bindRelatedSearch(relatedSearch: ISearchParams) {
        (view as SearchRelatedCardView).setData(SearchResultsListItem.RelatedSearch(relatedSearch.keywords, relatedSearch.location))
        // The listener is replaced on each bind, so a recycled card fires the search it currently
        // displays.
        view.setOnClickListener {
            postEvent.invoke(FireSearchEvent(relatedSearch))
        }
    }
}
