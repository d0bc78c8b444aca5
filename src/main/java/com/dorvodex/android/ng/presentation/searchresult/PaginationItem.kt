/*
 * List item carrying pagination data; as a data class, two items with equal pagination compare
 * equal.
 */
package com.dorvodex.android.ng.presentation.searchresult

import com.dorvodex.android.ng.domain.JobSearchPagination

data class PaginationItem(val pagination: JobSearchPagination): UnifiedSearchResultItem()
