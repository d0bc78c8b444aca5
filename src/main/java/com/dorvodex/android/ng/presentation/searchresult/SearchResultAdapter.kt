/*
 * Feeds a RecyclerView of search results: bindModel flattens a JobSearch into row items, each
 * row's subtype picks an integer view type, and that number picks which presenter is created and
 * then bound with the row. Presenters that emit events get a callback that publishes them on the
 * shared eventBus.
 */
package com.dorvodex.android.ng.presentation.searchresult

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorvodex.android.ng.converters.toUnifiedSearchResultItems
import com.dorvodex.android.ng.domain.JobSearch
import com.dorvodex.android.ng.events.EventBus
import com.dorvodex.android.sol.IJobItem
import com.dorvodex.android.sol.IJobItems

class SearchResultAdapter(val eventBus: EventBus) : RecyclerView.Adapter<JobListPresenter>(), IJobItems {
    private var items: List<UnifiedSearchResultItem> = emptyList()

    fun bindModel(jobSearch: JobSearch) {
        // The whole list is replaced and every row is redrawn, with no per-row diffing.
        items = jobSearch.toUnifiedSearchResultItems()
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * These numbers must match the branches in onCreateViewHolder; since this when has no else
     * branch, a new subtype will not compile until it gets a number.
     */
    override fun getItemViewType(position: Int) =
        when (items[position]) {
            is PageHeaderItem -> 0
            is JobItem -> 1
            is RelatedSearchHeaderItem -> 2
            is RelatedSearchItem -> 3
            is PaginationItem -> 4
        }

    override fun onBindViewHolder(holder: JobListPresenter, position: Int) {
        holder.bindData(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JobListPresenter {
        val context = parent.context

        return when (viewType) {
            0 -> SerpPageHeaderPresenter(context, parent)
            1 -> JobItemPresenter(context, parent) {
                eventBus.publish(it)
            }
            2 -> RelatedSearchHeaderPresenter(context)
            3 -> RelatedSearchPresenter(context) {
                eventBus.publish(it)
            }
            4 -> SerpPaginationPresenter(context, parent) {
                eventBus.publish(it)
            }
            else -> throw RuntimeException("No view found for viewType $viewType")
        }
    }

    /**
     * Returns null for an out-of-range position or for a row that is not an IJobItem.
     */
    override fun getJobItem(position: Int) = items.getOrNull(position) as? IJobItem

    companion object {

    }
}
