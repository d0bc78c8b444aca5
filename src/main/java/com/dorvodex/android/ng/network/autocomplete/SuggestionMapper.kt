/*
 * Converts a SuggestionResponse into an AutocompleteSuggestion that keeps the requested type and
 * term, taking the list from the response's data attributes.
 */
package com.dorvodex.android.ng.network.autocomplete

import com.dorvodex.android.network.models.SuggestionResponse
import com.dorvodex.android.ng.domain.AutocompleteSuggestion
import io.reactivex.functions.Function

internal class SuggestionMapper(
    private val type: AutocompleteSuggestion.Type,
    private val term: String
) : Function<SuggestionResponse, AutocompleteSuggestion> {
    override fun apply(t: SuggestionResponse): AutocompleteSuggestion = t.toSuggestion(type, term)

    /**
     * The parameters shadow the fields of the same names; apply passes those fields in.
     */
    fun SuggestionResponse.toSuggestion(type: AutocompleteSuggestion.Type, term: String) =
        AutocompleteSuggestion(
            type,
            term,
            data.attributes.suggestions
        )
}
