/*
 * Builds the list of selectable countries once, at construction, keeping only those allowed by an
 * optional saved-state filter, marking the user's current site as selected and sorting by display
 * name. Each item's click goes to onCountrySelected, which flags a switch in progress, runs the
 * country-change use case in viewModelScope and clears the flag. It then either re-marks the
 * selection and emits FinishWithNewSiteId, emits a plain Finish, or shows an error snackbar.
 * Screen state lives in Compose snapshot state, while one-off navigation goes out through the
 * effects LiveData.
 */
package com.dorvodex.android.features.countryselector.presentation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.presentation.SingleEventLiveData
import app.search.domain.ChangeCountryUseCase
import app.search.domain.CountryStore
import app.search.domain.StringResolver
import app.search.domain.UseCaseResult
import app.search.domain.UserRepository
import app.snackbar.SnackBarMessage
import app.suggestions.items.CountryItem
import com.dorvodex.android.features.countryselector.presentation.CountrySelectorActivity.CountrySelectorContract.CountrySelectorFilter
import com.dorvodex.android.ng.domain.Country
import com.dorvodex.android.sgjobsdb.R
import countryselector.CountrySelectorViewState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class CountrySelectorViewModel @Inject constructor(
    private val resources: StringResolver,
    private val changeCountry: ChangeCountryUseCase,
    countryRepository: CountryStore,
    userRepository: UserRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Starts as Idle and is replaced in init by DisplayCountryList, so the casts in
     * onCountrySelected rely on init having finished.
     */
    var viewState: CountrySelectorViewState by mutableStateOf(CountrySelectorViewState.Idle)
        private set

    var snackBarMessage: SnackBarMessage? by mutableStateOf(null)
        private set

    /**
     * Outcomes the screen observes through effects: Finish when the use case reports no change,
     * FinishWithNewSiteId when the switch succeeded.
     */
    sealed class Effect {
        object Finish : Effect()
        data class FinishWithNewSiteId(val siteId: String) : Effect()
    }

    private val effectChannel = SingleEventLiveData<Effect>()
    val effects: LiveData<Effect> = effectChannel

    // Which countries to list; all of them unless a filter was passed in.
    private val filterBy = savedStateHandle.get<CountrySelectorFilter>(
        "EXTRA_FILTER_BY"
    ) ?: CountrySelectorFilter.ALL

    init {
        val site = userRepository.getSiteId()

        val countries = countryRepository.getCountries()
            .filter {
                // The when covers every filter value, so adding a CountrySelectorFilter value
                // needs a matching branch here.
                when (filterBy) {
                    CountrySelectorFilter.ALL -> true
                    CountrySelectorFilter.DIRECT_MARKET_SITES -> it.hasQuickApply
                }
            }
            .map { country ->
                CountryItem(
                    iconRes = country.iconRes,
                    name = resources.getString(country.nameRes),
                    siteId = country.siteId,
                    isSelected = country.siteId == site,
                    onClick = { onCountrySelected(country) },
                )
            }
            .sortedWith(CountryNameComparator())

        // isSwitchCountryInProgress starts false, and updateLoading toggles it around each change
        // request.
        viewState = CountrySelectorViewState.DisplayCountryList(
            countries = countries,
            isSwitchCountryInProgress = false,
        )
    }

    private fun onCountrySelected(country: Country) {
        updateLoading(true)
        viewModelScope.launch {
            val result = changeCountry(country)
            // Loading is cleared before branching, so every result, including Failed, turns the
            // in-progress flag off again.
            updateLoading(false)

            when (result) {
                is UseCaseResult.Changed -> {
                    // Re-marks the selection by site id, e.g. switching from site A to site B sets
                    // A's flag to false and B's to true, so the list matches the new site before
                    // the screen finishes.
                    viewState = (viewState as CountrySelectorViewState.DisplayCountryList).copy(
                        countries = (viewState as CountrySelectorViewState.DisplayCountryList).countries.map { item ->
                            item.copy(isSelected = item.siteId == country.siteId)
                        }
                    )
                    effectChannel.value = Effect.FinishWithNewSiteId(country.siteId)
                }
                is UseCaseResult.Unchanged -> effectChannel.value = Effect.Finish
                is UseCaseResult.Failed -> {
                    // Passing onSnackBarMessageDismissed lets the snackbar reset snackBarMessage
                    // to null once it is dismissed.
                    snackBarMessage = SnackBarMessage(
                        message = R.string.auth_form_generic_error,
                        type = SnackBarMessage.MessageType.Error,
                        onSnackBarMessageDismissed = ::onSnackBarMessageDismissed,
                    )
                }
            }
        }
    }

    private fun onSnackBarMessageDismissed() {
        snackBarMessage = null
    }

    /**
     * Changes state only when it is the list; in Idle the call does nothing.
     */
    private fun updateLoading(value: Boolean) {
        (viewState as? CountrySelectorViewState.DisplayCountryList)?.also {
            viewState = it.copy(isSwitchCountryInProgress = value)
        }
    }

    class CountryNameComparator : Comparator<CountryItem> {
        /**
         * compareValues here compares the resolved names with String.compareTo, which orders by
         * character codes rather than by locale collation.
         */
        override fun compare(a: CountryItem, b: CountryItem) = compareValues(a.name, b.name)
    }
}
