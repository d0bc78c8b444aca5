/*
 * Serializable payload with the same three required string fields as ValdaTiaRequest.
 */
package com.dorvodex.android.features.valdatia.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ValdaTiaStartRequest(
    val jobId: String,
    val siteId: String,
    val sourcePage: String,
)
