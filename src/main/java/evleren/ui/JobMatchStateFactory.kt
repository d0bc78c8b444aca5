package evleren.ui

import com.dorvodex.android.domain.JoraException
import com.dorvodex.android.features.evleren.presentation.viewmodel.JobMatchViewModel
import evleren.view.ActionWrapper
import evleren.view.CommonState
import evleren.view.JobMatchViewState
import evleren.view.JobMatchViewState.ViewBody

internal class JobMatchStateFactory {

    /**
     * Idle shows the loading body, so the screen looks busy before the first search result.
     */
    fun idleState(
        viewModel: JobMatchViewModel
    ): JobMatchViewState {
        return JobMatchViewState(
            commonState = viewModel.buildActions(),
            body = ViewBody.Loading
        )
    }

    fun searchState(
        viewModel: JobMatchViewModel
    ): JobMatchViewState {
        // Matches carries only the expand-search action; the reset actions come from buildActions
        // like every other state.
        return JobMatchViewState(
            commonState = viewModel.buildActions(),
            body = ViewBody.Matches(
                ActionWrapper(viewModel::onExpandSearch)
            )
        )
    }

    fun errorState(
        viewModel: JobMatchViewModel,
        exception: JoraException
    ): JobMatchViewState {
        return JobMatchViewState(
            commonState = viewModel.buildActions(),
            body = ViewBody.Error(exception, viewModel::loadMatchingJobs)
        )
    }

    private fun JobMatchViewModel.buildActions(): CommonState {
        return CommonState(
            this::onResetConfirmed,
            this::onResetCancelled,
            this::onResetTapped
        )
    }

}
