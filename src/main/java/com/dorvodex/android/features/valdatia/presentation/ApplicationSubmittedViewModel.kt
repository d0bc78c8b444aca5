package com.dorvodex.android.features.valdatia.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.searchresults.ViewAttributes
import app.analytics3.JobApplyTracker
import app.auth.RequestAuthEvent
import app.jobdetail.usecase.UpdateJobSaved
import app.network.api.Result
import app.valdatia.view.RelatedJobsViewState
import app.search.domain.SearchResultItem
import app.search.domain.UserRepository
import app.search.mapping.SearchResultsStateMapper
import com.dorvodex.android.analytics.impression.JobListImpressionDispatcher
import com.dorvodex.android.ng.domain.Country
import com.dorvodex.android.ng.domain.Job
import com.dorvodex.android.ng.domain.JobTrackingParams
import com.dorvodex.android.ng.domain.Screen
import com.dorvodex.android.ng.domain.SourcePage
import hi.AppPreferences
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import nps.usecase.ShouldShowNpsSurvey
import nps.usecase.SubmitNpsFeedback
import valdatia.GetRelatedJobs
import search2.SearchInputs
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ApplicationSubmittedViewModel @Inject constructor(
    private val getRelatedJobs: GetRelatedJobs,
    private val relatedJobsViewStateMapper: SearchResultsStateMapper,
    private val updateJobSaved: UpdateJobSaved,
    private val shouldShowNpsSurvey: ShouldShowNpsSurvey,
    private val submitNpsFeedback: SubmitNpsFeedback,
    private val jobCardAnalyticsHandler: JobApplyTracker,
    private val savedStateHandle: SavedStateHandle,
    private val userRepository: UserRepository,
) : ViewModel(), JobListImpressionDispatcher {

    /**
     * The screen cannot work without its launch arguments, so a missing "job_apply_profile" entry
     * fails construction with IllegalArgumentException instead of leaving a half-built model.
     */
    private val params = savedStateHandle.get<ValdaTiaParams>("job_apply_profile")
        ?: throw IllegalArgumentException("Parameters must not be empty")

    private val keywords = params.jobId
    private val location = params.jobTitle
    private val category = params.jobLocation
    private val searchId = params.searchInputs
    private var searchInputs: SearchInputs? = null
    private var pendingAction: (() -> Unit)? = null
    // If a user submits a nps score, store the score here.
    // Once the user has submitted the open text for feedback, we clear this value.
    private var npsScore: Int? = null

    // Store the current view state of the screen in a ui state object
    private val viewState: MutableState<RelatedJobsViewState> = mutableStateOf(RelatedJobsViewState.Idle)

    /**
     * tryEmit never suspends here: with one extra slot and DROP_OLDEST, a slow collector only
     * keeps the newest pending action. With no replay, actions emitted while nothing collects are
     * lost.
     */
    var events: MutableSharedFlow<ValdaTiaAction> = MutableSharedFlow(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
        private set
    private var relatedJobs: List<SearchResultItem> = emptyList()

    init {
        // Runs once per distinct non-null user id, including the first one seen, and resumes
        // whatever action waited for sign-in. If nothing is pending, it does nothing.
        viewModelScope.launch {
            userRepository
                .observeUserId()
                .distinctUntilChanged()
                .filterNotNull()
                .collect {
                    // When a user logs in, execute any pending action
                    resumePendingAction()
                }
        }
    }

    /**
     * Country for the job's country code, falling back to the user's country.
     */
    private var country: Country = Country.Manager.forCountryCode(params.jobCountryCode) ?: userRepository.getCountry()

    private fun openJobDetail(item: Job, params: JobTrackingParams) {
        jobCardAnalyticsHandler.trackJobClick(
            item,
            params,
            SourcePage.SuggestedJobsApplySuccess,
            Screen.ApplySuccess,
        )

        val jobId = item.id
        val jobLink = item.content.shareLink
        val siteId = params.siteId
        events.tryEmit(
            ValdaTiaAction.OpenJobDetail(
                jobId = jobId,
                jobLink = jobLink,
                siteId = siteId,
                searchInput = requireNotNull(searchInputs) {
                    "If related jobs exist then we should have the search inputs used to get them"
                },
                trackingParams = params,
                overrideSponsored = item.content.isSponsored,
            ),
        )
    }

    private fun requireSignIn(reason: RequestAuthEvent.RequestAuthReason, onSignedIn: () -> Unit) {
        // Sign-in is read from preferences at call time, so a login finished elsewhere is seen on
        // the next call.
        val isSignedIn = AppPreferences.user.isAuthenticated()
        if (isSignedIn) {
            onSignedIn()
        } else {
            // Only one action waits at a time; a newer request replaces an older unsent one.
            pendingAction = onSignedIn
            events.tryEmit(ValdaTiaAction.Authenticate(reason))
        }
    }

    private fun updateJobSaveStatus(item: Job, params: JobTrackingParams) {
        val jobId = item.id
        // This is the target state, the opposite of what the card shows now.
        val isSaved = !item.userParam.isSaved

        // Anonymous users get a not-saved event before the sign-in prompt, because the save itself
        // may never run.
        if (AppPreferences.user.isAnonymous()) {
            jobCardAnalyticsHandler.trackSaveJob(item, false, Screen.ApplySuccess)
        }

        requireSignIn(RequestAuthEvent.RequestAuthReason.SaveJob) {

            viewModelScope.launch {
                updateJobSaved.updateSaved(jobId, params.siteId, params.searchId, isSaved).collect { saveResult ->
                    if (saveResult is Result.Error) {
                        // A failed save puts the previous flag back, so the card returns to how it
                        // was.
                        updateRelatedJobSaved(jobId, !isSaved)
                    } else if (saveResult is Result.Loaded || saveResult is Result.Success) {
                        // A "saved" event is tracked only for a completed save, never for an
                        // unsave or a Success result.
                        if (saveResult is Result.Loaded && isSaved) {
                            jobCardAnalyticsHandler.trackSaveJob(item, true, Screen.ApplySuccess)
                        }
                        updateRelatedJobSaved(jobId, isSaved)
                    }

                    // The view is rebuilt after every result, including failures, so the card
                    // always matches relatedJobs.
                    setViewState(
                        relatedJobsViewStateMapper.updateState(
                            getViewState(),
                            relatedJobs,
                            ::openJobDetail,
                            ::updateJobSaveStatus,
                        ),
                    )
                }
            }
        }
    }

    private fun updateRelatedJobSaved(searchId: String, boolean: Boolean) {
        relatedJobs = relatedJobs.map {
            if (searchId == it.primaryJob.id) {
                it.copy(
                    primaryJob = it.primaryJob.copy(
                        userParam = it.primaryJob.userParam.copy(
                            isSaved = boolean,
                        ),
                    ),
                )
            } else {
                it
            }
        }
    }

    fun setViewState(viewState: RelatedJobsViewState) {
        this.viewState.value = viewState
    }

    fun getViewState(): RelatedJobsViewState = viewState.value

    /**
     * When a nps score is selected, set the nps score and update the ui state to show a loading screen.
     */
    fun selectNpsScore(npsScore: Int) {
        this.npsScore = npsScore
        setViewState(RelatedJobsViewState.Loading)
    }

    /**
     * Submit the nps score with the feedback and go back to Related Jobs.
     */
    fun submitNpsFeedback(feedback: String) {
        // Feedback without a selected score is ignored.
        val npsScore = npsScore ?: return

        // The score is cleared before submitting, so a second call sends nothing.
        this.npsScore = null
        submitNpsFeedback(npsScore, feedback)
        setViewState(
            relatedJobsViewStateMapper.map(
                relatedJobs,
                searchId,
                this@ApplicationSubmittedViewModel::openJobDetail,
                ::updateJobSaveStatus,
                isNpsSubmitted = true,
            ),
        )
    }

    /**
     * Fires impression events for related jobs
     */
    override fun dispatchImpressions(
        eventTime: Long,
        attributes: List<ViewAttributes>,
        visibleResultsCount: Int,
    ) {
        // Both lists come from relatedJobs in the same order, so a job's tracking info shares its
        // index.
        jobCardAnalyticsHandler.trackImpressions(
            impressionPage = SourcePage.SuggestedJobsApplySuccess,
            jobs = relatedJobs.map { it.primaryJob },
            jobTrackingParams = relatedJobs.map { it.trackingParams },
            timestamp = eventTime,
            attributes = attributes,
            index = visibleResultsCount,
        )
    }

    /**
     * Retrieve a list of jobs relevant to the profile and location.
     */
    fun loadRelatedJobs() {
        // Asks for up to 20 related jobs on the job's country site, which falls back to the user's
        // country.
        viewModelScope.launch {
            // Use existing search params to call the related jobs endpoint with
            val relatedJobsSearchResult = getRelatedJobs(
                jobExcluded = keywords,
                keywords = location,
                location = category,
                maxJobs = 20,
                sourcePage = SourcePage.SuggestedJobsApplySuccess,
                siteId = country.siteId,
            )

            // Set the related jobs locally
            this@ApplicationSubmittedViewModel.relatedJobs = relatedJobsSearchResult.relatedJobs
            // We need the search inputs to pass them downstream
            searchInputs = relatedJobsSearchResult.searchInput

            // Nps override check, if we must show nps, set state to Error to show Nps Survey Dialog
            val showNps = shouldShowNpsSurvey()

            // Map the related jobs results to its respective view state
            val newState = if (showNps) {
                RelatedJobsViewState.Error
            } else {
                relatedJobsViewStateMapper.map(
                    relatedJobsSearchResult.relatedJobs,
                    searchId,
                    ::openJobDetail,
                    ::updateJobSaveStatus,
                )
            }
            // Set only after relatedJobs and searchInputs, so callbacks in the new state find both
            // ready.
            setViewState(newState)
        }
    }

    /**
     * Navigate to the search screen with the profile and location used to get related jobs.
     */
    fun openRelatedJobsSearch() {
        events.tryEmit(ValdaTiaAction.BackToSearch(searchId))
    }

    /**
     * When an event for signed in has occurred, take the pending actions, clear them, and execute them.
     */
    fun resumePendingAction() {
        pendingAction?.also {
            // Cleared before invoking, so the action runs once. If it asks for sign-in again, the
            // new pending action is kept rather than wiped.
            pendingAction = null
            it.invoke()
        }
    }

    /**
     * Dismiss Nps survey, submitting any selected score with empty feedback, and emit a dismiss event.
     */
    fun dismissNpsSurvey() {
        // Record a selected score without feedback
        if (npsScore != null) {
            // A dismissed survey still records a chosen score, with empty feedback.
            submitNpsFeedback(npsScore!!, "")
            npsScore = null
        }
        events.tryEmit(ValdaTiaAction.Dismiss)
    }

}
