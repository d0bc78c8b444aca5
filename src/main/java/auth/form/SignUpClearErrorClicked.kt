/*
 * Forwards each call to the sign-up view model's clearErrors. It serves as the sign-up message's
 * onDismiss handler.
 */
package auth.form

import com.dorvodex.android.features.auth.presentation.viewmodel.SignUpScreenViewModel

internal class SignUpClearErrorClicked(private val viewModel: SignUpScreenViewModel) : (() -> Unit) {
    private fun dispatch() = viewModel.clearErrors()

    override fun invoke() {
        dispatch()
    }
}
