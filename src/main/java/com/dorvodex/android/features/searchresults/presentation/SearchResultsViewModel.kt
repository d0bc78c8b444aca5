/*
 * Holds the search results screen's state and turns user actions into new searches, saves and
 * one-off effects. Every search goes through search(), which records the inputs, publishes them to
 * searchParamsStore, cancels the running request and starts a new one. Results come back
 * separately, through the interactor's observe() flow collected in init, which updates
 * currentSearch, the header state and the body view state. Effects pass through a buffered channel
 * that the UI reads as a flow. Actions that need a login are parked in pendingAction and rerun
 * when a non-null user id is observed. pageHistory is a stack that grows on each page forward and
 * shrinks on back.
 */
package com.dorvodex.android.features.searchresults.presentation

import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.searchresults.SearchResultsAnalytics
import app.analytics.searchresults.ViewAttributes
import app.auth.RequestAuthEvent
import app.jobdetail.usecase.UpdateJobSaved
import app.jobs2.SearchParams
import app.network.api.Result
import app.search.domain.ChangeCountryUseCase
import app.search.domain.UseCaseResult
import app.search.domain.UserRepository
import app.search.facets.Facets
import app.searchresults.SearchResultsStateMapper
import com.dorvodex.android.analytics.behaviour.eventbuilder.SaveSearchEventBuilder.SaveSearchButtonPosition
import com.dorvodex.android.analytics.impression.Impression
import com.dorvodex.android.analytics.impression.JobListImpressionDispatcher
import com.dorvodex.android.analytics.impression.Snapshot
import com.dorvodex.android.domain.JoraException
import com.dorvodex.android.ng.domain.ContextedSearchParams
import com.dorvodex.android.ng.domain.Country
import com.dorvodex.android.ng.domain.Job
import com.dorvodex.android.ng.domain.JobSearch
import com.dorvodex.android.ng.domain.JobTrackingParams
import com.dorvodex.android.ng.domain.SearchContext
import com.dorvodex.android.ng.domain.SearchFreshness
import com.dorvodex.android.ng.domain.ShowJobDetailActions
import com.dorvodex.android.ng.domain.SourcePage
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import jobsearch.EmptyJobSearchState
import kotlinx.coroutines.Job as CoroutineJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import search2.SearchInputs
import search3.AdSlotPositions
import search3.SaveSearchFromSearchResults
import search3.SearchInteractor
import search3.ShouldShowAppRating
import search3.ShouldShowPNPermissionDialogUseCase
import searchparams.SearchParamsStore
import searchresults.header.DropDownFilterViewState
import searchresults.header.SearchResultsHeaderState

/**
 * Drives the search results screen: runs searches through SearchInteractor, keeps the header
 * (filters) and body view states, and sends one-off effects to SearchResultsFragment.
 */
@HiltViewModel
class SearchResultsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val searchInteractor: SearchInteractor,
    private val stateMapper: SearchResultsStateMapper,
    private val adSlotPositions: AdSlotPositions,
    private val saveSearchFromSearchResults: SaveSearchFromSearchResults,
    private val shouldShowAppRating: ShouldShowAppRating,
    private val shouldShowPNPermissionDialog: ShouldShowPNPermissionDialogUseCase,
    private val analytics: SearchResultsAnalytics,
    private val userRepository: UserRepository,
    private val updateJobSaved: UpdateJobSaved,
    private val changeCountry: ChangeCountryUseCase,
    private val searchParamsStore: SearchParamsStore,
    private val jobSearchStore: EmptyJobSearchState,
) : ViewModel(), JobListImpressionDispatcher {

    /**
     * One-off commands for the UI, sent through effectChannel rather than held in viewState, so
     * each one reaches a single collector of effects instead of staying as the latest value.
     */
    sealed class Effect {
        object Finish : Effect()
        data class Authenticate(val reason: RequestAuthEvent.RequestAuthReason) : Effect()
        object OpenSearchForm : Effect()
        data class OpenInBrowser(val uri: Uri) : Effect()
        object RefineSearch : Effect()
        /**
         * Sent only when changeCountry reports UseCaseResult.Changed.
         */
        data class ShowSiteChangedSnackbar(val country: Country) : Effect()
        object ShowAppRatingPrompt : Effect()
        /**
         * Sent by onJobClicked when the job is not opened in a browser; isOverrideSponsored copies
         * the job's sponsored flag.
         */
        data class ShowJobDetails(
            val fromSearch: SearchInputs,
            val job: Job,
            val isOverrideSponsored: Boolean,
            val trackingParams: JobTrackingParams,
        ) : Effect()
        object ShowManageAlertsDialog : Effect()
        object ShowUpdateJobSavedFailedSnackbar : Effect()
        /**
         * isFromRationale is true when sent from the rationale dialog's OK button;
         * isFromSaveSearch is true when the request follows a saved search, after which
         * onPNPermissionFlowCompleted may show the manage alerts dialog.
         */
        data class ShowPushNotificationPermissionDialog(
            val isFromRationale: Boolean,
            val isFromSaveSearch: Boolean,
        ) : Effect()
        object SwitchCountry : Effect()
    }

    /**
     * The inputs the fragment was created with (argument "SEARCH_STATE"), replaced by every new
     * search.
     */
    private var searchInputs: SearchInputs = requireNotNull(savedStateHandle.get<SearchInputs>("SEARCH_STATE"))

    /**
     * The inputs of the pages shown before the current one, so back steps to the previous page.
     */
    private val pageHistory = ArrayDeque<SearchInputs>()

    /**
     * Latest JobSearch from a Loaded result with a value; it is null until then, and actions that
     * need its facets, items or timestamps return early or pass null while it is unset.
     */
    private var currentSearch: JobSearch? = null
    /**
     * search() cancels this before launching the next request, so only one search collection runs
     * at a time.
     */
    private var searchJob: CoroutineJob? = null
    /**
     * Holds at most one action that is waiting for login; a newer request replaces an older one.
     */
    private var pendingAction: (() -> Unit)? = null
    /**
     * Set on the first loaded result and never reset, so the prompts are checked once per view
     * model.
     */
    private var promptsChecked = false
    /**
     * Set by onSearchSaved when the permission dialog is shown in place of the manage alerts
     * dialog; onPNPermissionFlowCompleted consumes it and resets it.
     */
    private var showManageAlertsAfterPermission = false

    /**
     * With BUFFERED capacity, trySend in sendEffect succeeds without suspending while there is
     * room, and effects sent before the UI starts collecting wait in the buffer.
     */
    private val effectChannel = Channel<Effect>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each effect to one collector only; a second collector would split the
     * effects rather than get copies.
     */
    val effects: Flow<Effect> = effectChannel.receiveAsFlow()

    /**
     * Stays IdleState until the first Result from the interactor is mapped.
     */
    var viewState: SearchResultsViewState by mutableStateOf(SearchResultsViewState.IdleState)
        private set

    /**
     * Built from the argument's params with Facets.EMPTY before any results exist; onSearchResult
     * replaces it with the loaded search's real facets.
     */
    var filterState: SearchResultsHeaderState by mutableStateOf(
        stateMapper.buildSearchState(this, searchInputs.searchParams, Facets.EMPTY)
    )
        private set

    /**
     * Result collection is launched before the first search is issued; then the country is
     * switched if the argument's site differs, and the argument's search is run.
     */
    init {
        viewModelScope.launch {
            // Every Result the interactor emits, loading and errors included, goes through
            // onSearchResult.
            searchInteractor.observe().collect { onSearchResult(it) }
        }
        // distinctUntilChanged stops a repeated id from rerunning anything, and filterNotNull
        // ignores logouts; an id already present at start also fires once, which does nothing
        // while no action is pending.
        viewModelScope.launch {
            // Once the user logs in, the action that asked for authentication is resumed.
            userRepository.observeUserId()
                .distinctUntilChanged()
                .filterNotNull()
                .collect { resumePendingAction() }
        }
        // The country change is launched in the background and is not awaited before the search
        // below starts.
        switchCountryIfNeeded(searchInputs.searchParams.siteId)
        search(searchInputs)
    }

    private fun sendEffect(effect: Effect) {
        // The result of trySend is ignored.
        effectChannel.trySend(effect)
    }

    /**
     * A search for a site other than the user's (e.g. from a deep link) switches the user's
     * country and tells the user about it.
     */
    private fun switchCountryIfNeeded(siteId: String) {
        // A site id that forSiteId does not know leaves the country unchanged.
        val country = Country.forSiteId(siteId) ?: return
        if (country == userRepository.getCountry()) return
        viewModelScope.launch {
            if (changeCountry(country) == UseCaseResult.Changed) {
                sendEffect(Effect.ShowSiteChangedSnackbar(country))
            }
        }
    }

    /**
     * The inputs are stored first, so paging, retry and onJobClicked read the new ones.
     * filterState is refreshed through updateQuickApply straight away, before results arrive, and
     * the previous request is then cancelled.
     */
    private fun search(inputs: SearchInputs) {
        searchInputs = inputs
        searchParamsStore.setValue(ContextedSearchParams(inputs.searchParams, inputs.searchContext))
        filterState = stateMapper.updateQuickApply(this, inputs)
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // collect() with no action only drives the request; its results reach the screen
            // through observe() in init.
            searchInteractor.search(inputs).collect()
        }
    }

    /**
     * A new search from the current params (not a page URL), with the history of pages cleared.
     */
    private fun searchWithParams(params: SearchParams, sourcePage: SourcePage = searchInputs.searchContext.sourcePage) {
        // A params change starts a fresh page sequence, so back from here closes the screen.
        pageHistory.clear()
        search(SearchInputs(params, SearchContext(sourcePage)))
    }

    /**
     * Only a Loaded result that carries a value updates currentSearch, jobSearchStore, the header
     * and the prompt check. Loading, errors and a Loaded result without a value change viewState
     * alone, so currentSearch keeps the previous search.
     */
    private fun onSearchResult(result: Result<JobSearch>) {
        val jobSearch = result.value
        if (result is Result.Loaded && jobSearch != null) {
            currentSearch = jobSearch
            jobSearchStore.setValue(jobSearch)
            filterState = stateMapper.buildSearchState(this, jobSearch.searchParams, jobSearch.facets)
            // The ad slot positions are worked out from this search and passed to the mapper.
            viewState = stateMapper.mapResource(this, result, adSlotPositions.adSlotPositions(jobSearch))
            checkPrompts()
        } else {
            viewState = stateMapper.mapResource(this, result)
        }
    }

    /**
     * Rebuilds the body from currentSearch, for example after markAsSaved, without running a new
     * search; returns early when nothing has loaded yet.
     */
    private fun refreshResults() {
        val jobSearch = currentSearch ?: return
        val dialog = (viewState as? SearchResultsViewState.Results)?.pushNotificationRationaleDialog
        val results = stateMapper.mapResource(this, Result.Loaded(jobSearch), adSlotPositions.adSlotPositions(jobSearch))
        // Copies the open rationale dialog, if any, onto the rebuilt Results so it stays shown; a
        // non-Results state is used as mapped.
        viewState = if (results is SearchResultsViewState.Results) results.copy(pushNotificationRationaleDialog = dialog) else results
    }

    /**
     * The app rating and push permission prompts are checked once, after the first results.
     */
    private fun checkPrompts() {
        if (promptsChecked) return
        // Set before the launch, so results arriving while the check is running do not start a
        // second check.
        promptsChecked = true
        viewModelScope.launch {
            // The app rating prompt takes precedence; the push permission dialog is considered
            // only when the rating prompt is not due.
            if (shouldShowAppRating()) {
                sendEffect(Effect.ShowAppRatingPrompt)
            } else if (shouldShowPNPermissionDialog()) {
                sendEffect(Effect.ShowPushNotificationPermissionDialog(isFromRationale = false, isFromSaveSearch = false))
            }
        }
    }

    private fun executeWithAuthentication(reason: RequestAuthEvent.RequestAuthReason, action: () -> Unit) {
        // When logged in, the action runs at once on the caller's thread.
        if (userRepository.isLoggedIn()) {
            action()
        } else {
            // Replaces any earlier pending action, so only the latest one is resumed after login.
            pendingAction = action
            sendEffect(Effect.Authenticate(reason))
        }
    }

    private fun resumePendingAction() {
        val action = pendingAction
        // Cleared before invoking, so the action runs once per login and may itself set a new
        // pending action.
        pendingAction = null
        action?.invoke()
    }

    fun onRefinedSearchInputs(inputs: SearchInputs) {
        // The refined inputs are used as given, with their own search context, and the page
        // history is dropped.
        pageHistory.clear()
        search(inputs)
    }

    fun onSearchFieldClicked() {
        sendEffect(Effect.OpenSearchForm)
    }

    /**
     * The error screen's retry runs the same search again.
     */
    fun onSearchError(cause: JoraException) {
        // Reruns searchInputs, the inputs last passed to search().
        search(searchInputs)
    }

    fun onPageUrlChanged(pageUrl: String) {
        // The current inputs are pushed before paging forward. For example, moving from page 1 to
        // 2 to 3 leaves the inputs of pages 1 and 2 on the stack.
        pageHistory.addLast(searchInputs)
        search(searchInputs.copy(pageUrl = pageUrl))
    }

    fun onPreviousPageUrlChanged(pageUrl: String) {
        // Drops the top history entry, if any, and searches the given URL rather than the popped
        // inputs.
        pageHistory.removeLastOrNull()
        search(searchInputs.copy(pageUrl = pageUrl))
    }

    /**
     * Back goes to the previous page; on the first page it closes the screen.
     */
    fun onPreviousPageClicked() {
        // Pops the inputs of the page before the current one, which are searched again as stored.
        val previous = pageHistory.removeLastOrNull()
        if (previous == null) {
            sendEffect(Effect.Finish)
        } else {
            search(previous)
        }
    }

    fun onAllClicked() {
        // Already showing all jobs, so no new search is run.
        if (searchInputs.searchParams.freshness == SearchFreshness.AllJobs) return
        searchWithParams(searchInputs.searchParams.copy(freshness = SearchFreshness.AllJobs))
    }

    fun onNewClicked() {
        // Checked with `is` because NewJobs carries timestamps; the new value takes
        // currentSearch's timestamps, or null before anything has loaded.
        if (searchInputs.searchParams.freshness is SearchFreshness.NewJobs) return
        searchWithParams(searchInputs.searchParams.copy(freshness = SearchFreshness.NewJobs(currentSearch?.timeStamps)))
    }

    fun onRefineSearchClicked() {
        sendEffect(Effect.RefineSearch)
    }

    /**
     * Fields not listed here, such as siteId and freshness, keep their current values.
     */
    fun onClearFilter() {
        searchWithParams(
            searchInputs.searchParams.copy(
                jobType = null,
                salaryMin = null,
                distanceKms = null,
                listedDate = null,
                sort = null,
                quickApply = false,
            )
        )
    }

    fun onQuickApplyToggle(enabled: Boolean) {
        searchWithParams(searchInputs.searchParams.copy(quickApply = enabled))
    }

    fun onApplyFilter(filterType: DropDownFilterViewState.FilterType, position: Int) {
        // Nothing happens until a search has loaded facets.
        val facets = currentSearch?.facets ?: return
        val params = searchInputs.searchParams
        // position indexes the facet list of the chosen filter type. For example, DISTANCE at
        // position 2 sets distanceKms to facets.distanceKms[2].value.
        searchWithParams(
            when (filterType) {
                DropDownFilterViewState.FilterType.JOB_TYPE -> params.copy(jobType = facets.jobTypes[position].value)
                DropDownFilterViewState.FilterType.DISTANCE -> params.copy(distanceKms = facets.distanceKms[position].value)
                DropDownFilterViewState.FilterType.SALARY -> params.copy(salaryMin = facets.salaryMins[position].value)
                DropDownFilterViewState.FilterType.DATE -> params.copy(listedDate = facets.listedDates[position].value)
            }
        )
    }

    fun onRelatedSearchClicked(searchParams: SearchParams) {
        // Related searches are tagged with SourcePage.SearchResult in place of the current source
        // page.
        searchWithParams(searchParams, SourcePage.SearchResult)
    }

    fun onSwitchCountryClicked() {
        sendEffect(Effect.SwitchCountry)
    }

    /**
     * The country selector returns the new site id; the current search is run again on it.
     */
    fun onSiteChanged(siteId: String) {
        searchWithParams(searchInputs.searchParams.copy(siteId = siteId))
    }

    fun onJobClicked(job: Job, trackingParams: JobTrackingParams) {
        // The click is tracked before the destination is chosen, and sponsored jobs get an extra
        // event.
        analytics.trackJobClick(job, trackingParams)
        if (job.content.isSponsored) analytics.trackSponsoredJobClick()
        val externalLink = job.content.externalLink
        // The browser is used only when the default action is OpenChromeTab and a link exists;
        // OpenChromeTab without a link falls back to the details screen.
        if (job.defaultAction == ShowJobDetailActions.OpenChromeTab && externalLink != null) {
            sendEffect(Effect.OpenInBrowser(Uri.parse(externalLink)))
        } else {
            sendEffect(
                Effect.ShowJobDetails(
                    fromSearch = searchInputs,
                    job = job,
                    isOverrideSponsored = job.content.isSponsored,
                    trackingParams = trackingParams,
                )
            )
        }
    }

    fun onSaveJobClicked(job: Job) {
        // Toggles the saved state: toSave is the opposite of the job's current flag.
        val toSave = !job.userParam.isSaved
        if (toSave) analytics.trackSaveJobInitiated(job)
        // The tracking params are found by matching the id against each item's primary job in the
        // current search; when none matches, searchId is sent as null.
        val trackingParams = currentSearch?.searchResultItems?.firstOrNull { it.primaryJob.id == job.id }?.trackingParams
        // The initiated event above is tracked even if the user then declines to log in. After
        // login, the job and toSave captured here are used.
        executeWithAuthentication(RequestAuthEvent.RequestAuthReason.SaveJob) {
            viewModelScope.launch {
                updateJobSaved.updateSaved(
                    jobId = job.id,
                    siteId = searchInputs.searchParams.siteId,
                    searchId = trackingParams?.searchId,
                    isSaved = toSave,
                ).collect { result ->
                    when (result) {
                        is Result.Loaded -> if (toSave) analytics.trackSaveJob(job)
                        is Result.Error -> sendEffect(Effect.ShowUpdateJobSavedFailedSnackbar)
                        is Result.Success -> Unit
                    }
                }
            }
        }
    }

    fun onSaveSearchClicked(position: SaveSearchButtonPosition) {
        // The search and its page figures are captured now, so a save resumed after login uses
        // them even if a newer search has loaded.
        val jobSearch = currentSearch ?: return
        val pageNumber = jobSearch.pagination.currentPage
        val pageJobCount = jobSearch.searchResultItems.size
        analytics.trackSaveSearchInitiated(jobSearch.searchParams, position, pageNumber, pageJobCount)
        executeWithAuthentication(RequestAuthEvent.RequestAuthReason.SaveAlert) {
            viewModelScope.launch {
                saveSearchFromSearchResults(
                    jobSearch.searchParams,
                    jobSearch.trackingParams.searchId,
                    SourcePage.SearchResult.value,
                ).collect { result ->
                    val saveResult = result.value
                    // Only a Loaded result with SaveSuccessful has any effect; other results from
                    // the save are ignored.
                    if (result is Result.Loaded && saveResult is SaveSearchFromSearchResults.SaveSearchResult.SaveSuccessful) {
                        // refreshResults rebuilds from currentSearch after this, so the body is
                        // redrawn once the search is marked as saved.
                        jobSearch.markAsSaved()
                        analytics.trackSaveSearch(searchInputs, position, pageNumber, pageJobCount)
                        refreshResults()
                        onSearchSaved(saveResult.showNotification)
                    }
                }
            }
        }
    }

    /**
     * After a save, the push permission is asked for when due; the manage-alerts dialog follows
     * once that flow completes, or straight away.
     */
    private suspend fun onSearchSaved(showNotification: Boolean) {
        // For example, with showNotification true and the permission due, the flag is set and the
        // permission dialog is shown now, and manage alerts follows later in
        // onPNPermissionFlowCompleted. With showNotification false, nothing follows the permission
        // flow.
        if (shouldShowPNPermissionDialog()) {
            showManageAlertsAfterPermission = showNotification
            sendEffect(Effect.ShowPushNotificationPermissionDialog(isFromRationale = false, isFromSaveSearch = true))
        } else if (showNotification) {
            sendEffect(Effect.ShowManageAlertsDialog)
        }
    }

    /**
     * Shows the app's own rationale dialog; OK goes on to the system permission prompt.
     */
    fun showPushNotificationDialog(isFromSaveSearch: Boolean) {
        // Ignored unless results are on screen, since the dialog lives inside the Results state.
        val results = viewState as? SearchResultsViewState.Results ?: return
        viewState = results.copy(
            pushNotificationRationaleDialog = PushNotificationRationaleDialogModel(
                onOkClicked = {
                    hidePushNotificationDialog()
                    sendEffect(Effect.ShowPushNotificationPermissionDialog(isFromRationale = true, isFromSaveSearch = isFromSaveSearch))
                },
                onDismiss = {
                    hidePushNotificationDialog()
                    if (isFromSaveSearch) onPNPermissionFlowCompleted()
                },
            )
        )
    }

    private fun hidePushNotificationDialog() {
        // Does nothing when the state is no longer Results.
        val results = viewState as? SearchResultsViewState.Results ?: return
        viewState = results.copy(pushNotificationRationaleDialog = null)
    }

    fun onNotificationPermissionHandled() {
        hidePushNotificationDialog()
    }

    fun onPNPermissionFlowCompleted() {
        // Shows manage alerts at most once per saved search, because the flag is cleared first.
        if (showManageAlertsAfterPermission) {
            showManageAlertsAfterPermission = false
            sendEffect(Effect.ShowManageAlertsDialog)
        }
    }

    /**
     * dataIndex counts the rows of the list, interleave cards included; only job rows are
     * reported, each with the job it shows.
     */
    override fun dispatchImpressions(timestamp: Long, attributes: List<ViewAttributes>, pageNumber: Int) {
        // With no loaded search or no Results on screen, nothing is tracked, not even an empty
        // snapshot.
        val jobSearch = currentSearch ?: return
        val items = (viewState as? SearchResultsViewState.Results)?.searchItemViewStates ?: return
        // Rows that are not job rows, or whose index falls outside the list, give no impression.
        val impressions = attributes.mapNotNull { attribute ->
            if (items.getOrNull(attribute.dataIndex) !is SearchResultsViewState.Results.SearchItemViewState.JobAd) {
                return@mapNotNull null
            }
            // The job index is the number of job rows before this row. For example, with rows
            // [JobAd, card, JobAd], dataIndex 2 gives jobIndex 1, which is searchResultItems[1].
            val jobIndex = items.take(attribute.dataIndex).count { it is SearchResultsViewState.Results.SearchItemViewState.JobAd }
            jobSearch.searchResultItems.getOrNull(jobIndex)?.let { item ->
                Impression(
                    page = SourcePage.SearchResult,
                    job = item.primaryJob,
                    trackingParams = item.trackingParams,
                    positionType = attribute.positionType,
                    viewTop = attribute.top,
                    viewHeight = attribute.height,
                )
            }
        }
        // The snapshot is sent even when no attribute matched a job row.
        analytics.trackImpressions(Snapshot(timestamp, pageNumber, impressions))
    }
}
