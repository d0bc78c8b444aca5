/*
 * Keeps the location step's screen state in Compose state and sends one-shot effects through a
 * shared flow. At creation it collects popular keywords into the state. Each text change first
 * marks the state as searching, then after a cancellable delay fetches up to five suggestions.
 * Picking a suggestion emits a navigate effect with its text and empties the list. Every new state
 * comes from the factory, which receives this view model.
 */
package com.dorvodex.android.features.evleren.presentation.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import onboarding.PopularKeywordsUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import evleren.ui.WizardLocationStateFactory
import location.suggestions.GetLocationSuggestionsUseCase
import location.suggestions.MatchingSuggestion
import evleren.view.LocationViewState

@HiltViewModel
class WizardLocationViewModel @Inject constructor(
    private val locationSuggestion: GetLocationSuggestionsUseCase,
    private val getPopularKeywords: PopularKeywordsUseCase,
    private val mapper: WizardLocationStateFactory
    ): ViewModel() {
    /**
     * Pending debounce job, replaced on each new value so that only the latest text fetches
     * suggestions.
     */
    private var valueJob: Job? = null
    private val uiState = mutableStateOf<LocationViewState>(mapper.initialState(this))
    val state: LocationViewState get() = uiState.value

    /**
     * Buffers one unread effect, so tryEmit never suspends; on overflow the oldest effect is
     * dropped and the newest kept.
     */
    val events = MutableSharedFlow<WizardEffect>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private fun setState(newState: LocationViewState) {
        uiState.value = newState
    }

    fun requestClose() {
        events.tryEmit(WizardEffect.Close)
    }

    fun fetchHints() {
        viewModelScope.launch {
            getPopularKeywords().collect {
                setState(mapper.withPopularKeywords(this@WizardLocationViewModel, it))
            }
        }
    }

    init { fetchHints() }

    fun requestSkip() {
        events.tryEmit(WizardEffect.Skip)
    }

    /**
     * Example: typing "a" then "ab" within 500 ms cancels the first job, so suggestions are
     * fetched only for "ab".
     */
    fun onValueChanged(value: String, debounceMillis: Long = 500) {
        //Avoiding triggering when search does not change its value
        if(value != state.value) {
            valueJob?.cancel()
            setState(mapper.withSearching(this, value))
            // Cancelling this job during the delay skips the fetch entirely.
            valueJob = viewModelScope.launch {
                delay(debounceMillis)
                setState(
                    mapper.withSuggestions(
                        this@WizardLocationViewModel,
                        value,
                        locationSuggestion.fetchSuggestions(value, 5)
                    )
                )
            }
        }
    }

    fun onSuggestionSelected(selected: MatchingSuggestion) {
        events.tryEmit(WizardEffect.NavigateToNextStep(selected.suggestionText))
        setState(mapper.withSuggestions(this@WizardLocationViewModel, selected.suggestionText, emptyList()))
    }
}
