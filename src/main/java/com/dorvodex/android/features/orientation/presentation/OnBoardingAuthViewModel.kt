/*
 * Holds the onboarding authorization panel state for a Compose screen and forwards every panel
 * interaction to the injected callbacks object. On creation it tags the callbacks with the
 * onboarding account screen. It then recomputes the state on each emission of the repository's
 * authorization update flow: LoggedIn when the user is authorized, otherwise whatever the mapper
 * builds from this view model. The state stays Initial until that flow first emits. Events are
 * exposed straight from the callbacks object, so whoever collects them reacts to the forwarded
 * clicks.
 */
package com.dorvodex.android.features.orientation.presentation

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import authmapper.AuthStateMapper
import authpanel.AuthOptionsPanelCallbacks
import authstate.AuthState
import com.dorvodex.android.ng.domain.Screen
import kotlinx.coroutines.flow.l
import kotlinx.coroutines.launch
import user.UserRepository

class OnBoardingAuthViewModel(
    private val userRepository: UserRepository,
    private val authOptionsPanelCallbacksImpl: AuthOptionsPanelCallbacks,
    private val mapper: AuthStateMapper
) : ViewModel() {

    /**
     * Compose snapshot state, so a composable that reads getState() recomposes whenever setState
     * replaces the value.
     */
    private val state = mutableStateOf<AuthState>(AuthState.Initial)

    val events get() = authOptionsPanelCallbacksImpl.events

    init {
        authOptionsPanelCallbacksImpl.setScreen(Screen.OnBoardingAccount)

        // Rebuild the state whenever the user's authorization changes
        viewModelScope.launch {
            // The collection runs in viewModelScope, so it stops when the view model is cleared.
            userRepository.authorizationUpdateFlow.l()
                .collect { refreshState() }
        }
    }

    private fun refreshState() {
        setState(
            when {
                userRepository.isAuthorized() -> AuthState.LoggedIn
                else -> mapper.forAuthOptions(this)
            }
        )
    }

    private fun setState(authState: AuthState) {
        state.value = authState
    }

    fun getState() = state.value

    fun onSignInClick() = authOptionsPanelCallbacksImpl.onSignInClick()

    fun onSignUpClick() = authOptionsPanelCallbacksImpl.onSignUpClick()

    fun onRememberMeChanged(newValue: Boolean) = authOptionsPanelCallbacksImpl.onRememberMeChanged(newValue)

    fun onTermsChanged(newValue: Boolean) = authOptionsPanelCallbacksImpl.onTermsChanged(newValue)

    fun onForgotClick() = authOptionsPanelCallbacksImpl.onForgotClick()

    fun onBackClick() = authOptionsPanelCallbacksImpl.onBackClick()
}
