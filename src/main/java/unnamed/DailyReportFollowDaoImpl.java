/*
 * Stores and reads per-timestamp follower report rows in the daily_report_follow table through
 * Room. The constructor builds one insertion adapter and five reusable SQL statements, all tied to
 * one database. Write methods acquire a statement, bind it and run it inside a transaction, then
 * release it. One-shot readers acquire a pooled RoomSQLiteQuery, bind arguments by 1-based index,
 * map cursor columns into DailyReportFollow objects and release the query. The two LiveData
 * readers keep their query for their whole lifetime and re-run it whenever the table changes.
 */
package unnamed;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talmetec.followers.model.DailyReportFollow;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class DailyReportFollowDaoImpl implements DailyReportFollowDao {
  /**
   * Database that every statement and query here runs against; it also supplies the transaction
   * calls, the query executor and the invalidation tracker.
   */
  private final RoomDatabase __db;

  /**
   * Compiles the INSERT OR REPLACE once and binds each entity's five columns for insert().
   */
  private final EntityInsertionAdapter<DailyReportFollow> __insertionAdapterOfDailyReportFollow;

  /**
   * Sets total outright for one time value; updateFollowCount runs it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateTotal;

  /**
   * Adds to gain rather than setting it; updateUnfollowCount runs it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateGain;

  /**
   * Adds to lost; updateBlockCount runs it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateLost;

  /**
   * Adds to block; updateViewCount runs it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateBlock;

  /**
   * Deletes every row of the table, with no filter.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DailyReportFollowDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDailyReportFollow = new EntityInsertionAdapter<DailyReportFollow>(__db) {
      @Override
      public String createQuery() {
        // Column order fixes the bind indexes: time 1, total 2, gain 3, lost 4, block 5. A row
        // that clashes on a unique or primary key is replaced instead of failing.
        return "INSERT OR REPLACE INTO `daily_report_follow`(`time`,`total`,`gain`,`lost`,`block`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DailyReportFollow value) {
        // Each nullable wrapper is bound as SQL NULL when absent, because unboxing a null would
        // throw.
        if (value.getTime() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getTime());
        }
        if (value.getTotal() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getTotal());
        }
        if (value.getGain() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getGain());
        }
        // lost is bound with no null check, unlike the other four columns.
        stmt.bindLong(4, value.getLost());
        if (value.getBlock() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getBlock());
        }
      }
    };
    this.__preparedStmtOfUpdateTotal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Overwrites total: with value 50 and time 100, the row for time 100 ends with total 50,
        // whatever it held before.
        final String _query = "update daily_report_follow set total= ? where time = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateGain = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Adds to the stored gain, so a row holding 3 updated with 2 ends at 5. NULL plus a number
        // is NULL in SQL, so a row whose gain is NULL stays NULL.
        final String _query = "update daily_report_follow set gain= gain+ ? where time = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLost = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Adds to the stored lost of the row whose time matches.
        final String _query = "update daily_report_follow set lost= lost+ ? where time = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBlock = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Adds to the stored block; as with gain, a NULL block stays NULL.
        final String _query = "update daily_report_follow set block= block+ ? where time = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM daily_report_follow";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DailyReportFollow item) {
    // The adapter's insert runs inside an explicit transaction. If an exception skips
    // setTransactionSuccessful, endTransaction in finally rolls the transaction back and leaves
    // the table unchanged.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDailyReportFollow.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateFollowCount(final long timestampReport, final int gain) {
    // The shared statement is acquired before the transaction and released last, after
    // endTransaction, so the next call can reuse the compiled statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTotal.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // gain fills the first placeholder, the new total, and timestampReport fills the second, the
      // time to match.
      _stmt.bindLong(_argIndex, gain);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, timestampReport);
      // Returns the number of rows changed, which is 0 when no row has that time.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTotal.release(_stmt);
    }
  }

  @Override
  public int updateUnfollowCount(final long timestampReport, final int gain) {
    // Uses the same acquire, bind, execute and release steps as updateFollowCount, but this
    // statement adds gain to the gain column instead of setting total.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGain.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, gain);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, timestampReport);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateGain.release(_stmt);
    }
  }

  @Override
  public int updateBlockCount(final long timestampReport, final int gain) {
    // The statement used here adds gain to the lost column of the matching row.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLost.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, gain);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, timestampReport);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLost.release(_stmt);
    }
  }

  @Override
  public int updateViewCount(final long timestampReport, final int gain) {
    // The statement used here adds gain to the block column of the matching row.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBlock.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, gain);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, timestampReport);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateBlock.release(_stmt);
    }
  }

  @Override
  public LiveData<List<DailyReportFollow>> getAllLive() {
    // Rows come newest first, ordered by time descending.
    final String _sql = "SELECT * FROM daily_report_follow order by time desc";
    // The query is acquired once here and released only in finalize, because compute() re-runs
    // this same query every time the table changes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // ComputableLiveData runs compute() on the database's query executor and pushes each result
    // into the returned LiveData.
    return new ComputableLiveData<List<DailyReportFollow>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<DailyReportFollow> compute() {
        // The observer is created and registered only on the first computation. A weak
        // registration lets the tracker drop it once this object is no longer referenced.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("daily_report_follow") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any change to daily_report_follow marks the data stale, so compute() runs again
              // and emits a fresh list.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The cursor is closed in finally even if mapping throws.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Columns are looked up by name, so the mapping does not depend on the column order of
          // SELECT *; a missing column throws.
          final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
          final int _cursorIndexOfTotal = _cursor.getColumnIndexOrThrow("total");
          final int _cursorIndexOfGain = _cursor.getColumnIndexOrThrow("gain");
          final int _cursorIndexOfLost = _cursor.getColumnIndexOrThrow("lost");
          final int _cursorIndexOfBlock = _cursor.getColumnIndexOrThrow("block");
          // The list is sized to the row count; an empty table gives an empty list, not null.
          final List<DailyReportFollow> _result = new ArrayList<DailyReportFollow>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DailyReportFollow _item;
            _item = new DailyReportFollow();
            final Long _tmpTime;
            // Nullable columns are checked with isNull first, so SQL NULL becomes a Java null
            // rather than a number.
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmpTime = null;
            } else {
              _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            }
            _item.setTime(_tmpTime);
            final Integer _tmpTotal;
            if (_cursor.isNull(_cursorIndexOfTotal)) {
              _tmpTotal = null;
            } else {
              _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
            }
            _item.setTotal(_tmpTotal);
            final Integer _tmpGain;
            if (_cursor.isNull(_cursorIndexOfGain)) {
              _tmpGain = null;
            } else {
              _tmpGain = _cursor.getInt(_cursorIndexOfGain);
            }
            _item.setGain(_tmpGain);
            final int _tmpLost;
            // lost is read straight into an int, with no null check.
            _tmpLost = _cursor.getInt(_cursorIndexOfLost);
            _item.setLost(_tmpLost);
            final Integer _tmpBlock;
            if (_cursor.isNull(_cursorIndexOfBlock)) {
              _tmpBlock = null;
            } else {
              _tmpBlock = _cursor.getInt(_cursorIndexOfBlock);
            }
            _item.setBlock(_tmpBlock);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Gives the pooled query back when this object is finalized by garbage collection.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public DailyReportFollow getByDate(final long timestampReport) {
    final String _sql = "SELECT * FROM daily_report_follow where time =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timestampReport);
    // Runs on the calling thread, unlike the LiveData readers, which use the query executor.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfTotal = _cursor.getColumnIndexOrThrow("total");
      final int _cursorIndexOfGain = _cursor.getColumnIndexOrThrow("gain");
      final int _cursorIndexOfLost = _cursor.getColumnIndexOrThrow("lost");
      final int _cursorIndexOfBlock = _cursor.getColumnIndexOrThrow("block");
      final DailyReportFollow _result;
      // Only the first matching row is mapped; the method returns null when no row has that time.
      if(_cursor.moveToFirst()) {
        _result = new DailyReportFollow();
        final Long _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        }
        _result.setTime(_tmpTime);
        final Integer _tmpTotal;
        if (_cursor.isNull(_cursorIndexOfTotal)) {
          _tmpTotal = null;
        } else {
          _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
        }
        _result.setTotal(_tmpTotal);
        final Integer _tmpGain;
        if (_cursor.isNull(_cursorIndexOfGain)) {
          _tmpGain = null;
        } else {
          _tmpGain = _cursor.getInt(_cursorIndexOfGain);
        }
        _result.setGain(_tmpGain);
        final int _tmpLost;
        _tmpLost = _cursor.getInt(_cursorIndexOfLost);
        _result.setLost(_tmpLost);
        final Integer _tmpBlock;
        if (_cursor.isNull(_cursorIndexOfBlock)) {
          _tmpBlock = null;
        } else {
          _tmpBlock = _cursor.getInt(_cursorIndexOfBlock);
        }
        _result.setBlock(_tmpBlock);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement goes back to the pool only after the cursor is closed.
      _statement.release();
    }
  }

  @Override
  public long getMinDate() {
    // An aggregate without GROUP BY yields one row even for an empty table, where the minimum is
    // NULL.
    final String _sql = "SELECT min(time) FROM daily_report_follow";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
      // Reads column 0 as a long; the 0 fallback covers a cursor with no row at all.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long getMaxDate() {
    // Same single-row aggregate as getMinDate, taking the largest time instead.
    final String _sql = "SELECT max(time) FROM daily_report_follow";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        // Reads column 0 as a long; a cursor with no row falls back to 0.
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<DailyReportFollow>> getRangeLive(final long fromDate, final long toDate) {
    // BETWEEN includes both ends, so fromDate 10 and toDate 20 return rows with time 10 through
    // 20. A fromDate greater than toDate returns nothing.
    final String _sql = "SELECT * FROM daily_report_follow where time between ? and ? order by time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fromDate);
    _argIndex = 2;
    // Both bounds are fixed here, so getting another range needs a new call to getRangeLive.
    _statement.bindLong(_argIndex, toDate);
    // Uses the same lazy observer registration and recompute-on-change as getAllLive, limited to
    // the bound range.
    return new ComputableLiveData<List<DailyReportFollow>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<DailyReportFollow> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("daily_report_follow") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
          final int _cursorIndexOfTotal = _cursor.getColumnIndexOrThrow("total");
          final int _cursorIndexOfGain = _cursor.getColumnIndexOrThrow("gain");
          final int _cursorIndexOfLost = _cursor.getColumnIndexOrThrow("lost");
          final int _cursorIndexOfBlock = _cursor.getColumnIndexOrThrow("block");
          final List<DailyReportFollow> _result = new ArrayList<DailyReportFollow>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DailyReportFollow _item;
            _item = new DailyReportFollow();
            final Long _tmpTime;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmpTime = null;
            } else {
              _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            }
            _item.setTime(_tmpTime);
            final Integer _tmpTotal;
            if (_cursor.isNull(_cursorIndexOfTotal)) {
              _tmpTotal = null;
            } else {
              _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
            }
            _item.setTotal(_tmpTotal);
            final Integer _tmpGain;
            if (_cursor.isNull(_cursorIndexOfGain)) {
              _tmpGain = null;
            } else {
              _tmpGain = _cursor.getInt(_cursorIndexOfGain);
            }
            _item.setGain(_tmpGain);
            final int _tmpLost;
            _tmpLost = _cursor.getInt(_cursorIndexOfLost);
            _item.setLost(_tmpLost);
            final Integer _tmpBlock;
            if (_cursor.isNull(_cursorIndexOfBlock)) {
              _tmpBlock = null;
            } else {
              _tmpBlock = _cursor.getInt(_cursorIndexOfBlock);
            }
            _item.setBlock(_tmpBlock);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound query is released only when this object is finalized, since every recompute
        // reuses it.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public int countByDate(final long timestamp) {
    // COUNT(*) returns exactly one row, holding 0 when no row has that time.
    final String _sql = "SELECT COUNT(*) from  daily_report_follow where time = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timestamp);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // The 0 fallback applies only if the cursor has no row.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released after the cursor is closed, even when reading throws.
      _statement.release();
    }
  }
}
