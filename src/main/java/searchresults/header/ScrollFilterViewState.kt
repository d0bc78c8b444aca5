/*
 * Groups the callbacks, quick-apply flag and drop-down states behind a scrollable filter bar.
 */
package searchresults.header

data class ScrollFilterViewState(
    val onRefineClicked: () -> Unit,
    val onClearFilters: () -> Unit,
    val onQuickApplyToggle: (Boolean) -> Unit,
    val isQuickApply: Boolean,
    val choiceFilters: List<DropDownFilterViewState>
)
