/*
 * Nested data classes shape one search event as a data object holding a type string and
 * attributes: query, location, job count, filters, and user, session and site identifiers.
 */
package com.dorvodex.android.network.models

data class AnalyticaSearchBody(
    val data: Data
) {

    data class Data(
        val type: String,
        val attributes: Attributes
    ) {

        /**
         * Only category, listedDate, annualSalaryMax and pushNotificationId accept null; every
         * other field must be given a value when constructing.
         */
        data class Attributes(
            val createdAt: Long,
            val siteId: String,
            val userId: String,
            val sessionId: String,
            val sourcePage: String,
            val query: String,
            val rawLocation: String,
            val searchId: String,
            val jobCount: Int,
            val jobType: String,
            val category: String?,
            val radius: String,
            val sortBy: String,
            val listedDate: String?,
            val sinceLastVisit: String,
            val annualSalaryMax: String?,
            val pushNotificationId: String?
        )
    }
}
