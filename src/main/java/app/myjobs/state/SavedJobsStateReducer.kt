/*
 * Updates the saved flag of one job card in a shown list once a save or unsave request reports
 * back. reduceSavedState picks the flag to apply, and updateSavedFlags rewrites the matching
 * items. Any state that is not Success is returned untouched.
 */
package app.myjobs.state

import app.jobs.ui.JobsResult
import app.jobs.ui.JobsUiState
import app.network.api.Result
import javax.inject.Inject

class SavedJobsStateReducer @Inject constructor() {

    fun reduceSavedState(
        input: Result<Boolean>,
        current: JobsResult,
        jobId: String,
        saved: Boolean
    ): JobsResult =
        if (current is JobsResult.Success) {
            when (input) {
                is Result.Error -> current.copy(items = updateSavedFlags(current, jobId, !saved))
                is Result.Success ->
                    current.copy(items = updateSavedFlags(current, jobId, saved))
                is Result.Loaded -> current.copy(items = updateSavedFlags(current, jobId, saved))
            }
        } else {
            current
        }

    private fun updateSavedFlags(
        success: JobsResult.Success,
        jobId: String,
        saved: Boolean
    ) =
        success.items.map {
            // Only SavedJobUiState items with this jobId change, and every one that matches is
            // updated.
            if (it is JobsUiState.SavedJobUiState && it.jobId == jobId) {
                it.copy(
                    jobCardData = it.jobCardData.copy(isSaved = saved)
                )
            } else {
                it
            }
        }
}
