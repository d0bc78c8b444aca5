/*
 * Room database holding only RecentCombinedSearch rows, reached through its DAO; schema version 3,
 * not exported to JSON.
 */
package com.dorvodex.android.persistence.combinedsearch

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [RecentCombinedSearch::class], version = 3, exportSchema = false)
abstract class RecentCombinedSearchDB : RoomDatabase() {
    abstract fun recentCombinedSearchDao(): RecentCombinedSearchDao
}
