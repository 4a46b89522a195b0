/*
 * Reads and writes one row per report day in daily_report_media, keyed by time. insert writes or
 * replaces a whole row. The five update methods add a count to one column through addCount, which
 * reuses one prepared statement per column inside a transaction. The single-value queries run on
 * the calling thread and close their cursor. The list queries pass the statement, the table name
 * and readReports to RoomLiveQuery to get LiveData. readReports turns any cursor over the table
 * into DailyReportMedia objects.
 */
package unnamed;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talmetec.followers.model.DailyReportMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-style DAO over the daily_report_media table, built like DailyReportFollowDaoImpl. Each
 * update adds to the column its name says.
 */
public final class DailyReportMediaDaoImpl implements DailyReportMediaDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DailyReportMedia> __insertionAdapterOfDailyReportMedia;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePost;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLike;

  private final SharedSQLiteStatement __preparedStmtOfUpdateComment;

  private final SharedSQLiteStatement __preparedStmtOfUpdateVideoView;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStoryView;

  public DailyReportMediaDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDailyReportMedia = new EntityInsertionAdapter<DailyReportMedia>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means inserting a day that already has a row overwrites all six columns,
        // including counts the updates added earlier.
        return "INSERT OR REPLACE INTO `daily_report_media`(`time`,`post`,`like`,`comment`,`video_view`,`story_view`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DailyReportMedia value) {
        // A nullable field that is null binds SQL NULL. The positions 1 to 6 follow the column
        // list in the insert.
        if (value.getTime() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getTime());
        }
        if (value.getPost() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getPost());
        }
        if (value.getLike() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getLike());
        }
        // comment is bound without a null check, unlike the other five columns.
        stmt.bindLong(4, value.getComment());
        if (value.getVideoView() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getVideoView());
        }
        if (value.getStoryView() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getStoryView());
        }
      }
    };
    // Every count is a day's change, so each update adds to the stored value.
    this.__preparedStmtOfUpdatePost = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // In SQL, NULL plus a number stays NULL, so a day whose post is NULL still holds NULL
        // after this update.
        final String _query = "update daily_report_media set `post`= `post`+ ? where time = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLike = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The column name needs backticks because LIKE is an SQL keyword.
        final String _query = "update daily_report_media set `like`= `like`+ ? where time = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateComment = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update daily_report_media set `comment`= `comment`+ ? where time = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateVideoView = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update daily_report_media set `video_view`= `video_view`+ ? where time = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStoryView = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update daily_report_media set `story_view`= `story_view`+ ? where time = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DailyReportMedia item) {
    // endTransaction in finally rolls the insert back if setTransactionSuccessful was never
    // reached.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDailyReportMedia.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateLikeCount(final long timestampReport, final int count) {
    // The five update methods differ only in the statement they pass. None creates a missing day,
    // so without an earlier insert the count is dropped and 0 is returned.
    return addCount(__preparedStmtOfUpdateLike, timestampReport, count);
  }

  @Override
  public int updateCommentCount(final long timestampReport, final int count) {
    return addCount(__preparedStmtOfUpdateComment, timestampReport, count);
  }

  @Override
  public int updateVideoViewCount(final long timestampReport, final int count) {
    return addCount(__preparedStmtOfUpdateVideoView, timestampReport, count);
  }

  @Override
  public int updateStoryViewCount(final long timestampReport, final int count) {
    return addCount(__preparedStmtOfUpdateStoryView, timestampReport, count);
  }

  @Override
  public int updatePostCount(final long timestampReport, final int count) {
    return addCount(__preparedStmtOfUpdatePost, timestampReport, count);
  }

  @Override
  public LiveData<List<DailyReportMedia>> getAllLive() {
    final String _sql = "SELECT * FROM daily_report_media order by time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RoomLiveQuery.of(__db, "daily_report_media", _statement, DailyReportMediaDaoImpl::readReports);
  }

  @Override
  public DailyReportMedia getByDate(final long timestampReport) {
    final String _sql = "SELECT * FROM daily_report_media where time =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timestampReport);
    // This runs on the calling thread; Room rejects main-thread queries unless the database allows
    // them.
    final Cursor _cursor = __db.query(_statement);
    try {
      // time is the primary key, so there is at most one row.
      final List<DailyReportMedia> _reports = readReports(_cursor);
      // null lets callers tell a day with no row from one whose counts are zero.
      return _reports.isEmpty() ? null : _reports.get(0);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long getMinDate() {
    final String _sql = "SELECT min(time) FROM daily_report_media";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
      // min over an empty table still returns one row holding NULL, and getLong reads NULL as 0,
      // so 0 here means no rows.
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
    // As in getMinDate, an empty table gives 0.
    final String _sql = "SELECT max(time) FROM daily_report_media";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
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
  public LiveData<List<DailyReportMedia>> getRangeLive(final long fromDate, final long toDate) {
    // between includes both ends, rows come newest first, and a fromDate later than toDate matches
    // nothing.
    final String _sql = "SELECT * FROM daily_report_media where time between ? and ? order by time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fromDate);
    _argIndex = 2;
    _statement.bindLong(_argIndex, toDate);
    return RoomLiveQuery.of(__db, "daily_report_media", _statement, DailyReportMediaDaoImpl::readReports);
  }

  @Override
  public int countByDate(final long timestamp) {
    // Because time is the key, this is 0 or 1 and tells whether a day already has a row.
    final String _sql = "SELECT COUNT(*) from  daily_report_media where time = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timestamp);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /** Adds count to the column that preparedStmt updates, on the row of timestampReport. */
  private int addCount(final SharedSQLiteStatement preparedStmt, final long timestampReport, final int count) {
    // All calls share one compiled statement per column; release in finally hands it back even
    // when the update throws.
    final SupportSQLiteStatement _stmt = preparedStmt.acquire();
    __db.beginTransaction();
    try {
      // The bind order follows the query: the amount to add first, then the time in the where
      // clause.
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, count);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, timestampReport);
      // executeUpdateDelete returns the number of rows changed: 1 when that day has a row, 0 when
      // it doesn't.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      preparedStmt.release(_stmt);
    }
  }

  /**
   * Indexes are looked up by name once, so the cursor may hold the columns in any order but must
   * include all six, or getColumnIndexOrThrow throws.
   */
  private static List<DailyReportMedia> readReports(final Cursor _cursor) {
    final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
    final int _cursorIndexOfPost = _cursor.getColumnIndexOrThrow("post");
    final int _cursorIndexOfLike = _cursor.getColumnIndexOrThrow("like");
    final int _cursorIndexOfComment = _cursor.getColumnIndexOrThrow("comment");
    final int _cursorIndexOfVideoView = _cursor.getColumnIndexOrThrow("video_view");
    final int _cursorIndexOfStoryView = _cursor.getColumnIndexOrThrow("story_view");
    // getCount only presizes the list. A fresh cursor starts before its first row, so moveToNext
    // visits each row once and an empty cursor gives an empty list.
    final List<DailyReportMedia> _result = new ArrayList<DailyReportMedia>(_cursor.getCount());
    while(_cursor.moveToNext()) {
      final DailyReportMedia _item;
      _item = new DailyReportMedia();
      final Long _tmpTime;
      if (_cursor.isNull(_cursorIndexOfTime)) {
        _tmpTime = null;
      } else {
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
      }
      _item.setTime(_tmpTime);
      final Integer _tmpPost;
      if (_cursor.isNull(_cursorIndexOfPost)) {
        _tmpPost = null;
      } else {
        _tmpPost = _cursor.getInt(_cursorIndexOfPost);
      }
      _item.setPost(_tmpPost);
      final Integer _tmpLike;
      if (_cursor.isNull(_cursorIndexOfLike)) {
        _tmpLike = null;
      } else {
        _tmpLike = _cursor.getInt(_cursorIndexOfLike);
      }
      _item.setLike(_tmpLike);
      final int _tmpComment;
      // comment is read without an isNull check, so a NULL value comes back as 0.
      _tmpComment = _cursor.getInt(_cursorIndexOfComment);
      _item.setComment(_tmpComment);
      final Integer _tmpVideoView;
      if (_cursor.isNull(_cursorIndexOfVideoView)) {
        _tmpVideoView = null;
      } else {
        _tmpVideoView = _cursor.getInt(_cursorIndexOfVideoView);
      }
      _item.setVideoView(_tmpVideoView);
      final Integer _tmpStoryView;
      if (_cursor.isNull(_cursorIndexOfStoryView)) {
        _tmpStoryView = null;
      } else {
        _tmpStoryView = _cursor.getInt(_cursorIndexOfStoryView);
      }
      _item.setStoryView(_tmpStoryView);
      _result.add(_item);
    }
    return _result;
  }
}
