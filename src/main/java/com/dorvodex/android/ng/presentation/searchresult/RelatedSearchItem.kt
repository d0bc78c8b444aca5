/*
 * List item wrapping one related search's parameters for display and tapping.
 */
package com.dorvodex.android.ng.presentation.searchresult

import com.dorvodex.android.ng.domain.ISearchParams

data class RelatedSearchItem(val relatedSearch: ISearchParams) : UnifiedSearchResultItem()
