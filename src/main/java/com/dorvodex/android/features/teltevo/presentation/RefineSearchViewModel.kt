/*
 * Holds a working copy of the search params and facets, read once from two stores at construction,
 * for the refine screen to edit. Each selection, clear or quick-apply toggle replaces that copy
 * and then rebuilds or patches the Compose-backed view state through the mapper. The stores are
 * never written here; edited params leave only inside a RefineSearch event, next to a GoBack
 * event, on the shared flow.
 */
package com.dorvodex.android.features.teltevo.presentation

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.dorvodex.android.features.teltevo.presentation.RefineScreenViewState.FilterType
import com.dorvodex.android.ng.domain.SearchFreshness
import app.search.facets.Facets
import jobsearch.EmptyJobSearchState
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import app.jobs2.SearchParams
import searchparams.SearchParamsStore
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class RefineSearchViewModel @Inject constructor(
    private val searchParamsStore: SearchParamsStore,
    private val jobSearchStore: EmptyJobSearchState,
    private val refineViewStateMapper: RefineScreenStateMapper
) : ViewModel() {


    private var searchParams: SearchParams = searchParamsStore.requireValue().params
    private var facets: Facets = jobSearchStore.requireValue().facets

    /**
     * Compose snapshot state, so each assignment to viewState recomposes the screen's readers.
     */
    private val _viewState = mutableStateOf(
        refineViewStateMapper.createViewState(
            this,
            jobSearchStore.requireValue().facets,
            searchParams
        )
    )
    var viewState: RefineScreenViewState
        get() = _viewState.value
        set(value) {
            _viewState.value = value
        }

    /**
     * No replay and one buffer slot with DROP_OLDEST, so tryEmit never suspends or fails; a newer
     * event replaces an unconsumed one, and with no active collector the event is dropped.
     */
    private val _events =
        MutableSharedFlow<RefineEvent>(
            replay = 0,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    val events: MutableSharedFlow<RefineEvent>
        get() = _events

    sealed class RefineEvent {
        object GoBack : RefineEvent()
        data class RefineSearch(val searchParams: SearchParams) : RefineEvent()
    }

    /**
     * Single-choice selection per category: only the option at index is marked selected and all
     * others are cleared, e.g. index 1 over three sorts gives false, true, false. An index outside
     * the list leaves nothing selected.
     */
    private fun updateFacets(filterType: FilterType, facets: Facets, index: Int): Facets =
        when (filterType) {
            FilterType.SORT -> facets.copy(
                sorts = facets.sorts.mapIndexed { i, option ->
                    option.copy(
                        isSelected = index == i
                    )
                }
            )
            FilterType.JOB_TYPE -> facets.copy(
                jobTypes = facets.jobTypes.mapIndexed { i, option ->
                    option.copy(
                        isSelected = index == i
                    )
                }
            )
            FilterType.DISTANCE -> facets.copy(
                distanceKms = facets.distanceKms.mapIndexed { i, option ->
                    option.copy(
                        isSelected = index == i
                    )
                }
            )
            FilterType.SALARY -> facets.copy(
                salaryMins = facets.salaryMins.mapIndexed { i, option ->
                    option.copy(
                        isSelected = index == i
                    )
                }
            )
            FilterType.DATE -> facets.copy(
                listedDates = facets.listedDates.mapIndexed { i, option ->
                    option.copy(
                        isSelected = index == i
                    )
                }
            )
        }

    /**
     * Copies the current searchParams with only the chosen category's field set to the option
     * value at index; list indexing throws for an index outside the facet list.
     */
    private fun updateSearchParams(filterType: FilterType, facets: Facets, index: Int) =
        when (filterType) {
            FilterType.SORT -> searchParams.copy(sort = facets.sorts[index].value)
            FilterType.JOB_TYPE -> searchParams.copy(jobType = facets.jobTypes[index].value)
            FilterType.DISTANCE -> searchParams.copy(distanceKms = facets.distanceKms[index].value)
            FilterType.SALARY -> searchParams.copy(salaryMin = facets.salaryMins[index].value)
            FilterType.DATE -> searchParams.copy(listedDate = facets.listedDates[index].value)
        }

    /**
     * Updates the view state and search params (but NOT the store's search params)
     */
    fun selectFilter(filterType: FilterType, index: Int) {
        // Runs before updateFacets, so a bad index throws here while both fields are still
        // unchanged; the option value is the same either way because updateFacets only changes
        // isSelected.
        searchParams = updateSearchParams(filterType, facets, index)
        facets = updateFacets(filterType, facets, index)
        viewState = refineViewStateMapper.createViewState(
            this,
            facets,
            searchParams
        )
    }

    /**
     * Resets the search params and the facet selections to the facets' default values
     */
    fun clearFilters() {
        // Fields not listed here are carried over unchanged by copy; besides the facet defaults,
        // freshness goes to AllJobs and quick apply is turned off.
        searchParams = searchParams.copy(
            freshness = SearchFreshness.AllJobs,
            // Use the facets' default values
            sort = facets.defaultSort,
            listedDate = facets.defaultListedDate,
            salaryMin = facets.defaultSalaryMin,
            distanceKms = facets.defaultDistanceKm,
            jobType = facets.defaultJobType,
            quickApply = false
        )
        // Marks every option equal to the category default; a default absent from the list leaves
        // that category with nothing selected.
        facets = facets.copy(
            // Unselect all other values
            sorts = facets.sorts.map { it.copy(isSelected = facets.defaultSort == it.value) },
            jobTypes = facets.jobTypes.map { it.copy(isSelected = facets.defaultJobType == it.value) },
            distanceKms = facets.distanceKms.map { it.copy(isSelected = facets.defaultDistanceKm == it.value) },
            salaryMins = facets.salaryMins.map { it.copy(isSelected = facets.defaultSalaryMin == it.value) },
            listedDates = facets.listedDates.map { it.copy(isSelected = facets.defaultListedDate == it.value) }
        )

        viewState = refineViewStateMapper.createViewState(
            this,
            facets,
            searchParams
        )
    }

    fun requestGoBack() {
        _events.tryEmit(RefineEvent.GoBack)
    }

    fun setQuickApply(enabled: Boolean) {
        searchParams = searchParams.copy(quickApply = enabled)
        // Patches the existing view state from the new params instead of rebuilding it, since
        // facets do not change for a quick-apply toggle.
        viewState = refineViewStateMapper.applySearchParams(searchParams, viewState)
    }

    fun requestRefineSearch() {
        _events.tryEmit(RefineEvent.RefineSearch(searchParams))
    }
}
