/*
 * Turns authentication dialogs, sign-in attempts and their outcomes into analytics events. Each
 * public method picks a feature, an action and a screen, builds the event through
 * FirebaseBranchEventBuilder or UserEventBuilder, adds extra parameters and passes it to the
 * trackers. Most events go only to Firebase, but the email, Google and Facebook success methods
 * send one event instance to both Firebase and Branch. The class holds no state of its own, so its
 * methods can be called in any order.
 */
package auth.analytics

import com.dorvodex.android.analytics.BranchTracker
import com.dorvodex.android.analytics.FirebaseTracker
import com.dorvodex.android.analytics.behaviour.AccountType
import com.dorvodex.android.analytics.behaviour.EnumNameToValue
import com.dorvodex.android.analytics.behaviour.Event
import com.dorvodex.android.analytics.behaviour.putMode
import com.dorvodex.android.analytics.behaviour.putReason
import com.dorvodex.android.analytics.behaviour.putResult
import com.dorvodex.android.analytics.behaviour.eventbuilder.FirebaseBranchEventBuilder
import com.dorvodex.android.analytics.behaviour.eventbuilder.UserEventBuilder
import com.dorvodex.android.features.auth.presentation.AuthInterimConfig
import com.dorvodex.android.ng.domain.Screen
import javax.inject.Inject

class AuthAnalyticsTracker @Inject constructor(
    private val branchTracker: BranchTracker,
    private val firebaseTracker: FirebaseTracker,
    private val userEventBuilder: UserEventBuilder,
    private val eventBuilder: FirebaseBranchEventBuilder,
) {
    /**
     * Sends the same close_dialog event as trackDialogClose, so only the reason value tells the
     * two cases apart.
     */
    fun trackDialogDismiss(reason: AuthCloseReason) {
        firebaseTracker.trackEvent(buildCloseDialogEvent(reason = reason))
    }

    fun trackDialogClose(reason: AuthCloseReason) {
        firebaseTracker.trackEvent(buildCloseDialogEvent(reason = reason))
    }

    /**
     * Sends a show_dialog event with the calling screen and SignUp mode; trackShowSignInDialog is
     * identical except for SignIn mode.
     */
    fun trackShowSignUpDialog(fromScreen: Screen) {
        firebaseTracker.trackEvent(buildShowDialogEvent(fromScreen, AuthMode.SignUp))
    }

    fun trackShowSignInDialog(fromScreen: Screen) {
        firebaseTracker.trackEvent(buildShowDialogEvent(fromScreen, AuthMode.SignIn))
    }

    /**
     * interimReason throws IllegalArgumentException unless toPerformScreen is one of the four
     * AuthInterim screens. The event itself is tagged with fromScreen, not toPerformScreen.
     */
    fun trackInterimAuthClose(
        toPerformScreen: Screen,
        displayMode: AuthInterimConfig.DisplayMode,
        fromScreen: Screen,
    ) {
        firebaseTracker.trackEvent(
            eventBuilder.build(
                feature = "interim_auth",
                action = "close",
                screen = fromScreen,
            )
                .put("reason" to interimReason(toPerformScreen))
                .put("screen_coverage" to screenCoverageValue(displayMode))
        )
    }

    /**
     * Mirrors trackInterimAuthClose with action show. For example, AuthInterimSaveJob shown as a
     * Dialog gives reason save_job and screen_coverage partial.
     */
    fun trackInterimAuthShow(
        toPerformScreen: Screen,
        displayMode: AuthInterimConfig.DisplayMode,
        fromScreen: Screen,
    ) {
        firebaseTracker.trackEvent(
            eventBuilder.build(
                feature = "interim_auth",
                action = "show",
                screen = fromScreen,
            )
                .put("reason" to interimReason(toPerformScreen))
                .put("screen_coverage" to screenCoverageValue(displayMode))
        )
    }

    /**
     * When sourceJora is true the category is social_auth, otherwise authentication. The action is
     * the Google account type value followed by _init_sign_in, always with SignIn mode.
     */
    fun trackGoogleSignInInit(sourceJora: Boolean, toPerformScreen: Screen) {
        firebaseTracker.trackEvent(
            buildInitSignInEvent(
                category = if (sourceJora) "social_auth" else "authentication",
                screen = toPerformScreen,
                accountType = AccountType.Google,
                mode = AuthMode.SignIn,
            )
        )
    }

    fun trackFacebookSignInInit(sourceJora: Boolean, toPerformScreen: Screen) {
        firebaseTracker.trackEvent(
            buildInitSignInEvent(
                category = if (sourceJora) "social_auth" else "authentication",
                screen = toPerformScreen,
                accountType = AccountType.Facebook,
                mode = AuthMode.SignIn,
            )
        )
    }

    /**
     * Unlike the Google and Facebook variants, the category is always social_auth.
     */
    fun trackJoraSignInInit(toPerformScreen: Screen) {
        firebaseTracker.trackEvent(
            buildInitSignInEvent(
                category = "social_auth",
                screen = toPerformScreen,
                accountType = AccountType.Jora,
                mode = AuthMode.SignIn,
            )
        )
    }

    /**
     * Builds the action inline instead of through buildInitSignInEvent, so this event carries no
     * mode parameter.
     */
    fun trackJoraSignUpInit(toPerformScreen: Screen) {
        firebaseTracker.trackEvent(
            eventBuilder.build(
                feature = "social_auth",
                action = "${AccountType.Jora.value}_init_sign_up",
                screen = toPerformScreen,
            )
        )
    }

    /**
     * Always tagged with Screen.Login, whatever screen the request came from; putResult records
     * the success flag.
     */
    fun trackForgotPasswordResult(success: Boolean) {
        firebaseTracker.trackEvent(
            eventBuilder.build(
                feature = "authentication",
                action = "forgot_password",
                screen = Screen.Login,
            )
                .putResult(success)
        )
    }

    fun trackResendConfirmationResult(success: Boolean) {
        firebaseTracker.trackEvent(
            eventBuilder.build(
                feature = "authentication",
                action = "resend_confirmation",
                screen = Screen.Login,
            )
                .putResult(success)
        )
    }

    /**
     * Success events come from UserEventBuilder rather than the feature/action builder. The same
     * event instance goes to Firebase first, then to Branch.
     */
    fun trackEmailSignUpSuccess() {
        val event = userEventBuilder.signUpSuccessful(null, AccountType.Email)
        firebaseTracker.trackEvent(event)
        branchTracker.trackEvent(event)
    }

    fun trackEmailSignInSuccess() {
        val event = userEventBuilder.signInSuccessful(null, AccountType.Email)
        firebaseTracker.trackEvent(event)
        branchTracker.trackEvent(event)
    }

    /**
     * signUp chooses between the sign-up and sign-in success events for Google;
     * trackFacebookSuccess follows the same pattern for Facebook.
     */
    fun trackGoogleSuccess(signUp: Boolean) {
        val event = if (signUp) {
            userEventBuilder.signUpSuccessful(null, AccountType.Google)
        } else {
            userEventBuilder.signInSuccessful(null, AccountType.Google)
        }
        firebaseTracker.trackEvent(event)
        branchTracker.trackEvent(event)
    }

    fun trackFacebookSuccess(signUp: Boolean) {
        val event = if (signUp) {
            userEventBuilder.signUpSuccessful(null, AccountType.Facebook)
        } else {
            userEventBuilder.signInSuccessful(null, AccountType.Facebook)
        }
        firebaseTracker.trackEvent(event)
        branchTracker.trackEvent(event)
    }

    /**
     * Maps the interim screen the user was about to reach to a reason string. Any other screen
     * throws, and the exception escapes the public interim methods uncaught.
     */
    private fun interimReason(screen: Screen): String {
        return when (screen) {
            Screen.AuthInterimApplyForJob -> "apply"
            Screen.AuthInterimSaveAlert -> "save_search"
            Screen.AuthInterimSaveJob -> "save_job"
            Screen.AuthInterimProfile -> "profile"
            else -> throw IllegalArgumentException("Unsupported interim screen")
        }
    }

    /**
     * This when expression has no else, so a new DisplayMode subtype must get its own mapping here
     * before the code compiles.
     */
    private fun screenCoverageValue(displayMode: AuthInterimConfig.DisplayMode): String {
        return when (displayMode) {
            is AuthInterimConfig.DisplayMode.Dialog -> "partial"
            is AuthInterimConfig.DisplayMode.Fullscreen -> "full"
        }
    }

    /**
     * Shared by the Google, Facebook and Jora sign-in init methods. The action is
     * accountType.value plus _init_sign_in, and mode is attached through putMode.
     */
    private fun buildInitSignInEvent(
        category: String,
        screen: Screen,
        accountType: AccountType,
        mode: AuthMode,
    ): Event {
        return eventBuilder.build(
            feature = category,
            action = "${accountType.value}_init_sign_in",
            screen = screen,
        )
            .putMode(mode)
    }

    private fun buildShowDialogEvent(screen: Screen, mode: AuthMode): Event {
        return eventBuilder.build(
            feature = "authentication",
            action = "show_dialog",
            screen = screen,
        )
            .putMode(mode)
    }

    /**
     * The screen is passed as null, so close events carry no screen, only the reason attached
     * through putReason.
     */
    private fun buildCloseDialogEvent(reason: AuthCloseReason): Event {
        return eventBuilder.build(
            feature = "authentication",
            action = "close_dialog",
            screen = null,
        )
            .putReason(reason)
    }

    /**
     * Authentication mode attached to tracked events.
     */
    enum class AuthMode : EnumNameToValue {
        SignUp, SignIn
    }

    /**
     * Reason the authentication dialog was closed.
     */
    enum class AuthCloseReason : EnumNameToValue {
        SwitchMode, Completed, Dismissed
    }
}
