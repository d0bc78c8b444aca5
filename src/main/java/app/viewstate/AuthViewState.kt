/*
 * Models the auth screen as one of three states, each carrying the click callbacks its UI can
 * fire; Idle carries none, and Authenticated offers only skip.
 */
package app.viewstate

sealed class AuthViewState {
    object Idle : AuthViewState()
    data class Authenticated(
        val onSkipClicked: () -> Unit
    ) : AuthViewState()
    data class Unauthenticated(
        val onPrivacyPolicyClicked: () -> Unit,
        val onTermsOfServiceClicked: () -> Unit,
        val onLogInWithGoogleClicked: () -> Unit,
        val onLogInWithFacebookClicked: () -> Unit,
        val onCreateAccountClicked: () -> Unit,
        val onLogInClicked: () -> Unit,
        val onSkipClicked: () -> Unit
    ) : AuthViewState()
}
