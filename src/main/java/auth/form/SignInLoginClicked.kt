/*
 * Passes the Boolean it receives, unchanged, to the sign-in view model's performLogin.
 * AuthStateFactory binds it as onLogin.
 */
package auth.form

import com.dorvodex.android.features.auth.presentation.viewmodel.SignInScreenViewModel

internal class SignInLoginClicked(private val viewModel: SignInScreenViewModel) : ((Boolean) -> Unit) {
    private fun dispatch(value: Boolean) = viewModel.performLogin(value)

    override fun invoke(value: Boolean) {
        dispatch(value)
    }
}
