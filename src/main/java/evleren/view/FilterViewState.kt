/*
 * Holds one category's selection flag and the callback that changes it.
 */
package evleren.view

import app.search.model.Category

data class FilterViewState(
    val category: Category,
    val isSelected: Boolean,
    val onSelectionChanged: (Boolean) -> Unit,
)
