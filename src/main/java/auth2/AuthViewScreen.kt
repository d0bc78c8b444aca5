/*
 * Renders a Compose authentication screen that switches between sign-in and sign-up wording and
 * controls based on the single isSignIn flag of an AuthViewState. AuthViewScreenWithTracking is
 * the public entry: it first hooks lifecycle callbacks through trackScreenViewEvent, which reports
 * a Login or SignUp screen view on each start, and then draws AuthViewScreen. AuthViewScreen lays
 * out the title, the SignInEmailAndPassword form, the recovery rows shown only in sign-in mode and
 * the social options. It also turns the form's single submit callback into either a login or an
 * account-creation call. Field values, errors, progress and handlers all come from the state
 * object; the composables keep only the autofill flag and the focus and keyboard handles.
 */
package auth2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.dorvodex.android.analytics.behaviour.trackScreenView
import com.dorvodex.android.features.auth.presentation.AuthenticationActivityCompose
import com.dorvodex.android.ng.domain.Screen
import com.dorvodex.android.sgjobsdb.R
import app.auth.view.AuthNotificationView
import app.auth.view.LoginFormFieldView
import app.auth.view.SignInOptionsView
import app.snackbar.TextField
import app.snackbar.TextWithHyperlinks
import ui.component.PrimaryButton
import composables.showAppBar

@Composable
private fun AuthViewScreen(state: AuthViewState) {
    showAppBar(state.goBack) {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colors.background
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp)
            ) {
                Text(
                    text = stringResource(
                        if (state.isSignIn) R.string.auth_form_sign_in_title else R.string.auth_form_sign_up_title
                    ),
                    modifier = Modifier.testTag("authScreenTitle"),
                    style = MaterialTheme.typography.h4
                )

                Spacer(modifier = Modifier.height(16.dp))

                // A message with empty text is passed on as null, which keeps the notification out
                // of the layout entirely. Routing submit here means the form never needs to know
                // which mode's handler to call.
                SignInEmailAndPassword(
                    buttonText = if (state.isSignIn) R.string.auth_form_sign_in_button else R.string.auth_form_sign_up_button,
                    emailState = state.email,
                    passwordState = state.password,
                    showPassword = state.showPassword,
                    loginInProgress = state.loginInProgress,
                    authMessage = state.authMessage.takeIf { it.message.isNotEmpty() },
                    isSignIn = state.isSignIn,
                    onToggleShowPassword = state.onToggleShowPassword,
                    onSubmit = { autofilled ->
                        if (state.isSignIn) {
                            // Only the login path receives whether the fields were autofilled; in
                            // sign-up mode the flag is dropped, because onCreateAccount takes no
                            // arguments.
                            state.onLogin(autofilled)
                        } else {
                            state.onCreateAccount()
                        }
                    },
                    onTermsClicked = state.onTermsClicked,
                    onPrivacyClicked = state.onPrivacyClicked
                )

                // In sign-up mode this whole block is skipped, including its 16.dp spacer, so the
                // social options follow the form after the 32.dp spacer alone.
                if (state.isSignIn) {
                    Spacer(modifier = Modifier.height(16.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        TextButton(onClick = state.onResetPasswordClicked) {
                            Text(text = stringResource(R.string.forgot_password))
                        }
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(id = R.string.auth_extra_send_confirmation_email_label),
                            style = MaterialTheme.typography.caption
                        )
                        TextButton(onClick = state.onResendEmailClicked) {
                            Text(text = stringResource(R.string.auth_extra_send_confirmation_email_action))
                        }
                    }
                }

                Spacer(modifier = Modifier.height(32.dp))

                // The label for the third option is sign-up on the sign-in screen and login on the
                // sign-up screen, so it always names the opposite of the screen's own action while
                // using the same onJoraClicked handler.
                SignInOptionsView(
                    headerTextRes = if (state.isSignIn) R.string.auth_sign_in_social_button_group_text else R.string.auth_sign_up_social_button_group_text,
                    joraLabelRes = if (state.isSignIn) R.string.sign_up else R.string.action_login,
                    onGoogleSignInClicked = state.onGoogleSignInClicked,
                    onFacebookSignInClicked = state.onFacebookSignInClicked,
                    onJoraClicked = state.onJoraClicked
                )
            }
        }
    }
}

/**
 * The screen kind is read from state when ON_START arrives, because trackScreenViewEvent keeps the
 * newest onStart lambda, which captures the newest state. For example, a screen first composed in
 * sign-in mode and switched to sign-up before its next start reports Screen.SignUp on that start.
 */
@Composable
fun AuthViewScreenWithTracking(onCreate: () -> Unit, onDestroy: () -> Unit, state: AuthViewState) {
    trackScreenViewEvent(
        onCreate = onCreate,
        onStart = {
            val screen = if (state.isSignIn) Screen.Login else Screen.SignUp
            trackScreenView(AuthenticationActivityCompose::class.java, screen, true)
        },
        onDestroy = onDestroy
    )
    AuthViewScreen(state)
}

/**
 * Lays out a vertical chain in a ConstraintLayout: email, password, service statement, submit
 * button and an optional notification below the button. The progress spinner overlays the button
 * rather than taking space of its own. Both the keyboard Done action and the button click end in
 * onSubmit with the current autofill flag. buttonText is a string resource id.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SignInEmailAndPassword(
    modifier: Modifier = Modifier,
    buttonText: Int,
    emailState: TextField,
    passwordState: TextField,
    showPassword: Boolean,
    loginInProgress: Boolean,
    authMessage: AuthViewState.AuthNotificationMessage?,
    isSignIn: Boolean,
    onToggleShowPassword: () -> Unit,
    onSubmit: (Boolean) -> Unit,
    onTermsClicked: () -> Unit,
    onPrivacyClicked: () -> Unit
) {
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val moveFocusDown: () -> Unit = { focusManager.moveFocus(FocusDirection.Down) }
    // The lambda is remembered per keyboard controller, so it is rebuilt only when the controller
    // changes. The controller can be null, and in that case hiding does nothing.
    val hideKeyboard = remember<() -> Unit>(keyboardController) { { keyboardController?.hide() } }

    ConstraintLayout(modifier = modifier.fillMaxWidth()) {
        val (header, emailField, passwordField, serviceStatement, progress, signInButton) = createRefs()
        // Shared by both fields and handed to onSubmit
        val isAutofilled = remember { mutableStateOf(false) }

        // Autofill types are supplied only when signing in, where the email field advertises both
        // email address and username; sign-up passes null. The Next action moves focus down, onto
        // the password field placed directly below.
        LoginFormFieldView(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(emailField) {
                    top.linkTo(header.bottom, 8.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            stringResId = R.string.enter_your_email,
            fieldState = emailState,
            autofillTypes = if (isSignIn) listOf(
                AutofillType.EmailAddress,
                AutofillType.Username
            ) else null,
            keyboardActions = KeyboardActions(onNext = { moveFocusDown() }),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
            trailingIcon = {
                if (emailState.state.errorMessageResId != null) {
                    // An error on the field takes precedence, so the error icon replaces the clear
                    // button. The clear button appears only for non-blank text, and it empties the
                    // field through the field's own onValueChanged callback.
                    Icon(
                        painter = painterResource(R.drawable.ic_error),
                        contentDescription = null,
                        tint = MaterialTheme.colors.error
                    )
                } else if (emailState.state.value.isNotBlank()) {
                    IconButton(onClick = { emailState.callbacks.onValueChanged("") }) {
                        Icon(imageVector = Icons.Filled.Clear, contentDescription = null)
                    }
                }
            },
            isAutofill = isAutofilled,
            testTag = "authScreenEmailAddress"
        )

        // Done hides the keyboard before submitting. It reads isAutofilled.value at the moment of
        // the action, so an autofill reported by either field after composition is still picked
        // up.
        LoginFormFieldView(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(passwordField) {
                    top.linkTo(emailField.bottom, 8.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            stringResId = R.string.enter_your_password,
            fieldState = passwordState,
            autofillTypes = if (isSignIn) listOf(AutofillType.Password) else null,
            keyboardActions = KeyboardActions(onDone = {
                hideKeyboard()
                onSubmit(isAutofilled.value)
            }),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
            visualTransformation = if (showPassword) VisualTransformation.None else PasswordVisualTransformation(),
            trailingIcon = {
                if (passwordState.state.errorMessageResId != null) {
                    // As with the email field, an error icon takes the place of the control. Here
                    // the control is the show/hide toggle, so it is unavailable while the field
                    // reports an error. The ic_hide image is shown while the password is visible.
                    Icon(
                        painter = painterResource(R.drawable.ic_error),
                        contentDescription = null,
                        tint = MaterialTheme.colors.error
                    )
                } else {
                    IconButton(onClick = onToggleShowPassword) {
                        Image(
                            painter = painterResource(if (showPassword) R.drawable.ic_hide else R.drawable.ic_show),
                            contentDescription = null
                        )
                    }
                }
            },
            isAutofill = isAutofilled,
            testTag = "authScreenPassword"
        )

        // The three strings are resolved once so that the same values fill the statement's
        // placeholders and are paired with the click handlers. Terms and privacy become links; the
        // confirm-action text is only inserted into the sentence.
        val confirmSignUpText = stringResource(R.string.auth_form_sign_in_action)
        val termsOfServiceText = stringResource(R.string.terms_of_service)
        val privacyPolicyText = stringResource(R.string.privacy_policy)

        TextWithHyperlinks(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(serviceStatement) {
                    top.linkTo(passwordField.bottom, 8.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            text = stringResource(
                R.string.auth_form_service_statement,
                termsOfServiceText,
                privacyPolicyText,
                confirmSignUpText
            ),
            links = arrayOf(
                termsOfServiceText to onTermsClicked,
                privacyPolicyText to onPrivacyClicked
            ),
            textAlign = TextAlign.Start
        )

        // The button is disabled for as long as loginInProgress is true, which blocks repeated
        // clicks while a request is running.
        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("authScreenSignIn")
                .constrainAs(signInButton) {
                    top.linkTo(serviceStatement.bottom, 16.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            onClick = { onSubmit(isAutofilled.value) },
            enabled = !loginInProgress
        ) {
            Text(text = stringResource(buttonText))
        }

        // Linking all four sides to the button centres the spinner on top of it, so showing it
        // does not shift anything else in the layout.
        if (loginInProgress) {
            CircularProgressIndicator(
                modifier = Modifier.constrainAs(progress) {
                    top.linkTo(signInButton.top)
                    bottom.linkTo(signInButton.bottom)
                    start.linkTo(signInButton.start)
                    end.linkTo(signInButton.end)
                }
            )
        }

        val notification = createRef()
        // When a message is present, the view sits directly below the button with no margin, and
        // dismissing it calls the message's own onDismiss.
        if (authMessage != null) {
            AuthNotificationView(
                modifier = Modifier.constrainAs(notification) {
                    top.linkTo(signInButton.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                message = authMessage.message,
                isError = authMessage.isError,
                onClearLoginErrorClicked = authMessage.onDismiss
            )
        }
    }
}

/**
 * Calls onCreate, onStart and onDestroy on the matching lifecycle events of the current lifecycle
 * owner; the latest callbacks are always used.
 */
@Composable
private fun trackScreenViewEvent(onCreate: () -> Unit, onStart: () -> Unit, onDestroy: () -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // rememberUpdatedState lets the long-lived observer call the newest callbacks without
    // restarting the effect, which is keyed only on the lifecycle owner.
    val currentOnCreate by rememberUpdatedState(onCreate)
    val currentOnStart by rememberUpdatedState(onStart)
    val currentOnDestroy by rememberUpdatedState(onDestroy)
    // If the owner changes, onDispose removes the old observer before a new one is added to the
    // new owner. Lifecycle's addObserver replays the events the owner has already passed, so a
    // screen composed after its owner has started still receives ON_CREATE and ON_START right
    // away.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_CREATE -> currentOnCreate()
                Lifecycle.Event.ON_START -> currentOnStart()
                // ON_DESTROY reaches onDestroy only while the observer is still attached. If the
                // composable leaves composition first, onDispose has already removed the observer
                // and onDestroy is never called. Other events, such as ON_RESUME and ON_STOP, are
                // ignored.
                Lifecycle.Event.ON_DESTROY -> currentOnDestroy()
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}
