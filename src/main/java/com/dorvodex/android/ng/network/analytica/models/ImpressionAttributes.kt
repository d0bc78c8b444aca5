/*
 * Holds one impression item: its job, position, sponsored flag and experiments. impressionToken
 * defaults to null, and AnalyticaImpressionRequestBody wraps these per item.
 */
package com.dorvodex.android.ng.network.analytica.models

import x7.c_2

data class ImpressionAttributes(
    @c_2("createdAt") val createdAt: Long,
    @c_2("sourcePage") val sourcePage: String,
    @c_2("searchRanking") val searchRanking: Int,
    @c_2("jobId") val jobId: String,
    @c_2("isSponsored") val isSponsored: Boolean,
    @c_2("impressionToken") val impressionToken: String? = null,
    @c_2("abExperiments") val abExperiments: Set<String>
)
