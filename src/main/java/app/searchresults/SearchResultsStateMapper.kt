package app.searchresults

import com.dorvodex.android.domain.mapToErrorType
import com.dorvodex.android.features.searchresults.presentation.SearchResultsViewModel
import com.dorvodex.android.features.searchresults.presentation.SearchResultsViewState
import com.dorvodex.android.ng.domain.JobSearch
import com.dorvodex.android.ng.domain.SearchFreshness
import com.dorvodex.android.ng.domain.SearchParamsType
import com.dorvodex.android.sgjobsdb.R
import contract.Provider
import app.search.facets.Facets
import app.feature.FeatureConfig
import searchresults.header.DropDownFilterViewState
import header.FilterState
import searchresults.header.ScrollFilterViewState
import app.jobs2.SearchParams
import app.joblist.JobListItemMapper
import app.network.api.Result
import app.search.domain.CountryStore
import repository.UserRepository
import search2.SearchInputs

class SearchResultsStateMapper(
    private val countryRepository: CountryStore,
    private val userRepository: UserRepository,
    jobViewStateMapperFactory: Provider,
    private val configRepository: FeatureConfig,
) {

    /**
     * A single mapper, created with false, is shared by every job row.
     */
    private val jobViewStateMapper: JobListItemMapper =
        jobViewStateMapperFactory.create(false)

    private fun buildFilters(
        facets: Facets,
        onApplyFilter: (DropDownFilterViewState.FilterType, Int) -> Unit,
    ): List<DropDownFilterViewState> {

        // indexOfFirst gives -1 when nothing is selected, so the first option is shown instead. An
        // empty list also yields 0.
        val jobTypeSelection = facets.jobTypes.indexOfFirst { it.isSelected }.coerceAtLeast(0)
        val jobTypeFilterState = DropDownFilterViewState(
            onApplyFilter = onApplyFilter,
            selection = jobTypeSelection,
            filterType = DropDownFilterViewState.FilterType.JOB_TYPE,
            optionNames = facets.jobTypes.map { it.name }
        )

        val listedDateSelection = facets.listedDates.indexOfFirst { it.isSelected }.coerceAtLeast(0)
        val listedDateFilterState = DropDownFilterViewState(
            onApplyFilter = onApplyFilter,
            selection = listedDateSelection,
            filterType = DropDownFilterViewState.FilterType.DATE,
            optionNames = facets.listedDates.map { it.name }
        )

        // -1 means nothing chosen yet. The first selected option wins and stops the scan.
        // Otherwise the last option worth 50 is kept. If there is neither, selection falls back to
        // 0.
        var distanceSelection = -1
        for ((index, option) in facets.distanceKms.withIndex()) {
            if (option.isSelected) {
                // found one: short circuit
                distanceSelection = index
                break
            }
            // Only reached for options before any selected one, so an explicit selection later in
            // the list still overrides this.
            if (option.value == 50) distanceSelection = index // 50km by default
        }
        distanceSelection = distanceSelection.coerceAtLeast(0)
        val distanceFilterState = DropDownFilterViewState(
            onApplyFilter = onApplyFilter,
            selection = distanceSelection,
            filterType = DropDownFilterViewState.FilterType.DISTANCE,
            optionNames = facets.distanceKms.map { it.name }
        )

        val salarySelection = facets.salaryMins.indexOfFirst { it.isSelected }.coerceAtLeast(0)
        val salaryFilterState = DropDownFilterViewState(
            onApplyFilter = onApplyFilter,
            selection = salarySelection,
            filterType = DropDownFilterViewState.FilterType.SALARY,
            optionNames = facets.salaryMins.map { it.name }
        )

        // The order of this list sets the order of the dropdowns.
        return listOf(
            jobTypeFilterState,
            listedDateFilterState,
            distanceFilterState,
            salaryFilterState
        )
    }

    private fun buildSearchResultsState(
        viewModel: SearchResultsViewModel,
        search: JobSearch,
        saveSearchIndexes: List<Int>,
        labels: List<String>,
    ): SearchResultsViewState = when {
        search.searchResultItems.isEmpty() -> {
            // The switch-country label is offered only when isAnyCountry is set. It names the
            // user's current country.
            val switchCountry = if (countryRepository.isAnyCountry) {
                SearchResultsViewState.NoResultsState.SwitchCountryLabelViewState(
                    countryNameId = userRepository.getCountry().nameRes,
                    onSwitchCountry = viewModel::onSwitchCountryClicked
                )
            } else null
            SearchResultsViewState.NoResultsState(
                switchCountry = switchCountry,
                contactUs = null,
            )
        }

        else -> {
            // Mutable so the saved-search interleaves can be inserted below.
            val searchItems = search.searchResultItems.map {
                val job = it.job
                val trackingParams = it.trackingParams
                SearchResultsViewState.Results.SearchItemViewState.JobAd(
                    job = jobViewStateMapper.mapJob(job),
                    onJobClicked = { viewModel.onJobClicked(job, trackingParams) },
                    onSaveJobClicked = { viewModel.onSaveJobClicked(job) },
                )
            }.toMutableList()

            // This lambda is only attached when hasPreviousPage is true. The URL is read when the
            // button is clicked, not while the state is built.
            val onPreviousPage: () -> Unit = {
                val pageUrl = search.pagination.previousPageUrl!!
                viewModel.onPreviousPageUrlChanged(pageUrl)
            }
            // Same rule as above, using hasNextPage and nextPageUrl.
            val onNextPage: () -> Unit = {
                val pageUrl = search.pagination.nextPageUrl!!
                viewModel.onPageUrlChanged(pageUrl)
            }
            val pagination = SearchResultsViewState.Results.Pagination(
                jobIndexRange = search.pagination.jobIndexRange,
                totalJobs = search.pagination.totalJobs,
                onPreviousPageClicked = if (search.pagination.hasPreviousPage)
                    onPreviousPage
                else null,
                onNextPageClicked = if (search.pagination.hasNextPage)
                    onNextPage
                else null
            )

            if (saveSearchIndexes.isNotEmpty()) {
                // Each earlier insertion shifts later items down by one, so offset converts
                // positions in the job list into positions in the growing list. For example,
                // indexes [3, 7] insert at 3 and then at 8. Indexes must be ascending and within
                // range, or add throws IndexOutOfBoundsException.
                saveSearchIndexes.forEachIndexed { offset, index ->
                    searchItems.add(
                        index + offset,
                        SearchResultsViewState.Results.SearchItemViewState.SavedSearchInterleave(
                            searchQuery = search.searchParams.keywords,
                            location = search.searchParams.location,
                            onSaveSearch = {},
                        )
                    )
                }
            }

            val relatedSearches = search.relatedSearches.map { relatedSearch ->
                buildRelatedSearch(relatedSearch) { viewModel.onRelatedSearchClicked(relatedSearch) }
            }

            // False only for a logged-in user whose search is already saved. It feeds
            // displaySaveSearch.
            val displayAllTab = !userRepository.isLoggedIn() || !search.isSaved

            // Exactly one tab is selected. Any freshness other than AllJobs selects the "new" tab.
            val freshnessFilterState = listOf(
                SearchResultsViewState.Results.Filter(
                    stringRes = R.string.tab_title_all,
                    onClick = viewModel::onAllClicked,
                    isSelected = search.searchParams.freshness == SearchFreshness.AllJobs
                ),
                SearchResultsViewState.Results.Filter(
                    stringRes = R.string.tab_title_new,
                    onClick = viewModel::onNewClicked,
                    isSelected = search.searchParams.freshness != SearchFreshness.AllJobs
                ),
            )

            SearchResultsViewState.Results(
                filters = freshnessFilterState,
                searchItems = searchItems,
                pagination = pagination,
                relatedSearches = relatedSearches,
                displaySaveSearch = displayAllTab,
            )
        }
    }

    private fun buildResults(
        searchParams: SearchParams,
        facets: Facets,
        viewModel: SearchResultsViewModel,
    ) = ScrollFilterViewState(
        onRefineClick = viewModel::onRefineSearchClicked,
        onClearClick = viewModel::onClearFilter,
        isQuickApplySelected = searchParams.isQuickApply,
        onQuickApplyChanged = viewModel::onQuickApplyToggle,
        filters = buildFilters(
            facets = facets,
            onApplyFilter = viewModel::onApplyFilter
        )
    )

    private fun buildRelatedSearch(
        searchParams: SearchParams,
        onClick: () -> Unit
    ): SearchResultsViewState.Results.RelatedSearch2 = when (searchParams.toSearchParamsType()) {
        // Location-only searches are titled by location. Every other type is titled by keywords.
        SearchParamsType.LocationOnly -> SearchResultsViewState.Results.RelatedSearch2(
            query = searchParams.location,
            titleRes = R.string.related_search_by_location,
            onClick = onClick
        )
        else -> SearchResultsViewState.Results.RelatedSearch2(
            query = searchParams.keywords,
            titleRes = R.string.related_search_by_keywords,
            onClick = onClick
        )
    }

    /**
     * Copies the current filter state and changes only the quick-apply flag.
     */
    fun updateQuickApply(
        viewModel: SearchResultsViewModel,
        searchInputs: SearchInputs
    ): FilterState = with(viewModel.filterState) {
        copy(
            scrollFilter = scrollFilter.copy(
                isQuickApplySelected = searchInputs.searchParams.isQuickApply
            ),
        )
    }

    fun buildSearchState(
        viewModel: SearchResultsViewModel,
        searchParams: SearchParams,
        facets: Facets,
    ): FilterState = FilterState(
        searchText = searchParams.keywords,
        location = searchParams.location,
        scrollFilter = buildResults(searchParams, facets, viewModel)
    )

    /**
     * Success maps to IdleState, not to results. Only Loaded builds the list, and its value must
     * be non-null or !! throws. An empty saveSearchIndexes adds no interleaves.
     */
    fun mapResource(
        viewModel: SearchResultsViewModel,
        resource: Result<JobSearch>,
        saveSearchIndexes: List<Int> = emptyList(),
    ): SearchResultsViewState = when (resource) {
        is Result.Error -> SearchResultsViewState.ErrorState(mapToErrorType(resource.cause))
        is Result.Success -> SearchResultsViewState.IdleState
        is Result.Loaded -> buildSearchResultsState(
            viewModel,
            resource.value!!,
            saveSearchIndexes,
            configRepository.getLabels()
        )
    }
}
