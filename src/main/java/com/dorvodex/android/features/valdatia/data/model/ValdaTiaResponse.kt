/*
 * Serializable wrapper around a single required id string, with no default value.
 */
package com.dorvodex.android.features.valdatia.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ValdaTiaResponse(
    val id: String,
)
