/*
 * Declares a suspending lookup that returns search parameter suggestions for a given country.
 */
package app.salary.lookup

import com.dorvodex.android.ng.domain.Country
import search.SearchParamsSuggestions

interface CountrySalaryRepository {
    suspend fun fetchSalaryDetails(country: Country): SearchParamsSuggestions
}
