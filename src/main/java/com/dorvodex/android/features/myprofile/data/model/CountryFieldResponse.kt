/*
 * Serializable country entry whose name, alpha2 and private countryCode are all required.
 */
package com.dorvodex.android.features.myprofile.data.model

import kotlinx.serialization.Serializable

@Serializable
data class CountryFieldResponse (
    val name: String,
    val alpha2: String,
    private val countryCode: String,
)
