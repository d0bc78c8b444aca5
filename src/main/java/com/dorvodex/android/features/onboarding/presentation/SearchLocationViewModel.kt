/*
 * Keeps the state for an onboarding location search: the typed keyword and a view state built by
 * the injected factory, both held in Compose state. Searches wait out a debounce, cancel any
 * earlier fetch and then merge up to 10 suggestions into the view state. Selecting a suggestion
 * and resetting push Active or Idle through a one-slot event flow. Country and location clicks go
 * to analytics, and a country change also sets a settings flag.
 */
package com.dorvodex.android.features.onboarding.presentation

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import com.dorvodex.android.ng.domain.Country
import app.state.StateHolder
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import hi.AppPreferences
import app.onboarding.ui.OnboardingStateFactory
import location.suggestions.GetLocationSuggestionsUseCase
import onboarding3.OnboardingAnalytics
import app.viewstate.SearchLocationViewState

@HiltViewModel
class SearchLocationViewModel @Inject constructor(
    private val mapper: OnboardingStateFactory,
    private val getLocationSuggestions: GetLocationSuggestionsUseCase,
    private val appPreferences: AppPreferences,
    private val analyticsHandler: OnboardingAnalytics,
) : ViewModel() {
    private val _state = mutableStateOf(mapper.createLocationState(this))
    val locationState: SearchLocationViewState
        get() = _state.value

    /**
     * One buffer slot with DROP_OLDEST means tryEmit never fails for lack of room. If no collector
     * has taken the pending event, a newer one replaces it.
     */
    var events = MutableSharedFlow<StateHolder>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
        private set

    /**
     * Kept so each new search can cancel the previous fetch while it is still pending.
     */
    private var searchLocationJob: Job? = null

    private val keywordState = mutableStateOf("")
    val keyword: String
        get() = keywordState.value

    private fun setKeyword(data: String) {
        keywordState.value = data
    }

    private fun setLocationState(state: SearchLocationViewState) {
        _state.value = state
    }

    fun onSuggestionSelected(address: String) {
        setKeyword(address)
        setLocationState(mapper.refreshLocationSuggestions(viewModel = this))
        // Active is emitted only after the keyword and state are updated.
        _event.tryEmit(StateHolder.Active)
    }

    /**
     * Puts the address found for the device's location into the search field.
     */
    fun onLocationUpdated(address: String) {
        setKeyword(address)
        setLocationState(mapper.refreshLocationSuggestions(viewModel = this))
    }

    fun resetState() {
        // Idle goes through the same one-slot flow, so it replaces any Active still buffered.
        _event.tryEmit(StateHolder.Idle)
    }

    fun clearSearch() {
        setKeyword("")
        setLocationState(mapper.refreshLocationSuggestions(this))
    }

    fun onCountrySelected(country: Country) {
        setLocationState(mapper.setLocationIndex(locationState, country.nameRes))
        // The keyword is cleared before searching again because searchLocation returns early on an
        // unchanged keyword. For example, with "Paris" typed, clearing it lets
        // searchLocation("Paris", 0) fetch at once for the new country.
        if (keywordState.value.isNotEmpty()) {
            val keyword = keywordState.value
            setKeyword("")
            searchLocation(keyword, debounce = 0)
        }
    }

    fun onCurrentLocationClicked() {
        analyticsHandler.trackCurrentLocation()
    }

    fun onChangeCountryClicked() {
        analyticsHandler.trackLocationSearch()
        appPreferences.settings.hasCountryChooserDialogShown = true
    }

    fun searchLocation(keyword: String, debounce: Long = 500L) {
        // The check ignores case, so changing "Sydney" to "sydney" refreshes nothing and starts no
        // fetch.
        if (keywordState.value.equals(keyword, true)) {
            return
        }
        setKeyword(keyword)
        setLocationState(mapper.refreshLocationSuggestions(viewModel = this))
        // Only the latest keyword's suggestions reach the state. Typing "Syd" and then "Sydn"
        // within 500 ms cancels the "Syd" job during its delay.
        searchLocationJob?.cancel()
        searchLocationJob = viewModelScope.launch {
            // Wait for typing to settle before fetching suggestions
            delay(debounce)
            val suggestions = getLocationSuggestions.fetchSuggestions(keyword, 10)
            // locationState is read after the fetch, so changes made meanwhile, such as a new
            // country index, are merged rather than overwritten.
            setLocationState(mapper.setLocationSuggestions(locationState, suggestions))
        }
    }

    private val _event: MutableSharedFlow<StateHolder>
        get() = events
}
