package com.dorvodex.android.features.auth.presentation.event

import android.net.Uri
import com.dorvodex.android.ng.domain.Screen

/**
 * One-off events the auth view models send to the screen that hosts them.
 */
sealed class AuthEvent {
    /** The auth flow is done (or was closed) and the host should close. */
    object Dismiss : AuthEvent()

    /** A sign-in or sign-up request started (true) or ended (false). */
    data class Loading(val isLoading: Boolean) : AuthEvent()

    /** Credentials that just signed in or up, to be offered to Smart Lock before closing. */
    data class SmartLockSave(val email: String, val password: String) : AuthEvent()

    /** Open the email sign-up form. */
    data class SignUp(val from: Screen) : AuthEvent()

    /** Open the email sign-in form. */
    data class SignIn(val from: Screen) : AuthEvent()

    /** Open a web page such as the privacy policy or the terms of service. */
    data class OpenUrl(val url: Uri) : AuthEvent()

    object GoogleSignIn : AuthEvent()

    object FacebookSignIn : AuthEvent()
}
