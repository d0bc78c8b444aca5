/*
 * Selected index, items, change callback and optional error string id for ChoiceGroup.
 */
package myprofile.ui

data class ChoiceGroupViewState(
    val currentSelected: Int,
    val selectableItems: List<ChoiceViewState>,
    val onSelectionChange: (Int) -> Unit,
    val noOptionSelectedError: Int? = null
)
