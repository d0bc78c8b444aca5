/*
 * Holds one drop-down filter's type, choices and selected index, plus a callback taking the type
 * and chosen position.
 */
package searchresults.header

data class DropDownFilterViewState(
    val onApplyFilter: (
        DropDownFilterViewState.FilterType,
        pos: Int
    ) -> Unit,
    val currentSelection: Int,
    val filterType: FilterType,
    val choices: List<String>
) {

    enum class FilterType {
        JOB_TYPE,
        DISTANCE,
        SALARY,
        DATE
    }
}
