/*
 * Builds and updates the immutable onboarding view states for location search, keyword search and
 * the signed-out auth screen. Every update returns a changed copy of the state it is given and
 * never mutates it. Keyword updates act only on the SearchKeywords variant and hand any other
 * SearchViewState back unchanged. The create methods read the user's country name resource from
 * UserRepository and the multi-country flag from CountryStore. They also fill the state with
 * lambdas that forward UI events to the view model passed in.
 */
package app.onboarding.ui

import app.search.domain.CountryStore
import app.search.domain.UserRepository
import app.snackbar.TextField
import app.viewstate.AuthViewState
import app.viewstate.PopularKeyword
import app.viewstate.SearchLocationViewState
import app.viewstate.SearchViewState
import com.dorvodex.android.features.onboarding.presentation.OnBoardingAuthViewModel
import com.dorvodex.android.features.onboarding.presentation.SearchKeywordsViewModel
import com.dorvodex.android.features.onboarding.presentation.SearchLocationViewModel
import location.suggestions.MatchingSuggestion
import javax.inject.Inject

/**
 * Keeps no mutable state of its own, so calls can come in any order and each result depends only
 * on its arguments and the two repositories.
 */
class OnboardingStateFactory @Inject constructor(
    private val userRepository: UserRepository,
    private val countryRepository: CountryStore
) {

    /**
     * Setting a location also empties the suggestion list, so three pending suggestions become
     * zero.
     */
    fun setLocationIndex(viewState: SearchLocationViewState, index: Int): SearchLocationViewState {
        return viewState.copy(
            location = index,
            suggestions = emptyList()
        )
    }

    /**
     * Any variant other than SearchKeywords is returned as is, and the next three methods keep the
     * same rule.
     */
    fun setKeywordIndex(viewState: SearchViewState, index: Int): SearchViewState {
        return if (viewState is SearchViewState.SearchKeywords) {
            viewState.copy(location = index)
        } else {
            viewState
        }
    }

    fun setKeywordSuggestions(viewState: SearchViewState, suggestions: List<MatchingSuggestion>): SearchViewState {
        return if (viewState is SearchViewState.SearchKeywords) {
            // Only the text field's suggestions change, and its state and callbacks carry over.
            viewState.copy(searchTextField = viewState.searchTextField.copy(suggestions = suggestions))
        } else {
            viewState
        }
    }

    fun clearSuggestions(viewState: SearchViewState): SearchViewState {
        return if (viewState is SearchViewState.SearchKeywords) {
            viewState.copy(searchTextField = viewState.searchTextField.copy(suggestions = emptyList()))
        } else {
            viewState
        }
    }

    /**
     * Replaces only the text value and leaves the current suggestions in place, unlike
     * updateKeywordQuery.
     */
    fun setKeywordText(viewState: SearchViewState, keyword: String): SearchViewState {
        return if (viewState is SearchViewState.SearchKeywords) {
            viewState.copy(
                searchTextField = viewState.searchTextField
                    .copy(state = viewState.searchTextField.state.copy(value = keyword))
            )
        } else {
            viewState
        }
    }

    /**
     * The text comes from the view model's keywordText, not from a parameter. An empty text also
     * clears suggestions, so "" gives an empty list while "pl" keeps the current ones.
     */
    fun updateKeywordQuery(viewModel: SearchKeywordsViewModel, viewState: SearchViewState): SearchViewState {
        return if (viewState is SearchViewState.SearchKeywords) {
            viewState.copy(
                searchTextField = viewState.searchTextField.copy(
                    state = viewState.searchTextField.state.copy(value = viewModel.keywordText),
                    suggestions = if (viewModel.keywordText.isNotEmpty()) {
                        viewState.searchTextField.suggestions
                    } else {
                        emptyList()
                    }
                )
            )
        } else {
            viewState
        }
    }

    /**
     * Starts with empty search text and no suggestions. Each text change is forwarded to
     * searchLocation.
     */
    fun createLocationState(viewModel: SearchLocationViewModel): SearchLocationViewState {
        return SearchLocationViewState(
            location = userRepository.getCountry().nameRes,
            supportsMultipleCountries = countryRepository.isAnyCountry(),
            searchTextField = TextField(
                state = TextField.State(
                    value = ""
                ),
                callbacks = TextField.Callbacks(
                    onValueChanged = { viewModel.searchLocation(it) }
                )
            ),
            suggestions = emptyList(),
            onClearSearchClicked = viewModel::clearSearch,
            // Tracked and then handed to the screen, which opens the country selector.
            onChangeCountryClicked = { viewModel.onChangeCountryClicked(); viewModel.resetState() },
            onSuggestionSelected = viewModel::onSuggestionSelected,
            onCurrentLocationClicked = viewModel::onCurrentLocationClicked
        )
    }

    /**
     * Unlike the location state, the initial text is the view model's current keywordText, so a
     * rebuilt state keeps what was already typed.
     */
    fun createKeywordsState(viewModel: SearchKeywordsViewModel, popularKeywords: List<String>): SearchViewState {
        return SearchViewState.SearchKeywords(
            location = userRepository.getCountry().nameRes,
            supportsMultipleCountries = countryRepository.isAnyCountry(),
            searchTextField = TextField(
                state = TextField.State(
                    value = viewModel.keywordText
                ),
                callbacks = TextField.Callbacks(
                    onValueChanged = { viewModel.onSearchKeywordChanged(it) },
                    onValueSelected = { viewModel.onSuggestionSelected(it as MatchingSuggestion) }
                ),
                suggestions = emptyList()
            ),
            popularKeywords = popularKeywords.mapOrEmpty { PopularKeyword(it) },
            onPopularKeywordSelected = viewModel::onKeywordSelected,
            onClearSearchClicked = viewModel::onClearKeyword,
            onChangeCountryClicked = viewModel::onNavigateBack
        )
    }

    /**
     * Reads the view model's own locationState rather than a passed-in state and copies its
     * keyword into the text field. The suggestion list is rebuilt from the text field's
     * suggestions only while the keyword is non-empty.
     */
    fun refreshLocationSuggestions(viewModel: SearchLocationViewModel): SearchLocationViewState {
        val locationState = viewModel.locationState
        return locationState.copy(
            searchTextField = locationState
                .searchTextField
                .copy(state = locationState.searchTextField.state.copy(value = viewModel.keyword)),
            suggestions = when {
                viewModel.keyword.isNotEmpty() -> locationState.searchTextField.suggestions.map {
                    it.suggestionText
                }
                else -> emptyList()
            }
        )
    }

    fun setLocationSuggestions(viewState: SearchLocationViewState, suggestions: List<MatchingSuggestion>): SearchLocationViewState {
        // Stores only each suggestion's suggestionText, so two matches become two entries in the
        // same order.
        return viewState.copy(suggestions = suggestions.map { it.suggestionText })
    }

    /**
     * Builds the Unauthenticated variant with every callback bound to the given view model, and
     * reads no repository.
     */
    fun createAuthCallbacks(viewModel: OnBoardingAuthViewModel): AuthViewState {
        return AuthViewState.Unauthenticated(
            onPrivacyPolicyClicked = viewModel::onPrivacyPolicyClicked,
            onTermsOfServiceClicked = viewModel::onTermsOfServiceClicked,
            onLogInWithGoogleClicked = { viewModel.onMarketingCheckedChanged(true) },
            onLogInWithFacebookClicked = { viewModel.onTermsCheckedChanged(true) },
            onCreateAccountClicked = viewModel::onCreateAccountClicked,
            onLogInClicked = viewModel::onLogInClicked,
            onSkipClicked = viewModel::onSkipClicked
        )
    }

    /**
     * Null and empty receivers both give an empty list. Otherwise each element is transformed in
     * order, so ["a", "b"] yields two outputs.
     */
    private inline fun<In : Any, Out> List<In>?.mapOrEmpty(transform: (In) -> Out): List<Out> {
        return if (isNullOrEmpty()) {
            emptyList()
        } else {
            map { transform.invoke(it) }
        }
    }
}
