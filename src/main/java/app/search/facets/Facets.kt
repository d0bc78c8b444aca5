package app.search.facets

import com.dorvodex.android.ng.domain.SearchSorting

/**
 * Data class holding the list of options that can be used to refine a search query
 */
data class Facets(
    val sort: List<FacetOption<SearchSorting>>,
    val jobType: List<FacetOption<String>>,
    val distanceKms: List<FacetOption<Int>>,
    val salaryMin: List<FacetOption<Long>>,
    val listedDate: List<FacetOption<String>>
) {

    /**
     * These take the first option regardless of isSelected; an empty option list yields null.
     */
    val selectedSalaryMin: Long? get() = salaryMin.firstOrNull()?.value
    val selectedSort: SearchSorting? get() = sort.firstOrNull()?.value
    val selectedJobType: String? get() = jobType.firstOrNull()?.value
    val selectedListedDate: String? get() = listedDate.firstOrNull()?.value
    // Prefers the 50 km option, otherwise falls back to the first one
    val selectedDistanceKm: Int? get() = distanceKms.firstOrNull { 50 == it.value }?.value ?:
            distanceKms.firstOrNull()?.value

    companion object {
        /**
         * Has no options, so every selected value reads null.
         */
        val EMPTY = Facets(listOf(), listOf(), listOf(), listOf(), listOf())
    }
}
