/*
 * Holds the resource ids for the signed-out screen's image, title and description. It also holds
 * one click callback for each option the screen passes to the auth options panel.
 */
package auth2

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class UnauthenticatedViewState(
    @DrawableRes val imageResId: Int,
    @StringRes val title: Int,
    @StringRes val description: Int,
    val onPrivacyPolicyClicked: () -> Unit,
    val onTermsOfServiceClicked: () -> Unit,
    val onLogInWithGoogleClicked: () -> Unit,
    val onLogInWithFacebookClicked: () -> Unit,
    val onCreateAccountClicked: () -> Unit,
    val onLogInClicked: () -> Unit,
)
