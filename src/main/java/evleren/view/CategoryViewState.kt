/*
 * Holds the category step's filter list, error flag and four user-action callbacks.
 */
package evleren.view

data class CategoryViewState(
    val categories: List<FilterViewState>,
    val hasError: Boolean,
    val onClear: () -> Unit,
    val onContinue: () -> Unit,
    val onNoMatch: () -> Unit,
    val onGoBack: () -> Unit
)
