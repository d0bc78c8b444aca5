/*
 * Builds and changes the AuthViewState shown by the sign-in and sign-up screens. createSignInState
 * and createSignUpState build the starting state. They bind each UI callback to a small function
 * object that forwards to the matching view model, or to a no-op where that screen has no such
 * action. Every other method takes a state and returns a changed copy made with copy. None of them
 * changes its input, so callers must keep the value that is returned. The injected application
 * context turns string resources and errors into message text.
 */
package auth.form

import android.content.Context
import app.auth4.LoginFormData
import app.auth4.LoginValidationResult
import app.snackbar.TextField
import app.util.errorMessage
import auth2.AuthViewState
import com.dorvodex.android.features.auth.presentation.viewmodel.SignInScreenViewModel
import com.dorvodex.android.features.auth.presentation.viewmodel.SignUpScreenViewModel
import com.dorvodex.android.sgjobsdb.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Hilt builds this class. It holds the application context, so the factory can outlive a single
 * screen without keeping that screen's activity alive.
 */
class AuthStateFactory @Inject constructor(
    @ApplicationContext private val context: Context
) {
    /**
     * Updates email field with optional error clearing.
     */
    fun updateEmail(state: AuthViewState, email: String, clearError: Boolean): AuthViewState =
        state.copy(
            email = state.email.copy(
                state = state.email.state.copy(
                    value = email,
                    errorMessageResId = if (clearError) null else state.email.state.errorMessageResId,
                ),
            ),
        )

    /**
     * Updates password field with optional error clearing.
     */
    fun updatePassword(state: AuthViewState, password: String, clearError: Boolean): AuthViewState =
        state.copy(
            password = state.password.copy(
                state = state.password.state.copy(
                    value = password,
                    errorMessageResId = if (clearError) null else state.password.state.errorMessageResId,
                ),
            ),
        )

    /**
     * Ends loading and shows text built from the throwable by errorMessage(context), marked as an
     * error. Only message and isError are copied, so the onDismiss handler set at creation is
     * kept.
     */
    fun withError(state: AuthViewState, error: Throwable): AuthViewState =
        state.copy(
            loginInProgress = false,
            authMessage = state.authMessage.copy(
                message = error.errorMessage(context),
                isError = true,
            ),
        )

    /**
     * Only loginInProgress changes. Field errors and any earlier auth message stay as they are
     * while loading, unless clearLoginError is called first.
     */
    fun showLoading(state: AuthViewState): AuthViewState =
        state.copy(loginInProgress = true)

    /**
     * Unlike withError and the email-sent methods, this clears the flag without setting any
     * message.
     */
    fun hideLoading(state: AuthViewState): AuthViewState =
        state.copy(loginInProgress = false)

    /**
     * The notification_email string is read first because the confirmation template takes it as
     * its format argument. The result is a non-error message, and loading ends.
     */
    fun withConfirmationEmailSent(state: AuthViewState): AuthViewState {
        val email = context.getString(R.string.notification_email)
        return state.copy(
            loginInProgress = false,
            authMessage = state.authMessage.copy(
                message = context.getString(R.string.auth_extra_confirmation_email_sent, email),
                isError = false,
            ),
        )
    }

    /**
     * Same steps as withConfirmationEmailSent; only the template resource differs, here the
     * reset-password one.
     */
    fun withResetEmailSent(state: AuthViewState): AuthViewState {
        val email = context.getString(R.string.notification_email)
        return state.copy(
            loginInProgress = false,
            authMessage = state.authMessage.copy(
                message = context.getString(R.string.auth_extra_reset_password_email_sent, email),
                isError = false,
            ),
        )
    }

    /**
     * Field values come from loginFormData. Loading and password reveal start off. The message
     * starts empty but already holds its dismiss handler, so later copies only change its text and
     * error flag. onCreateAccount is a no-op here; the create-account action goes through
     * onJoraClicked.
     */
    fun createSignInState(
        viewModel: SignInScreenViewModel,
        loginFormData: LoginFormData,
    ): AuthViewState {
        // Both social callbacks pass false: Google goes to onSocialPanelCollapsed and Facebook to
        // onSocialPanelExpanded.
        return AuthViewState(
            goBack = SignInGoBack(viewModel),
            onLogin = SignInLoginClicked(viewModel),
            onCreateAccount = NoOpSignInAction,
            onPrivacyClicked = SignInPrivacyPolicyClicked(viewModel),
            onTermsClicked = SignInTermsOfServiceClicked(viewModel),
            onToggleShowPassword = SignInToggleRevealPassword(viewModel),
            onJoraClicked = SignInCreateAccountClicked(viewModel),
            onGoogleSignInClicked = SignInSetRevealFalseAction(viewModel),
            onFacebookSignInClicked = SignInSetLoadingFalseAction(viewModel),
            onResetPasswordClicked = SignInForgotPasswordClicked(viewModel),
            onResendEmailClicked = ResendConfirmationEmailClicked(viewModel),
            email = TextField(
                state = TextField.State(value = loginFormData.email),
                callbacks = TextField.Callbacks(onValueChanged = SignInEmailChanged(viewModel)),
            ),
            password = TextField(
                state = TextField.State(value = loginFormData.password),
                callbacks = TextField.Callbacks(onValueChanged = SignInPasswordChanged(viewModel)),
            ),
            loginInProgress = false,
            isSignIn = true,
            showPassword = false,
            authMessage = AuthViewState.AuthNotificationMessage(
                message = "",
                isError = false,
                onDismiss = SignInClearErrorClicked(viewModel),
            ),
        )
    }

    /**
     * Same layout as createSignInState, but bound to SignUpScreenViewModel with isSignIn false.
     * onLogin, onResetPasswordClicked and onResendEmailClicked get no-ops, and onJoraClicked goes
     * to onLoginClicked.
     */
    fun createSignUpState(
        viewModel: SignUpScreenViewModel,
        loginFormData: LoginFormData,
    ): AuthViewState {
        // Both social callbacks pass false: Google goes to onTermsToggled and Facebook to
        // onNewsletterToggled.
        return AuthViewState(
            goBack = SignUpGoBack(viewModel),
            onLogin = NoOpSignUpBooleanAction,
            onCreateAccount = SignUpCreateAccountClicked(viewModel),
            onPrivacyClicked = SignUpPrivacyPolicyClicked(viewModel),
            onTermsClicked = SignUpTermsOfServiceClicked(viewModel),
            onToggleShowPassword = SignUpToggleRevealPassword(viewModel),
            onJoraClicked = SignUpLogInClicked(viewModel),
            onGoogleSignInClicked = SignUpSetFlagFalseAction(viewModel),
            onFacebookSignInClicked = SignUpResetFlagFalseAction(viewModel),
            onResetPasswordClicked = NoOpSignUpAction,
            onResendEmailClicked = NoOpSignUpSecondAction,
            email = TextField(
                state = TextField.State(value = loginFormData.email),
                callbacks = TextField.Callbacks(onValueChanged = SignUpEmailChanged(viewModel)),
            ),
            password = TextField(
                state = TextField.State(value = loginFormData.password),
                callbacks = TextField.Callbacks(onValueChanged = SignUpPasswordChanged(viewModel)),
            ),
            authMessage = AuthViewState.AuthNotificationMessage(
                message = "",
                isError = false,
                onDismiss = SignUpClearErrorClicked(viewModel),
            ),
            showPassword = false,
            loginInProgress = false,
            isSignIn = false,
        )
    }

    /**
     * Clears the auth message error state.
     */
    fun clearLoginError(state: AuthViewState): AuthViewState =
        state.copy(
            authMessage = state.authMessage.copy(
                message = "",
                isError = false,
            ),
        )

    /**
     * Applies validation results to the current state.
     */
    fun applyValidation(state: AuthViewState, validationResult: LoginValidationResult): AuthViewState =
        state.copy(
            email = state.email.copy(
                state = state.email.state.copy(
                    errorMessageResId = validationResult.emailErrorMessage,
                ),
            ),
            password = state.password.copy(
                state = state.password.state.copy(
                    errorMessageResId = validationResult.passwordErrorMessage,
                ),
            ),
        )

    /**
     * Toggles password visibility.
     */
    fun toggleRevealPassword(state: AuthViewState): AuthViewState =
        state.copy(showPassword = !state.showPassword)
}
