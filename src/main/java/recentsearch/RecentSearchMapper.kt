/*
 * Converts a stored recent-search entity into the domain RecentSearch, copying siteId, keyword and
 * location unchanged.
 */
package recentsearch

import app.recentsearch.RecentSearchEntity
import com.dorvodex.android.ng.domain.RecentSearch
import com.dorvodex.android.ng.domain.SearchTimeStamps
import javax.inject.Inject

class RecentSearchMapper @Inject constructor() {
    /**
     * SearchTimeStamps is built only when both newSinceInstant and lastAccessInstant are non-null.
     * If either one is missing, the result carries null rather than a partial value.
     */
    fun toRecentSearch(entity: RecentSearchEntity): RecentSearch =
        RecentSearch(
            entity.siteId,
            entity.keyword,
            entity.location,
            if (entity.newSinceInstant != null && entity.lastAccessInstant != null)
                SearchTimeStamps(
                    newSince = entity.newSinceInstant!!,
                    lastAccess = entity.lastAccessInstant!!
                )
            else null
        )
}
