/*
 * Runs the screen shown after a job application is submitted. It fetches related jobs for the
 * applied-to job, then shows either an NPS survey or the related-job list, and handles opening and
 * saving jobs from that list. setSearchParams must be called before loadRelatedJobs, because the
 * lateinit fields that loadRelatedJobs reads would otherwise throw. Each view state is built from
 * the cached relatedJobs list, which save toggles rewrite. One-off requests for navigation,
 * authentication or dismissal go out on a shared flow, and a save tried while logged out waits in
 * pendingAction until a user id appears.
 */
package com.dorvodex.android.features.quickapply.presentation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bi.Resource
import com.dorvodex.android.analytics.impression.JobListImpressionDispatcher
import com.dorvodex.android.ng.domain.Country
import com.dorvodex.android.ng.domain.Job
import com.dorvodex.android.ng.domain.JobTrackingParams
import com.dorvodex.android.ng.domain.Screen
import com.dorvodex.android.ng.domain.SourcePage
import com.dorvodex.android.ng.domain.TriggerSource
import di.UserSession
import gg.GetRelatedJobsUseCase
import ig.RelatedJobsViewStateMapper
import jf.ShouldShowNpsSurveyUseCase
import jf.SubmitNpsFeedbackUseCase
import jg.RelatedJobsViewState
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import lh.ImpressionAttribute
import mh.SearchParams
import pc.RelatedJobItem
import pc.UserRepository
import rc.JobCardAnalyticsHandler
import tb.JobSaveAction
import td.JobSavedRepository

internal class ApplicationSubmittedViewModel(
    private val getRelatedJobs: GetRelatedJobsUseCase,
    private val relatedJobsViewStateMapper: RelatedJobsViewStateMapper,
    private val updateJobSaved: JobSavedRepository,
    private val shouldShowNpsSurvey: ShouldShowNpsSurveyUseCase,
    private val submitNpsFeedback: SubmitNpsFeedbackUseCase,
    private val jobCardAnalyticsHandler: JobCardAnalyticsHandler,
    private val userRepository: UserRepository,
) : ViewModel(), JobListImpressionDispatcher {

    /**
     * Starts as Initial and is replaced as a whole on load, on NPS steps and on every save update,
     * so Compose recomposes from the newest value.
     */
    var viewState: RelatedJobsViewState by mutableStateOf<RelatedJobsViewState>(RelatedJobsViewState.Initial)

    /**
     * Reading this, normalisedTitle or location before setSearchParams throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var jobId: String
    private var country: Country = userRepository.country()
    private lateinit var normalisedTitle: String
    private lateinit var location: String
    /**
     * Search parameters supplied by the caller, used for retry and view-state building; distinct
     * from relatedSearchParams returned by the fetch.
     */
    private var searchParams: SearchParams? = null

    private var relatedJobs: List<RelatedJobItem> = listOf()
    private var relatedSearchParams: SearchParams? = null

    /**
     * With one extra slot and DROP_OLDEST, tryEmit always succeeds and a slow collector sees only
     * the newest pending event; with no collector at all, emissions are lost.
     */
    private val events = MutableSharedFlow<RelatedJobsEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * Holds at most one action; a newer auth-gated save overwrites an older one still waiting.
     */
    private var pendingAction: (() -> Unit)? = null
    private var npsScore: Int? = null

    init {
        // Run any action that was paused on the auth wall as soon as a user is logged in.
        viewModelScope.launch {
            // filterNotNull skips logged-out values and distinctUntilChanged stops a repeated id
            // from re-running; an already logged-in user triggers one harmless run with nothing
            // pending.
            userRepository.observeUserId()
                .filterNotNull()
                .distinctUntilChanged()
                .collect { runPendingAction() }
        }
    }

    fun retrySearch() {
        // Replays the caller's original parameters, which may be null.
        events.tryEmit(RelatedJobsEvent.RetrySearch(searchParams))
    }

    fun setSearchParams(jobId: String, countryCode: String = userRepository.country().code, normalisedTitle: String, location: String, searchParams: SearchParams?) {
        this.jobId = jobId
        // An unknown code makes forCountryCode return null, so the earlier country, by default the
        // repository one, is kept.
        country = Country.forCountryCode(countryCode) ?: country
        this.normalisedTitle = normalisedTitle
        this.location = location
        this.searchParams = searchParams
    }

    fun loadRelatedJobs() {
        viewModelScope.launch {
            // Capped at 20 jobs, searched on the site of the current country.
            val relatedSearch = getRelatedJobs
                .execute(
                    jobId,
                    normalisedTitle,
                    location,
                    maxJobs = 20,
                    sourcePage = SourcePage.SuggestedJobsApplySuccess,
                    triggerSource = TriggerSource.ApplySuccess,
                    siteId = country.siteId,
                )
            relatedJobs = relatedSearch.jobs
            relatedSearchParams = relatedSearch.searchParams
            // Related jobs are stored before this check so that the list can still be built once
            // the survey finishes.
            val showNps = shouldShowNpsSurvey.execute()
            val state = when {
                // The survey takes precedence, and the job list only appears after
                // submitNpsComment.
                showNps -> RelatedJobsViewState.NpsSurvey
                else -> relatedJobsViewStateMapper.createViewState(
                    jobs = relatedJobs,
                    searchParams = searchParams,
                    onApplyNow = ::openJobDetail,
                    onJobSaveToggle = ::updateJobSaveStatus,
                )
            }
            viewState = state
        }
    }

    fun runPendingAction() {
        val action = pendingAction
        // Cleared before invoking, so the action runs once, and if it parks itself again through
        // runIfAuthenticated the new value is not wiped.
        pendingAction = null
        action?.invoke()
    }

    fun skipNpsFeedback() {
        val score = npsScore
        // A chosen score is still sent with an empty comment, while dismissal is signalled whether
        // or not a score exists.
        if (score != null) {
            submitNpsFeedback.submit(score, "")
            npsScore = null
        }
        events.tryEmit(RelatedJobsEvent.NpsDismissed)
    }

    fun setNpsScore(score: Int) {
        npsScore = score
        // Picking a score moves the survey to its comment step.
        viewState = RelatedJobsViewState.NpsFeedback
    }

    fun submitNpsComment(feedback: String) {
        val score = npsScore
        // Without a score nothing happens; clearing the score first means a second call submits
        // nothing.
        if (score != null) {
            npsScore = null
            submitNpsFeedback.submit(score, feedback)
            viewState =
                relatedJobsViewStateMapper.createViewState(
                    jobs = relatedJobs,
                    searchParams = searchParams,
                    onApplyNow = ::openJobDetail,
                    onJobSaveToggle = ::updateJobSaveStatus,
                    showThankYou = true,
                )
        }
    }

    /**
     * Analytics are recorded before the navigation event is emitted.
     */
    private fun openJobDetail(job: Job, trackingParams: JobTrackingParams) {
        jobCardAnalyticsHandler.trackApplySuccess(
            job = job,
            jobTrackingParams = trackingParams,
            sourcePage = SourcePage.SuggestedJobsApplySuccess,
            screen = Screen.ApplySuccess,
            triggerSource = TriggerSource.ApplySuccess,
        )
        // Related jobs only exist when the search params used to fetch them are known.
        events.tryEmit(
            RelatedJobsEvent.Applied(
                id = job.id,
                description = job.content.description,
                siteId = trackingParams.siteId,
                searchParams = requireNotNull(relatedSearchParams) {
                    "If related jobs exist then we should have the search inputs used to get them"
                },
                jobTrackingParams = trackingParams,
                isSponsored = job.content.isSponsored,
            )
        )
    }

    /**
     * Unauthenticated callers get their action stored and an auth request emitted; the action
     * later runs from runPendingAction.
     */
    private fun runIfAuthenticated(authenticationMode: JobSaveAction.AuthenticationMode, action: () -> Unit) {
        if (UserSession.current().isAuthenticated()) {
            action()
        } else {
            pendingAction = action
            events.tryEmit(RelatedJobsEvent.RequireAuthentication(authenticationMode))
        }
    }

    private fun updateJobSaveStatus(job: Job, trackingParams: JobTrackingParams) {
        val jobId = job.id
        // The target state is the opposite of the tapped job's snapshot: an unsaved job (false)
        // gives true.
        val isSaved = !job.userParam.isSaved
        // Anonymous users are tracked as an unsaved attempt before hitting the auth wall.
        if (UserSession.current().isAnonymous()) {
            jobCardAnalyticsHandler.trackSave(
                job = job,
                isSaved = false,
                screen = Screen.ApplySuccess,
                triggerSource = TriggerSource.ApplySuccess,
            )
        }
        runIfAuthenticated(JobSaveAction.AuthenticationMode.SaveJob) {
            viewModelScope.launch {
                // Loading applies the change optimistically and Error reverts it; for example,
                // target true is shown as saved on Loading and set back to false on Error.
                updateJobSaved.saveJob(jobId, trackingParams.siteId, trackingParams.searchId, isSaved).collect { resource ->
                    if (resource is Resource.Success && isSaved) {
                        jobCardAnalyticsHandler.trackSave(
                            job = job,
                            isSaved = true,
                            screen = Screen.ApplySuccess,
                            triggerSource = TriggerSource.ApplySuccess,
                        )
                    }
                    when (resource) {
                        is Resource.Success,
                        is Resource.Loading,
                        -> {
                            updateRelatedJobSaved(jobId, isSaved)
                            viewState =
                                relatedJobsViewStateMapper.updateViewState(
                                    viewState,
                                    relatedJobs,
                                    onApplyNow = ::openJobDetail,
                                    onJobSaveToggle = ::updateJobSaveStatus,
                                )
                        }
                        is Resource.Error -> {
                            updateRelatedJobSaved(jobId, !isSaved) // Revert the change
                            viewState =
                                relatedJobsViewStateMapper.updateViewState(
                                    viewState,
                                    relatedJobs,
                                    onApplyNow = ::openJobDetail,
                                    onJobSaveToggle = ::updateJobSaveStatus,
                                )
                        }
                    }
                }
            }
        }
    }

    private fun updateRelatedJobSaved(jobId: String, isSaved: Boolean) {
        // Every item matching the id is copied with the new flag, and others are kept as they are;
        // an unknown id leaves the list unchanged.
        val jobs = relatedJobs.map {
            if (jobId == it.job.id) {
                it.copy(job = it.job.copy(userParam = it.job.userParam.copy(isSaved = isSaved)))
            } else {
                it
            }
        }
        relatedJobs = jobs
    }

    /**
     * Returns the mutable flow itself, so holders can also emit into it.
     */
    fun getEvents(): MutableSharedFlow<RelatedJobsEvent> = events

    override fun dispatchImpressions(page: Long, attributes: List<ImpressionAttribute>, viewPortWidth: Int) {
        // Sends every cached related job with its tracking params, whatever page is passed.
        val jobs = relatedJobs.map { it.job }
        val trackingParams = relatedJobs.map { it.trackingParams }
        jobCardAnalyticsHandler.trackImpressions(jobs, trackingParams, page, attributes, viewPortWidth)
    }
}
