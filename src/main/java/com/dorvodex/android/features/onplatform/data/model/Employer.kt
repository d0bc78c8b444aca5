/*
 * Serializable data class for an employer; equality compares both id and name.
 */
package com.dorvodex.android.features.onplatform.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Employer(
    val id: String,
    val name: String
)
