package app.myjobs.state

import auth2.UnauthenticatedViewState
import com.dorvodex.android.features.myjobs.presentation.viewmodel.MyJobsViewModel
import com.dorvodex.android.sgjobsdb.R

/**
 * Both states share the icon and every callback. Only the title and subtitle strings differ.
 */
class EmptyStateFactory() {

    /**
     * All callbacks are bound to the view model passed in. Login and signup taps only call its
     * tracking methods with true.
     */
    fun appliedJobsEmptyState(
        viewModel: MyJobsViewModel
    ): UnauthenticatedViewState =
        UnauthenticatedViewState(
            emptyStateIcon = R.drawable.illust_savedjobs_emptystate,
            emptyStateMessageTitle = R.string.applied_jobs_live_here,
            emptyStateMessageSubtitle = R.string.signed_out_for_applied_jobs_message,
            onPrivacyClick = viewModel::onPrivacyPolicyClicked,
            onTermsClick = viewModel::onTermsOfServiceClicked,
            onLoginClick = { viewModel.trackLogInTapped(true) },
            onSignupClick = { viewModel.trackSignUpTapped(true) },
            createAccount = viewModel::onCreateAccountClicked,
            signIn = viewModel::onLogInClicked
        )

    /**
     * This matches appliedJobsEmptyState except for the saved-jobs title and subtitle.
     */
    fun savedJobsEmptyState(
        viewModel: MyJobsViewModel
    ): UnauthenticatedViewState =
        UnauthenticatedViewState(
            emptyStateIcon = R.drawable.illust_savedjobs_emptystate,
            emptyStateMessageTitle = R.string.saved_jobs_live_here,
            emptyStateMessageSubtitle = R.string.signed_out_for_my_jobs_message,
            onPrivacyClick = viewModel::onPrivacyPolicyClicked,
            onTermsClick = viewModel::onTermsOfServiceClicked,
            onLoginClick = { viewModel.trackLogInTapped(true) },
            onSignupClick = { viewModel.trackSignUpTapped(true) },
            createAccount = viewModel::onCreateAccountClicked,
            signIn = viewModel::onLogInClicked
        )
}
