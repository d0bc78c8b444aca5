/*
 * Room DAO for the RecentCombinedSearch table. Two adapters built in the constructor hold the SQL
 * and bindings for upserts and key-based deletes; insertAll and delete each run one inside a
 * transaction on the shared database. getAllFor binds its site filter at once but defers the query
 * to an RxJava Single, reading every matching row into a new list on subscription.
 */
package com.dorvodex.android.persistence.combinedsearch;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class RecentCombinedSearchDao_Impl implements RecentCombinedSearchDao {
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE means a row whose keyword, location and siteId match an existing one
   * overwrites it, refreshing both timestamps instead of failing.
   */
  private final EntityInsertionAdapter<RecentCombinedSearch> __insertionAdapterOfRecentCombinedSearch;

  private final EntityDeletionOrUpdateAdapter<RecentCombinedSearch> __deletionAdapterOfRecentCombinedSearch;

  public RecentCombinedSearchDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecentCombinedSearch = new EntityInsertionAdapter<RecentCombinedSearch>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `RecentCombinedSearch`(`siteId`,`keyword`,`location`,`newSinceTimestamp`,`lastAccessTimestamp`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentCombinedSearch value) {
        // Null strings are bound as SQL NULL; the table declares these columns NOT NULL with no
        // default, so the statement then fails.
        if (value.getSiteId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSiteId());
        }
        if (value.getKeyword() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getKeyword());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocation());
        }
        stmt.bindLong(4, value.getNewSinceTimestamp());
        stmt.bindLong(5, value.getLastAccessTimestamp());
      }
    };
    this.__deletionAdapterOfRecentCombinedSearch = new EntityDeletionOrUpdateAdapter<RecentCombinedSearch>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `RecentCombinedSearch` WHERE `keyword` = ? AND `location` = ? AND `siteId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentCombinedSearch value) {
        // Parameters follow the WHERE clause order, keyword, location, siteId, which differs from
        // the insert order; only these key fields decide which row is removed.
        if (value.getKeyword() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKeyword());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocation());
        }
        if (value.getSiteId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSiteId());
        }
      }
    };
  }

  @Override
  public void insertAll(RecentCombinedSearch... recentCombinedSearches) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities go through one transaction, so if any insert throws, none of the batch is
      // kept; an empty array commits nothing.
      __insertionAdapterOfRecentCombinedSearch.insert(recentCombinedSearches);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(RecentCombinedSearch recentCombinedSearch) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the key fields and runs the DELETE; an entity with no matching row leaves the
      // table unchanged without error.
      __deletionAdapterOfRecentCombinedSearch.handle(recentCombinedSearch);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<RecentCombinedSearch>> getAllFor(String siteId) {
    final String _sql = "SELECT * FROM RecentCombinedSearch WHERE siteId = ?";
    // The statement comes from Room's shared pool and is bound here, before anything subscribes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (siteId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, siteId);
    }
    // Nothing touches the database until subscription, and each subscription reruns the query with
    // the same bound statement on the subscribing thread unless a scheduler is applied.
    return Single.fromCallable(new Callable<List<RecentCombinedSearch>>() {
      @Override
      public List<RecentCombinedSearch> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Columns are found by name, so the column order of SELECT * does not matter; a missing
          // column throws.
          final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
          final int _cursorIndexOfKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "keyword");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfNewSinceTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "newSinceTimestamp");
          final int _cursorIndexOfLastAccessTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAccessTimestamp");
          // Presized to the row count; with no matching rows the Single emits an empty list rather
          // than an error.
          final List<RecentCombinedSearch> _result = new ArrayList<RecentCombinedSearch>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpSiteId;
            _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
            final String _tmpKeyword;
            _tmpKeyword = _cursor.getString(_cursorIndexOfKeyword);
            final String _tmpLocation;
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            final long _tmpNewSinceTimestamp;
            _tmpNewSinceTimestamp = _cursor.getLong(_cursorIndexOfNewSinceTimestamp);
            final long _tmpLastAccessTimestamp;
            _tmpLastAccessTimestamp = _cursor.getLong(_cursorIndexOfLastAccessTimestamp);
            final RecentCombinedSearch _item = new RecentCombinedSearch(_tmpSiteId,_tmpKeyword,_tmpLocation,_tmpNewSinceTimestamp,_tmpLastAccessTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is released only when this callable is garbage-collected, so it
        // stays usable for repeated subscriptions until then.
        _statement.release();
      }
    });
  }
}
