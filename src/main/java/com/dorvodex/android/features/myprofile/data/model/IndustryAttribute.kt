/*
 * Serializable industry entry with a key, its name attributes and its roles, all required.
 */
package com.dorvodex.android.features.myprofile.data.model

import kotlinx.serialization.Serializable

@Serializable
data class IndustryAttribute(
    val key: String,
    val names: List<NameAttribute>,
    val roles: List<Role>,
)
