/*
 * Declares one suspending search call by query, page, location, category and sort.
 */
package api.search

interface SearchApi {
    suspend fun search(
        query: String,
        page: Int,
        location: String,
        category: String,
        sort: String,
    )
}
