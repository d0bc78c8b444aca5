/*
 * Row presenter for the page header: it casts the row to PageHeaderItem, formats the first and
 * last job index and the total count from its pagination into a string resource, and bolds every
 * run of digits in the result.
 */
package com.dorvodex.android.ng.presentation.searchresult

import android.content.Context
import android.graphics.Typeface
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.dorvodex.android.R
import com.dorvodex.android.ng.domain.JobSearchPagination
import com.dorvodex.android.ng.presentation.applySpanBy

class SerpPageHeaderPresenter(
    context: Context,
    parent: ViewGroup,
    inflater: LayoutInflater = LayoutInflater.from(context),
    view: View = inflater.inflate(R.layout.item_serp_page_header, parent, false)
) : JobListPresenter(view) {
    override fun bindData(item: UnifiedSearchResultItem) {
        // Throws ClassCastException for any other row type; the adapter creates this presenter
        // only for view type 0.
        val pageHeader = item as PageHeaderItem
        bindPageHeader(pageHeader.pagination)
    }

    private fun bindPageHeader(pagination: JobSearchPagination) {
        val pageHeaderText = itemView.findViewById<TextView>(R.id.pageHeaderText)
        val rawPageHeaderText = itemView.context
            .getString(
                R.string.jobs_listing_out_of,
                pagination.jobIndexRange.first,
                pagination.jobIndexRange.second,
                pagination.totalJobs
            )
        // For text such as "21 to 40 out of 135", the pattern matches 21, 40 and 135.
        pageHeaderText.text = applySpanBy(rawPageHeaderText, boldPattern, StyleSpan(Typeface.BOLD))
    }

    companion object {
        /**
         * Compiled once on first use and shared by every header instance.
         */
        private val boldPatternLazy = lazy {
            Regex("\\d+")
        }

        private val boldPattern: Regex
            get() = boldPatternLazy.value
    }
}
