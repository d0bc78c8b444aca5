/*
 * Serializable payload of three required strings: job id, site id and source page.
 */
package com.dorvodex.android.features.valdatia.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ValdaTiaRequest(
    val jobId: String,
    val siteId: String,
    val sourcePage: String,
)
