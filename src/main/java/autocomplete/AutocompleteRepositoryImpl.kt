/*
 * Implements the repository over AutocompleteApi on two paths that keep the same rules. A blank
 * term returns empty candidates without a request, a body is mapped by applyMapper, and errors
 * become an empty candidate list. The coroutine path runs the call through executeApiCall on the
 * injected IO dispatcher. The Rx path subscribes on the io scheduler and delivers on the Android
 * main thread.
 */
package autocomplete

import com.dorvodex.android.features.common.data.network.executeApiCall
import com.dorvodex.android.network.models.SuggestionResponse
import com.dorvodex.android.ng.domain.AutocompleteSuggestion
import extensions.FunctionConsumer
import extensions.TaggedErrorLogger
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import dispatchers.DispatcherProvider
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

class AutocompleteRepositoryImpl @Inject constructor(
    private val api: AutocompleteApi,
    private val dispatchWrapper: DispatcherProvider,
) : AutocompleteRepository {

    override suspend fun fetchCandidates(
        siteId: String,
        type: AutocompleteSuggestion.Type,
        term: String,
        limit: Int,
    ): AutocompleteSuggestion {

        // Any failure yields an empty suggestion list for the term
        return try {
            fetchSuggestions(
                term = term,
                type = type,
                siteId = siteId,
                limit = limit,
            )
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation still propagates instead of being turned
            // into an empty result by the generic catch below.
            throw e
        } catch (e: Exception) {
            AutocompleteSuggestion(type, term, emptyList())
        }
    }

    private suspend fun fetchSuggestions(
        term: String,
        type: AutocompleteSuggestion.Type,
        siteId: String,
        limit: Int,
    ): AutocompleteSuggestion {
        // Blank means empty or whitespace only, so a term of "  " returns empty candidates and
        // skips the request.
        if (term.isBlank()) {
            return AutocompleteSuggestion(
                type = type,
                searchTerm = term,
                candidates = emptyList(),
            )
        }

        val response = executeApiCall(dispatchWrapper.io()) {
            // type.apiUrlPath fills the {mode} path segment, so each suggestion type has its own
            // URL.
            api.fetchAutocomplete(
                type.apiUrlPath,
                siteId,
                term,
                limit,
            )
        }
        return applyMapper(type, term, response)
    }

    /**
     * Takes the suggestions list from the body's nested data.attributes, while type and term come
     * from the request.
     */
    private fun applyMapper(
        type: AutocompleteSuggestion.Type,
        term: String,
        apiResponse: SuggestionResponse,
    ) = AutocompleteSuggestion(
        type = type,
        searchTerm = term,
        candidates = apiResponse.data.attributes.suggestions,
    )

    private fun fallbackSuggestion(
        type: AutocompleteSuggestion.Type,
        term: String,
        ignoredError: Throwable,
    ) = AutocompleteSuggestion(
        type = type,
        searchTerm = term,
        candidates = emptyList(),
    )

    override fun observeCandidates(
        siteId: String,
        type: AutocompleteSuggestion.Type,
        term: String,
        limit: Int,
    ): Single<AutocompleteSuggestion> {
        if (term.isBlank()) {
            return Single.just(
                AutocompleteSuggestion(
                    type = type,
                    searchTerm = term,
                    candidates = emptyList(),
                )
            )
        }
        // Errors are logged and then replaced by an empty result through onErrorReturn, so
        // subscribers never see an error. Failures thrown inside map are handled the same way
        // because map comes before both operators.
        return api.observeAutocomplete(
            type.apiUrlPath,
            siteId,
            term,
            limit,
        ).map { apiResponse ->
            applyMapper(type, term, apiResponse)
        }.doOnError(FunctionConsumer(TaggedErrorLogger("")))
            .onErrorReturn { ignoredError ->
                fallbackSuggestion(type, term, ignoredError)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
