/*
 * Turns job-search data and filter facets into view states for a search results screen.
 * mapResource maps a Result<JobSearch> to an error, idle or results state, and buildSearchState
 * builds the header from search params and facets. updateQuickApply copies the view model's
 * current header state with only the quick-apply flag changed. Every callback placed in these
 * states is bound to the view model passed in, so user actions on the screen go back to it.
 * Country, login and config lookups run each time a state is built, not once.
 */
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
import searchresults.header.SearchResultsHeaderState
import searchresults.header.ScrollFilterViewState
import app.jobs2.SearchParams
import app.joblist.JobListItemMapper
import app.network.api.Result
import app.search.domain.CountryStore
import app.search.domain.UserRepository
import search2.SearchInputs
import javax.inject.Inject

class SearchResultsStateMapper @Inject constructor(
    private val countryRepository: CountryStore,
    private val userRepository: UserRepository,
    jobViewStateMapperFactory: Provider,
    private val configRepository: FeatureConfig,
) {

    /**
     * Built once per mapper from the factory with false and reused for every job card this mapper
     * produces.
     */
    private val jobViewStateMapper: JobListItemMapper =
        jobViewStateMapperFactory.create(false)

    /**
     * Always returns four dropdowns in the fixed order job type, date, distance, salary. All four
     * share one onApplyFilter, which gets the filter type and the chosen index.
     */
    private fun buildFilters(
        facets: Facets,
        onApplyFilter: (DropDownFilterViewState.FilterType, Int) -> Unit,
    ): List<DropDownFilterViewState> {

        // indexOfFirst gives -1 when nothing is selected, so coerceAtLeast(0) falls back to the
        // first choice. An empty list also yields 0 even though there are no choices.
        val jobTypeSelection = facets.jobTypes.indexOfFirst { it.isSelected }.coerceAtLeast(0)
        val jobTypeFilterState = DropDownFilterViewState(
            onApplyFilter = onApplyFilter,
            currentSelection = jobTypeSelection,
            filterType = DropDownFilterViewState.FilterType.JOB_TYPE,
            choices = facets.jobTypes.map { it.name }
        )

        val listedDateSelection = facets.listedDates.indexOfFirst { it.isSelected }.coerceAtLeast(0)
        val listedDateFilterState = DropDownFilterViewState(
            onApplyFilter = onApplyFilter,
            currentSelection = listedDateSelection,
            filterType = DropDownFilterViewState.FilterType.DATE,
            choices = facets.listedDates.map { it.name }
        )

        // A selected option wins and stops the loop. Until then, any option whose value is 50 is
        // remembered as the default. Example: values 10, 25, 50, 100 with none selected gives 2.
        // With 25 selected, the loop breaks at index 1.
        var distanceSelection = -1
        for ((index, option) in facets.distanceKms.withIndex()) {
            if (option.isSelected) {
                // found one: short circuit
                distanceSelection = index
                break
            }
            if (option.value == 50) distanceSelection = index // 50km by default
        }
        // With no selected option and no 50 option, this falls back to 0.
        distanceSelection = distanceSelection.coerceAtLeast(0)
        val distanceFilterState = DropDownFilterViewState(
            onApplyFilter = onApplyFilter,
            currentSelection = distanceSelection,
            filterType = DropDownFilterViewState.FilterType.DISTANCE,
            choices = facets.distanceKms.map { it.name }
        )

        val salarySelection = facets.salaryMins.indexOfFirst { it.isSelected }.coerceAtLeast(0)
        val salaryFilterState = DropDownFilterViewState(
            onApplyFilter = onApplyFilter,
            currentSelection = salarySelection,
            filterType = DropDownFilterViewState.FilterType.SALARY,
            choices = facets.salaryMins.map { it.name }
        )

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
            // The switch-country label is shown only when isAnyCountry() is true, and it names the
            // user's current country.
            val switchCountry = if (countryRepository.isAnyCountry()) {
                SearchResultsViewState.NoResultsState.SwitchCountryLabelViewState(
                    selectedCountryResId = userRepository.getCountry().nameRes,
                    onSwitchCountriesClicked = viewModel::onSwitchCountryClicked
                )
            } else null
            SearchResultsViewState.NoResultsState(
                switchCountryLabelViewState = switchCountry,
                jseElementsViewState = null,
            )
        }

        else -> {
            // job and trackingParams are captured per item, so each card's click lambdas act on
            // that item. The list is widened to the item supertype so interleave entries can be
            // inserted below.
            val searchItems = search.searchResultItems.map {
                val job = it.primaryJob
                val trackingParams = it.trackingParams
                SearchResultsViewState.Results.SearchItemViewState.JobAd(
                    cardData = jobViewStateMapper.mapJob(job),
                    onJobClicked = { viewModel.onJobClicked(job, trackingParams) },
                    onSaveJobToggled = { viewModel.onSaveJobClicked(job) },
                )
            }.toMutableList<SearchResultsViewState.Results.SearchItemViewState>()

            // The !! runs only on tap. The lambda is attached only when hasPreviousPage is true,
            // so this relies on previousPageUrl being non-null whenever hasPreviousPage is. The
            // same holds for nextPageUrl below.
            val onPreviousPage: () -> Unit = {
                val pageUrl = search.pagination.previousPageUrl!!
                viewModel.onPreviousPageUrlChanged(pageUrl)
            }
            val onNextPage: () -> Unit = {
                val pageUrl = search.pagination.nextPageUrl!!
                viewModel.onPageUrlChanged(pageUrl)
            }
            // A direction with no page gets a null callback instead of a lambda.
            val pagination = SearchResultsViewState.Results.Pagination(
                rangeShown = search.pagination.jobIndexRange,
                totalNumResults = search.pagination.totalJobs,
                onPreviousPageClicked = if (search.pagination.hasPreviousPage)
                    onPreviousPage
                else null,
                onNextPageClicked = if (search.pagination.hasNextPage)
                    onNextPage
                else null
            )

            if (saveSearchIndexes.isNotEmpty()) {
                // Each index refers to the list before any insertion. Adding offset corrects for
                // the earlier inserts that shift later items. Example: indexes [2, 5] on ten jobs
                // insert at 2 and then at 6, so each interleave lands just before original jobs 2
                // and 5. This assumes ascending indexes, each at most the current list size, or
                // add throws.
                saveSearchIndexes.forEachIndexed { offset, index ->
                    searchItems.add(
                        index + offset,
                        SearchResultsViewState.Results.SearchItemViewState.SavedSearchInterleave(
                            keyword = search.searchParams.keywords,
                            location = search.searchParams.location,
                            onActivateNotificationClick = {},
                        )
                    )
                }
            }

            // Each related-search chip hands its own SearchParams back to the view model when
            // tapped.
            val relatedSearches = search.relatedSearches.map { relatedSearch ->
                buildRelatedSearch(relatedSearch) { viewModel.onRelatedSearchClicked(relatedSearch) }
            }

            // The button is hidden only for a logged-in user whose search is already saved.
            val displayAllTab = !userRepository.isLoggedIn() || !search.isSaved

            // Exactly one tab is selected. All is selected for AllJobs, and New for every other
            // freshness value.
            val freshnessFilterState = listOf(
                SearchResultsViewState.Results.Filter(
                    label = R.string.tab_title_all,
                    onTap = viewModel::onAllClicked,
                    isSelected = search.searchParams.freshness == SearchFreshness.AllJobs
                ),
                SearchResultsViewState.Results.Filter(
                    label = R.string.tab_title_new,
                    onTap = viewModel::onNewClicked,
                    isSelected = search.searchParams.freshness != SearchFreshness.AllJobs
                ),
            )

            SearchResultsViewState.Results(
                freshness = freshnessFilterState,
                searchItemViewStates = searchItems,
                pagination = pagination,
                relatedSearches = relatedSearches,
                saveSearchButtonVisible = displayAllTab,
            )
        }
    }

    /**
     * Assembles the scroll filter bar. The quick-apply flag is taken from the params, and the
     * refine, clear and toggle actions go to the view model.
     */
    private fun buildResults(
        searchParams: SearchParams,
        facets: Facets,
        viewModel: SearchResultsViewModel,
    ) = ScrollFilterViewState(
        onRefineClicked = viewModel::onRefineSearchClicked,
        onClearFilters = viewModel::onClearFilter,
        isQuickApply = searchParams.quickApply,
        onQuickApplyToggle = viewModel::onQuickApplyToggle,
        choiceFilters = buildFilters(
            facets = facets,
            onApplyFilter = viewModel::onApplyFilter
        )
    )

    /**
     * LocationOnly params highlight the location. Every other params type highlights the keywords.
     */
    private fun buildRelatedSearch(
        searchParams: SearchParams,
        onClick: () -> Unit
    ): SearchResultsViewState.Results.RelatedSearch = when (searchParams.toSearchParamsType()) {
        SearchParamsType.LocationOnly -> SearchResultsViewState.Results.RelatedSearch(
            highlightedTerm = searchParams.location,
            formatStringResId = R.string.related_search_by_location,
            onClick = onClick
        )
        else -> SearchResultsViewState.Results.RelatedSearch(
            highlightedTerm = searchParams.keywords,
            formatStringResId = R.string.related_search_by_keywords,
            onClick = onClick
        )
    }

    /**
     * Keeps every other field of the view model's existing filterState, so that state must already
     * have been built, for example by buildSearchState.
     */
    fun updateQuickApply(
        viewModel: SearchResultsViewModel,
        searchInputs: SearchInputs
    ): SearchResultsHeaderState = with(viewModel.filterState) {
        copy(
            scrollFilters = scrollFilters.copy(
                isQuickApply = searchInputs.searchParams.quickApply
            ),
        )
    }

    /**
     * Keyword and location come straight from the params, and the scroll filters are rebuilt from
     * the facets.
     */
    fun buildSearchState(
        viewModel: SearchResultsViewModel,
        searchParams: SearchParams,
        facets: Facets,
    ): SearchResultsHeaderState = SearchResultsHeaderState(
        keyword = searchParams.keywords,
        location = searchParams.location,
        scrollFilters = buildResults(searchParams, facets, viewModel)
    )

    /**
     * Success maps to IdleState without reading any data. Loaded needs a non-null value, or !!
     * throws a NullPointerException. With the default empty saveSearchIndexes, no save-search
     * entries are interleaved.
     */
    fun mapResource(
        viewModel: SearchResultsViewModel,
        resource: Result<JobSearch>,
        saveSearchIndexes: List<Int> = emptyList(),
    ): SearchResultsViewState = when (resource) {
        is Result.Error -> SearchResultsViewState.ErrorState(resource.cause.mapToErrorType())
        is Result.Success -> SearchResultsViewState.IdleState
        is Result.Loaded -> buildSearchResultsState(
            viewModel,
            resource.value!!,
            saveSearchIndexes,
            configRepository.getLabels()
        )
    }
}
