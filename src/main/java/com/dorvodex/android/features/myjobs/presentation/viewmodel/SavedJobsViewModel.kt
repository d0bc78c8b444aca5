/*
 * Drives the saved-jobs screen: `loadData` watches the user id and, for a signed-in user, streams
 * saved jobs into `viewState` through the mapper. After the first loaded list it keeps watching
 * engagement changes and restarts the whole pipeline when a job's saved flag no longer matches the
 * list. `toggleSaveJob` flips a job's flag, folds each save result into the same state and reloads
 * once it succeeds. `openJob` sends one-shot navigation through `events`.
 */
package com.dorvodex.android.features.myjobs.presentation.viewmodel

import app.analytics.job.JobEventTracker
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvodex.android.ng.domain.Job
import jobcache.JobEngagementCache
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.myjobs.state.JobsReminderStateMapper
import app.myjobs.state.SavedJobsStateReducer
import app.myjobs.domain.GetSavedJobs
import app.myjobs.domain.MyJobsTab
import app.network.api.Result
import app.jobs.ui.JobsResult
import app.jobs.ui.NavEvent
import app.search.domain.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.jobdetail.usecase.UpdateJobSaved
import app.jobs2.UserJobParam

@HiltViewModel
class SavedJobsViewModel @Inject constructor(
    private val myJobViewStateMapper: JobsReminderStateMapper,
    private val savedJobViewStateMapper: SavedJobsStateReducer,
    private val getSavedJobs: GetSavedJobs,
    private val updateJobSaved: UpdateJobSaved,
    private val userRepository: UserRepository,
    private val userParamStore: JobEngagementCache,
    private val analyticsHandler: JobEventTracker,
) : ViewModel() {

    /**
     * Starts as Empty and is replaced in whole by each mapper or reducer call, which receives the
     * previous value.
     */
    var viewState: MutableState<JobsResult> = mutableStateOf(JobsResult.Empty)
        private set
    /**
     * With no replay and one slot that drops the oldest, `tryEmit` never suspends or fails. An
     * event sent while nothing collects is lost.
     */
    val events = MutableSharedFlow<NavEvent>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Stays null until the first Loaded result, so `openJob` and the change check do nothing
     * before then.
     */
    private var savedJobs: List<Job>? = null
    /**
     * Handle to the single running load pipeline, cancelled before each restart so that only one
     * collects at a time.
     */
    private var dataJob: kotlinx.coroutines.Job? = null

    init {
        loadData()
    }

    private suspend fun onUserIdUpdated(userId: String?) {
        // A null id, meaning no user, shows Idle and loads no jobs.
        if (userId == null) {
            viewState.value = JobsResult.Idle
            return
        }
        retrieveJobsWhenAuthenticated(tab = MyJobsTab.SavedJobs)
    }

    private suspend fun retrieveJobsWhenAuthenticated(tab: MyJobsTab) {
        getSavedJobs()
            .collect { result ->
                viewState.value =
                    myJobViewStateMapper.mapScreenState(result, viewState.value)

                if (result is Result.Loaded) {
                    savedJobs = result.value
                    // `collect` suspends here until the engagement flow ends or the job is
                    // cancelled, so later saved-jobs results wait behind it.
                    observeUserParam()
                }
            }
    }

    private suspend fun observeUserParam() {
        userParamStore.engagements.collect { jobState ->
            savedJobs?.let { jobs ->
                if (isSavedStateChanged(jobs, jobState)) {
                    // Restarts from the user id. This cancels `dataJob`, which is the coroutine
                    // running this line, and replaces it.
                    loadData()
                }
            }
        }
    }

    // True when a listed job's saved flag differs, or a job not in the list was saved.
    private fun isSavedStateChanged(
        list: List<Job>,
        userParam: UserJobParam
    ): Boolean {
        // Example: if the list holds "a" as saved, an update for "a" with isSaved=false returns
        // true. An update saving an unlisted "b" returns true, while unsaving "b" returns false.
        val jobFound = list.find { it.content.id == userParam.jobId }
        return (jobFound != null && jobFound.userParam.isSaved != userParam.isSaved)
                || (jobFound == null && userParam.isSaved)
    }

    private fun sendEvent(event: NavEvent) {
        events.tryEmit(event)
    }

    fun loadData() {
        dataJob?.cancel()
        dataJob = viewModelScope.launch {
            userRepository.observeUserId()
                .collect(UserIdCollector(this@SavedJobsViewModel))
        }
    }

    fun openJob(jobId: String) {
        // Unknown ids and calls made before any list has loaded are ignored, with no tracking.
        savedJobs?.find { it.content.id == jobId }?.let {
            analyticsHandler.trackJobView(jobId, MyJobsTab.SavedJobs)
            sendEvent(
                NavEvent.OpenJobDetail(
                    jobId = jobId,
                    jobLink = it.content.shareLink,
                    siteId = userRepository.getSiteId(),
                    keywords = "",
                    location = it.content.location,
                    engagementState = it.userParam.userEngagementState,
                    overrideSponsored = it.content.isSponsored,
                )
            )
        }
    }

    fun toggleSaveJob(jobId: String) {
        viewModelScope.launch {
            // The new value is the inverse of the cached flag. Only saving, not unsaving, is
            // tracked.
            val isSaved = userParamStore.getEngagement(jobId).isSaved.not()
            if (isSaved) {
                analyticsHandler.trackSaveJob(jobId, MyJobsTab.SavedJobs)
            }
            updateJobSaved.updateSaved(
                jobId = jobId,
                siteId = userRepository.getSiteId(),
                searchId = "",
                isSaved = isSaved
            )
                .collect(SaveResultCollector(this@SavedJobsViewModel, jobId, isSaved))
        }
    }

    private class UserIdCollector(
        private val model: SavedJobsViewModel
    ) : FlowCollector<String?> {
        override suspend fun emit(value: String?) {
            model.onUserIdUpdated(value)
        }
    }

    private class SaveResultCollector(
        private val model: SavedJobsViewModel,
        private val jobId: String,
        private val saved: Boolean
    ) : FlowCollector<Result<Boolean>> {
        override suspend fun emit(value: Result<Boolean>) {
            model.viewState.value = model.savedJobViewStateMapper.reduceSavedState(
                input = value,
                current = model.viewState.value,
                jobId = jobId,
                saved = saved
            )

            // After a confirmed save, everything is reloaded so the list matches the server.
            if (value is Result.Loaded) {
                model.loadData()
            }
        }
    }
}
