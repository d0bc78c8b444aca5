/*
 * Represents one address part with its long and short names and its type strings.
 */
package com.dorvodex.android.features.valdatia.data.model

import kotlinx.serialization.Serializable

@Serializable
data class DisplayAddressComponent(
    val longName: String,
    val shortName: String,
    val types: List<String>
)
