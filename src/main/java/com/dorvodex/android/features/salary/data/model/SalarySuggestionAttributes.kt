/*
 * Serializable salary suggestion attributes: a range, an average range and a currency code string.
 */
package com.dorvodex.android.features.salary.data.model

import kotlinx.serialization.Serializable

@Serializable
data class SalarySuggestionAttributes(
    val range: SuggestionRange,
    val averageRange: SuggestionAverageRange,
    val currencyCode: String,
)
