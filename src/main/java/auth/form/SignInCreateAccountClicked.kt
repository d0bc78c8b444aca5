/*
 * Forwards each call to onCreateAccountClicked on the sign-in view model. AuthStateFactory binds
 * it to onJoraClicked.
 */
package auth.form

import com.dorvodex.android.features.auth.presentation.viewmodel.SignInScreenViewModel

internal class SignInCreateAccountClicked(private val viewModel: SignInScreenViewModel) : (() -> Unit) {
    private fun dispatch() = viewModel.onCreateAccountClicked()

    override fun invoke() {
        dispatch()
    }
}
