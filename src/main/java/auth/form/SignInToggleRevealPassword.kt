/*
 * Forwards each call to the sign-in view model's onToggleRevealPassword. AuthStateFactory binds it
 * to onToggleShowPassword.
 */
package auth.form

import com.dorvodex.android.features.auth.presentation.viewmodel.SignInScreenViewModel

internal class SignInToggleRevealPassword(private val viewModel: SignInScreenViewModel) : (() -> Unit) {
    private fun dispatch() = viewModel.onToggleRevealPassword()

    override fun invoke() {
        dispatch()
    }
}
