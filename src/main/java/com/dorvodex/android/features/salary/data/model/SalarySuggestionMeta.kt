/*
 * Serializable metadata that holds one SuggestionRequest under the request key.
 */
package com.dorvodex.android.features.salary.data.model

import kotlinx.serialization.Serializable

@Serializable
data class SalarySuggestionMeta(val request: SuggestionRequest)
