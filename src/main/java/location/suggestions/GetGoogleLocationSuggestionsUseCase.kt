/*
 * Returns a flow of place suggestions for a search text, scoped to the country of the given site
 * id, or of the user's site when it is null. Lookup and fetch run only when the flow is collected.
 * Any exception there, including an unknown site, becomes a single empty list.
 */
package location.suggestions

import app.search.domain.ProductLinksRepository
import app.search.domain.UserRepository
import com.dorvodex.android.ng.domain.Country
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import javax.inject.Inject

class GetGoogleLocationSuggestionsUseCase @Inject constructor(
    private val userRepository: UserRepository,
    private val placesRepository: ProductLinksRepository,
) {
    /**
     * Emits location suggestions for the country of the given site (or the user's site).
     * Emits an empty list on failure.
     */
    suspend operator fun invoke(
        searchText: String,
        count: Int,
        siteId: String?,
    ): Flow<List<MatchingSuggestion>> {
        return channelFlow {
            val siteIdValue: String = siteId ?: userRepository.getSiteId()
            // A null country is turned into an exception, so the catch below handles it the same
            // way as a failed fetch.
            val country = Country.Manager.forSiteId(siteIdValue)
                ?: throw IllegalArgumentException("Invalid siteId: $siteId")
            val matchingSuggestions: List<MatchingSuggestion> = placesRepository.fetchProductLinks(
                searchText,
                country.code,
                count
            )

            trySend(matchingSuggestions)
        }.catch {
            emit(emptyList<MatchingSuggestion>())
        }
    }
}
