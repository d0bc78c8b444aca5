/*
 * Idle means the list is not ready yet; DisplayCountryList carries the countries and whether a
 * switch is running.
 */
package countryselector

import app.suggestions.items.CountryItem

sealed class CountrySelectorViewState {
    object Idle : CountrySelectorViewState()
    data class DisplayCountryList(
        val countries: List<CountryItem>,
        val isSwitchCountryInProgress: Boolean
    ) : CountrySelectorViewState()
}
