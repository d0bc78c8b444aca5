package app.search.facets

import com.dorvodex.android.ng.domain.SearchSorting

/**
 * Data class holding the list of options that can be used to refine a search query
 */
data class Facets(
    val sorts: List<FacetOption<SearchSorting>>,
    val jobTypes: List<FacetOption<String>>,
    val distanceKms: List<FacetOption<Int>>,
    val salaryMins: List<FacetOption<Long>>,
    val listedDates: List<FacetOption<String>>
) {

    /**
     * These take the first option regardless of isSelected; an empty option list yields null.
     */
    val defaultSalaryMin: Long? get() = salaryMins.firstOrNull()?.value
    val defaultSort: SearchSorting? get() = sorts.firstOrNull()?.value
    val defaultJobType: String? get() = jobTypes.firstOrNull()?.value
    val defaultListedDate: String? get() = listedDates.firstOrNull()?.value
    // Prefers the 50 km option, otherwise falls back to the first one
    val defaultDistanceKm: Int? get() = distanceKms.firstOrNull { 50 == it.value }?.value ?:
            distanceKms.firstOrNull()?.value

    companion object {
        /**
         * Has no options, so every default value reads null.
         */
        val EMPTY = Facets(listOf(), listOf(), listOf(), listOf(), listOf())
    }
}
