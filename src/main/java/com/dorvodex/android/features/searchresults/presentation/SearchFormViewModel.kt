/*
 * Holds the search form's Compose-observable state. fieldsState starts with the keyword and
 * location of the store's current params. state stays null until it is set to a recent-searches
 * value. A recent-search subscription created in init keeps a mapped copy of the list, and it only
 * republishes state while recent searches are being shown. onCleared calls c() on each of the
 * three stored handles before the base cleanup runs.
 */
package com.dorvodex.android.features.searchresults.presentation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import autocomplete.AutocompleteRepository
import com.dorvodex.android.ng.domain.RecentSearch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import app.recentsearch2.RecentSearchStore
import app.jobs2.SearchParams
import searchstore.SearchParamsStore
import users.UserRepository

class SearchFormViewModel(
    private val autocompleteRepository: AutocompleteRepository,
    private val userRepository: UserRepository,
    searchParamsStore: SearchParamsStore,
    recentSearchStore: RecentSearchStore
) : ViewModel() {
    private val stateHandler = mutableStateOf<SearchFormState?>(null)
    private val fieldsStateHandler = mutableStateOf(SearchFieldsState("", ""))
    /**
     * With one extra buffer slot and DROP_OLDEST, emitting never suspends, and only the newest
     * unconsumed event is kept.
     */
    private val eventChannel = MutableSharedFlow<Any>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private var _keyword: String = ""
    private var _location: String = ""
    private var _recentSearches: List<SearchFormState.RecentSearches.RecentSearchItem> = emptyList()
    private var _suggestions: List<Any> = emptyList()
    private var _history: List<Any> = emptyList()
    private var recentSearchesDisposable: pl.b_2? = null
    private var autocompleteDisposable: pl.b_2? = null
    private var searchParamsDisposable: pl.b_2? = null

    var state: SearchFormState? by stateHandler

    var fieldsState: SearchFieldsState by fieldsStateHandler

    init {
        val currentParams = searchParamsStore.current()
        _keyword = currentParams.params.keywords
        _location = currentParams.params.location
        // fieldsState is set from the same values just copied, so the fields and the backing
        // strings start out equal.
        fieldsState = SearchFieldsState(_keyword, _location)
        state = null

        recentSearchesDisposable = recentSearchStore.observeRecentSearches(ol.a_2.a()).M { recentSearches: List<RecentSearch> ->
            _recentSearches = recentSearches.map {
                SearchFormState.RecentSearches.RecentSearchItem(
                    label = it.searchParams.keywords,
                    numberOfNew = it.jobCount,
                    searchParams = it.searchParams
                )
            }
            // When another state, or null, is showing, the fresh list is only stored in
            // _recentSearches and is not pushed to the UI.
            if (state is SearchFormState.RecentSearches) {
                state = SearchFormState.RecentSearches(items = _recentSearches)
            }
        }
    }

    override fun onCleared() {
        recentSearchesDisposable?.c()
        autocompleteDisposable?.c()
        searchParamsDisposable?.c()
        super.onCleared()
    }

    sealed class SearchFormState {
        data class RecentSearches(val items: List<RecentSearchItem>) : SearchFormState() {
            data class RecentSearchItem(
                val label: String,
                val numberOfNew: Int,
                val searchParams: SearchParams
            )
        }
    }

    data class SearchFieldsState(val keyword: String, val location: String)
}
