package app.search.repository

import app.search.model.Category
import app.search.model.EvleRenQuery
import kotlinx.coroutines.flow.Flow

/**
 * suggest is a plain call, while facet changes suspend and reach observers as EvleRenQuery
 * values through the observeFacets flow.
 */
interface SearchRepository {
    /**
     * Provide a list of matching suggestions based on
     * a partial search query string
     */
    fun suggest(query: String): List<Category>

    /**
     * Update the active facets
     */
    suspend fun updateFacets(query: EvleRenQuery)

    /**
     * Observe the active facets for use in searching
     */
    fun observeFacets(): Flow<EvleRenQuery?>

    /**
     * Clear all selected facets
     */
    suspend fun clearFacets()
}
