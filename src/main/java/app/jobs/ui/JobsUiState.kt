/*
 * Entries a jobs list can show: saved and applied job cards keyed by job id, plus info and
 * reminder rows that carry only Int values.
 */
package app.jobs.ui

import app.myjobs.screen.AppliedCardData
import app.myjobs.screen.JobCardData

sealed class JobsUiState {
    data class SavedJobUiState(val jobId: String, val jobCardData: JobCardData) : JobsUiState()
    data class AppliedJobUiState(val jobId: String, val applyCardData: AppliedCardData) : JobsUiState()
    data class MyInfoUiState(val descriptionText: Int, val key: Int) : JobsUiState()
    data class MyReminderUiState(val descriptionText: Int) : JobsUiState()
}
