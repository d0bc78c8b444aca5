/*
 * Holds request-wide identifiers and experiments, sent once as the meta block beside all
 * impression items.
 */
package com.dorvodex.android.ng.network.analytica.models

import x7.c_2

data class ImpressionMeta(
    @c_2("siteId") val siteId: String,
    @c_2("tk") val tk: String,
    @c_2("userId") val userId: String,
    @c_2("sessionId") val sessionId: String,
    @c_2("searchId") val searchId: String,
    @c_2("abExperiments") val abExperiments: Set<String>
)
