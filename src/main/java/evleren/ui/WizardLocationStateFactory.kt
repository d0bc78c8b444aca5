/*
 * Produces location-step wizard states. initialState sets up the empty state and its callbacks,
 * and the other methods copy the view model's current state and change only the fields for typing,
 * suggestion results or popular keywords. Every copy after the first keeps the callbacks wired in
 * by initialState.
 */
package evleren.ui

import app.search.domain.CountryStore
import com.dorvodex.android.features.evleren.presentation.viewmodel.WizardLocationViewModel
import evleren.view.LocationViewState
import location.suggestions.MatchingSuggestion
import onboarding.PopularKeywords
import javax.inject.Inject

class WizardLocationStateFactory @Inject constructor(
    private val countryRepository: CountryStore
) {

    fun initialState(viewModel: WizardLocationViewModel): LocationViewState {
        return LocationViewState(
            value = "",
            hint = "",
            location = -1,
            isLoadingSuggestions = false,
            suggestions = emptyList(),
            onChangeLocation = if (countryRepository.isAnyCountry()) {
                viewModel::requestClose
            } else null,
            onValueChanged = viewModel::onValueChanged,
            onValueSelected = viewModel::onSuggestionSelected,
            onGoBack = viewModel::requestSkip
        )
    }

    fun withSearching(
        viewModel: WizardLocationViewModel,
        value: String
    ): LocationViewState {
        // Earlier suggestions are kept while the new lookup runs. Only the text and the loading
        // flag change.
        return viewModel.state.copy(
            value = value,
            isLoadingSuggestions = true
        )
    }

    fun withSuggestions(
        viewModel: WizardLocationViewModel,
        value: String,
        suggestions: List<MatchingSuggestion>
    ): LocationViewState {
        val oldState = viewModel.state
        // The value is written again with the results, so the state shows the query that produced
        // these suggestions, and loading is turned off.
        return oldState.copy(
            value = value,
            isLoadingSuggestions = false,
            suggestions = suggestions
        )
    }

    fun withPopularKeywords(
        viewModel: WizardLocationViewModel,
        popularKeywords: PopularKeywords
    ): LocationViewState {
        val state = viewModel.state
        // Only location and hint change. The typed value and the suggestions stay as they were.
        return state.copy(
            location = popularKeywords.countryName,
            hint = popularKeywords.locationHint
        )
    }

}
