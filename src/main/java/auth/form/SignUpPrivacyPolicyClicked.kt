/*
 * Forwards each call to onPrivacyPolicyClicked on the sign-up view model. AuthStateFactory binds
 * it to onPrivacyClicked.
 */
package auth.form

import com.dorvodex.android.features.auth.presentation.viewmodel.SignUpScreenViewModel

internal class SignUpPrivacyPolicyClicked(private val viewModel: SignUpScreenViewModel) : (() -> Unit) {
    private fun dispatch() = viewModel.onPrivacyPolicyClicked()

    override fun invoke() {
        dispatch()
    }
}
