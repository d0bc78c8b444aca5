/*
 * Calls the sign-up view model's onNewsletterToggled with false. AuthStateFactory binds it to
 * onFacebookSignInClicked.
 */
package auth.form

import com.dorvodex.android.features.auth.presentation.viewmodel.SignUpScreenViewModel

internal class SignUpResetFlagFalseAction(private val viewModel: SignUpScreenViewModel) : (() -> Unit) {
    override fun invoke() {
        viewModel.onNewsletterToggled(false)
    }
}
