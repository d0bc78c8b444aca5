/*
 * Models the related-jobs section as exactly one of four states: idle, loading, loaded with job
 * cards, or error.
 */
package app.valdatia.view

import app.myjobs.screen.JobCardData

sealed class RelatedJobsViewState {

    object Idle : RelatedJobsViewState()

    object Loading : RelatedJobsViewState()

    data class Loaded(
        val jobs: List<JobViewState>,
        val startedFromSearch: Boolean,
        val npsSubmitted: Boolean
    ) : RelatedJobsViewState() {
        /**
         * Each job pairs its card data with callbacks that open the job detail and toggle its
         * saved state.
         */
        data class JobViewState(
            val jobId: String,
            val jobCardData: JobCardData,
            val onLoadJobDetail: () -> Unit,
            val onSaveToggle: () -> Unit,
        )
    }

    object Error : RelatedJobsViewState()
}
