/*
 * Room database at schema version 3 with one table, RecentSearchEntity; Room generates the
 * implementation of recentSearchDao.
 */
package com.dorvodex.android.features.recentsearches.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import app.recentsearch.RecentSearchEntity
import app.recentsearch.RecentSearchRepository

@Database(entities = [RecentSearchEntity::class], version = 3, exportSchema = false)
abstract class RecentSearchDB : RoomDatabase() {
    abstract fun recentSearchDao(): RecentSearchRepository
}
