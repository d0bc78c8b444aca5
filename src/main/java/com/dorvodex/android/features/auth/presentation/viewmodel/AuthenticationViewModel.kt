/*
 * Drives the interim sign-in screen. It reads an AuthInterimConfig from saved state, builds the
 * view state once through AuthFormMapper, and exposes one event stream merging its own Dismiss
 * events with those of the AuthenticationViewModel2 panel handler. It dismisses when the
 * repository reports a user id, forwards panel clicks and toggles to that handler, and reports
 * analytics with the config's screens and display mode.
 */
package com.dorvodex.android.features.auth.presentation.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.analytics.AuthAnalyticsTracker
import com.dorvodex.android.features.auth.presentation.event.AuthEvent
import auth.form.AuthFormMapper
import app.auth3.AuthenticationViewModel2
import auth2.AuthInterimViewState
import com.dorvodex.android.features.auth.presentation.AuthInterimConfig
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import app.search.domain.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AuthenticationViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val authenticationAnalyticsHandler: AuthAnalyticsTracker,
    private val authOptionsPanelCallbacksImpl: AuthenticationViewModel2,
    mapper: AuthFormMapper,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Throws IllegalStateException if "configKey" is missing, so this screen must be opened with a
     * config argument.
     */
    val config: AuthInterimConfig = checkNotNull(savedStateHandle.get<AuthInterimConfig>("configKey"))

    /**
     * With replay 0, one extra slot and DROP_OLDEST, tryEmit never fails, but an event emitted
     * while nothing collects state is lost.
     */
    private val actions: MutableSharedFlow<AuthEvent> = MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    val state: Flow<AuthEvent> = merge(actions, authOptionsPanelCallbacksImpl.events)

    /**
     * Built once at construction: mapper.map(this) runs mid-construction, when only the properties
     * declared above it are initialized.
     */
    private val uiState = mutableStateOf(mapper.map(this))

    init {
        // distinctUntilChanged before filterNotNull makes each change to a non-null id dismiss
        // once: null then "42" dismisses, a repeated "42" does not, and an id already present when
        // collection starts dismisses at once.
        viewModelScope.launch {
            userRepository.observeUserId()
                .distinctUntilChanged()
                .filterNotNull()
                .collect(ScreenEventCollector())
        }
        authOptionsPanelCallbacksImpl.setScreen(config.fromScreen)
    }

    fun getUiState(): AuthInterimViewState = uiState.value

    fun dismiss() {
        actions.tryEmit(AuthEvent.Dismiss)
    }

    fun onPrimaryAction() {
        authenticationAnalyticsHandler.trackInterimAuthClose(
            toPerformScreen = config.screen,
            displayMode = config.displayMode,
            fromScreen = config.fromScreen,
        )
    }

    fun onSecondaryAction() {
        authenticationAnalyticsHandler.trackInterimAuthShow(
            toPerformScreen = config.screen,
            displayMode = config.displayMode,
            fromScreen = config.fromScreen,
        )
    }

    fun onLoginClicked() = authOptionsPanelCallbacksImpl.onContinue()
    fun onSignUpClicked() = authOptionsPanelCallbacksImpl.onSkip()

    fun setSocialLoginEnabled(enabled: Boolean) {
        authOptionsPanelCallbacksImpl.setNotificationsEnabled(enabled)
    }

    fun setEmailLoginEnabled(enabled: Boolean) {
        authOptionsPanelCallbacksImpl.setEmailEnabled(enabled)
    }

    fun onForgotPasswordClicked() = authOptionsPanelCallbacksImpl.openPrivacyPolicy()
    fun onTermsClicked() = authOptionsPanelCallbacksImpl.openTermsOfService()

    /**
     * Ignores the id itself; every value that reaches it has passed the filters in init and
     * triggers a dismiss.
     */
    private inner class ScreenEventCollector : FlowCollector<String> {
        override suspend fun emit(value: String) {
            //Dismiss on sign in
            actions.tryEmit(AuthEvent.Dismiss)
        }
    }

}
