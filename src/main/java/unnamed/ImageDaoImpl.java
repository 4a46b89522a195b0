/*
 * Writes Image rows to the image_media table through Room. insertAll runs the insertion adapter
 * over the whole list in one transaction, and deleteAll empties the table with one reusable
 * prepared statement. Both statements are built once in the constructor against the same database.
 * Each write method opens and closes its own transaction, so callers need nothing beyond
 * construction.
 */
package unnamed;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talmetec.followers.model.Image;

import java.util.List;

/**
 * Data access for the image_media table, supporting bulk upsert and clear-all.
 */
@SuppressWarnings("unchecked")
public final class ImageDaoImpl implements ImageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfImage;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ImageDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // A null id binds NULL, so the autoincrement key picks the next value.
    this.__insertionAdapterOfImage = new EntityInsertionAdapter<Image>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row whose key already exists overwrite the stored one instead of
        // failing the batch.
        return "INSERT OR REPLACE INTO `image_media`(`id`,`display_url`,`id_media`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Image value) {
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
        if (value.getIdMedia() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIdMedia());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM image_media";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<Image> medias) {
    __db.beginTransaction();
    try {
      // If any insert throws, setTransactionSuccessful is skipped and endTransaction rolls back
      // every row of the list.
      __insertionAdapterOfImage.insert(medias);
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
      // Released after the transaction ends, and inside finally, so the shared statement is
      // returned even when the delete fails.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }
}
