/*
 * Maps a Result of jobs into the JobsResult for a reminder list, following the same branch rules
 * as the applied-jobs mapper. An error or a Result.Success keeps a list already shown, and only
 * loaded data rebuilds the list. Loaded jobs become saved-job cards, preceded by one reminder
 * item.
 */
package app.myjobs.state

import app.jobs.ui.JobsResult
import app.jobs.ui.JobsUiState
import app.network.api.Result
import com.dorvodex.android.domain.mapToErrorType
import com.dorvodex.android.ng.domain.Job
import com.dorvodex.android.sgjobsdb.R
import contract.Provider
import javax.inject.Inject

class JobsReminderStateMapper @Inject constructor(
    jobViewStateMapperFactory: Provider
) {
    /**
     * One card mapper is created with false when this class is built and is reused for every job
     * mapped.
     */
    private val jobCardMapper = jobViewStateMapperFactory.create(false)

    fun mapScreenState(
        myJobScreenData: Result<List<Job>>,
        currentViewState: JobsResult
    ): JobsResult {
        return when (myJobScreenData) {
            is Result.Error -> {
                if (currentViewState !is JobsResult.Success) {
                    JobsResult.Error(myJobScreenData.cause.mapToErrorType())
                } else {
                    currentViewState
                }
            }

            is Result.Loaded -> {
                buildReminderState(
                    list = myJobScreenData.value,
                    viewState = currentViewState,
                )
            }

            is Result.Success -> {
                if (currentViewState !is JobsResult.Success) JobsResult.Loading else currentViewState
            }
        }
    }

    private fun buildReminderState(list: List<Job>?, viewState: JobsResult): JobsResult =
        if (list == null) {
            // A null list keeps the current state, while an empty list below gives Empty.
            viewState
        } else {
            if (list.isEmpty()) {
                JobsResult.Empty
            } else {
                JobsResult.Success(
                    listOf<JobsUiState>(
                        JobsUiState.MyReminderUiState(
                            R.string.apply_reminder_message
                        )
                    ) + list.map {
                        // Each job becomes a SavedJobUiState card without freshness, so
                        // SavedJobsStateReducer's saved-flag updates also match these items by
                        // jobId.
                        JobsUiState.SavedJobUiState(
                            jobId = it.content.id,
                            jobCardData = jobCardMapper.mapJob(
                                it,
                                showFreshness = false,
                            )
                        )
                    }
                )
            }
        }
}
