/*
 * Describes one autocomplete GET endpoint in two call styles: a coroutine suspend function and an
 * RxJava Single. Both fill the mode path segment and the siteId, term and limit query parameters.
 */
package autocomplete

import com.dorvodex.android.network.models.SuggestionResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface AutocompleteApi {

    /**
     * Unlike observeAutocomplete, this yields the whole Response rather than only the parsed body.
     */
    @GET("autocomplete/{mode}")
    suspend fun fetchAutocomplete(
        @Path("mode") mode: String,
        @Query("siteId") siteId: String,
        @Query("term") term: String,
        @Query("limit") limit: Int
    ): Response<SuggestionResponse>

    @GET("autocomplete/{mode}")
    fun observeAutocomplete(
        @Path("mode") mode: String,
        @Query("siteId") siteId: String,
        @Query("term") term: String,
        @Query("limit") limit: Int
    ): Single<SuggestionResponse>

    companion object
}
