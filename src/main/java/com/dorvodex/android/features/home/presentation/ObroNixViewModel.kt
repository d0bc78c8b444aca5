/*
 * A ViewModel that keeps the fresh-job list screen's state in LiveData and sends one-off actions
 * such as navigation, authentication requests and searches through a separate event LiveData.
 * loadPage collects a flow of page results from getObroNix and folds each result into the state
 * with the reducer. reloadOnSearchChange either refreshes the saved flags in place from the
 * engagement cache or reloads page 1. Saving a job goes through requireLogin, which parks the
 * action in pendingAction and asks for sign-in; the init collector runs it once a non-null user id
 * arrives. Product links from page 1 are kept in jobs so clicks can be resolved by position.
 */
package com.dorvodex.android.features.home.presentation

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.RequestAuthEvent
import app.obronix.GetObroNix
import app.obronix.Product
import app.jobdetail.usecase.UpdateJobSaved
import app.talrara.ObroNixStateReducer
import app.jobs.state.FreshJobListItem
import app.jobs.state.FreshJobViewState
import app.jobs.state.JobListAction
import app.jobs2.SearchParams
import app.network.api.Result
import app.presentation.SingleEventLiveData
import app.recentsearch2.RecentSearchStore
import app.search.domain.UserRepository
import dispatchers.DispatcherProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import com.dorvodex.android.ng.domain.JobTrackingParams
import com.dorvodex.android.notifications.NotificationPayload
import impression.tracking.AnalyticsTracker
import impression.tracking.ViewAttributes
import jobcache.JobEngagementCache
import jobcache.JobListingCache
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
internal class ObroNixViewModel @Inject constructor(
    private val updateJobSaved: UpdateJobSaved,
    private val jobContentStore: JobListingCache,
    private val userParamStore: JobEngagementCache,
    private val recentSearchStore: RecentSearchStore,
    private val getObroNix: GetObroNix,
    private val freshJobViewStateMapper: ObroNixStateReducer,
    private val obroNixAnalyticsHandler: AnalyticsTracker,
    private val userRepository: UserRepository,
    private val dispatcher: DispatcherProvider
) : ViewModel() {

    /**
     * The screen reads viewState and events through read-only views, while only this class writes
     * the mutable backing fields.
     */
    private val mutableState = MutableLiveData<FreshJobViewState>()
    private val mutableEvents = SingleEventLiveData<JobListAction>()
    val viewState: LiveData<FreshJobViewState> = mutableState
    val events: LiveData<JobListAction> = mutableEvents

    /**
     * Holds at most one deferred action, so a later requireLogin call while signed out replaces an
     * earlier one.
     */
    private var pendingAction: (() -> Unit)? = null
    /**
     * Set only from a loaded page 1 result and null until then, so onJobClicked does nothing
     * before the first page loads.
     */
    private var jobs: List<Product>? = null

    init {
        // Runs an action that was deferred until the user signed in
        viewModelScope.launch {
            // Nulls are filtered after distinctUntilChanged, so signing out and back in as the
            // same user still counts as a change (id, null, id) and runs the pending action again.
            userRepository.observeUserId()
                .distinctUntilChanged()
                .filterNotNull()
                .collect {
                    runPendingAction()
                }
        }
    }

    /**
     * position indexes the page 1 product links in jobs, not freshJobListItems, and an
     * out-of-range position throws.
     */
    fun onJobClicked(position: Int) {
        jobs?.let { activeJobs ->
            val job = activeJobs[position]
            obroNixAnalyticsHandler.trackProductLinkClick(
                position = position,
                product = job
            )
            val jobUri = Uri.parse(job.url)
            emitEvent(JobListAction.OpenUri(jobUri))
        }
    }

    fun reloadOnSearchChange(isNewSearch: Boolean = false, pendingNotification: NotificationPayload? = null) {
        // This work runs on the io dispatcher, and the state is posted back on main, because
        // LiveData's value setter must be called on the main thread.
        viewModelScope.launch(context = dispatcher.io()) {
            // The list is refreshed in place only when it is non-empty, the recent search store is
            // DataReady and this is not a new search; otherwise page 1 is reloaded from scratch.
            if (currentState().freshJobListItems.isNotEmpty() &&
                recentSearchStore.state == RecentSearchStore.State.DataReady &&
                !isNewSearch
            ) {
                val items = currentState().freshJobListItems.map { item ->
                    if (item is FreshJobListItem.FreshJobItem) {
                        // Only job items look up the engagement cache for isSaved and the
                        // freshness badge; other item kinds pass through unchanged.
                        val userParams = userParamStore.getEngagement(item.data.id)
                        item.copy(
                            data = item.data.copy(
                                isSaved = userParams.isSaved,
                                freshnessBadgeViewState = freshJobViewStateMapper.mapUserJobParam(userParams)
                            )
                        )
                    } else {
                        item
                    }
                }

                withContext(dispatcher.main()) {
                    emitState(currentState().copy(freshJobListItems = items))
                }
            } else {
                // loadPage starts its own coroutine, and reload = true makes the reducer start
                // from an empty state instead of merging into the old list.
                loadPage(pageToLoad = 1, reload = true, pendingNotification = pendingNotification)
            }
        }
    }

    fun onSwitchCountryClicked() {
        emitEvent(JobListAction.Close)
    }

    /**
     * When the user is signed in, onSuccess runs at once; otherwise it is stored and an
     * Authenticate event carrying the reason is emitted.
     */
    private fun requireLogin(reason: RequestAuthEvent.RequestAuthReason, onSuccess: () -> Unit) {
        when {
            userRepository.isLoggedIn() -> onSuccess()
            else -> {
                pendingAction = onSuccess
                emitEvent(JobListAction.Authenticate(reason))
            }
        }
    }

    private fun emitEvent(action: JobListAction) {
        mutableEvents.value = action
    }

    private fun emitState(newState: FreshJobViewState) {
        mutableState.value = newState
    }

    private fun currentState(): FreshJobViewState {
        // Before the first emission the LiveData value is null, so callers get a default empty
        // state.
        return mutableState.value ?: emptyState()
    }

    private fun emptyState(): FreshJobViewState {
        return FreshJobViewState()
    }

    /**
     * Only items whose id matches change; if none match, an equal list is emitted again.
     */
    private fun updateSavedFlag(jobId: String, isSaved: Boolean) {
        val items = currentState().freshJobListItems.map { item ->
            if (item is FreshJobListItem.FreshJobItem && item.data.id == jobId) {
                item.copy(data = item.data.copy(isSaved = isSaved))
            } else {
                item
            }
        }
        emitState(currentState().copy(freshJobListItems = items))
    }

    /**
     * item.isSaved is read once, before the request. For example, if it is false, the call asks
     * for true, sets the flag to true on Loaded and tracks the save, and puts it back to false on
     * Error; other result types are ignored.
     */
    fun updateJobSaveStatus(jobId: String, trackingParams: JobTrackingParams) = requireLogin(RequestAuthEvent.RequestAuthReason.SaveJob) {
        val item = userParamStore.getEngagement(jobId)

        viewModelScope.launch {
            updateJobSaved.updateSaved(
                jobId,
                trackingParams.siteId,
                trackingParams.searchId,
                !item.isSaved
            ).collect { result ->
                if (result is Result.Loaded) {
                    updateSavedFlag(jobId, !item.isSaved)
                    if (!item.isSaved) {
                        obroNixAnalyticsHandler.trackSaveJob(jobId)
                    }
                } else if (result is Result.Error) {
                    updateSavedFlag(jobId, item.isSaved)
                }
            }
        }
    }

    fun dispatchImpressions(impressions: Long, attributes: List<ViewAttributes>, siteId: Int) {
        obroNixAnalyticsHandler.dispatchImpressions(
            impressions,
            attributes,
            siteId,
            currentState().freshJobListItems
        )
    }

    fun openJobDetails(jobId: String, trackingParams: JobTrackingParams) {
        // siteId for the detail event comes from the user repository, not from trackingParams.
        val job = jobContentStore.getListing(jobId)
        obroNixAnalyticsHandler.trackJobClick(jobId, trackingParams)
        emitEvent(
            JobListAction.OpenJobDetail(
                jobId = job.id,
                jobLink = job.shareLink,
                siteId = userRepository.getSiteId(),
                overrideSponsored = job.isSponsored,
                trackingParams = trackingParams
            )
        )
    }

    fun loadPage(pageToLoad: Int, reload: Boolean = false, pendingNotification: NotificationPayload? = null) {
        viewModelScope.launch {
            val resultFlow = getObroNix.invoke(pageToLoad, pendingNotification)
            resultFlow.collect { pageResult ->
                if (pageToLoad == 1 && pageResult is Result.Loaded) {
                    // Only page 1 replaces jobs, so later pages are not clickable through
                    // onJobClicked, and a null value clears it.
                    jobs = pageResult.value?.productLinks
                }
                val newState = freshJobViewStateMapper.reduce(
                    pageResult,
                    pageToLoad,
                    if (reload) FreshJobViewState() else currentState()
                )
                emitState(newState)
            }
        }
    }

    fun runPendingAction() {
        // The field is cleared before the action runs, so each deferred action runs only once, and
        // a new action the action itself stores is not lost.
        val action = pendingAction
        pendingAction = null
        action?.invoke()
    }

    fun onSearch(searchParams: SearchParams) {
        emitEvent(JobListAction.ExecuteSearch(searchParams))
    }

    fun onSearchCleared() {
        // Clearing the search only emits Refresh; the screen decides whether to reload.
        emitEvent(JobListAction.Refresh)
    }
}
