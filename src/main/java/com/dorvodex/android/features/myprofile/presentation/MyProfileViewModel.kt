/*
 * Backs the my-profile screen with a Compose-observed ViewState and one-off Effect commands posted
 * through a SingleEventLiveData that the UI reads from effects. The state is built from the user
 * and country stores at construction and rebuilt each time the observed user id emits. Most click
 * handlers just post an Effect. The profile handler first checks the current country's
 * hasQuickApply and, when it is set, collects the profile use case to toggle loading and decide
 * between showing and creating a profile.
 */
package com.dorvodex.android.features.myprofile.presentation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.network.api.Result
import app.presentation.SingleEventLiveData
import app.profile.analytics.ProfileAnalytics
import app.search.domain.CountryStore
import app.search.domain.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import com.dorvodex.android.ng.domain.Country

import debuginfo.GenerateDebugInfo

import hi.LoginSessionManager

import io.Logger

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import myprofile.GetProfileUseCase

@HiltViewModel
class MyProfileViewModel @Inject constructor(
    private val analytics: ProfileAnalytics,
    private val generateDebugInfo: GenerateDebugInfo,
    private val updateUserInfoResponder: LoginSessionManager,
    private val countryRepository: CountryStore,
    private val userRepository: UserRepository,
    private val getProfileUseCase: GetProfileUseCase
) : ViewModel() {

    /**
     * Navigation and share requests are posted as effects rather than kept in ViewState.
     */
    sealed class Effect {

        data class ShowUrlInCustomTab(val url: String) : Effect()
        data class ShowProfile(val isNative: Boolean) : Effect()
        object ShowCreateProfile : Effect()
        data class ShareTextData(val subject: String, val text: String) : Effect()
        object ShowSignUp : Effect()
        object ShowLogin : Effect()
        object ShowNotificationSettings : Effect()
        object ShowCountrySelector : Effect()
        object ShowDeleteAccount : Effect()
    }

    /**
     * Flags and the country icon resource the screen renders; isLoading is raised and cleared only
     * by onShowProfileClicked.
     */
    data class ViewState(
        val isSignedIn: Boolean,
        val allowCountrySelection: Boolean,
        val countryIconResId: Int,
        val isLoading: Boolean = false
    )

    /**
     * Backed by mutableStateOf, so every reassignment, including copy calls below, is seen by
     * Compose readers.
     */
    var state: ViewState by mutableStateOf(createInitialViewState())

    private val effectChannel: SingleEventLiveData<Effect> = SingleEventLiveData()
    val effects: LiveData<Effect> = effectChannel

    init {
        // Rebuild the view state whenever the signed-in user changes
        viewModelScope.launch {
            userRepository.observeUserId().collect {
                // A full rebuild resets isLoading to false and replaces any icon set by
                // onCountrySelected with the repository's current country.
                state = createInitialViewState()
            }
        }
    }

    private fun createInitialViewState() = ViewState(
        isSignedIn = userRepository.getUserId() != null,
        allowCountrySelection = countryRepository.isAnyCountry(),
        countryIconResId = userRepository.getCountry().iconRes
    )

    /**
     * Holds the latest debug-info job so that onShareDebugInfoInvoked can skip overlapping runs.
     */
    private var shareJob: Job? = null

    fun onCountrySelected(country: Country) {
        // Only the icon changes here; nothing is written back to the repositories.
        state = state.copy(countryIconResId = country.iconRes)
    }

    fun onDeleteAccountClicked() {
        effectChannel.value = Effect.ShowDeleteAccount
    }

    fun onLogInClicked() {
        viewModelScope.launch {
            effectChannel.value = Effect.ShowLogin
        }
    }

    fun onNotificationSettingsClicked() {
        effectChannel.value = Effect.ShowNotificationSettings
    }

    fun onPrivacyPolicyClicked() {
        effectChannel.value = Effect.ShowUrlInCustomTab(userRepository.getCountry().getPrivacyPolicyUrl())
    }

    fun onShareDebugInfoInvoked() {
        // A second tap while generation is still running is ignored; once the job completes,
        // isActive is false and a new job starts.
        if (shareJob?.isActive == true) return

        shareJob = viewModelScope.launch {
            val debugInfo = generateDebugInfo()
            Logger.d(debugInfo)
            effectChannel.value = Effect.ShareTextData(
                subject = "Debug Info",
                text = debugInfo
            )
        }
    }

    fun onShowProfileClicked() {
        viewModelScope.launch {
            analytics.trackViewProfile()

            // Countries without quick apply skip the profile fetch and show the non-native profile
            // at once.
            if (!userRepository.getCountry().hasQuickApply) {
                effectChannel.value = Effect.ShowProfile(false)
                return@launch
            }

            // Success and Error only adjust isLoading. Only Loaded posts an effect: the native
            // profile when the value is non-null, otherwise the create-profile screen.
            getProfileUseCase.execute().collect { result ->
                when (result) {
                    is Result.Success -> {
                        state = state.copy(isLoading = true)
                    }
                    is Result.Error -> {
                        state = state.copy(isLoading = false)
                    }
                    is Result.Loaded -> {
                        state = state.copy(isLoading = false)
                        effectChannel.value = if (result.value != null) {
                            Effect.ShowProfile(true)
                        } else {
                            Effect.ShowCreateProfile
                        }
                    }
                }
            }
        }
    }

    fun onResetUserInfo() {
        updateUserInfoResponder.onLogout()
        // Only isSignedIn is changed; the other state fields keep their values.
        state = state.copy(isSignedIn = false)
    }

    fun onSignUpClicked() {
        viewModelScope.launch {
            effectChannel.value = Effect.ShowSignUp
        }
    }

    fun onCountrySelectorClicked() {
        effectChannel.value = Effect.ShowCountrySelector
    }

    fun onTermsOfServiceClicked() {
        effectChannel.value = Effect.ShowUrlInCustomTab(userRepository.getCountry().getTermOfServiceUrl())
    }
}
