/*
 * Top-level serializable response pairing the data item with its meta; neither has a default, so
 * decoding requires both.
 */
package com.dorvodex.android.features.salary.data.model

import kotlinx.serialization.Serializable

@Serializable
data class SalarySuggestionResponse(val data: SalarySuggestionData, val meta: SalarySuggestionMeta)
