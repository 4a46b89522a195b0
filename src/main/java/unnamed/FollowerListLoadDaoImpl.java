/*
 * Sets and clears the is_load column in three tables, follower, following and follower_pending,
 * with one set statement and one reset statement per table. setBlockFlag and resetAll act on
 * follower, setPendingFlag and resetPending on following, and setDoneFlag and resetDone on
 * follower_pending. A set method writes 1 or 0 to the row with the given id, and a reset rewrites
 * is_load on every row of its table. Each call acquires its statement, runs it in its own
 * transaction and releases it in finally, so no call order is required.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class FollowerListLoadDaoImpl implements BlockActions {
    /**
     * All six statements are compiled against this database and run in its transactions.
     */
    private final RoomDatabase database;

    /**
     * Each statement field keeps one compiled statement that is reused after its caller releases
     * it.
     */
    private final SharedSQLiteStatement setFollowerLoadStatement;

    private final SharedSQLiteStatement resetFollowerLoadStatement;

    private final SharedSQLiteStatement resetFollowingLoadStatement;

    private final SharedSQLiteStatement setFollowingLoadStatement;

    private final SharedSQLiteStatement resetFollowerPendingLoadStatement;

    private final SharedSQLiteStatement setFollowerPendingLoadStatement;

    public FollowerListLoadDaoImpl(RoomDatabase _db) {
        this.database = _db;
        this.setFollowerLoadStatement = new SharedSQLiteStatement(_db) {
            @Override
            public String createQuery() {
                final String _query = "update follower set is_load = ? where id = ?";
                return _query;
            }
        };
        this.resetFollowerLoadStatement = new SharedSQLiteStatement(_db) {
            @Override
            public String createQuery() {
                final String _query = "update follower set is_load = 'false'";
                return _query;
            }
        };
        this.resetFollowingLoadStatement = new SharedSQLiteStatement(_db) {
            @Override
            public String createQuery() {
                final String _query = "update following set is_load = 'false'";
                return _query;
            }
        };
        this.setFollowingLoadStatement = new SharedSQLiteStatement(_db) {
            @Override
            public String createQuery() {
                final String _query = "update following set is_load = ? where id = ?";
                return _query;
            }
        };
        this.resetFollowerPendingLoadStatement = new SharedSQLiteStatement(_db) {
            @Override
            public String createQuery() {
                final String _query = "update follower_pending set is_load = 'false'";
                return _query;
            }
        };
        this.setFollowerPendingLoadStatement = new SharedSQLiteStatement(_db) {
            @Override
            public String createQuery() {
                final String _query = "update follower_pending set is_load = ? where id = ?";
                return _query;
            }
        };
    }

    @Override
    public void setBlockFlag(long id, boolean flag) {
        // setBlockFlag updates follower; the flag fills the first placeholder and the id the
        // second, matching the SQL.
        final SupportSQLiteStatement _stmt = setFollowerLoadStatement.acquire();
        database.beginTransaction();
        try {
            int _argIndex = 1;
            // true becomes 1 and false becomes 0, so setBlockFlag(3, false) sets is_load to 0 on
            // the follower row with id 3; an unknown id updates no row.
            final int _tmp = flag ? 1 : 0;
            _stmt.bindLong(_argIndex, _tmp);
            _argIndex = 2;
            _stmt.bindLong(_argIndex, id);
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            // Without setTransactionSuccessful having run, endTransaction rolls the update back;
            // the statement is released only after the transaction ends.
            database.endTransaction();
            setFollowerLoadStatement.release(_stmt);
        }
    }

    @Override
    public void resetAll() {
        // resetAll rewrites is_load on every follower row and binds nothing.
        final SupportSQLiteStatement _stmt = resetFollowerLoadStatement.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            resetFollowerLoadStatement.release(_stmt);
        }
    }

    @Override
    public void resetPending() {
        // resetPending acts on following, not on follower_pending.
        final SupportSQLiteStatement _stmt = resetFollowingLoadStatement.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            resetFollowingLoadStatement.release(_stmt);
        }
    }

    @Override
    public void setPendingFlag(long id, boolean flag) {
        // setPendingFlag updates following with the same flag-then-id binding.
        final SupportSQLiteStatement _stmt = setFollowingLoadStatement.acquire();
        database.beginTransaction();
        try {
            int _argIndex = 1;
            final int _tmp = flag ? 1 : 0;
            _stmt.bindLong(_argIndex, _tmp);
            _argIndex = 2;
            _stmt.bindLong(_argIndex, id);
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            setFollowingLoadStatement.release(_stmt);
        }
    }

    @Override
    public void resetDone() {
        // resetDone acts on follower_pending and changes every row there.
        final SupportSQLiteStatement _stmt = resetFollowerPendingLoadStatement.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            resetFollowerPendingLoadStatement.release(_stmt);
        }
    }

    @Override
    public void setDoneFlag(long id, boolean flag) {
        // setDoneFlag updates follower_pending; for example setDoneFlag(9, true) binds 1 and then
        // 9.
        final SupportSQLiteStatement _stmt = setFollowerPendingLoadStatement.acquire();
        database.beginTransaction();
        try {
            int _argIndex = 1;
            final int _tmp = flag ? 1 : 0;
            _stmt.bindLong(_argIndex, _tmp);
            _argIndex = 2;
            _stmt.bindLong(_argIndex, id);
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            setFollowerPendingLoadStatement.release(_stmt);
        }
    }
}
