/*
 * Immutable state for the refine screen: a quick-apply flag, action callbacks, and one option list
 * per filter category, whose refineCallback reports a choice by filter type and index.
 */
package com.dorvodex.android.features.teltevo.presentation

data class RefineScreenViewState(
    val isQuickApply: Boolean,
    val onQuickApplyToggle: (Boolean) -> Unit,
    val onRefineSearch: () -> Unit,
    val onClearFilter: () -> Unit,
    val onGoBack: () -> Unit,
    val refineOptions: List<SelectableFilterViewState>
) {
    enum class FilterType {
        SORT, JOB_TYPE, DISTANCE, SALARY, DATE
    }

    data class SelectableFilterViewState(
        val title: Int,
        val type: FilterType,
        val options: List<String>,
        val selectedIndex: Int,
        val refineCallback: (type: FilterType, index: Int) -> Unit,
    )
}
