/*
 * Stores Liked rows in the liked table through Room and counts them per user. insertAll and
 * deleteAll each wrap their write in a transaction of their own, and the delete reuses one
 * statement built in the constructor. countByUser builds a fresh query on every call and frees its
 * cursor and query when done.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talmetec.followers.model.Liked;

import java.util.List;

/**
 * Data access for the liked table: bulk upsert, clear-all and a count per user id.
 */
@SuppressWarnings("unchecked")
public final class LikedDaoImpl implements LikedDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfLiked;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LikedDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLiked = new EntityInsertionAdapter<Liked>(__db) {
      @Override
      public String createQuery() {
        // A pair whose key matches a stored row replaces it rather than failing the batch.
        return "INSERT OR REPLACE INTO `liked`(`my_id`,`id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Liked value) {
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
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM liked";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<Liked> medias) {
    __db.beginTransaction();
    try {
      // All rows commit together; an exception skips setTransactionSuccessful, and the whole list
      // rolls back.
      __insertionAdapterOfLiked.insert(medias);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public int countByUser(final long id) {
    // Matches the id column, not my_id, so it counts every stored row carrying that id whatever
    // its my_id.
    final String _sql = "SELECT COUNT(*) from  liked where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) yields exactly one row, so the 0 branch guards only an empty cursor.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, and both happen even if reading throws.
      _cursor.close();
      _statement.release();
    }
  }
}
