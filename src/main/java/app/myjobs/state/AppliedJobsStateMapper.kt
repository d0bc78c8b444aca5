/*
 * Turns a Result holding the user's applied jobs into the JobsResult the screen shows, given the
 * state already on screen. mapScreenState picks a branch by result kind and only hands loaded data
 * to buildAppliedState. buildAppliedState puts a callout item in front of one applied-job card per
 * job. A screen already in Success keeps its list on an error or a Result.Success, so a failed
 * refresh does not wipe it.
 */
package app.myjobs.state

import app.jobs.ui.JobsResult
import app.jobs.ui.JobsUiState
import app.myjobs.screen.AppliedCardData
import app.network.api.Result
import com.dorvodex.android.domain.mapToErrorType
import com.dorvodex.android.ng.domain.Job
import com.dorvodex.android.sgjobsdb.R
import javax.inject.Inject

class AppliedJobsStateMapper @Inject constructor() {

    fun mapScreenState(
        myJobScreenData: Result<List<Job>>,
        currentViewState: JobsResult
    ): JobsResult {
        return when (myJobScreenData) {
            is Result.Error -> {
                // An error replaces only a non-Success state. For example, Loading plus a failure
                // becomes Error, while a shown list stays.
                if (currentViewState !is JobsResult.Success) {
                    JobsResult.Error(myJobScreenData.cause.mapToErrorType())
                } else {
                    currentViewState
                }
            }
            is Result.Loaded -> {
                buildAppliedState(
                    list = myJobScreenData.value,
                    viewState = currentViewState,
                )
            }
            is Result.Success -> {
                // This branch reads no list, so it shows Loading until data arrives, unless a list
                // is already shown.
                if (currentViewState !is JobsResult.Success) JobsResult.Loading else currentViewState
            }
        }
    }

    private fun buildAppliedState(list: List<Job>?, viewState: JobsResult): JobsResult =
        if (list == null) {
            // A null list leaves the current state as it is, rather than emptying it.
            viewState
        } else {
            if (list.isEmpty()) {
                JobsResult.Empty
            } else {
                // The callout comes first, so n jobs yield n + 1 items; for example, 3 applied
                // jobs give 4 items.
                JobsResult.Success(
                    listOf<JobsUiState>(
                        JobsUiState.MyInfoUiState(
                            R.string.myjobs_applied_callout_msg,
                            R.string.myjobs_applied_callout_key
                        )
                    ) + list.map {
                        JobsUiState.AppliedJobUiState(
                            jobId = it.content.id,
                            applyCardData = AppliedCardData(
                                title = it.content.title,
                                employer = it.content.employer,
                                location = it.content.location,
                                status = it.userParam.applicationStatus,
                                statusUpdateTime = it.userParam.applyStatusUpdatedAt
                            )
                        )
                    }
                )
            }
        }
}
