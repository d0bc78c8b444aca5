/*
 * Calls the sign-in view model's onSocialPanelCollapsed with false. AuthStateFactory binds it to
 * onGoogleSignInClicked.
 */
package auth.form

import com.dorvodex.android.features.auth.presentation.viewmodel.SignInScreenViewModel

internal class SignInSetRevealFalseAction(private val viewModel: SignInScreenViewModel) : (() -> Unit) {
    override fun invoke() {
        viewModel.onSocialPanelCollapsed(false)
    }
}
