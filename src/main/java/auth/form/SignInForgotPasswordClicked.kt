/*
 * Forwards each call to the sign-in view model's onForgotPasswordClicked. AuthStateFactory binds
 * it to onResetPasswordClicked.
 */
package auth.form

import com.dorvodex.android.features.auth.presentation.viewmodel.SignInScreenViewModel

internal class SignInForgotPasswordClicked(private val viewModel: SignInScreenViewModel) : (() -> Unit) {
    private fun dispatch() = viewModel.onForgotPasswordClicked()

    override fun invoke() {
        dispatch()
    }
}
