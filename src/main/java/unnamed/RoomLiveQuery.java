/*
 * Builds LiveData around a pooled Room statement with ComputableLiveData. The first compute
 * registers a weak table observer, and every compute runs the statement and passes the open cursor
 * to the caller's reader. A change to the table calls invalidate, so the value is computed again.
 * The returned LiveData owns the statement, which is released only when the wrapper is
 * garbage-collected.
 */
package unnamed;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.Set;

/**
 * The live query of the Room-style DAOs written here (UserDaoImpl, DailyReportMediaDaoImpl): the
 * statement is read through a reader on the query executor, and read again each time its table
 * changes.
 */
final class RoomLiveQuery {
  interface CursorReader<T> {
    T read(Cursor cursor);
  }

  private RoomLiveQuery() {
  }

  static <T> LiveData<T> of(final RoomDatabase __db, final String table,
      final RoomSQLiteQuery _statement, final CursorReader<T> reader) {
    return new ComputableLiveData<T>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected T compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer(table) {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // The reader must finish with the cursor before it returns, because the cursor is closed
          // right after.
          return reader.read(_cursor);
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
