/*
 * Implements RecentSearchDB with Room, backed by a single table, RecentCombinedSearch, at schema
 * version 3. createOpenHelper builds a RoomOpenHelper whose delegate creates, drops and validates
 * that table and passes each database event on to the registered callbacks. The helper itself
 * comes from the configured factory. createInvalidationTracker watches the same table, so
 * observers learn of writes to it. recentSearchDao lazily creates one RecentSearchDao_Impl per
 * database instance, which reaches the database through this object.
 */
package com.dorvodex.android.features.recentsearches.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.recentsearch.RecentSearchDao_Impl;
import app.recentsearch.RecentSearchRepository;

public final class RecentSearchDB_Impl extends RecentSearchDB {
  /**
   * Volatile so the unlocked read in recentSearchDao sees a fully constructed DAO.
   */
  private volatile RecentSearchRepository _recentSearchDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate's version, 3, is what RoomOpenHelper compares against the stored version when
    // deciding between creating the schema and migrating it.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // The composite primary key allows one row per keyword, location and siteId triple. All
        // five columns are NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `RecentCombinedSearch` (`siteId` TEXT NOT NULL, `keyword` TEXT NOT NULL, `location` TEXT NOT NULL, `newSinceTimestamp` INTEGER NOT NULL, `lastAccessTimestamp` INTEGER NOT NULL, PRIMARY KEY(`keyword`, `location`, `siteId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash stored here equals the first hash passed to RoomOpenHelper. INSERT OR REPLACE
        // on the fixed id keeps this table at a single row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '22e01c28fd3a3a92045316a001205b01')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `RecentCombinedSearch`");
        // mCallbacks is null when no callbacks were registered. Otherwise each one is told of the
        // destructive migration after the table is dropped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase is assigned before the invalidation tracker is initialised and before the
        // callbacks run, so both operate on the database just opened.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Room's helper clears FTS sync triggers before any migration step runs.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsRecentCombinedSearch = new HashMap<String, TableInfo.Column>(5);
        // The fourth argument is the primary key position: keyword 1, location 2, siteId 3,
        // matching the key order in createAllTables. The timestamps use 0 because they are not
        // part of the key.
        _columnsRecentCombinedSearch.put("siteId", new TableInfo.Column("siteId", "TEXT", true, 3, null, 1));
        _columnsRecentCombinedSearch.put("keyword", new TableInfo.Column("keyword", "TEXT", true, 1, null, 1));
        _columnsRecentCombinedSearch.put("location", new TableInfo.Column("location", "TEXT", true, 2, null, 1));
        _columnsRecentCombinedSearch.put("newSinceTimestamp", new TableInfo.Column("newSinceTimestamp", "INTEGER", true, 0, null, 1));
        _columnsRecentCombinedSearch.put("lastAccessTimestamp", new TableInfo.Column("lastAccessTimestamp", "INTEGER", true, 0, null, 1));
        // No foreign keys or indices are expected. An existing table that has any will fail
        // validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentCombinedSearch = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecentCombinedSearch = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecentCombinedSearch = new TableInfo("RecentCombinedSearch", _columnsRecentCombinedSearch, _foreignKeysRecentCombinedSearch, _indicesRecentCombinedSearch);
        final TableInfo _existingRecentCombinedSearch = TableInfo.read(db, "RecentCombinedSearch");
        // Any difference in columns, types, nullability, key order, foreign keys or indices yields
        // an invalid result. Its message carries both table descriptions.
        if (!_infoRecentCombinedSearch.equals(_existingRecentCombinedSearch)) {
          return new RoomOpenHelper.ValidationResult(false, "RecentCombinedSearch(com.dorvodex.android.features.recentsearches.data.database.RecentSearchEntity).\n"
                  + " Expected:\n" + _infoRecentCombinedSearch + "\n"
                  + " Found:\n" + _existingRecentCombinedSearch);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "22e01c28fd3a3a92045316a001205b01", "b970353ec0678cabb0f9f1080eb51f69");
    // The file name and the helper factory both come from the Room configuration. Only the open
    // callback is supplied here.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // With empty shadow and view maps, RecentCombinedSearch is the only table tracked for
    // invalidation.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "RecentCombinedSearch");
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<Object>, Object> autoMigrationSpecsMap) {
    // No automatic migrations are declared, so a version change relies on migrations supplied
    // through the configuration.
    return new ArrayList<Migration>();
  }

  @Override
  public Set<Class<Object>> getRequiredAutoMigrationSpecs() {
    final Set<Class<Object>> _requiredMigrationSpecs =  new HashSet<Class<Object>>();
    return _requiredMigrationSpecs;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists the converter classes the DAO implementation reports, under the DAO type.
    _typeConvertersMap.put(RecentSearchRepository.class, RecentSearchDao_Impl.dependencies());
    return _typeConvertersMap;
  }

  @Override
  public RecentSearchRepository recentSearchDao() {
    // Fast path without locking. The lock on this, plus the second null check, ensures only one
    // DAO is created.
    if (_recentSearchDao != null) {
      return _recentSearchDao;
    } else {
      synchronized(this) {
        if(_recentSearchDao == null) {
          _recentSearchDao = new RecentSearchDao_Impl(this);
        }
        return _recentSearchDao;
      }
    }
  }
}
