/*
 * Carries a list of suggestion strings as the attributes of a single ResponseWrapper resource.
 */
package com.dorvodex.android.network.models

data class SuggestionResponse(
    override val data: ResponseWrapper.Data<Attributes>,
    override val jsonapi: ResponseWrapper.JsonApi,
) : ResponseWrapper<SuggestionResponse.Attributes> {

    data class Attributes(
        val suggestions: List<String>,
    )
}
