/*
 * Serializable pair of a role string and an industry string, both required when decoding.
 */
package com.dorvodex.android.features.myprofile.data.model

import kotlinx.serialization.Serializable

@Serializable
data class RolePreferencesAttribute(
    val role: String,
    val industry: String
)
