/*
 * Flattens a JobSearch into the ordered rows of the unified results list.
 */
package com.dorvodex.android.ng.converters

import com.dorvodex.android.ng.domain.JobSearch
import com.dorvodex.android.ng.presentation.searchresult.JobItem
import com.dorvodex.android.ng.presentation.searchresult.PageHeaderItem
import com.dorvodex.android.ng.presentation.searchresult.PaginationItem
import com.dorvodex.android.ng.presentation.searchresult.RelatedSearchHeaderItem
import com.dorvodex.android.ng.presentation.searchresult.RelatedSearchItem
import com.dorvodex.android.ng.presentation.searchresult.UnifiedSearchResultItem

fun JobSearch.toUnifiedSearchResultItems(): List<UnifiedSearchResultItem> = mutableListOf<UnifiedSearchResultItem>().apply {
    // A header row comes first and the pagination row comes last, both built from the same
    // pagination value. With no jobs, the list is still header then pagination.
    add(PageHeaderItem(pagination))
    addAll(jobs.map(::JobItem))

    // The related-search header is added only when at least one related search exists, so it never
    // appears without items under it.
    if (relatedSearches.isNotEmpty()) {
        add(RelatedSearchHeaderItem)
        addAll(relatedSearches.map(::RelatedSearchItem))
    }

    add(PaginationItem(pagination))
}
