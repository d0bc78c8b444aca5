/*
 * Backs a job list screen: it keeps the loaded jobs with their search and tracking data, turns
 * them into view states through a mapper, and handles viewing, applying for and saving jobs.
 * loadJobs fills three lists from the same items in the same order, and every action finds its
 * index by job id and reads all three at that index. Apply and save run only when logged in;
 * otherwise the action is parked and an Authenticate event is emitted, and the action resumes when
 * a non-null user id is observed. Navigation goes out through actionFlow, and snackbars go through
 * a channel that clears the old message before showing the new one.
 */
package com.dorvodex.android.features.common.presentation.viewmodel

import app.analytics3.JobApplyTracker
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.RequestAuthEvent
import com.dorvodex.android.analytics.impression.JobListImpressionDispatcher
import com.dorvodex.android.ng.domain.Job
import com.dorvodex.android.ng.domain.JobTrackingParams
import com.dorvodex.android.ng.domain.Screen
import com.dorvodex.android.ng.domain.SearchContext
import com.dorvodex.android.ng.domain.SourcePage
import com.dorvodex.android.sgjobsdb.R
import app.feature.FeatureFlag
import app.feature.FeatureRepository
import app.analytics.searchresults.ViewAttributes
import jobcache.JobEngagementCache
import app.joblist.JobListItemMapper
import joblist.JobListItem
import contract.Provider
import evleren.domain.JobUserParamsApplier
import evleren.view.JobViewState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import myprofile.GetProfileUseCase
import profile.Profile
import valdatia.SubmitApplicationUseCase
import app.network.api.Result
import app.jobdetail.usecase.UpdateJobSaved
import search2.SearchInputs
import app.jobs2.SearchParams
import app.snackbar.SnackBarMessage
import app.search.domain.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Implements JobListImpressionDispatcher, so impressions are reported against whatever jobs and
 * tracking params are currently loaded.
 */
@HiltViewModel
class JobListViewModel @Inject constructor(
    private val analyticsHandler: JobApplyTracker,
    private val updateJobSaved: UpdateJobSaved,
    private val syncJobs: JobUserParamsApplier,
    private val getProfile: GetProfileUseCase,
    private val submitApplication: SubmitApplicationUseCase,
    private val userParamStore: JobEngagementCache,
    private val userRepository: UserRepository,
    private val featureManager: FeatureRepository,
    private val mapperFactory: Provider
) : ViewModel(), JobListImpressionDispatcher {

    /**
     * Replaced on load, on engagement changes and on save toggles; every lookup finds a position
     * here by id and reuses it in searchParams and jobTrackingParams.
     */
    var jobs: List<Job> = emptyList()
        private set
    /**
     * With one extra buffer slot and DROP_OLDEST, tryEmit never suspends: if an event has not been
     * collected yet, the next one replaces it. Since there is no replay, events emitted while
     * nothing collects are lost.
     */
    var actionFlow = MutableSharedFlow<UiEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
        private set
    /**
     * Compose state for the snackbar; null means nothing is shown.
     */
    var message by mutableStateOf<SnackBarMessage?>(null)
        private set
    var jobItems by mutableStateOf<List<JobViewState>>(emptyList())
        private set
    /**
     * A rendezvous channel, so send suspends until the collector in init takes the message; the
     * show*Message helpers launch a coroutine for that reason.
     */
    private var messageChannel = Channel<SnackBarMessage>()
    /**
     * These lateinit fields are set only by loadJobs; any method that reads them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var jobTrackingParams: List<JobTrackingParams>
    private lateinit var searchParams: List<SearchParams>
    private lateinit var sourcePage: SourcePage
    private lateinit var screen: Screen

    /**
     * runBlocking blocks construction until the flag is read, and the mapper keeps that value for
     * the ViewModel's whole life.
     */
    private val mapper: JobListItemMapper = mapperFactory.create(
        runBlocking { featureManager.isEnabled(FeatureFlag.ONE_CLICK_APPLY) }
    )

    /**
     * Holds at most one deferred action; a second unauthenticated request overwrites the first.
     */
    private var pendingAction: (() -> Unit)? = null

    init {
        // Each engagement update reapplies user params (such as saved state) to the current jobs
        // and rebuilds the view states.
        viewModelScope.launch {
            userParamStore.engagements.collect {
                jobs = syncJobs.applyUserParams(jobs)
                refreshJobItems()
            }
        }
        // distinctUntilChanged runs before filterNotNull, so the ids "a", null, "a" resume twice,
        // while a repeated "a" resumes only once.
        viewModelScope.launch {
            userRepository.observeUserId()
                .distinctUntilChanged()
                .filterNotNull()
                .collect {
                    // once logged in, resume the intended action
                    resumePendingAction()
                }
        }
        // collectLatest cancels the block for a message still in its 50 ms delay, so that message
        // is never shown when another arrives right behind it.
        viewModelScope.launch {
            messageChannel
                .receiveAsFlow()
                .collectLatest { newMessage ->
                    // Hide the current message first
                    message = null

                    // The short gap lets observers see message cleared before the next value
                    // arrives.
                    delay(50)

                    // Then show the new message
                    message = newMessage
                }
        }
    }

    /**
     * Success marks the job as loading. Loaded passes the profile to applyWithProfile, which only
     * launches the submission and returns, so loading is cleared here and then set again by the
     * submission's own Success. Error shows a snackbar and clears loading.
     */
    private fun applyForJob(jobId: String) {
        executeWithAuthentication(RequestAuthEvent.RequestAuthReason.ApplyForJob) {
            viewModelScope.launch {
                getProfile.execute().collect { result ->
                    when (result) {
                        is Result.Error -> {
                            showErrorMessage()
                            jobItems = mapper.updateJobState(
                                this@JobListViewModel,
                                jobId,
                                isLoading = false
                            )
                        }

                        is Result.Loaded ->
                            applyWithProfile(result.value, jobId)
                                .also {
                                    jobItems = mapper.updateJobState(
                                        this@JobListViewModel,
                                        jobId,
                                        isLoading = false
                                    )
                                }

                        is Result.Success -> {
                            jobItems = mapper.updateJobState(this@JobListViewModel, jobId, isLoading = true)
                        }
                    }
                }
            }
        }
    }

    /**
     * Must be called before the other public methods. The three lists are built from the same
     * items in the same order, so index i in each refers to one item.
     */
    fun loadJobs(
        jobItems: List<JobListItem>,
        sourcePage: SourcePage,
        screen: Screen
    ) {
        this.jobs = jobItems.map { it.job }
        this.searchParams = jobItems.map { it.searchParams }
        this.sourcePage = sourcePage
        this.screen = screen
        this.jobTrackingParams = jobItems.map { it.trackingParams }

        refreshJobItems()
    }

    /**
     * Clears the field before invoking, so the action runs once; if it parks itself again, the new
     * pending action is kept.
     */
    fun resumePendingAction() {
        val action = pendingAction
        pendingAction = null
        action?.invoke()
    }

    /**
     * Expects jobId to be present in jobs, since the index is used directly. A missing tracking
     * entry is passed as null.
     */
    fun applyJob(jobId: String) {
        val index = jobs.indexOfFirst { it.id == jobId }
        analyticsHandler.trackApplicationStart(jobs[index], jobTrackingParams.getOrNull(index), screen)
        applyForJob(jobId)
    }

    /**
     * Every field of OpenJobDetails comes from the same index in jobs and searchParams.
     */
    fun viewJob(jobId: String) {
        val index = jobs.indexOfFirst { it.id == jobId }
        analyticsHandler.trackJobClick(jobs[index], jobTrackingParams.getOrNull(index), sourcePage, screen)
        actionFlow.tryEmit(
            UiEvent.OpenJobDetails(
                jobId,
                jobs[index].content.shareLink,
                searchParams[index].siteId,
                jobs[index].content.isSponsored,
                SearchInputs(
                    searchParams[index],
                    SearchContext(sourcePage)
                )
            )
        )
    }

    /**
     * Launched in viewModelScope; the save request itself is started later by
     * executeWithAuthentication.
     */
    fun onToggleSaveJob(jobId: String) {
        viewModelScope.launch { toggleSaveJob(jobId) }
    }

    /**
     * Unknown ids are ignored. When logged in, the new state is shown at once and set back if the
     * request fails: isSaved false becomes true immediately and returns to false on Error. When
     * logged out, an attempt is tracked with false and the request waits for login, then updates
     * local state only on Loaded.
     */
    private fun toggleSaveJob(jobId: String) {
        val index = jobs.indexOfFirst { it.id == jobId }
        if (index < 0) return
        val job = jobTrackingParams.getOrNull(index)
        val search = searchParams[index]
        val toSave = !jobs[index].userParam.isSaved
        val targetJob = jobs[index]
        if (userRepository.isLoggedIn()) updateJobSaveStatus(jobId, toSave)
        else analyticsHandler.trackSaveJob(
            jobs[index],
            false,
            screen = screen
        )
        executeWithAuthentication(RequestAuthEvent.RequestAuthReason.SaveJob) {
            viewModelScope.launch {
                updateJobSaved.updateSaved(
                    jobId = jobId,
                    siteId = search.siteId,
                    searchId = job?.searchId,
                    isSaved = toSave
                ).collect {
                    // Success causes no change; it does not touch the saved flag already shown.
                    when (it) {
                        is Result.Error -> updateJobSaveStatus(jobId, !toSave)
                        is Result.Loaded -> {
                            // The job was captured when the toggle started, so a reload of jobs in
                            // the meantime does not change which job is tracked.
                            analyticsHandler.trackSaveJob(
                                targetJob,
                                true,
                                screen = screen
                            )
                            updateJobSaveStatus(jobId, toSave)
                        }

                        is Result.Success -> Unit
                    }
                }
            }
        }
    }

    /**
     * The action runs right away when logged in; otherwise it is stored for resumePendingAction,
     * which the user id collector in init calls.
     */
    private fun executeWithAuthentication(
        reason: RequestAuthEvent.RequestAuthReason,
        action: () -> Unit
    ) {
        if (userRepository.isLoggedIn()) action()
        else {
            pendingAction = action
            actionFlow.tryEmit(UiEvent.Authenticate(reason))
        }
    }

    /**
     * Copies only the job with the matching id; the other entries stay the same instances, and the
     * view states are rebuilt afterwards.
     */
    private fun updateJobSaveStatus(jobId: String, toSave: Boolean) {
        jobs = jobs.map {
            if (jobId == it.id) it.copy(userParam = it.userParam.copy(isSaved = toSave))
            else it
        }
        refreshJobItems()
    }

    /**
     * A null profile emits CreateProfile with the job and search details instead of submitting. A
     * non-null profile tracks the attempt and submits, driving the job's loading state from the
     * result.
     */
    private fun applyWithProfile(
        profile: Profile?,
        jobId: String
    ) {
        val index = jobs.indexOfFirst { it.id == jobId }
        val job = jobTrackingParams.getOrNull(index)
        val search = searchParams[index]
        if (profile != null) {
            analyticsHandler.trackValdaTia(
                jobId = jobs[index].id,
                siteId = search.siteId,
                jobTitle = jobs[index].content.title,
                jobLocation = jobs[index].content.location,
                sponsored = jobs[index].content.isSponsored,
                screen = screen,
                sourcePage = sourcePage
            )
            // Captured before the async submission, so trackApplicationEnd reports this job even
            // if jobs is replaced meanwhile.
            val targetJob = jobs[index]
            viewModelScope.launch {
                submitApplication(
                    jobId = jobs[index].id,
                    siteId = search.siteId,
                    sourcePage = sourcePage
                ).collect { result ->
                    when (result) {
                        is Result.Error -> {
                            showErrorMessage()
                            jobItems = mapper.updateJobState(
                                this@JobListViewModel,
                                jobId,
                                isLoading = false
                            )
                        }

                        is Result.Loaded -> {
                            analyticsHandler.trackApplicationEnd(
                                targetJob.id,
                                targetJob.content.isSponsored,
                                job
                            )
                            showSuccessMessage()
                            jobItems = mapper.updateJobState(
                                this@JobListViewModel,
                                jobId,
                                isLoading = false
                            )
                        }

                        is Result.Success -> {
                            jobItems = mapper.updateJobState(
                                this@JobListViewModel,
                                jobId,
                                isLoading = true
                            )
                        }
                    }
                }
            }
        } else {
            // Gives the create-profile flow the same search inputs that viewJob sends to job
            // details.
            val inputs = SearchInputs(
                searchParams = search,
                searchContext = SearchContext(
                    sourcePage = sourcePage
                )
            )
            actionFlow.tryEmit(
                UiEvent.CreateProfile(
                    jobId = jobId,
                    jobTitle = jobs[index].content.title,
                    employer = jobs[index].content.employer,
                    location = jobs[index].content.location,
                    isSponsored = jobs[index].content.isSponsored,
                    countryCode = search.siteId,
                    trackingParams = job,
                    searchInputs = inputs
                )
            )
        }
    }

    /**
     * The mapper reads its input from this ViewModel, so all state must be updated before this
     * call.
     */
    private fun refreshJobItems() {
        jobItems = mapper.mapJobs(this)
    }

    /**
     * Only resets the tracker's impressions; no other event is sent here.
     */
    fun trackScreenView() {
        analyticsHandler.resetImpressions()
    }

    /**
     * Passes the full jobs and tracking lists along with startPosition, so the tracker can match
     * the attributes to jobs by position. This reads sourcePage, so loadJobs must have run first.
     */
    override fun dispatchImpressions(
        timeMillis: Long,
        attributes: List<ViewAttributes>,
        startPosition: Int
    ) {
        analyticsHandler.trackImpressions(
            sourcePage,
            jobs,
            jobTrackingParams,
            timeMillis,
            attributes,
            startPosition
        )
    }

    /**
     * Launched because send suspends until the message collector receives it.
     */
    private fun showErrorMessage() {
        viewModelScope.launch {
            messageChannel.send(
                SnackBarMessage(
                    message = R.string.profile_createEdit_createUpdate_error,
                    type = SnackBarMessage.MessageType.Error
                )
            )
        }
    }

    /**
     * Same as showErrorMessage, but with the success text and type.
     */
    private fun showSuccessMessage() {
        viewModelScope.launch {
            messageChannel.send(
                SnackBarMessage(
                    message = R.string.profile_apply_oneClickApply_success,
                    type = SnackBarMessage.MessageType.Success
                )
            )
        }
    }
}
