/*
 * Room DAO for recent searches, with reactive inserts and deletes and a transactional swap of one
 * row for another.
 */
package app.recentsearch

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Completable
import io.reactivex.Single

@Dao
abstract class RecentSearchRepository {

    /**
     * Wrapping replaceAll in fromAction defers the work until subscription, so it runs on whatever
     * scheduler the caller subscribes with.
     */
    fun replaceAllCompletable(newOrUpdated: RecentSearchEntity, deleted: RecentSearchEntity): Completable {
        return Completable.fromAction {
            replaceAll(newOrUpdated, deleted)
        }
    }

    /**
     * REPLACE overwrites an existing row that has the same keyword, location and siteId.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun upsert(recentSearch: RecentSearchEntity): Completable
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAll(recentSearches: List<RecentSearchEntity>): Completable

    /**
     * The upsert and the delete run inside one transaction, blocking on each Completable in order.
     * An exception from either one rolls both back.
     */
    @Transaction
    open fun replaceAll(newOrUpdated: RecentSearchEntity, deleted: RecentSearchEntity) {
        upsert(newOrUpdated).blockingAwait()
        delete(deleted).blockingAwait()
    }

    @Query("SELECT * FROM RecentCombinedSearch WHERE siteId = :siteId")
    abstract suspend fun getRecentSearches(siteId: String): List<RecentSearchEntity?>?
    @Query("SELECT * FROM RecentCombinedSearch WHERE siteId = :siteId")
    abstract fun observeBySite(siteId: String): Single<List<RecentSearchEntity?>?>?
    @Delete
    abstract fun delete(recentSearch: RecentSearchEntity): Completable
}
