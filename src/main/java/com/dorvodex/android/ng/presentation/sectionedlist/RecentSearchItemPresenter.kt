/*
 * Shows one recent search as a list row with its display text and an optional fresh-jobs count. A
 * click publishes a search event for that entry and records a tracking hit. createFactory lets the
 * sectioned list build these presenters on demand, and every presenter it makes shares one
 * GaTracking.
 */
package com.dorvodex.android.ng.presentation.sectionedlist

import android.widget.TextView
import com.dorvodex.android.R
import com.dorvodex.android.analytics.GaTracking
import com.dorvodex.android.ng.events.search.FireSearchEvent
import com.dorvodex.android.ng.sectionedlist.ItemPresenterCreationContext
import com.dorvodex.android.ng.sectionedlist.ListItemPresenter
import com.dorvodex.android.ng.sectionedlist.TypedItemPresenter

class RecentSearchItemPresenter(
        creationContext: ItemPresenterCreationContext,
        onClickGaTracking: GaTracking
) : TypedItemPresenter<RecentSearchItem>(creationContext, R.layout.item_recent_search) {
    private val gaTracking = onClickGaTracking

    init {
        // The listener is set once but reads item when clicked, so a reused view publishes
        // whichever search is bound at that moment.
        itemView.setOnClickListener {
            eventSource publish FireSearchEvent(item.recentSearch)
            gaTracking.track()
        }
    }

    override fun onBindItem(item: RecentSearchItem) {
        val recentSearch = item.recentSearch

        itemView.findViewById<TextView>(R.id.searchTerm).text = recentSearch.toDisplayText(context)
        // A count of 0 clears the text rather than showing a zero, for example 5 gives the
        // formatted fresh_jobs_count string and 0 gives "".
        itemView.findViewById<TextView>(R.id.jobCount).text =
                if (recentSearch.jobCount == 0) "" else context.getString(R.string.fresh_jobs_count, recentSearch.jobCount)
    }

    companion object {
        fun createFactory(onClickGaTracking: GaTracking): (ItemPresenterCreationContext) -> ListItemPresenter =
                { creationContext -> RecentSearchItemPresenter(creationContext, onClickGaTracking) }
    }
}
