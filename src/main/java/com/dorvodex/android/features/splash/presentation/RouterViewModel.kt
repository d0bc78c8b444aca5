/*
 * Runs the splash-screen launch sequence as a chain of steps. Init starts the chain at Initial,
 * and runStep maps each finished step to the work of the next: remote config, country detection,
 * GDPR and PDPA consent, Branch and deep-link resolution, then a final navigation effect. Where
 * the user must act, the chain stops by emitting a RouterEffect on the events flow. The matching
 * callback then stores the answer in AppPreferences and resumes with runStep. The Branch and
 * deep-link stages each wait on two flags, one set by the chain and one by external callbacks, so
 * either may arrive first.
 */
package com.dorvodex.android.features.splash.presentation

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.navigation2.BranchDeepLinkListener
import com.dorvodex.android.ng.domain.Country
import consent.GdprConsentState
import app.talreren.CountryDetectionUseCase
import app.feature.FeatureFlag
import app.feature.FeatureRepository
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import hi.AppPreferences
import splash.domain.BranchLaunchParameters
import splash.domain.DeepLinkLaunchParameter
import splash.domain.FetchRemoteConfigUseCase
import app.search.domain.ChangeCountryUseCase
import app.search.domain.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@Suppress("TooManyFunctions")
@HiltViewModel
class RouterViewModel @Inject constructor(
    private val fetchRemoteConfigUseCase: FetchRemoteConfigUseCase,
    private val countryDetectionUseCase: CountryDetectionUseCase,
    private val changeCountry: ChangeCountryUseCase,
    private val userRepository: UserRepository,
    private val appPreferences: AppPreferences,
    private val featureManager: FeatureRepository
) : ViewModel(), BranchDeepLinkListener.DeepLinkHandler {

    /**
     * Each value names the step that has just finished, and runStep runs the work for the step
     * after it; Home does nothing.
     */
    enum class Step {
        Initial,
        FirebaseRemoteConfig,
        DetectUserCountry,
        GDPR,
        PDPA,
        Branch,
        DeepLink,
        Onboarding,
        Home
    }

    /**
     * Set by openUri. When it is non-null at the Branch stage, the chain hands it off as
     * ResolveBranchUri instead of moving on to the deep-link stage.
     */
    private var pendingUri: Uri? = null

    /**
     * tryEmit never fails here, because DROP_OLDEST with one extra slot lets a newer effect
     * replace an unread older one. With replay 0, effects emitted while nothing collects are not
     * kept.
     */
    private val events = MutableSharedFlow<RouterEffect>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * isResolved is set by openUri or openHome, and canProceed by the chain after PDPA.
     * updateBranchState moves on only once the state passes shouldLaunch.
     */
    private var branchState = BranchLaunchParameters(isResolved = false, canProceed = false)

    /**
     * isResolved comes from onDeepLinkChecked, and canProceed comes from the chain after the
     * Branch stage.
     */
    private var deepLinkState = DeepLinkLaunchParameter(isResolved = false, canProceed = false)

    internal fun getEvents(): MutableSharedFlow<RouterEffect> = events

    /**
     * The stored flag makes any later executeGDPR skip the dialog, and runStep(GDPR) continues
     * with the PDPA check.
     */
    fun onGdprAccepted() {
        appPreferences.settings.hasGdprChecked = true
        viewModelScope.launch {
            runStep(Step.GDPR)
        }
    }

    /**
     * Re-enters at executeGDPR without changing the country, and records that the chooser was
     * shown.
     */
    fun onKeepSelectedCountryClicked() {
        appPreferences.settings.hasCountryChooserDialogShown = true
        viewModelScope.launch {
            runStep(Step.DetectUserCountry)
        }
    }

    fun onPdpaAccepted() {
        appPreferences.settings.hasAcceptedPdpa = true
        viewModelScope.launch {
            runStep(Step.PDPA)
        }
    }

    /**
     * Read only when the deep-link stage can launch: true sends OpenNavigationWithIntent, and
     * false continues to executeDeepLink.
     */
    private var deepLinkConfirmed = false
    /**
     * Marks the stage resolved whatever the value of checked. If canProceed is already set, this
     * call advances the chain directly.
     */
    fun onDeepLinkChecked(checked: Boolean) {
        deepLinkConfirmed = checked
        updateDeepLinkState(
            newState = deepLinkState.copy(isResolved = true)
        )
    }

    /**
     * changeCountry finishes before runStep, so the later PDPA check reads the newly chosen
     * country from userRepository.
     */
    fun onUseDetectedCountryClicked(detectedCountry: Country) {
        appPreferences.settings.hasCountryChooserDialogShown = true
        viewModelScope.launch {
            changeCountry(detectedCountry)
            runStep(Step.DetectUserCountry)
        }
    }

    private fun updateDeepLinkState(newState: DeepLinkLaunchParameter) {
        this.deepLinkState = newState
        if (newState.shouldLaunch()) {
            conditionallyProceedToNextStepAfterDeepLink()
        }
    }

    private fun updateBranchState(newState: BranchLaunchParameters) {
        this.branchState = newState
        if (newState.shouldLaunch()) {
            conditionallyProceedToNextStepAfterBranch()
        }
    }

    /**
     * isLaunchHandled is stored before the URI effect is emitted. Without a URI, the chain
     * continues to the deep-link stage.
     */
    private fun conditionallyProceedToNextStepAfterBranch() {
        if (pendingUri != null) {
            appPreferences.settings.isLaunchHandled = true
            events.tryEmit(RouterEffect.ResolveBranchUri(pendingUri!!))
        } else {
            viewModelScope.launch {
                runStep(Step.Branch)
            }
        }
    }

    private fun conditionallyProceedToNextStepAfterDeepLink() {
        if (deepLinkConfirmed) {
            appPreferences.settings.isLaunchHandled = true
            events.tryEmit(RouterEffect.OpenNavigationWithIntent)
        } else {
            viewModelScope.launch {
                runStep(Step.DeepLink)
            }
        }
    }

    private fun proceedAfterPdpa() {
        updateBranchState(
            newState = branchState.copy(canProceed = true)
        )
    }

    private fun proceedAfterBranchStep() {
        updateDeepLinkState(
            newState = deepLinkState.copy(canProceed = true)
        )
    }

    /**
     * Incomplete goes straight on to GDPR. Complete pauses the chain with a dialog that carries
     * both the stored and the detected country, and one of the two country click handlers resumes
     * it.
     */
    private suspend fun executeDetectUserCountry() {
        when (val state = countryDetectionUseCase()) {
            GdprConsentState.Incomplete -> runStep(Step.DetectUserCountry)
            is GdprConsentState.Complete -> {
                events.tryEmit(
                    RouterEffect.ShowCountryChangeDialog(
                        selectedCountry = userRepository.getCountry(),
                        detectedCountry = state.country
                    )
                )
            }
        }
    }

    /**
     * runStep runs once for each value the flow emits, and the Boolean itself is ignored.
     */
    private suspend fun executeFirebaseRemoteConfig() {
        fetchRemoteConfigUseCase().collect(RemoteConfigCollector())
    }

    private suspend fun executeGDPR() {
        // The feature flag is only queried when neither stored setting decides the outcome.
        if (!appPreferences.settings.hasGdprChecked) {
            if (appPreferences.settings.isGdprRequired ||
                featureManager.isEnabled(FeatureFlag.FORCE_SHOW_GDPR)
            ) {
                events.tryEmit(RouterEffect.GdprRequired)
                return
            }
        }
        // Example: hasGdprChecked false, isGdprRequired false and the flag off, so the setting is
        // stored as true and the chain moves to PDPA without a dialog.
        appPreferences.settings.hasGdprChecked = true
        runStep(Step.GDPR)
    }

    private fun emitHome() {
        events.tryEmit(RouterEffect.OpenNavigation)
    }

    /**
     * If onboarding has not been shown, this emits OpenHome and the chain ends; otherwise the
     * Onboarding step leads to emitHome.
     */
    private suspend fun executeDeepLink() {
        if (!appPreferences.settings.hasOnBoardingShown) {
            events.tryEmit(RouterEffect.OpenHome)
        } else {
            runStep(Step.Onboarding)
        }
    }

    private suspend fun executePDPA() {
        // The feature flag is only queried when neither the stored setting nor the country decides the outcome.
        if (!appPreferences.settings.hasAcceptedPdpa) {
            // Example: without stored acceptance, a user whose country is Country.th gets
            // PdpaRequired, and any other country passes unless FORCE_SHOW_PDPA is enabled.
            if (userRepository.getCountry() == Country.th ||
                featureManager.isEnabled(FeatureFlag.FORCE_SHOW_PDPA)
            ) {
                events.tryEmit(RouterEffect.PdpaRequired)
                return
            }
        }
        appPreferences.settings.hasAcceptedPdpa = true
        runStep(Step.PDPA)
    }

    /**
     * Starts the chain once for each ViewModel instance.
     */
    init {
        viewModelScope.launch {
            runStep(Step.Initial)
        }
    }

    /**
     * The URI is stored before the state update, because the update may read pendingUri at once if
     * the stage can already launch.
     */
    override fun openUri(uri: Uri) {
        pendingUri = uri
        updateBranchState(
            newState = branchState.copy(isResolved = true)
        )
    }

    /**
     * Resolves the Branch stage without a URI, so the chain continues to the deep-link stage.
     */
    override fun openHome() {
        updateBranchState(
            newState = branchState.copy(isResolved = true)
        )
    }

    /**
     * An inner class, so that it can call the ViewModel's runStep for each value the remote-config
     * flow emits.
     */
    private inner class RemoteConfigCollector : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            onRemoteConfigFetched(value)
        }

        private suspend fun onRemoteConfigFetched(fetched: Boolean) {
            runStep(Step.FirebaseRemoteConfig)
        }
    }

    // Each finished step triggers the work for the step that follows it.
    suspend fun runStep(step: Step) {
        when (step) {
            Step.Initial -> executeFirebaseRemoteConfig()
            Step.FirebaseRemoteConfig -> executeDetectUserCountry()
            Step.DetectUserCountry -> executeGDPR()
            Step.GDPR -> executePDPA()
            Step.PDPA -> proceedAfterPdpa()
            Step.Branch -> proceedAfterBranchStep()
            Step.DeepLink -> executeDeepLink()
            Step.Onboarding -> emitHome()
            Step.Home -> Unit
        }
    }
}
