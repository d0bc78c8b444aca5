/*
 * Carries the address components as one list, serialized under the addressComponents key.
 */
package com.dorvodex.android.features.valdatia.data.model

import kotlinx.serialization.Serializable

@Serializable
data class DisplayAddressRequest(
    val addressComponents: List<DisplayAddressComponent>
)
