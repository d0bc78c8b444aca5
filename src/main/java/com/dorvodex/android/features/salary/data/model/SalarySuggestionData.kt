/*
 * Serializable item that pairs the suggestion attributes with an id and type string.
 */
package com.dorvodex.android.features.salary.data.model

import kotlinx.serialization.Serializable

@Serializable
data class SalarySuggestionData(val id: String, val type: String, val attributes: SalarySuggestionAttributes)
