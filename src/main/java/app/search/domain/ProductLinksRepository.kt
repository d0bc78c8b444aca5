/*
 * Suspending lookups of product link suggestions by site and banner type, of recent ones, and of
 * one link's detail by slug.
 */
package app.search.domain

import valdatia.PlaceDetail
import location.suggestions.MatchingSuggestion

interface ProductLinksRepository {
    suspend fun fetchProductLinks(
        siteId: String,
        bannerType: String,
        takeCount: Int
    ): List<MatchingSuggestion>

    suspend fun fetchProductLink(slug: String): PlaceDetail

    suspend fun fetchRecentProductLinks(takeCount: Int): List<MatchingSuggestion>
}
