/*
 * Passes each new password text, unchanged, to the sign-in view model's onPasswordChanged. It
 * serves as the password field's change callback.
 */
package auth.form

import com.dorvodex.android.features.auth.presentation.viewmodel.SignInScreenViewModel

internal class SignInPasswordChanged(private val viewModel: SignInScreenViewModel) : ((String) -> Unit) {
    private fun dispatch(value: String) = viewModel.onPasswordChanged(value)

    override fun invoke(value: String) {
        dispatch(value)
    }
}
