/*
 * Fetches keyword autocomplete candidates for a query on the IO dispatcher. Each candidate becomes
 * a MatchingSuggestion whose id is its list position and whose match range is kept only when it
 * lies inside the keyword.
 */
package onboarding

import autocomplete.AutocompleteRepository
import app.search.domain.UserRepository
import app.util.findRange
import com.dorvodex.android.ng.domain.AutocompleteSuggestion
import kotlinx.coroutines.withContext
import location.suggestions.MatchingSuggestion
import dispatchers.DispatcherProvider
import javax.inject.Inject

class KeywordSuggestionsUseCase @Inject constructor(
    private val autocompleteRepository: AutocompleteRepository,
    private val userRepository: UserRepository,
    private val dispatchWrapper: DispatcherProvider,
) {
    suspend operator fun invoke(
        query: String,
        limit: Int,
        siteId: String? = null
    ): List<MatchingSuggestion> = withContext(dispatchWrapper.io()) {
        // An explicit siteId wins; only when it is null is the user's stored site id looked up.
        val candidates = autocompleteRepository
            .fetchCandidates(
                siteId = siteId ?: userRepository.getSiteId(),
                term = query,
                limit = limit,
                type = AutocompleteSuggestion.Type.Keywords
            ).candidates

        // Ids come from the index, so they are unique within one result list but repeat across
        // calls.
        candidates.mapIndexed { index, keyword ->
            val matchRange = keyword.findRange(query, true)
            // Any range that starts below 0 or ends past the keyword's last index becomes null.
            // For example, a first of -1, or a last of 5 on a 5-letter keyword, yields null.
            MatchingSuggestion(
                suggestionId = index.toString(),
                suggestionText = keyword,
                matchRange = if (matchRange.first < 0 || matchRange.last > keyword.lastIndex) null else matchRange,
            )
        }
    }
}
