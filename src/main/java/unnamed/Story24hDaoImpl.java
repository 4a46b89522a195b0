/*
 * Stores and queries story rows in the story_24h table through Room. Writes use one upsert adapter
 * and one shared delete statement, both built in the constructor. Each read acquires its own
 * pooled query and releases it when done, or, for LiveData results, when the holder object is
 * finalized. Reads include a paging factory sorted by view count, a one-shot list of all rows, two
 * one-shot integer totals, and three LiveData values that recompute whenever story_24h changes.
 * Row readers map columns by name onto new Story24h objects and keep SQL NULL as null in boxed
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

import com.talmetec.followers.model.Story24h;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Apart from its constructor, this class holds only the database and two statement holders. Each
 * query method works independently of the others.
 */
public final class Story24hDaoImpl implements Story24hDao {
    private final RoomDatabase database;

    /**
     * Compiles the upsert once and rebinds it for each Story24h; the field is a raw type.
     */
    private final EntityInsertionAdapter insertionAdapter;

    /**
     * The field has the same name as its type. It holds the DELETE statement that deleteAll reuses
     * between calls.
     */
    private final SharedSQLiteStatement SharedSQLiteStatement;

    public Story24hDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Story24h>(database) {
            public String createQuery() {
                // With INSERT OR REPLACE, a story that collides on a key of story_24h replaces the
                // stored row, so re-inserting fetched stories refreshes them instead of failing.
                return "INSERT OR REPLACE INTO `story_24h`(`id`,`taken_at`,`media_type`,`url_thumb`,`url`,`code`,`total_view_count`) VALUES (?,?,?,?,?,?,?)";
            }

            // Placeholders follow the column order in the query, from id at 1 to total_view_count
            // at 7. Boxed getters that return null bind NULL, while total_view_count is a
            // primitive long that is always bound.
            public void bind(SupportSQLiteStatement stmt, Story24h value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }

                if (value.getTakenAt() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getTakenAt());
                }

                if (value.getMediaType() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getMediaType());
                }

                if (value.getUrlThumb() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getUrlThumb());
                }

                if (value.getUrl() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getUrl());
                }

                if (value.getCode() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCode());
                }

                stmt.bindLong(7, value.getTotalViewCount());
            }
        };
        this.SharedSQLiteStatement = new SharedSQLiteStatement(database) {
            public String createQuery() {
                // With no WHERE clause, this removes every row of story_24h.
                final String _query = "DELETE FROM story_24h";
                return _query;
            }
        };
    }

    @Override
    public void insertAll(List<Story24h> list) {
        // The whole list is committed together or not at all. An exception skips
        // setTransactionSuccessful, so endTransaction rolls back the rows already inserted.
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
        // The statement is released in finally after endTransaction, so it returns to its holder
        // even if the delete throws.
        final SupportSQLiteStatement _stmt = SharedSQLiteStatement.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            SharedSQLiteStatement.release(_stmt);
        }
    }

    @Override
    public DataSource.Factory<Integer, Story24h> pagedAll() {
        // The most viewed stories come first, and taken_at breaks ties. For example, rows (views
        // 5, taken 100), (5, 200) and (9, 50) come back as (9, 50), (5, 200), (5, 100).
        final String _sql = "SELECT * FROM story_24h order by total_view_count desc, taken_at desc";
        // Acquired once for each pagedAll call and shared by every data source this factory
        // builds; this method does not release it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new DataSource.Factory<Integer, Story24h>() {
            @Override
            public DataSource create() {
                // A write to story_24h invalidates the current source, and paging then calls
                // create again for a fresh one.
                return buildDataSource();
            }

            public LimitOffsetDataSource<Story24h> buildDataSource() {
                // The table name passed last is the one watched for changes; false means page
                // loads are not run inside a transaction.
                return new LimitOffsetDataSource<Story24h>(Story24hDaoImpl.this.database, _statement, false, "story_24h") {
                    @SuppressWarnings("unchecked")
                    @Override
                    public List<Story24h> convertRows(Cursor cursor) {
                        // Indexes are resolved once per page. A missing column throws
                        // IllegalArgumentException rather than producing partly filled items.
                        final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
                        final int _cursorIndexOfTakenAt = cursor.getColumnIndexOrThrow("taken_at");
                        final int _cursorIndexOfMediaType = cursor.getColumnIndexOrThrow("media_type");
                        final int _cursorIndexOfUrlThumb = cursor.getColumnIndexOrThrow("url_thumb");
                        final int _cursorIndexOfUrl = cursor.getColumnIndexOrThrow("url");
                        final int _cursorIndexOfCode = cursor.getColumnIndexOrThrow("code");
                        final int _cursorIndexOfTotalViewCount = cursor.getColumnIndexOrThrow("total_view_count");
                        // Sized to the rows in this page, so 20 rows allocate 20 slots.
                        final List<Story24h> _result = new ArrayList<Story24h>(
                                cursor.getCount());
                        while (cursor.moveToNext()) {
                            final Story24h _item;
                            _item = new Story24h();
                            Long _tmpId;
                            // getLong cannot express NULL, so each boxed column is checked with
                            // isNull first and stored as null when empty.
                            if (cursor.isNull(_cursorIndexOfId)) {
                                _tmpId = null;
                            } else {
                                _tmpId = cursor.getLong(_cursorIndexOfId);
                            }
                            _item.setId(_tmpId);
                            Long _tmpTakenAt;
                            if (cursor.isNull(_cursorIndexOfTakenAt)) {
                                _tmpTakenAt = null;
                            } else {
                                _tmpTakenAt = cursor.getLong(_cursorIndexOfTakenAt);
                            }
                            _item.setTakenAt(_tmpTakenAt);
                            Integer _tmpMediaType;
                            // media_type is a boxed Integer, so a NULL stays null here instead of
                            // turning into a number.
                            if (cursor.isNull(_cursorIndexOfMediaType)) {
                                _tmpMediaType = null;
                            } else {
                                _tmpMediaType = cursor.getInt(_cursorIndexOfMediaType);
                            }
                            _item.setMediaType(_tmpMediaType);
                            String _tmpUrlThumb;
                            // getString already returns null for NULL, so the three text columns
                            // are read directly.
                            _tmpUrlThumb = cursor.getString(_cursorIndexOfUrlThumb);
                            _item.setUrlThumb(_tmpUrlThumb);
                            String _tmpUrl;
                            _tmpUrl = cursor.getString(_cursorIndexOfUrl);
                            _item.setUrl(_tmpUrl);
                            String _tmpCode;
                            _tmpCode = cursor.getString(_cursorIndexOfCode);
                            _item.setCode(_tmpCode);
                            long _tmpTotalViewCount;
                            // total_view_count is a primitive long and is read without a NULL
                            // check.
                            _tmpTotalViewCount = cursor.getLong(_cursorIndexOfTotalViewCount);
                            _item.setTotalViewCount(_tmpTotalViewCount);
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        };
    }

    @Override
    public List<Story24h> getAll() {
        // With no ORDER BY, rows come back in whatever order SQLite yields.
        final String _sql = "SELECT * FROM story_24h";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // This runs on the calling thread and loads every row into memory at once.
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfTakenAt = _cursor.getColumnIndexOrThrow("taken_at");
            final int _cursorIndexOfMediaType = _cursor.getColumnIndexOrThrow("media_type");
            final int _cursorIndexOfUrlThumb = _cursor.getColumnIndexOrThrow("url_thumb");
            final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
            final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
            final int _cursorIndexOfTotalViewCount = _cursor.getColumnIndexOrThrow("total_view_count");
            final List<Story24h> _result = new ArrayList<Story24h>((int) _cursor.getCount());
            while (_cursor.moveToNext()) {
                final Story24h _item;
                _item = new Story24h();
                Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
                Long _tmpTakenAt;
                if (_cursor.isNull(_cursorIndexOfTakenAt)) {
                    _tmpTakenAt = null;
                } else {
                    _tmpTakenAt = _cursor.getLong(_cursorIndexOfTakenAt);
                }
                _item.setTakenAt(_tmpTakenAt);
                Integer _tmpMediaType;
                if (_cursor.isNull(_cursorIndexOfMediaType)) {
                    _tmpMediaType = null;
                } else {
                    _tmpMediaType = _cursor.getInt(_cursorIndexOfMediaType);
                }
                _item.setMediaType(_tmpMediaType);
                String _tmpUrlThumb;
                _tmpUrlThumb = _cursor.getString(_cursorIndexOfUrlThumb);
                _item.setUrlThumb(_tmpUrlThumb);
                String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _item.setUrl(_tmpUrl);
                String _tmpCode;
                _tmpCode = _cursor.getString(_cursorIndexOfCode);
                _item.setCode(_tmpCode);
                long _tmpTotalViewCount;
                _tmpTotalViewCount = _cursor.getLong(_cursorIndexOfTotalViewCount);
                _item.setTotalViewCount(_tmpTotalViewCount);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed first, then the statement is released back to the pool; both
            // run even if mapping fails.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<Integer> countLive() {
        // Sums total_view_count over all rows, so counts 4 and 6 give 10. On an empty table sum()
        // is NULL, and the value posted is null.
        final String _sql = "select sum(total_view_count) from story_24h";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new ComputableLiveData<Integer>(database.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            @Override
            protected Integer compute() {
                // The observer is created and registered on the first compute. The tracker holds
                // it weakly, so this field keeps it alive for as long as this object lives.
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("story_24h") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            // Any write to story_24h schedules a recompute on the query executor.
                            invalidate();
                        }
                    };
                    database.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = database.query(_statement);
                try {
                    final Integer _result;
                    // An aggregate query always returns one row, so the NULL check is what
                    // separates the empty-table case.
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
                // Releases the pooled statement only when the garbage collector finalizes this
                // holder.
                _statement.release();
            }
        }.getLiveData();
    }

    @Override
    public LiveData<Integer> countActiveLive() {
        // Counts story rows and updates whenever story_24h changes; for 3 rows the value is 3.
        final String _sql = "select count(*) from story_24h";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new ComputableLiveData<Integer>(database.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            @Override
            protected Integer compute() {
                if (_observer == null) {
                    // Each LiveData method creates its own observer, all watching the same table.
                    _observer = new InvalidationTracker.Observer("story_24h") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            invalidate();
                        }
                    };
                    database.getInvalidationTracker().addWeakObserver(_observer);
                }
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
                _statement.release();
            }
        }.getLiveData();
    }

    @Override
    public int countViewed() {
        // The same count(*) as countActiveLive, read once on the calling thread; for 3 rows the
        // result is 3.
        final String _sql = "select count(*) from story_24h";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = database.query(_statement);
        try {
            final int _result;
            // count(*) always yields one row, so the fallback to 0 is only a guard.
            if (_cursor.moveToFirst()) {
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
    public int countUnviewed() {
        // Returns the total of total_view_count read once, so rows with 2 and 5 views give 7. On
        // an empty table sum() is NULL, and this method reads it with getInt directly instead of
        // checking isNull as countLive does.
        final String _sql = "select sum(total_view_count) from story_24h";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = database.query(_statement);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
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
    public LiveData<List<String>> getUsernamesLive() {
        // Returns the url_thumb of up to three rows with the highest total_view_count. With fewer
        // rows the list is shorter, and rows tied at the cutoff are chosen in unspecified order.
        final String _sql = "SELECT url_thumb FROM story_24h order by total_view_count desc limit 3";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new ComputableLiveData<List<String>>(database.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<String> compute() {
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("story_24h") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            invalidate();
                        }
                    };
                    database.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = database.query(_statement);
                try {
                    // An empty table produces an empty list, not null, and a NULL url_thumb adds a
                    // null entry.
                    final List<String> _result = new ArrayList<String>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _item;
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
                // The pooled statement is released only when the garbage collector finalizes this
                // holder.
                _statement.release();
            }
        }.getLiveData();
    }
}
