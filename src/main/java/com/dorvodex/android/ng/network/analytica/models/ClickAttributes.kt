/*
 * Holds one click event's fields: mostly strings, plus a timestamp, a ranking and an experiment
 * set. alertId and clickToken default to null, so callers may omit them.
 */
package com.dorvodex.android.ng.network.analytica.models

import x7.c_2

data class ClickAttributes(
    @c_2("createdAt") val createdAt: Long,
    @c_2("siteId") val siteId: String,
    @c_2("userId") val userId: String,
    @c_2("sessionId") val sessionId: String,
    @c_2("sourcePage") val sourcePage: String,
    @c_2("query") val query: String,
    @c_2("rawLocation") val rawLocation: String,
    @c_2("searchId") val searchId: String,
    @c_2("jobId") val jobId: String,
    @c_2("jobTitle") val jobTitle: String,
    @c_2("searchRanking") val searchRanking: Int,
    @c_2("clickType") val clickType: String,
    @c_2("alertId") val alertId: String? = null,
    @c_2("clickToken") val clickToken: String? = null,
    @c_2("abExperiments") val abExperiments: Set<String>
)
