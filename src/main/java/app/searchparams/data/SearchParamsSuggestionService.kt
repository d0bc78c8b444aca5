/*
 * Retrofit endpoint that GETs search parameter suggestions for one site id and returns the raw
 * Response.
 */
package app.searchparams.data

import com.dorvodex.android.features.onboarding.data.models.SearchParamsSuggestionsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchParamsSuggestionService {
	@GET("search_params_suggestions")
	suspend fun fetchSuggestions(
		@Query("siteId") siteId: String
	): Response<SearchParamsSuggestionsResponse>
}
