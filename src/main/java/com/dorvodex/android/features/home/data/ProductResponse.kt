/*
 * Serializable shape of one product entry in the remote config JSON list; every field is required.
 */
package com.dorvodex.android.features.home.data

import kotlinx.serialization.Serializable

@Serializable
data class ProductResponse(
    val category: String,
    val tagline: String,
    val url: String,
    val sourcePage: String,
    val countryCodeFilter: List<String>,
)
