/*
 * Builds a nested request body for a jobs feed: data holds a type string and attributes with a
 * list of queries, a page number, a page size and a search id. Each query carries keywords, a
 * location and a timestamp string, and Query.map fills one from a recent combined search.
 */
package com.dorvodex.android.network.models

import com.dorvodex.android.persistence.combinedsearch.RecentCombinedSearch
import com.dorvodex.android.utils.toISO8601UTC
import java.util.Date

data class JobsFeedRequestBody(
    val data: Data
) {
    data class Data(
        val type: String,
        val attributes: Attributes
    ) {
        data class Attributes(
            val queries: List<Query>,
            val page: Int,
            val pageSize: Int,
            val searchId: String
        ) {
            data class Query(
                val keywords: String,
                val location: String,
                val lastExecutedTime: String
            ) {
                companion object {
                    /**
                     * The timestamp is the current time when map runs, formatted by toISO8601UTC.
                     * It is not taken from the stored search, so mapping the same search twice can
                     * give two different values.
                     */
                    fun map(recentCombinedSearch: RecentCombinedSearch) = Query(
                        keywords = recentCombinedSearch.keyword,
                        location = recentCombinedSearch.location,
                        lastExecutedTime = Date().toISO8601UTC()
                    )
                }
            }
        }
    }
}
