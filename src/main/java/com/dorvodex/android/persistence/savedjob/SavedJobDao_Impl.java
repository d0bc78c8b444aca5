/*
 * Turns `SavedJob` objects into rows of the `SavedJob` table and back again. The constructor
 * prepares four reusable statement holders bound to the database: insert-or-replace, delete by
 * `jobId`, update by `jobId` and delete-all. Each write method runs one of them inside its own
 * transaction, which commits only if the statement finishes. `getAll` returns a Flowable whose
 * query is re-run whenever the invalidation tracker reports a change to `SavedJob`, and every
 * cursor row is rebuilt into a `SavedJob` with the column order set in the constructor's SQL.
 */
package com.dorvodex.android.persistence.savedjob;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class SavedJobDao_Impl implements SavedJobDao {
  /**
   * Shared by all adapters and methods for transactions and queries, so every write here goes
   * through the same connection handling.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SavedJob> __insertionAdapterOfSavedJob;

  private final EntityDeletionOrUpdateAdapter<SavedJob> __deletionAdapterOfSavedJob;

  private final EntityDeletionOrUpdateAdapter<SavedJob> __updateAdapterOfSavedJob;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SavedJobDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSavedJob = new EntityInsertionAdapter<SavedJob>(__db) {
      @Override
      public String createQuery() {
        // A row whose `jobId` already exists is replaced, so inserting the same job twice leaves
        // one row holding the later values.
        return "INSERT OR REPLACE INTO `SavedJob`(`jobId`,`title`,`employer`,`salary`,`description`,`workType`,`isSaved`,`isExternal`,`location`,`listedDate`,`externalLink`,`saveTime`,`isQuickApply`,`isSponsored`,`advertiser`,`isExpired`,`applied`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SavedJob value) {
        // The bind indices 1–17 follow the column order of the INSERT above; changing either one
        // alone would shift values into the wrong columns.
        if (value.getJobId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getJobId());
        }
        // A null here binds NULL into a NOT NULL column that has no default. OR REPLACE then falls
        // back to abort, and the insert throws a constraint error. This holds for every column
        // except `salary`.
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getEmployer() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEmployer());
        }
        // `salary` is the only nullable column, so a null salary is stored as NULL and read back
        // as null.
        if (value.getSalary() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSalary());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        if (value.getWorkType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getWorkType());
        }
        final int _tmp;
        // Booleans are written as 1 or 0; `getAll` reads any nonzero value back as true.
        _tmp = value.isSaved() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isExternal() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        if (value.getLocation() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLocation());
        }
        // The two time fields are primitive longs, so they need no null check.
        stmt.bindLong(10, value.getListedDate());
        if (value.getExternalLink() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getExternalLink());
        }
        stmt.bindLong(12, value.getSaveTime());
        final int _tmp_2;
        _tmp_2 = value.isQuickApply() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isSponsored() ? 1 : 0;
        stmt.bindLong(14, _tmp_3);
        if (value.getAdvertiser() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAdvertiser());
        }
        final int _tmp_4;
        _tmp_4 = value.isExpired() ? 1 : 0;
        stmt.bindLong(16, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getApplied() ? 1 : 0;
        stmt.bindLong(17, _tmp_5);
      }
    };
    this.__deletionAdapterOfSavedJob = new EntityDeletionOrUpdateAdapter<SavedJob>(__db) {
      @Override
      public String createQuery() {
        // Deletes by primary key only; a job whose `jobId` matches no row deletes nothing and
        // raises no error.
        return "DELETE FROM `SavedJob` WHERE `jobId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SavedJob value) {
        if (value.getJobId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getJobId());
        }
      }
    };
    this.__updateAdapterOfSavedJob = new EntityDeletionOrUpdateAdapter<SavedJob>(__db) {
      @Override
      public String createQuery() {
        // This writes all 17 columns, not just `isSaved`, so the caller's whole object overwrites
        // the row. The WHERE key in parameter 18 comes from the same `getJobId()` as parameter 1,
        // so the key never changes, and a job not already stored updates nothing.
        return "UPDATE OR REPLACE `SavedJob` SET `jobId` = ?,`title` = ?,`employer` = ?,`salary` = ?,`description` = ?,`workType` = ?,`isSaved` = ?,`isExternal` = ?,`location` = ?,`listedDate` = ?,`externalLink` = ?,`saveTime` = ?,`isQuickApply` = ?,`isSponsored` = ?,`advertiser` = ?,`isExpired` = ?,`applied` = ? WHERE `jobId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SavedJob value) {
        if (value.getJobId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getJobId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getEmployer() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEmployer());
        }
        if (value.getSalary() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSalary());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        if (value.getWorkType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getWorkType());
        }
        final int _tmp;
        _tmp = value.isSaved() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isExternal() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        if (value.getLocation() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLocation());
        }
        stmt.bindLong(10, value.getListedDate());
        if (value.getExternalLink() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getExternalLink());
        }
        stmt.bindLong(12, value.getSaveTime());
        final int _tmp_2;
        _tmp_2 = value.isQuickApply() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isSponsored() ? 1 : 0;
        stmt.bindLong(14, _tmp_3);
        if (value.getAdvertiser() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAdvertiser());
        }
        final int _tmp_4;
        _tmp_4 = value.isExpired() ? 1 : 0;
        stmt.bindLong(16, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getApplied() ? 1 : 0;
        stmt.bindLong(17, _tmp_5);
        // Parameter 18 is the WHERE key and must match parameter 1, or the update would rewrite
        // another row's key.
        if (value.getJobId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getJobId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every saved job is removed. The statement is compiled once and
        // reused across calls.
        final String _query = "DELETE FROM SavedJob";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(SavedJob... job) {
    // Blocking writes are rejected inside a suspending transaction, where they could deadlock that
    // transaction's thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All given jobs go in one transaction. If any row throws, `endTransaction` runs without the
      // success mark and none are kept. An empty argument list writes nothing.
      __insertionAdapterOfSavedJob.insert(job);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(SavedJob job) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows that `handle` returns is ignored, so callers cannot tell whether
      // the job existed.
      __deletionAdapterOfSavedJob.handle(job);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateIsSaved(SavedJob savedJob) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSavedJob.handle(savedJob);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in the finally block
    // after it ends, so it returns to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Flowable<List<SavedJob>> getAll() {
    final String _sql = "SELECT * FROM SavedJob";
    // The query takes no bind arguments, hence the count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // `false` means the query is not wrapped in a transaction. Naming `SavedJob` makes the
    // Flowable re-run the callable after each committed change to that table, including changes
    // made by the write methods above.
    return RxRoom.createFlowable(__db, false, new String[]{"SavedJob"}, new Callable<List<SavedJob>>() {
      @Override
      public List<SavedJob> call() throws Exception {
        // No cancellation signal is passed, so a running query finishes even if the subscriber has
        // gone.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column indexes are looked up by name once per run, so the order of `SELECT *` columns
          // does not matter. A missing column throws.
          final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfEmployer = CursorUtil.getColumnIndexOrThrow(_cursor, "employer");
          final int _cursorIndexOfSalary = CursorUtil.getColumnIndexOrThrow(_cursor, "salary");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfWorkType = CursorUtil.getColumnIndexOrThrow(_cursor, "workType");
          final int _cursorIndexOfIsSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "isSaved");
          final int _cursorIndexOfIsExternal = CursorUtil.getColumnIndexOrThrow(_cursor, "isExternal");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfListedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "listedDate");
          final int _cursorIndexOfExternalLink = CursorUtil.getColumnIndexOrThrow(_cursor, "externalLink");
          final int _cursorIndexOfSaveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "saveTime");
          final int _cursorIndexOfIsQuickApply = CursorUtil.getColumnIndexOrThrow(_cursor, "isQuickApply");
          final int _cursorIndexOfIsSponsored = CursorUtil.getColumnIndexOrThrow(_cursor, "isSponsored");
          final int _cursorIndexOfAdvertiser = CursorUtil.getColumnIndexOrThrow(_cursor, "advertiser");
          final int _cursorIndexOfIsExpired = CursorUtil.getColumnIndexOrThrow(_cursor, "isExpired");
          final int _cursorIndexOfApplied = CursorUtil.getColumnIndexOrThrow(_cursor, "applied");
          // The list is sized from the row count. An empty table emits an empty list, never null.
          final List<SavedJob> _result = new ArrayList<SavedJob>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SavedJob _item;
            final String _tmpJobId;
            _tmpJobId = _cursor.getString(_cursorIndexOfJobId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpEmployer;
            _tmpEmployer = _cursor.getString(_cursorIndexOfEmployer);
            final String _tmpSalary;
            _tmpSalary = _cursor.getString(_cursorIndexOfSalary);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpWorkType;
            _tmpWorkType = _cursor.getString(_cursorIndexOfWorkType);
            final boolean _tmpIsSaved;
            // Any nonzero integer counts as true, so a stored 2 would also read as saved.
            _tmpIsSaved = _cursor.getInt(_cursorIndexOfIsSaved) != 0;
            final boolean _tmpIsExternal;
            _tmpIsExternal = _cursor.getInt(_cursorIndexOfIsExternal) != 0;
            final String _tmpLocation;
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            final long _tmpListedDate;
            _tmpListedDate = _cursor.getLong(_cursorIndexOfListedDate);
            final String _tmpExternalLink;
            _tmpExternalLink = _cursor.getString(_cursorIndexOfExternalLink);
            final long _tmpSaveTime;
            _tmpSaveTime = _cursor.getLong(_cursorIndexOfSaveTime);
            final boolean _tmpIsQuickApply;
            _tmpIsQuickApply = _cursor.getInt(_cursorIndexOfIsQuickApply) != 0;
            final boolean _tmpIsSponsored;
            _tmpIsSponsored = _cursor.getInt(_cursorIndexOfIsSponsored) != 0;
            final String _tmpAdvertiser;
            _tmpAdvertiser = _cursor.getString(_cursorIndexOfAdvertiser);
            final boolean _tmpIsExpired;
            _tmpIsExpired = _cursor.getInt(_cursorIndexOfIsExpired) != 0;
            final boolean _tmpApplied;
            _tmpApplied = _cursor.getInt(_cursorIndexOfApplied) != 0;
            // The constructor arguments follow the table's column order, the same order the insert
            // adapter binds.
            _item = new SavedJob(_tmpJobId,_tmpTitle,_tmpEmployer,_tmpSalary,_tmpDescription,_tmpWorkType,_tmpIsSaved,_tmpIsExternal,_tmpLocation,_tmpListedDate,_tmpExternalLink,_tmpSaveTime,_tmpIsQuickApply,_tmpIsSponsored,_tmpAdvertiser,_tmpIsExpired,_tmpApplied);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is freed even when building a `SavedJob` throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query object is reused on every emission, so it is returned to the pool only when
        // this callable is garbage-collected.
        _statement.release();
      }
    });
  }
}
