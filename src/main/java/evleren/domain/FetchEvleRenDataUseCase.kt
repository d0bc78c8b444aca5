package evleren.domain

import app.search.domain.UserRepository
import app.search.model.EvleRenQuery
import app.search.repository.SearchRepository
import mn.g_2
import mn.i_2

class FetchEvleRenDataUseCase(
    private val evleRenRepository: SearchRepository,
    private val userRepository: UserRepository,
) {
    /**
     * Emits null when nothing is stored or the stored query was saved under another country's site
     * id.
     */
    operator fun invoke(): g_2<EvleRenQuery?> = i_2.l(
        i_2.x(userRepository.observeCountry(), evleRenRepository.observeFacets()) { country, evleRen ->
            // Stored selections only count for the current country
            evleRen?.takeIf { it.siteId == country.siteId }
        }
    )
}
