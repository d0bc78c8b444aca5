/*
 * Serializable pairing of a type string with its Attributes payload, decoded from network JSON.
 */
package com.dorvodex.android.features.quickapply.data.network.response

import kotlinx.serialization.Serializable

@Serializable
data class Data(
        val type: String,
        val attributes: Attributes
)
