/*
 * Serializable holder for one required display address string; a missing field fails decoding.
 */
package com.dorvodex.android.features.valdatia.data.model

import kotlinx.serialization.Serializable

@Serializable
data class DisplayAddressResponse(
    val displayAddress: String,
)
