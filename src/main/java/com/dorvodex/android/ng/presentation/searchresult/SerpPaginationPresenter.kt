/*
 * Row presenter for the pagination footer: it hides the whole row when there is only one page,
 * shows the previous and next buttons only where such a page exists, and labels the current page.
 * A button tap posts a NavigatePageEvent that carries the pagination it was bound with.
 */
package com.dorvodex.android.ng.presentation.searchresult

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.dorvodex.android.R
import com.dorvodex.android.ng.domain.JobSearchPagination
import com.dorvodex.android.ng.events.Event
import com.dorvodex.android.ng.events.searchresult.NavigateDirection
import com.dorvodex.android.ng.events.searchresult.NavigatePageEvent
import com.dorvodex.android.utils.visibleGone

class SerpPaginationPresenter(
    context: Context,
    parent: ViewGroup,
    val postEvent: (Event) -> Unit,
    layoutInflater: LayoutInflater = LayoutInflater.from(context),
    view: View = layoutInflater.inflate(R.layout.item_serp_pagination, parent, false)
) : JobListPresenter(view) {

    override fun bindData(item: UnifiedSearchResultItem) {
        val footer = item as PaginationItem
        bindPagination(footer.pagination)
    }

    private fun bindPagination(pagination: JobSearchPagination) {
        itemView.visibleGone(pagination.hasMultiplePages)
        itemView.findViewById<View>(R.id.previousPageButton).visibleGone(pagination.hasPreviousPage)
        itemView.findViewById<View>(R.id.nextPageButton).visibleGone(pagination.hasNextPage)
        // The page number is turned into a string before formatting, so the resource receives a
        // string argument.
        itemView.findViewById<TextView>(R.id.currentPage).text = itemView.context.getString(R.string.page, "${pagination.currentPage}")
        // Listeners are replaced on each bind, so a recycled row posts the pagination it was last
        // bound with, not an older one.
        itemView.findViewById<ImageView>(R.id.previousPageButton).setOnClickListener {
            postEvent(NavigatePageEvent(NavigateDirection.GoToPrev, pagination))
        }
        itemView.findViewById<ImageView>(R.id.nextPageButton).setOnClickListener {
            postEvent(NavigatePageEvent(NavigateDirection.GoToNext, pagination))
        }
    }
}
