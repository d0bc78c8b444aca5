package autocomplete

import com.dorvodex.android.network.models.SuggestionResponse
import eo.Response
import ho.GET
import ho.Path
import ho.Query
import ll.Single

interface AutocompleteApi {

    /**
     * mode takes the suggestion type's apiUrlPath. siteId, term and limit are sent as query
     * parameters.
     */
    @GET("autocomplete/{mode}")
    suspend fun fetchAutocomplete(
        @Path("mode") mode: String,
        @Query("siteId") siteId: String,
        @Query("term") term: String,
        @Query("limit") limit: Int
    ): Response<SuggestionResponse>

    /**
     * Same endpoint as fetchAutocomplete, returned as a Single for Rx callers.
     */
    @GET("autocomplete/{mode}")
    fun observeAutocomplete(
        @Path("mode") mode: String,
        @Query("siteId") siteId: String,
        @Query("term") term: String,
        @Query("limit") limit: Int
    ): Single<SuggestionResponse>

    companion object
}
