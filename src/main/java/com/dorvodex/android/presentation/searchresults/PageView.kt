/*
 * Pagination row for search results. setData casts the item to SearchPageItem and shows the
 * previous and next controls only when those pages exist. It labels the current page number and,
 * on a tap, passes the onClick callback given at construction a copy of the item that points at
 * the requested page.
 */
package com.dorvodex.android.presentation.searchresults

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.dorvodex.android.R
import com.dorvodex.android.domain.SearchResultsListItem
import com.dorvodex.android.utils.visibleGone
import kotlinx.android.synthetic.main.item_page.view.*

class PageView(context: Context, private val onClick: (SearchResultsListItem) -> Unit) : LinearLayout(context), ListItemView<SearchResultsListItem> {

    init {
        LayoutInflater.from(context).inflate(R.layout.item_page, this, true)
        // Fills the parent's width, with a margin_half gap above and below and no side margins.
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { setMargins(0, resources.getDimensionPixelOffset(R.dimen.margin_half), 0, resources.getDimensionPixelOffset(R.dimen.margin_half))  }
    }

    override fun setData(data: SearchResultsListItem) {
        // Any other SearchResultsListItem subtype makes this cast throw ClassCastException.
        val pageData = data as SearchResultsListItem.SearchPageItem
        // The whole container is hidden when neither neighbour exists, such as for a single page
        // of results.
        pageItemContainer.visibleGone(pageData.previous != null || pageData.next != null)
        pageItemPrevious.visibleGone(pageData.previous != null)
        pageItemNext.visibleGone(pageData.next != null)
        pageItemText.text = context.getString(R.string.page, pageData.pageNumber)
        // The requested page goes into the last constructor property; the rest is copied unchanged
        pageItemPrevious.setOnClickListener { onClick(pageData.copy(pageData.component1(), pageData.component2(), pageData.component3(), pageData.previous))  }
        // Listeners are replaced on every setData, so a reused view always reports the page from
        // its latest item.
        pageItemNext.setOnClickListener { onClick(pageData.copy(pageData.component1(), pageData.component2(), pageData.component3(), pageData.next)) }
    }

}
