/*
 * Keeps the checkbox state for the PDPA screen and turns user actions into one-shot effects for
 * the hosting fragment. Each "declined" flag is the inverse of its checkbox once that box is
 * touched, or once Continue is pressed. The link actions emit country-specific URLs from
 * UserRepository.
 */
package com.dorvodex.android.features.privacy.pdpa.presentation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import app.search.domain.UserRepository

@HiltViewModel
class PdpaInterstitialViewModel @Inject constructor(private val userRepository: UserRepository) : ViewModel() {
    /**
     * The declined flags start false, so no error shows until the user interacts.
     */
    var privacyPolicyAccepted by mutableStateOf(false)
        private set
    var privacyPolicyDeclined by mutableStateOf(false)
        private set
    var consentAccepted by mutableStateOf(false)
        private set
    var consentDeclined by mutableStateOf(false)
        private set

    /**
     * There is no replay. With one extra slot and DROP_OLDEST, tryEmit never fails, but an effect
     * emitted with no collector is lost.
     */
    val effects = MutableSharedFlow<Effect>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    fun onPrivacyPolicyChanged(isChecked: Boolean) {
        privacyPolicyAccepted = isChecked
        // privacyPolicyDeclined is kept as the inverse of the privacy checkbox.
        privacyPolicyDeclined = !privacyPolicyAccepted
    }

    fun onTermsClicked() {
        effects.tryEmit(Effect.OpenUrl(userRepository.getCountry().getTermOfServiceUrl()))
    }

    fun onContinueClicked() {
        // Example: privacy checked, consent unchecked gives privacyPolicyDeclined false and
        // consentDeclined true, and no Dismiss is emitted.
        if (privacyPolicyAccepted && consentAccepted) {
            effects.tryEmit(Effect.Dismiss)
        } else {
            privacyPolicyDeclined = !privacyPolicyAccepted
            consentDeclined = !consentAccepted
        }
    }

    fun onPrivacyPolicyClicked() {
        effects.tryEmit(Effect.OpenUrl(userRepository.getCountry().getPrivacyPolicyUrl()))
    }

    fun onConsentChanged(isChecked: Boolean) {
        consentAccepted = isChecked
        consentDeclined = !consentAccepted
    }

    sealed class Effect {
        data class OpenUrl(val url: String) : Effect()
        object Dismiss : Effect()
    }
}
