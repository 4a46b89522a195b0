/*
 * Stores and reads pending-follower rows in the Room table follower_pending, through the
 * FollowerPendingDao interface. Each write runs inside a database transaction, which commits only
 * when setTransactionSuccessful is reached before endTransaction. Reads turn each cursor row into
 * a FollowerPending and rebuild nullable Boolean fields from integer columns. The paging factories
 * and the LiveData count are tied to Room's invalidation tracker, so a change to follower_pending
 * makes them query again. The one-shot count runs on the caller's thread.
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

import com.talmetec.followers.model.FollowerPending;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Holds one database handle and three statements built once in the constructor, and shares them
 * across every call to this object.
 */
public final class FollowerPendingDao2 implements FollowerPendingDao {
    /**
     * Used for transactions, queries, the invalidation tracker and the background query executor.
     */
    private final RoomDatabase database;

    /**
     * Builds the INSERT OR REPLACE text once, then binds each FollowerPending to its nine
     * placeholders.
     */
    private final EntityInsertionAdapter insertionAdapter;

    /**
     * A SharedSQLiteStatement reuses one compiled statement, so each acquire() must be matched by
     * a release() once the call is done.
     */
    private final SharedSQLiteStatement deleteByIdStatement;

    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Only defines the SQL and the binding logic here; statements are obtained later through
     * acquire() or the insertion adapter.
     */
    public FollowerPendingDao2(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<com.talmetec.followers.model.FollowerPending>(database) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a row that clashes with a key constraint replaces the stored
                // row instead of failing the batch. The column order here must match the bind
                // indices 1 to 9 below.
                return "INSERT OR REPLACE INTO `follower_pending`(`myId`,`id`,`username`,`fullName`,`profilePicUrl`,`followedByViewer`,`requestedByViewer`,`is_accept`,`is_load`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            // Each nullable field is bound as SQL NULL when absent, so null survives the round
            // trip rather than turning into 0 or an empty string.
            @Override
            public void bind(SupportSQLiteStatement stmt,
                             com.talmetec.followers.model.FollowerPending value) {
                if (value.getMyId() == null) {
                    stmt.bindNull(1);
                } else {
                    // The null check comes first because bindLong takes a primitive, and unboxing
                    // a null Long would throw.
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

                final Integer _tmp;

                // A Boolean is stored as INTEGER with three states: true becomes 1, false becomes
                // 0, and null stays NULL.
                _tmp = value.getFollowedByViewer() == null
                        ? null
                        : (value.getFollowedByViewer() ? 1 : 0);

                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, _tmp);
                }

                final Integer _tmp2;

                _tmp2 = value.getRequestedByViewer() == null
                        ? null
                        : (value.getRequestedByViewer() ? 1 : 0);

                if (_tmp2 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, _tmp2);
                }

                final Integer _tmp3;
                // Same three-state encoding as above, for isAccept in column 8.
                _tmp3 = value.isAccept() == null ? null : (value.isAccept() ? 1 : 0);
                if (_tmp3 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, _tmp3);
                }

                final Integer _tmp4;
                // Same encoding for isLoad in column 9; for example, Boolean.FALSE binds 0.
                _tmp4 = value.isLoad() == null ? null : (value.isLoad() ? 1 : 0);

                if (_tmp4 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, _tmp4);
                }
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM follower_pending WHERE id = ?";
                return _query;
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM follower_pending";
                return _query;
            }
        };
    }

    /**
     * Inserts the whole list in one transaction, so either every row is written or, if insert
     * throws, endTransaction rolls all of them back. An empty list commits a transaction that
     * changes nothing.
     */
    @Override
    public void insertAll(List<FollowerPending> loadedFollowers) {
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(loadedFollowers);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Removes every row whose id column equals userId. When no row matches, the statement simply
     * changes nothing and no error is raised.
     */
    @Override
    public void deleteByUser(long userId) {
        final SupportSQLiteStatement _stmt = this.deleteByIdStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.bindLong(1, userId);
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Release happens in finally so the shared statement goes back for reuse even when the
            // delete throws.
            this.deleteByIdStatement.release(_stmt);
        }
    }

    /**
     * Empties the table in one statement, using the same acquire, transaction and release pattern
     * as deleteByUser.
     */
    @Override
    public void deleteAll() {
        final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(_stmt);
        }
    }

    /**
     * Returns a factory rather than data. The pager calls create() for each new generation, and
     * each call builds a fresh LimitOffsetDataSource that wraps this query with LIMIT and OFFSET.
     * Ordering by myId keeps row positions stable between page loads.
     */
    @Override
    public DataSource.Factory<Integer, FollowerPending> pagedAll() {
        final String _sql = "SELECT * FROM follower_pending order by myId asc";
        // The single acquired query object is shared by every data source this factory creates.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final DataSource.Factory<Integer, FollowerPending> _result = new DataSource.Factory<Integer, FollowerPending>() {
            @Override
            public DataSource create() {
                return createSource();
            }

            public LimitOffsetDataSource<FollowerPending> createSource() {
                // The table array registers follower_pending with the invalidation tracker. A
                // write to that table invalidates the current source, and the pager then asks the
                // factory for a new one.
                return new LimitOffsetDataSource<FollowerPending>(FollowerPendingDao2.this.database, _statement, false, new String[]{"follower_pending"}) {
                    @Override
                    public List<FollowerPending> convertRows(Cursor cursor) {
                        // Column indexes are looked up once per page instead of once per row.
                        // getColumnIndexOrThrow fails fast if the table shape ever lacks one of
                        // these columns.
                        final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
                        final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
                        final int _cursorIndexOfUsername = cursor.getColumnIndexOrThrow("username");
                        final int _cursorIndexOfFullName = cursor.getColumnIndexOrThrow("fullName");
                        final int _cursorIndexOfProfilePicUrl = cursor.getColumnIndexOrThrow("profilePicUrl");
                        final int _cursorIndexOfFollowedByViewer = cursor.getColumnIndexOrThrow("followedByViewer");
                        final int _cursorIndexOfRequestedByViewer = cursor.getColumnIndexOrThrow("requestedByViewer");
                        final int _cursorIndexOfIsAccept = cursor.getColumnIndexOrThrow("is_accept");
                        final int _cursorIndexOfIsLoad = cursor.getColumnIndexOrThrow("is_load");
                        // The list is sized to the page's row count, so adding the rows never
                        // forces it to grow.
                        final List<FollowerPending> _result = new ArrayList<FollowerPending>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            final FollowerPending _item;
                            _item = new FollowerPending();
                            final Long _tmpMyId;
                            // isNull is checked before getLong because getLong returns 0 for NULL,
                            // which would wrongly turn a missing myId into 0.
                            _tmpMyId = cursor.isNull(_cursorIndexOfMyId) ? null : cursor.getLong(_cursorIndexOfMyId);
                            _item.setMyId(_tmpMyId);
                            final Long _tmpId;
                            _tmpId = cursor.isNull(_cursorIndexOfId) ? null : cursor.getLong(_cursorIndexOfId);
                            _item.setId(_tmpId);
                            final String _tmpUsername;
                            // getString already returns null for a NULL column, so no isNull guard
                            // is needed for text fields.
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
                            _tmp = cursor.isNull(_cursorIndexOfFollowedByViewer) ? null : cursor.getInt(_cursorIndexOfFollowedByViewer);
                            // Decodes the three-state integer: any nonzero value reads as true, so
                            // both 1 and 2 give true, 0 gives false, and NULL gives null.
                            _tmpFollowedByViewer = _tmp == null ? null : _tmp != 0;
                            _item.setFollowedByViewer(_tmpFollowedByViewer);
                            final Boolean _tmpRequestedByViewer;
                            final Integer _tmp2;
                            _tmp2 = cursor.isNull(_cursorIndexOfRequestedByViewer) ? null : cursor.getInt(_cursorIndexOfRequestedByViewer);
                            _tmpRequestedByViewer = _tmp2 == null ? null : _tmp2 != 0;
                            _item.setRequestedByViewer(_tmpRequestedByViewer);
                            final Boolean _tmpIsAccept;
                            final Integer _tmp3;
                            _tmp3 = cursor.isNull(_cursorIndexOfIsAccept) ? null : cursor.getInt(_cursorIndexOfIsAccept);
                            _tmpIsAccept = _tmp3 == null ? null : _tmp3 != 0;
                            _item.setAccept(_tmpIsAccept);
                            final Boolean _tmpIsLoad;
                            final Integer _tmp4;
                            _tmp4 = cursor.isNull(_cursorIndexOfIsLoad) ? null : cursor.getInt(_cursorIndexOfIsLoad);
                            _tmpIsLoad = _tmp4 == null ? null : _tmp4 != 0;
                            _item.setLoad(_tmpIsLoad);
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        };
        return _result;
    }

    /**
     * The keyword is bound as given to both placeholders, so the caller supplies any wildcards.
     * For example, "%ann%" matches a row whose username is "joanna" or whose fullName contains
     * "Ann", since SQLite LIKE ignores ASCII case by default.
     */
    @Override
    public DataSource.Factory<Integer, FollowerPending> pagedByKeyword(String keyword) {
        final String _sql = "SELECT * FROM follower_pending where username like? or fullName like ? order by myId asc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // A null keyword binds NULL, and LIKE NULL never evaluates true, so the resulting pages
        // are empty.
        if (keyword == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, keyword);
        }
        if (keyword == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, keyword);
        }
        // Works like pagedAll's factory, but every data source reuses the already bound
        // two-argument query.
        final DataSource.Factory<Integer, FollowerPending> _result = new DataSource.Factory<Integer, FollowerPending>() {
            @Override
            public DataSource create() {
                return createSource();
            }

            public LimitOffsetDataSource<FollowerPending> createSource() {
                return new LimitOffsetDataSource<FollowerPending>(FollowerPendingDao2.this.database, _statement, false, new String[]{"follower_pending"}) {
                    @Override
                    public List<FollowerPending> convertRows(Cursor cursor) {
                        // The row mapping matches pagedAll exactly, so a change to the entity's
                        // columns must be made in both places.
                        final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
                        final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
                        final int _cursorIndexOfUsername = cursor.getColumnIndexOrThrow("username");
                        final int _cursorIndexOfFullName = cursor.getColumnIndexOrThrow("fullName");
                        final int _cursorIndexOfProfilePicUrl = cursor.getColumnIndexOrThrow("profilePicUrl");
                        final int _cursorIndexOfFollowedByViewer = cursor.getColumnIndexOrThrow("followedByViewer");
                        final int _cursorIndexOfRequestedByViewer = cursor.getColumnIndexOrThrow("requestedByViewer");
                        final int _cursorIndexOfIsAccept = cursor.getColumnIndexOrThrow("is_accept");
                        final int _cursorIndexOfIsLoad = cursor.getColumnIndexOrThrow("is_load");
                        final List<FollowerPending> _result = new ArrayList<FollowerPending>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            final FollowerPending _item;
                            _item = new FollowerPending();
                            final Long _tmpMyId;
                            _tmpMyId = cursor.isNull(_cursorIndexOfMyId) ? null : cursor.getLong(_cursorIndexOfMyId);
                            _item.setMyId(_tmpMyId);
                            final Long _tmpId;
                            _tmpId = cursor.isNull(_cursorIndexOfId) ? null : cursor.getLong(_cursorIndexOfId);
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
                            _tmp = cursor.isNull(_cursorIndexOfFollowedByViewer) ? null : cursor.getInt(_cursorIndexOfFollowedByViewer);
                            _tmpFollowedByViewer = _tmp == null ? null : _tmp != 0;
                            _item.setFollowedByViewer(_tmpFollowedByViewer);
                            final Boolean _tmpRequestedByViewer;
                            final Integer _tmp2;
                            _tmp2 = cursor.isNull(_cursorIndexOfRequestedByViewer) ? null : cursor.getInt(_cursorIndexOfRequestedByViewer);
                            _tmpRequestedByViewer = _tmp2 == null ? null : _tmp2 != 0;
                            _item.setRequestedByViewer(_tmpRequestedByViewer);
                            final Boolean _tmpIsAccept;
                            final Integer _tmp3;
                            _tmp3 = cursor.isNull(_cursorIndexOfIsAccept) ? null : cursor.getInt(_cursorIndexOfIsAccept);
                            _tmpIsAccept = _tmp3 == null ? null : _tmp3 != 0;
                            _item.setAccept(_tmpIsAccept);
                            final Boolean _tmpIsLoad;
                            final Integer _tmp4;
                            _tmp4 = cursor.isNull(_cursorIndexOfIsLoad) ? null : cursor.getInt(_cursorIndexOfIsLoad);
                            _tmpIsLoad = _tmp4 == null ? null : _tmp4 != 0;
                            _item.setLoad(_tmpIsLoad);
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        };
        return _result;
    }

    /**
     * ComputableLiveData runs compute() on the database's query executor. invalidate() schedules
     * it to run again, so observers receive a fresh count after each change to follower_pending.
     */
    @Override
    public LiveData<Integer> countLive() {
        final String _sql = "SELECT count(*) FROM follower_pending";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new ComputableLiveData<Integer>(database.getQueryExecutor()) {
            // Kept as a field because the tracker holds observers only weakly; this reference
            // keeps the observer alive as long as the LiveData wrapper.
            private InvalidationTracker.Observer observer;

            @Override
            public Integer compute() {
                // The observer is created and registered lazily, only on the first compute, so
                // repeated recomputes never add duplicate observers.
                if (observer == null) {
                    observer = new InvalidationTracker.Observer("follower_pending") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            invalidate();
                        }
                    };
                    database.getInvalidationTracker().addWeakObserver(observer);
                }
                final Cursor cursor = database.query(_statement);
                try {
                    // count(*) normally yields one non-null row, for example 4 for four stored
                    // rows. Null is returned only if the cursor has no first row or that value is
                    // NULL.
                    return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getInt(0) : null;
                } finally {
                    cursor.close();
                }
            }

            // The query object is reused across every recompute, so it is handed back to Room's
            // pool only when this wrapper is garbage-collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }

    /**
     * Runs synchronously on the calling thread. COUNT(username) counts only matching rows whose
     * username is not NULL: three rows with id 5, one of them without a username, give 2.
     */
    @Override
    public int countByUser(long userId) {

        final String _sql = "SELECT COUNT(username) from  follower_pending where id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        final Cursor cursor = database.query(_statement);
        try {
            // If no row comes back, the method returns 0 instead of reading from an empty cursor.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            // The query object is released only after the cursor is closed, since the cursor was
            // produced from it.
            _statement.release();
        }
    }
}
