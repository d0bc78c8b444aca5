/*
 * Serializable item holding an id, a list of IndustryAttribute values, and site id strings.
 */
package com.dorvodex.android.features.myprofile.data.model

import kotlinx.serialization.Serializable

@Serializable
data class RolesResponseItemResponse(
    val id: String,
    val industries: List<IndustryAttribute>,
    val siteIds: List<String>
)
