/*
 * Opens the Room database of recent searches, registers its schema migrations and exposes its DAO.
 * Upgrades from 1 to 2 and from 1 to 3 rebuild the table with a siteId column in the primary key,
 * filling that column from AppPreferences.siteId; 2 to 3 changes nothing. Room drops and recreates
 * the tables for any upgrade it cannot find a path for.
 */
package app.di3

import android.app.Application
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.dorvodex.android.features.recentsearches.data.database.RecentSearchDB
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import hi.AppPreferences

@Module
@InstallIn(SingletonComponent::class)
class RecentSearchesModule {

    @Provides
    @Singleton
    fun provideRecentSearchDb(app: Application) =
        Room.databaseBuilder(
            app,
            RecentSearchDB::class.java,
            "recentCombinedSearches"
        ).addMigrations(Migration1To2())
            .addMigrations(Migration1To3())
            .addMigrations(Migration2To3())
            .fallbackToDestructiveMigration()
            .build()

    @Provides
    @Singleton
    fun provideRecentSearchDao(db: RecentSearchDB) = db.recentSearchDao()

    class Migration1To3: Migration(1, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The old table has no site column, so every copied row gets the site id current at
            // migration time. The SELECT * relies on the old columns following the order location,
            // keyword, newSinceTimestamp, lastAccessTimestamp.
            val siteId = AppPreferences.siteId
            //create table
            database.execSQL("CREATE TABLE `" + "RecentCombinedSearchNew" + "` (siteId TEXT NOT NULL, location TEXT NOT NULL, keyword TEXT NOT NULL, newSinceTimestamp INTEGER NOT NULL, lastAccessTimestamp INTEGER NOT NULL,PRIMARY KEY(keyword, location, siteId))")

            //copy old table data to new table
            database.execSQL("INSERT INTO `RecentCombinedSearchNew` (siteId, location, keyword, newSinceTimeStamp, lastAccessTimestamp) SELECT '" + siteId + "', * FROM RecentCombinedSearch")
            // Dropping the old table frees its name, so the rename leaves the new schema under the
            // name the DAO queries.
            database.execSQL("DROP TABLE RecentCombinedSearch")
            database.execSQL("ALTER TABLE RecentCombinedSearchNew RENAME TO RecentCombinedSearch")
        }
    }

    class Migration1To2: Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Same steps as Migration1To3, so both paths reach the same schema.
            val siteId = AppPreferences.siteId
            //create table
            database.execSQL("CREATE TABLE `" + "RecentCombinedSearchNew" + "` (siteId TEXT NOT NULL, location TEXT NOT NULL, keyword TEXT NOT NULL, newSinceTimestamp INTEGER NOT NULL, lastAccessTimestamp INTEGER NOT NULL,PRIMARY KEY(keyword, location, siteId))")

            //copy old table data to new table
            database.execSQL("INSERT INTO `RecentCombinedSearchNew` (siteId, location, keyword, newSinceTimeStamp, lastAccessTimestamp) SELECT '" + siteId + "', * FROM RecentCombinedSearch")
            database.execSQL("DROP TABLE RecentCombinedSearch")
            database.execSQL("ALTER TABLE RecentCombinedSearchNew RENAME TO RecentCombinedSearch")
        }
    }

    // no schema changes between versions 2 and 3
    class Migration2To3: Migration(2, 3) {
        /**
         * Even with nothing to run, this step must be registered so a version 2 database upgrades
         * instead of falling back to the destructive rebuild.
         */
        override fun migrate(database: SupportSQLiteDatabase) {

        }
    }
}
