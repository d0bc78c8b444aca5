/*
 * Returns category suggestions for the user's current site id by reading it from the user
 * repository and passing it to the search repository.
 */
package evleren.domain

import app.search.domain.UserRepository
import app.search.model.Category
import app.search.repository.SearchRepository
import javax.inject.Inject

class GetEvleRenUseCase @Inject constructor(
    private val evleRenRepository: SearchRepository,
    private val userRepository: UserRepository
) {

    fun getEvleRen(): List<Category> = evleRenRepository.suggest(userRepository.getSiteId())
}
