/*
 * Writes Video rows into the video_media table and can clear that table. An insertion adapter and
 * a reusable DELETE statement are built once in the constructor from the given RoomDatabase.
 * insertAll and deleteAll each run inside their own transaction on that database.
 */
package unnamed;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talmetec.followers.model.Video;

import java.util.List;

@SuppressWarnings("unchecked")
public final class VideoDaoImpl implements VideoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfVideo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public VideoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideo = new EntityInsertionAdapter<Video>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites an existing row on a key clash; the six placeholders are bound in
        // column order by bind below.
        return "INSERT OR REPLACE INTO `video_media`(`id`,`display_url`,`video_url`,`video_view_count`,`id_media`,`taken_at_timestamp`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Video value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getDisplayUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDisplayUrl());
        }
        if (value.getVideoUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVideoUrl());
        }
        // The view count is bound with no null check, unlike the nullable fields around it.
        stmt.bindLong(4, value.getVideoViewCount());
        if (value.getIdMedia() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIdMedia());
        }
        if (value.getTakenAtTimestamp() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getTakenAtTimestamp());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM video_media";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<Video> medias) {
    __db.beginTransaction();
    try {
      // The whole list is inserted in one transaction, so an exception part way through rolls back
      // every row of this call.
      __insertionAdapterOfVideo.insert(medias);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is acquired before the transaction and released in finally, so it is
    // returned even when the delete throws.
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
}
