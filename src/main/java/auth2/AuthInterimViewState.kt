/*
 * Bundles title and description Ints with one no-argument callback for each action the screen
 * exposes.
 */
package auth2

data class AuthInterimViewState(
    val title: Int,
    val description: Int,
    val onPrivacyPolicyClicked: () -> Unit,
    val onTermsOfServiceClicked: () -> Unit,
    val onLogInWithGoogleClicked: () -> Unit,
    val onLogInWithFacebookClicked: () -> Unit,
    val onCreateAccountClicked: () -> Unit,
    val onLogInClicked: () -> Unit
)
