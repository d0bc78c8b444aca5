/*
 * Search screen state: Initial carries nothing, while SearchKeywords holds the text field, popular
 * keywords and callbacks, and a keyword selection passes an Int with the keyword text.
 */
package app.viewstate

import app.snackbar.TextField

sealed class SearchViewState {
    object Initial : SearchViewState()
    data class SearchKeywords(
        val location: Int,
        val supportsMultipleCountries: Boolean,
        val searchTextField: TextField,
        val popularKeywords: List<PopularKeyword>,
        val onPopularKeywordSelected: (Int, String) -> Unit,
        val onClearSearchClicked: () -> Unit,
        val onChangeCountryClicked: () -> Unit
    ): SearchViewState()
}
