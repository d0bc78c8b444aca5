/*
 * Forwards each call to onTermsOfServiceClicked on the sign-in view model. AuthStateFactory binds
 * it to onTermsClicked.
 */
package auth.form

import com.dorvodex.android.features.auth.presentation.viewmodel.SignInScreenViewModel

internal class SignInTermsOfServiceClicked(private val viewModel: SignInScreenViewModel) : (() -> Unit) {
    private fun dispatch() = viewModel.onTermsOfServiceClicked()

    override fun invoke() {
        dispatch()
    }
}
