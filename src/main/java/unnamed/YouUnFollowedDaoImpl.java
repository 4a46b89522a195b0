/*
 * Stores the you_un_followed rows and serves them three ways: two paged lists through
 * DataSource.Factory, three LiveData summaries, and one blocking count. Writes use an insertion
 * adapter and five shared statements. Each write acquires its statement, binds from index 1, runs
 * in a transaction and releases the statement in finally. Every read is tied to the
 * you_un_followed table through the invalidation tracker, so any write makes open paged sources
 * and live values load again. The two convertRows bodies are copies of each other and must stay in
 * step with the column list of the insertion SQL.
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

import com.talmetec.followers.model.YouUnFollowed;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Room DAO for the you_un_followed table. Boolean columns are stored as integers 1 and 0 and are
 * read back as true for any nonzero value. A SQL NULL maps to a null Boolean in both directions.
 * Every write runs inside its own transaction.
 */
public final class YouUnFollowedDaoImpl implements YouUnFollowedDao {
    /**
     * All queries and transactions go through this database, and its invalidation tracker and
     * query executor drive the live reads below.
     */
    private final RoomDatabase database;
    /**
     * Raw-typed, so bind receives Object and casts it; inserting anything but a YouUnFollowed
     * throws ClassCastException.
     */
    private final EntityInsertionAdapter insertionAdapter;
    /**
     * Used by updateFlagsByUser to set both viewer flags at once.
     */
    private final SharedSQLiteStatement updateFlagsStatement;
    /**
     * Used by deleteAll; this statement has no placeholders.
     */
    private final SharedSQLiteStatement clearNewStatement;
    /**
     * Used by updateFlagByUser.
     */
    private final SharedSQLiteStatement updateRequestedStatement;
    /**
     * Used by updateStatusByUser.
     */
    private final SharedSQLiteStatement updateFollowedStatement;
    /**
     * Used by deleteByUser, and it matches on id, not on myId.
     */
    private final SharedSQLiteStatement deleteStatement;

    public YouUnFollowedDaoImpl(RoomDatabase database) {
        // Stores the database and builds the statement holders, each of which is reused by every
        // call of its write method.
        this.database = database;
        // Binds one YouUnFollowed into the nine placeholders of createQuery. Bind indices 1 to 9
        // must keep the same order as the column list there, or values land in the wrong columns.
        insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object o) {
                // A wrong argument type fails at this cast, before any column is bound.
                bindEntity(statement, (YouUnFollowed) o);
            }

            public void bindEntity(SupportSQLiteStatement statement, YouUnFollowed followed) {
                // myId and id bind as integers, or as NULL when the Long is null.
                if (followed.getMyId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, followed.getMyId());
                }
                if (followed.getId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, followed.getId());
                }
                // Text columns bind as strings or as NULL, so an absent username stays distinct
                // from an empty one.
                if (followed.getUsername() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, followed.getUsername());
                }
                if (followed.getFullName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, followed.getFullName());
                }
                if (followed.getProfilePicUrl() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, followed.getProfilePicUrl());
                }
                // Each nullable Boolean becomes 1, 0 or NULL, so an unset flag stays distinct from
                // false.
                Boolean followedByViewer = followed.getFollowedByViewer();
                // newValue is declared here but filled only for is_new further down; if it stays
                // null, index 9 gets NULL.
                Integer newValue = null;
                Integer followedValue;
                if (followedByViewer == null) {
                    followedValue = null;
                } else {
                    // Example: a followedByViewer of true binds 1, false binds 0 and null binds
                    // NULL at index 6.
                    followedValue = followed.getFollowedByViewer().booleanValue() ? 1 : 0;
                }
                if (followedValue == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, followedValue.intValue());
                }
                Integer requestedValue;
                // requestedByViewer goes to index 7 with the same 1, 0 or NULL encoding.
                if (followed.getRequestedByViewer() == null) {
                    requestedValue = null;
                } else {
                    requestedValue = followed.getRequestedByViewer().booleanValue() ? 1 : 0;
                }
                if (requestedValue == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, requestedValue.intValue());
                }
                Integer loadValue;
                // is_load goes to index 8.
                if (followed.isLoad() == null) {
                    loadValue = null;
                } else {
                    loadValue = followed.isLoad().booleanValue() ? 1 : 0;
                }
                if (loadValue == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, loadValue.intValue());
                }
                // is_new goes to index 9, and countLive later counts the rows where it is 1.
                if (followed.isNew() != null) {
                    newValue = followed.isNew().booleanValue() ? 1 : 0;
                }
                if (newValue == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, newValue.intValue());
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE means a row that conflicts on a key or unique constraint is replaced
                // by the new one instead of raising an error.
                return "INSERT OR REPLACE INTO `you_un_followed`(`myId`,`id`,`username`,`fullName`,`profilePicUrl`,`followedByViewer`,`requestedByViewer`,`is_load`,`is_new`) VALUES (?,?,?,?,?,?,?,?,?)";
            }
        };
        // Placeholder 1 is requestedByViewer, 2 is followedByViewer and 3 is the id, and
        // updateFlagsByUser binds them in exactly that order.
        updateFlagsStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // is_load is set to the text literal 'false', not a bound 0. getInt reads that
                // text back as 0, so convertRows sees it as false.
                return "update you_un_followed set requestedByViewer = ?, followedByViewer = ?, is_load = 'false' where id = ?";
            }
        };
        clearNewStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // This touches every row and only clears is_new; no row is removed.
                return "update you_un_followed set is_new = 'false'";
            }
        };
        // Sets requestedByViewer only and leaves followedByViewer as stored.
        updateRequestedStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "update you_un_followed set requestedByViewer = ?, is_load = 'false' where id = ?";
            }
        };
        // Sets followedByViewer only and leaves requestedByViewer as stored.
        updateFollowedStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "update you_un_followed set followedByViewer = ?, is_load = 'false' where id = ?";
            }
        };
        deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Removes every row whose id matches; when nothing matches, nothing is deleted and
                // no error is raised.
                return "DELETE FROM you_un_followed WHERE id = ?";
            }
        };
    }

    @Override
    public void insert(YouUnFollowed youFollowed) {
        // Even a single insert runs in a transaction, so it commits as one unit before observers
        // are notified.
        database.beginTransaction();
        try {
            insertionAdapter.insert(youFollowed);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateFlagsByUser(long myId, boolean requested, boolean followed) {
        // The value passed as myId is compared with the id column, not with myId.
        SupportSQLiteStatement statement = updateFlagsStatement.acquire();
        database.beginTransaction();
        int falseValue = 0;
        // Example: requested true and followed false bind 1 and 0, and the matched row also gets
        // is_load 'false'.
        long requestedValue = requested ? 1 : 0;
        try {
            statement.bindLong(1, requestedValue);
            statement.bindLong(2, followed ? 1 : falseValue);
            statement.bindLong(3, myId);
            // When no id matches, the table is left unchanged and nothing is thrown.
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // The statement is released after endTransaction, so the shared statement returns to
            // its pool even when executeUpdateDelete throws.
            updateFlagsStatement.release(statement);
        }
    }

    @Override
    public void deleteAll() {
        // Nothing is bound because the statement has no placeholders, and every row is rewritten
        // in one transaction.
        SupportSQLiteStatement statement = clearNewStatement.acquire();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            clearNewStatement.release(statement);
        }
    }

    @Override
    public void updateFlagByUser(long myId, boolean requested) {
        // Follows the same pattern as updateFlagsByUser with two placeholders: the requested flag,
        // then the id.
        SupportSQLiteStatement statement = updateRequestedStatement.acquire();
        database.beginTransaction();
        long requestedValue = requested ? 1 : 0;
        try {
            statement.bindLong(1, requestedValue);
            statement.bindLong(2, myId);
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateRequestedStatement.release(statement);
        }
    }

    @Override
    public void updateStatusByUser(long myId, boolean followed) {
        // Follows the same pattern with the followed flag, then the id; as in the other updates,
        // the parameter named myId matches the id column.
        SupportSQLiteStatement statement = updateFollowedStatement.acquire();
        database.beginTransaction();
        long followedValue = followed ? 1 : 0;
        try {
            statement.bindLong(1, followedValue);
            statement.bindLong(2, myId);
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateFollowedStatement.release(statement);
        }
    }

    @Override
    public void deleteByUser(long id) {
        // The statement is acquired before the transaction and released only after it ends, so it
        // is returned even if the delete fails.
        SupportSQLiteStatement statement = deleteStatement.acquire();
        database.beginTransaction();
        try {
            statement.bindLong(1, id);
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteStatement.release(statement);
        }
    }

    @Override
    public DataSource.Factory<Integer, YouUnFollowed> pagedAll() {
        // The query object is acquired once and shared by every data source this factory creates.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM you_un_followed order by myId desc", 0);
        return new DataSource.Factory<Integer, YouUnFollowed>() {
            @Override
            public DataSource create() {
                // Paging calls create again after each invalidation, so every new source starts
                // from the current table contents.
                return createDataSource();
            }

            // The false argument means the row count and the page load are not wrapped in one
            // transaction.
            public LimitOffsetDataSource<YouUnFollowed> createDataSource() {
                // Listing the table makes the data source invalidate whenever you_un_followed
                // changes, so paging reloads after any write above.
                return new LimitOffsetDataSource<YouUnFollowed>(YouUnFollowedDaoImpl.this.database, query, false, new String[]{"you_un_followed"}) {
                    @Override
                    public List<YouUnFollowed> convertRows(Cursor cursor) {
                        // Columns are looked up by name, so the column order of SELECT * does not
                        // matter. A missing column throws IllegalArgumentException.
                        int myIdIndex = cursor.getColumnIndexOrThrow("myId");
                        int idIndex = cursor.getColumnIndexOrThrow("id");
                        int usernameIndex = cursor.getColumnIndexOrThrow("username");
                        int fullNameIndex = cursor.getColumnIndexOrThrow("fullName");
                        int profilePicUrlIndex = cursor.getColumnIndexOrThrow("profilePicUrl");
                        int followedIndex = cursor.getColumnIndexOrThrow("followedByViewer");
                        int requestedIndex = cursor.getColumnIndexOrThrow("requestedByViewer");
                        int loadIndex = cursor.getColumnIndexOrThrow("is_load");
                        int newIndex = cursor.getColumnIndexOrThrow("is_new");
                        // Sized to the page's row count, so an empty page returns an empty list.
                        List<YouUnFollowed> list = new ArrayList<>(cursor.getCount());
                        // The cursor holds one page and is read from its start, with each row
                        // becoming a fresh YouUnFollowed.
                        while (cursor.moveToNext()) {
                            YouUnFollowed followed = new YouUnFollowed();
                            boolean myIdNull = cursor.isNull(myIdIndex);
                            Boolean isNew = null;
                            // myId and id keep NULL as null instead of the number getLong would
                            // give for it.
                            followed.setMyId(myIdNull ? null : Long.valueOf(cursor.getLong(myIdIndex)));
                            followed.setId(cursor.isNull(idIndex) ? null
                                    : Long.valueOf(cursor.getLong(idIndex)));
                            // Text columns are copied as they are, because getString already
                            // returns null for NULL.
                            followed.setUsername(cursor.getString(usernameIndex));
                            followed.setFullName(cursor.getString(fullNameIndex));
                            followed.setProfilePicUrl(cursor.getString(profilePicUrlIndex));
                            Integer followedValue;
                            if (cursor.isNull(followedIndex)) {
                                followedValue = null;
                            } else {
                                followedValue = cursor.getInt(followedIndex);
                            }
                            // newFlag starts true and is cleared only when is_new reads 0, which
                            // is how nonzero values become true below.
                            boolean newFlag = true;
                            // Example: a followedByViewer of 1 gives true, 0 gives false and NULL
                            // gives null.
                            followed.setFollowedByViewer(followedValue == null ? null
                                    : Boolean.valueOf(followedValue.intValue() != 0));
                            Integer requestedValue;
                            if (cursor.isNull(requestedIndex)) {
                                requestedValue = null;
                            } else {
                                requestedValue = cursor.getInt(requestedIndex);
                            }
                            // requestedByViewer uses the same mapping.
                            followed.setRequestedByViewer(requestedValue == null ? null
                                    : Boolean.valueOf(requestedValue.intValue() != 0));
                            Integer loadValue;
                            if (cursor.isNull(loadIndex)) {
                                loadValue = null;
                            } else {
                                loadValue = cursor.getInt(loadIndex);
                            }
                            // is_load uses the same mapping.
                            followed.setLoad(loadValue == null ? null : Boolean.valueOf(loadValue.intValue() != 0));
                            Integer newValue;
                            if (cursor.isNull(newIndex)) {
                                newValue = null;
                            } else {
                                newValue = cursor.getInt(newIndex);
                            }
                            // is_new maps like the other flags: NULL stays null, 0 becomes false
                            // and any other value becomes true.
                            if (newValue != null) {
                                if (newValue.intValue() == 0) {
                                    newFlag = false;
                                }
                                isNew = newFlag;
                            }
                            // setNew gets null when the column is NULL, and the mapped flag
                            // otherwise.
                            followed.setNew(isNew);
                            list.add(followed);
                        }
                        // Rows keep the query's order, highest myId first.
                        return list;
                    }
                };
            }
        };
    }

    @Override
    public DataSource.Factory<Integer, YouUnFollowed> pagedByKeyword(String keyword) {
        // The keyword is bound as-is to both LIKE terms, so callers must add % wildcards
        // themselves. For example, "%ann%" matches "Joanna" and also "ANNE", because SQLite LIKE
        // ignores ASCII case. A null keyword binds NULL, and LIKE NULL matches no row.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM you_un_followed where username like ? or fullName like ? order by myId desc",
                2);
        // Both placeholders get the same keyword, so one text matches either column, and a row
        // matching both still appears once.
        if (keyword == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, keyword);
        }
        if (keyword == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, keyword);
        }
        // The keyword is bound once here, before any source exists, so every source from this
        // factory repeats the same search; a different keyword needs a new call.
        return new DataSource.Factory<Integer, YouUnFollowed>() {
            @Override
            public DataSource create() {
                return createDataSource();
            }

            public LimitOffsetDataSource<YouUnFollowed> createDataSource() {
                // Listing the same table makes these sources reload after any write, just as in
                // pagedAll.
                return new LimitOffsetDataSource<YouUnFollowed>(YouUnFollowedDaoImpl.this.database, query, false, new String[]{"you_un_followed"}) {
                    @Override
                    public List<YouUnFollowed> convertRows(Cursor cursor) {
                        // From here the row mapping is a copy of the convertRows in pagedAll, so a
                        // change to the columns or the flag mapping has to be made in both.
                        int myIdIndex = cursor.getColumnIndexOrThrow("myId");
                        int idIndex = cursor.getColumnIndexOrThrow("id");
                        int usernameIndex = cursor.getColumnIndexOrThrow("username");
                        int fullNameIndex = cursor.getColumnIndexOrThrow("fullName");
                        int profilePicUrlIndex = cursor.getColumnIndexOrThrow("profilePicUrl");
                        int followedIndex = cursor.getColumnIndexOrThrow("followedByViewer");
                        int requestedIndex = cursor.getColumnIndexOrThrow("requestedByViewer");
                        int loadIndex = cursor.getColumnIndexOrThrow("is_load");
                        int newIndex = cursor.getColumnIndexOrThrow("is_new");
                        List<YouUnFollowed> list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            YouUnFollowed followed = new YouUnFollowed();
                            boolean myIdNull = cursor.isNull(myIdIndex);
                            Boolean isNew = null;
                            followed.setMyId(myIdNull ? null : Long.valueOf(cursor.getLong(myIdIndex)));
                            followed.setId(cursor.isNull(idIndex) ? null
                                    : Long.valueOf(cursor.getLong(idIndex)));
                            followed.setUsername(cursor.getString(usernameIndex));
                            followed.setFullName(cursor.getString(fullNameIndex));
                            followed.setProfilePicUrl(cursor.getString(profilePicUrlIndex));
                            Integer followedValue;
                            if (cursor.isNull(followedIndex)) {
                                followedValue = null;
                            } else {
                                followedValue = cursor.getInt(followedIndex);
                            }
                            boolean newFlag = true;
                            followed.setFollowedByViewer(followedValue == null ? null
                                    : Boolean.valueOf(followedValue.intValue() != 0));
                            Integer requestedValue;
                            if (cursor.isNull(requestedIndex)) {
                                requestedValue = null;
                            } else {
                                requestedValue = cursor.getInt(requestedIndex);
                            }
                            followed.setRequestedByViewer(requestedValue == null ? null
                                    : Boolean.valueOf(requestedValue.intValue() != 0));
                            Integer loadValue;
                            if (cursor.isNull(loadIndex)) {
                                loadValue = null;
                            } else {
                                loadValue = cursor.getInt(loadIndex);
                            }
                            followed.setLoad(loadValue == null ? null : Boolean.valueOf(loadValue.intValue() != 0));
                            Integer newValue;
                            if (cursor.isNull(newIndex)) {
                                newValue = null;
                            } else {
                                newValue = cursor.getInt(newIndex);
                            }
                            // For is_new, NULL stays null, 0 becomes false and any other value
                            // becomes true.
                            if (newValue != null) {
                                if (newValue.intValue() == 0) {
                                    newFlag = false;
                                }
                                isNew = newFlag;
                            }
                            followed.setNew(isNew);
                            list.add(followed);
                        }
                        // Returns the page in the cursor's order, highest myId first.
                        return list;
                    }
                };
            }
        };
    }

    @Override
    public LiveData<List<String>> getUsernamesLive() {
        // Despite the name, this returns the profilePicUrl of the three rows with the highest
        // myId, highest first. With fewer rows the list is shorter.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT you_un_followed.profilePicUrl  FROM you_un_followed order by myId desc limit 3",
                0);
        // compute runs on the database's query executor rather than on the thread that observes
        // the LiveData.
        return new ComputableLiveData(this.database.getQueryExecutor()) {
            private InvalidationTracker.Observer observer;

            @Override
            public Object compute() {
                // The raw ComputableLiveData makes compute return Object, so the typed work is
                // done in computeValue.
                return computeValue();
            }

            protected List<String> computeValue() {
                // The observer is registered on the first compute and kept in a field because
                // addWeakObserver holds it only weakly. Without the field it could be collected,
                // and updates would stop.
                if (observer == null) {
                    // Because only you_un_followed is observed, writes to other tables do not
                    // trigger a reload.
                    observer = new InvalidationTracker.Observer("you_un_followed") {
                        @Override
                        public void onInvalidated(Set<String> set) {
                            invalidate();
                        }
                    };
                    YouUnFollowedDaoImpl.this.database.getInvalidationTracker().addWeakObserver(observer);
                }
                // The same pooled query runs again on every recompute, and only the cursor is new
                // each time.
                Cursor cursor = YouUnFollowedDaoImpl.this.database.query(query);
                List<String> list;
                try {
                    // An empty table gives an empty list, not null.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Column 0 is profilePicUrl; a NULL value adds null to the list.
                        list.add(cursor.getString(0));
                    }
                } finally {
                    cursor.close();
                }
                return list;
            }

            @Override
            protected void finalize() {
                // Returns the pooled query when this object is garbage-collected.
                query.release();
            }
        }.getLiveData();
    }

    @Override
    public LiveData<Integer> countLive() {
        // Counts only rows whose is_new is 1. Rows cleared by deleteAll hold the text 'false' and
        // are excluded.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT count(*) FROM you_un_followed where is_new = 1", 0);
        // Example: five inserted rows, three of them with isNew true, give 3, and after deleteAll
        // the value becomes 0 without any row being removed.
        return new ComputableLiveData(this.database.getQueryExecutor()) {
            // Holds the strong reference that the weak registration needs, as in getUsernamesLive.
            private InvalidationTracker.Observer observer;

            @Override
            public Object compute() {
                return computeValue();
            }

            protected Integer computeValue() {
                // Uses the same one-time observer registration as getUsernamesLive, so every write
                // to the table triggers a new count.
                if (observer == null) {
                    observer = new InvalidationTracker.Observer("you_un_followed") {
                        @Override
                        public void onInvalidated(Set<String> set) {
                            invalidate();
                        }
                    };
                    YouUnFollowedDaoImpl.this.database.getInvalidationTracker().addWeakObserver(observer);
                }
                // A fresh cursor is opened per recompute and closed in finally, whether or not the
                // read succeeds.
                Cursor cursor = YouUnFollowedDaoImpl.this.database.query(query);
                try {
                    // The result is null only if there is no first row or the count is NULL.
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Releases the pooled query once this wrapper is collected; until then the
                // LiveData keeps using it.
                query.release();
            }
        }.getLiveData();
    }

    @Override
    public LiveData<Integer> countPendingLive() {
        // Counts every row regardless of its flags.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT count(*) FROM you_un_followed", 0);
        // Example: after five inserts and a deleteAll, this still gives 5 while countLive gives 0;
        // only deleteByUser lowers it.
        return new ComputableLiveData(this.database.getQueryExecutor()) {
            private InvalidationTracker.Observer observer;

            @Override
            public Object compute() {
                return computeValue();
            }

            protected Integer computeValue() {
                // The observer is created on the first compute only, and later recomputes reuse
                // it.
                if (observer == null) {
                    observer = new InvalidationTracker.Observer("you_un_followed") {
                        @Override
                        public void onInvalidated(Set<String> set) {
                            invalidate();
                        }
                    };
                    YouUnFollowedDaoImpl.this.database.getInvalidationTracker().addWeakObserver(observer);
                }
                Cursor cursor = YouUnFollowedDaoImpl.this.database.query(query);
                try {
                    // count(*) gives exactly one row, so an empty table yields 0.
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                query.release();
            }
        }.getLiveData();
    }

    @Override
    public int countByUser(long id) {
        // COUNT(username) skips rows whose username is NULL. A row with this id but no username
        // therefore counts as 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(username) from  you_un_followed where id = ?", 1);
        // Runs once on the calling thread and returns a plain int, with nothing watching for later
        // changes.
        query.bindLong(1, id);
        Cursor cursor = database.query(query);
        try {
            // With no result row the count is 0.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            // The query is released in finally after the cursor closes, so it returns to the pool
            // even if reading throws.
            query.release();
        }
    }
}
