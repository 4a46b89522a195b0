/*
 * Stores and reads user_block_me rows in a Room database. Inserts skip conflicting rows, deletes
 * go by id, one statement rewrites is_new on every row, and reads come back either as paged lists
 * or as a live count. Each write takes the insertion adapter or a shared compiled statement, runs
 * it inside its own transaction and releases the statement in a finally block. The two paged
 * queries build factories whose data sources reload when user_block_me changes. The count is
 * recomputed on the query executor whenever the invalidation tracker reports that table.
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

import com.talmetec.followers.model.UserBlockMe;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class BlockedUserDaoImpl implements UserBlockMeDao {
    /**
     * Shared by every adapter, statement and data source below: writes open their transactions on
     * it, and reads are invalidated through its tracker.
     */
    private final RoomDatabase database;

    /**
     * Compiles the insert once and binds a UserBlockMe into its five placeholders on each call; OR
     * IGNORE makes a row that breaks a uniqueness constraint get dropped without an exception.
     */
    private final EntityInsertionAdapter insertionAdapter;

    /**
     * A SharedSQLiteStatement keeps one compiled statement and reuses it after it is released, so
     * each caller must release what it acquired.
     */
    private final SharedSQLiteStatement deleteByIdStatement;

    /**
     * Used only by clearAll and takes no arguments.
     */
    private final SharedSQLiteStatement resetIsNewStatement;

    public BlockedUserDaoImpl(RoomDatabase _db) {
        this.database = _db;
        this.insertionAdapter = new EntityInsertionAdapter<UserBlockMe>(_db) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `user_block_me`(`id`,`userName`,`full_name`,`profilePicUrl`,`is_new`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserBlockMe value) {
                // Each nullable field is bound as SQL NULL when absent instead of as a string
                // value, so a missing name or URL is stored as NULL.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getUserName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUserName());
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
                final Integer _tmp;
                // The Boolean is turned into 1, 0 or null so SQLite stores an integer; TRUE binds
                // column 5 to 1 and a null isNew leaves it NULL.
                _tmp = value.isNew() == null ? null : (value.isNew() ? 1 : 0);
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, _tmp);
                }
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(_db) {
            @Override
            public String createQuery() {
                final String _query = "delete from user_block_me where id = ?";
                return _query;
            }
        };
        this.resetIsNewStatement = new SharedSQLiteStatement(_db) {
            @Override
            public String createQuery() {
                final String _query = "update user_block_me set is_new = 'false'";
                return _query;
            }
        };
    }

    @Override
    public void insert(UserBlockMe user) {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // insert back.
        database.beginTransaction();
        try {
            insertionAdapter.insert(user);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteByUser(long userId) {
        // The statement is acquired before the transaction and released after it ends, inside
        // finally, so it goes back for reuse even when execution fails.
        final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
        database.beginTransaction();
        try {
            int _argIndex = 1;
            // The only placeholder is the id; a value that matches no row deletes nothing and
            // raises no error.
            _stmt.bindLong(_argIndex, userId);
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByIdStatement.release(_stmt);
        }
    }

    @Override
    public void clearAll() {
        // clearAll runs the is_new reset statement. It updates every row and removes none.
        final SupportSQLiteStatement _stmt = resetIsNewStatement.acquire();
        database.beginTransaction();
        try {
            // executeUpdateDelete returns the number of changed rows, which is discarded here.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            resetIsNewStatement.release(_stmt);
        }
    }

    @Override
    public DataSource.Factory<Integer, UserBlockMe> pagedAll() {
        // Sorts by is_new ascending, so NULL and then 0 come before 1, and within each group by id
        // descending; rows (is_new 1, id b), (0, a), (0, c) come back as c, a, b.
        final String _sql = "SELECT * FROM user_block_me order by is_new asc, id desc";
        // Acquired once with zero arguments and shared by every data source this factory creates,
        // so each new data source reruns the same SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new DataSource.Factory<Integer, UserBlockMe>() {
            @Override
            public DataSource<Integer, UserBlockMe> create() {
                // LimitOffsetDataSource adds LIMIT and OFFSET to the query for each page and
                // invalidates itself when user_block_me changes; false means page loads do not run
                // inside a transaction.
                return new LimitOffsetDataSource<UserBlockMe>(database, _statement, false, "user_block_me") {
                    @Override
                    public List<UserBlockMe> convertRows(Cursor cursor) {
                        // Column indexes are looked up once per cursor rather than once per row; a
                        // missing column throws IllegalArgumentException.
                        final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
                        final int _cursorIndexOfUserName = cursor.getColumnIndexOrThrow("userName");
                        final int _cursorIndexOfFullName = cursor.getColumnIndexOrThrow("full_name");
                        final int _cursorIndexOfProfilePicUrl = cursor.getColumnIndexOrThrow("profilePicUrl");
                        final int _cursorIndexOfIsNew = cursor.getColumnIndexOrThrow("is_new");
                        // Presized to the number of rows in this page's cursor.
                        final List<UserBlockMe> _result = new ArrayList<UserBlockMe>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            final UserBlockMe _item;
                            _item = new UserBlockMe();
                            final String _tmpId;
                            _tmpId = cursor.getString(_cursorIndexOfId);
                            _item.setId(_tmpId);
                            final String _tmpUserName;
                            _tmpUserName = cursor.getString(_cursorIndexOfUserName);
                            _item.setUserName(_tmpUserName);
                            final String _tmpFullName;
                            _tmpFullName = cursor.getString(_cursorIndexOfFullName);
                            _item.setFullName(_tmpFullName);
                            final String _tmpProfilePicUrl;
                            _tmpProfilePicUrl = cursor.getString(_cursorIndexOfProfilePicUrl);
                            _item.setProfilePicUrl(_tmpProfilePicUrl);
                            final Boolean _tmpIsNew;
                            final Integer _tmp;
                            // is_new is read as nullable: NULL gives a null Boolean, 0 gives false
                            // and any other integer gives true, so a stored 5 becomes true.
                            if (cursor.isNull(_cursorIndexOfIsNew)) {
                                _tmp = null;
                            } else {
                                _tmp = cursor.getInt(_cursorIndexOfIsNew);
                            }
                            _tmpIsNew = _tmp == null ? null : _tmp != 0;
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
    public DataSource.Factory<Integer, UserBlockMe> pagedByKeyword(String keyword) {
        // Both placeholders get the same keyword, so a row is returned when either userName or
        // full_name matches it under LIKE. No wildcards are added here: 'ann' matches only a value
        // equal to ann apart from ASCII case, while '%ann%' matches any value containing it.
        final String _sql = "SELECT * FROM user_block_me where userName like ? or full_name like? order by is_new asc, id desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null keyword binds NULL to both placeholders, and LIKE NULL is never true, so the
        // resulting source is empty.
        if (keyword == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, keyword);
        }
        _argIndex = 2;
        if (keyword == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, keyword);
        }
        return new DataSource.Factory<Integer, UserBlockMe>() {
            @Override
            public DataSource<Integer, UserBlockMe> create() {
                // Pages are produced as in pagedAll, with the keyword bound above fixed for every
                // data source this factory creates.
                return new LimitOffsetDataSource<UserBlockMe>(database, _statement, false, "user_block_me") {
                    @Override
                    public List<UserBlockMe> convertRows(Cursor cursor) {
                        // Same row mapping as pagedAll, including the NULL, zero and nonzero
                        // handling of is_new.
                        final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
                        final int _cursorIndexOfUserName = cursor.getColumnIndexOrThrow("userName");
                        final int _cursorIndexOfFullName = cursor.getColumnIndexOrThrow("full_name");
                        final int _cursorIndexOfProfilePicUrl = cursor.getColumnIndexOrThrow("profilePicUrl");
                        final int _cursorIndexOfIsNew = cursor.getColumnIndexOrThrow("is_new");
                        final List<UserBlockMe> _result = new ArrayList<UserBlockMe>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            final UserBlockMe _item;
                            _item = new UserBlockMe();
                            final String _tmpId;
                            _tmpId = cursor.getString(_cursorIndexOfId);
                            _item.setId(_tmpId);
                            final String _tmpUserName;
                            _tmpUserName = cursor.getString(_cursorIndexOfUserName);
                            _item.setUserName(_tmpUserName);
                            final String _tmpFullName;
                            _tmpFullName = cursor.getString(_cursorIndexOfFullName);
                            _item.setFullName(_tmpFullName);
                            final String _tmpProfilePicUrl;
                            _tmpProfilePicUrl = cursor.getString(_cursorIndexOfProfilePicUrl);
                            _item.setProfilePicUrl(_tmpProfilePicUrl);
                            final Boolean _tmpIsNew;
                            final Integer _tmp;
                            if (cursor.isNull(_cursorIndexOfIsNew)) {
                                _tmp = null;
                            } else {
                                _tmp = cursor.getInt(_cursorIndexOfIsNew);
                            }
                            _tmpIsNew = _tmp == null ? null : _tmp != 0;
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
        // Counts only rows whose is_new equals 1; count(*) always yields exactly one non-null row,
        // so the null branches below do not arise for this query.
        final String _sql = "select count(*) from user_block_me where is_new = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // ComputableLiveData runs compute on the database query executor and pushes each result
        // into the returned LiveData.
        return new ComputableLiveData<Integer>(database.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            @Override
            protected Integer compute() {
                // The observer is built on the first compute and kept in a field because the
                // tracker holds it only weakly; onInvalidated calls invalidate, which schedules
                // another compute.
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("user_block_me") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            invalidate();
                        }
                    };
                    database.getInvalidationTracker().addWeakObserver(_observer);
                }
                // The cursor is closed in finally whether or not reading succeeds.
                final Cursor _cursor = database.query(_statement);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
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
                // Returns the query to Room's pool when this object is collected, since the same
                // statement serves every compute.
                _statement.release();
            }
        }.getLiveData();
    }
}
