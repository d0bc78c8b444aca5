/*
 * Passes each new email text, unchanged, to the sign-in view model's onEmailChanged. It serves as
 * the email field's change callback.
 */
package auth.form

import com.dorvodex.android.features.auth.presentation.viewmodel.SignInScreenViewModel

internal class SignInEmailChanged(private val viewModel: SignInScreenViewModel) : ((String) -> Unit) {
    private fun dispatch(value: String) = viewModel.onEmailChanged(value)

    override fun invoke(value: String) {
        dispatch(value)
    }
}
