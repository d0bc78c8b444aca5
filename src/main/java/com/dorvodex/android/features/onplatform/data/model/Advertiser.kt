/*
 * Immutable kotlinx.serialization model holding an advertiser's id and name strings.
 */
package com.dorvodex.android.features.onplatform.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Advertiser(
    val id: String,
    val name: String
)
