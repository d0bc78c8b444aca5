/*
 * Calls the sign-up view model's onTermsToggled with false. AuthStateFactory binds it to
 * onGoogleSignInClicked.
 */
package auth.form

import com.dorvodex.android.features.auth.presentation.viewmodel.SignUpScreenViewModel

internal class SignUpSetFlagFalseAction(private val viewModel: SignUpScreenViewModel) : (() -> Unit) {
    override fun invoke() {
        viewModel.onTermsToggled(false)
    }
}
