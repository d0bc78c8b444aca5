package evleren.domain

import app.search.domain.UserRepository
import app.search.model.Category
import app.search.model.EvleRenQuery
import app.search.repository.SearchRepository
import javax.inject.Inject
import io.Logger

class UpdateEvleRenSelectionsUseCase @Inject constructor(
    private val evleRenRepository: SearchRepository,
    private val userRepository: UserRepository,
) {

    /**
     * Unlike save, failures here are not caught and reach the caller.
     */
    suspend fun clearSelections() = evleRenRepository.clearFacets()

    /**
     * Only category ids are stored, tagged with the current site id. After a country change,
     * FetchEvleRenDataUseCase ignores them.
     */
    suspend fun save(location: String, categories: List<Category>) {
        try {
            evleRenRepository.updateFacets(
                EvleRenQuery(
                    siteId = userRepository.getSiteId(),
                    location = location,
                    categories = categories.map { it.id }
                )
            )
        } catch (e: Exception) {
            // Saving is best-effort; a failure is only logged
            Logger.instance.d(e, "Unable to save local job match data")
        }
    }
}
