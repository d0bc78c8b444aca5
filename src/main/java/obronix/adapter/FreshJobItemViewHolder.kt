/*
 * Renders one job row by hosting a Compose job card inside a RecyclerView item view. The outer
 * adapter calls bind to set the card's content and recycle when the row goes back to the pool.
 * Save and detail taps are forwarded to the view model with the job's id and tracking parameters.
 */
package obronix.adapter

import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemSerpJobBinding
import app.jobs.state.FreshJobListItem
import app.myjobs.screen.JobCard
import app.theme.AppTheme
import com.dorvodex.android.features.home.presentation.ObroNixViewModel

internal class FreshJobItemViewHolder(private val binding: ItemSerpJobBinding) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        // With this strategy the composition outlives a plain detach and is disposed only when the
        // view leaves the window for good or the holder is released from the pool.
        binding.composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
        )
    }

    fun bind(jobItem: FreshJobListItem.FreshJobItem, viewModel: ObroNixViewModel) {
        // setContent replaces any earlier card content, and the click lambdas capture this
        // jobItem, so taps always refer to the job currently bound.
        binding.composeView.setContent {
            AppTheme {
                JobCard(
                    data = jobItem.data,

                    toggleSaveJob = {
                        viewModel.updateJobSaveStatus(jobItem.data.id, jobItem.trackingParams)
                    },
                    doOnLoadJobDetail = {
                        viewModel.openJobDetails(jobItem.data.id, jobItem.trackingParams)
                    }
                )
            }
        }
    }

    /**
     * Disposes the composition as soon as the holder is recycled rather than waiting for the pool
     * to release it.
     */
    fun recycle() {
        binding.composeView.disposeComposition()
    }
}
