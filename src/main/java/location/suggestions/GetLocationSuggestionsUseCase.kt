/*
 * Fetches location autocomplete candidates for a site, falling back to the user's site when none
 * is given. Each candidate becomes a MatchingSuggestion whose id is its position in the list and
 * whose range marks the text that matches the search. Repository failures are not caught here.
 */
package location.suggestions

import app.search.domain.UserRepository
import app.util.findRange
import javax.inject.Inject
import autocomplete.AutocompleteRepository
import com.dorvodex.android.ng.domain.AutocompleteSuggestion

class GetLocationSuggestionsUseCase @Inject constructor(
    private val autocompleteRepository: AutocompleteRepository,
    private val userRepository: UserRepository,
) {
    /**
     * Returns location suggestions for the given site (or the user's site),
     * each with the range that matches the search text.
     */
    suspend fun fetchSuggestions(
        searchText: String,
        suggestionCount: Int,
        siteId: String? = null,
    ): List<MatchingSuggestion> {
        val allSuggestions: AutocompleteSuggestion =
            autocompleteRepository.fetchCandidates(
                siteId ?: userRepository.getSiteId(),
                AutocompleteSuggestion.Type.Location,
                searchText,
                suggestionCount
            )
        return allSuggestions.candidates.mapIndexed { idx, candidate: String ->
            val range = candidate.findRange(searchText, true)
            MatchingSuggestion(
                idx.toString(),
                candidate,
                range.takeIf { range.first >= 0 && range.last <= candidate.lastIndex }
            )
        }
    }
}
