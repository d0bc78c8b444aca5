package searchresults.header

/**
 * What the search results header shows: the search bar texts and the filter row.
 */
data class SearchResultsHeaderState(
    val keyword: String,
    val location: String,
    val scrollFilters: ScrollFilterViewState,
)
