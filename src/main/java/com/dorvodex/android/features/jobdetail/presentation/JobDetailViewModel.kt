/*
 * Backs the job detail screen. It reads its request parameters from the SavedStateHandle, loads
 * the job through GetJobDetailsData, keeps the last loaded data with the request's sponsored
 * override applied, and maps every load result into view state. Once a load completes it fetches
 * the salary range. Actions that need an account go through runAfterLogin, which either runs them
 * at once or parks one and emits an Authenticate effect; the user-id observer started in init
 * replays the parked action. One-off effects travel through a buffered channel, and view state
 * lives in both Compose state and a StateFlow, which updateViewState keeps in step.
 */
package com.dorvodex.android.features.jobdetail.presentation

import app.analytics.apply.ApplyTracker
import app.analytics.apply.ViewAttributes
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.RequestAuthEvent
import com.dorvodex.android.ng.domain.JobTrackingParams
import com.dorvodex.android.ng.domain.SourcePage
import jobdetail.JobDetailEffect
import jobdetail.JobDetailData
import jobdetail.JobDetailViewState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.jobdetail.InverseLoadingFlagReducer
import app.jobdetail.JobDetailViewStateMapper
import app.jobdetail.LoadingFlagReducer
import app.network.api.Result
import salary2.GetSalaryRange
import app.jobs2.SearchParams
import app.jobdetail.usecase.GetJobDetailsData
import app.jobdetail.usecase.SaveSearchFromJobDetail
import app.jobdetail.usecase.UpdateJobSaved
import app.search.domain.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class JobDetailViewModel @Inject constructor(
    private val jobDetailViewStateMapper: JobDetailViewStateMapper,
    private val deleteJobViewStateMapper: LoadingFlagReducer,
    private val saveJobViewStateMapper: InverseLoadingFlagReducer,
    private val saveSearchFromJobDetail: SaveSearchFromJobDetail,
    private val updateJobSaved: UpdateJobSaved,
    private val analyticsHandler: ApplyTracker,
    private val savedStateHandle: SavedStateHandle,
    private val getData: GetJobDetailsData,
    private val getSalaryRange: GetSalaryRange,
    private val userRepository: UserRepository,
) : ViewModel() {

    /**
     * Read through getViewState. It is written together with viewStateFlow only in
     * updateViewState, so the two hold the same value.
     */
    private val viewState = mutableStateOf(createDefaultViewState())
    private val viewStateFlow = MutableStateFlow(createDefaultViewState())
    /**
     * Holds at most one action. A second runAfterLogin call while logged out replaces the earlier
     * action before it runs.
     */
    private var pendingLoginAction: (() -> Unit)? = null
    /**
     * Set by onSourceViewed after an external link opens. runPendingSearchAction then sends Back.
     */
    private var pendingSearchAction: (() -> Unit)? = null

    // Private data
    private var jobDetailState: JobDetailData? = null
    /**
     * Copied from the request parameters on every loadJobDetails call. Because init calls
     * loadJobDetails, it is filled during construction.
     */
    private var trackingParams: JobTrackingParams? = null
    /**
     * receiveAsFlow hands each effect to exactly one collector. With several collectors the
     * effects are split between them, not copied to each.
     */
    private val eventChannel: Channel<JobDetailEffect> = Channel(Channel.BUFFERED)



    /**
     * Called on every Loaded result, so each reload starts another collection of the salary range.
     */
    private fun getSalaryGraphInfo() {
        viewModelScope.launch {
            getSalaryRange
                .getSalaryRange(jobId = getJobDescription().jobId)
                .collect {
                    // Null values are skipped, which leaves the view state as it is while the
                    // range is loading or has failed.
                    it.value?.let { salaryGraphInfo ->
                        updateViewState(jobDetailViewStateMapper.withSalaryRange(getViewState(), salaryGraphInfo))
                    }
                }
        }
    }

    /**
     * filterNotNull ignores logged-out emissions, and distinctUntilChanged keeps a repeated id
     * from replaying. So a parked action runs when a user id first appears or changes.
     */
    init {
        viewModelScope.launch {
            // Runs the action that was waiting for a login once a user is known.
            userRepository.observeUserId().filterNotNull().distinctUntilChanged().collect {
                runPendingAction()
            }
        }
        // Runs during construction, so a missing request parameter makes getJobDescription throw
        // IllegalArgumentException here.
        loadJobDetails()
    }

    private fun createDefaultViewState(): JobDetailViewState = JobDetailViewState()

    val events: Flow<JobDetailEffect>
        get() = eventChannel.receiveAsFlow()

    /**
     * Read from saved state on every call instead of being cached. requireNotNull throws
     * IllegalArgumentException with the given message when the key is absent.
     */
    fun getJobDescription(): JobDetailsRequestParam = requireNotNull(savedStateHandle[JOB_DESCRIPTION]) {
        "Parameters must not be empty"
    }

    /**
     * The start of the application is tracked before the login check, so it is recorded even if
     * the user never finishes logging in.
     */
    private fun onDirectApply(state: JobDetailData) {

        viewModelScope.launch {
            analyticsHandler.trackStartApplication(state.job, trackingParams)

            runAfterLogin(RequestAuthEvent.RequestAuthReason.ApplyForJob) {
                sendEvent(
                    JobDetailEffect.ApplyWithProfile(
                        jobId = state.jobDetail.job.id,
                        jobTitle = state.jobDetail.job.content.normalisedTitle ?: state.jobDetail.job.content.title,
                        employer = state.jobDetail.job.content.employer,
                        location = state.jobDetail.job.content.location,
                        isSponsored = state.jobDetail.job.content.isSponsored,
                        countryCode = state.jobDetail.job.content.countryCode,
                        sourcePage = getJobDescription().sourcePage,
                        trackingParams = trackingParams,
                        searchInputs = getJobDescription().searchInput,
                    ),
                )
            }
        }
    }

    fun getViewState(): JobDetailViewState = viewState.value

    fun goBack() {
        sendEvent(JobDetailEffect.Dismiss)
    }

    /**
     * Each call launches a new collection and does not cancel earlier ones. Keywords and location
     * are null when the request has no search input.
     */
    fun loadJobDetails() {
        val description = getJobDescription()

        trackingParams = description.trackingParams
        val searchParams = description.searchInput?.searchParams
        analyticsHandler.resetTiming()
        viewModelScope.launch {
            getData
                .loadJobDetails(
                    jobId = description.jobId,
                    siteId = description.siteId,
                    keywords = searchParams?.keywords,
                    location = searchParams?.location,
                    showSponsored = description.overrideSponsored,
                )
                .collect {
                    // Only non-null values replace jobDetailState. A loading or error result keeps
                    // the previous data, so actions keep working on the last loaded job.
                    it.value?.let { jobDetailState ->
                        this@JobDetailViewModel.jobDetailState = applyDisplayOptionsToState(jobDetailState)
                    }
                    // The retry and back callbacks are passed as function references, so the
                    // mapped state can trigger a reload or a dismissal.
                    updateViewState(
                        jobDetailViewStateMapper.mapState(
                            it,
                            ::loadJobDetails,
                            ::goBack,
                        ),
                    )
                    if (it is Result.Loaded) {
                        // Assumes the Loaded result carried a value, so jobDetailState was set
                        // just above. Otherwise the !! throws NullPointerException.
                        analyticsHandler.trackRequestJobDetails(jobDetailState!!.jobDetail.job, trackingParams)
                        getSalaryGraphInfo()
                    }
                }
        }
    }

    /**
     * Like the other tracking callbacks here, this does nothing until a job has been loaded.
     */
    fun onJobShared() {
        jobDetailState?.job?.let(analyticsHandler::trackDismissApplyReturn)
    }

    fun onJobBookmarked() {
        jobDetailState?.job?.let(analyticsHandler::trackShowApplyReturn)
    }

    // Applies the sponsored override of the request to the loaded job content.
    private fun applyDisplayOptionsToState(state: JobDetailData): JobDetailData = state.copy(
        jobDetail = state.jobDetail.copy(
            job = state.job.copy(
                content = state.job.content.copy(
                    isSponsored = (getJobDescription().overrideSponsored),
                ),
            ),
        ),
    )

    fun onJobInteraction() {
        jobDetailState?.job?.let { job ->
            analyticsHandler.trackDismissApplyLinkout(job)
        }
    }

    fun onJobSavedStateChanged(isSaved: Boolean?) {
        jobDetailState?.job?.let { job ->
            analyticsHandler.trackShowApplyLinkout(job, isSaved)
        }
    }

    fun reloadJobDetails() {
        loadJobDetails()
    }

    /**
     * The field is cleared before the action runs. An action that parks itself again through
     * runAfterLogin is therefore kept, and each parked action runs at most once.
     */
    fun runPendingAction() {
        val action = pendingLoginAction
        pendingLoginAction = null
        action?.invoke()
    }

    fun runPendingSearchAction() {
        val action = pendingSearchAction
        pendingSearchAction = null
        action?.invoke()
    }

    fun onRelatedSearch(searchParams: SearchParams) {
        sendEvent(JobDetailEffect.RelatedSearch(searchParams))
    }

    /**
     * The search is saved only when the feature flag and the caller's checkbox are both true.
     * Without a contentUri no link opens and no pending action is set.
     */
    fun onSourceViewed(shouldSaveSearch: Boolean) {
        jobDetailState?.let { state ->

            analyticsHandler.trackViewOrApply(state.job, trackingParams)
            if (state.features.shouldSaveSearch && shouldSaveSearch) {
                saveSearchFromJobDetail.saveSearch(
                    state.job,
                    SourcePage.JobDetailLinkoutModal.value,
                    getJobDescription().searchInput?.searchParams,
                )
            }
            state.contentUri?.let { contentUri ->
                sendEvent(JobDetailEffect.OpenExternalLink(contentUri))
                pendingSearchAction = {
                    sendEvent(JobDetailEffect.Back)
                }
            }
        }
    }

    fun onOpenUri() {
        jobDetailState?.let { state ->
            state.reportAdUri?.let { reportAdUri ->
                sendEvent(JobDetailEffect.OpenExternalLink(reportAdUri))
            }
        }
    }

    /**
     * Nothing is tracked unless both a loaded job and tracking params exist.
     */
    fun trackJobEvent(impressionCacheDuration: Long, attributes: ViewAttributes, promotedPosition: Int) {
        jobDetailState?.let { state ->
            state.job?.let {
                trackingParams?.let { params -> analyticsHandler.trackSalaryGraphImpression(impressionCacheDuration, attributes, promotedPosition, it, params) }
            }
        }
    }

    /**
     * Initiation is tracked before login. After login, the search may be saved, then saveJob(true)
     * runs.
     */
    fun requestSaveJob(shouldSaveSearch: Boolean = false) {
        jobDetailState?.let { state ->
            analyticsHandler.trackSaveJobInitiated(state.job)
            runAfterLogin(RequestAuthEvent.RequestAuthReason.SaveJob) {
                if (state.features.shouldSaveSearch && shouldSaveSearch) {
                    saveSearchFromJobDetail.saveSearch(
                        state.job,
                        SourcePage.JobDetailLinkoutModal.value,
                        getJobDescription().searchInput?.searchParams,
                    )
                }
                saveJob(true)
            }
        }
    }

    /**
     * The login check happens at call time. A parked lambda keeps the values it captured, such as
     * the state from requestSaveJob, until runPendingAction invokes it.
     */
    private fun runAfterLogin(reason: RequestAuthEvent.RequestAuthReason, onAuthenticated: (() -> Unit)) {
        if (userRepository.isLoggedIn()) {
            onAuthenticated()
        } else {
            pendingLoginAction = onAuthenticated
            sendEvent(JobDetailEffect.Authenticate(reason))
        }
    }

    /**
     * Returns early when the view state already shows the job as saved. Every emission is reduced
     * into the view state, and trackSaveJob fires only on Loaded.
     */
    private fun saveJob(suppressSnackBarMessage: Boolean = false) {
        jobDetailState?.job?.let { job ->
            if (getViewState().isSaved) return
            viewModelScope.launch {
                updateJobSaved.updateSaved(
                    jobId = job.id,
                    siteId = getJobDescription().siteId,
                    searchId = this@JobDetailViewModel.trackingParams?.searchId,
                    isSaved = true,
                ).collect {
                    if (it is Result.Loaded) {
                        analyticsHandler.trackSaveJob(job)
                    }
                    updateViewState(saveJobViewStateMapper.reduce(it, getViewState()))
                }
            }
        }
    }

    /**
     * The mirror of saveJob. It is a no-op unless the job is shown as saved, and it sends no
     * analytics.
     */
    private fun deleteJob() {
        jobDetailState?.job?.let {
            if (!getViewState().isSaved) return
            viewModelScope.launch {
                updateJobSaved.updateSaved(
                    jobId = it.id,
                    siteId = getJobDescription().siteId,
                    searchId = trackingParams?.searchId,
                    isSaved = false,
                ).collect {
                    updateViewState(deleteJobViewStateMapper.reduce(it, getViewState()))
                }
            }
        }
    }

    /**
     * The share is tracked first, then the ShareJob effect carries the title and share link.
     */
    fun onViewJobContent() {
        jobDetailState?.job?.let {
            analyticsHandler.trackShare(it)
        }
        jobDetailState?.job?.let {
            sendEvent(JobDetailEffect.ShareJob(it.content.title, it.content.shareLink))
        }
    }

    /**
     * Initiation is tracked only when the job is not yet saved. The save-or-delete choice is made
     * inside the action, so after a login it reads isSaved as it stands when the action runs.
     */
    fun onSaveToggleClicked() {
        jobDetailState?.job?.let {
            if (!getViewState().isSaved) {
                analyticsHandler.trackSaveJobInitiated(it)
            }
            runAfterLogin(RequestAuthEvent.RequestAuthReason.SaveJob) {
                if (getViewState().isSaved) deleteJob() else saveJob()
            }
        }
    }

    private fun setViewState(state: JobDetailViewState) {
        this.viewState.value = state
    }

    /**
     * Resets the tracker before the ViewModel is torn down.
     */
    override fun onCleared() {
        analyticsHandler.reset()
        super.onCleared()
    }

    /**
     * isQuickApply in the view state picks between applying with the profile and the link-out
     * dialog. Both paths require login first.
     */
    fun onApplyForJob() {
        jobDetailState?.let {
            if (getViewState().isQuickApply) {
                onDirectApply(it)
            } else {
                applyForJobWhenLoggedIn(it)
            }
        }
    }

    fun onJobImpression() {
        jobDetailState?.job?.let {
            analyticsHandler.trackConfirmApply(it)
        }
    }

    /**
     * The trySend result is ignored, so when the buffer is full the effect is dropped without
     * notice.
     */
    private fun sendEvent(e: JobDetailEffect) {
        eventChannel.trySend(e)
    }

    /**
     * The checkbox is shown according to the feature flag, and its initial state comes from
     * saveSearchCheckboxDefaultChecked.
     */
    private fun applyForJobWhenLoggedIn(jobState: JobDetailData) {
        runAfterLogin(RequestAuthEvent.RequestAuthReason.ApplyForJob) {
            sendEvent(
                JobDetailEffect.ShowApplyLinkOutDialog(
                    showSaveSearchCheckbox = jobState.features.shouldSaveSearch,
                    saveSearchCheckboxChecked = jobState.saveSearchCheckboxDefaultChecked,
                ),
            )
        }
    }

    /**
     * The single writer for both state holders. Use it rather than setViewState, which leaves
     * viewStateFlow stale.
     */
    private fun updateViewState(state: JobDetailViewState) {
        setViewState(state)
        viewStateFlow.value = state
    }

    companion object {
        /**
         * The key under which the request parameters are stored in the SavedStateHandle.
         */
        private const val JOB_DESCRIPTION = "job_description"
    }
}
