/*
 * Drives the keyword step of onboarding. Popular keywords are collected into uiState at start and
 * again on each country change. Typing starts a delayed suggestion lookup, and picking a keyword
 * or a suggestion sends StateHolder.Paused on screenEvents. Each state change goes through
 * OnboardingStateFactory, which takes this view model or the previous uiState and returns the next
 * state. searchJob and popularKeywordsJob each track one coroutine, and starting a new one cancels
 * the earlier one first.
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
import com.dorvodex.android.ng.domain.Country
import app.state.StateHolder
import onboarding.KeywordSuggestionsUseCase
import onboarding.PopularKeywordsUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.onboarding.ui.OnboardingStateFactory
import location.suggestions.MatchingSuggestion
import app.viewstate.SearchViewState

@HiltViewModel
class SearchKeywordsViewModel @Inject constructor(
    private val mapper: OnboardingStateFactory,
    private val getPopularKeywords: PopularKeywordsUseCase,
    private val getKeywordSuggestions: KeywordSuggestionsUseCase,
    private val analyticsHandler: OnboardingAnalytics,
) : ViewModel() {
    var uiState: SearchViewState by mutableStateOf(SearchViewState.Initial)
        private set

    /**
     * Pending suggestion lookup. Typing again, picking a keyword or suggestion, or clearing the
     * field cancels it.
     */
    private var searchJob: Job? = null

    private var popularKeywordsJob: Job? = null

    var screenEvents = MutableSharedFlow<StateHolder>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
        private set

    var keywordText by mutableStateOf("")
        private set

    var lastKeyword by mutableStateOf("")
        private set

    init {
        loadPopularKeywords()
    }

    private fun loadPopularKeywords() {
        // Cancelling first keeps a single popular-keywords collector, so a country change does not
        // leave two collectors writing uiState.
        popularKeywordsJob?.cancel()
        popularKeywordsJob = viewModelScope.launch {
            // Every emission overwrites both lastKeyword and uiState. This collector stays active
            // until it is replaced by a reload or viewModelScope is cleared.
            getPopularKeywords().collect { keywordResources ->
                lastKeyword = keywordResources.locationHint
                uiState = mapper.createKeywordsState(this@SearchKeywordsViewModel, keywordResources.keywords)
            }
        }
    }

    fun onCountryChanged(country: Country) {
        loadPopularKeywords()
        // uiState is updated from the current state right away instead of waiting for the reloaded
        // keywords.
        uiState = mapper.setKeywordIndex(uiState, country.nameRes)
    }

    fun onKeywordSelected(index: Int, keyword: String) {
        searchJob?.cancel()
        keywordText = keyword
        uiState = mapper.setKeywordText(uiState, keyword)
        analyticsHandler.trackTopSearch(
            i = index,
            keyword = keyword,
        )
        emitSearchEvent()
    }

    fun onSearchKeywordChanged(
        keyword: String,
        delayMs: Long = 500
    ) {
        // The comparison ignores case, so changing only the casing, for example "java" to "Java",
        // is dropped. keywordText keeps the old casing and no lookup starts.
        if (keywordText.equals(keyword, ignoreCase = true)) return
        keywordText = keyword
        uiState = mapper.updateKeywordQuery(this, uiState)

        // Each keystroke cancels the previous lookup, so within a fast burst of typing only the
        // last text reaches getKeywordSuggestions.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // Waits delayMs, 500 by default, and then asks for at most 10 suggestions for the text
            // captured at this call.
            delay(delayMs)
            val suggestions = getKeywordSuggestions(keyword, limit = 10)
            uiState = mapper.setKeywordSuggestions(uiState, suggestions)
        }
    }

    fun onSuggestionSelected(suggestion: MatchingSuggestion) {
        searchJob?.cancel()
        // The chosen suggestion's text becomes keywordText, and uiState only has its suggestions
        // cleared.
        keywordText = suggestion.suggestionText
        uiState = mapper.clearSuggestions(uiState)
        emitSearchEvent()
    }

    private fun emitSearchEvent() {
        // The flow has no replay, so if no collector is attached when tryEmit runs, the event is
        // discarded.
        screenEvents.tryEmit(StateHolder.Paused)
    }

    fun onNavigateBack() {
        screenEvents.tryEmit(StateHolder.Idle)
    }

    fun onClearKeyword() {
        searchJob?.cancel()
        // Emptying the field also abandons any lookup still in its delay, so suggestions for the
        // old text are not requested.
        keywordText = ""
        uiState = mapper.updateKeywordQuery(this, uiState)
    }
}
