/*
 * Forwards each call to onTermsOfServiceClicked on the sign-up view model. AuthStateFactory binds
 * it to onTermsClicked.
 */
package auth.form

import com.dorvodex.android.features.auth.presentation.viewmodel.SignUpScreenViewModel

internal class SignUpTermsOfServiceClicked(private val viewModel: SignUpScreenViewModel) : (() -> Unit) {
    private fun dispatch() = viewModel.onTermsOfServiceClicked()

    override fun invoke() {
        dispatch()
    }
}
