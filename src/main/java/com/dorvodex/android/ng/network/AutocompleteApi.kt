/*
 * Retrofit autocomplete call: mode "x" issues GET autocomplete/x with siteId, term and limit as
 * query parameters, emitting one SuggestionResponse.
 */
package com.dorvodex.android.ng.network

import com.dorvodex.android.network.models.SuggestionResponse

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface AutocompleteApi {

    @GET("autocomplete/{mode}")
    fun fetchCandidates(
        @Path("mode") mode: String,
        @Query(value = "siteId") siteId: String,
        @Query("term") term: String,
        @Query("limit") limit: Int
    ): Single<SuggestionResponse>

    companion object
}
