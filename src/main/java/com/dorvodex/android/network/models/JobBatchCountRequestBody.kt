/*
 * Builds the JSON request body that asks for job counts of several searches at once, nested as
 * data, then type and attributes, then a list of queries. Each query comes from a
 * RecentCombinedSearch through Query.map, which turns the stored access time into an ISO 8601 UTC
 * string.
 */
package com.dorvodex.android.network.models

import com.dorvodex.android.persistence.combinedsearch.RecentCombinedSearch
import com.dorvodex.android.utils.toISO8601UTC
import java.util.Date

data class JobBatchCountRequestBody(
    val data: Data
) {
    data class Data(
        val type: String,
        val attributes: Attributes
    ) {
        data class Attributes(
            val queries: List<Query>
        ) {
            data class Query(
                val keywords: String,
                val location: String,
                val lastExecutedTime: String
            ) {
                /**
                 * Example: a stored value of 1500 becomes Date(1500000) before formatting, while
                 * keyword and location pass through unchanged.
                 */
                companion object {
                    // lastAccessTimestamp is in seconds; Date expects milliseconds
                    fun map(recentCombinedSearch: RecentCombinedSearch): Query =
                        Query(
                            recentCombinedSearch.keyword,
                            recentCombinedSearch.location,
                            Date(recentCombinedSearch.lastAccessTimestamp * 1000).toISO8601UTC()
                        )
                }
            }
        }
    }
}
