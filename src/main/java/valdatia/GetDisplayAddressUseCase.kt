/*
 * Turns a place id into a display address and coordinates, and maps any exception from either
 * repository to NotFound.
 */
package valdatia

import app.search.domain.ProductLinksRepository
import myprofile.ProfileRepository

class GetDisplayAddressUseCase(
    private val placesRepository: ProductLinksRepository,
    private val profileRepository: ProfileRepository
) {

    suspend operator fun invoke(placeId: String): LookupResult {
        return try {
            val placeResult = placesRepository.fetchProductLink(placeId)
            // The fetched place's components go to uploadAttachments to build the address text,
            // while the coordinates come from the fetched place.
            val displayResult = profileRepository.uploadAttachments(placeResult.components)
            LookupResult.LocationFound(displayResult, placeResult.latLng)
        } catch (e: Exception) {
            LookupResult.NotFound
        }
    }
}
