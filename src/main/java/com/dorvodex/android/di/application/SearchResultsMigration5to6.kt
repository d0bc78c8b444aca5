/*
 * Adds an applied flag to SearchResult rows when that database moves from version 5 to 6,
 * defaulting existing rows to 0.
 */
package com.dorvodex.android.di.application

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class SearchResultsMigration5to6: Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE SearchResult ADD COLUMN " +
                "applied INTEGER NOT NULL DEFAULT 0"
        )
    }
}
