/*
 * Holds fixed composable lambdas in one object: two button-label lambdas and a clear-text icon
 * lambda that only render resources, plus two lambdas that each build a full AuthViewState and
 * pass it to AuthViewScreen inside a Column. Every callback in those states is a private object
 * whose invoke body is empty, so nothing in this object reacts to clicks, typing or dismissal. The
 * two form lambdas differ only in shouldShowSignInLink and in wiring their own separate sets of
 * handler objects.
 */
package auth2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.snackbar.TextField
import com.dorvodex.android.sgjobsdb.R

/**
 * As an object, its vals are initialised once on first access and then hand back the same lambda
 * instances, so callers get stable references across recompositions.
 */
object AuthViewSingletons {
    /**
     * The RowScope receiver lets this be passed where row-scoped content is expected; it only
     * shows the localized reset-password label.
     */
    val resetPasswordButtonLambda: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.auth_extra_reset_password_button))
    }

    /**
     * Same shape as resetPasswordButtonLambda, differing only in which string resource is shown.
     */
    val sendConfirmationButtonLambda: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.auth_extra_send_confirmation_email_button))
    }

    /**
     * contentDescription is null, so this icon gives accessibility services no label from here.
     */
    val clearTextIconLambda: @Composable () -> Unit = {
        Icon(painterResource(id = R.drawable.ic_clear_text), contentDescription = null)
    }

    /**
     * Renders the form with the sign-in link shown, since shouldShowSignInLink is true here and
     * false in authFormErrorLambda.
     */
    val authFormLambda: @Composable () -> Unit = {
        Column {
            // Both text fields start with empty text and a null second State argument, and
            // isFormEnabled is false, so the screen is built with blank inputs and the form
            // disabled; a message titled "Error" is always attached.
            AuthViewScreen(
                state = AuthViewState(
                    onEmailLinkButtonClicked = FormNoOpActionSeven,
                    onSignInLinkButtonClicked = FormToggleHandler,
                    onResetPasswordLinkButtonClicked = FormNoOpActionEight,
                    onCreateAccountButtonClicked = FormNoOpActionNine,
                    onHomeButtonClicked = FormNoOpActionTen,
                    onBackToSignInButtonClicked = FormNoOpActionEleven,
                    onSignInButtonClicked = FormNoOpActionOne,
                    onChangeServerButtonClicked = FormNoOpActionTwo,
                    onResetPasswordButtonClicked = FormNoOpActionThree,
                    onSendConfirmationEmailButtonClicked = FormNoOpActionFour,
                    onGuestAccessButtonClicked = FormNoOpActionFive,
                    email = TextField(
                        state = TextField.State("", null),
                        callbacks = TextField.Callbacks(onValueChanged = FormTextChangeHandlerOne),
                    ),
                    password = TextField(
                        state = TextField.State("", null),
                        callbacks = TextField.Callbacks(onValueChanged = FormTextChangeHandlerTwo),
                    ),
                    isFormEnabled = false,
                    shouldShowCreateAccountLink = true,
                    shouldShowSignInLink = true,
                    message = AuthViewState.AuthNotificationMessage(
                        title = "Error",
                        message = true,
                        onMessageDismissed = FormNoOpActionSix,
                    ),
                ),
            )
        }
    }

    /**
     * Matches authFormLambda except that shouldShowSignInLink is false and its own handler objects
     * are wired in; the two states share nothing, so a change meant for both must be made in each.
     */
    val authFormErrorLambda: @Composable () -> Unit = {
        Column {
            // Arguments are passed by name, so their order here need not follow AuthViewState's
            // parameter order; only the names bind the values.
            AuthViewScreen(
                state = AuthViewState(
                    onEmailLinkButtonClicked = AuthFormErrorNoOpActionSeven,
                    onSignInLinkButtonClicked = AuthFormErrorToggleHandler,
                    onResetPasswordLinkButtonClicked = AuthFormErrorNoOpActionEight,
                    onCreateAccountButtonClicked = AuthFormErrorNoOpActionNine,
                    onHomeButtonClicked = AuthFormErrorNoOpActionTen,
                    onBackToSignInButtonClicked = AuthFormErrorNoOpActionEleven,
                    onSignInButtonClicked = AuthFormErrorNoOpActionOne,
                    onChangeServerButtonClicked = AuthFormErrorNoOpActionTwo,
                    onResetPasswordButtonClicked = AuthFormErrorNoOpActionThree,
                    onSendConfirmationEmailButtonClicked = AuthFormErrorNoOpActionFour,
                    onGuestAccessButtonClicked = AuthFormErrorNoOpActionFive,
                    email = TextField(
                        state = TextField.State("", null),
                        callbacks = TextField.Callbacks(onValueChanged = AuthFormErrorTextChangeHandlerOne),
                    ),
                    password = TextField(
                        state = TextField.State("", null),
                        callbacks = TextField.Callbacks(onValueChanged = AuthFormErrorTextChangeHandlerTwo),
                    ),
                    isFormEnabled = false,
                    shouldShowCreateAccountLink = true,
                    shouldShowSignInLink = false,
                    message = AuthViewState.AuthNotificationMessage(
                        title = "Error",
                        message = true,
                        onMessageDismissed = AuthFormErrorNoOpActionSix,
                    ),
                ),
            )
        }
    }

    // ── Outer AuthViewScreen callbacks (onEmailLinkButtonClicked - onBackToSignInButtonClicked) ──
    private object FormNoOpActionSeven : () -> Unit { override fun invoke() {} }
    /**
     * Takes a Boolean because onSignInLinkButtonClicked is typed (Boolean) -> Unit, unlike the
     * other link callbacks, which take no argument; the value passed in is ignored.
     */
    private object FormToggleHandler : (Boolean) -> Unit { override fun invoke(p1: Boolean) {} }
    private object FormNoOpActionEight : () -> Unit { override fun invoke() {} }
    private object FormNoOpActionNine : () -> Unit { override fun invoke() {} }
    private object FormNoOpActionTen : () -> Unit { override fun invoke() {} }
    private object FormNoOpActionEleven : () -> Unit { override fun invoke() {} }

    // ── AuthForm callbacks (onSignInButtonClicked - onGuestAccessButtonClicked) ──
    private object FormNoOpActionOne : () -> Unit { override fun invoke() {} }
    /**
     * Each handler is its own object even though the bodies are all empty, so every AuthViewState
     * field receives a distinct instance.
     */
    private object FormNoOpActionTwo : () -> Unit { override fun invoke() {} }
    private object FormNoOpActionThree : () -> Unit { override fun invoke() {} }
    private object FormNoOpActionFour : () -> Unit { override fun invoke() {} }
    private object FormNoOpActionFive : () -> Unit { override fun invoke() {} }

    // ── TextField value changed (email, password) ──
    private object FormTextChangeHandlerOne : (String) -> Unit { override fun invoke(p1: String) {} }
    /**
     * Receives each new password value and ignores it; nothing in this object stores the typed
     * text.
     */
    private object FormTextChangeHandlerTwo : (String) -> Unit { override fun invoke(p1: String) {} }

    // ── onMessageDismissed ──
    private object FormNoOpActionSix : () -> Unit { override fun invoke() {} }

    // ── AuthFormError callbacks (onEmailLinkButtonClicked - onBackToSignInButtonClicked) ──
    private object AuthFormErrorNoOpActionSeven : () -> Unit { override fun invoke() {} }
    /**
     * Counterpart of FormToggleHandler for the error variant, receiving the Boolean and discarding
     * it.
     */
    private object AuthFormErrorToggleHandler : (Boolean) -> Unit { override fun invoke(p1: Boolean) {} }
    private object AuthFormErrorNoOpActionEight : () -> Unit { override fun invoke() {} }
    private object AuthFormErrorNoOpActionNine : () -> Unit { override fun invoke() {} }
    private object AuthFormErrorNoOpActionTen : () -> Unit { override fun invoke() {} }
    private object AuthFormErrorNoOpActionEleven : () -> Unit { override fun invoke() {} }

    // ── AuthFormError callbacks (onSignInButtonClicked - onGuestAccessButtonClicked) ──
    private object AuthFormErrorNoOpActionOne : () -> Unit { override fun invoke() {} }
    private object AuthFormErrorNoOpActionTwo : () -> Unit { override fun invoke() {} }
    private object AuthFormErrorNoOpActionThree : () -> Unit { override fun invoke() {} }
    private object AuthFormErrorNoOpActionFour : () -> Unit { override fun invoke() {} }
    private object AuthFormErrorNoOpActionFive : () -> Unit { override fun invoke() {} }

    // ── AuthFormError TextField value changed ──
    private object AuthFormErrorTextChangeHandlerOne : (String) -> Unit { override fun invoke(p1: String) {} }
    /**
     * Like FormTextChangeHandlerTwo, drops each new password value; nothing here stores the typed
     * text.
     */
    private object AuthFormErrorTextChangeHandlerTwo : (String) -> Unit { override fun invoke(p1: String) {} }

    // ── AuthFormError onMessageDismissed ──
    private object AuthFormErrorNoOpActionSix : () -> Unit { override fun invoke() {} }
}
