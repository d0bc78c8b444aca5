package com.dorvodex.android.ng.network.autocomplete

import com.dorvodex.android.ng.domain.AutocompleteSuggestion
import io.reactivex.functions.Function

// Any failure yields an empty suggestion list for the requested term.
internal class ErrorFallback(
    private val type: AutocompleteSuggestion.Type,
    private val term: String
) : Function<Throwable, AutocompleteSuggestion> {
    override fun apply(t: Throwable): AutocompleteSuggestion = emptyResult(t)

    /**
     * The error is discarded. Type and term still match the request, as in an empty successful
     * response.
     */
    fun emptyResult(
        error: Throwable
    ) = AutocompleteSuggestion(type, term, emptyList())
}
