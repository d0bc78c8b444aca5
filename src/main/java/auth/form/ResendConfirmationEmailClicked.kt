/*
 * Forwards each call to the sign-in view model's onResendConfirmationEmailClicked.
 * AuthStateFactory binds it to onResendEmailClicked.
 */
package auth.form

import com.dorvodex.android.features.auth.presentation.viewmodel.SignInScreenViewModel

internal class ResendConfirmationEmailClicked(private val viewModel: SignInScreenViewModel) : (() -> Unit) {
    private fun dispatch() = viewModel.onResendConfirmationEmailClicked()

    override fun invoke() {
        dispatch()
    }
}
