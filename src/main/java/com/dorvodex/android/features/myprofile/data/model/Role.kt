/*
 * Serializable role identified by a key, with its names held as NameAttribute entries.
 */
package com.dorvodex.android.features.myprofile.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Role(
    val key: String,
    val names: List<NameAttribute>
    )
