/*
 * Keeps the keyword search screen's state in Compose state and sends one-off dismiss and clear
 * events through a shared flow. On creation it collects popular keywords, turning loading into the
 * empty state and failures into an error state. Typing goes through searchWithDelay, which waits
 * before asking for suggestions. Submit, selection and clear cancel that pending lookup and record
 * the query, and submit and selection also send a dismiss event. Each new state is built by the
 * mapper from the current one and written through setState.
 */
package com.dorvodex.android.features.orientation.presentation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvodex.android.domain.mapToErrorType
import com.dorvodex.android.ng.domain.Country
import events.SearchKeywordsEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import mappers.AuthStateMapper
import resource.Resource
import uistate.SearchKeywordsState
import usecases.GetKeywordSuggestions
import usecases.GetPopularKeywords

class SearchKeywordsViewModel(
    private val mapper: AuthStateMapper,
    private val getPopularKeywords: GetPopularKeywords,
    private val getKeywordSuggestions: GetKeywordSuggestions
) : ViewModel() {

    private var uiState by mutableStateOf<SearchKeywordsState>(SearchKeywordsState.Empty)
    val state: SearchKeywordsState
        get() = uiState

    /**
     * tryEmit never suspends here: one event can wait in the buffer for a slow collector, a
     * further one is dropped, and with no collector at all the event is lost.
     */
    private val actionFlow = MutableSharedFlow<SearchKeywordsEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )
    val actions = actionFlow

    /**
     * Last query seen; searchWithDelay skips a keyword equal to it ignoring case, e.g. "Nurse"
     * after "nurse".
     */
    private var currentQuery by mutableStateOf("")
    fun getQuery(): String = currentQuery
    private fun setQuery(newQuery: String) {
        currentQuery = newQuery
    }

    private fun emitDismissEvent() {
        actionFlow.tryEmit(SearchKeywordsEvent.Dismiss)
    }

    fun emitClearEvent() {
        actionFlow.tryEmit(SearchKeywordsEvent.Clear)
    }

    init {
        viewModelScope.launch {
            getPopularKeywords().collect { value ->
                setState(
                    when (value) {
                        is Resource.Loading -> SearchKeywordsState.Empty
                        is Resource.Success -> mapper.fetchResultState(this@SearchKeywordsViewModel, value.data!!.keywords)
                        is Resource.Error -> SearchKeywordsState.Error(value.exception.mapToErrorType())
                    }
                )
            }
        }
    }

    /**
     * Cancelling first stops a late suggestion response from overwriting the cleared state.
     */
    fun clearSearch() {
        searchJob?.cancel()
        setQuery("")
        setState(news = mapper.clearSearchState(this@SearchKeywordsViewModel, state))
    }

    fun onSiteChanged(newSiteId: String) {
        // Site IDs with no matching country leave the state unchanged.
        Country.Manager.forSiteId(newSiteId)?.let { country ->
            setState(news = mapper.siteChangedState(state, nameRes = country.nameRes))
        }
    }

    fun onKeywordSubmitted(keyword: String) {
        searchJob?.cancel()
        setQuery(keyword)
        setState(news = mapper.keywordSubmittedState(state, keyword))
        emitDismissEvent()
    }

    fun searchWithDelay(keyword: String, delay: Long = 500) {
        // Repeats of the current query, ignoring case, return early and leave any pending lookup
        // running.
        if (getQuery().equals(keyword, true)) return
        setQuery(keyword)
        setState(
            news = mapper.clearSearchState(this@SearchKeywordsViewModel, state)
        )
        // Restart the pending lookup so only the latest keyword is fetched after the delay
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // If another call cancels this job during the delay, no request is made.
            delay(delay)
            val response = getKeywordSuggestions(keyword, 10)
            setState(mapper.suggestionsState(state, response))
        }
    }

    fun onSuggestionSelected(suggestion: String) {
        searchJob?.cancel()
        setQuery(suggestion)
        setState(mapper.suggestionSelectedState(state))
        emitDismissEvent()
    }

    private fun setState(news: SearchKeywordsState) {
        uiState = news
    }

    /**
     * Pending debounced lookup, or null before the first search; cancelled by every method that
     * changes the query.
     */
    private var searchJob: Job? = null
}
