/*
 * Stores and reads follower rows in an SQLite table through Room. Writes go through an INSERT OR
 * REPLACE adapter or reusable update and delete statements, and each write runs in its own
 * transaction that commits only if setTransactionSuccessful is reached. Reads either return a
 * single count for an id or build paged data sources. The paged sources hide any follower whose id
 * also appears in the liker or commenter tables and newest myId comes first. Nullable Boolean
 * fields are written as 1, 0 or NULL, and read back with any nonzero value meaning true. Every
 * method works against the RoomDatabase passed to the constructor.
 */
package unnamed;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talmetec.followers.model.Follower;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements FollowerDao by holding one insertion adapter and five shared statements, all bound to
 * the same database, so repeated calls reuse compiled SQL instead of rebuilding it.
 */
public final class FollowerDaoImpl implements FollowerDao {
    /**
     * Supplies the transactions, the queries and the invalidation tracking that every method here
     * depends on.
     */
    private final RoomDatabase __db;

    /**
     * Writes whole Follower objects, mapping each field to a fixed 1-based placeholder index in
     * column order.
     */
    private final EntityInsertionAdapter __insertionAdapterOfFollower;

    /**
     * Sets followedByViewer and is_load for every row with a given id; a caller must acquire it
     * before binding and release it afterwards.
     */
    private final SharedSQLiteStatement __updateAdapterOfFFAndLoadById;

    /**
     * Same pattern as the previous statement, but writes requestedByViewer instead of
     * followedByViewer.
     */
    private final SharedSQLiteStatement __updateAdapterOfRFAndLoadById;

    /**
     * Writes both viewer flags plus is_load in one statement, so the row never shows only one of
     * the two flags changed.
     */
    private final SharedSQLiteStatement __updateAdapterOfFFRFAndLoadById;

    /**
     * Empties the whole follower table.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Removes every row whose id matches the bound value.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    /**
     * Only builds the adapters here; the SQL text comes from each createQuery, and Room compiles
     * it when the statement is first used.
     */
    public FollowerDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFollower = new EntityInsertionAdapter<Follower>(__db) {
            @Override
            public String createQuery() {
                // The column list fixes the bind order used below: myId is 1, id is 2, and so on
                // up to is_load at 8. OR REPLACE makes a row that conflicts on a key overwrite the
                // old one instead of failing.
                return "INSERT OR REPLACE INTO `follower`(`myId`,`id`,`username`,`fullName`,`profilePicUrl`,`followedByViewer`,`requestedByViewer`,`is_load`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Follower value) {
                // Nullable Long fields must bind NULL explicitly, because passing a null Long to
                // bindLong would throw a NullPointerException when it is unboxed.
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
                // Strings keep NULL as NULL rather than turning it into an empty string.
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
                // A tri-state Boolean becomes an Integer first. For example, followedByViewer =
                // false binds 0 at index 6, true binds 1, and null binds NULL.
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
                // Same tri-state mapping for requestedByViewer at index 7.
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
                // The isLoad getter feeds the is_load column at index 8, using the same 1/0/NULL
                // encoding.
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
            }
        };
        this.__updateAdapterOfFFAndLoadById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Changes every row with a matching id, not only the first one. Setting is_load in
                // the same statement keeps the two column updates atomic.
                final String _query = "update follower set followedByViewer = ?, is_load = 'false' " +
                        "where id = ?";
                return _query;
            }
        };
        this.__updateAdapterOfRFAndLoadById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The first placeholder takes requestedByViewer as 1 or 0, and the second takes
                // the id.
                final String _query = "update follower set requestedByViewer = ?, is_load = 'false' where id = ?";
                return _query;
            }
        };
        this.__updateAdapterOfFFRFAndLoadById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The placeholder order is followedByViewer, requestedByViewer, id, which matches
                // the bind indexes in updateFlagsByUser.
                final String _query = "update follower set followedByViewer = ?, " +
                        "requestedByViewer = ?," +
                        "is_load = 'false' where id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Has no WHERE clause, so every follower row is removed whatever its myId or
                // flags.
                final String _query = "DELETE FROM follower";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The only placeholder is the id, bound in deleteByUser.
                final String _query = "DELETE FROM follower where id =?";
                return _query;
            }
        };
    }

    @Override
    public void insertAll(List<Follower> followers) {
        // The whole list goes in under one transaction. If any insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back rows already written
        // in this call. An empty list commits with no change.
        __db.beginTransaction();
        try {
            __insertionAdapterOfFollower.insert(followers);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(Follower follower) {
        __db.beginTransaction();
        try {
            // A single insert still opens a transaction so its commit behaves the same way as
            // insertAll.
            __insertionAdapterOfFollower.insert(follower);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateFollowingByUser(long id, boolean followedByViewer) {
        // The statement is acquired before the transaction begins. It is released in finally after
        // endTransaction, so it returns for reuse even when the update throws.
        final SupportSQLiteStatement _stmt = __updateAdapterOfFFAndLoadById.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            // Encodes the boolean the same way the insertion adapter does, so true is stored as 1
            // and false as 0.
            final int _tmp = followedByViewer ? 1 : 0;
            _stmt.bindLong(_argIndex, _tmp);
            _argIndex = 2;
            _stmt.bindLong(_argIndex, id);
            // If no row has this id, zero rows change and no error is raised; the affected-row
            // count is discarded.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __updateAdapterOfFFAndLoadById.release(_stmt);
        }
    }

    @Override
    public void updateFlagByUser(long id, boolean flag) {
        // The flag parameter is written to the requestedByViewer column, not to any column named
        // flag.
        final SupportSQLiteStatement _stmt = __updateAdapterOfRFAndLoadById.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            // Converts the boolean to 1 or 0 to match the Integer encoding used elsewhere.
            final int _tmp = flag ? 1 : 0;
            _stmt.bindLong(_argIndex, _tmp);
            _argIndex = 2;
            _stmt.bindLong(_argIndex, id);
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __updateAdapterOfRFAndLoadById.release(_stmt);
        }
    }

    @Override
    public void updateFlagsByUser(long id, boolean followedByViewer, boolean requestedByViewer) {
        // Binds three values in placeholder order, for example id 42 with (true, false) binds 1,
        // 0, 42.
        final SupportSQLiteStatement _stmt = __updateAdapterOfFFRFAndLoadById.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            final int _tmp = followedByViewer ? 1 : 0;
            _stmt.bindLong(_argIndex, _tmp);
            _argIndex = 2;
            final int _tmp_1 = requestedByViewer ? 1 : 0;
            _stmt.bindLong(_argIndex, _tmp_1);
            _argIndex = 3;
            _stmt.bindLong(_argIndex, id);
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __updateAdapterOfFFRFAndLoadById.release(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        // Runs without parameters, so the statement is simply acquired, executed and released.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // The whole-table delete commits as one unit; a failure part way leaves the table
            // unchanged after rollback.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void deleteByUser(long id) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            // The id fills the single placeholder; a missing id deletes nothing.
            _stmt.bindLong(_argIndex, id);
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }

    @Override
    public DataSource.Factory<Integer, Follower> pagedAll() {
        // Excludes any follower whose id is found in liker or commenter, and sorts by myId
        // descending so the highest myId pages in first.
        final String _sql = "SELECT * FROM follower where follower.id not in (select liker.id from liker) " +
                "and follower.id not in (select commenter.id from commenter) order by myId desc";
        // Takes zero arguments. The single statement object is shared by every data source this
        // factory creates.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new DataSource.Factory<Integer, Follower>() {
            @Override
            public DataSource create() {
                // Paging calls create again after invalidation, so each refresh gets a fresh
                // LimitOffsetDataSource over the same query.
                return createDataSource();
            }

            public LimitOffsetDataSource<Follower> createDataSource() {
                // The source adds LIMIT and OFFSET to the query for each page. Listing follower,
                // liker and commenter makes a change in any of them invalidate the source, and
                // false means page reads are not wrapped in a transaction.
                return new LimitOffsetDataSource<Follower>(__db, _statement, false, "follower","liker","commenter") {
                    @Override
                    protected List<Follower> convertRows(Cursor cursor) {
                        // Column indexes are looked up by name once per loaded page.
                        // getColumnIndexOrThrow throws IllegalArgumentException if SELECT * stops
                        // returning one of these names.
                        final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
                        final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
                        final int _cursorIndexOfUsername = cursor.getColumnIndexOrThrow("username");
                        final int _cursorIndexOfFullName = cursor.getColumnIndexOrThrow("fullName");
                        final int _cursorIndexOfProfilePicUrl = cursor.getColumnIndexOrThrow("profilePicUrl");
                        final int _cursorIndexOfFollowedByViewer = cursor.getColumnIndexOrThrow("followedByViewer");
                        final int _cursorIndexOfRequestedByViewer = cursor.getColumnIndexOrThrow("requestedByViewer");
                        final int _cursorIndexOfLoad = cursor.getColumnIndexOrThrow("is_load");
                        // Presizes the list to the page's row count to avoid regrowing it.
                        final List<Follower> _result = new ArrayList<Follower>(cursor.getCount());
                        while(cursor.moveToNext()) {
                            final Follower _item = new Follower();
                            final Long _tmpMyId;
                            // Checks isNull before getLong, because getLong returns 0 for NULL and
                            // would otherwise make a missing myId look like 0.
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
                            // getString already yields null for a NULL column, so strings need no
                            // isNull check.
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
                            // Any nonzero stored value reads as true. For example, 1 or 2 gives
                            // true, 0 gives false, and NULL stays null.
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
                            // is_load is decoded like the other flags and stored through setLoad.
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

    @Override
    public DataSource.Factory<Integer, Follower> pagedByKeyword(String keyword) {
        // Both placeholders receive the same keyword. SQLite LIKE treats it as a pattern, so a
        // caller wanting substring matches must pass wildcards such as %ab%; a plain value matches
        // only whole usernames or full names, ignoring ASCII case.
        final String _sql = "SELECT *  FROM follower where (follower.username like ? or follower.fullName like ?) and follower.id not in (select liker.id from liker) and follower.id not in (select commenter.id from commenter) order by myId desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null keyword binds NULL. Because LIKE NULL is never true, the resulting pages are
        // empty.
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
        // Binding happens once before the factory is built, so every data source it creates reuses
        // that keyword.
        return new DataSource.Factory<Integer, Follower>() {
            @Override
            public DataSource create() {
                return createDataSource();
            }

            public LimitOffsetDataSource<Follower> createDataSource() {
                // Invalidates on the same three tables as pagedAll, because the same exclusion
                // subqueries apply.
                return new LimitOffsetDataSource<Follower>(__db, _statement, false, "follower","liker","commenter") {
                    @Override
                    protected List<Follower> convertRows(Cursor cursor) {
                        // Row mapping matches pagedAll exactly, so any column change must be made
                        // in both converters.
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
                            final Follower _item = new Follower();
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
                            // Nonzero reads as true and NULL stays null, as in pagedAll.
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

    @Override
    public int countByUser(long id) {
        // COUNT(username) skips rows whose username is NULL. For example, two rows with this id,
        // one with a NULL username, give 1.
        final String _sql = "SELECT COUNT(username) from  follower where id = ?";
        // One argument slot is reserved for the id bound just below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _result;
            // An aggregate always yields exactly one row; the zero fallback only applies if the
            // cursor is unexpectedly empty.
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            // Closes the cursor before releasing the statement, and both run in finally even if
            // reading throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int countRecent(long id) {
        // count(*) counts every row with this id, including rows with a NULL username, so it can
        // exceed countByUser for the same id.
        final String _sql = "select count(*) from follower where id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _result;
            // Reads the single aggregate column at index 0, falling back to 0 when no row comes
            // back.
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            // Releasing the statement lets a later call reuse it; both steps also run after an
            // exception.
            _cursor.close();
            _statement.release();
        }
    }
}
