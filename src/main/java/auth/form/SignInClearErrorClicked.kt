/*
 * Forwards each call to the sign-in view model's onClearLoginErrorClicked. It serves as the auth
 * message's onDismiss handler.
 */
package auth.form

import com.dorvodex.android.features.auth.presentation.viewmodel.SignInScreenViewModel

internal class SignInClearErrorClicked(private val viewModel: SignInScreenViewModel) : (() -> Unit) {
    private fun dispatch() = viewModel.onClearLoginErrorClicked()

    override fun invoke() {
        dispatch()
    }
}
