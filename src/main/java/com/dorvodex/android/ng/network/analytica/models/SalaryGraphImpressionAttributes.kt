/*
 * Holds one salary-graph impression event with every field required, and unlike
 * ImpressionAttributes it has no ranking or experiment set.
 */
package com.dorvodex.android.ng.network.analytica.models

import x7.c_2

data class SalaryGraphImpressionAttributes(
    @c_2("createdAt") val createdAt: Long,
    @c_2("sourcePage") val sourcePage: String,
    @c_2("searchId") val searchId: String,
    @c_2("jobId") val jobId: String,
    @c_2("sessionId") val sessionId: String,
    @c_2("userId") val userId: String,
)
