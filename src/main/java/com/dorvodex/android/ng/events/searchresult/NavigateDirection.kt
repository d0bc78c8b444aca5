/*
 * Maps each paging direction to the matching URL of a JobSearchPagination, so callers get the URL
 * without branching on direction.
 */
package com.dorvodex.android.ng.events.searchresult

import com.dorvodex.android.ng.domain.JobSearchPagination

enum class NavigateDirection {
    GoToPrev {
        override fun getUrlFrom(pagination: JobSearchPagination) = pagination.previousPageUrl
    },
    GoToNext {
        override fun getUrlFrom(pagination: JobSearchPagination) = pagination.nextPageUrl
    };

    /**
     * Nullable, following the nullable page URL properties of the pagination.
     */
    abstract fun getUrlFrom(pagination: JobSearchPagination): String?
}
