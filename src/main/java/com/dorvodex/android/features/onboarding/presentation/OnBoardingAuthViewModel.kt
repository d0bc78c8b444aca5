/*
 * Drives the account step of onboarding by watching the user id in UserRepository and rebuilding
 * authState each time it changes. When isLoggedIn() is true the state is Authenticated; otherwise
 * OnboardingStateFactory builds the state from this view model. Clicks and checkbox changes are
 * forwarded to the injected AuthenticationViewModel2, and its events are exposed as authOptions.
 */
package com.dorvodex.android.features.onboarding.presentation

import onboarding3.OnboardingAnalytics
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.auth3.AuthenticationViewModel2
import com.dorvodex.android.features.auth.presentation.event.AuthEvent
import com.dorvodex.android.ng.domain.Screen
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import app.onboarding.ui.OnboardingStateFactory
import app.search.domain.UserRepository
import app.viewstate.AuthViewState

@HiltViewModel
class OnBoardingAuthViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val authOptionsPanelCallbacksImpl: AuthenticationViewModel2,
    private val mapper: OnboardingStateFactory,
    private val onBoardingAnalyticsHandler: OnboardingAnalytics,
) : ViewModel() {
    var authState by mutableStateOf<AuthViewState>(AuthViewState.Idle)
        private set

    val authOptions: Flow<AuthEvent>
        get() = authOptionsPanelCallbacksImpl.events

    init {
        // setScreen runs in init, before the UI can call any of the forwarding methods below.
        authOptionsPanelCallbacksImpl.setScreen(Screen.OnBoardingAccount)
        viewModelScope.launch {
            // distinctUntilChanged drops repeated equal ids, so authState is rebuilt only when the
            // id changes. The collector lives as long as viewModelScope.
            userRepository.observeUserId().distinctUntilChanged().collect { refreshAuthState() }
        }
    }

    private fun refreshAuthState() {
        authState = when {
            // The Authenticated state carries a reference to onSkipClicked, so acting on it only
            // records the skip in analytics.
            userRepository.isLoggedIn() -> AuthViewState.Authenticated(::onSkipClicked)
            else -> mapper.createAuthCallbacks(this)
        }
    }

    fun onCreateAccountClicked() = authOptionsPanelCallbacksImpl.onContinue()

    fun onLogInClicked() = authOptionsPanelCallbacksImpl.onSkip()

    fun onTermsCheckedChanged(checked: Boolean) = authOptionsPanelCallbacksImpl.setNotificationsEnabled(checked)

    fun onMarketingCheckedChanged(checked: Boolean) = authOptionsPanelCallbacksImpl.setEmailEnabled(checked)

    fun onPrivacyPolicyClicked() = authOptionsPanelCallbacksImpl.openPrivacyPolicy()

    fun onSkipClicked() = onBoardingAnalyticsHandler.trackSkip()

    fun onTermsOfServiceClicked() = authOptionsPanelCallbacksImpl.openTermsOfService()
}
