/*
 * Fetches search parameter suggestions for a country and serves them as a CountrySalaryRepository.
 * fetchSalaryDetails runs the service call through executeApiCall on the IO dispatcher, which
 * yields the response body, and then mapResponse turns the body into SearchParamsSuggestions.
 */
package app.searchparams.data

import app.salary.lookup.CountrySalaryRepository
import com.dorvodex.android.features.onboarding.data.models.SearchParamsSuggestionsResponse
import com.dorvodex.android.features.common.data.network.executeApiCall
import com.dorvodex.android.ng.domain.Country
import dispatchers.DispatcherProvider
import javax.inject.Inject
import search.SearchParamsSuggestions

class SearchParamsSuggestionsRepositoryImpl @Inject constructor(
	private val searchParamsSuggestionService: SearchParamsSuggestionService,
	private val dispatcher: DispatcherProvider
) : CountrySalaryRepository {
	override suspend fun fetchSalaryDetails(country: Country): SearchParamsSuggestions {
		val response = executeApiCall(dispatcher.io()) {
			searchParamsSuggestionService.fetchSuggestions(country.siteId)
		}

		return mapResponse(response)
	}

	private fun mapResponse(response: SearchParamsSuggestionsResponse): SearchParamsSuggestions {
		val data = response.data
		val siteId = data.id
		// The country is resolved from the id in the response, not the one sent, and an unknown id
		// makes requireNotNull throw IllegalArgumentException.
		val country = requireNotNull(Country.Manager.forSiteId(siteId)) {
			"SearchParamsSuggestionsResponse returned invalid siteId: $siteId"
		}

		val attributes = data.attributes
		// The last argument is always false for suggestions built here.
		return SearchParamsSuggestions(
			country = country,
			popularKeywords = attributes.popularKeywords,
			typicalLocation = attributes.typicalLocation,
			false,
		)
	}
}
