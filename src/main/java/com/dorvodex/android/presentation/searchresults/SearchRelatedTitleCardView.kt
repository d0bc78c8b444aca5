/*
 * Header row for the related-searches section. It inflates item_related_search_title at full width
 * and wrap-content height, and setData binds nothing, so everything it shows comes from the
 * layout.
 */
package com.dorvodex.android.presentation.searchresults

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.dorvodex.android.R
import com.dorvodex.android.domain.SearchResultsListItem

class SearchRelatedTitleCardView(context: Context) : LinearLayout(context), ListItemView<SearchResultsListItem.RelatedSearchTitle> {

    init {
        LayoutInflater.from(context).inflate(R.layout.item_related_search_title, this, true)
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun setData(data: SearchResultsListItem.RelatedSearchTitle) {
    }
}
