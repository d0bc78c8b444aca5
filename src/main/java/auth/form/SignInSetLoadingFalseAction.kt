/*
 * Calls the sign-in view model's onSocialPanelExpanded with false. AuthStateFactory binds it to
 * onFacebookSignInClicked.
 */
package auth.form

import com.dorvodex.android.features.auth.presentation.viewmodel.SignInScreenViewModel

internal class SignInSetLoadingFalseAction(private val viewModel: SignInScreenViewModel) : (() -> Unit) {
    override fun invoke() {
        viewModel.onSocialPanelExpanded(false)
    }
}
