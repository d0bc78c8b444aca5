/*
 * Serializable attributes payload that carries the raw status string read by ApiConfigMapper.
 */
package com.dorvodex.android.features.versioncheck.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class CompatibilityStatusDatum(
    val status: String
)
