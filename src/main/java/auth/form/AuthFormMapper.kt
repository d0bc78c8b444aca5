package auth.form

import auth2.AuthInterimViewState
import com.dorvodex.android.features.auth.presentation.viewmodel.AuthenticationViewModel
import javax.inject.Inject

/**
 * Builds the sign-in prompt state: title and message come from the config's display mode, every
 * click is forwarded to the view model.
 */
class AuthFormMapper @Inject constructor() {

    fun map(viewModel: AuthenticationViewModel): AuthInterimViewState {
        val displayMode = viewModel.config.displayMode
        // The view model's method names do not match what they do; what counts is the panel
        // callback each one forwards to: onForgotPasswordClicked opens the privacy policy,
        // onLoginClicked sends SignUp, onSignUpClicked sends SignIn, setEmailLoginEnabled starts
        // Google and setSocialLoginEnabled starts Facebook sign-in.
        return AuthInterimViewState(
            title = displayMode.titleId,
            description = displayMode.messageId,
            onPrivacyPolicyClicked = { viewModel.onForgotPasswordClicked() },
            onTermsOfServiceClicked = { viewModel.onTermsClicked() },
            onLogInWithGoogleClicked = { viewModel.setEmailLoginEnabled(true) },
            onLogInWithFacebookClicked = { viewModel.setSocialLoginEnabled(true) },
            onCreateAccountClicked = { viewModel.onLoginClicked() },
            onLogInClicked = { viewModel.onSignUpClicked() },
        )
    }
}
