/*
 * Turns a store-button request into an analytics event, then an OPEN_PLAY_STORE side effect that
 * the activity reads through the read-only sideEffectsData.
 */
package com.dorvodex.android.features.versioncheck.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import forceupdate.analytics.ForceUpdateTracker
import app.presentation.SingleEventLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ForceUpdateViewModel @Inject constructor(private val analytics: ForceUpdateTracker) : ViewModel() {

    enum class SideEffect {
        OPEN_PLAY_STORE
    }

    private val sideEffects = SingleEventLiveData<SideEffect>()
    val sideEffectsData: LiveData<SideEffect> = sideEffects

    fun openPlayStore() {
        analytics.trackOpenStore()
        // The tracking call comes first, so the event is recorded before any observer reacts.
        sideEffects.value = SideEffect.OPEN_PLAY_STORE
    }
}
