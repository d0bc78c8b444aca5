/*
 * Builds and updates the view state for the refine-search screen from the current facets and
 * search parameters. createViewState builds a complete state: it links the view model's methods as
 * callbacks and lists five selectable filters in a fixed order. applySearchParams changes only the
 * quick-apply flag of an existing state.
 */
package com.dorvodex.android.features.teltevo.presentation

import app.jobs2.SearchParams
import app.search.facets.Facets
import com.dorvodex.android.sgjobsdb.R
import javax.inject.Inject

class RefineScreenStateMapper @Inject constructor() {

    /**
     * Copies the state with only isQuickApply replaced, so the filters and callbacks are kept as
     * they are.
     */
    fun applySearchParams(
        searchParams: SearchParams,
        currentState: RefineScreenViewState
    ): RefineScreenViewState {
        return currentState.copy(
            isQuickApply = searchParams.quickApply
        )
    }

    fun createViewState(
        viewModel: RefineSearchViewModel,
        facets: Facets,
        searchParams: SearchParams
    ): RefineScreenViewState {
        // Without a selected distance, fall back to the 50 km entry
        val distanceIndex =
            (facets.distanceKms.indexOfFirst { it.isSelected }.takeIf { it > -1 } ?: facets.distanceKms.indexOfLast { it.value == 50 }).coerceAtLeast(0)
        // Each Triple holds a title resource, a filter type and a Facets property reference, which
        // is read with get(facets). The order of the list sets the order of the filters.
        return RefineScreenViewState(
            isQuickApply = searchParams.quickApply,
            onQuickApplyToggle = viewModel::setQuickApply,
            onRefineSearch = viewModel::requestRefineSearch,
            onClearFilter = viewModel::clearFilters,
            onGoBack = viewModel::requestGoBack,
            refineOptions = listOf(
                Triple(R.string.job_type, RefineScreenViewState.FilterType.JOB_TYPE, Facets::jobTypes),
                Triple(R.string.search_refine_filter_sort_title, RefineScreenViewState.FilterType.SORT, Facets::sorts),
                Triple(R.string.search_refine_filter_listed_title, RefineScreenViewState.FilterType.DATE, Facets::listedDates),
                Triple(R.string.search_refine_filter_salary_title, RefineScreenViewState.FilterType.SALARY, Facets::salaryMins),
                Triple(R.string.distance, RefineScreenViewState.FilterType.DISTANCE, Facets::distanceKms)
            ).map { (titleRes, filterType, facet) ->
                RefineScreenViewState.SelectableFilterViewState(
                    title = titleRes,
                    type = filterType,
                    options = facet.get(facets).map { it.name },
                    selectedIndex = if (filterType == RefineScreenViewState.FilterType.DISTANCE) {
                        // If no distance is selected and the last entry with value 50 is at index
                        // 3, this is 3. If neither is found, -1 is coerced to 0.
                        distanceIndex
                    } else {
                        // indexOfFirst returns -1 when no option is selected or the list is empty,
                        // and the coercion turns that into 0.
                        facet.get(facets).indexOfFirst { it.isSelected }.coerceAtLeast(0)
                    },
                    refineCallback = viewModel::selectFilter
                )
            }
        )
    }
}
