package app.search.facets

/**
 * Data Class to hold the options a facet may have
 */
data class FacetOption<T>(
    val name: String,
    val value: T,
    val isSelected: Boolean
)
