/*
 * Forwards each call to the sign-up view model's onToggleRevealPassword. AuthStateFactory binds it
 * to onToggleShowPassword.
 */
package auth.form

import com.dorvodex.android.features.auth.presentation.viewmodel.SignUpScreenViewModel

internal class SignUpToggleRevealPassword(private val viewModel: SignUpScreenViewModel) : (() -> Unit) {
    private fun dispatch() = viewModel.onToggleRevealPassword()

    override fun invoke() {
        dispatch()
    }
}
