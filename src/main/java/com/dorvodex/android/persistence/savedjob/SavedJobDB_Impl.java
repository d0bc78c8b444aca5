/*
 * Builds and opens the SQLite store for the single `SavedJob` table through Room.
 * `createOpenHelper` hands Room a schema delegate for version 4 and passes it to the configured
 * open-helper factory. That delegate creates, drops and validates the table, and on open it starts
 * invalidation tracking and runs any registered callbacks. `createInvalidationTracker` watches
 * `SavedJob`, so observers of that table are told when it changes. `clearAllTables` empties the
 * table and then compacts the file, and `savedJobDao` lazily builds one DAO that every caller
 * shares.
 */
package com.dorvodex.android.persistence.savedjob;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class SavedJobDB_Impl extends SavedJobDB {
  /**
   * Volatile so the unlocked read in `savedJobDao` sees a DAO that another thread has fully
   * constructed, as double-checked locking requires.
   */
  private volatile SavedJobDao savedJobDaoInstance;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 4. The two strings passed after it are the identity
    // hashes RoomOpenHelper compares with the value kept in `room_master_table`, so a schema
    // change without a version change is caught on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // `jobId` is the primary key and `salary` is the only nullable column. Booleans are stored
        // as INTEGER 0/1 and times as INTEGER longs.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SavedJob` (`jobId` TEXT NOT NULL, `title` TEXT NOT NULL, `employer` TEXT NOT NULL, `salary` TEXT, `description` TEXT NOT NULL, `workType` TEXT NOT NULL, `isSaved` INTEGER NOT NULL, `isExternal` INTEGER NOT NULL, `location` TEXT NOT NULL, `listedDate` INTEGER NOT NULL, `externalLink` TEXT NOT NULL, `saveTime` INTEGER NOT NULL, `isQuickApply` INTEGER NOT NULL, `isSponsored` INTEGER NOT NULL, `advertiser` TEXT NOT NULL, `isExpired` INTEGER NOT NULL, `applied` INTEGER NOT NULL, PRIMARY KEY(`jobId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Keeps exactly one hash row under a fixed id, replacing it instead of adding a duplicate
        // when the schema is created again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"31c96725322711ed13323a5b0d6ca22c\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the entity table is dropped, and `room_master_table` stays; `createAllTables`
        // overwrites its hash row afterwards.
        _db.execSQL("DROP TABLE IF EXISTS `SavedJob`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // The callback list may be null when no callbacks were registered, so it is checked before
        // looping.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored before the tracker and callbacks run, so both work on this
        // connection.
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
        // Drops any FTS sync triggers before migrations run, so they cannot fire on half-migrated
        // tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The expected schema: the boolean is NOT NULL, and the last number is the position in the
        // primary key (1 for `jobId`, 0 for every other column).
        final HashMap<String, TableInfo.Column> _columnsSavedJob = new HashMap<String, TableInfo.Column>(17);
        _columnsSavedJob.put("jobId", new TableInfo.Column("jobId", "TEXT", true, 1));
        _columnsSavedJob.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsSavedJob.put("employer", new TableInfo.Column("employer", "TEXT", true, 0));
        _columnsSavedJob.put("salary", new TableInfo.Column("salary", "TEXT", false, 0));
        _columnsSavedJob.put("description", new TableInfo.Column("description", "TEXT", true, 0));
        _columnsSavedJob.put("workType", new TableInfo.Column("workType", "TEXT", true, 0));
        _columnsSavedJob.put("isSaved", new TableInfo.Column("isSaved", "INTEGER", true, 0));
        _columnsSavedJob.put("isExternal", new TableInfo.Column("isExternal", "INTEGER", true, 0));
        _columnsSavedJob.put("location", new TableInfo.Column("location", "TEXT", true, 0));
        _columnsSavedJob.put("listedDate", new TableInfo.Column("listedDate", "INTEGER", true, 0));
        _columnsSavedJob.put("externalLink", new TableInfo.Column("externalLink", "TEXT", true, 0));
        _columnsSavedJob.put("saveTime", new TableInfo.Column("saveTime", "INTEGER", true, 0));
        _columnsSavedJob.put("isQuickApply", new TableInfo.Column("isQuickApply", "INTEGER", true, 0));
        _columnsSavedJob.put("isSponsored", new TableInfo.Column("isSponsored", "INTEGER", true, 0));
        _columnsSavedJob.put("advertiser", new TableInfo.Column("advertiser", "TEXT", true, 0));
        _columnsSavedJob.put("isExpired", new TableInfo.Column("isExpired", "INTEGER", true, 0));
        _columnsSavedJob.put("applied", new TableInfo.Column("applied", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSavedJob = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSavedJob = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSavedJob = new TableInfo("SavedJob", _columnsSavedJob, _foreignKeysSavedJob, _indicesSavedJob);
        final TableInfo _existingSavedJob = TableInfo.read(_db, "SavedJob");
        // Any difference from the live table throws with both schemas in the message. For example,
        // a migration that left `salary` NOT NULL fails this check.
        if (! _infoSavedJob.equals(_existingSavedJob)) {
          throw new IllegalStateException("Migration didn't properly handle SavedJob(com.dorvodex.android.persistence.savedjob.SavedJob).\n"
                  + " Expected:\n" + _infoSavedJob + "\n"
                  + " Found:\n" + _existingSavedJob);
        }
      }
    }, "31c96725322711ed13323a5b0d6ca22c", "28ee89526c01a7da9e2a2b5094ef67a0");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The shadow-table and view maps are empty; naming `SavedJob` here is what lets the DAO's
    // Flowable queries re-run after writes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SavedJob");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed on the database.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `SavedJob`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The WAL checkpoint runs after the transaction closes so the deletion reaches the main file
      // before VACUUM. VACUUM cannot run inside a transaction, so it is skipped when the caller
      // still holds an outer one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SavedJobDao savedJobDao() {
    // Fast path without locking once the DAO exists; the null check is repeated under the lock so
    // that racing threads build only one instance.
    if (savedJobDaoInstance != null) {
      return savedJobDaoInstance;
    } else {
      synchronized(this) {
        if(savedJobDaoInstance == null) {
          savedJobDaoInstance = new SavedJobDao_Impl(this);
        }
        return savedJobDaoInstance;
      }
    }
  }
}
