/*
 * Implements FollowerCacheDao with Room's pieces: an insert adapter that replaces conflicting
 * rows, five shared statements for updates and deletes, and two cursor queries. Each write opens
 * its own transaction. Where a shared statement is used, it is acquired before that transaction
 * and released in finally, so a failed write neither commits nor keeps the statement. Reads map
 * columns by name and turn stored integers back into nullable Booleans, so a NULL survives the
 * round trip.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talmetec.followers.model.FollowerCache;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO over the follower_cache table. The table keys on id and has no is_load or is_new
 * column, so the updates only change the two viewer flags.
 */
@SuppressWarnings("unchecked")
public final class FollowerCacheDaoImpl implements FollowerCacheDao {
  private final RoomDatabase database;

  /**
   * Writes whole FollowerCache rows; insert and insertAll both go through it.
   */
  private final EntityInsertionAdapter insertAdapter;

  /**
   * These five statements are built in the constructor and reused by their methods. Each is
   * borrowed with acquire and must come back through release.
   */
  private final SharedSQLiteStatement updateRequestedStatement;

  private final SharedSQLiteStatement updateFollowedStatement;

  private final SharedSQLiteStatement updateViewerFlagsStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  private final SharedSQLiteStatement deleteStatement;

  public FollowerCacheDaoImpl(RoomDatabase database) {
    this.database = database;
    // The six placeholders bind in the column order written in the INSERT text.
    this.insertAdapter = new EntityInsertionAdapter<FollowerCache>(database) {
      @Override
      public String createQuery() {
        // A row with an existing id replaces the stored one.
        return "INSERT OR REPLACE INTO `follower_cache`(`id`,`username`,`fullName`,`profilePicUrl`,`followedByViewer`,`requestedByViewer`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FollowerCache value) {
        // Nullable fields bind NULL rather than a default, so getAll can hand the same nulls back.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUsername());
        }
        if (value.getFullName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFullName());
        }
        if (value.getProfilePicUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProfilePicUrl());
        }
        // Booleans are stored as 1 or 0 and a null stays NULL; getAll reverses this with != 0.
        final Integer _tmp;
        if (value.getFollowedByViewer() == null) {
          _tmp = null;
        } else {
          _tmp = value.getFollowedByViewer() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        final Integer _tmp_1;
        if (value.getRequestedByViewer() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getRequestedByViewer() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
      }
    };
    // The flag is the requested state and the status the followed state, as FollowRepository
    // uses them (reset = requested, update = followed).
    this.updateRequestedStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "update follower_cache set requestedByViewer = ? where id = ?";
        return _query;
      }
    };
    // Sets followedByViewer alone, for updateStatusByUser.
    this.updateFollowedStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "update follower_cache set followedByViewer = ? where id = ?";
        return _query;
      }
    };
    // Writes both viewer flags in one statement, for updateStatusByUserFlags.
    this.updateViewerFlagsStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "update follower_cache set followedByViewer = ?, requestedByViewer = ? where id = ?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM follower_cache";
        return _query;
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM follower_cache WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<FollowerCache> followers) {
    // The whole list goes in one transaction, so one failing row leaves none of the list stored.
    // An empty list commits nothing.
    database.beginTransaction();
    try {
      insertAdapter.insert(followers);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insert(FollowerCache follower) {
    // Each call gets its own transaction, even for a single row.
    database.beginTransaction();
    try {
      insertAdapter.insert(follower);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Reads the whole table with no ORDER BY, so row order is whatever SQLite returns. Room refuses
   * to run this query on the main thread unless the database allows it.
   */
  @Override
  public List<FollowerCache> getAll() {
    final String _sql = "SELECT * FROM follower_cache";
    // The query takes no arguments, and the pooled statement goes back in the finally below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = database.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop, and a missing column throws
      // before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfFullName = _cursor.getColumnIndexOrThrow("fullName");
      final int _cursorIndexOfProfilePicUrl = _cursor.getColumnIndexOrThrow("profilePicUrl");
      final int _cursorIndexOfFollowedByViewer = _cursor.getColumnIndexOrThrow("followedByViewer");
      final int _cursorIndexOfRequestedByViewer = _cursor.getColumnIndexOrThrow("requestedByViewer");
      // The list is presized to the full row count, since this query has no paging.
      final List<FollowerCache> _result = new ArrayList<FollowerCache>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FollowerCache _item;
        _item = new FollowerCache();
        final Long _tmpId;
        // The isNull check keeps a NULL id as null, since getLong has no null result.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        _item.setUsername(_tmpUsername);
        final String _tmpFullName;
        _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
        _item.setFullName(_tmpFullName);
        final String _tmpProfilePicUrl;
        _tmpProfilePicUrl = _cursor.getString(_cursorIndexOfProfilePicUrl);
        _item.setProfilePicUrl(_tmpProfilePicUrl);
        final Boolean _tmpFollowedByViewer;
        final Integer _tmp;
        // Any value other than 0 reads as true, so a stored 2 would also read true. NULL stays
        // null.
        if (_cursor.isNull(_cursorIndexOfFollowedByViewer)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfFollowedByViewer);
        }
        if (_tmp == null) {
          _tmpFollowedByViewer = null;
        } else {
          _tmpFollowedByViewer = _tmp != 0;
        }
        _item.setFollowedByViewer(_tmpFollowedByViewer);
        final Boolean _tmpRequestedByViewer;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfRequestedByViewer)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfRequestedByViewer);
        }
        if (_tmp_1 == null) {
          _tmpRequestedByViewer = null;
        } else {
          _tmpRequestedByViewer = _tmp_1 != 0;
        }
        _item.setRequestedByViewer(_tmpRequestedByViewer);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled statement are freed in finally, so both are returned even when
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is borrowed before the transaction opens and returned after it ends, in that
    // order.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public void deleteByUser(long userId) {
    // An id with no row deletes nothing and raises no error.
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    database.beginTransaction();
    try {
      final int _argIndex = 1;
      _stmt.bindLong(_argIndex, userId);
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteStatement.release(_stmt);
    }
  }

  @Override
  public int countByUser(long id) {
    // COUNT(username) leaves out rows whose username is NULL, so such a row gives 0 even though
    // its id is present.
    final String _sql = "SELECT COUNT(username) from  follower_cache where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = database.query(_statement);
    try {
      final int _result;
      // An aggregate always yields one row, so the 0 branch is only a fallback.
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

  @Override
  public void updateFlagByUser(long userId, boolean flag) {
    // Here flag is written to requestedByViewer, through the shared helper below.
    setFlagByUser(updateRequestedStatement, userId, flag);
  }

  @Override
  public void updateStatusByUser(long userId, boolean status) {
    // Here status is written to followedByViewer.
    setFlagByUser(updateFollowedStatement, userId, status);
  }

  /** Sets the one flag column that statement writes, on the row of userId. */
  private void setFlagByUser(SharedSQLiteStatement statement, long userId, boolean value) {
    // Both flag statements have two placeholders: the value first, then the id.
    final SupportSQLiteStatement _stmt = statement.acquire();
    database.beginTransaction();
    try {
      final int _argIndex = 1;
      // For example, value true and userId 7 run the statement's column = 1 where id = 7.
      _stmt.bindLong(_argIndex, value ? 1L : 0L);
      final int _argIndex_1 = 2;
      _stmt.bindLong(_argIndex_1, userId);
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      statement.release(_stmt);
    }
  }

  @Override
  public void updateStatusByUserFlags(long userId, boolean status, boolean flag) {
    // The statement has three placeholders, the two SET values and then the id. An id with no row
    // changes nothing.
    final SupportSQLiteStatement _stmt = updateViewerFlagsStatement.acquire();
    database.beginTransaction();
    try {
      // Status goes to followedByViewer and flag to requestedByViewer, as in the single updates.
      final int _argIndex = 1;
      _stmt.bindLong(_argIndex, status ? 1L : 0L);
      final int _argIndex_1 = 2;
      _stmt.bindLong(_argIndex_1, flag ? 1L : 0L);
      final int _argIndex_2 = 3;
      _stmt.bindLong(_argIndex_2, userId);
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateViewerFlagsStatement.release(_stmt);
    }
  }
}
