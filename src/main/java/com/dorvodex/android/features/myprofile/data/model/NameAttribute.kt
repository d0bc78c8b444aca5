/*
 * Serializable pairing of a display name with the locale it belongs to.
 */
package com.dorvodex.android.features.myprofile.data.model

import kotlinx.serialization.Serializable

@Serializable
data class NameAttribute(
    val displayName: String,
    val locale: String
)
