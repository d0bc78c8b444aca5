/*
 * Serializable salary band with only a minimum and maximum, both integers.
 */
package com.dorvodex.android.features.salary.data.model

import kotlinx.serialization.Serializable

@Serializable
data class SuggestionRange(
    val min: Int,
    val max: Int
)
