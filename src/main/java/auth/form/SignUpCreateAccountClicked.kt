/*
 * Forwards each call to the sign-up view model's onCreateAccount. AuthStateFactory binds it as the
 * onCreateAccount callback.
 */
package auth.form

import com.dorvodex.android.features.auth.presentation.viewmodel.SignUpScreenViewModel

internal class SignUpCreateAccountClicked(private val viewModel: SignUpScreenViewModel) : (() -> Unit) {
    private fun dispatch() = viewModel.onCreateAccount()

    override fun invoke() {
        dispatch()
    }
}
