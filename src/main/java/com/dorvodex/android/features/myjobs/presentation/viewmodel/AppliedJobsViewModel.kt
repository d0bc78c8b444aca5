/*
 * Drives the applied-jobs screen. It follows the signed-in user id, loads applied jobs, and
 * publishes mapped JobsResult states through viewState. After a successful load, it reloads when a
 * job becomes Applied that the loaded list lacks. All loading runs in the one coroutine held by
 * loadJob, which loadData replaces.
 */
package com.dorvodex.android.features.myjobs.presentation.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.job.JobEventTracker
import app.jobs.ui.JobsResult
import app.jobs.ui.NavEvent
import app.myjobs.domain.GetAppliedJobs
import app.myjobs.domain.MyJobsTab
import app.myjobs.state.AppliedJobsStateMapper
import app.network.api.Result
import app.jobs2.UserJobParam
import app.search.domain.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import com.dorvodex.android.ng.domain.Job
import com.dorvodex.android.ng.domain.UserEngagementState
import jobcache.JobEngagementCache
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class AppliedJobsViewModel @Inject constructor(
    private val appliedJobsViewStateMapper: AppliedJobsStateMapper,
    private val getAppliedJobs: GetAppliedJobs,
    private val userRepository: UserRepository,
    private val userParamStore: JobEngagementCache,
    private val analyticsHandler: JobEventTracker,
) : ViewModel() {

    private var loadJob: kotlinx.coroutines.Job? = null
    /**
     * Holds the last loaded list; it stays null until the first Loaded result and is used by
     * openJobDetail and the engagement check.
     */
    private var jobs: List<Job>? = null
    var viewState: MutableState<JobsResult> = mutableStateOf(JobsResult.Empty)
        private set
    /**
     * tryEmit never blocks: one extra slot with DROP_OLDEST keeps only the newest pending event,
     * and events emitted with no collector are not kept.
     */
    val events = MutableSharedFlow<NavEvent>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    init {
        loadData()
    }

    /**
     * Cancelling first stops the previous chain, including its engagement collection, before a
     * fresh one starts.
     */
    fun loadData() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            userRepository.observeUserId().collect(::onUserIdUpdated)
        }
    }

    /**
     * A null id means signed out, so the screen goes Idle instead of loading.
     */
    private suspend fun onUserIdUpdated(userId: String?) {
        if (userId == null) {
            viewState.value = JobsResult.Idle
        } else {
            retrieveJobsWhenAuthenticated(MyJobsTab.AppliedJobs)
        }
    }


    /**
     * Each result is mapped together with the current state; only a Loaded result stores the list
     * and starts watching engagements.
     */
    private suspend fun retrieveJobsWhenAuthenticated(tab: MyJobsTab) {
        getAppliedJobs()
            .collect { result ->
                viewState.value = appliedJobsViewStateMapper.mapScreenState(result, viewState.value)
                if (result is Result.Loaded) {
                    jobs = result.value
                    observeUserParams()
                }
            }
    }

    /**
     * For example, an Applied engagement for job 42 triggers a full reload when the loaded list
     * has no job 42.
     */
    private suspend fun observeUserParams() {
        userParamStore.engagements.collect { userParam ->
            jobs?.let { loadedJobs ->
                if (containsAppliedJob(userParam, loadedJobs)) {
                    // loadData cancels loadJob, which is the coroutine running this collection, so
                    // the old chain ends and a new one starts.
                    loadData()
                }
            }
        }
    }

    // True when the job was applied to but is not yet in the loaded list
    private fun containsAppliedJob(userParam: UserJobParam, jobs: List<Job>) =
        userParam.userEngagementState == UserEngagementState.Applied && jobs.none { job -> job.userParam.jobId == userParam.jobId }

    private fun sendEvent(event: NavEvent) {
        events.tryEmit(event)
    }

    fun dismiss() {
        sendEvent(NavEvent.Home)
    }

    fun openJobDetail(jobId: String) {
        // Does nothing if no list is loaded or the id is not in it.
        val job = jobs?.find { job -> job.content.id == jobId } ?: return
        analyticsHandler.trackJobView(jobId = jobId, tab = MyJobsTab.AppliedJobs)
        sendEvent(
            NavEvent.OpenJobDetail(
                jobId = jobId,
                jobLink = job.content.shareLink,
                siteId = userRepository.getSiteId(),
                keywords = "",
                location = job.content.location,
                overrideSponsored = job.content.isSponsored,
                engagementState = job.userParam.userEngagementState
            )
        )
    }
}
