package com.dorvodex.android.ng.domain

/**
 * The sort orders supported by the search API.
 */
enum class SearchSorting(val paramValue: String) {
    /**
     * Order by relevance score.
     */
    Score("score"),

    /**
     * Order by listed date.
     */
    ListedDate("listedDate");

    companion object {
        /**
         * Parses sort order expressions, returning null for unknown formats.
         */
        fun parse(sortOrder: String?): SearchSorting? {
            // Matching is case-insensitive: "Date" and "LISTEDDATE" both give ListedDate, and null
            // input returns null.
            val normalizedSortOrder = sortOrder?.lowercase()
            return when (normalizedSortOrder) {
                "score" -> Score
                "date", "listeddate" -> ListedDate
                else -> null
            }
        }
    }
}
