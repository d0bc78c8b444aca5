/*
 * Runs a sign-in screen: it keeps the email and password the user typed, turns each user action
 * into a new AuthViewState through the state factory, and reports one-off outcomes (loading,
 * dismiss, saving credentials) as AuthEvents. Login, forgot-password and resend-confirmation all
 * go through validateFormAndExecute, which shows the validation result first and launches the use
 * case only when the form is valid. In every use case flow, Success maps to a loading state,
 * Loaded to the finished state and Error to an error state. The single formState object is shared
 * by all handlers and read by the use cases when they run. The screen observes one event stream
 * that merges the local channel with the options-panel helper's events.
 */
package com.dorvodex.android.features.auth.presentation.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.analytics.AuthAnalyticsTracker
import auth.analytics.AuthAnalyticsTracker.AuthCloseReason
import com.dorvodex.android.features.auth.presentation.event.AuthEvent
import auth.form.AuthStateFactory
import app.auth3.AuthenticationViewModel2
import auth2.AuthViewState
import com.dorvodex.android.features.auth.presentation.AuthInterimConfig
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import app.auth4.ForgotPasswordUseCase
import app.auth4.LoginFormData
import app.auth4.LoginFormValidator
import app.auth4.LoginUserUseCase
import app.auth4.ResendEmailConfirmationUseCase
import app.network.api.Result
import app.search.domain.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SignInScreenViewModel @Inject constructor(
    private val loginFormFieldValidator: LoginFormValidator,
    private val authViewStateMapper: AuthStateFactory,
    private val authOptionsPanelCallbacksImpl: AuthenticationViewModel2,
    private val userRepository: UserRepository,
    private val savedStateHandle: SavedStateHandle,
    private val loginUserUseCase: LoginUserUseCase,
    private val forgotPasswordUseCase: ForgotPasswordUseCase,
    private val resendEmailConfirmationUseCase: ResendEmailConfirmationUseCase,
    private val analytics: AuthAnalyticsTracker,
) : ViewModel() {
    /**
     * The change and submit handlers update this in place, and the use cases read its fields when
     * their coroutine starts, so edits made before then are what gets sent.
     */
    private var formState = LoginFormData()

    /**
     * Compose state, so the screen redraws after each setViewState; the first state is built from
     * a default form, and the factory receives this view model itself.
     */
    private val viewState =
        mutableStateOf(authViewStateMapper.createSignInState(this, formState))

    val state: AuthViewState
        get() = viewState.value

    /**
     * The `!!` throws during construction if "configKey" is absent, so the screen must always be
     * opened with this argument.
     */
    private val arguments: AuthInterimConfig = savedStateHandle["configKey"]!!

    /**
     * With no replay, an event sent while nothing is collecting is lost. With one buffer slot and
     * DROP_OLDEST, tryEmit never fails. A slow collector can miss events: after Loading(false) and
     * then Dismiss in the Loaded branch, it may receive only Dismiss.
     */
    private val eventChannel = MutableSharedFlow<AuthEvent>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Events from the two sources reach the collector in no fixed order relative to each other.
     */
    val eventFlow = merge(eventChannel, authOptionsPanelCallbacksImpl.events)

    init {
        // Runs once per view model, before any handler, so the panel helper knows which screen
        // opened sign-in.
        authOptionsPanelCallbacksImpl.setScreen(arguments.fromScreen)
    }

    fun onEmailChanged(newValue: String) {
        // clearError is true only when the text actually changed, so setting the same value again
        // leaves a shown error in place.
        val notifyChange = formState.email != newValue
        formState.email = newValue
        setViewState(
            authViewStateMapper.updateEmail(
                state = viewState.value,
                email = formState.email,
                clearError = notifyChange,
            )
        )
    }

    fun onPasswordChanged(newValue: String) {
        val notifyChange = formState.password != newValue
        formState.password = newValue
        setViewState(
            authViewStateMapper.updatePassword(
                state = viewState.value,
                password = formState.password,
                clearError = notifyChange,
            )
        )
    }

    /**
     * Passes the flag on to the panel helper's notifications setting.
     */
    fun onSocialPanelExpanded(enabled: Boolean) {
        authOptionsPanelCallbacksImpl.setNotificationsEnabled(enabled)
    }

    /**
     * Passes the flag on to the panel helper's email setting.
     */
    fun onSocialPanelCollapsed(enabled: Boolean) {
        authOptionsPanelCallbacksImpl.setEmailEnabled(enabled)
    }

    fun onCreateAccountClicked() {
        authOptionsPanelCallbacksImpl.onContinue()
    }

    fun onClearLoginErrorClicked() {
        setViewState(
            authViewStateMapper.clearLoginError(
                state = viewState.value
            )
        )
    }

    fun onToggleRevealPassword() {
        setViewState(authViewStateMapper.toggleRevealPassword(state = viewState.value))
    }

    fun onCredentialsSubmitted(email: String, password: String) {
        // The form and view state are rebuilt from the submitted values even if a field is empty;
        // login only starts when both fields are non-empty, and it closes the screen on success.
        val hasCredentials = email.isNotEmpty() && password.isNotEmpty()
        formState.email = email
        formState.password = password
        setViewState(authViewStateMapper.createSignInState(this, formState))
        if (hasCredentials) {
            performLogin(dismissOnCompletion = true)
        }
    }

    /**
     * The action is launched by validateFormAndExecute and launches a second coroutine of its own,
     * so the outer one ends right away while login results arrive in the inner one.
     */
    fun performLogin(dismissOnCompletion: Boolean) {
        validateFormAndExecute {
            viewModelScope.launch {
                loginUserUseCase.loginUser(
                    email = formState.email,
                    password = formState.password
                ).collect {
                    // In this flow Success means "in progress" and is shown as loading; Loaded is
                    // the completed login.
                    when (it) {
                        is Result.Success -> {
                            setViewState(authViewStateMapper.showLoading(state = viewState.value))
                            eventChannel.tryEmit(AuthEvent.Loading(true))
                        }

                        is Result.Error -> {
                            eventChannel.tryEmit(AuthEvent.Loading(false))
                            setViewState(
                                authViewStateMapper.withError(
                                    state = viewState.value,
                                    error = it.cause
                                )
                            )
                        }

                        is Result.Loaded -> {
                            setViewState(authViewStateMapper.hideLoading(state = viewState.value))
                            analytics.trackEmailSignInSuccess()
                            eventChannel.tryEmit(AuthEvent.Loading(false))
                            // A dismissing login closes the screen. Otherwise the caller gets the
                            // email and password with SmartLockSave.
                            if (dismissOnCompletion) {
                                eventChannel.tryEmit(AuthEvent.Dismiss)
                            } else {
                                eventChannel.tryEmit(
                                    AuthEvent.SmartLockSave(
                                        formState.email,
                                        formState.password
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The close reason depends on the login state at the moment of the call, so calling it before
     * the login finishes records Dismissed.
     */
    fun trackSignInOutcome() {
        if (userRepository.isLoggedIn()) {
            analytics.trackDialogClose(AuthCloseReason.Completed)
        } else {
            analytics.trackDialogClose(AuthCloseReason.Dismissed)
        }
    }

    fun trackScreenView() {
        analytics.trackShowSignInDialog(arguments.fromScreen)
    }

    fun onForgotPasswordClicked() {
        // When clearErrors is true, the password error is removed from the validation result, and
        // that cleaned result is what is shown and what decides whether the request runs.
        validateFormAndExecute(clearErrors = true) {
            // Unlike login, the flow is collected directly in the coroutine that
            // validateFormAndExecute launched.
            forgotPasswordUseCase.forgotPassword(formState.email).collect { result ->
                val next = when (result) {
                    is Result.Success -> authViewStateMapper.showLoading(state = viewState.value)

                    is Result.Loaded -> {
                        analytics.trackForgotPasswordResult(success = true)
                        authViewStateMapper.withResetEmailSent(state = viewState.value)
                    }

                    is Result.Error -> {
                        analytics.trackForgotPasswordResult(success = false)
                        authViewStateMapper.withError(
                            state = viewState.value,
                            error = result.cause
                        )
                    }
                }
                // Each emission replaces the view state once, so Success and then Loaded show
                // loading and then the sent state.
                setViewState(next)
            }
        }
    }

    fun onResendConfirmationEmailClicked() {
        validateFormAndExecute(clearErrors = true) {
            // Follows the same validation, state mapping and analytics pattern as forgot password,
            // using the confirmation-sent state.
            resendEmailConfirmationUseCase.resendEmailConfirmation(formState.email).collect { result ->
                val next = when (result) {
                    is Result.Success -> authViewStateMapper.showLoading(state = viewState.value)

                    is Result.Loaded -> {
                        analytics.trackResendConfirmationResult(success = true)
                        authViewStateMapper.withConfirmationEmailSent(state = viewState.value)
                    }

                    is Result.Error -> {
                        analytics.trackResendConfirmationResult(success = false)
                        authViewStateMapper.withError(
                            state = viewState.value,
                            error = result.cause
                        )
                    }
                }
                setViewState(next)
            }
        }
    }

    fun onPrivacyPolicyClicked() = authOptionsPanelCallbacksImpl.openPrivacyPolicy()

    fun onTermsOfServiceClicked() = authOptionsPanelCallbacksImpl.openTermsOfService()

    private fun setViewState(value: AuthViewState) {
        viewState.value = value
    }

    fun onBackPressed() {
        // Only emits Dismiss; any close analytics are left to trackSignInOutcome.
        eventChannel.tryEmit(AuthEvent.Dismiss)
    }

    // Shows the validation result and runs the action only when the form is valid.
    private fun validateFormAndExecute(
        clearErrors: Boolean = false,
        action: suspend () -> Unit,
    ) {
        // The validation result is written into the view state even when it fails, so field errors
        // appear. The action then runs in viewModelScope, which cancels it when the view model is
        // cleared.
        val result = validateLoginForm().let { if (clearErrors) it.clearPasswordError() else it }
        setViewState(authViewStateMapper.applyValidation(viewState.value, result))
        if (result.isValid) {
            viewModelScope.launch { action() }
        }
    }

    /**
     * Checks the current formState, which onCredentialsSubmitted may have just overwritten.
     */
    private fun validateLoginForm() = loginFormFieldValidator.validate(formState)
}
