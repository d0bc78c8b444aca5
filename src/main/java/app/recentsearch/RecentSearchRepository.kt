package app.recentsearch

import ll.b_2
import ll.q_2

abstract class RecentSearchRepository {

    fun replaceAllCompletable(newOrUpdated: RecentSearchEntity, deleted: RecentSearchEntity): b_2 {
        return b_2.h {
            replaceAll(newOrUpdated, deleted)
        }
    }

    abstract fun upsert(recentSearch: RecentSearchEntity): b_2
    abstract fun insertAll(recentSearches: List<RecentSearchEntity>): b_2

    /**
     * Open so subclasses can override it. The base version upserts newOrUpdated before deleting
     * deleted.
     */
    open fun replaceAll(newOrUpdated: RecentSearchEntity, deleted: RecentSearchEntity) {
        upsert(newOrUpdated).c()
        delete(deleted).c()
    }

    /**
     * Both the list and its entries may be null, so callers must handle both.
     */
    abstract suspend fun getRecentSearches(siteId: String): List<RecentSearchEntity?>?
    abstract fun observeBySite(siteId: String): q_2<List<RecentSearchEntity?>?>?
    abstract fun delete(recentSearch: RecentSearchEntity?): b_2
}
