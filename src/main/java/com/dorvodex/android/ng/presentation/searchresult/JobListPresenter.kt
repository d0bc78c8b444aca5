/*
 * Base view holder for every row type in the unified search result list; sealed, so its subclasses
 * are limited to this module.
 */
package com.dorvodex.android.ng.presentation.searchresult

import android.view.View

import androidx.recyclerview.widget.RecyclerView

sealed class JobListPresenter(itemView:View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bindData(item: UnifiedSearchResultItem)
}
