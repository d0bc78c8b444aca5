/*
 * Exposes the saved local job match query as a stream that updates whenever the user's country or
 * the stored selections change.
 */
package evleren.domain

import app.search.domain.UserRepository
import app.search.model.EvleRenQuery
import app.search.repository.SearchRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import javax.inject.Inject

class FetchEvleRenDataUseCase @Inject constructor(
    private val evleRenRepository: SearchRepository,
    private val userRepository: UserRepository,
) {
    /**
     * combine emits only after both flows have emitted once. The result is null when nothing is
     * stored or the stored site id differs, and repeated equal values are dropped.
     */
    operator fun invoke(): Flow<EvleRenQuery?> =
        combine(userRepository.observeCountry(), evleRenRepository.observeFacets()) { country, evleRen ->
            // Stored selections only count for the current country
            evleRen?.takeIf { it.siteId == country.siteId }
        }.distinctUntilChanged()
}
