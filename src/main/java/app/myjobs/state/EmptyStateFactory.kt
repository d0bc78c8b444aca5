/*
 * Builds the signed-out placeholder for the applied and saved tabs, wiring each action of
 * UnauthenticatedViewState to the given MyJobsViewModel. Both methods share the image and every
 * callback and differ only in their title and description strings.
 */
package app.myjobs.state

import auth2.UnauthenticatedViewState
import com.dorvodex.android.features.myjobs.presentation.viewmodel.MyJobsViewModel
import com.dorvodex.android.sgjobsdb.R
import javax.inject.Inject

class EmptyStateFactory @Inject constructor() {

    fun appliedJobsEmptyState(
        viewModel: MyJobsViewModel
    ): UnauthenticatedViewState =
        UnauthenticatedViewState(
            imageResId = R.drawable.illust_savedjobs_emptystate,
            title = R.string.applied_jobs_live_here,
            description = R.string.signed_out_for_applied_jobs_message,
            onPrivacyPolicyClicked = viewModel::onPrivacyPolicyClicked,
            onTermsOfServiceClicked = viewModel::onTermsOfServiceClicked,
            onLogInWithGoogleClicked = { viewModel.trackLogInTapped(true) },
            onLogInWithFacebookClicked = { viewModel.trackSignUpTapped(true) },
            onCreateAccountClicked = viewModel::onCreateAccountClicked,
            onLogInClicked = viewModel::onLogInClicked
        )

    fun savedJobsEmptyState(
        viewModel: MyJobsViewModel
    ): UnauthenticatedViewState =
        UnauthenticatedViewState(
            imageResId = R.drawable.illust_savedjobs_emptystate,
            title = R.string.saved_jobs_live_here,
            description = R.string.signed_out_for_my_jobs_message,
            onPrivacyPolicyClicked = viewModel::onPrivacyPolicyClicked,
            onTermsOfServiceClicked = viewModel::onTermsOfServiceClicked,
            onLogInWithGoogleClicked = { viewModel.trackLogInTapped(true) },
            onLogInWithFacebookClicked = { viewModel.trackSignUpTapped(true) },
            onCreateAccountClicked = viewModel::onCreateAccountClicked,
            onLogInClicked = viewModel::onLogInClicked
        )
}
