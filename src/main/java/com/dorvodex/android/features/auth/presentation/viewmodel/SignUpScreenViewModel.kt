/*
 * Drives a sign-up form. Typed email and password are kept in a mutable LoginFormData, and each
 * input rebuilds the Compose-backed AuthViewState through AuthStateFactory. On submit, the form is
 * validated before the account-creation flow is collected. Results from that flow become one-off
 * AuthEvent values plus view-state updates. Taps on links and toggles go to the injected
 * AuthenticationViewModel2, whose events are merged into the events stream the UI collects.
 */
package com.dorvodex.android.features.auth.presentation.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.api.Result
import auth.analytics.AuthAnalyticsTracker
import com.dorvodex.android.features.auth.presentation.event.AuthEvent
import app.auth4.CreateAccountUseCase
import app.auth4.LoginFormData
import app.auth4.LoginFormValidator
import app.auth4.LoginValidationResult
import auth.form.AuthStateFactory
import app.auth3.AuthenticationViewModel2
import auth2.AuthViewState
import com.dorvodex.android.features.auth.presentation.AuthInterimConfig
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import app.search.domain.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SignUpScreenViewModel @Inject constructor(
    private val loginFormFieldValidator: LoginFormValidator,
    private val userRepository: UserRepository,
    private val authOptionsPanelCallbacksImpl: AuthenticationViewModel2,
    private val authViewStateMapper: AuthStateFactory,
    private val createAccountUseCase: CreateAccountUseCase,
    private val analytics: AuthAnalyticsTracker,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * The change handlers mutate this in place, and both the validator and the sign-up call read
     * it, so the latest typed values are what get submitted.
     */
    private var formState: LoginFormData = LoginFormData()

    private val uiState: MutableState<AuthViewState> = mutableStateOf(
        authViewStateMapper.createSignUpState(
            viewModel = this,
            loginFormData = formState,
        )
    )

    /**
     * A value must be stored in the saved state under "configKey" before this ViewModel is built;
     * if it is absent, construction fails with a NullPointerException.
     */
    private val config: AuthInterimConfig = savedStateHandle.get<AuthInterimConfig>("configKey")!!

    /**
     * With no replay and one extra buffer slot that drops the oldest, tryEmit never suspends or
     * fails. An event emitted while nobody collects is lost, and a slow collector sees only the
     * newest pending one.
     */
    private val mutableEvents = MutableSharedFlow<AuthEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    val viewState: AuthViewState get() = uiState.value
    val events: Flow<AuthEvent> = merge(mutableEvents, authOptionsPanelCallbacksImpl.events)

    private fun validateForm(): LoginValidationResult {
        return loginFormFieldValidator.validate(formState)
    }

    /**
     * The validation result is always applied to the state so field errors show. The block only
     * starts, in viewModelScope, when the form is valid, and is cancelled when the ViewModel is
     * cleared.
     */
    private fun validateFormAndExecute(block: suspend () -> Unit) {
        val res = validateForm()
        uiState.value = authViewStateMapper.applyValidation(uiState.value, res)
        if (res.isValid) {
            viewModelScope.launch { block() }
        }
    }

    init {
        // This runs after config is read, because property initializers above run first in
        // declaration order.
        authOptionsPanelCallbacksImpl.setScreen(config.fromScreen)
    }

    fun emitDismiss() {
        mutableEvents.tryEmit(AuthEvent.Dismiss)
    }

    fun clearErrors() {
        uiState.value = authViewStateMapper.clearLoginError(uiState.value)
    }

    fun onCreateAccount() {
        // Each Result the use case emits is handled by AuthResultCollector. An invalid form never
        // reaches this call.
        validateFormAndExecute {
            createAccountUseCase.createAccount(
                email = formState.email,
                password = formState.password
            ).collect(
                collector = AuthResultCollector(this)
            )
        }
    }

    fun onEmailChanged(newValue: String) {
        val wasAutofilled = formState.email != newValue
        formState.email = newValue
        uiState.value = authViewStateMapper
            .updateEmail(uiState.value, formState.email, wasAutofilled)
    }

    fun onLoginClicked() {
        authOptionsPanelCallbacksImpl.onSkip()
    }

    fun onNewsletterToggled(enabled: Boolean) {
        authOptionsPanelCallbacksImpl.setNotificationsEnabled(enabled)
    }

    fun onTermsToggled(enabled: Boolean) {
        authOptionsPanelCallbacksImpl.setEmailEnabled(enabled)
    }

    fun onPasswordChanged(newValue: String) {
        val wasAutofilled = formState.password != newValue
        formState.password = newValue
        uiState.value = authViewStateMapper
            .updatePassword(uiState.value, formState.password, wasAutofilled)
    }

    fun onPrivacyPolicyClicked() {
        authOptionsPanelCallbacksImpl.openPrivacyPolicy()
    }

    fun onScreenClosed() {
        // The close reason depends only on whether a user is logged in at the moment the screen
        // closes.
        if (userRepository.isLoggedIn()) {
            analytics.trackDialogDismiss(AuthAnalyticsTracker.AuthCloseReason.Completed)
        } else {
            analytics.trackDialogDismiss(AuthAnalyticsTracker.AuthCloseReason.Dismissed)
        }
    }

    fun trackSignUpStarted() {
        analytics.trackShowSignUpDialog(fromScreen = config.fromScreen)
    }

    fun onTermsOfServiceClicked() {
        authOptionsPanelCallbacksImpl.openTermsOfService()
    }

    fun onToggleRevealPassword() {
        uiState.value = authViewStateMapper.toggleRevealPassword(uiState.value)
    }

    /**
     * As an inner class it reads the enclosing uiState and mutableEvents directly; the model
     * passed in is the same ViewModel instance.
     */
    private inner class AuthResultCollector(
        private val model: SignUpScreenViewModel
    ) : FlowCollector<Result<Unit>> {
        override suspend fun emit(value: Result<Unit>) {
            if (value is Result.Success) {
                mutableEvents.tryEmit(AuthEvent.Loading(isLoading = true))
                uiState.value = authViewStateMapper.showLoading(uiState.value)
            } else if (value is Result.Loaded) {
                mutableEvents.tryEmit(AuthEvent.Loading(isLoading = false))
                analytics.trackEmailSignUpSuccess()
                // Hands the submitted email and password to event collectors, read from formState
                // at this moment.
                mutableEvents.tryEmit(
                    AuthEvent.SmartLockSave(
                        email = model.formState.email,
                        password = model.formState.password,
                    )
                )
            } else if (value is Result.Error) {
                // An error ends loading and puts value.cause into the view state.
                mutableEvents.tryEmit(AuthEvent.Loading(isLoading = false))
                uiState.value = authViewStateMapper.withError(uiState.value, value.cause)
            }
        }

    }
}
