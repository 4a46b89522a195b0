/*
 * Stores and reads Viewer rows in the viewer table through Room. The constructor builds one
 * insertion adapter and three shared statements, all tied to the same database. Writes run between
 * beginTransaction and endTransaction, so a failure rolls the work back. The two paged queries are
 * each built once per call and returned as DataSource factories. Every source they create turns
 * cursor rows into Viewer objects ordered by count, highest first, and watches the viewer table
 * for invalidation.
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

import com.talmetec.followers.model.Viewer;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ViewerDaoImpl implements ViewerDao {
  // Single database handle used by the adapter, every shared statement and every paged source, so
  // all of them work on the same connection and transactions.
  private final RoomDatabase __db;

  // INSERT OR REPLACE means a row that clashes with an existing key or unique constraint replaces
  // the old row instead of failing the batch.
  private final EntityInsertionAdapter __insertionAdapterOfViewer;

  // Adds one to count for every row with the bound id, so a viewer stored with count 4 reads back
  // 5; with no matching id nothing changes.
  private final SharedSQLiteStatement __updateCountStatement;

  // Deletes the rows whose id equals the bound value; an id with no matching row deletes nothing.
  private final SharedSQLiteStatement __deleteByIdStatement;

  private final SharedSQLiteStatement __deleteAllStatement;

  public ViewerDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfViewer = new EntityInsertionAdapter<Viewer>(__db) {
      @Override
      public String createQuery() {
        // The six placeholders are bound by position in bind below, in the same column order as
        // listed here.
        return "INSERT OR REPLACE INTO `viewer`(`my_id`,`id`,`userName`,`fullName`,`profilePicUrl`,`count`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Viewer value) {
        // The boxed Long fields may be null and are written as SQL NULL; passing a null Long to
        // bindLong would throw a NullPointerException when unboxing.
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
        // count is a primitive, so it is always bound and has no null branch.
        stmt.bindLong(6, value.getCount());
      }
    };
    this.__updateCountStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update viewer set count = count + 1 where id =?";
        return _query;
      }
    };
    this.__deleteByIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM viewer WHERE id = ?";
        return _query;
      }
    };
    this.__deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM viewer";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<Viewer> list) {
    // One transaction covers the whole list, so the rows are committed together or not at all. If
    // insert throws, endTransaction runs without setTransactionSuccessful and rolls back. An empty
    // list commits an empty transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfViewer.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // acquire hands out the shared compiled statement, and release in the finally block returns it
    // for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __deleteAllStatement.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteAllStatement.release(_stmt);
    }
  }

    @Override
    public DataSource.Factory<Integer, Viewer> pagedAll() {
        final String _sql = "SELECT * FROM viewer order by count desc";
        // Zero bind arguments, because the query has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new DataSource.Factory<Integer, Viewer>() {
        @Override
        public LimitOffsetDataSource<Viewer> create() {
            // The table name lets the source register for changes to viewer and invalidate itself,
            // so the paged list reloads after inserts or deletes. The false flag means its count
            // and page queries are not wrapped in a transaction.
            return new LimitOffsetDataSource<Viewer>(__db, _statement, false, "viewer") {
            @Override
            public List<Viewer> convertRows(Cursor cursor) {
                // Column positions are looked up once per page rather than once per row; a missing
                // column throws IllegalArgumentException.
                final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("my_id");
                final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
                final int _cursorIndexOfUserName = cursor.getColumnIndexOrThrow("userName");
                final int _cursorIndexOfFullName = cursor.getColumnIndexOrThrow("fullName");
                final int _cursorIndexOfProfilePicUrl = cursor.getColumnIndexOrThrow("profilePicUrl");
                final int _cursorIndexOfCount = cursor.getColumnIndexOrThrow("count");
                // The list is sized to the page's row count, so adding rows never grows it.
                final List<Viewer> _result = new ArrayList<Viewer>(cursor.getCount());
            while(cursor.moveToNext()) {
                final Viewer _item;
                _item = new Viewer();
                final Long _tmpMyId;
                // The isNull check keeps a NULL id as null. Without it, getLong would turn NULL
                // into a number and it would no longer match the nullable field.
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
                final String _tmpUserName;
                _tmpUserName = cursor.getString(_cursorIndexOfUserName);
            _item.setUserName(_tmpUserName);
                final String _tmpFullName;
                _tmpFullName = cursor.getString(_cursorIndexOfFullName);
            _item.setFullName(_tmpFullName);
                final String _tmpProfilePicUrl;
                _tmpProfilePicUrl = cursor.getString(_cursorIndexOfProfilePicUrl);
            _item.setProfilePicUrl(_tmpProfilePicUrl);
                final int _tmpCount;
                _tmpCount = cursor.getInt(_cursorIndexOfCount);
            _item.setCount(_tmpCount);
                _result.add(_item);
            }
            return _result;
            }
        };
        }
    };
    }

    @Override
    public DataSource.Factory<Integer, Viewer> pagedByKeyword(String keyword) {
        // The keyword is used as the LIKE pattern without added wildcards, so the caller supplies
        // them. For example, "ann" matches only a name equal to "ann", ignoring ASCII case, while
        // "%ann%" also matches "Joanna". A row matches if either name matches.
        final String _sql = "SELECT * FROM viewer where userName like ? or fullName like ? order by count desc";
        // Two bind arguments, one for each LIKE.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null keyword binds NULL, and LIKE NULL is never true, so the query returns no rows.
        if (keyword == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, keyword);
        }

        // The same keyword goes into the second placeholder, so both name columns are tested
        // against one pattern.
        _argIndex = 2;
        if (keyword == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, keyword);
        }

        return new DataSource.Factory<Integer, Viewer>() {
        @Override
        public LimitOffsetDataSource<Viewer> create() {
            // Every source from this factory reuses the statement bound above, so after
            // invalidation the new source runs the same keyword.
            return new LimitOffsetDataSource<Viewer>(__db, _statement, false, "viewer") {
            @Override
            public List<Viewer> convertRows(Cursor cursor) {
                final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("my_id");
                final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
                final int _cursorIndexOfUserName = cursor.getColumnIndexOrThrow("userName");
                final int _cursorIndexOfFullName = cursor.getColumnIndexOrThrow("fullName");
                final int _cursorIndexOfProfilePicUrl = cursor.getColumnIndexOrThrow("profilePicUrl");
                final int _cursorIndexOfCount = cursor.getColumnIndexOrThrow("count");
                // Row conversion here is the same as in pagedAll, so a change to Viewer's columns
                // must be made in both places.
                final List<Viewer> _result = new ArrayList<Viewer>(cursor.getCount());
            while(cursor.moveToNext()) {
                final Viewer _item;
                _item = new Viewer();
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
                final String _tmpUserName;
                _tmpUserName = cursor.getString(_cursorIndexOfUserName);
            _item.setUserName(_tmpUserName);
                final String _tmpFullName;
                _tmpFullName = cursor.getString(_cursorIndexOfFullName);
            _item.setFullName(_tmpFullName);
                final String _tmpProfilePicUrl;
                _tmpProfilePicUrl = cursor.getString(_cursorIndexOfProfilePicUrl);
            _item.setProfilePicUrl(_tmpProfilePicUrl);
                final int _tmpCount;
                _tmpCount = cursor.getInt(_cursorIndexOfCount);
            _item.setCount(_tmpCount);
                _result.add(_item);
            }
            return _result;
            }
        };
        }
    };
    }
}
