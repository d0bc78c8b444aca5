/*
 * Pairs a search status with its list rows; by default the search is cleared and the list is
 * empty.
 */
package app.jobs.state

data class FreshJobViewState(
    val viewState: SearchEvent = SearchEvent.SearchCleared,
    val freshJobListItems: List<FreshJobListItem> = emptyList()
)
