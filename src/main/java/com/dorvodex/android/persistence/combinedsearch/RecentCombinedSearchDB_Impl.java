/*
 * Room database for one table, RecentCombinedSearch, keyed by keyword, location and siteId.
 * createOpenHelper wires a RoomOpenHelper whose delegate creates, drops and validates that table
 * and connects open events to the invalidation tracker. createInvalidationTracker names the same
 * table so observers learn of changes. clearAllTables empties it and then compacts the file, and
 * recentCombinedSearchDao lazily creates one DAO shared by all callers.
 */
package com.dorvodex.android.persistence.combinedsearch;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class RecentCombinedSearchDB_Impl extends RecentCombinedSearchDB {
  /**
   * Volatile so the unlocked read in recentCombinedSearchDao sees a DAO fully published by another
   * thread.
   */
  private volatile RecentCombinedSearchDao _recentCombinedSearchDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RecentCombinedSearch` (`siteId` TEXT NOT NULL, `keyword` TEXT NOT NULL, `location` TEXT NOT NULL, `newSinceTimestamp` INTEGER NOT NULL, `lastAccessTimestamp` INTEGER NOT NULL, PRIMARY KEY(`keyword`, `location`, `siteId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The same identity hash string is passed to RoomOpenHelper below, so the stored row
        // matches what it checks on open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"22e01c28fd3a3a92045316a001205b01\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `RecentCombinedSearch`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered, and then the loop is skipped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored first so that tracker setup and the registered onOpen callbacks see the opened
        // database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsRecentCombinedSearch = new HashMap<String, TableInfo.Column>(5);
        // The last argument is the column's position in the primary key, 0 meaning not part of it:
        // keyword 1, location 2, siteId 3 match PRIMARY KEY(`keyword`, `location`, `siteId`) in
        // createAllTables, so changing one requires changing the other.
        _columnsRecentCombinedSearch.put("siteId", new TableInfo.Column("siteId", "TEXT", true, 3));
        _columnsRecentCombinedSearch.put("keyword", new TableInfo.Column("keyword", "TEXT", true, 1));
        _columnsRecentCombinedSearch.put("location", new TableInfo.Column("location", "TEXT", true, 2));
        _columnsRecentCombinedSearch.put("newSinceTimestamp", new TableInfo.Column("newSinceTimestamp", "INTEGER", true, 0));
        _columnsRecentCombinedSearch.put("lastAccessTimestamp", new TableInfo.Column("lastAccessTimestamp", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentCombinedSearch = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecentCombinedSearch = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecentCombinedSearch = new TableInfo("RecentCombinedSearch", _columnsRecentCombinedSearch, _foreignKeysRecentCombinedSearch, _indicesRecentCombinedSearch);
        final TableInfo _existingRecentCombinedSearch = TableInfo.read(_db, "RecentCombinedSearch");
        // Any difference in columns, types, nullability or key positions after a migration aborts
        // opening, with both schemas in the message.
        if (!_infoRecentCombinedSearch.equals(_existingRecentCombinedSearch)) {
          throw new IllegalStateException("Migration didn't properly handle RecentCombinedSearch(com.dorvodex.android.persistence.combinedsearch.RecentCombinedSearch).\n"
                  + " Expected:\n" + _infoRecentCombinedSearch + "\n"
                  + " Found:\n" + _existingRecentCombinedSearch);
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "22e01c28fd3a3a92045316a001205b01", "b970353ec0678cabb0f9f1080eb51f69");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty maps: there are no shadow tables and no views, so the tracker watches only
    // RecentCombinedSearch.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "RecentCombinedSearch");
  }

  @Override
  public void clearAllTables() {
    // Deleting and vacuuming are blocking disk work, so calling this from the main thread throws.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `RecentCombinedSearch`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after endTransaction; the checkpoint flushes the WAL into the main file, and VACUUM
      // is skipped while an outer transaction is still open because SQLite rejects VACUUM inside
      // one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public RecentCombinedSearchDao recentCombinedSearchDao() {
    // Double-checked locking: the first read avoids the lock once the DAO exists; the second,
    // under the lock, stops two threads from each creating one.
    if (_recentCombinedSearchDao != null) {
      return _recentCombinedSearchDao;
    } else {
      synchronized(this) {
        if(_recentCombinedSearchDao == null) {
          _recentCombinedSearchDao = new RecentCombinedSearchDao_Impl(this);
        }
        return _recentCombinedSearchDao;
      }
    }
  }
}
