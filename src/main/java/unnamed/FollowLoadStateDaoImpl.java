/*
 * Sets and clears the is_load column in three tables, new_follower, un_follower and
 * you_un_followed, with one set statement and one reset statement per table. A set method writes 1
 * or 0 to the row with the given id, and a reset method rewrites is_load on every row of its
 * table. Each method acquires its shared compiled statement, runs it in its own transaction and
 * releases it in a finally block. Calls therefore do not depend on each other and may come in any
 * order.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class FollowLoadStateDaoImpl implements FollowActions {
    /**
     * All six statements are compiled against this database and run in its transactions.
     */
    private final RoomDatabase database;

    /**
     * Each statement field holds one compiled statement that is reused once its caller releases
     * it.
     */
    private final SharedSQLiteStatement setNewFollowerLoadStatement;

    private final SharedSQLiteStatement resetNewFollowerLoadStatement;

    private final SharedSQLiteStatement setUnFollowerLoadStatement;

    private final SharedSQLiteStatement resetUnFollowerLoadStatement;

    private final SharedSQLiteStatement setYouUnFollowedLoadStatement;

    private final SharedSQLiteStatement resetYouUnFollowedLoadStatement;

    public FollowLoadStateDaoImpl(RoomDatabase _db) {
        this.database = _db;
        this.setNewFollowerLoadStatement = new SharedSQLiteStatement(_db) {
            @Override
            public String createQuery() {
                final String _query = "update new_follower set is_load = ? where id = ?";
                return _query;
            }
        };
        this.resetNewFollowerLoadStatement = new SharedSQLiteStatement(_db) {
            @Override
            public String createQuery() {
                final String _query = "update new_follower set is_load = 'false'";
                return _query;
            }
        };
        this.setUnFollowerLoadStatement = new SharedSQLiteStatement(_db) {
            @Override
            public String createQuery() {
                final String _query = "update un_follower set is_load = ? where id = ?";
                return _query;
            }
        };
        this.resetUnFollowerLoadStatement = new SharedSQLiteStatement(_db) {
            @Override
            public String createQuery() {
                final String _query = "update un_follower set is_load = 'false'";
                return _query;
            }
        };
        this.setYouUnFollowedLoadStatement = new SharedSQLiteStatement(_db) {
            @Override
            public String createQuery() {
                final String _query = "update you_un_followed set is_load = ? where id = ?";
                return _query;
            }
        };
        this.resetYouUnFollowedLoadStatement = new SharedSQLiteStatement(_db) {
            @Override
            public String createQuery() {
                final String _query = "update you_un_followed set is_load ='false'";
                return _query;
            }
        };
    }

    @Override
    public void setFollowFlag(long id, boolean flag) {
        // setFollowFlag writes to new_follower; arguments bind in SQL order, flag first and then
        // id.
        final SupportSQLiteStatement _stmt = setNewFollowerLoadStatement.acquire();
        database.beginTransaction();
        try {
            int _argIndex = 1;
            // true binds 1 and false binds 0, so setFollowFlag(42, true) sets is_load to 1 on the
            // new_follower row whose id is 42; an id with no row changes nothing.
            final int _tmp = flag ? 1 : 0;
            _stmt.bindLong(_argIndex, _tmp);
            _argIndex = 2;
            _stmt.bindLong(_argIndex, id);
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached and otherwise
            // rolls the update back; the statement is released afterwards so the next call can
            // reuse it.
            database.endTransaction();
            setNewFollowerLoadStatement.release(_stmt);
        }
    }

    @Override
    public void resetAll() {
        // resetAll touches every new_follower row and has no arguments to bind.
        final SupportSQLiteStatement _stmt = resetNewFollowerLoadStatement.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            resetNewFollowerLoadStatement.release(_stmt);
        }
    }

    @Override
    public void setPendingFlag(long id, boolean flag) {
        // setPendingFlag targets un_follower with the same flag-then-id binding.
        final SupportSQLiteStatement _stmt = setUnFollowerLoadStatement.acquire();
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
            setUnFollowerLoadStatement.release(_stmt);
        }
    }

    @Override
    public void resetPending() {
        // resetPending rewrites is_load on all un_follower rows in one statement.
        final SupportSQLiteStatement _stmt = resetUnFollowerLoadStatement.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            resetUnFollowerLoadStatement.release(_stmt);
        }
    }

    @Override
    public void setDoneFlag(long id, boolean flag) {
        // setDoneFlag targets you_un_followed; for example setDoneFlag(7, false) binds 0 and then
        // 7.
        final SupportSQLiteStatement _stmt = setYouUnFollowedLoadStatement.acquire();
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
            setYouUnFollowedLoadStatement.release(_stmt);
        }
    }

    @Override
    public void resetDone() {
        // resetDone rewrites is_load on all you_un_followed rows.
        final SupportSQLiteStatement _stmt = resetYouUnFollowedLoadStatement.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            resetYouUnFollowedLoadStatement.release(_stmt);
        }
    }
}
