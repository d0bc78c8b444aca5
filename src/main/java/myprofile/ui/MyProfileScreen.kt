/*
 * Builds the settings menu from the view model's ViewState and sends every tap back to the model.
 * MyProfileScreen shows a loading screen or the menu, depending on the isLoading flag.
 * SettingsScreen lays out sections in one scrolling column and picks entries from the isSignedIn
 * and allowCountrySelection flags. Each entry is handed a model method reference, so the screen
 * holds no logic of its own.
 */
package myprofile.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dorvodex.android.features.myprofile.presentation.MyProfileViewModel
import com.dorvodex.android.sgjobsdb.R
import composables.showLoadingScreen
import widget.Divider

/**
 * The screen for showing the Settings menu.
 * The menu is a scrollable item list.
 * These items are
 *  - Account setting
 *      - My profile (if login)
 *      - Sign Up (if no login)
 *      - Log in (if no login)
 *  - Country selection
 *  - Notification setting
 *  - Delete account (if login)
 *  - Sign out (if login)
 */
@Composable
fun MyProfileScreen(model: MyProfileViewModel = viewModel()) {
    // The state is read here and passed down whole, so SettingsScreen never reads model.state
    // itself.
    val state = model.state
    Box(modifier = Modifier.fillMaxSize()) {
        // While loading, the menu is not composed at all, so none of its click handlers can reach
        // the model.
        if (state.isLoading) {
            showLoadingScreen()
        } else {
            SettingsScreen(state, model)
        }
    }
}

@Composable
fun SettingsScreen(state: MyProfileViewModel.ViewState, model: MyProfileViewModel) {
    // The scroll state is remembered across recompositions, which keeps the position when the
    // state changes; scrolling lets the list grow past the screen height.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
    ) {
        SectionTitle(R.string.account)
        // Exactly one branch runs: signed-in users get the profile entry, everyone else gets the
        // sign-up and log-in pair.
        if (state.isSignedIn) {
            SectionItem(
                iconResId = R.drawable.ic_user,
                titleResId = R.string.my_profile,
                onClick = model::onShowProfileClicked
            )
        } else {
            SectionItem(
                iconResId = R.drawable.ic_user,
                titleResId = R.string.sign_up,
                onClick = model::onSignUpClicked
            )
            // if login, hide sign-in
            SectionItem(
                iconResId = R.drawable.ic_privacy,
                titleResId = R.string.action_login,
                onClick = model::onLogInClicked
            )
        }

        Divider()
        SectionTitle(R.string.settings)
        if (state.allowCountrySelection) {
            // Passes a null iconTint, unlike the other entries, which keep SectionItem's default,
            // so the country icon from state is drawn untinted.
            SectionItem(
                iconResId = state.countryIconResId,
                titleResId = R.string.switch_country,
                onClick = model::onCountrySelectorClicked,
                iconTint = null
            )
        }
        // Shown whether or not the user is signed in.
        SectionItem(
            iconResId = R.drawable.ic_notification_bell,
            titleResId = R.string.notifications,
            onClick = model::onNotificationSettingsClicked
        )
        if (state.isSignedIn) {
            SectionItem(
                iconResId = R.drawable.ic_action_trash,
                titleResId = R.string.delete_account,
                onClick = model::onDeleteAccountClicked
            )
        }

        // Drawn even when signed out, so the footer then follows this divider directly.
        Divider()
        // Sign out
        if (state.isSignedIn) {
            // Sign-out is wired to onResetUserInfo rather than a separate sign-out handler.
            SignOutSection(model::onResetUserInfo)
        }

        // Always composed last inside the scrolling column, so it scrolls with the items.
        Footer(
            onTermsOfServiceClick = model::onTermsOfServiceClicked,
            onPrivacyPolicyClick = model::onPrivacyPolicyClicked,
            onDebugInfoClick = model::onShareDebugInfoInvoked
        )
    }
}
