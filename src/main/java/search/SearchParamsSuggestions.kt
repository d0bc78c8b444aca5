/*
 * Holds suggested search values for a country; the private isOptimisticUpdate still counts in
 * equals and hashCode.
 */
package search

import com.dorvodex.android.ng.domain.Country

data class SearchParamsSuggestions(
    val country: Country,
    val popularKeywords: List<String>,
    val typicalLocation: String,
    private val isOptimisticUpdate: Boolean
)
