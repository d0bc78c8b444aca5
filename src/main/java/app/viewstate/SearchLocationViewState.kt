/*
 * Holds what a location search screen renders: the search text field, a suggestion list, and the
 * callbacks the UI invokes on user actions.
 */
package app.viewstate

import app.snackbar.TextField

data class SearchLocationViewState(
    val location: Int,
    val supportsMultipleCountries: Boolean,
    val searchTextField: TextField,
    val suggestions: List<String>,
    val onClearSearchClicked: () -> Unit,
    val onChangeCountryClicked: () -> Unit,
    val onSuggestionSelected: (String) -> Unit,
    val onCurrentLocationClicked: () -> Unit
)
