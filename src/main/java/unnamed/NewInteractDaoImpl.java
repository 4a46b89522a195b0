/*
 * Reads and writes the new_interact table through Room and also reads the viewer table. Writes use
 * two objects built once in the constructor against the same database: an insertion adapter that
 * upserts a batch, and a shared statement that deletes every row. Reads come in three shapes:
 * paging factories whose data sources load pages by limit and offset, a one-shot list read on the
 * calling thread, and a LiveData count that recomputes whenever new_interact changes. Each row
 * reader maps cursor columns by name onto a new model object and keeps SQL NULL as null in boxed
 * fields.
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

import com.talmetec.followers.model.NewInteract;
import com.talmetec.followers.model.Viewer;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Keeps no per-call state beyond the database and two statement holders, so one instance can serve
 * repeated calls; each query acquires and releases its own pooled statement.
 */
public final class NewInteractDaoImpl implements NewInteractDao {
    private final RoomDatabase database;

    /**
     * Compiles the insert once and rebinds it for each entity; the field is a raw type, and it
     * holds an adapter for NewInteract.
     */
    private final EntityInsertionAdapter insertionAdapter;

    /**
     * The field has the same name as its type. It holds the single DELETE statement that deleteAll
     * reuses between calls.
     */
    private final SharedSQLiteStatement SharedSQLiteStatement;

    public NewInteractDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<NewInteract>(database) {
            public String createQuery() {
                // With INSERT OR REPLACE, a row that collides on a key of new_interact is deleted
                // and written again instead of failing the batch.
                return "INSERT OR REPLACE INTO `new_interact`(`my_id`,`id`,`username`,`full_name`,`profile_pic_url`,`time_at`,`type`) VALUES (?,?,?,?,?,?,?)";
            }

            // Placeholders count from 1 and follow the column list in the query, so my_id is 1 and
            // type is 7. A null from a boxed getter binds SQL NULL, and type is a primitive int
            // that is always bound as a number.
            public void bind(SupportSQLiteStatement stmt, NewInteract value) {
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

                if (value.getUserName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUserName());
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

                if (value.getTimeAt() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getTimeAt());
                }

                stmt.bindLong(7, value.getType());
            }
        };
        this.SharedSQLiteStatement = new SharedSQLiteStatement(database) {
            public String createQuery() {
                // With no WHERE clause, this removes every row of new_interact.
                final String _query = "DELETE FROM new_interact";
                return _query;
            }
        };
    }

    @Override
    public void insertAll(List<NewInteract> list) {
        // One transaction wraps the whole list. If any insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back every row already written, so a batch that fails
        // partway leaves the table unchanged.
        database.beginTransaction();
        try {
            insertionAdapter.insert(list);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // The statement is acquired before the transaction starts and released in finally after
        // endTransaction, so it goes back to its holder even when the delete throws.
        final SupportSQLiteStatement _stmt = SharedSQLiteStatement.acquire();
        database.beginTransaction();
        try {
            // The number of deleted rows is returned here but not used; an empty table is not an
            // error.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            SharedSQLiteStatement.release(_stmt);
        }
    }

    @Override
    public DataSource.Factory<Integer, NewInteract> pagedAll() {
        // Rows with the largest time_at come first, and rows are loaded a page at a time rather
        // than all at once.
        final String _sql = "SELECT * FROM new_interact order by time_at desc";
        // Acquired once for each pagedAll call and shared by every data source this factory
        // creates, so all of them run the same query text; this method does not release it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new DataSource.Factory<Integer, NewInteract>() {
            @Override
            public DataSource create() {
                // Paging asks for a new data source after a write to new_interact invalidates the
                // old one, so each call builds a fresh source.
                return buildDataSource();
            }

            public LimitOffsetDataSource<NewInteract> buildDataSource() {
                // The trailing table name is what the source watches for invalidation; false means
                // the count query and page loads are not wrapped in a transaction.
                return new LimitOffsetDataSource<NewInteract>(NewInteractDaoImpl.this.database, _statement, false, "new_interact") {
                    @SuppressWarnings("unchecked")
                    @Override
                    public List<NewInteract> convertRows(Cursor cursor) {
                        // Column indexes are looked up once per page instead of once per row;
                        // getColumnIndexOrThrow throws IllegalArgumentException if the result set
                        // lacks a column.
                        final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("my_id");
                        final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
                        final int _cursorIndexOfUserName = cursor.getColumnIndexOrThrow("username");
                        final int _cursorIndexOfFullName = cursor.getColumnIndexOrThrow("full_name");
                        final int _cursorIndexOfProfilePicUrl = cursor.getColumnIndexOrThrow("profile_pic_url");
                        final int _cursorIndexOfTimeAt = cursor.getColumnIndexOrThrow("time_at");
                        final int _cursorIndexOfType = cursor.getColumnIndexOrThrow("type");
                        // The list is sized to the page's row count, so a page of 20 rows
                        // allocates 20 slots up front.
                        final List<NewInteract> _result = new ArrayList<NewInteract>(
                                cursor.getCount());
                        while (cursor.moveToNext()) {
                            final NewInteract _item;
                            _item = new NewInteract();
                            Long _tmpMyId;
                            // isNull is checked before getLong because getLong cannot return null;
                            // a NULL my_id becomes a null Long on the item.
                            if (cursor.isNull(_cursorIndexOfMyId)) {
                                _tmpMyId = null;
                            } else {
                                _tmpMyId = cursor.getLong(_cursorIndexOfMyId);
                            }
                            _item.setMyId(_tmpMyId);
                            Long _tmpId;
                            if (cursor.isNull(_cursorIndexOfId)) {
                                _tmpId = null;
                            } else {
                                _tmpId = cursor.getLong(_cursorIndexOfId);
                            }
                            _item.setId(_tmpId);
                            String _tmpUserName;
                            // getString returns null for a NULL column, so the text fields need no
                            // isNull check.
                            _tmpUserName = cursor.getString(_cursorIndexOfUserName);
                            _item.setUserName(_tmpUserName);
                            String _tmpFullName;
                            _tmpFullName = cursor.getString(_cursorIndexOfFullName);
                            _item.setFullName(_tmpFullName);
                            String _tmpProfilePicUrl;
                            _tmpProfilePicUrl = cursor.getString(_cursorIndexOfProfilePicUrl);
                            _item.setProfilePicUrl(_tmpProfilePicUrl);
                            Long _tmpTimeAt;
                            if (cursor.isNull(_cursorIndexOfTimeAt)) {
                                _tmpTimeAt = null;
                            } else {
                                _tmpTimeAt = cursor.getLong(_cursorIndexOfTimeAt);
                            }
                            _item.setTimeAt(_tmpTimeAt);
                            int _tmpType;
                            // type maps to a primitive int, so it is read without a NULL check.
                            _tmpType = cursor.getInt(_cursorIndexOfType);
                            _item.setType(_tmpType);
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        };
    }

    @Override
    public DataSource.Factory<Integer, NewInteract> pagedByKeyword(String keyword) {
        // The same keyword fills both placeholders, so a row matches when either name matches.
        // LIKE treats only % and _ as wildcards, so the caller must supply them: "%ann%" matches
        // the username ann_k or the full name Joanne, while "ann" matches only names that are
        // exactly ann in any letter case.
        final String _sql = "SELECT * FROM new_interact where userName like ? or full_name like ? order by time_at desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null keyword binds NULL into both slots. LIKE NULL is never true, so every page comes
        // back empty.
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
        return new DataSource.Factory<Integer, NewInteract>() {
            @Override
            public DataSource create() {
                return buildDataSource();
            }

            public LimitOffsetDataSource<NewInteract> buildDataSource() {
                // This is the same paging setup as pagedAll, but it uses the statement with the
                // keyword bound. Every data source this factory creates reuses the keyword fixed
                // at call time.
                return new LimitOffsetDataSource<NewInteract>(NewInteractDaoImpl.this.database, _statement, false, "new_interact") {
                    @SuppressWarnings("unchecked")
                    @Override
                    public List<NewInteract> convertRows(Cursor cursor) {
                        final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("my_id");
                        final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
                        final int _cursorIndexOfUserName = cursor.getColumnIndexOrThrow("username");
                        final int _cursorIndexOfFullName = cursor.getColumnIndexOrThrow("full_name");
                        final int _cursorIndexOfProfilePicUrl = cursor.getColumnIndexOrThrow("profile_pic_url");
                        final int _cursorIndexOfTimeAt = cursor.getColumnIndexOrThrow("time_at");
                        final int _cursorIndexOfType = cursor.getColumnIndexOrThrow("type");
                        final List<NewInteract> _result = new ArrayList<NewInteract>(
                                cursor.getCount());
                        while (cursor.moveToNext()) {
                            final NewInteract _item;
                            _item = new NewInteract();
                            Long _tmpMyId;
                            if (cursor.isNull(_cursorIndexOfMyId)) {
                                _tmpMyId = null;
                            } else {
                                _tmpMyId = cursor.getLong(_cursorIndexOfMyId);
                            }
                            _item.setMyId(_tmpMyId);
                            Long _tmpId;
                            if (cursor.isNull(_cursorIndexOfId)) {
                                _tmpId = null;
                            } else {
                                _tmpId = cursor.getLong(_cursorIndexOfId);
                            }
                            _item.setId(_tmpId);
                            String _tmpUserName;
                            _tmpUserName = cursor.getString(_cursorIndexOfUserName);
                            _item.setUserName(_tmpUserName);
                            String _tmpFullName;
                            _tmpFullName = cursor.getString(_cursorIndexOfFullName);
                            _item.setFullName(_tmpFullName);
                            String _tmpProfilePicUrl;
                            _tmpProfilePicUrl = cursor.getString(_cursorIndexOfProfilePicUrl);
                            _item.setProfilePicUrl(_tmpProfilePicUrl);
                            Long _tmpTimeAt;
                            if (cursor.isNull(_cursorIndexOfTimeAt)) {
                                _tmpTimeAt = null;
                            } else {
                                _tmpTimeAt = cursor.getLong(_cursorIndexOfTimeAt);
                            }
                            _item.setTimeAt(_tmpTimeAt);
                            int _tmpType;
                            _tmpType = cursor.getInt(_cursorIndexOfType);
                            _item.setType(_tmpType);
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        };
    }

    @Override
    public List<Viewer> getViewers() {
        // Selects viewer rows whose id is not among the follower ids. For example, viewers 1, 2
        // and 3 with follower 2 yield viewers 1 and 3.
        final String _sql = "SELECT * FROM viewer where id not in (SELECT id from follower)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The query runs on the calling thread and the whole result is returned as one list, not
        // in pages.
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfMyId = _cursor.getColumnIndexOrThrow("my_id");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            // The viewer columns are looked up under camelCase names, unlike the snake_case names
            // of new_interact; a name that is not in the result throws here.
            final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
            final int _cursorIndexOfFullName = _cursor.getColumnIndexOrThrow("fullName");
            final int _cursorIndexOfProfilePicUrl = _cursor.getColumnIndexOrThrow("profilePicUrl");
            final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
            final List<Viewer> _result = new ArrayList<Viewer>(
                    (int) _cursor.getCount());
            while (_cursor.moveToNext()) {
                final Viewer _item;
                _item = new Viewer();
                Long _tmpMyId;
                if (_cursor.isNull(_cursorIndexOfMyId)) {
                    _tmpMyId = null;
                } else {
                    _tmpMyId = _cursor.getLong(_cursorIndexOfMyId);
                }
                _item.setMyId(_tmpMyId);
                Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
                String _tmpUserName;
                _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
                _item.setUserName(_tmpUserName);
                String _tmpFullName;
                _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
                _item.setFullName(_tmpFullName);
                String _tmpProfilePicUrl;
                _tmpProfilePicUrl = _cursor.getString(_cursorIndexOfProfilePicUrl);
                _item.setProfilePicUrl(_tmpProfilePicUrl);
                int _tmpCount;
                _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                _item.setCount(_tmpCount);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the statement is released, so the pooled statement is
            // not handed out again while rows are still being read. Both steps run even if mapping
            // a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<Integer> countLive() {
        // count(*) returns exactly one non-null row, so the null branches below act only as
        // guards.
        final String _sql = "SELECT count(*) from new_interact";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // compute runs on Room's query executor, not on the caller's thread; getLiveData exposes
        // the latest result.
        return new ComputableLiveData<Integer>(database.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            @Override
            protected Integer compute() {
                // The observer is created on the first compute and kept in this field. The tracker
                // holds it only weakly, so this reference keeps it alive.
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("new_interact") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            // Any write to new_interact marks the value stale and schedules
                            // another compute, which re-runs the count.
                            invalidate();
                        }
                    };
                    database.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = database.query(_statement);
                try {
                    final Integer _result;
                    // moveToFirst is false only when the result is empty, and in that case the
                    // LiveData value is null.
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
                _statement.release();
            }
        }.getLiveData();
    }
}
