/*
 * Fetches autocomplete candidates for a term and type from the API and turns the response into an
 * AutocompleteSuggestion. The network work runs on the io scheduler, and the result is delivered
 * on the Android main thread.
 */
package com.dorvodex.android.ng.network.autocomplete

import com.dorvodex.android.ng.domain.AutocompleteSuggestion
import com.dorvodex.android.ng.network.AutocompleteApi
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class AutocompleteRepository @Inject constructor(
    private val autocompleteApi: AutocompleteApi
) {
     fun fetchCandidates(
        siteId: String,
        type: AutocompleteSuggestion.Type,
        term: String,
        limit: Int = 10
    ): Single<AutocompleteSuggestion> {
        // onErrorReturn comes after map, so a failure in the request or in the mapping step both
        // become an empty suggestion for the same type and term rather than an error.
        return autocompleteApi.fetchCandidates(
            type.apiUrlPath,
            siteId,
            term,
            limit
        )
            .map(SuggestionMapper(type, term))
            .onErrorReturn(ErrorFallback(type, term))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

}
