/*
 * Reads and writes liker rows in a Room database and turns them into per-person summaries ranked
 * by how many like rows each person has. Writes go through one shared insert adapter and one
 * shared delete statement, each wrapped in a transaction. Each read builds a RoomSQLiteQuery and
 * binds its arguments in placeholder order. It then hands the query either to a ComputableLiveData
 * that re-runs it on the query executor when its observed tables change, or to a
 * DataSource.Factory whose LimitOffsetDataSource pages it. All list reads map cursor columns to
 * Liker objects the same way, and every summary query returns myId and id_media as the literal 0.
 */
package unnamed;

import android.database.Cursor;

import androidx.annotation.NonNull;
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

import com.talmetec.followers.model.Liker;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Implements LikerDao on top of a single RoomDatabase. The two write helpers are built once in the
 * constructor and reused by every call, while each read method creates its own query object per
 * call.
 */
public final class LikerDaoImpl implements LikerDao {
    /**
     * Database that supplies the connection, transactions, query executor and invalidation tracker
     * used by every method here.
     */
    private final RoomDatabase __db;

    /**
     * INSERT OR REPLACE helper for liker rows, shared by all insertAll calls.
     */
    private final EntityInsertionAdapter __insertionAdapterOfLiker;

    /**
     * Reusable DELETE statement. Every acquire must be paired with a release so the compiled
     * statement can be handed out again.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Both helpers only keep a reference to __db here. Each one compiles its SQL when it is first
     * acquired, not in this constructor.
     */
    public LikerDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLiker = new EntityInsertionAdapter<Liker>(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes the bind indexes in bind below: myId is 1, id 2,
                // username 3, profile_pic_url 4, id_media 5, count_like 6 and count_comment 7. OR
                // REPLACE means that a row conflicting on the table's primary key or a unique
                // constraint replaces the old row instead of failing the insert.
                return "INSERT OR REPLACE INTO `liker`(`myId`,`id`,`username`,`profile_pic_url`,`id_media`,`count_like`,`count_comment`) VALUES (?,?,?,?,?,?,?)";
            }

            // Called once per entity before each insert. Every one of the seven slots is rebound
            // each time, so values from the previous entity never carry over to the next.
            @Override
            public void bind(SupportSQLiteStatement stmt, Liker value) {
                // Nullable fields are bound as SQL NULL rather than passed on. bindLong takes a
                // primitive, and unboxing a null Long would throw.
                if (value.getMyId() == null) {
                    stmt.bindNull(1);
                } else {
                    // getMyId returns a boxed value, so it is unboxed only after the null check
                    // above.
                    stmt.bindLong(1, value.getMyId());
                }
                // Same rule for id: a null id is stored as NULL, not as 0.
                if (value.getId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getId());
                }
                // The three text columns follow the same null rule as the ids, because bindString
                // does not accept null.
                if (value.getUserName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUserName());
                }
                if (value.getProfilePicUrl() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getProfilePicUrl());
                }
                if (value.getIdMedia() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getIdMedia());
                }
                // The two counts are bound directly with no null branch. A count of zero is stored
                // as 0; these columns never receive NULL from this method.
                stmt.bindLong(6, value.getCountLike());
                stmt.bindLong(7, value.getCountComment());
            }
        };
        // Shared statement for deleteAll. It has no parameters, so the same compiled statement can
        // be reused without rebinding anything.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every liker row is removed and nothing is kept.
                final String _query = "DELETE FROM liker";
                return _query;
            }
        };
    }

    /**
     * Inserts the whole list as one transaction: either every row is written, or none is if any
     * insert throws. An empty list opens and commits a transaction that writes nothing.
     */
    @Override
    public void insertAll(List<Liker> likers) {
        // The transaction must begin before insert so that each per-row execution joins it instead
        // of committing on its own.
        __db.beginTransaction();
        try {
            __insertionAdapterOfLiker.insert(likers);
            // Reached only if insert did not throw. Without this mark, endTransaction rolls the
            // inserts back.
            __db.setTransactionSuccessful();
        } finally {
            // Runs on both success and failure so the transaction is always closed. If
            // setTransactionSuccessful was skipped by an exception, this becomes a rollback.
            __db.endTransaction();
        }
    }

    /**
     * Clears the liker table inside a transaction and hands the shared statement back in every
     * case.
     */
    @Override
    public void deleteAll() {
        // Acquired outside the try block, so the release in finally always pairs with a successful
        // acquire.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // Returns the number of deleted rows, which this method discards.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release comes after endTransaction, so the statement is handed back only once its
            // work is committed or rolled back.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Returns up to three people ranked by their total number of liker rows across all time. The
     * LiveData re-queries whenever the liker table changes.
     */
    @Override
    public LiveData<List<Liker>> getAllLive() {
        // DISTINCT applies to the whole selected row, not only to a.id, so one id whose rows carry
        // two different usernames appears twice. count_like counts every liker row with the same
        // id: someone with rows for five media gets 5. count_comment, myId and id_media are the
        // literal 0. In SQLite an unqualified ORDER BY name that matches an output alias refers to
        // that alias, so the sort uses the computed count; LIMIT 3 caps the result.
        final String _sql = "SELECT DISTINCT(a.id),0 as myId, username, profile_pic_url, 0 as id_media, (select count(*) from liker where liker.id = a.id) as count_like , 0 as count_comment FROM liker a order by count_like desc limit 3";
        // Zero arguments. The query object lives as long as the LiveData below and goes back to
        // Room's pool only in finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // compute runs on the database's query executor, not on the caller's thread, whenever the
        // LiveData is active and its value is missing or invalidated.
        return new ComputableLiveData<List<Liker>>(__db.getQueryExecutor()) {
            // Created on the first compute and kept in this field because the tracker holds it
            // only weakly. Dropping the reference would let the observer be collected and stop
            // updates.
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<Liker> compute() {

                // Registration happens inside compute rather than in the constructor, so it runs
                // on the executor thread and only once the value is first computed.
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("liker") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            // Marks the value stale so that ComputableLiveData runs compute again
                            // for active observers. The set of changed tables is not inspected,
                            // since only liker is watched.
                            invalidate();
                        }
                    };
                    // addWeakObserver does not keep the observer alive by itself; the _observer
                    // field above does.
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                // Blocking read on the executor thread. If the query fails, the exception leaves
                // compute, and the finally block still closes the cursor.
                final Cursor _cursor = __db.query(_statement);
                try {
                    // Indexes are looked up by name once per run. getColumnIndexOrThrow throws if
                    // the SQL stops producing a column, which exposes any mismatch between the
                    // query and this mapping.
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfMyId = _cursor.getColumnIndexOrThrow("myId");
                    final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("username");
                    final int _cursorIndexOfProfilePicUrl = _cursor.getColumnIndexOrThrow("profile_pic_url");
                    final int _cursorIndexOfIdMedia = _cursor.getColumnIndexOrThrow("id_media");
                    final int _cursorIndexOfCountLike = _cursor.getColumnIndexOrThrow("count_like");
                    final int _cursorIndexOfCountComment = _cursor.getColumnIndexOrThrow("count_comment");
                    // Sized from getCount so the list does not grow during the loop. LIMIT 3 means
                    // there are at most three rows here.
                    final List<Liker> _result = new ArrayList<Liker>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Liker _item;
                        _item = new Liker();
                        final Long _tmpId;
                        // id comes from a.id and is NULL only when a stored row has a NULL id. In
                        // that case the Liker gets a null id rather than 0.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                        }
                        _item.setId(_tmpId);
                        final Long _tmpMyId;
                        // The query always selects the literal 0 for myId, so this branch always
                        // takes the getLong path and sets 0.
                        if (_cursor.isNull(_cursorIndexOfMyId)) {
                            _tmpMyId = null;
                        } else {
                            _tmpMyId = _cursor.getLong(_cursorIndexOfMyId);
                        }
                        _item.setMyId(_tmpMyId);
                        final String _tmpUserName;
                        // getString returns null for a NULL column, so a missing username or
                        // picture URL passes through as null.
                        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
                        _item.setUserName(_tmpUserName);
                        final String _tmpProfilePicUrl;
                        _tmpProfilePicUrl = _cursor.getString(_cursorIndexOfProfilePicUrl);
                        _item.setProfilePicUrl(_tmpProfilePicUrl);
                        final String _tmpIdMedia;
                        // id_media is the integer literal 0 in the query. SQLite converts it when
                        // it is read as text, so this yields the string "0".
                        _tmpIdMedia = _cursor.getString(_cursorIndexOfIdMedia);
                        _item.setIdMedia(_tmpIdMedia);
                        final int _tmpCountLike;
                        // Counts are read as int. COUNT(*) never returns NULL, and the literal 0
                        // columns are never NULL either.
                        _tmpCountLike = _cursor.getInt(_cursorIndexOfCountLike);
                        _item.setCountLike(_tmpCountLike);
                        final int _tmpCountComment;
                        _tmpCountComment = _cursor.getInt(_cursorIndexOfCountComment);
                        _item.setCountComment(_tmpCountComment);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed on every path, including when mapping throws, so the cursor's memory
                    // is freed.
                    _cursor.close();
                }
            }

            // Returns the query to Room's pool only when this ComputableLiveData is
            // garbage-collected, because compute can run again at any time before then.
            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }

    /**
     * Returns the top three people in a window with no upper end that starts 86,400 below
     * sinceTimestamp. Both counts are limited to media inside that window.
     */
    @Override
    public LiveData<List<Liker>> getByUserLive(long sinceTimestamp) {
        // All three placeholders take sinceTimestamp, and each subtracts 60*60*24 = 86,400. With
        // sinceTimestamp 1,000,000 the cutoff is 913,600, so media with takenAtTimestamp 913,600
        // or later count. Someone who liked three media taken after the cutoff and one before gets
        // count_like 3. The inner joins drop any liker or commenter row with no matching media
        // row.
        final String _sql = "SELECT DISTINCT(a.id),0 as myId, username, profile_pic_url, 0 as id_media, (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = a.id and takenAtTimestamp >= (? -(60 * 60 * 24))) as count_like ,(select count(*) from commenter inner join media on commenter.id_media = media.idmedia where commenter.id = a.id and takenAtTimestamp >= (? -(60 * 60 * 24))) as count_comment FROM liker a inner join media on a.id_media = media.idmedia where takenAtTimestamp >= (? -(60 * 60 * 24)) order by count_like desc limit 3";
        // Three placeholders. The count passed to acquire must match the number of ? in the SQL,
        // or binding the last index fails.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // Bind order follows placeholder order: count_like subquery, count_comment subquery, then
        // the outer WHERE. All three take the same value here, unlike the range methods, where
        // start and end alternate and order matters.
        _statement.bindLong(_argIndex, sinceTimestamp);
        _argIndex = 2;
        _statement.bindLong(_argIndex, sinceTimestamp);
        _argIndex = 3;
        _statement.bindLong(_argIndex, sinceTimestamp);
        // Same executor-driven recompute as getAllLive. The three bound values stay fixed for the
        // life of this LiveData.
        return new ComputableLiveData<List<Liker>>(__db.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<Liker> compute() {

                if (_observer == null) {
                    // Watches every table the SQL reads. A change to media or commenter alters the
                    // windowed counts, so leaving either out would leave the list stale after such
                    // a change.
                    _observer = new InvalidationTracker.Observer("liker", "media", "commenter") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            // Any change to the three tables triggers a full re-query. There is no
                            // check of which table changed.
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                // The same bound statement is re-executed on each recompute. Only the table
                // contents change between runs.
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfMyId = _cursor.getColumnIndexOrThrow("myId");
                    final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("username");
                    final int _cursorIndexOfProfilePicUrl = _cursor.getColumnIndexOrThrow("profile_pic_url");
                    final int _cursorIndexOfIdMedia = _cursor.getColumnIndexOrThrow("id_media");
                    final int _cursorIndexOfCountLike = _cursor.getColumnIndexOrThrow("count_like");
                    final int _cursorIndexOfCountComment = _cursor.getColumnIndexOrThrow("count_comment");
                    // At most three rows, each one person's summary for the window.
                    final List<Liker> _result = new ArrayList<Liker>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Liker _item;
                        _item = new Liker();
                        final Long _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                        }
                        _item.setId(_tmpId);
                        final Long _tmpMyId;
                        if (_cursor.isNull(_cursorIndexOfMyId)) {
                            _tmpMyId = null;
                        } else {
                            _tmpMyId = _cursor.getLong(_cursorIndexOfMyId);
                        }
                        _item.setMyId(_tmpMyId);
                        final String _tmpUserName;
                        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
                        _item.setUserName(_tmpUserName);
                        final String _tmpProfilePicUrl;
                        _tmpProfilePicUrl = _cursor.getString(_cursorIndexOfProfilePicUrl);
                        _item.setProfilePicUrl(_tmpProfilePicUrl);
                        final String _tmpIdMedia;
                        _tmpIdMedia = _cursor.getString(_cursorIndexOfIdMedia);
                        _item.setIdMedia(_tmpIdMedia);
                        final int _tmpCountLike;
                        // count_like here is the windowed count from the subquery, not the stored
                        // count_like column of any liker row.
                        _tmpCountLike = _cursor.getInt(_cursorIndexOfCountLike);
                        _item.setCountLike(_tmpCountLike);
                        final int _tmpCountComment;
                        _tmpCountComment = _cursor.getInt(_cursorIndexOfCountComment);
                        // count_comment is a real windowed count in this query, unlike getAllLive
                        // where it is always 0.
                        _item.setCountComment(_tmpCountComment);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed even if a column lookup throws, so a failed recompute does not leak
                    // the cursor.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Releasing earlier would return the bound statement to the pool while compute
                // could still use it.
                _statement.release();
            }
        }.getLiveData();
    }

    /**
     * Returns the top three people over media taken in the half-open range [startTime, endTime).
     * Both counts are limited to that range.
     */
    @Override
    public LiveData<List<Liker>> getRangeLive(long startTime, long endTime) {
        // Each range test is >= start and < end. With start 100 and end 200, media at 100 and 199
        // count while media at 200 do not. If endTime is not greater than startTime, no media pass
        // and the list is empty. The same pair of bounds appears three times: in the count_like
        // subquery, in the count_comment subquery and in the outer WHERE.
        final String _sql = "SELECT DISTINCT(a.id),0 as myId, username, profile_pic_url, 0 as id_media, (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = a.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?) as count_like ,(select count(*) from commenter inner join media on commenter.id_media = media.idmedia where commenter.id = a.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?) as count_comment FROM liker a inner join media on a.id_media = media.idmedia where media.takenAtTimestamp >= ? and media.takenAtTimestamp < ? order by count_like desc limit 3";
        // Six placeholders, made up of three start/end pairs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
        int _argIndex = 1;
        // Odd indexes take startTime and even ones take endTime. Swapping a pair would test >= end
        // and < start, which returns nothing for any range where start is below end.
        _statement.bindLong(_argIndex, startTime);
        _argIndex = 2;
        _statement.bindLong(_argIndex, endTime);
        _argIndex = 3;
        _statement.bindLong(_argIndex, startTime);
        _argIndex = 4;
        _statement.bindLong(_argIndex, endTime);
        _argIndex = 5;
        _statement.bindLong(_argIndex, startTime);
        _argIndex = 6;
        _statement.bindLong(_argIndex, endTime);
        // The returned LiveData holds the six bindings for its whole life. A new range needs a new
        // call.
        return new ComputableLiveData<List<Liker>>(__db.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<Liker> compute() {

                if (_observer == null) {
                    // media is watched because both the filter and the counts join through it, and
                    // commenter because count_comment reads it.
                    _observer = new InvalidationTracker.Observer("liker", "media", "commenter") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                // Runs with the six values bound once at creation. The bindings do not change
                // between recomputes.
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfMyId = _cursor.getColumnIndexOrThrow("myId");
                    final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("username");
                    final int _cursorIndexOfProfilePicUrl = _cursor.getColumnIndexOrThrow("profile_pic_url");
                    final int _cursorIndexOfIdMedia = _cursor.getColumnIndexOrThrow("id_media");
                    final int _cursorIndexOfCountLike = _cursor.getColumnIndexOrThrow("count_like");
                    final int _cursorIndexOfCountComment = _cursor.getColumnIndexOrThrow("count_comment");
                    // At most three entries, because of LIMIT 3 in the SQL.
                    final List<Liker> _result = new ArrayList<Liker>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Liker _item;
                        _item = new Liker();
                        final Long _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                        }
                        _item.setId(_tmpId);
                        final Long _tmpMyId;
                        if (_cursor.isNull(_cursorIndexOfMyId)) {
                            _tmpMyId = null;
                        } else {
                            _tmpMyId = _cursor.getLong(_cursorIndexOfMyId);
                        }
                        _item.setMyId(_tmpMyId);
                        final String _tmpUserName;
                        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
                        _item.setUserName(_tmpUserName);
                        final String _tmpProfilePicUrl;
                        _tmpProfilePicUrl = _cursor.getString(_cursorIndexOfProfilePicUrl);
                        _item.setProfilePicUrl(_tmpProfilePicUrl);
                        final String _tmpIdMedia;
                        _tmpIdMedia = _cursor.getString(_cursorIndexOfIdMedia);
                        _item.setIdMedia(_tmpIdMedia);
                        final int _tmpCountLike;
                        _tmpCountLike = _cursor.getInt(_cursorIndexOfCountLike);
                        // For every row returned with a non-null id, this value is at least 1,
                        // since the person's own in-range row is counted by the subquery.
                        _item.setCountLike(_tmpCountLike);
                        final int _tmpCountComment;
                        _tmpCountComment = _cursor.getInt(_cursorIndexOfCountComment);
                        _item.setCountComment(_tmpCountComment);
                        _result.add(_item);
                    }
                    // The list is in descending count_like order, as produced by the SQL; no
                    // sorting happens in Java.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Same lifetime rule as the other LiveData methods: the query goes back to the
                // pool only at collection.
                _statement.release();
            }
        }.getLiveData();
    }

    /**
     * Pages every person ranked by total liker rows, largest first, with the total commenter count
     * alongside. No time filter is applied.
     */
    @Override
    public DataSource.Factory<Integer, Liker> pagedRecent() {
        // Both counts span all time: count_like counts liker rows with this id and count_comment
        // counts commenter rows with this id. A person who liked four media and commented twice
        // shows 4 and 2. There is no LIMIT here; the paging source adds its own LIMIT and OFFSET
        // around this query.
        final String _sql = "SELECT DISTINCT(a.id),0 as myId, username, profile_pic_url, 0 as id_media, (select count(*) from liker where liker.id = a.id) as count_like ,(select count(*) from commenter where commenter.id = a.id) as count_comment FROM liker a order by count_like desc";
        // One query object is shared by every data source this factory creates. It has no
        // arguments, so nothing differs between sources.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The paging library calls create again after each invalidation, so every new source
        // re-runs the same SQL from the start.
        return new DataSource.Factory<Integer, Liker>() {
            @Override
            public DataSource create() {
                return buildSource();
            }

            private LimitOffsetDataSource<Liker> buildSource() {
                // LimitOffsetDataSource counts the total rows and loads pages with LIMIT and
                // OFFSET. The table names listed are the ones whose changes invalidate this
                // source, and false means page loads are not wrapped in a transaction. media is
                // not listed because this query does not read it.
                return new LimitOffsetDataSource<Liker>(__db, _statement, false, "liker", "commenter") {
                    @Override
                    protected List<Liker> convertRows(Cursor cursor) {
                        final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
                        final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
                        final int _cursorIndexOfUserName = cursor.getColumnIndexOrThrow("username");
                        final int _cursorIndexOfProfilePicUrl = cursor.getColumnIndexOrThrow("profile_pic_url");
                        final int _cursorIndexOfIdMedia = cursor.getColumnIndexOrThrow("id_media");
                        final int _cursorIndexOfCountLike = cursor.getColumnIndexOrThrow("count_like");
                        final int _cursorIndexOfCountComment = cursor.getColumnIndexOrThrow("count_comment");
                        // getCount is the size of this page, at most the number of rows the source
                        // asked for.
                        final List<Liker> _result = new ArrayList<Liker>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            final Liker _item;
                            _item = new Liker();
                            final Long _tmpId;
                            // A NULL id gives a Liker with a null id, and every later field is
                            // still filled from the same row.
                            if (cursor.isNull(_cursorIndexOfId)) {
                                _tmpId = null;
                            } else {
                                _tmpId = cursor.getLong(_cursorIndexOfId);
                            }
                            _item.setId(_tmpId);
                            final Long _tmpMyId;
                            if (cursor.isNull(_cursorIndexOfMyId)) {
                                _tmpMyId = null;
                            } else {
                                _tmpMyId = cursor.getLong(_cursorIndexOfMyId);
                            }
                            _item.setMyId(_tmpMyId);
                            final String _tmpUserName;
                            _tmpUserName = cursor.getString(_cursorIndexOfUserName);
                            _item.setUserName(_tmpUserName);
                            final String _tmpProfilePicUrl;
                            _tmpProfilePicUrl = cursor.getString(_cursorIndexOfProfilePicUrl);
                            _item.setProfilePicUrl(_tmpProfilePicUrl);
                            final String _tmpIdMedia;
                            _tmpIdMedia = cursor.getString(_cursorIndexOfIdMedia);
                            _item.setIdMedia(_tmpIdMedia);
                            final int _tmpCountLike;
                            _tmpCountLike = cursor.getInt(_cursorIndexOfCountLike);
                            _item.setCountLike(_tmpCountLike);
                            final int _tmpCountComment;
                            _tmpCountComment = cursor.getInt(_cursorIndexOfCountComment);
                            _item.setCountComment(_tmpCountComment);
                            _result.add(_item);
                        }
                        // Rows keep the order in which the cursor returned them, which is the
                        // SQL's descending count_like.
                        return _result;
                    }
                };
            }
        };
    }

    /**
     * Pages people whose stored username matches the LIKE pattern q, ranked by total liker rows,
     * largest first.
     */
    @Override
    public DataSource.Factory<Integer, Liker> pagedByKeyword(String q) {
        // q is used as the whole LIKE pattern and no % is added. "ann" matches only the username
        // "ann" (case-insensitively for ASCII letters, by SQLite's default), while "%ann%" matches
        // any username containing it. The filter applies to outer rows, but the counts cover all
        // of that person's rows, including rows whose username does not match.
        final String _sql = "SELECT DISTINCT(a.id),0 as myId, username, profile_pic_url, 0 as id_media, (select count(*) from liker where liker.id = a.id) as count_like,(select count(*) from commenter where commenter.id = a.id) as count_comment FROM liker a where a.username like ? order by count_like desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null q binds NULL. username LIKE NULL is never true, so the result is empty rather
        // than unfiltered.
        if (q == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, q);
        }
        // Every source from this factory reuses the statement with q already bound. Searching for
        // a different pattern needs a new call.
        return new DataSource.Factory<Integer, Liker>() {
            @Override
            public DataSource create() {
                return buildSource();
            }

            private LimitOffsetDataSource<Liker> buildSource() {
                // Only liker and commenter are observed, because this query touches no other
                // table.
                return new LimitOffsetDataSource<Liker>(__db, _statement, false, "liker", "commenter") {
                    @Override
                    protected List<Liker> convertRows(Cursor cursor) {
                        final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
                        final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
                        final int _cursorIndexOfUserName = cursor.getColumnIndexOrThrow("username");
                        final int _cursorIndexOfProfilePicUrl = cursor.getColumnIndexOrThrow("profile_pic_url");
                        final int _cursorIndexOfIdMedia = cursor.getColumnIndexOrThrow("id_media");
                        final int _cursorIndexOfCountLike = cursor.getColumnIndexOrThrow("count_like");
                        final int _cursorIndexOfCountComment = cursor.getColumnIndexOrThrow("count_comment");
                        final List<Liker> _result = new ArrayList<Liker>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            final Liker _item;
                            _item = new Liker();
                            final Long _tmpId;
                            if (cursor.isNull(_cursorIndexOfId)) {
                                _tmpId = null;
                            } else {
                                _tmpId = cursor.getLong(_cursorIndexOfId);
                            }
                            _item.setId(_tmpId);
                            final Long _tmpMyId;
                            if (cursor.isNull(_cursorIndexOfMyId)) {
                                _tmpMyId = null;
                            } else {
                                _tmpMyId = cursor.getLong(_cursorIndexOfMyId);
                            }
                            _item.setMyId(_tmpMyId);
                            final String _tmpUserName;
                            _tmpUserName = cursor.getString(_cursorIndexOfUserName);
                            _item.setUserName(_tmpUserName);
                            final String _tmpProfilePicUrl;
                            _tmpProfilePicUrl = cursor.getString(_cursorIndexOfProfilePicUrl);
                            _item.setProfilePicUrl(_tmpProfilePicUrl);
                            final String _tmpIdMedia;
                            _tmpIdMedia = cursor.getString(_cursorIndexOfIdMedia);
                            _item.setIdMedia(_tmpIdMedia);
                            final int _tmpCountLike;
                            _tmpCountLike = cursor.getInt(_cursorIndexOfCountLike);
                            _item.setCountLike(_tmpCountLike);
                            final int _tmpCountComment;
                            _tmpCountComment = cursor.getInt(_cursorIndexOfCountComment);
                            _item.setCountComment(_tmpCountComment);
                            _result.add(_item);
                        }
                        // Each page holds Liker objects whose count_comment is the all-time
                        // commenter count for that id.
                        return _result;
                    }
                };
            }
        };
    }

    /**
     * Combines the half-open time range with the username pattern, ranked with the largest
     * count_like first.
     */
    @Override
    public DataSource.Factory<Integer, Liker> pagedRangeKeyword(long start, long end, String q) {
        // Seven placeholders: start and end for the count_like subquery, start and end for
        // count_comment, start and end for the outer WHERE, then q. The pattern filters only the
        // outer rows; the subqueries count every liker and commenter row for that id in the range,
        // whatever its username.
        final String _sql = "SELECT DISTINCT(a.id),0 as myId, username, profile_pic_url, 0 as id_media, (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = a.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?) as count_like ,(select count(*) from commenter inner join media on commenter.id_media = media.idmedia where commenter.id = a.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?) as count_comment FROM liker a inner join media on a.id_media = media.idmedia where media.takenAtTimestamp >= ? and media.takenAtTimestamp < ? and a.username like ? order by count_like desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
        int _argIndex = 1;
        // Start and end alternate through slots 1 to 6 in the same order as the three range tests
        // in the SQL.
        _statement.bindLong(_argIndex, start);
        _argIndex = 2;
        _statement.bindLong(_argIndex, end);
        _argIndex = 3;
        _statement.bindLong(_argIndex, start);
        _argIndex = 4;
        _statement.bindLong(_argIndex, end);
        _argIndex = 5;
        _statement.bindLong(_argIndex, start);
        _argIndex = 6;
        _statement.bindLong(_argIndex, end);
        // The pattern takes the last slot, after all three range pairs. Adding a placeholder
        // earlier in the SQL would shift this index.
        _argIndex = 7;
        // As in pagedByKeyword, a null pattern yields an empty result.
        if (q == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, q);
        }
        return new DataSource.Factory<Integer, Liker>() {
            @Override
            public DataSource create() {
                return buildSource();
            }

            private LimitOffsetDataSource<Liker> buildSource() {
                // media is observed here because the range filter and both counts join through it.
                return new LimitOffsetDataSource<Liker>(__db, _statement, false, "liker", "media", "commenter") {
                    @Override
                    protected List<Liker> convertRows(Cursor cursor) {
                        final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
                        final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
                        final int _cursorIndexOfUserName = cursor.getColumnIndexOrThrow("username");
                        final int _cursorIndexOfProfilePicUrl = cursor.getColumnIndexOrThrow("profile_pic_url");
                        final int _cursorIndexOfIdMedia = cursor.getColumnIndexOrThrow("id_media");
                        final int _cursorIndexOfCountLike = cursor.getColumnIndexOrThrow("count_like");
                        final int _cursorIndexOfCountComment = cursor.getColumnIndexOrThrow("count_comment");
                        final List<Liker> _result = new ArrayList<Liker>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            final Liker _item;
                            _item = new Liker();
                            final Long _tmpId;
                            if (cursor.isNull(_cursorIndexOfId)) {
                                _tmpId = null;
                            } else {
                                _tmpId = cursor.getLong(_cursorIndexOfId);
                            }
                            _item.setId(_tmpId);
                            final Long _tmpMyId;
                            if (cursor.isNull(_cursorIndexOfMyId)) {
                                _tmpMyId = null;
                            } else {
                                _tmpMyId = cursor.getLong(_cursorIndexOfMyId);
                            }
                            _item.setMyId(_tmpMyId);
                            final String _tmpUserName;
                            _tmpUserName = cursor.getString(_cursorIndexOfUserName);
                            _item.setUserName(_tmpUserName);
                            final String _tmpProfilePicUrl;
                            _tmpProfilePicUrl = cursor.getString(_cursorIndexOfProfilePicUrl);
                            _item.setProfilePicUrl(_tmpProfilePicUrl);
                            final String _tmpIdMedia;
                            _tmpIdMedia = cursor.getString(_cursorIndexOfIdMedia);
                            _item.setIdMedia(_tmpIdMedia);
                            final int _tmpCountLike;
                            _tmpCountLike = cursor.getInt(_cursorIndexOfCountLike);
                            _item.setCountLike(_tmpCountLike);
                            final int _tmpCountComment;
                            _tmpCountComment = cursor.getInt(_cursorIndexOfCountComment);
                            _item.setCountComment(_tmpCountComment);
                            _result.add(_item);
                        }
                        // One page of range-limited summaries, with both counts taken from the
                        // subqueries.
                        return _result;
                    }
                };
            }
        };
    }

    /**
     * Pages everyone with liker rows on media in [start, end), ranked by windowed like count,
     * largest first. The SQL matches getRangeLive without LIMIT 3.
     */
    @Override
    public DataSource.Factory<Integer, Liker> pagedRecentByUserRange(long start, long end) {
        // Because the outer WHERE already limits rows to the range, a person appears only if at
        // least one of their liker rows points at media in range. So count_like is at least 1 for
        // every row with a non-null id. For example, start 0 and end 50 with rows on media at 10,
        // 20 and 60 gives count_like 2.
        final String _sql = "SELECT DISTINCT(a.id),0 as myId, username, profile_pic_url, 0 as id_media, (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = a.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?) as count_like ,(select count(*) from commenter inner join media on commenter.id_media = media.idmedia where commenter.id = a.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?) as count_comment FROM liker a inner join media on a.id_media = media.idmedia where media.takenAtTimestamp >= ? and media.takenAtTimestamp < ? order by count_like desc";
        // Six placeholders, bound as three start/end pairs below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
        int _argIndex = 1;
        // Binding order must mirror the SQL: each >= takes start and each < takes end.
        _statement.bindLong(_argIndex, start);
        _argIndex = 2;
        _statement.bindLong(_argIndex, end);
        _argIndex = 3;
        _statement.bindLong(_argIndex, start);
        _argIndex = 4;
        _statement.bindLong(_argIndex, end);
        _argIndex = 5;
        _statement.bindLong(_argIndex, start);
        _argIndex = 6;
        _statement.bindLong(_argIndex, end);
        return new DataSource.Factory<Integer, Liker>() {
            @Override
            public DataSource create() {
                return buildSource();
            }

            private LimitOffsetDataSource<Liker> buildSource() {
                // Listing media means that new or removed media rows re-run the page queries,
                // since they can move people in or out of the range.
                return new LimitOffsetDataSource<Liker>(__db, _statement, false, "liker", "media", "commenter") {
                    @Override
                    protected List<Liker> convertRows(Cursor cursor) {
                        final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
                        final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
                        final int _cursorIndexOfUserName = cursor.getColumnIndexOrThrow("username");
                        final int _cursorIndexOfProfilePicUrl = cursor.getColumnIndexOrThrow("profile_pic_url");
                        final int _cursorIndexOfIdMedia = cursor.getColumnIndexOrThrow("id_media");
                        final int _cursorIndexOfCountLike = cursor.getColumnIndexOrThrow("count_like");
                        final int _cursorIndexOfCountComment = cursor.getColumnIndexOrThrow("count_comment");
                        final List<Liker> _result = new ArrayList<Liker>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            final Liker _item;
                            _item = new Liker();
                            final Long _tmpId;
                            if (cursor.isNull(_cursorIndexOfId)) {
                                _tmpId = null;
                            } else {
                                _tmpId = cursor.getLong(_cursorIndexOfId);
                            }
                            _item.setId(_tmpId);
                            final Long _tmpMyId;
                            if (cursor.isNull(_cursorIndexOfMyId)) {
                                _tmpMyId = null;
                            } else {
                                _tmpMyId = cursor.getLong(_cursorIndexOfMyId);
                            }
                            _item.setMyId(_tmpMyId);
                            final String _tmpUserName;
                            _tmpUserName = cursor.getString(_cursorIndexOfUserName);
                            _item.setUserName(_tmpUserName);
                            final String _tmpProfilePicUrl;
                            _tmpProfilePicUrl = cursor.getString(_cursorIndexOfProfilePicUrl);
                            _item.setProfilePicUrl(_tmpProfilePicUrl);
                            final String _tmpIdMedia;
                            _tmpIdMedia = cursor.getString(_cursorIndexOfIdMedia);
                            _item.setIdMedia(_tmpIdMedia);
                            final int _tmpCountLike;
                            _tmpCountLike = cursor.getInt(_cursorIndexOfCountLike);
                            _item.setCountLike(_tmpCountLike);
                            final int _tmpCountComment;
                            _tmpCountComment = cursor.getInt(_cursorIndexOfCountComment);
                            _item.setCountComment(_tmpCountComment);
                            _result.add(_item);
                        }
                        // Rows come out highest windowed count first, as ordered by the SQL.
                        return _result;
                    }
                };
            }
        };
    }

    /**
     * Pages people whose username matches q within the window that starts 86,400 below
     * sinceTimestamp, largest windowed like count first.
     */
    @Override
    public DataSource.Factory<Integer, Liker> pagedByUserKeyword(long sinceTimestamp, String q) {
        // Four placeholders: sinceTimestamp three times, then q. Each cutoff is sinceTimestamp -
        // 86400, so with 500,000 the cutoff is 413,600 and media taken at 413,600 or later count.
        final String _sql = "SELECT DISTINCT(a.id),0 as myId, username, profile_pic_url, 0 as id_media, (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = a.id and takenAtTimestamp >= (? -(60 * 60 * 24))) as count_like ,(select count(*) from commenter inner join media on commenter.id_media = media.idmedia where commenter.id = a.id and takenAtTimestamp >= (? -(60 * 60 * 24))) as count_comment FROM liker a inner join media on a.id_media = media.idmedia where takenAtTimestamp >= (? -(60 * 60 * 24)) and a.username like ? order by count_like desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, sinceTimestamp);
        _argIndex = 2;
        _statement.bindLong(_argIndex, sinceTimestamp);
        _argIndex = 3;
        _statement.bindLong(_argIndex, sinceTimestamp);
        // q sits in the fourth slot, after the three timestamp bindings.
        _argIndex = 4;
        // A null pattern matches no username, so the paged list is empty.
        if (q == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, q);
        }
        return new DataSource.Factory<Integer, Liker>() {
            @Override
            public DataSource create() {
                return buildSource();
            }

            private LimitOffsetDataSource<Liker> buildSource() {
                // All three tables the SQL reads are observed, so a new comment updates
                // count_comment on the next page load.
                return new LimitOffsetDataSource<Liker>(__db, _statement, false, "liker", "media", "commenter") {
                    @Override
                    protected List<Liker> convertRows(Cursor cursor) {
                        final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
                        final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
                        final int _cursorIndexOfUserName = cursor.getColumnIndexOrThrow("username");
                        final int _cursorIndexOfProfilePicUrl = cursor.getColumnIndexOrThrow("profile_pic_url");
                        final int _cursorIndexOfIdMedia = cursor.getColumnIndexOrThrow("id_media");
                        final int _cursorIndexOfCountLike = cursor.getColumnIndexOrThrow("count_like");
                        final int _cursorIndexOfCountComment = cursor.getColumnIndexOrThrow("count_comment");
                        final List<Liker> _result = new ArrayList<Liker>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            final Liker _item;
                            _item = new Liker();
                            final Long _tmpId;
                            if (cursor.isNull(_cursorIndexOfId)) {
                                _tmpId = null;
                            } else {
                                _tmpId = cursor.getLong(_cursorIndexOfId);
                            }
                            _item.setId(_tmpId);
                            final Long _tmpMyId;
                            if (cursor.isNull(_cursorIndexOfMyId)) {
                                _tmpMyId = null;
                            } else {
                                _tmpMyId = cursor.getLong(_cursorIndexOfMyId);
                            }
                            _item.setMyId(_tmpMyId);
                            final String _tmpUserName;
                            _tmpUserName = cursor.getString(_cursorIndexOfUserName);
                            _item.setUserName(_tmpUserName);
                            final String _tmpProfilePicUrl;
                            _tmpProfilePicUrl = cursor.getString(_cursorIndexOfProfilePicUrl);
                            _item.setProfilePicUrl(_tmpProfilePicUrl);
                            final String _tmpIdMedia;
                            _tmpIdMedia = cursor.getString(_cursorIndexOfIdMedia);
                            _item.setIdMedia(_tmpIdMedia);
                            final int _tmpCountLike;
                            _tmpCountLike = cursor.getInt(_cursorIndexOfCountLike);
                            _item.setCountLike(_tmpCountLike);
                            final int _tmpCountComment;
                            _tmpCountComment = cursor.getInt(_cursorIndexOfCountComment);
                            _item.setCountComment(_tmpCountComment);
                            _result.add(_item);
                        }
                        // count_comment here is limited to the window, the same as count_like.
                        return _result;
                    }
                };
            }
        };
    }

    /**
     * Counts all liker rows for one person id, synchronously on the calling thread.
     */
    @Override
    public int countByUser(long id) {
        // There is no time window or username filter: every row with this id counts, including
        // duplicates for the same media if they exist.
        final String _sql = "SELECT COUNT(*) from  liker where id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // Runs immediately. Unlike the LiveData and paging methods, nothing here moves the work to
        // a background executor.
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _result;
            // COUNT(*) without GROUP BY yields exactly one row, so the else branch only matters
            // for an empty cursor and then returns 0.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            // Released here because nothing else holds the statement after this method returns.
            // The LiveData methods instead release theirs in finalize.
            _statement.release();
        }
    }

    /**
     * Same window and counts as getByUserLive, paged and without the three-row limit, largest like
     * count first.
     */
    @Override
    public DataSource.Factory<Integer, Liker> pagedRecentByUser(long sinceTimestamp) {
        // Compared with the keyword variant there is no LIKE filter, so all three placeholders
        // take sinceTimestamp.
        final String _sql = "SELECT DISTINCT(a.id),0 as myId, username, profile_pic_url, 0 as id_media, (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = a.id and takenAtTimestamp >= (? -(60 * 60 * 24))) as count_like ,(select count(*) from commenter inner join media on commenter.id_media = media.idmedia where commenter.id = a.id and takenAtTimestamp >= (? -(60 * 60 * 24))) as count_comment FROM liker a inner join media on a.id_media = media.idmedia where takenAtTimestamp >= (? -(60 * 60 * 24)) order by count_like desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // Slot order is count_like subquery, count_comment subquery, then the outer WHERE.
        _statement.bindLong(_argIndex, sinceTimestamp);
        _argIndex = 2;
        _statement.bindLong(_argIndex, sinceTimestamp);
        _argIndex = 3;
        _statement.bindLong(_argIndex, sinceTimestamp);
        return new DataSource.Factory<Integer, Liker>() {
            @Override
            public DataSource create() {
                return buildSource();
            }

            private LimitOffsetDataSource<Liker> buildSource() {
                // Changes to any of the three tables invalidate the source, and the factory then
                // builds a fresh one with the same bindings.
                return new LimitOffsetDataSource<Liker>(__db, _statement, false, "liker", "media", "commenter") {
                    @Override
                    protected List<Liker> convertRows(Cursor cursor) {
                        final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
                        final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
                        final int _cursorIndexOfUserName = cursor.getColumnIndexOrThrow("username");
                        final int _cursorIndexOfProfilePicUrl = cursor.getColumnIndexOrThrow("profile_pic_url");
                        final int _cursorIndexOfIdMedia = cursor.getColumnIndexOrThrow("id_media");
                        final int _cursorIndexOfCountLike = cursor.getColumnIndexOrThrow("count_like");
                        final int _cursorIndexOfCountComment = cursor.getColumnIndexOrThrow("count_comment");
                        final List<Liker> _result = new ArrayList<Liker>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            final Liker _item;
                            _item = new Liker();
                            final Long _tmpId;
                            if (cursor.isNull(_cursorIndexOfId)) {
                                _tmpId = null;
                            } else {
                                _tmpId = cursor.getLong(_cursorIndexOfId);
                            }
                            _item.setId(_tmpId);
                            final Long _tmpMyId;
                            if (cursor.isNull(_cursorIndexOfMyId)) {
                                _tmpMyId = null;
                            } else {
                                _tmpMyId = cursor.getLong(_cursorIndexOfMyId);
                            }
                            _item.setMyId(_tmpMyId);
                            final String _tmpUserName;
                            _tmpUserName = cursor.getString(_cursorIndexOfUserName);
                            _item.setUserName(_tmpUserName);
                            final String _tmpProfilePicUrl;
                            _tmpProfilePicUrl = cursor.getString(_cursorIndexOfProfilePicUrl);
                            _item.setProfilePicUrl(_tmpProfilePicUrl);
                            final String _tmpIdMedia;
                            _tmpIdMedia = cursor.getString(_cursorIndexOfIdMedia);
                            _item.setIdMedia(_tmpIdMedia);
                            final int _tmpCountLike;
                            _tmpCountLike = cursor.getInt(_cursorIndexOfCountLike);
                            _item.setCountLike(_tmpCountLike);
                            final int _tmpCountComment;
                            _tmpCountComment = cursor.getInt(_cursorIndexOfCountComment);
                            _item.setCountComment(_tmpCountComment);
                            _result.add(_item);
                        }
                        // Order within the page follows the SQL's descending count_like.
                        return _result;
                    }
                };
            }
        };
    }

    /**
     * Same rows and counts as pagedRecent, but with the smallest count_like first.
     */
    @Override
    public DataSource.Factory<Integer, Liker> pagedSorted() {
        // ASC puts people with a single liker row at the top. No second sort key is given, so ties
        // keep whatever order SQLite returns.
        final String _sql = "SELECT DISTINCT(a.id),0 as myId, username, profile_pic_url, 0 as id_media, (select count(*) from liker where liker.id = a.id) as count_like ,(select count(*) from commenter where commenter.id = a.id) as count_comment FROM liker a order by count_like asc";
        // No arguments, so the statement can be shared by every source without rebinding.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new DataSource.Factory<Integer, Liker>() {
            @Override
            public DataSource create() {
                return buildSource();
            }

            private LimitOffsetDataSource<Liker> buildSource() {
                // As with pagedRecent, media is not observed because this query never reads it.
                return new LimitOffsetDataSource<Liker>(__db, _statement, false, "liker", "commenter") {
                    @Override
                    protected List<Liker> convertRows(Cursor cursor) {
                        final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
                        final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
                        final int _cursorIndexOfUserName = cursor.getColumnIndexOrThrow("username");
                        final int _cursorIndexOfProfilePicUrl = cursor.getColumnIndexOrThrow("profile_pic_url");
                        final int _cursorIndexOfIdMedia = cursor.getColumnIndexOrThrow("id_media");
                        final int _cursorIndexOfCountLike = cursor.getColumnIndexOrThrow("count_like");
                        final int _cursorIndexOfCountComment = cursor.getColumnIndexOrThrow("count_comment");
                        final List<Liker> _result = new ArrayList<Liker>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            final Liker _item;
                            _item = new Liker();
                            final Long _tmpId;
                            if (cursor.isNull(_cursorIndexOfId)) {
                                _tmpId = null;
                            } else {
                                _tmpId = cursor.getLong(_cursorIndexOfId);
                            }
                            _item.setId(_tmpId);
                            final Long _tmpMyId;
                            if (cursor.isNull(_cursorIndexOfMyId)) {
                                _tmpMyId = null;
                            } else {
                                _tmpMyId = cursor.getLong(_cursorIndexOfMyId);
                            }
                            _item.setMyId(_tmpMyId);
                            final String _tmpUserName;
                            _tmpUserName = cursor.getString(_cursorIndexOfUserName);
                            _item.setUserName(_tmpUserName);
                            final String _tmpProfilePicUrl;
                            _tmpProfilePicUrl = cursor.getString(_cursorIndexOfProfilePicUrl);
                            _item.setProfilePicUrl(_tmpProfilePicUrl);
                            final String _tmpIdMedia;
                            _tmpIdMedia = cursor.getString(_cursorIndexOfIdMedia);
                            _item.setIdMedia(_tmpIdMedia);
                            final int _tmpCountLike;
                            _tmpCountLike = cursor.getInt(_cursorIndexOfCountLike);
                            _item.setCountLike(_tmpCountLike);
                            final int _tmpCountComment;
                            _tmpCountComment = cursor.getInt(_cursorIndexOfCountComment);
                            _item.setCountComment(_tmpCountComment);
                            _result.add(_item);
                        }
                        // The page is in ascending count_like order.
                        return _result;
                    }
                };
            }
        };
    }

    /**
     * Same filter as pagedByKeyword, but with the ascending count_like order.
     */
    @Override
    public DataSource.Factory<Integer, Liker> pagedRecentByKeyword(String q) {
        // q is still the whole LIKE pattern, so callers supply their own % wildcards. The counts
        // are all-time and ignore the username.
        final String _sql = "SELECT DISTINCT(a.id),0 as myId, username, profile_pic_url, 0 as id_media, (select count(*) from liker where liker.id = a.id) as count_like,(select count(*) from commenter where commenter.id = a.id) as count_comment FROM liker a where a.username like ? order by count_like asc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null q binds NULL, which matches nothing.
        if (q == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, q);
        }
        return new DataSource.Factory<Integer, Liker>() {
            @Override
            public DataSource create() {
                return buildSource();
            }

            private LimitOffsetDataSource<Liker> buildSource() {
                // Invalidated by changes to liker or commenter, the two tables this query reads.
                return new LimitOffsetDataSource<Liker>(__db, _statement, false, "liker", "commenter") {
                    @Override
                    protected List<Liker> convertRows(Cursor cursor) {
                        final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
                        final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
                        final int _cursorIndexOfUserName = cursor.getColumnIndexOrThrow("username");
                        final int _cursorIndexOfProfilePicUrl = cursor.getColumnIndexOrThrow("profile_pic_url");
                        final int _cursorIndexOfIdMedia = cursor.getColumnIndexOrThrow("id_media");
                        final int _cursorIndexOfCountLike = cursor.getColumnIndexOrThrow("count_like");
                        final int _cursorIndexOfCountComment = cursor.getColumnIndexOrThrow("count_comment");
                        final List<Liker> _result = new ArrayList<Liker>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            final Liker _item;
                            _item = new Liker();
                            final Long _tmpId;
                            if (cursor.isNull(_cursorIndexOfId)) {
                                _tmpId = null;
                            } else {
                                _tmpId = cursor.getLong(_cursorIndexOfId);
                            }
                            _item.setId(_tmpId);
                            final Long _tmpMyId;
                            if (cursor.isNull(_cursorIndexOfMyId)) {
                                _tmpMyId = null;
                            } else {
                                _tmpMyId = cursor.getLong(_cursorIndexOfMyId);
                            }
                            _item.setMyId(_tmpMyId);
                            final String _tmpUserName;
                            _tmpUserName = cursor.getString(_cursorIndexOfUserName);
                            _item.setUserName(_tmpUserName);
                            final String _tmpProfilePicUrl;
                            _tmpProfilePicUrl = cursor.getString(_cursorIndexOfProfilePicUrl);
                            _item.setProfilePicUrl(_tmpProfilePicUrl);
                            final String _tmpIdMedia;
                            _tmpIdMedia = cursor.getString(_cursorIndexOfIdMedia);
                            _item.setIdMedia(_tmpIdMedia);
                            final int _tmpCountLike;
                            _tmpCountLike = cursor.getInt(_cursorIndexOfCountLike);
                            _item.setCountLike(_tmpCountLike);
                            final int _tmpCountComment;
                            _tmpCountComment = cursor.getInt(_cursorIndexOfCountComment);
                            _item.setCountComment(_tmpCountComment);
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        };
    }

    /**
     * Range plus pattern with ascending count_like, using the same seven-slot layout as
     * pagedRangeKeyword.
     */
    @Override
    public DataSource.Factory<Integer, Liker> pagedRecentRangeKeyword(long start,
                                                                      long end, String q) {
        // With start 0, end 1000 and q "%a%", a person whose username contains "a" and who has
        // liker rows on media at 10, 500 and 1000 gets count_like 2, because 1000 fails < end. The
        // commenter count uses the same range.
        final String _sql = "SELECT DISTINCT(a.id),0 as myId, username, profile_pic_url, 0 as id_media, (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = a.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?) as count_like ,(select count(*) from commenter inner join media on commenter.id_media = media.idmedia where commenter.id = a.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?) as count_comment FROM liker a inner join media on a.id_media = media.idmedia where media.takenAtTimestamp >= ? and media.takenAtTimestamp < ? and a.username like ? order by count_like asc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, start);
        _argIndex = 2;
        _statement.bindLong(_argIndex, end);
        _argIndex = 3;
        _statement.bindLong(_argIndex, start);
        _argIndex = 4;
        _statement.bindLong(_argIndex, end);
        _argIndex = 5;
        _statement.bindLong(_argIndex, start);
        _argIndex = 6;
        _statement.bindLong(_argIndex, end);
        // The pattern goes into slot seven, after the three start/end pairs.
        _argIndex = 7;
        if (q == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, q);
        }
        return new DataSource.Factory<Integer, Liker>() {
            @Override
            public DataSource create() {
                return buildSource();
            }

            private LimitOffsetDataSource<Liker> buildSource() {
                // media, liker and commenter are all read, so all three are observed.
                return new LimitOffsetDataSource<Liker>(__db, _statement, false, "liker", "media", "commenter") {
                    @Override
                    protected List<Liker> convertRows(Cursor cursor) {
                        final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
                        final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
                        final int _cursorIndexOfUserName = cursor.getColumnIndexOrThrow("username");
                        final int _cursorIndexOfProfilePicUrl = cursor.getColumnIndexOrThrow("profile_pic_url");
                        final int _cursorIndexOfIdMedia = cursor.getColumnIndexOrThrow("id_media");
                        final int _cursorIndexOfCountLike = cursor.getColumnIndexOrThrow("count_like");
                        final int _cursorIndexOfCountComment = cursor.getColumnIndexOrThrow("count_comment");
                        final List<Liker> _result = new ArrayList<Liker>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            final Liker _item;
                            _item = new Liker();
                            final Long _tmpId;
                            if (cursor.isNull(_cursorIndexOfId)) {
                                _tmpId = null;
                            } else {
                                _tmpId = cursor.getLong(_cursorIndexOfId);
                            }
                            _item.setId(_tmpId);
                            final Long _tmpMyId;
                            if (cursor.isNull(_cursorIndexOfMyId)) {
                                _tmpMyId = null;
                            } else {
                                _tmpMyId = cursor.getLong(_cursorIndexOfMyId);
                            }
                            _item.setMyId(_tmpMyId);
                            final String _tmpUserName;
                            _tmpUserName = cursor.getString(_cursorIndexOfUserName);
                            _item.setUserName(_tmpUserName);
                            final String _tmpProfilePicUrl;
                            _tmpProfilePicUrl = cursor.getString(_cursorIndexOfProfilePicUrl);
                            _item.setProfilePicUrl(_tmpProfilePicUrl);
                            final String _tmpIdMedia;
                            _tmpIdMedia = cursor.getString(_cursorIndexOfIdMedia);
                            _item.setIdMedia(_tmpIdMedia);
                            final int _tmpCountLike;
                            _tmpCountLike = cursor.getInt(_cursorIndexOfCountLike);
                            _item.setCountLike(_tmpCountLike);
                            final int _tmpCountComment;
                            _tmpCountComment = cursor.getInt(_cursorIndexOfCountComment);
                            _item.setCountComment(_tmpCountComment);
                            _result.add(_item);
                        }
                        // Lowest windowed count comes first in this page.
                        return _result;
                    }
                };
            }
        };
    }

    /**
     * Pages everyone with liker rows in the half-open range [start, end), with the smallest
     * count_like first.
     */
    @Override
    public DataSource.Factory<Integer, Liker> pagedSortedRange(long start, long end) {
        // The SQL matches pagedRecentByUserRange except for ASC, so the six placeholders bind in
        // the same start/end order.
        final String _sql = "SELECT DISTINCT(a.id),0 as myId, username, profile_pic_url, 0 as id_media, (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = a.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?) as count_like ,(select count(*) from commenter inner join media on commenter.id_media = media.idmedia where commenter.id = a.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?) as count_comment FROM liker a inner join media on a.id_media = media.idmedia where media.takenAtTimestamp >= ? and media.takenAtTimestamp < ? order by count_like asc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
        int _argIndex = 1;
        // Three start/end pairs follow, in SQL order.
        _statement.bindLong(_argIndex, start);
        _argIndex = 2;
        _statement.bindLong(_argIndex, end);
        _argIndex = 3;
        _statement.bindLong(_argIndex, start);
        _argIndex = 4;
        _statement.bindLong(_argIndex, end);
        _argIndex = 5;
        _statement.bindLong(_argIndex, start);
        _argIndex = 6;
        _statement.bindLong(_argIndex, end);
        return new DataSource.Factory<Integer, Liker>() {
            @Override
            public DataSource create() {
                return buildSource();
            }

            private LimitOffsetDataSource<Liker> buildSource() {
                // Observing media keeps range membership current when media rows change.
                return new LimitOffsetDataSource<Liker>(__db, _statement, false, "liker", "media", "commenter") {
                    @Override
                    protected List<Liker> convertRows(Cursor cursor) {
                        final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
                        final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
                        final int _cursorIndexOfUserName = cursor.getColumnIndexOrThrow("username");
                        final int _cursorIndexOfProfilePicUrl = cursor.getColumnIndexOrThrow("profile_pic_url");
                        final int _cursorIndexOfIdMedia = cursor.getColumnIndexOrThrow("id_media");
                        final int _cursorIndexOfCountLike = cursor.getColumnIndexOrThrow("count_like");
                        final int _cursorIndexOfCountComment = cursor.getColumnIndexOrThrow("count_comment");
                        final List<Liker> _result = new ArrayList<Liker>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            final Liker _item;
                            _item = new Liker();
                            final Long _tmpId;
                            if (cursor.isNull(_cursorIndexOfId)) {
                                _tmpId = null;
                            } else {
                                _tmpId = cursor.getLong(_cursorIndexOfId);
                            }
                            _item.setId(_tmpId);
                            final Long _tmpMyId;
                            if (cursor.isNull(_cursorIndexOfMyId)) {
                                _tmpMyId = null;
                            } else {
                                _tmpMyId = cursor.getLong(_cursorIndexOfMyId);
                            }
                            _item.setMyId(_tmpMyId);
                            final String _tmpUserName;
                            _tmpUserName = cursor.getString(_cursorIndexOfUserName);
                            _item.setUserName(_tmpUserName);
                            final String _tmpProfilePicUrl;
                            _tmpProfilePicUrl = cursor.getString(_cursorIndexOfProfilePicUrl);
                            _item.setProfilePicUrl(_tmpProfilePicUrl);
                            final String _tmpIdMedia;
                            _tmpIdMedia = cursor.getString(_cursorIndexOfIdMedia);
                            _item.setIdMedia(_tmpIdMedia);
                            final int _tmpCountLike;
                            _tmpCountLike = cursor.getInt(_cursorIndexOfCountLike);
                            _item.setCountLike(_tmpCountLike);
                            final int _tmpCountComment;
                            _tmpCountComment = cursor.getInt(_cursorIndexOfCountComment);
                            _item.setCountComment(_tmpCountComment);
                            _result.add(_item);
                        }
                        // Ascending order, as set by the SQL.
                        return _result;
                    }
                };
            }
        };
    }

    /**
     * Window from sinceTimestamp - 86400 onward, with the smallest count_like first.
     */
    @Override
    public DataSource.Factory<Integer, Liker> pagedSortedByUser(long sinceTimestamp) {
        // With sinceTimestamp 86,400 the cutoff is 0, so media with takenAtTimestamp 0 or later
        // count. A smaller argument gives a negative cutoff that also admits earlier values.
        final String _sql = "SELECT DISTINCT(a.id),0 as myId, username, profile_pic_url, 0 as id_media, (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = a.id and takenAtTimestamp >= (? -(60 * 60 * 24))) as count_like ,(select count(*) from commenter inner join media on commenter.id_media = media.idmedia where commenter.id = a.id and takenAtTimestamp >= (? -(60 * 60 * 24))) as count_comment FROM liker a inner join media on a.id_media = media.idmedia where takenAtTimestamp >= (? -(60 * 60 * 24)) order by count_like asc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // All three slots take the same value, so the cutoff is identical in both subqueries and
        // in the outer filter.
        _statement.bindLong(_argIndex, sinceTimestamp);
        _argIndex = 2;
        _statement.bindLong(_argIndex, sinceTimestamp);
        _argIndex = 3;
        _statement.bindLong(_argIndex, sinceTimestamp);
        return new DataSource.Factory<Integer, Liker>() {
            @Override
            public DataSource create() {
                return buildSource();
            }

            private LimitOffsetDataSource<Liker> buildSource() {
                // All three read tables are observed.
                return new LimitOffsetDataSource<Liker>(__db, _statement, false, "liker", "media", "commenter") {
                    @Override
                    protected List<Liker> convertRows(Cursor cursor) {
                        final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
                        final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
                        final int _cursorIndexOfUserName = cursor.getColumnIndexOrThrow("username");
                        final int _cursorIndexOfProfilePicUrl = cursor.getColumnIndexOrThrow("profile_pic_url");
                        final int _cursorIndexOfIdMedia = cursor.getColumnIndexOrThrow("id_media");
                        final int _cursorIndexOfCountLike = cursor.getColumnIndexOrThrow("count_like");
                        final int _cursorIndexOfCountComment = cursor.getColumnIndexOrThrow("count_comment");
                        final List<Liker> _result = new ArrayList<Liker>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            final Liker _item;
                            _item = new Liker();
                            final Long _tmpId;
                            if (cursor.isNull(_cursorIndexOfId)) {
                                _tmpId = null;
                            } else {
                                _tmpId = cursor.getLong(_cursorIndexOfId);
                            }
                            _item.setId(_tmpId);
                            final Long _tmpMyId;
                            if (cursor.isNull(_cursorIndexOfMyId)) {
                                _tmpMyId = null;
                            } else {
                                _tmpMyId = cursor.getLong(_cursorIndexOfMyId);
                            }
                            _item.setMyId(_tmpMyId);
                            final String _tmpUserName;
                            _tmpUserName = cursor.getString(_cursorIndexOfUserName);
                            _item.setUserName(_tmpUserName);
                            final String _tmpProfilePicUrl;
                            _tmpProfilePicUrl = cursor.getString(_cursorIndexOfProfilePicUrl);
                            _item.setProfilePicUrl(_tmpProfilePicUrl);
                            final String _tmpIdMedia;
                            _tmpIdMedia = cursor.getString(_cursorIndexOfIdMedia);
                            _item.setIdMedia(_tmpIdMedia);
                            final int _tmpCountLike;
                            _tmpCountLike = cursor.getInt(_cursorIndexOfCountLike);
                            _item.setCountLike(_tmpCountLike);
                            final int _tmpCountComment;
                            _tmpCountComment = cursor.getInt(_cursorIndexOfCountComment);
                            _item.setCountComment(_tmpCountComment);
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        };
    }

    /**
     * Pages people matching q who have no commenter rows at all, with the largest total like count
     * first.
     */
    @Override
    public DataSource.Factory<Integer, Liker> pagedSortedByKeyword(String q) {
        // The HAVING clause keeps a group only when the commenter table has zero rows for its id,
        // across all time, so anyone who ever commented is excluded and count_comment is the
        // literal 0. DISTINCT then merges groups whose selected output is identical. A person with
        // three liker rows and no commenter rows shows count_like 3; the same person with one
        // commenter row is left out.
        final String _sql = "SELECT DISTINCT(a.id),0 as myId, username, profile_pic_url, 0 as id_media, (select count(*) from liker where liker.id = a.id) as count_like,0 as count_comment FROM liker a where a.username like ? group by a.myId, a.id,a.username, a.profile_pic_url,id_media, a.count_like, a.count_comment having (select count(*) from commenter where commenter.id = a.id) = 0 order by count_like desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null pattern binds NULL, so no group survives the WHERE and the list is empty.
        if (q == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, q);
        }
        return new DataSource.Factory<Integer, Liker>() {
            @Override
            public DataSource create() {
                return buildSource();
            }

            private LimitOffsetDataSource<Liker> buildSource() {
                // commenter is observed because a new comment removes a person from this list
                // through the HAVING check.
                return new LimitOffsetDataSource<Liker>(__db, _statement, false, "liker", "commenter") {
                    @Override
                    protected List<Liker> convertRows(Cursor cursor) {
                        final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
                        final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
                        final int _cursorIndexOfUserName = cursor.getColumnIndexOrThrow("username");
                        final int _cursorIndexOfProfilePicUrl = cursor.getColumnIndexOrThrow("profile_pic_url");
                        final int _cursorIndexOfIdMedia = cursor.getColumnIndexOrThrow("id_media");
                        final int _cursorIndexOfCountLike = cursor.getColumnIndexOrThrow("count_like");
                        final int _cursorIndexOfCountComment = cursor.getColumnIndexOrThrow("count_comment");
                        final List<Liker> _result = new ArrayList<Liker>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            final Liker _item;
                            _item = new Liker();
                            final Long _tmpId;
                            if (cursor.isNull(_cursorIndexOfId)) {
                                _tmpId = null;
                            } else {
                                _tmpId = cursor.getLong(_cursorIndexOfId);
                            }
                            _item.setId(_tmpId);
                            final Long _tmpMyId;
                            if (cursor.isNull(_cursorIndexOfMyId)) {
                                _tmpMyId = null;
                            } else {
                                _tmpMyId = cursor.getLong(_cursorIndexOfMyId);
                            }
                            _item.setMyId(_tmpMyId);
                            final String _tmpUserName;
                            _tmpUserName = cursor.getString(_cursorIndexOfUserName);
                            _item.setUserName(_tmpUserName);
                            final String _tmpProfilePicUrl;
                            _tmpProfilePicUrl = cursor.getString(_cursorIndexOfProfilePicUrl);
                            _item.setProfilePicUrl(_tmpProfilePicUrl);
                            final String _tmpIdMedia;
                            _tmpIdMedia = cursor.getString(_cursorIndexOfIdMedia);
                            _item.setIdMedia(_tmpIdMedia);
                            final int _tmpCountLike;
                            _tmpCountLike = cursor.getInt(_cursorIndexOfCountLike);
                            _item.setCountLike(_tmpCountLike);
                            final int _tmpCountComment;
                            _tmpCountComment = cursor.getInt(_cursorIndexOfCountComment);
                            // Always 0 here, since the query selects the literal.
                            _item.setCountComment(_tmpCountComment);
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        };
    }

    /**
     * People matching q with liker rows on media in [start, end) and no commenter rows at all,
     * largest windowed like count first.
     */
    @Override
    public DataSource.Factory<Integer, Liker> pagedSortedRangeKeyword(long start,
                                                                      long end, String q) {
        // Five placeholders: start and end for the count_like subquery, start and end for the
        // outer WHERE, then q. There is no count_comment subquery to bind. The commenter check in
        // HAVING has no time limit, so a comment outside the range still excludes the person.
        final String _sql = "SELECT DISTINCT(a.id),0 as myId, username, profile_pic_url, 0 as id_media, (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = a.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?) as count_like ,0 as count_comment FROM liker a inner join media on a.id_media = media.idmedia where media.takenAtTimestamp >= ? and media.takenAtTimestamp < ? and a.username like ? group by a.myId, a.id,a.username, a.profile_pic_url,id_media, a.count_like, a.count_comment having (select count(*) from commenter where commenter.id = a.id) = 0 order by count_like desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
        int _argIndex = 1;
        // Two start/end pairs only, unlike the seven-slot range queries.
        _statement.bindLong(_argIndex, start);
        _argIndex = 2;
        _statement.bindLong(_argIndex, end);
        _argIndex = 3;
        _statement.bindLong(_argIndex, start);
        _argIndex = 4;
        _statement.bindLong(_argIndex, end);
        // q moves to slot five here because this query has only two range pairs.
        _argIndex = 5;
        if (q == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, q);
        }
        return new DataSource.Factory<Integer, Liker>() {
            @Override
            public DataSource create() {
                return buildSource();
            }

            private LimitOffsetDataSource<Liker> buildSource() {
                // media is observed for the range filter, and commenter for the HAVING check.
                return new LimitOffsetDataSource<Liker>(__db, _statement, false, "liker", "media", "commenter") {
                    @Override
                    protected List<Liker> convertRows(Cursor cursor) {
                        final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
                        final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
                        final int _cursorIndexOfUserName = cursor.getColumnIndexOrThrow("username");
                        final int _cursorIndexOfProfilePicUrl = cursor.getColumnIndexOrThrow("profile_pic_url");
                        final int _cursorIndexOfIdMedia = cursor.getColumnIndexOrThrow("id_media");
                        final int _cursorIndexOfCountLike = cursor.getColumnIndexOrThrow("count_like");
                        final int _cursorIndexOfCountComment = cursor.getColumnIndexOrThrow("count_comment");
                        final List<Liker> _result = new ArrayList<Liker>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            final Liker _item;
                            _item = new Liker();
                            final Long _tmpId;
                            if (cursor.isNull(_cursorIndexOfId)) {
                                _tmpId = null;
                            } else {
                                _tmpId = cursor.getLong(_cursorIndexOfId);
                            }
                            _item.setId(_tmpId);
                            final Long _tmpMyId;
                            if (cursor.isNull(_cursorIndexOfMyId)) {
                                _tmpMyId = null;
                            } else {
                                _tmpMyId = cursor.getLong(_cursorIndexOfMyId);
                            }
                            _item.setMyId(_tmpMyId);
                            final String _tmpUserName;
                            _tmpUserName = cursor.getString(_cursorIndexOfUserName);
                            _item.setUserName(_tmpUserName);
                            final String _tmpProfilePicUrl;
                            _tmpProfilePicUrl = cursor.getString(_cursorIndexOfProfilePicUrl);
                            _item.setProfilePicUrl(_tmpProfilePicUrl);
                            final String _tmpIdMedia;
                            _tmpIdMedia = cursor.getString(_cursorIndexOfIdMedia);
                            _item.setIdMedia(_tmpIdMedia);
                            final int _tmpCountLike;
                            _tmpCountLike = cursor.getInt(_cursorIndexOfCountLike);
                            _item.setCountLike(_tmpCountLike);
                            final int _tmpCountComment;
                            _tmpCountComment = cursor.getInt(_cursorIndexOfCountComment);
                            _item.setCountComment(_tmpCountComment);
                            _result.add(_item);
                        }
                        // count_comment is 0 for every row in this page.
                        return _result;
                    }
                };
            }
        };
    }

    /**
     * Pages every person with no commenter rows, ranked by total liker rows, largest first, with
     * no time or username filter.
     */
    @Override
    public DataSource.Factory<Integer, Liker> pagedOldest() {
        // Same HAVING rule as pagedSortedByKeyword without the LIKE filter. Ordering is by
        // count_like descending, not by any timestamp.
        final String _sql = "SELECT DISTINCT(a.id),0 as myId, username, profile_pic_url, 0 as id_media, (select count(*) from liker where liker.id = a.id) as count_like ,0 as count_comment FROM liker a group by a.myId, a.id,a.username, a.profile_pic_url,id_media, a.count_like, a.count_comment having (select count(*) from commenter where commenter.id = a.id) = 0 order by count_like desc";
        // No arguments are bound.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new DataSource.Factory<Integer, Liker>() {
            @Override
            public DataSource create() {
                return buildSource();
            }

            private LimitOffsetDataSource<Liker> buildSource() {
                // Observes liker and commenter, the two tables the grouping and HAVING read.
                return new LimitOffsetDataSource<Liker>(__db, _statement, false, "liker", "commenter") {
                    @Override
                    protected List<Liker> convertRows(Cursor cursor) {
                        final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
                        final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
                        final int _cursorIndexOfUserName = cursor.getColumnIndexOrThrow("username");
                        final int _cursorIndexOfProfilePicUrl = cursor.getColumnIndexOrThrow("profile_pic_url");
                        final int _cursorIndexOfIdMedia = cursor.getColumnIndexOrThrow("id_media");
                        final int _cursorIndexOfCountLike = cursor.getColumnIndexOrThrow("count_like");
                        final int _cursorIndexOfCountComment = cursor.getColumnIndexOrThrow("count_comment");
                        final List<Liker> _result = new ArrayList<Liker>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            final Liker _item;
                            _item = new Liker();
                            final Long _tmpId;
                            if (cursor.isNull(_cursorIndexOfId)) {
                                _tmpId = null;
                            } else {
                                _tmpId = cursor.getLong(_cursorIndexOfId);
                            }
                            _item.setId(_tmpId);
                            final Long _tmpMyId;
                            if (cursor.isNull(_cursorIndexOfMyId)) {
                                _tmpMyId = null;
                            } else {
                                _tmpMyId = cursor.getLong(_cursorIndexOfMyId);
                            }
                            _item.setMyId(_tmpMyId);
                            final String _tmpUserName;
                            _tmpUserName = cursor.getString(_cursorIndexOfUserName);
                            _item.setUserName(_tmpUserName);
                            final String _tmpProfilePicUrl;
                            _tmpProfilePicUrl = cursor.getString(_cursorIndexOfProfilePicUrl);
                            _item.setProfilePicUrl(_tmpProfilePicUrl);
                            final String _tmpIdMedia;
                            _tmpIdMedia = cursor.getString(_cursorIndexOfIdMedia);
                            _item.setIdMedia(_tmpIdMedia);
                            final int _tmpCountLike;
                            _tmpCountLike = cursor.getInt(_cursorIndexOfCountLike);
                            _item.setCountLike(_tmpCountLike);
                            final int _tmpCountComment;
                            _tmpCountComment = cursor.getInt(_cursorIndexOfCountComment);
                            _item.setCountComment(_tmpCountComment);
                            _result.add(_item);
                        }
                        // Rows come out with the highest total count first.
                        return _result;
                    }
                };
            }
        };
    }

    /**
     * Window and pattern as in pagedByUserKeyword, but with ascending count_like.
     */
    @Override
    public DataSource.Factory<Integer, Liker> pagedRecentUserKeyword(long sinceTimestamp,
                                                                     String q) {
        // Four slots: three copies of sinceTimestamp, then q. The same cutoff of sinceTimestamp -
        // 86400 applies in both subqueries and in the outer WHERE.
        final String _sql = "SELECT DISTINCT(a.id),0 as myId, username, profile_pic_url, 0 as id_media, (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = a.id and takenAtTimestamp >= (? -(60 * 60 * 24))) as count_like ,(select count(*) from commenter inner join media on commenter.id_media = media.idmedia where commenter.id = a.id and takenAtTimestamp >= (? -(60 * 60 * 24))) as count_comment FROM liker a inner join media on a.id_media = media.idmedia where takenAtTimestamp >= (? -(60 * 60 * 24)) and a.username like ? order by count_like asc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, sinceTimestamp);
        _argIndex = 2;
        _statement.bindLong(_argIndex, sinceTimestamp);
        _argIndex = 3;
        _statement.bindLong(_argIndex, sinceTimestamp);
        // The pattern is bound last, matching its position as the final ? in the SQL.
        _argIndex = 4;
        if (q == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, q);
        }
        return new DataSource.Factory<Integer, Liker>() {
            @Override
            public DataSource create() {
                return buildSource();
            }

            private LimitOffsetDataSource<Liker> buildSource() {
                // All three tables the SQL reads are observed.
                return new LimitOffsetDataSource<Liker>(__db, _statement, false, "liker", "media", "commenter") {
                    @Override
                    protected List<Liker> convertRows(Cursor cursor) {
                        final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
                        final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
                        final int _cursorIndexOfUserName = cursor.getColumnIndexOrThrow("username");
                        final int _cursorIndexOfProfilePicUrl = cursor.getColumnIndexOrThrow("profile_pic_url");
                        final int _cursorIndexOfIdMedia = cursor.getColumnIndexOrThrow("id_media");
                        final int _cursorIndexOfCountLike = cursor.getColumnIndexOrThrow("count_like");
                        final int _cursorIndexOfCountComment = cursor.getColumnIndexOrThrow("count_comment");
                        final List<Liker> _result = new ArrayList<Liker>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            final Liker _item;
                            _item = new Liker();
                            final Long _tmpId;
                            if (cursor.isNull(_cursorIndexOfId)) {
                                _tmpId = null;
                            } else {
                                _tmpId = cursor.getLong(_cursorIndexOfId);
                            }
                            _item.setId(_tmpId);
                            final Long _tmpMyId;
                            if (cursor.isNull(_cursorIndexOfMyId)) {
                                _tmpMyId = null;
                            } else {
                                _tmpMyId = cursor.getLong(_cursorIndexOfMyId);
                            }
                            _item.setMyId(_tmpMyId);
                            final String _tmpUserName;
                            _tmpUserName = cursor.getString(_cursorIndexOfUserName);
                            _item.setUserName(_tmpUserName);
                            final String _tmpProfilePicUrl;
                            _tmpProfilePicUrl = cursor.getString(_cursorIndexOfProfilePicUrl);
                            _item.setProfilePicUrl(_tmpProfilePicUrl);
                            final String _tmpIdMedia;
                            _tmpIdMedia = cursor.getString(_cursorIndexOfIdMedia);
                            _item.setIdMedia(_tmpIdMedia);
                            final int _tmpCountLike;
                            _tmpCountLike = cursor.getInt(_cursorIndexOfCountLike);
                            _item.setCountLike(_tmpCountLike);
                            final int _tmpCountComment;
                            _tmpCountComment = cursor.getInt(_cursorIndexOfCountComment);
                            _item.setCountComment(_tmpCountComment);
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        };
    }

    /**
     * Pattern-matched people with liker rows in the window and no commenter rows ever, largest
     * windowed like count first.
     */
    @Override
    public DataSource.Factory<Integer, Liker> pagedSortedUserKeyword(long sinceTimestamp, String q) {
        // Three slots: sinceTimestamp for count_like, sinceTimestamp for the outer WHERE, then q.
        // The HAVING check counts commenter rows without joining media, so it ignores the window.
        final String _sql = "SELECT DISTINCT(a.id),0 as myId, username, profile_pic_url, 0 as id_media, (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = a.id and takenAtTimestamp >= (? -(60 * 60 * 24))) as count_like ,0 as count_comment FROM liker a inner join media on a.id_media = media.idmedia where takenAtTimestamp >= (? -(60 * 60 * 24)) and a.username like ? group by a.myId, a.id,a.username, a.profile_pic_url,id_media, a.count_like, a.count_comment having (select count(*) from commenter where commenter.id = a.id) = 0 order by count_like desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, sinceTimestamp);
        _argIndex = 2;
        _statement.bindLong(_argIndex, sinceTimestamp);
        // Slot three holds q; a null binds NULL and yields no rows.
        _argIndex = 3;
        if (q == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, q);
        }
        return new DataSource.Factory<Integer, Liker>() {
            @Override
            public DataSource create() {
                return buildSource();
            }

            private LimitOffsetDataSource<Liker> buildSource() {
                // commenter is observed because the HAVING check reads it, even though no
                // commenter count is selected.
                return new LimitOffsetDataSource<Liker>(__db, _statement, false, "liker", "media", "commenter") {
                    @Override
                    protected List<Liker> convertRows(Cursor cursor) {
                        final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
                        final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
                        final int _cursorIndexOfUserName = cursor.getColumnIndexOrThrow("username");
                        final int _cursorIndexOfProfilePicUrl = cursor.getColumnIndexOrThrow("profile_pic_url");
                        final int _cursorIndexOfIdMedia = cursor.getColumnIndexOrThrow("id_media");
                        final int _cursorIndexOfCountLike = cursor.getColumnIndexOrThrow("count_like");
                        final int _cursorIndexOfCountComment = cursor.getColumnIndexOrThrow("count_comment");
                        final List<Liker> _result = new ArrayList<Liker>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            final Liker _item;
                            _item = new Liker();
                            final Long _tmpId;
                            if (cursor.isNull(_cursorIndexOfId)) {
                                _tmpId = null;
                            } else {
                                _tmpId = cursor.getLong(_cursorIndexOfId);
                            }
                            _item.setId(_tmpId);
                            final Long _tmpMyId;
                            if (cursor.isNull(_cursorIndexOfMyId)) {
                                _tmpMyId = null;
                            } else {
                                _tmpMyId = cursor.getLong(_cursorIndexOfMyId);
                            }
                            _item.setMyId(_tmpMyId);
                            final String _tmpUserName;
                            _tmpUserName = cursor.getString(_cursorIndexOfUserName);
                            _item.setUserName(_tmpUserName);
                            final String _tmpProfilePicUrl;
                            _tmpProfilePicUrl = cursor.getString(_cursorIndexOfProfilePicUrl);
                            _item.setProfilePicUrl(_tmpProfilePicUrl);
                            final String _tmpIdMedia;
                            _tmpIdMedia = cursor.getString(_cursorIndexOfIdMedia);
                            _item.setIdMedia(_tmpIdMedia);
                            final int _tmpCountLike;
                            _tmpCountLike = cursor.getInt(_cursorIndexOfCountLike);
                            _item.setCountLike(_tmpCountLike);
                            final int _tmpCountComment;
                            _tmpCountComment = cursor.getInt(_cursorIndexOfCountComment);
                            _item.setCountComment(_tmpCountComment);
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        };
    }

    /**
     * People with liker rows on media in [start, end) and no commenter rows, largest windowed like
     * count first.
     */
    @Override
    public DataSource.Factory<Integer, Liker> pagedOldestRange(long start, long end) {
        // Four slots: the count_like pair and the outer WHERE pair. With start 100 and end 200, a
        // person with rows on media at 150 and 250 and no comments gets count_like 1, while a
        // person with any commenter row is excluded.
        final String _sql = "SELECT DISTINCT(a.id),0 as myId, username, profile_pic_url, 0 as id_media, (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = a.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?) as count_like ,0 as count_comment FROM liker a inner join media on a.id_media = media.idmedia where media.takenAtTimestamp >= ? and media.takenAtTimestamp < ? group by a.myId, a.id,a.username, a.profile_pic_url,id_media, a.count_like, a.count_comment having (select count(*) from commenter where commenter.id = a.id) = 0 order by count_like desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        // Start and end alternate: slots 1 and 3 take start, slots 2 and 4 take end.
        _statement.bindLong(_argIndex, start);
        _argIndex = 2;
        _statement.bindLong(_argIndex, end);
        _argIndex = 3;
        _statement.bindLong(_argIndex, start);
        _argIndex = 4;
        _statement.bindLong(_argIndex, end);
        return new DataSource.Factory<Integer, Liker>() {
            @Override
            public DataSource create() {
                return buildSource();
            }

            private LimitOffsetDataSource<Liker> buildSource() {
                return new LimitOffsetDataSource<Liker>(__db, _statement, false, "liker", "media", "commenter") {
                    @Override
                    protected List<Liker> convertRows(Cursor cursor) {
                        final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
                        final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
                        final int _cursorIndexOfUserName = cursor.getColumnIndexOrThrow("username");
                        final int _cursorIndexOfProfilePicUrl = cursor.getColumnIndexOrThrow("profile_pic_url");
                        final int _cursorIndexOfIdMedia = cursor.getColumnIndexOrThrow("id_media");
                        final int _cursorIndexOfCountLike = cursor.getColumnIndexOrThrow("count_like");
                        final int _cursorIndexOfCountComment = cursor.getColumnIndexOrThrow("count_comment");
                        // Page size comes from the data source's LIMIT, not from this query.
                        final List<Liker> _result = new ArrayList<Liker>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            final Liker _item;
                            _item = new Liker();
                            final Long _tmpId;
                            if (cursor.isNull(_cursorIndexOfId)) {
                                _tmpId = null;
                            } else {
                                _tmpId = cursor.getLong(_cursorIndexOfId);
                            }
                            _item.setId(_tmpId);
                            final Long _tmpMyId;
                            if (cursor.isNull(_cursorIndexOfMyId)) {
                                _tmpMyId = null;
                            } else {
                                _tmpMyId = cursor.getLong(_cursorIndexOfMyId);
                            }
                            _item.setMyId(_tmpMyId);
                            final String _tmpUserName;
                            _tmpUserName = cursor.getString(_cursorIndexOfUserName);
                            _item.setUserName(_tmpUserName);
                            final String _tmpProfilePicUrl;
                            _tmpProfilePicUrl = cursor.getString(_cursorIndexOfProfilePicUrl);
                            _item.setProfilePicUrl(_tmpProfilePicUrl);
                            final String _tmpIdMedia;
                            _tmpIdMedia = cursor.getString(_cursorIndexOfIdMedia);
                            _item.setIdMedia(_tmpIdMedia);
                            final int _tmpCountLike;
                            _tmpCountLike = cursor.getInt(_cursorIndexOfCountLike);
                            _item.setCountLike(_tmpCountLike);
                            final int _tmpCountComment;
                            _tmpCountComment = cursor.getInt(_cursorIndexOfCountComment);
                            _item.setCountComment(_tmpCountComment);
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        };
    }

    /**
     * People with liker rows in the window starting at sinceTimestamp - 86400 and no commenter
     * rows, largest windowed like count first.
     */
    @Override
    public DataSource.Factory<Integer, Liker> pagedOldestByUser(long sinceTimestamp) {
        // Two slots, both sinceTimestamp, one for the count_like subquery and one for the outer
        // WHERE. With 200,000 the cutoff is 113,600.
        final String _sql = "SELECT DISTINCT(a.id),0 as myId, username, profile_pic_url, 0 as id_media, (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = a.id and takenAtTimestamp >= (? -(60 * 60 * 24))) as count_like ,0 as count_comment FROM liker a inner join media on a.id_media = media.idmedia where takenAtTimestamp >= (? -(60 * 60 * 24)) group by a.myId, a.id,a.username, a.profile_pic_url,id_media, a.count_like, a.count_comment having (select count(*) from commenter where commenter.id = a.id) = 0 order by count_like desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // Both bindings take the same value, so the count and the filter share one cutoff.
        _statement.bindLong(_argIndex, sinceTimestamp);
        _argIndex = 2;
        _statement.bindLong(_argIndex, sinceTimestamp);
        return new DataSource.Factory<Integer, Liker>() {
            @Override
            public DataSource create() {
                return buildSource();
            }

            private LimitOffsetDataSource<Liker> buildSource() {
                // media is observed because both the filter and count_like join through it, even
                // though the commenter check does not.
                return new LimitOffsetDataSource<Liker>(__db, _statement, false, "liker", "media", "commenter") {
                    @Override
                    protected List<Liker> convertRows(Cursor cursor) {
                        final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
                        final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
                        final int _cursorIndexOfUserName = cursor.getColumnIndexOrThrow("username");
                        final int _cursorIndexOfProfilePicUrl = cursor.getColumnIndexOrThrow("profile_pic_url");
                        final int _cursorIndexOfIdMedia = cursor.getColumnIndexOrThrow("id_media");
                        final int _cursorIndexOfCountLike = cursor.getColumnIndexOrThrow("count_like");
                        final int _cursorIndexOfCountComment = cursor.getColumnIndexOrThrow("count_comment");
                        final List<Liker> _result = new ArrayList<Liker>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            final Liker _item;
                            _item = new Liker();
                            final Long _tmpId;
                            if (cursor.isNull(_cursorIndexOfId)) {
                                _tmpId = null;
                            } else {
                                _tmpId = cursor.getLong(_cursorIndexOfId);
                            }
                            _item.setId(_tmpId);
                            final Long _tmpMyId;
                            if (cursor.isNull(_cursorIndexOfMyId)) {
                                _tmpMyId = null;
                            } else {
                                _tmpMyId = cursor.getLong(_cursorIndexOfMyId);
                            }
                            _item.setMyId(_tmpMyId);
                            final String _tmpUserName;
                            _tmpUserName = cursor.getString(_cursorIndexOfUserName);
                            _item.setUserName(_tmpUserName);
                            final String _tmpProfilePicUrl;
                            _tmpProfilePicUrl = cursor.getString(_cursorIndexOfProfilePicUrl);
                            _item.setProfilePicUrl(_tmpProfilePicUrl);
                            final String _tmpIdMedia;
                            _tmpIdMedia = cursor.getString(_cursorIndexOfIdMedia);
                            _item.setIdMedia(_tmpIdMedia);
                            final int _tmpCountLike;
                            _tmpCountLike = cursor.getInt(_cursorIndexOfCountLike);
                            _item.setCountLike(_tmpCountLike);
                            final int _tmpCountComment;
                            _tmpCountComment = cursor.getInt(_cursorIndexOfCountComment);
                            // Always 0, because the query selects the literal rather than counting
                            // comments.
                            _item.setCountComment(_tmpCountComment);
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        };
    }
}
