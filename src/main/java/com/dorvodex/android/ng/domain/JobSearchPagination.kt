/*
 * Describes one page of job search results, deriving navigation flags from non-blank previous and
 * next URLs, and the job numbers that the page covers.
 */
package com.dorvodex.android.ng.domain

data class JobSearchPagination(
    val currentPage: Int = 0,
    val pageSize: Int = 0,
    val totalJobs: Int = 0,
    val currentPageUrl: String = "",
    val previousPageUrl: String? = null,
    val nextPageUrl: String? = null,
) {
    val hasPreviousPage = !previousPageUrl.isNullOrBlank()
    val hasNextPage = !nextPageUrl.isNullOrBlank()
    val hasMultiplePages = hasPreviousPage || hasNextPage
    /**
     * Pages count from 1: page 3 with a size of 20 and 45 jobs gives 41 to 45, because the upper
     * end is capped at totalJobs.
     */
    val jobIndexRange = Pair((currentPage - 1) * pageSize + 1, pageSize * currentPage)
        .let { (first, last) -> first to last.coerceAtMost(totalJobs) }

    val nextPage get() = currentPage + 1
    val previousPage get() = currentPage - 1

    companion object {
        val EMPTY = JobSearchPagination()
    }
}
