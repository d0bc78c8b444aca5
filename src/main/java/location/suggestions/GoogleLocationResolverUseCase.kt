package location.suggestions

import android.annotation.SuppressLint
import app.search.domain.ProductLinksRepository
import javax.inject.Inject

/**
 * Use case to resolve a list of location suggestions based on the user's location.
 */
class GoogleLocationResolverUseCase @Inject constructor(
    private val placesRepository: ProductLinksRepository,
) {
    /**
     * Returns
     * 1.a list of suggestions based on the current location.
     * 2.[LocationSuggestionsResult.LocationSuggestionsFailure] in case of failure.
     */
    @SuppressLint("MissingPermission")
    suspend operator fun invoke(suggestionCount: Int = 5): LocationSuggestionsResult {
        // Any Exception from the repository becomes Failure, so callers never see the cause.
        // Errors that are not Exceptions still propagate.
        return try {
            LocationSuggestionsResult.LocationSuggestionsSuccess(
                placesRepository.fetchRecentProductLinks(
                    suggestionCount
                )
            )

        } catch (_: Exception) {
            LocationSuggestionsResult.LocationSuggestionsFailure
        }
    }
}
