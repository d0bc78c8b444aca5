/*
 * Room access to recent searches, reading one site's rows as an Rx Single.
 */
package com.dorvodex.android.persistence.combinedsearch

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single

@Dao
interface RecentCombinedSearchDao {
    @Query("SELECT * FROM RecentCombinedSearch WHERE siteId = :siteId")
    fun getAllFor(siteId: String): Single<List<RecentCombinedSearch>>

    /**
     * REPLACE lets a repeated keyword, location and siteId overwrite the old row's timestamps
     * instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg recentCombinedSearches: RecentCombinedSearch)

    @Delete
    fun delete(recentCombinedSearch: RecentCombinedSearch)
}
