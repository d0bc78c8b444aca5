/*
 * Turns auth-screen actions into an analytics call followed by an AuthEvent emitted on events.
 * setScreen must run before any action that reads screen, or the lateinit access throws. The flow
 * has no replay, one extra buffer slot and DROP_OLDEST, so tryEmit never suspends. An event
 * emitted while nothing collects is lost.
 */
package app.auth3

import android.net.Uri

import auth.analytics.AuthAnalyticsTracker

import com.dorvodex.android.features.auth.presentation.event.AuthEvent

import com.dorvodex.android.ng.domain.Screen

import app.search.domain.UserRepository

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import javax.inject.Inject

class AuthenticationViewModel2 @Inject constructor(
    private val userRepository: UserRepository,
    private val authenticationAnalyticsHandler: AuthAnalyticsTracker,
) {

    val events: MutableSharedFlow<AuthEvent> = MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private lateinit var screen: Screen

    fun setScreen(screen: Screen) {
        this.screen = screen
    }

    fun onContinue() {
        authenticationAnalyticsHandler.trackJoraSignUpInit(screen)
        events.tryEmit(AuthEvent.SignUp(screen))
    }

    fun onSkip() {
        authenticationAnalyticsHandler.trackJoraSignInInit(screen)
        events.tryEmit(AuthEvent.SignIn(screen))
    }

    fun setNotificationsEnabled(isEnabled: Boolean) {
        // isEnabled goes only to the analytics call; the emitted event carries no flag.
        authenticationAnalyticsHandler.trackFacebookSignInInit(isEnabled, screen)
        events.tryEmit(AuthEvent.FacebookSignIn)
    }

    fun setEmailEnabled(isEnabled: Boolean) {
        authenticationAnalyticsHandler.trackGoogleSignInInit(isEnabled, screen)
        events.tryEmit(AuthEvent.GoogleSignIn)
    }

    fun openPrivacyPolicy() {
        // The URL comes from the user's country and is wrapped as given, because Uri.parse does
        // not validate it.
        events.tryEmit(AuthEvent.OpenUrl(Uri.parse(userRepository.getCountry().getPrivacyPolicyUrl())))
    }

    fun openTermsOfService() {
        events.tryEmit(AuthEvent.OpenUrl(Uri.parse(userRepository.getCountry().getTermOfServiceUrl())))
    }
}
