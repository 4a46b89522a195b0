/*
 * Stores and reads LostFollower rows in the un_follower SQLite table through Room. Writes go
 * through one insertion adapter and five reusable prepared statements built in the constructor,
 * and each write method runs its own transaction that commits only if execution reaches
 * setTransactionSuccessful. Reads either page through the table with limit/offset data sources
 * ordered by is_new then myId, watch a LiveData count of rows whose is_new equals 1, or count rows
 * for one id synchronously. Booleans cross the boundary as 1, 0 or SQL NULL, so a null Boolean
 * field comes back as null. Every member works against the single RoomDatabase passed to the
 * constructor.
 */
package unnamed;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talmetec.followers.model.LostFollower;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class LostFollowerDaoImpl implements LostFollowerDao {
  /**
   * Shared by every statement, query and transaction below; each write method begins and ends its
   * transaction on it.
   */
  private final RoomDatabase database;

  /**
   * Declared with a raw type but created as an adapter for LostFollower, which is why the class
   * suppresses unchecked warnings.
   */
  private final EntityInsertionAdapter insertAdapter;

  /**
   * Each SharedSQLiteStatement is compiled lazily and handed out by acquire(); the caller must
   * release() it so the next call can reuse it.
   */
  private final SharedSQLiteStatement updateFollowedStatement;

  private final SharedSQLiteStatement updateRequestedStatement;

  private final SharedSQLiteStatement updateViewerFlagsStatement;

  private final SharedSQLiteStatement clearNewFlagsStatement;

  private final SharedSQLiteStatement deleteStatement;

  /**
   * Only builds the adapter and statements; no SQL runs until a method below acquires or inserts.
   */
  public LostFollowerDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<LostFollower>(database) {
      @Override
      public String createQuery() {
        // A row that collides with an existing one on a uniqueness constraint replaces it instead
        // of failing, so re-inserting a follower overwrites its earlier values.
        return "INSERT OR REPLACE INTO `un_follower`(`myId`,`id`,`username`,`fullName`,`profilePicUrl`,`followedByViewer`,`requestedByViewer`,`is_load`,`is_new`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LostFollower value) {
        // Parameter positions 1 to 9 follow the column order in the INSERT text, so adding or
        // reordering a column means changing both together.
        if (value.getMyId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getMyId());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUsername());
        }
        if (value.getFullName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFullName());
        }
        if (value.getProfilePicUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProfilePicUrl());
        }
        // Boolean fields become 1 or 0, and a null field becomes NULL rather than false; for
        // example a null followedByViewer is stored as NULL in column 6.
        final Integer _tmp;
        if (value.getFollowedByViewer() == null) {
          _tmp = null;
        } else {
          _tmp = value.getFollowedByViewer() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        final Integer _tmp_1;
        if (value.getRequestedByViewer() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getRequestedByViewer() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.isLoad() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isLoad() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.isNew() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.isNew() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_3);
        }
      }
    };
    this.updateFollowedStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // The new followedByViewer value is bound at position 1 and the id at position 2, and
        // every row with that id is changed, not just one.
        final String _query = "update un_follower set followedByViewer = ?, is_load = 'false' where id = ?";
        return _query;
      }
    };
    this.updateRequestedStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "update un_follower set requestedByViewer = ?, is_load = 'false' where id = ?";
        return _query;
      }
    };
    this.updateViewerFlagsStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "update un_follower set requestedByViewer = ?, followedByViewer = ?, is_load = 'false' where id = ?";
        return _query;
      }
    };
    this.clearNewFlagsStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row in the table is touched.
        final String _query = "update un_follower set is_new = 'false'";
        return _query;
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM un_follower WHERE id = ?";
        return _query;
      }
    };
  }

  /**
   * The whole list goes in under one transaction, so an exception partway through rolls back rows
   * already inserted in this call.
   */
  @Override
  public void insertAll(List<LostFollower> follower) {
    database.beginTransaction();
    try {
      insertAdapter.insert(follower);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Same transaction pattern as insertAll, for a single row.
   */
  @Override
  public void insert(LostFollower follower) {
    database.beginTransaction();
    try {
      insertAdapter.insert(follower);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Writes flag into followedByViewer for all rows whose id equals userId; a missing id changes
   * nothing and still commits.
   */
  @Override
  public void updateFlagByUser(long userId, boolean flag) {
    // The statement is acquired before the transaction and released in the finally block after
    // endTransaction, so it is returned even when execution throws.
    final SupportSQLiteStatement _stmt = updateFollowedStatement.acquire();
    database.beginTransaction();
    try {
      final int _argIndex = 1;
      _stmt.bindLong(_argIndex, flag ? 1L : 0L);
      final int _argIndex_1 = 2;
      _stmt.bindLong(_argIndex_1, userId);
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateFollowedStatement.release(_stmt);
    }
  }

  /**
   * Same pattern as updateFlagByUser, but the flag goes into requestedByViewer.
   */
  @Override
  public void updateStatusByUser(long userId, boolean flag) {
    final SupportSQLiteStatement _stmt = updateRequestedStatement.acquire();
    database.beginTransaction();
    try {
      final int _argIndex = 1;
      _stmt.bindLong(_argIndex, flag ? 1L : 0L);
      final int _argIndex_1 = 2;
      _stmt.bindLong(_argIndex_1, userId);
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateRequestedStatement.release(_stmt);
    }
  }

  /**
   * The SQL names requestedByViewer before followedByViewer, so the bindings run in the opposite
   * order to the method parameters: requested at 1, followed at 2, id at 3.
   */
  @Override
  public void updateFlagsByUser(long userId, boolean followed, boolean requested) {
    final SupportSQLiteStatement _stmt = updateViewerFlagsStatement.acquire();
    database.beginTransaction();
    try {
      final int _argIndex = 1;
      _stmt.bindLong(_argIndex, requested ? 1L : 0L);
      final int _argIndex_1 = 2;
      _stmt.bindLong(_argIndex_1, followed ? 1L : 0L);
      final int _argIndex_2 = 3;
      _stmt.bindLong(_argIndex_2, userId);
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateViewerFlagsStatement.release(_stmt);
    }
  }

  // Marks every row as no longer new; no rows are removed.
  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = clearNewFlagsStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      clearNewFlagsStatement.release(_stmt);
    }
  }

  /**
   * Removes every row whose id equals followerId; if none match, the transaction commits with no
   * change.
   */
  @Override
  public void deleteByUser(long followerId) {
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    database.beginTransaction();
    try {
      final int _argIndex = 1;
      _stmt.bindLong(_argIndex, followerId);
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteStatement.release(_stmt);
    }
  }

  /**
   * Each call acquires one query object that is shared by all data sources the factory creates.
   */
  @Override
  public DataSource.Factory<Integer, LostFollower> pagedAll() {
    // Rows with is_new 0 come before rows with is_new 1, and within each group higher myId comes
    // first; for example (is_new 0, myId 5), (1, 9) and (0, 7) are returned as myId 7, 5, 9.
    final String _sql = "SELECT * FROM un_follower order by is_new asc, myId desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, LostFollower>() {
      @Override
      public LimitOffsetDataSource<LostFollower> create() {
        // The data source watches un_follower, so any write to that table invalidates it and the
        // pager creates a fresh one from this factory; the false argument means the page queries
        // are not wrapped in a transaction.
        return new LimitOffsetDataSource<LostFollower>(database, _statement, false, "un_follower") {
          @Override
          protected List<LostFollower> convertRows(Cursor cursor) {
            // Column indexes are looked up by name once per page, and getColumnIndexOrThrow throws
            // if the table lacks a column instead of reading the wrong one.
            final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfUsername = cursor.getColumnIndexOrThrow("username");
            final int _cursorIndexOfFullName = cursor.getColumnIndexOrThrow("fullName");
            final int _cursorIndexOfProfilePicUrl = cursor.getColumnIndexOrThrow("profilePicUrl");
            final int _cursorIndexOfFollowedByViewer = cursor.getColumnIndexOrThrow("followedByViewer");
            final int _cursorIndexOfRequestedByViewer = cursor.getColumnIndexOrThrow("requestedByViewer");
            final int _cursorIndexOfIsLoad = cursor.getColumnIndexOrThrow("is_load");
            final int _cursorIndexOfIsNew = cursor.getColumnIndexOrThrow("is_new");
            // Sized to the page's row count so the list does not grow while rows are added.
            final List<LostFollower> _result = new ArrayList<LostFollower>(cursor.getCount());
            while (cursor.moveToNext()) {
              final LostFollower _item;
              _item = new LostFollower();
              final Long _tmpMyId;
              // The id columns are read as nullable Long so that a NULL is kept as null rather
              // than read as 0.
              if (cursor.isNull(_cursorIndexOfMyId)) {
                _tmpMyId = null;
              } else {
                _tmpMyId = cursor.getLong(_cursorIndexOfMyId);
              }
              _item.setMyId(_tmpMyId);
              final Long _tmpId;
              if (cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = cursor.getLong(_cursorIndexOfId);
              }
              _item.setId(_tmpId);
              final String _tmpUsername;
              // Text columns need no null check because getString already yields null for a NULL
              // cell.
              _tmpUsername = cursor.getString(_cursorIndexOfUsername);
              _item.setUsername(_tmpUsername);
              final String _tmpFullName;
              _tmpFullName = cursor.getString(_cursorIndexOfFullName);
              _item.setFullName(_tmpFullName);
              final String _tmpProfilePicUrl;
              _tmpProfilePicUrl = cursor.getString(_cursorIndexOfProfilePicUrl);
              _item.setProfilePicUrl(_tmpProfilePicUrl);
              final Boolean _tmpFollowedByViewer;
              final Integer _tmp;
              // A NULL cell is kept as null, while any nonzero integer reads as true; for example
              // a stored 2 reads as true and 0 as false.
              if (cursor.isNull(_cursorIndexOfFollowedByViewer)) {
                _tmp = null;
              } else {
                _tmp = cursor.getInt(_cursorIndexOfFollowedByViewer);
              }
              if (_tmp == null) {
                _tmpFollowedByViewer = null;
              } else {
                _tmpFollowedByViewer = _tmp != 0;
              }
              _item.setFollowedByViewer(_tmpFollowedByViewer);
              final Boolean _tmpRequestedByViewer;
              final Integer _tmp_1;
              if (cursor.isNull(_cursorIndexOfRequestedByViewer)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getInt(_cursorIndexOfRequestedByViewer);
              }
              if (_tmp_1 == null) {
                _tmpRequestedByViewer = null;
              } else {
                _tmpRequestedByViewer = _tmp_1 != 0;
              }
              _item.setRequestedByViewer(_tmpRequestedByViewer);
              final Boolean _tmpIsLoad;
              final Integer _tmp_2;
              if (cursor.isNull(_cursorIndexOfIsLoad)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = cursor.getInt(_cursorIndexOfIsLoad);
              }
              if (_tmp_2 == null) {
                _tmpIsLoad = null;
              } else {
                _tmpIsLoad = _tmp_2 != 0;
              }
              _item.setLoad(_tmpIsLoad);
              final Boolean _tmpIsNew;
              final Integer _tmp_3;
              if (cursor.isNull(_cursorIndexOfIsNew)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = cursor.getInt(_cursorIndexOfIsNew);
              }
              if (_tmp_3 == null) {
                _tmpIsNew = null;
              } else {
                _tmpIsNew = _tmp_3 != 0;
              }
              _item.setNew(_tmpIsNew);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, LostFollower> pagedByKeyword(String key) {
    // The key is bound unchanged, so the caller must include any % or _ wildcards; a key of "ann"
    // matches only a username or fullName equal to it, ignoring ASCII case, while "%ann%" matches
    // any value containing it.
    final String _sql = "SELECT * FROM un_follower where username like ? or fullName like ? order by is_new asc, myId desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // The same key fills both placeholders, so one search term is checked against both username
    // and fullName.
    int _argIndex = 1;
    // A null key is bound as NULL, and LIKE against NULL is never true, so the result is empty.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 2;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    return new DataSource.Factory<Integer, LostFollower>() {
      @Override
      public LimitOffsetDataSource<LostFollower> create() {
        // Same invalidation and row mapping as pagedAll, restricted to the rows that match the
        // key.
        return new LimitOffsetDataSource<LostFollower>(database, _statement, false, "un_follower") {
          @Override
          protected List<LostFollower> convertRows(Cursor cursor) {
            final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfUsername = cursor.getColumnIndexOrThrow("username");
            final int _cursorIndexOfFullName = cursor.getColumnIndexOrThrow("fullName");
            final int _cursorIndexOfProfilePicUrl = cursor.getColumnIndexOrThrow("profilePicUrl");
            final int _cursorIndexOfFollowedByViewer = cursor.getColumnIndexOrThrow("followedByViewer");
            final int _cursorIndexOfRequestedByViewer = cursor.getColumnIndexOrThrow("requestedByViewer");
            final int _cursorIndexOfIsLoad = cursor.getColumnIndexOrThrow("is_load");
            final int _cursorIndexOfIsNew = cursor.getColumnIndexOrThrow("is_new");
            final List<LostFollower> _result = new ArrayList<LostFollower>(cursor.getCount());
            while (cursor.moveToNext()) {
              final LostFollower _item;
              _item = new LostFollower();
              final Long _tmpMyId;
              if (cursor.isNull(_cursorIndexOfMyId)) {
                _tmpMyId = null;
              } else {
                _tmpMyId = cursor.getLong(_cursorIndexOfMyId);
              }
              _item.setMyId(_tmpMyId);
              final Long _tmpId;
              if (cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = cursor.getLong(_cursorIndexOfId);
              }
              _item.setId(_tmpId);
              final String _tmpUsername;
              _tmpUsername = cursor.getString(_cursorIndexOfUsername);
              _item.setUsername(_tmpUsername);
              final String _tmpFullName;
              _tmpFullName = cursor.getString(_cursorIndexOfFullName);
              _item.setFullName(_tmpFullName);
              final String _tmpProfilePicUrl;
              _tmpProfilePicUrl = cursor.getString(_cursorIndexOfProfilePicUrl);
              _item.setProfilePicUrl(_tmpProfilePicUrl);
              final Boolean _tmpFollowedByViewer;
              final Integer _tmp;
              if (cursor.isNull(_cursorIndexOfFollowedByViewer)) {
                _tmp = null;
              } else {
                _tmp = cursor.getInt(_cursorIndexOfFollowedByViewer);
              }
              if (_tmp == null) {
                _tmpFollowedByViewer = null;
              } else {
                _tmpFollowedByViewer = _tmp != 0;
              }
              _item.setFollowedByViewer(_tmpFollowedByViewer);
              final Boolean _tmpRequestedByViewer;
              final Integer _tmp_1;
              if (cursor.isNull(_cursorIndexOfRequestedByViewer)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getInt(_cursorIndexOfRequestedByViewer);
              }
              if (_tmp_1 == null) {
                _tmpRequestedByViewer = null;
              } else {
                _tmpRequestedByViewer = _tmp_1 != 0;
              }
              _item.setRequestedByViewer(_tmpRequestedByViewer);
              final Boolean _tmpIsLoad;
              final Integer _tmp_2;
              if (cursor.isNull(_cursorIndexOfIsLoad)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = cursor.getInt(_cursorIndexOfIsLoad);
              }
              if (_tmp_2 == null) {
                _tmpIsLoad = null;
              } else {
                _tmpIsLoad = _tmp_2 != 0;
              }
              _item.setLoad(_tmpIsLoad);
              final Boolean _tmpIsNew;
              final Integer _tmp_3;
              if (cursor.isNull(_cursorIndexOfIsNew)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = cursor.getInt(_cursorIndexOfIsNew);
              }
              if (_tmp_3 == null) {
                _tmpIsNew = null;
              } else {
                _tmpIsNew = _tmp_3 != 0;
              }
              _item.setNew(_tmpIsNew);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public LiveData<Integer> countLive() {
    // Counts only rows whose is_new equals 1.
    final String _sql = "SELECT count(*) FROM un_follower where is_new = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // compute() runs on Room's query executor, so the count is never taken on the thread that
    // observes the LiveData.
    return new ComputableLiveData<Integer>(database.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Integer compute() {
        // The observer is registered on the first computation only; it is held weakly by the
        // tracker, so this field keeps it alive for as long as the LiveData lives.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("un_follower") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any change to un_follower marks the value stale, which makes compute() run again
              // and post the new count.
              invalidate();
            }
          };
          database.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Integer _result;
        final Cursor _cursor = database.query(_statement);
        try {
          final Integer _tmp;
          // count(*) returns one row, and the null result for an empty cursor only guards that
          // read.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
        } finally {
          _cursor.close();
        }
        return _result;
      }

      @Override
      protected void finalize() {
        // The query object is reused for every recomputation, so it is given back only when this
        // object is collected.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public int countByUser(long id) {
    // COUNT(username) skips rows whose username is NULL, so a row for this id with no username
    // adds nothing to the result.
    final String _sql = "SELECT COUNT(username) from  un_follower where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = database.query(_statement);
    try {
      final int _result;
      // An empty cursor yields 0, so the method returns a number even when the query produces no
      // row.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed and the query object released in the finally block, so both are freed
      // even if reading throws.
      _statement.release();
    }
  }
}
