/*
 * Opens the three Room databases as singletons and exposes their DAOs, registering hand-written
 * migrations for two of them. Each builder falls back to dropping and recreating a database when
 * Room finds no migration path between the stored and expected versions, so rows survive only
 * along registered paths. The recent-search migrations read the site id from AppPreferences when
 * they run, tagging every existing search with the site current at upgrade time.
 */
package com.dorvodex.android.di.application

import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.dorvodex.android.persistence.combinedsearch.RecentCombinedSearchDB
import com.dorvodex.android.persistence.combinedsearch.RecentCombinedSearchDao
import com.dorvodex.android.persistence.savedjob.SavedJobDB
import com.dorvodex.android.persistence.savedjob.SavedJobDao
import com.dorvodex.android.persistence.savedsearch.SavedAlertDao
import com.dorvodex.android.persistence.savedsearch.QuanoZaDB
import com.dorvodex.android.presentation.AppPreferences
import com.dorvodex.android.presentation.JoraApp
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class LegacyDatabaseModule {
    /**
     * Rebuilds the table because siteId must join the primary key, which SQLite's ALTER TABLE ADD
     * COLUMN cannot do. The order create, copy, drop, rename matters: dropping first would lose
     * the rows.
     */
    private fun recentCombinedMigration1to2(preferences: AppPreferences): Migration {
        return object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                val siteId = preferences.siteId

                database.execSQL(
                    "CREATE TABLE `" + "RecentCombinedSearchNew" + "` (" +
                            "siteId TEXT NOT NULL," +
                            " location TEXT NOT NULL, keyword TEXT NOT NULL, newSinceTimestamp INTEGER NOT NULL, lastAccessTimestamp INTEGER NOT NULL," +
                            "PRIMARY KEY(keyword, location, siteId)" +
                            ")"
                )

                // SELECT ?, * copies by position, so the old columns must be in the order
                // location, keyword, newSinceTimestamp, lastAccessTimestamp, with siteId bound to
                // the placeholder. Example: old row (loc, kw, 10, 20) becomes (site, loc, kw, 10,
                // 20).
                database.execSQL(
                    "INSERT INTO `RecentCombinedSearchNew` " +
                            "(siteId, location, keyword, newSinceTimeStamp, lastAccessTimestamp) " +
                            "SELECT ?, * FROM RecentCombinedSearch",
                    arrayOf<Any?>(siteId)
                )

                database.execSQL("DROP TABLE RecentCombinedSearch")
                database.execSQL("ALTER TABLE RecentCombinedSearchNew RENAME TO RecentCombinedSearch")
            }
        }
    }

    /**
     * Same steps as the 1-to-2 migration; Room takes this direct step for a version-1 database
     * targeting 3, so the empty 2-to-3 step serves only databases already at 2.
     */
    private fun recentCombinedMigration1to3(preferences: AppPreferences): Migration {
        return object : Migration(1, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                val siteId = preferences.siteId

                database.execSQL(
                    "CREATE TABLE `" + "RecentCombinedSearchNew" + "` (" +
                            "siteId TEXT NOT NULL," +
                            " location TEXT NOT NULL, keyword TEXT NOT NULL, newSinceTimestamp INTEGER NOT NULL, lastAccessTimestamp INTEGER NOT NULL," +
                            "PRIMARY KEY(keyword, location, siteId)" +
                            ")"
                )

                database.execSQL(
                    "INSERT INTO `RecentCombinedSearchNew` " +
                            "(siteId, location, keyword, newSinceTimeStamp, lastAccessTimestamp) " +
                            "SELECT ?, * FROM RecentCombinedSearch",
                    arrayOf<Any?>(siteId)
                )

                database.execSQL("DROP TABLE RecentCombinedSearch")
                database.execSQL("ALTER TABLE RecentCombinedSearchNew RENAME TO RecentCombinedSearch")
            }
        }
    }

    /**
     * Keeps a version-2 database on a registered path to 3, so the destructive fallback does not
     * wipe it.
     */
    private fun recentCombinedMigration2to3(): Migration {
        return object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Nothing to change between these versions
            }
        }
    }

    /**
     * Existing saved jobs get applied = 0, satisfying NOT NULL without a table rebuild.
     */
    private fun savedJobMigration2to3(): Migration = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE SavedJob ADD COLUMN applied INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * Existing rows receive the column default, keeping NOT NULL valid for saved jobs stored
     * before version 4.
     */
    private fun savedJobMigration3to4(): Migration = object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "ALTER TABLE SavedJob ADD COLUMN " +
                        "description TEXT NOT NULL DEFAULT ''"
            )
        }
    }

    @Provides
    @Singleton
    fun provideRecentCombinedSearchDB(
        app: JoraApp, prefs: AppPreferences
    ): RecentCombinedSearchDB {
        return Room.databaseBuilder(
            app, RecentCombinedSearchDB::class.java, "recentCombinedSearches"
        )
            .addMigrations(recentCombinedMigration1to2(prefs))
            .addMigrations(recentCombinedMigration1to3(prefs))
            .addMigrations(recentCombinedMigration2to3())
            .fallbackToDestructiveMigration()
            .build()
    }

    @Provides
    @Singleton
    fun provideSavedJobDB(app: JoraApp): SavedJobDB {
        // Only 2-to-3 and 3-to-4 are registered; a stored version outside that chain triggers the
        // destructive fallback and loses saved jobs.
        return Room.databaseBuilder(app, SavedJobDB::class.java, "savedJobs")
            .addMigrations(savedJobMigration2to3())
            .addMigrations(savedJobMigration3to4())
            .fallbackToDestructiveMigration()
            .build()
    }

    @Provides
    @Singleton
    fun provideQuanoZaDB(app: JoraApp): QuanoZaDB {
        // No migrations are registered, so any schema version change erases this database's
        // contents.
        return Room.databaseBuilder(app, QuanoZaDB::class.java, "quanoZa")
            .fallbackToDestructiveMigration()
            .build()
    }

    /**
     * DAOs come from the singleton databases, so each is created once per component.
     */
    @Provides
    @Singleton
    fun provideRecentCombinedSearchDao(db: RecentCombinedSearchDB): RecentCombinedSearchDao {
        return db.recentCombinedSearchDao()
    }

    @Provides
    @Singleton
    fun provideSavedJobDao(db: SavedJobDB): SavedJobDao = db.savedJobDao()

    /**
     * Binds the SavedAlertDao type to the DAO returned by savedSearchDao.
     */
    @Provides
    @Singleton
    fun provideQuanoZaDao(db: QuanoZaDB): SavedAlertDao = db.savedSearchDao()
}
