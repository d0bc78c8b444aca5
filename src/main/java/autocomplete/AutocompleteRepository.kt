/*
 * Contract for looking up autocomplete suggestions by site, type, term and limit, either as a
 * suspend call or as an RxJava Single.
 */
package autocomplete

import com.dorvodex.android.ng.domain.AutocompleteSuggestion
import io.reactivex.Single

interface AutocompleteRepository {
    suspend fun fetchCandidates(
        siteId: String,
        type: AutocompleteSuggestion.Type,
        term: String,
        limit: Int,
    ): AutocompleteSuggestion

    fun observeCandidates(
        siteId: String,
        type: AutocompleteSuggestion.Type,
        term: String,
        limit: Int,
    ): Single<AutocompleteSuggestion>
}
