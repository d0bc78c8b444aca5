/*
 * Row holding a SearchRelatedTitleCardView as the related searches header. bindData ignores its
 * item, so the view looks the same at every position.
 */
package com.dorvodex.android.ng.presentation.searchresult

import android.content.Context
import android.view.View

import com.dorvodex.android.presentation.searchresults.SearchRelatedTitleCardView

class RelatedSearchHeaderPresenter(context: Context, view:View = SearchRelatedTitleCardView(context)): JobListPresenter(
        view
) {
    override fun bindData(item: UnifiedSearchResultItem) {
    }
}
