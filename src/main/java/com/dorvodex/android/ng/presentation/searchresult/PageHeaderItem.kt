/*
 * List item marking a page header; it carries that page's pagination data.
 */
package com.dorvodex.android.ng.presentation.searchresult

import com.dorvodex.android.ng.domain.JobSearchPagination

class PageHeaderItem(val pagination: JobSearchPagination) : UnifiedSearchResultItem()
