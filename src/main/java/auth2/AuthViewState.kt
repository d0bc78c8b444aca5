/*
 * Carries email and password TextField values, flags for password visibility, login progress and
 * sign-in mode, a notification message, and the callbacks the UI calls on user actions.
 */
package auth2

import app.snackbar.TextField

data class AuthViewState(
    val goBack: () -> Unit,
    val onLogin: (canResendVerificationEmail: Boolean) -> Unit,
    val onCreateAccount: () -> Unit,
    val onToggleShowPassword: () -> Unit,
    val onPrivacyClicked: () -> Unit,
    val onTermsClicked: () -> Unit,
    val onJoraClicked: () -> Unit,
    val onGoogleSignInClicked: () -> Unit,
    val onFacebookSignInClicked: () -> Unit,
    val onResetPasswordClicked: () -> Unit,
    val onResendEmailClicked: () -> Unit,
    val email: TextField,
    val password: TextField,
    val showPassword: Boolean,
    val loginInProgress: Boolean,
    val isSignIn: Boolean,
    val authMessage: AuthNotificationMessage,
) {
    /**
     * Nested message payload: isError marks the text as an error, and onDismiss is the callback
     * for dismissing it.
     */
    data class AuthNotificationMessage(
        val message: String,
        val isError: Boolean,
        val onDismiss: () -> Unit,
    )
}
