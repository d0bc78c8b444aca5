/*
 * Models a click event as a request body that nests typed attributes inside a data wrapper; no
 * field is nullable.
 */
package com.dorvodex.android.network.models

data class AnalyticaClickBody (
    val data: Data
    ) {
    data class Data(
        val type: String,
        val attributes: Attributes,
        ) {
        /**
         * Every attribute must be supplied at construction; searchRanking is the only Int and
         * createdAt the only Long.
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
            val jobId: String,
            val jobTitle: String,
            val searchRanking: Int,
            val clickType: String,
            )
        }
    }
