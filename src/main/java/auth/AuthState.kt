package auth

import app.eventbus.DeepLinkDestination

/** Whether a user is signed in, posted to the home screen when the session changes. */
sealed class AuthState : DeepLinkDestination {
    object SignedIn : AuthState()
    object SignedOut : AuthState()
}
