/*
 * Forwards each call to onPrivacyPolicyClicked on the sign-in view model. AuthStateFactory binds
 * it to onPrivacyClicked.
 */
package auth.form

import com.dorvodex.android.features.auth.presentation.viewmodel.SignInScreenViewModel

internal class SignInPrivacyPolicyClicked(private val viewModel: SignInScreenViewModel) : (() -> Unit) {
    private fun dispatch() = viewModel.onPrivacyPolicyClicked()

    override fun invoke() {
        dispatch()
    }
}
