/*
 * Room database holding only SavedJob rows at schema version 4, exposed through its DAO.
 */
package com.dorvodex.android.persistence.savedjob

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [SavedJob::class], version = 4, exportSchema = false)
abstract class SavedJobDB : RoomDatabase() {
    abstract fun savedJobDao(): SavedJobDao
}
