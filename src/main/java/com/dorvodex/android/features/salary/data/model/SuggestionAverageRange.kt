/*
 * Serializable salary band holding a minimum, maximum and median as whole numbers.
 */
package com.dorvodex.android.features.salary.data.model

import kotlinx.serialization.Serializable

@Serializable
data class SuggestionAverageRange(
    val min: Int,
    val max: Int,
    val median: Int
)
