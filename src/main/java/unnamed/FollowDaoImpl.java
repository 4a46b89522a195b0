/*
 * Maps two SQLite tables, following and follower, to Following and Follower objects through Room,
 * and keeps both tables in step with the screens that read them. Writes go through a reusable
 * insertion adapter and two reusable delete statements, each inside its own transaction. Reads
 * come in three forms: one list read at once, paged factories whose LimitOffsetDataSource reloads
 * when a listed table changes, and LiveData values recomputed on the query executor when the
 * InvalidationTracker reports a change. Every read turns rows into objects the same way: nullable
 * integer columns become null or a Long, 0/1 columns become null or a Boolean, and text columns
 * are copied as they are. Several queries compare the two tables by id, using an inner join for
 * ids found in both tables and NOT IN for ids found in only one.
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

import com.talmetec.followers.model.Follower;
import com.talmetec.followers.model.Following;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Implements FollowingDao over one RoomDatabase; the raw EntityInsertionAdapter type is what needs
 * the unchecked suppression.
 */
@SuppressWarnings("unchecked")
public final class FollowDaoImpl implements FollowingDao {
    /**
     * Database every statement, cursor, transaction and invalidation observer below is tied to; it
     * is set once in the constructor and never replaced.
     */
    private final RoomDatabase __db;

    /**
     * Builds and binds the insert statement for Following rows; insert and insertAll both go
     * through it, so column order and binding live in one place.
     */
    private final EntityInsertionAdapter __insertionAdapterOfFollowing;

    /**
     * Reusable compiled delete-by-id statement, taken with acquire and handed back with release in
     * deleteByUser.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByIdQuery;

    /**
     * Reusable compiled statement that empties the following table, taken with acquire and handed
     * back with release in deleteAll.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllQuery;

    /**
     * Builds the adapter and the two shared statements; none of them compiles SQL yet, createQuery
     * is only called when a statement is first needed.
     */
    public FollowDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFollowing = new EntityInsertionAdapter<Following>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means a new row that clashes with an existing key or unique column
                // deletes the old row first, so inserting the same user twice leaves one row
                // holding the latest values; the eight placeholders match the bind indexes 1 to 8
                // below.
                return "INSERT OR REPLACE INTO `following`(`myId`,`id`,`username`,`fullName`,`profilePicUrl`,`followedByViewer`,`requestedByViewer`,`is_load`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Following value) {
                // Each nullable field binds NULL rather than throwing, so a Following with no myId
                // is stored with a NULL myId column.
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

                // Booleans are stored as integers: TRUE binds 1, FALSE binds 0, and a null Boolean
                // binds NULL, so all three states survive a read back through the cursor code
                // further down.
                final Integer _tmp;
                _tmp = value.getFollowedByViewer() == null ? null : value.getFollowedByViewer() ? 1 : 0;
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, _tmp);
                }
                // Same three-state mapping for requestedByViewer, bound at index 7.
                final Integer _tmp_1;
                _tmp_1 = value.getRequestedByViewer() == null ? null : value.getRequestedByViewer() ? 1 : 0;
                if (_tmp_1 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, _tmp_1);
                }
                // isLoad fills the is_load column, the last placeholder; the column name differs
                // from the getter, so renaming one side needs the other changed to match.
                final Integer _tmp_2;
                _tmp_2 = value.isLoad() == null ? null : value.isLoad() ? 1 : 0;
                if (_tmp_2 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, _tmp_2);
                }
            }
        };
        // Deletes by the id column, not by myId, so every following row with that id is removed,
        // whatever its myId.
        this.__preparedStmtOfDeleteByIdQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM following WHERE id = ?";
                return _query;
            }
        };
        // No WHERE clause: every row of following is removed, and follower is left untouched.
        this.__preparedStmtOfDeleteAllQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM following";
                return _query;
            }
        };
    }

    /**
     * Writes the whole list in one transaction, so either every row lands or, if an insert throws,
     * none of them do.
     */
    @Override
    public void insertAll(List<Following> users) {
        // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in the
        // finally block rolls back every row written so far in this call.
        __db.beginTransaction();
        try {
            __insertionAdapterOfFollowing.insert(users);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Single-row form of insertAll with the same transaction and rollback rules; replacing a row
     * with a matching key happens here too.
     */
    @Override
    public void insert(Following user) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfFollowing.insert(user);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteByUser(long id) {
        // The statement is taken before the transaction starts and given back only in the finally
        // block, so it returns to the shared slot even when the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByIdQuery.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            // The one placeholder is bound fresh on each call, so an id left from an earlier call
            // is never reused.
            _stmt.bindLong(_argIndex, id);
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after endTransaction so the statement is not handed to another caller while
            // this transaction may still be running it.
            __preparedStmtOfDeleteByIdQuery.release(_stmt);
        }
    }

    /**
     * Same acquire, transaction and release order as deleteByUser, with nothing to bind.
     */
    @Override
    public void deleteAll() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllQuery.acquire();
        __db.beginTransaction();
        try {
            // LiveData and paged sources that watch following are told of the change by the
            // InvalidationTracker once the transaction commits.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllQuery.release(_stmt);
        }
    }

    /**
     * Pages every follower row, highest myId first; the query holds no arguments, so every
     * DataSource this factory creates runs the same SQL.
     */
    @Override
    public DataSource.Factory<Integer, Follower> pagedFollowers() {
        final String _sql = "SELECT * FROM follower order by myId desc";
        // The query is taken once per factory call and shared by every DataSource the factory
        // creates, so it is never released here.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new DataSource.Factory<Integer, Follower>() {
            @Override
            public DataSource create() {
		// Each create call builds a fresh data source; a paged list asks for a new one after the
		// old one is invalidated.
		return createDataSource();
            }
	    public LimitOffsetDataSource<Follower> createDataSource(){
	        // The boolean is the in-transaction flag, and the trailing name is the table whose
	        // changes invalidate the source, so any write to follower forces a reload from a new
	        // source.
	        return new LimitOffsetDataSource<Follower>(__db, _statement, false, "follower")
                 {
                    @Override
                    protected List<Follower> convertRows(Cursor cursor) {
                        // Indexes are looked up by name once per page instead of once per row; a
                        // missing column throws IllegalArgumentException rather than reading the
                        // wrong data.
                        final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
                        final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
                        final int _cursorIndexOfUsername = cursor.getColumnIndexOrThrow("username");
                        final int _cursorIndexOfFullName = cursor.getColumnIndexOrThrow("fullName");
                        final int _cursorIndexOfProfilePicUrl = cursor.getColumnIndexOrThrow("profilePicUrl");
                        final int _cursorIndexOfFollowedByViewer = cursor.getColumnIndexOrThrow("followedByViewer");
                        final int _cursorIndexOfRequestedByViewer = cursor.getColumnIndexOrThrow("requestedByViewer");
                        final int _cursorIndexOfLoad = cursor.getColumnIndexOrThrow("is_load");
                        // Sized from the page cursor, which holds only the rows of the requested
                        // LIMIT and OFFSET window, not the whole table.
                        List<Follower> _result = new ArrayList<Follower>(cursor.getCount());
                        while(cursor.moveToNext()) {
                          final Follower _item;
                          _item = new Follower();
                          final Long _tmpMyId;
                          // isNull is checked first because getLong on a NULL column returns 0,
                          // which would be hard to tell apart from a real id of 0.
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
                          // Text columns need no null check: getString on a NULL column gives back
                          // null, which is stored as it is.
                          _item.setUsername(cursor.getString(_cursorIndexOfUsername));
                          _item.setFullName(cursor.getString(_cursorIndexOfFullName));
                          _item.setProfilePicUrl(cursor.getString(_cursorIndexOfProfilePicUrl));
                          final Boolean _tmpFollowedByViewer;
                          Integer _tmp;
                          if (cursor.isNull(_cursorIndexOfFollowedByViewer)) {
                            _tmp = null;
                          } else {
                            _tmp = cursor.getInt(_cursorIndexOfFollowedByViewer);
                          }
                          // Reverses the insert mapping: NULL gives null, 0 gives FALSE, and any
                          // other number, such as 1 or 2, gives TRUE.
                          _tmpFollowedByViewer = _tmp == null ? null : _tmp != 0;
                          _item.setFollowedByViewer(_tmpFollowedByViewer);
                          final Boolean _tmpRequestedByViewer;
                          Integer _tmp_1;
                          if (cursor.isNull(_cursorIndexOfRequestedByViewer)) {
                            _tmp_1 = null;
                          } else {
                            _tmp_1 = cursor.getInt(_cursorIndexOfRequestedByViewer);
                          }
                          _tmpRequestedByViewer = _tmp_1 == null ? null : _tmp_1 != 0;
                          _item.setRequestedByViewer(_tmpRequestedByViewer);
                          final Boolean _tmpLoad;
                          Integer _tmp_2;
                          if (cursor.isNull(_cursorIndexOfLoad)) {
                            _tmp_2 = null;
                          } else {
                            _tmp_2 = cursor.getInt(_cursorIndexOfLoad);
                          }
                          // is_load follows the same rule, so a row written with isLoad null reads
                          // back with getLoad null.
                          _tmpLoad = _tmp_2 == null ? null : _tmp_2 != 0;
                          _item.setLoad(_tmpLoad);
                          _result.add(_item);
                        }
                        return _result;
                    }
                };
	    }
        };
    }

    /**
     * Reads the whole following table into a list at once on the calling thread, with no order
     * given, so the row order is whatever SQLite returns.
     */
    @Override
    public List<Following> getAll() {
        final String _sql = "select * from following";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Runs on the caller's thread; calling this on the main thread depends on how the database
        // was configured to allow it.
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfMyId = _cursor.getColumnIndexOrThrow("myId");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
            final int _cursorIndexOfFullName = _cursor.getColumnIndexOrThrow("fullName");
            final int _cursorIndexOfProfilePicUrl = _cursor.getColumnIndexOrThrow("profilePicUrl");
            final int _cursorIndexOfFollowedByViewer = _cursor.getColumnIndexOrThrow("followedByViewer");
            final int _cursorIndexOfRequestedByViewer = _cursor.getColumnIndexOrThrow("requestedByViewer");
            final int _cursorIndexOfLoad = _cursor.getColumnIndexOrThrow("is_load");
            // An empty table gives a cursor with no rows, and the method returns an empty list
            // rather than null.
            final List<Following> _result = new ArrayList<Following>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final Following _item;
              _item = new Following();
              final Long _tmpMyId;
              if (_cursor.isNull(_cursorIndexOfMyId)) {
                _tmpMyId = null;
              } else {
                _tmpMyId = _cursor.getLong(_cursorIndexOfMyId);
              }
              _item.setMyId(_tmpMyId);
              final Long _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getLong(_cursorIndexOfId);
              }
              _item.setId(_tmpId);
              _item.setUsername(_cursor.getString(_cursorIndexOfUsername));
              _item.setFullName(_cursor.getString(_cursorIndexOfFullName));
              _item.setProfilePicUrl(_cursor.getString(_cursorIndexOfProfilePicUrl));
              final Boolean _tmpFollowedByViewer;
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfFollowedByViewer)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfFollowedByViewer);
              }
              _tmpFollowedByViewer = _tmp == null ? null : _tmp != 0;
              _item.setFollowedByViewer(_tmpFollowedByViewer);
              final Boolean _tmpRequestedByViewer;
              final Integer _tmp_1;
              if (_cursor.isNull(_cursorIndexOfRequestedByViewer)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfRequestedByViewer);
              }
              _tmpRequestedByViewer = _tmp_1 == null ? null : _tmp_1 != 0;
              _item.setRequestedByViewer(_tmpRequestedByViewer);
              final Boolean _tmpLoad;
              final Integer _tmp_2;
              if (_cursor.isNull(_cursorIndexOfLoad)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getInt(_cursorIndexOfLoad);
              }
              _tmpLoad = _tmp_2 == null ? null : _tmp_2 != 0;
              _item.setLoad(_tmpLoad);
              _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor before releasing the query keeps the query object alive while the
            // cursor still reads through it; release returns it to Room's shared pool.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Pages followers whose username or full name matches the given LIKE pattern, highest myId
     * first.
     */
    @Override
    public DataSource.Factory<Integer, Follower> pagedFollowersByKeyword(String name) {
        // The pattern is bound as given, so wildcards are up to the caller: "%ann%" matches a
        // username of "joanna", while "ann" matches only an exact "ann", ignoring ASCII case.
        final String _sql = "SELECT * " + 
                " FROM follower where follower.username like ? or follower.fullName like ? order by myId desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null name binds NULL, and LIKE NULL is never true, so the pages come back empty rather
        // than failing.
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        // The same name fills the second placeholder, so one pattern is tried against both the
        // username and the fullName column.
        _argIndex = 2;
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        return new DataSource.Factory<Integer, Follower>() {
            @Override
            public DataSource create() {
                return createDataSource();
            }
	    public LimitOffsetDataSource<Follower> createDataSource(){
		    // Only follower is watched, which matches the one table this query reads.
		    return new LimitOffsetDataSource<Follower>(__db, _statement, false, "follower") {
			    @Override
			    protected List<Follower> convertRows(Cursor cursor) {

				final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
				final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
				final int _cursorIndexOfUsername = cursor.getColumnIndexOrThrow("username");
				final int _cursorIndexOfFullName = cursor.getColumnIndexOrThrow("fullName");
				final int _cursorIndexOfProfilePicUrl = cursor.getColumnIndexOrThrow("profilePicUrl");
				final int _cursorIndexOfFollowedByViewer = cursor.getColumnIndexOrThrow("followedByViewer");
				final int _cursorIndexOfRequestedByViewer = cursor.getColumnIndexOrThrow("requestedByViewer");
				final int _cursorIndexOfLoad = cursor.getColumnIndexOrThrow("is_load");
				final List<Follower> _result = new ArrayList<Follower>(cursor.getCount());
				while(cursor.moveToNext()) {
				  final Follower _item;
				  _item = new Follower();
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
				  _item.setUsername(cursor.getString(_cursorIndexOfUsername));
				  _item.setFullName(cursor.getString(_cursorIndexOfFullName));
				  _item.setProfilePicUrl(cursor.getString(_cursorIndexOfProfilePicUrl));
				  final Boolean _tmpFollowedByViewer;
				  Integer _tmp;
				  if (cursor.isNull(_cursorIndexOfFollowedByViewer)) {
				    _tmp = null;
				  } else {
				    _tmp = cursor.getInt(_cursorIndexOfFollowedByViewer);
				  }
				  _tmpFollowedByViewer = _tmp == null ? null : _tmp != 0;
				  _item.setFollowedByViewer(_tmpFollowedByViewer);
				  final Boolean _tmpRequestedByViewer;
				  Integer _tmp_1;
				  if (cursor.isNull(_cursorIndexOfRequestedByViewer)) {
				    _tmp_1 = null;
				  } else {
				    _tmp_1 = cursor.getInt(_cursorIndexOfRequestedByViewer);
				  }
				  _tmpRequestedByViewer = _tmp_1 == null ? null : _tmp_1 != 0;
				  _item.setRequestedByViewer(_tmpRequestedByViewer);
				  final Boolean _tmpLoad;
				  Integer _tmp_2;
				  if (cursor.isNull(_cursorIndexOfLoad)) {
				    _tmp_2 = null;
				  } else {
				    _tmp_2 = cursor.getInt(_cursorIndexOfLoad);
				  }
				  _tmpLoad = _tmp_2 == null ? null : _tmp_2 != 0;
				  _item.setLoad(_tmpLoad);
				  _result.add(_item);
				}
				return _result;

			    }
		    };
	    }
        };
    }



    /**
     * Pages every following row, highest myId first, with the same row mapping as getAll.
     */
    @Override
    public DataSource.Factory<Integer, Following> pagedFollowingSorted() {
        final String _sql = "SELECT * FROM following order by myId desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new DataSource.Factory<Integer, Following>() {
            @Override
            public DataSource create() {
		    return createDataSource();
            }
	    public LimitOffsetDataSource<Following> createDataSource(){
		    // Invalidated only by writes to following, the one table this query reads.
		    return new LimitOffsetDataSource<Following>(__db, _statement, false, "following")
		    {
			    @Override
			    protected List<Following> convertRows(Cursor cursor) {
				final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
				final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
				final int _cursorIndexOfUsername = cursor.getColumnIndexOrThrow("username");
				final int _cursorIndexOfFullName = cursor.getColumnIndexOrThrow("fullName");
				final int _cursorIndexOfProfilePicUrl = cursor.getColumnIndexOrThrow("profilePicUrl");
				final int _cursorIndexOfFollowedByViewer = cursor.getColumnIndexOrThrow("followedByViewer");
				final int _cursorIndexOfRequestedByViewer = cursor.getColumnIndexOrThrow("requestedByViewer");
				final int _cursorIndexOfLoad = cursor.getColumnIndexOrThrow("is_load");
				final List<Following> _result = new ArrayList<Following>(cursor.getCount());
				while(cursor.moveToNext()) {
				  final Following _item;
				  _item = new Following();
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
				  _item.setUsername(cursor.getString(_cursorIndexOfUsername));
				  _item.setFullName(cursor.getString(_cursorIndexOfFullName));
				  _item.setProfilePicUrl(cursor.getString(_cursorIndexOfProfilePicUrl));
				  final Boolean _tmpFollowedByViewer;
				  Integer _tmp;
				  if (cursor.isNull(_cursorIndexOfFollowedByViewer)) {
				    _tmp = null;
				  } else {
				    _tmp = cursor.getInt(_cursorIndexOfFollowedByViewer);
				  }
				  _tmpFollowedByViewer = _tmp == null ? null : _tmp != 0;
				  _item.setFollowedByViewer(_tmpFollowedByViewer);
				  final Boolean _tmpRequestedByViewer;
				  Integer _tmp_1;
				  if (cursor.isNull(_cursorIndexOfRequestedByViewer)) {
				    _tmp_1 = null;
				  } else {
				    _tmp_1 = cursor.getInt(_cursorIndexOfRequestedByViewer);
				  }
				  _tmpRequestedByViewer = _tmp_1 == null ? null : _tmp_1 != 0;
				  _item.setRequestedByViewer(_tmpRequestedByViewer);
				  final Boolean _tmpLoad;
				  Integer _tmp_2;
				  if (cursor.isNull(_cursorIndexOfLoad)) {
				    _tmp_2 = null;
				  } else {
				    _tmp_2 = cursor.getInt(_cursorIndexOfLoad);
				  }
				  _tmpLoad = _tmp_2 == null ? null : _tmp_2 != 0;
				  _item.setLoad(_tmpLoad);
				  _result.add(_item);
				}
				return _result;
			    }
		    };
	    }
        };
    }

    /**
     * Despite the method name, it returns profile picture URLs: at most three of them, for users
     * present in both tables, newest myId first.
     */
    @Override
    public LiveData<List<String>> getUsernamesLive() {
        // Example: following ids 4, 7 and 9 with myId 30, 20 and 10, and follower ids 7 and 9; the
        // join keeps ids 7 and 9, and the list holds their URLs in that order.
        final String _sql = "SELECT following.profilePicUrl "+
                " FROM following INNER JOIN follower ON following.id = follower.id order by following.myId desc limit 3";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Computes on the query executor and pushes the result to the returned LiveData; it
        // recomputes only after invalidate is called.
        return new ComputableLiveData<List<String>>(__db.getQueryExecutor()) {
            // Kept in a field because the tracker holds it only weakly; dropping this reference
            // would let the observer be garbage collected and updates would stop.
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<String> compute() {
                // The observer is registered on the first compute rather than at construction, so
                // nothing is watched until the LiveData is first observed.
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("following","follower") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            // Any change to either table marks the value stale, and
                            // ComputableLiveData runs compute again on the executor.
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = __db.query(_statement);
                try {
                    final List<String> _result = new ArrayList<String>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final String _item;
                        // Column 0 is the only selected column; a NULL URL is added to the list as
                        // null.
                        _item = _cursor.getString(0);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Returns the shared query to Room's pool only when this object is garbage collected,
            // since compute may run it again at any time until then.
            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }

    /**
     * Pages following rows whose id also appears in follower, highest myId first; a Following
     * object is built from the joined row.
     */
    @Override
    public DataSource.Factory<Integer, Following> pagedFollowingNew() {
        final String _sql = "SELECT * " + 
                " FROM following INNER JOIN follower ON following.id = follower.id order by myId desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new DataSource.Factory<Integer, Following>() {
            @Override
            public DataSource create() {
            	return createDataSource();
            }
	    public LimitOffsetDataSource<Following> createDataSource(){
		    // Both joined tables are listed, so a write to either one reloads the page.
		    return new LimitOffsetDataSource<Following>(__db, _statement, false, "following", "follower") {
			    @Override
			    protected List<Following> convertRows(Cursor cursor) {
				    final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
				    final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
				    final int _cursorIndexOfUsername = cursor.getColumnIndexOrThrow("username");
				    final int _cursorIndexOfFullName = cursor.getColumnIndexOrThrow("fullName");
				    final int _cursorIndexOfProfilePicUrl = cursor.getColumnIndexOrThrow("profilePicUrl");
				    final int _cursorIndexOfFollowedByViewer = cursor.getColumnIndexOrThrow("followedByViewer");
				    final int _cursorIndexOfRequestedByViewer = cursor.getColumnIndexOrThrow("requestedByViewer");
				    final int _cursorIndexOfLoad = cursor.getColumnIndexOrThrow("is_load");
				    // Each _1 index is found by the same column name as its first-pass twin.
				    final int _cursorIndexOfMyId_1 = cursor.getColumnIndexOrThrow("myId");
				    final int _cursorIndexOfId_1 = cursor.getColumnIndexOrThrow("id");
				    final int _cursorIndexOfUsername_1 = cursor.getColumnIndexOrThrow("username");
				    final int _cursorIndexOfFullName_1 = cursor.getColumnIndexOrThrow("fullName");
				    final int _cursorIndexOfProfilePicUrl_1 = cursor.getColumnIndexOrThrow("profilePicUrl");
				    final int _cursorIndexOfFollowedByViewer_1 = cursor.getColumnIndexOrThrow("followedByViewer");
				    final int _cursorIndexOfRequestedByViewer_1 = cursor.getColumnIndexOrThrow("requestedByViewer");
				    final int _cursorIndexOfLoad_1 = cursor.getColumnIndexOrThrow("is_load");
				    final List<Following> _result = new ArrayList<Following>(cursor.getCount());
				    while(cursor.moveToNext()) {
				      final Following _item;
				      _item = new Following();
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
				      _item.setUsername(cursor.getString(_cursorIndexOfUsername));
				      _item.setFullName(cursor.getString(_cursorIndexOfFullName));
				      _item.setProfilePicUrl(cursor.getString(_cursorIndexOfProfilePicUrl));
				      final Boolean _tmpFollowedByViewer;
				      final Integer _tmp;
				      if (cursor.isNull(_cursorIndexOfFollowedByViewer)) {
				        _tmp = null;
				      } else {
				        _tmp = cursor.getInt(_cursorIndexOfFollowedByViewer);
				      }
				      _tmpFollowedByViewer = _tmp == null ? null : _tmp != 0;
				      _item.setFollowedByViewer(_tmpFollowedByViewer);
				      final Boolean _tmpRequestedByViewer;
				      final Integer _tmp_1;
				      if (cursor.isNull(_cursorIndexOfRequestedByViewer)) {
				        _tmp_1 = null;
				      } else {
				        _tmp_1 = cursor.getInt(_cursorIndexOfRequestedByViewer);
				      }
				      _tmpRequestedByViewer = _tmp_1 == null ? null : _tmp_1 != 0;
				      _item.setRequestedByViewer(_tmpRequestedByViewer);
				      final Boolean _tmpLoad;
				      final Integer _tmp_2;
				      if (cursor.isNull(_cursorIndexOfLoad)) {
				        _tmp_2 = null;
				      } else {
				        _tmp_2 = cursor.getInt(_cursorIndexOfLoad);
				      }
				      _tmpLoad = _tmp_2 == null ? null : _tmp_2 != 0;
				      _item.setLoad(_tmpLoad);
				      // This second pass sets every field again from the _1 indexes, with the same
				      // null and 0/1 rules written inline.
				      _item.setMyId(cursor.isNull(_cursorIndexOfMyId_1) ? null : cursor.getLong(_cursorIndexOfMyId_1));
				      _item.setId(cursor.isNull(_cursorIndexOfId_1) ? null : cursor.getLong(_cursorIndexOfId_1));
				      _item.setUsername(cursor.getString(_cursorIndexOfUsername_1));
				      _item.setFullName(cursor.getString(_cursorIndexOfFullName_1));
				      _item.setProfilePicUrl(cursor.getString(_cursorIndexOfProfilePicUrl_1));
				      _item.setFollowedByViewer(cursor.isNull(_cursorIndexOfFollowedByViewer_1) ? null : cursor.getInt(_cursorIndexOfFollowedByViewer_1) != 0);
				      _item.setRequestedByViewer(cursor.isNull(_cursorIndexOfRequestedByViewer_1) ? null : cursor.getInt(_cursorIndexOfRequestedByViewer_1) != 0);
				      _item.setLoad(cursor.isNull(_cursorIndexOfLoad_1) ? null : cursor.getInt(_cursorIndexOfLoad_1) != 0);
				      _result.add(_item);
				    }
				    return _result;
			    }
		    };
	    }
        };
    }

    /**
     * Counts pairs of rows that share an id across the two tables; with ids 3 and 5 in following
     * and 5 and 8 in follower the count is 1.
     */
    @Override
    public LiveData<Integer> countFollowingLive() {
        final String _sql = "SELECT count(*) " + 
                " FROM following INNER JOIN follower ON following.id = follower.id";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Follows the same lazy observer and recompute cycle as getUsernamesLive, but yields one
        // Integer.
        return new ComputableLiveData<Integer>(__db.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            @Override
            protected Integer compute() {
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("following","follower") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = __db.query(_statement);
                try {
                    final Integer _result;
                    // moveToFirst is false only when the cursor has no row, in which case the
                    // LiveData receives null.
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getInt(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }

    /**
     * Pages the joined following rows whose username or full name, read from following, matches
     * the bound LIKE pattern, highest myId first.
     */
    @Override
    public DataSource.Factory<Integer, Following> pagedFollowingMatching(String name) {
        final String _sql = "SELECT * " + 
                " FROM following INNER JOIN follower ON following.id = follower.id where following.username like ? or following.fullName like ? order by myId desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // Both placeholders take the same name, and a null name binds NULL so no row matches.
        int _argIndex = 1;
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        _argIndex = 2;
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        return new DataSource.Factory<Integer, Following>() {
            @Override
            public DataSource create() {
        		return createDataSource();
            }
	    public LimitOffsetDataSource<Following> createDataSource(){
		    // Watches both tables, as the join depends on both.
		    return new LimitOffsetDataSource<Following>(__db, _statement, false, "following", "follower") {
			    @Override
			    protected List<Following> convertRows(Cursor cursor) {
				    final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
				    final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
				    final int _cursorIndexOfUsername = cursor.getColumnIndexOrThrow("username");
				    final int _cursorIndexOfFullName = cursor.getColumnIndexOrThrow("fullName");
				    final int _cursorIndexOfProfilePicUrl = cursor.getColumnIndexOrThrow("profilePicUrl");
				    final int _cursorIndexOfFollowedByViewer = cursor.getColumnIndexOrThrow("followedByViewer");
				    final int _cursorIndexOfRequestedByViewer = cursor.getColumnIndexOrThrow("requestedByViewer");
				    final int _cursorIndexOfLoad = cursor.getColumnIndexOrThrow("is_load");
				    final int _cursorIndexOfMyId_1 = cursor.getColumnIndexOrThrow("myId");
				    final int _cursorIndexOfId_1 = cursor.getColumnIndexOrThrow("id");
				    final int _cursorIndexOfUsername_1 = cursor.getColumnIndexOrThrow("username");
				    final int _cursorIndexOfFullName_1 = cursor.getColumnIndexOrThrow("fullName");
				    final int _cursorIndexOfProfilePicUrl_1 = cursor.getColumnIndexOrThrow("profilePicUrl");
				    final int _cursorIndexOfFollowedByViewer_1 = cursor.getColumnIndexOrThrow("followedByViewer");
				    final int _cursorIndexOfRequestedByViewer_1 = cursor.getColumnIndexOrThrow("requestedByViewer");
				    final int _cursorIndexOfLoad_1 = cursor.getColumnIndexOrThrow("is_load");
				    final List<Following> _result = new ArrayList<Following>(cursor.getCount());
				    while(cursor.moveToNext()) {
				      final Following _item;
				      _item = new Following();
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
				      _item.setUsername(cursor.getString(_cursorIndexOfUsername));
				      _item.setFullName(cursor.getString(_cursorIndexOfFullName));
				      _item.setProfilePicUrl(cursor.getString(_cursorIndexOfProfilePicUrl));
				      final Boolean _tmpFollowedByViewer;
				      final Integer _tmp;
				      if (cursor.isNull(_cursorIndexOfFollowedByViewer)) {
				        _tmp = null;
				      } else {
				        _tmp = cursor.getInt(_cursorIndexOfFollowedByViewer);
				      }
				      _tmpFollowedByViewer = _tmp == null ? null : _tmp != 0;
				      _item.setFollowedByViewer(_tmpFollowedByViewer);
				      final Boolean _tmpRequestedByViewer;
				      final Integer _tmp_1;
				      if (cursor.isNull(_cursorIndexOfRequestedByViewer)) {
				        _tmp_1 = null;
				      } else {
				        _tmp_1 = cursor.getInt(_cursorIndexOfRequestedByViewer);
				      }
				      _tmpRequestedByViewer = _tmp_1 == null ? null : _tmp_1 != 0;
				      _item.setRequestedByViewer(_tmpRequestedByViewer);
				      final Boolean _tmpLoad;
				      final Integer _tmp_2;
				      if (cursor.isNull(_cursorIndexOfLoad)) {
				        _tmp_2 = null;
				      } else {
				        _tmp_2 = cursor.getInt(_cursorIndexOfLoad);
				      }
				      _tmpLoad = _tmp_2 == null ? null : _tmp_2 != 0;
				      _item.setLoad(_tmpLoad);
				      // Overwrites the fields set above with values read from the _1 indexes,
				      // under the same null handling.
				      _item.setMyId(cursor.isNull(_cursorIndexOfMyId_1) ? null : cursor.getLong(_cursorIndexOfMyId_1));
				      _item.setId(cursor.isNull(_cursorIndexOfId_1) ? null : cursor.getLong(_cursorIndexOfId_1));
				      _item.setUsername(cursor.getString(_cursorIndexOfUsername_1));
				      _item.setFullName(cursor.getString(_cursorIndexOfFullName_1));
				      _item.setProfilePicUrl(cursor.getString(_cursorIndexOfProfilePicUrl_1));
				      _item.setFollowedByViewer(cursor.isNull(_cursorIndexOfFollowedByViewer_1) ? null : cursor.getInt(_cursorIndexOfFollowedByViewer_1) != 0);
				      _item.setRequestedByViewer(cursor.isNull(_cursorIndexOfRequestedByViewer_1) ? null : cursor.getInt(_cursorIndexOfRequestedByViewer_1) != 0);
				      _item.setLoad(cursor.isNull(_cursorIndexOfLoad_1) ? null : cursor.getInt(_cursorIndexOfLoad_1) != 0);
				      _result.add(_item);
				    }
				    return _result;
			    }
		    };
	    }
        };
    }
    
    /**
     * Pages following rows whose id is absent from follower, highest myId first, whatever the
     * method name suggests.
     */
    @Override
    public DataSource.Factory<Integer, Following> pagedFollowingMutual() {
        // Example: following ids 1, 2 and 3 and follower id 2 give rows 1 and 3; if follower holds
        // a NULL id, NOT IN is never true and no row is returned.
        final String _sql = "SELECT * " + 
                " FROM following where id not in (SELECT id from follower) order by myId desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new DataSource.Factory<Integer, Following>() {
            @Override
            public DataSource create() {
		return createDataSource();
            }
	    public LimitOffsetDataSource<Following> createDataSource(){
		    // follower is listed as well because the subquery reads it, so a new follower can
		    // remove a row from these pages.
		    return new LimitOffsetDataSource<Following>(__db, _statement, false, "following", "follower") {
			    @Override
			    protected List<Following> convertRows(Cursor cursor) {
				final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
				final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
				final int _cursorIndexOfUsername = cursor.getColumnIndexOrThrow("username");
				final int _cursorIndexOfFullName = cursor.getColumnIndexOrThrow("fullName");
				final int _cursorIndexOfProfilePicUrl = cursor.getColumnIndexOrThrow("profilePicUrl");
				final int _cursorIndexOfFollowedByViewer = cursor.getColumnIndexOrThrow("followedByViewer");
				final int _cursorIndexOfRequestedByViewer = cursor.getColumnIndexOrThrow("requestedByViewer");
				final int _cursorIndexOfLoad = cursor.getColumnIndexOrThrow("is_load");
				final List<Following> _result = new ArrayList<Following>(cursor.getCount());
				while(cursor.moveToNext()) {
				  final Following _item;
				  _item = new Following();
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
				  _item.setUsername(cursor.getString(_cursorIndexOfUsername));
				  _item.setFullName(cursor.getString(_cursorIndexOfFullName));
				  _item.setProfilePicUrl(cursor.getString(_cursorIndexOfProfilePicUrl));
				  final Boolean _tmpFollowedByViewer;
				  Integer _tmp;
				  if (cursor.isNull(_cursorIndexOfFollowedByViewer)) {
				    _tmp = null;
				  } else {
				    _tmp = cursor.getInt(_cursorIndexOfFollowedByViewer);
				  }
				  _tmpFollowedByViewer = _tmp == null ? null : _tmp != 0;
				  _item.setFollowedByViewer(_tmpFollowedByViewer);
				  final Boolean _tmpRequestedByViewer;
				  Integer _tmp_1;
				  if (cursor.isNull(_cursorIndexOfRequestedByViewer)) {
				    _tmp_1 = null;
				  } else {
				    _tmp_1 = cursor.getInt(_cursorIndexOfRequestedByViewer);
				  }
				  _tmpRequestedByViewer = _tmp_1 == null ? null : _tmp_1 != 0;
				  _item.setRequestedByViewer(_tmpRequestedByViewer);
				  final Boolean _tmpLoad;
				  Integer _tmp_2;
				  if (cursor.isNull(_cursorIndexOfLoad)) {
				    _tmp_2 = null;
				  } else {
				    _tmp_2 = cursor.getInt(_cursorIndexOfLoad);
				  }
				  _tmpLoad = _tmp_2 == null ? null : _tmp_2 != 0;
				  _item.setLoad(_tmpLoad);
				  _result.add(_item);
				}
				return _result;

			    }
		    };
	    }
        };
    }

    /**
     * Profile picture URLs of at most three following rows whose id is absent from follower,
     * highest myId first.
     */
    @Override
    public LiveData<List<String>> getMutualUsernamesLive() {
        final String _sql = "SELECT profilePicUrl "+
                " FROM following where id not in (SELECT id from follower) order by myId desc limit 3";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Observer setup, recompute and finalize rules are those of getUsernamesLive.
        return new ComputableLiveData<List<String>>(__db.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<String> compute() {
                if (_observer == null) {
                    // Watches both tables, because a change to follower alone can move a row into
                    // or out of the NOT IN result.
                    _observer = new InvalidationTracker.Observer("following","follower") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = __db.query(_statement);
                try {
                    final List<String> _result = new ArrayList<String>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final String _item;
                        // Only column 0 exists in this result; NULL URLs become null entries in
                        // the list.
                        _item = _cursor.getString(0);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }


    /**
     * Row count of follower alone, with no comparison against following.
     */
    @Override
    public LiveData<Integer> countFollowersLive() {
        final String _sql = "SELECT count(*) " + 
                " FROM follower";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new ComputableLiveData<Integer>(__db.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            @Override
            protected Integer compute() {
                if (_observer == null) {
                    // Only follower is watched, because count(*) here reads no other table.
                    _observer = new InvalidationTracker.Observer("follower") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = __db.query(_statement);
                try {
                    final Integer _result;
                    // The null branches cover an empty cursor and a NULL first column; both give a
                    // null LiveData value.
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getInt(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the shared query to the pool once this LiveData source is garbage
                // collected.
                _statement.release();
            }
        }.getLiveData();
    }

    /**
     * Despite the method name, this counts every row of following, with no comparison against
     * follower.
     */
    @Override
    public LiveData<Integer> countMutualLive() {
        final String _sql = "SELECT count(*) " + 
                " FROM following";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new ComputableLiveData<Integer>(__db.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            @Override
            protected Integer compute() {
                if (_observer == null) {
                    // Only following is watched, matching the single table in the query.
                    _observer = new InvalidationTracker.Observer("following") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = __db.query(_statement);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getInt(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }

    /**
     * Counts following rows whose id is absent from follower, the same set pagedFollowingMutual
     * pages through.
     */
    @Override
    public LiveData<Integer> countNewLive() {
        final String _sql = "SELECT count(*) " + 
                " FROM following where id not in (SELECT id from follower)";
        // Example: following ids 1, 2 and 3 and follower ids 2 and 4 give 2, since only ids 1 and
        // 3 are missing from follower.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new ComputableLiveData<Integer>(__db.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            @Override
            protected Integer compute() {
                if (_observer == null) {
                    // Both tables are watched because either one can change which ids pass the NOT
                    // IN test.
                    _observer = new InvalidationTracker.Observer("following","follower") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = __db.query(_statement);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getInt(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }

    /**
     * Pages following rows whose id is absent from follower and whose username or full name
     * matches the pattern, highest myId first.
     */
    @Override
    public DataSource.Factory<Integer, Following> pagedFollowingSortedByKeyword(String name) {
        // The parentheses group the two LIKE tests so that the NOT IN test applies to both;
        // without them, a name match alone would let a row through even when its id is in
        // follower.
        final String _sql = "SELECT * " +
                " FROM following where id not in (SELECT id from follower) and (following.username like ? or following.fullName like ?) order by myId desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // The same pattern fills both placeholders; no wildcards are added here.
        int _argIndex = 1;
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        _argIndex = 2;
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        return new DataSource.Factory<Integer, Following>() {
            @Override
            public DataSource create() {
        		return createDataSource();
            }
	    public LimitOffsetDataSource<Following> createDataSource(){
		    // Watches both tables for the same reason as the unfiltered NOT IN pages.
		    return new LimitOffsetDataSource<Following>(__db, _statement, false, "following", "follower") {
			    @Override
			    protected List<Following> convertRows(Cursor cursor) {
				    final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
				    final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
				    final int _cursorIndexOfUsername = cursor.getColumnIndexOrThrow("username");
				    final int _cursorIndexOfFullName = cursor.getColumnIndexOrThrow("fullName");
				    final int _cursorIndexOfProfilePicUrl = cursor.getColumnIndexOrThrow("profilePicUrl");
				    final int _cursorIndexOfFollowedByViewer = cursor.getColumnIndexOrThrow("followedByViewer");
				    final int _cursorIndexOfRequestedByViewer = cursor.getColumnIndexOrThrow("requestedByViewer");
				    final int _cursorIndexOfLoad = cursor.getColumnIndexOrThrow("is_load");
				    final List<Following> _result = new ArrayList<Following>(cursor.getCount());
				    while(cursor.moveToNext()) {
				      final Following _item;
				      _item = new Following();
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
				      _item.setUsername(cursor.getString(_cursorIndexOfUsername));
				      _item.setFullName(cursor.getString(_cursorIndexOfFullName));
				      _item.setProfilePicUrl(cursor.getString(_cursorIndexOfProfilePicUrl));
				      final Boolean _tmpFollowedByViewer;
				      final Integer _tmp;
				      if (cursor.isNull(_cursorIndexOfFollowedByViewer)) {
				        _tmp = null;
				      } else {
				        _tmp = cursor.getInt(_cursorIndexOfFollowedByViewer);
				      }
				      _tmpFollowedByViewer = _tmp == null ? null : _tmp != 0;
				      _item.setFollowedByViewer(_tmpFollowedByViewer);
				      final Boolean _tmpRequestedByViewer;
				      final Integer _tmp_1;
				      if (cursor.isNull(_cursorIndexOfRequestedByViewer)) {
				        _tmp_1 = null;
				      } else {
				        _tmp_1 = cursor.getInt(_cursorIndexOfRequestedByViewer);
				      }
				      _tmpRequestedByViewer = _tmp_1 == null ? null : _tmp_1 != 0;
				      _item.setRequestedByViewer(_tmpRequestedByViewer);
				      final Boolean _tmpLoad;
				      final Integer _tmp_2;
				      if (cursor.isNull(_cursorIndexOfLoad)) {
				        _tmp_2 = null;
				      } else {
				        _tmp_2 = cursor.getInt(_cursorIndexOfLoad);
				      }
				      _tmpLoad = _tmp_2 == null ? null : _tmp_2 != 0;
				      _item.setLoad(_tmpLoad);
				      _result.add(_item);
				    }
				    return _result;
			    }
		    };
	    }
        };
    }

    /**
     * The reverse direction of getMutualUsernamesLive: URLs of at most three follower rows whose
     * id is absent from following, highest myId first.
     */
    @Override
    public LiveData<List<String>> getNewUsernamesLive() {
        final String _sql = "SELECT profilePicUrl "+
                " FROM follower where id not in (SELECT id from following) order by myId desc limit 3";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new ComputableLiveData<List<String>>(__db.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<String> compute() {
                if (_observer == null) {
                    // Both tables are listed; a new following row with a matching id drops that
                    // follower from the result.
                    _observer = new InvalidationTracker.Observer("follower","following") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = __db.query(_statement);
                try {
                    final List<String> _result = new ArrayList<String>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final String _item;
                        // Each entry is the URL text or null; the list holds at most three entries
                        // because of the LIMIT.
                        _item = _cursor.getString(0);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }

    /**
     * Pages follower rows whose id is absent from following, highest myId first.
     */
    @Override
    public DataSource.Factory<Integer, Follower> pagedFollowersOrdered() {
        // Example: follower ids 5, 6 and 7 and following id 6 give rows 5 and 7, ordered by their
        // own myId values.
        final String _sql = "SELECT * " + 
                " FROM follower where id not in (SELECT id from following) order by myId desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new DataSource.Factory<Integer, Follower>() {
            @Override
            public DataSource create() {
		return createDataSource();
            }
	    public LimitOffsetDataSource<Follower> createDataSource(){
		    // Both tables are watched, since the subquery reads following.
		    return new LimitOffsetDataSource<Follower>(__db, _statement, false, "follower", "following") {
			    @Override
			    protected List<Follower> convertRows(Cursor cursor) {
				final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
				final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
				final int _cursorIndexOfUsername = cursor.getColumnIndexOrThrow("username");
				final int _cursorIndexOfFullName = cursor.getColumnIndexOrThrow("fullName");
				final int _cursorIndexOfProfilePicUrl = cursor.getColumnIndexOrThrow("profilePicUrl");
				final int _cursorIndexOfFollowedByViewer = cursor.getColumnIndexOrThrow("followedByViewer");
				final int _cursorIndexOfRequestedByViewer = cursor.getColumnIndexOrThrow("requestedByViewer");
				final int _cursorIndexOfLoad = cursor.getColumnIndexOrThrow("is_load");
				final List<Follower> _result = new ArrayList<Follower>(cursor.getCount());
				while(cursor.moveToNext()) {
				  final Follower _item;
				  _item = new Follower();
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
				  _item.setUsername(cursor.getString(_cursorIndexOfUsername));
				  _item.setFullName(cursor.getString(_cursorIndexOfFullName));
				  _item.setProfilePicUrl(cursor.getString(_cursorIndexOfProfilePicUrl));
				  final Boolean _tmpFollowedByViewer;
				  Integer _tmp;
				  if (cursor.isNull(_cursorIndexOfFollowedByViewer)) {
				    _tmp = null;
				  } else {
				    _tmp = cursor.getInt(_cursorIndexOfFollowedByViewer);
				  }
				  _tmpFollowedByViewer = _tmp == null ? null : _tmp != 0;
				  _item.setFollowedByViewer(_tmpFollowedByViewer);
				  final Boolean _tmpRequestedByViewer;
				  Integer _tmp_1;
				  if (cursor.isNull(_cursorIndexOfRequestedByViewer)) {
				    _tmp_1 = null;
				  } else {
				    _tmp_1 = cursor.getInt(_cursorIndexOfRequestedByViewer);
				  }
				  _tmpRequestedByViewer = _tmp_1 == null ? null : _tmp_1 != 0;
				  _item.setRequestedByViewer(_tmpRequestedByViewer);
				  final Boolean _tmpLoad;
				  Integer _tmp_2;
				  if (cursor.isNull(_cursorIndexOfLoad)) {
				    _tmp_2 = null;
				  } else {
				    _tmp_2 = cursor.getInt(_cursorIndexOfLoad);
				  }
				  _tmpLoad = _tmp_2 == null ? null : _tmp_2 != 0;
				  _item.setLoad(_tmpLoad);
				  _result.add(_item);
				}
				return _result;
			    }
		    };
	    }
        };
    }

    /**
     * Counts follower rows whose id is absent from following, matching the rows
     * pagedFollowersOrdered pages through.
     */
    @Override
    public LiveData<Integer> countOrderedLive() {
        final String _sql = "SELECT count(*) " + 
                " FROM follower where id not in (SELECT id from following)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new ComputableLiveData<Integer>(__db.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            @Override
            protected Integer compute() {
                if (_observer == null) {
                    // A change to either table can change the count, so both are observed.
                    _observer = new InvalidationTracker.Observer("follower","following") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = __db.query(_statement);
                try {
                    final Integer _result;
                    // With one row and a non-NULL value the count is read with getInt; any other
                    // case gives null.
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getInt(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }

    /**
     * Pages follower rows absent from following whose username or full name matches the pattern,
     * highest myId first.
     */
    @Override
    public DataSource.Factory<Integer, Follower> pagedFollowersMatching(String name) {
        // As in the following-side search, the parentheses keep the NOT IN test applied to both
        // LIKE alternatives.
        final String _sql = "SELECT * " +
                " FROM follower where id not in (SELECT id from following) and (follower.username like ? or follower.fullName like ?) order by myId desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // A null name binds NULL to both placeholders, leaving the result empty.
        int _argIndex = 1;
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        _argIndex = 2;
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        return new DataSource.Factory<Integer, Follower>() {
            @Override
            public DataSource create() {
                return createDataSource();
            }
	    public LimitOffsetDataSource<Follower> createDataSource(){
		    // Watches follower and following, since both tables decide which rows appear.
		    return new LimitOffsetDataSource<Follower>(__db, _statement, false, "follower", "following") {
			    @Override
			    protected List<Follower> convertRows(Cursor cursor) {
				final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
				final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
				final int _cursorIndexOfUsername = cursor.getColumnIndexOrThrow("username");
				final int _cursorIndexOfFullName = cursor.getColumnIndexOrThrow("fullName");
				final int _cursorIndexOfProfilePicUrl = cursor.getColumnIndexOrThrow("profilePicUrl");
				final int _cursorIndexOfFollowedByViewer = cursor.getColumnIndexOrThrow("followedByViewer");
				final int _cursorIndexOfRequestedByViewer = cursor.getColumnIndexOrThrow("requestedByViewer");
				final int _cursorIndexOfLoad = cursor.getColumnIndexOrThrow("is_load");
				final List<Follower> _result = new ArrayList<Follower>(cursor.getCount());
				while(cursor.moveToNext()) {
				  final Follower _item;
				  _item = new Follower();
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
				  _item.setUsername(cursor.getString(_cursorIndexOfUsername));
				  _item.setFullName(cursor.getString(_cursorIndexOfFullName));
				  _item.setProfilePicUrl(cursor.getString(_cursorIndexOfProfilePicUrl));
				  final Boolean _tmpFollowedByViewer;
				  Integer _tmp;
				  if (cursor.isNull(_cursorIndexOfFollowedByViewer)) {
				    _tmp = null;
				  } else {
				    _tmp = cursor.getInt(_cursorIndexOfFollowedByViewer);
				  }
				  _tmpFollowedByViewer = _tmp == null ? null : _tmp != 0;
				  _item.setFollowedByViewer(_tmpFollowedByViewer);
				  final Boolean _tmpRequestedByViewer;
				  Integer _tmp_1;
				  if (cursor.isNull(_cursorIndexOfRequestedByViewer)) {
				    _tmp_1 = null;
				  } else {
				    _tmp_1 = cursor.getInt(_cursorIndexOfRequestedByViewer);
				  }
				  _tmpRequestedByViewer = _tmp_1 == null ? null : _tmp_1 != 0;
				  _item.setRequestedByViewer(_tmpRequestedByViewer);
				  final Boolean _tmpLoad;
				  Integer _tmp_2;
				  if (cursor.isNull(_cursorIndexOfLoad)) {
				    _tmp_2 = null;
				  } else {
				    _tmp_2 = cursor.getInt(_cursorIndexOfLoad);
				  }
				  _tmpLoad = _tmp_2 == null ? null : _tmp_2 != 0;
				  _item.setLoad(_tmpLoad);
				  _result.add(_item);
				}
				return _result;
			    }
		    };
	    }
        };
    }

    /**
     * Searches the whole following table by username or full name, with no join or NOT IN test,
     * highest myId first.
     */
    @Override
    public DataSource.Factory<Integer, Following> pagedFollowingNewByKeyword(String name) {
        // Unqualified column names are enough here because only following is read; the pattern is
        // bound exactly as the caller passes it.
        final String _sql = "SELECT * FROM following where username like ? or fullName like? order by myId desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // Both placeholders take the same pattern, so a row is kept when either column matches.
        int _argIndex = 1;
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        _argIndex = 2;
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        return new DataSource.Factory<Integer, Following>() {
            @Override
            public DataSource create() {
		return createDataSource();
            }
	    public LimitOffsetDataSource<Following> createDataSource(){
		    // Only following is watched, so changes to follower never reload these pages.
		    return new LimitOffsetDataSource<Following>(__db, _statement, false, "following") {
			    @Override
			    protected List<Following> convertRows(Cursor cursor) {
				final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
				final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
				final int _cursorIndexOfUsername = cursor.getColumnIndexOrThrow("username");
				final int _cursorIndexOfFullName = cursor.getColumnIndexOrThrow("fullName");
				final int _cursorIndexOfProfilePicUrl = cursor.getColumnIndexOrThrow("profilePicUrl");
				final int _cursorIndexOfFollowedByViewer = cursor.getColumnIndexOrThrow("followedByViewer");
				final int _cursorIndexOfRequestedByViewer = cursor.getColumnIndexOrThrow("requestedByViewer");
				final int _cursorIndexOfLoad = cursor.getColumnIndexOrThrow("is_load");
				final List<Following> _result = new ArrayList<Following>(cursor.getCount());
				while(cursor.moveToNext()) {
				  final Following _item;
				  _item = new Following();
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
				  _item.setUsername(cursor.getString(_cursorIndexOfUsername));
				  _item.setFullName(cursor.getString(_cursorIndexOfFullName));
				  _item.setProfilePicUrl(cursor.getString(_cursorIndexOfProfilePicUrl));
				  final Boolean _tmpFollowedByViewer;
				  Integer _tmp;
				  if (cursor.isNull(_cursorIndexOfFollowedByViewer)) {
				    _tmp = null;
				  } else {
				    _tmp = cursor.getInt(_cursorIndexOfFollowedByViewer);
				  }
				  _tmpFollowedByViewer = _tmp == null ? null : _tmp != 0;
				  _item.setFollowedByViewer(_tmpFollowedByViewer);
				  final Boolean _tmpRequestedByViewer;
				  Integer _tmp_1;
				  if (cursor.isNull(_cursorIndexOfRequestedByViewer)) {
				    _tmp_1 = null;
				  } else {
				    _tmp_1 = cursor.getInt(_cursorIndexOfRequestedByViewer);
				  }
				  _tmpRequestedByViewer = _tmp_1 == null ? null : _tmp_1 != 0;
				  _item.setRequestedByViewer(_tmpRequestedByViewer);
				  final Boolean _tmpLoad;
				  Integer _tmp_2;
				  if (cursor.isNull(_cursorIndexOfLoad)) {
				    _tmp_2 = null;
				  } else {
				    _tmp_2 = cursor.getInt(_cursorIndexOfLoad);
				  }
				  _tmpLoad = _tmp_2 == null ? null : _tmp_2 != 0;
				  _item.setLoad(_tmpLoad);
				  _result.add(_item);
				}
				return _result;

			    }
		    };
	    }
        };
    }
}
