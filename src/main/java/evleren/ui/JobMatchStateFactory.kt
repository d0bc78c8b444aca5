/*
 * Builds the three screen states for job matching: loading, matches and error. Each one gets the
 * same shared callbacks from buildActions and differs only in its body. Every callback is a
 * reference bound to the view model passed in, so a state keeps calling that same instance.
 */
package evleren.ui

import com.dorvodex.android.domain.JoraException
import com.dorvodex.android.features.evleren.presentation.viewmodel.JobMatchViewModel
import evleren.view.ActionWrapper
import evleren.view.CommonState
import evleren.view.JobMatchViewState
import evleren.view.JobMatchViewState.ViewBody
import javax.inject.Inject

class JobMatchStateFactory @Inject constructor() {

    fun idleState(
        viewModel: JobMatchViewModel
    ): JobMatchViewState {
        return JobMatchViewState(
            common = viewModel.buildActions(),
            viewBody = ViewBody.Loading
        )
    }

    fun searchState(
        viewModel: JobMatchViewModel
    ): JobMatchViewState {
        return JobMatchViewState(
            common = viewModel.buildActions(),
            viewBody = ViewBody.Matches(
                ActionWrapper(viewModel::requestReset)
            )
        )
    }

    fun errorState(
        viewModel: JobMatchViewModel,
        exception: JoraException
    ): JobMatchViewState {
        return JobMatchViewState(
            common = viewModel.buildActions(),
            viewBody = ViewBody.Error(exception, viewModel::loadMatchingJobs)
        )
    }

    /**
     * Arguments are passed by position, so this order must follow CommonState's constructor: reset
     * confirmation, then primary and secondary action tracking.
     */
    private fun JobMatchViewModel.buildActions(): CommonState {
        return CommonState(
            this::onResetConfirmed,
            this::trackPrimaryAction,
            this::trackSecondaryAction
        )
    }

}
