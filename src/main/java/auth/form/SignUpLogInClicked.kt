/*
 * Forwards each call to the sign-up view model's onLoginClicked. AuthStateFactory binds it to
 * onJoraClicked.
 */
package auth.form

import com.dorvodex.android.features.auth.presentation.viewmodel.SignUpScreenViewModel

internal class SignUpLogInClicked(private val viewModel: SignUpScreenViewModel) : (() -> Unit) {
    private fun dispatch() = viewModel.onLoginClicked()

    override fun invoke() {
        dispatch()
    }
}
