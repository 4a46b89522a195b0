/*
 * Reads and writes hashtag rows in the `hash_tag` table through Room. Some queries join those rows
 * to `media` through `id_media` = `idmedia`. `insertAll` and `deleteAll` change the table inside a
 * transaction. The paged methods each bind their arguments into one `RoomSQLiteQuery` and return a
 * `DataSource.Factory` whose data sources run that query page by page. Each page becomes one
 * `HashTag` per distinct tag name, carrying that name's usage count. The three `count` methods run
 * a single aggregate query right away and return an int.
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

import com.talmetec.followers.model.HashTag;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements each `HashTagDao` query by hand-binding parameters and mapping cursor columns by
 * their SQL aliases.
 */
public final class HashTagDaoImpl implements HashTagDao {
  /**
   * The database every statement and query runs against; it also supplies the invalidation
   * tracking that the paged data sources register with.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every `insertAll` call, so the insert SQL is
   * compiled and cached by Room rather than per call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfHashTag;

  /**
   * Shared prepared statement for the table wipe; callers must pair each `acquire` with a
   * `release` so the cached statement can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Both helpers are created eagerly here, but their SQL is only compiled when first acquired, so
   * constructing the DAO does not touch the database.
   */
  public HashTagDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHashTag = new EntityInsertionAdapter<HashTag>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means an insert that hits a uniqueness conflict deletes the conflicting row
        // and writes this one, so re-inserting a known tag row overwrites it instead of throwing.
        return "INSERT OR REPLACE INTO `hash_tag`(`myId`,`name_hash_tag`,`id_media`,`count`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HashTag value) {
        // Boxed values are checked for null and bound as SQL NULL, which avoids an unboxing
        // NullPointerException and keeps the four placeholders filled in column order.
        if (value.getMyId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getMyId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getIdMedia() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIdMedia());
        }
        // `count` is read as a primitive int and widened to long, so it needs no null branch and
        // is always bound as a number.
        stmt.bindLong(4, value.getCount());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it removes every row in `hash_tag` regardless of any linked
        // media.
        final String _query = "DELETE FROM hash_tag";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<HashTag> list) {
    // The whole list is inserted in one transaction: if any element throws,
    // `setTransactionSuccessful` is skipped and `endTransaction` rolls back every row from this
    // call. An empty list commits an empty transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfHashTag.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is taken before the transaction opens and handed back in the finally block, so
    // it returns to the shared slot even when the delete fails.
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
  public DataSource.Factory<Integer, HashTag> pagedAll() {
    // DISTINCT acts on the whole row, but `myId` and `id_media` are constant 0 and `count` depends
    // only on the name, so the query yields one row per tag name. For rows (cat, m1), (cat, m2),
    // (dog, m3) it returns cat with count 2, then dog with count 1, most-used first.
    final String _sql = "SELECT DISTINCT(a.name_hash_tag),0 as myId, 0 as id_media, (select count(*) from hash_tag where hash_tag.name_hash_tag = a.name_hash_tag) as count FROM hash_tag a order by count desc, myId desc";
    // Zero arguments are declared because the SQL has no placeholders; the same statement object
    // serves every page load.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Every DataSource this factory creates reuses the one `_statement`, so a fresh source after
    // invalidation reruns the identical SQL.
    return new DataSource.Factory<Integer, HashTag>() {
      @Override
      public LimitOffsetDataSource<HashTag> create() {
        // Listing `hash_tag` makes Room's invalidation tracker invalidate this source whenever
        // that table changes, prompting the pager to create a new one. The `false` argument keeps
        // the count and page reads outside a transaction.
        return new LimitOffsetDataSource<HashTag>(__db, _statement, false, "hash_tag") {
          @Override
          public List<HashTag> convertRows(Cursor cursor) {
            // Columns are resolved by their SQL names or aliases once per page. Renaming an alias
            // in the SQL makes this throw IllegalArgumentException instead of silently reading the
            // wrong column.
            final int _cursorIndexOfName = cursor.getColumnIndexOrThrow("name_hash_tag");
            final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
            final int _cursorIndexOfIdMedia = cursor.getColumnIndexOrThrow("id_media");
            final int _cursorIndexOfCount = cursor.getColumnIndexOrThrow("count");
            // Pre-sizing to the cursor's row count avoids list growth while the page is copied.
            final List<HashTag> _result = new ArrayList<HashTag>(cursor.getCount());
            while(cursor.moveToNext()) {
              final HashTag _item;
              _item = new HashTag();
              final String _tmpName;
              _tmpName = cursor.getString(_cursorIndexOfName);
              _item.setName(_tmpName);
              final Long _tmpMyId;
              // This query always produces the literal 0 here, so the null branch is only taken if
              // the SQL changes to return a real nullable id.
              if (cursor.isNull(_cursorIndexOfMyId)) {
                _tmpMyId = null;
              } else {
                _tmpMyId = cursor.getLong(_cursorIndexOfMyId);
              }
              _item.setMyId(_tmpMyId);
              final String _tmpIdMedia;
              // The column holds the integer literal 0, which SQLite hands back through
              // `getString` as the text "0", so every item gets idMedia "0" rather than null.
              _tmpIdMedia = cursor.getString(_cursorIndexOfIdMedia);
              _item.setIdMedia(_tmpIdMedia);
              final int _tmpCount;
              // The subquery's count(*) comes back as an integer and never as NULL, so `getInt`
              // reads it directly.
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
  public DataSource.Factory<Integer, HashTag> pagedByKeyword(String name) {
    // The same pattern goes into both LIKE placeholders. The outer filter selects which names
    // appear, and the count subquery then counts rows equal to that name, all of which already
    // pass the pattern. The pattern is used as given, so callers add any `%` wildcards themselves;
    // for example 'ca%' lists cat and car.
    final String _sql = "SELECT DISTINCT(a.name_hash_tag),0 as myId, 0 as id_media, (select count(*) from hash_tag where hash_tag.name_hash_tag = a.name_hash_tag and name_hash_tag like?) as count FROM hash_tag a where name_hash_tag like? order by count desc, myId desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null keyword binds NULL, and `LIKE NULL` is never true in SQL, so a null name yields an
    // empty list rather than every tag.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    // The second placeholder is the outer WHERE's LIKE and must get the same value, or the names
    // listed and the counts shown would come from different patterns.
    _argIndex = 2;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    return new DataSource.Factory<Integer, HashTag>() {
      @Override
      public LimitOffsetDataSource<HashTag> create() {
        // Only `hash_tag` is watched because this query reads no other table.
        return new LimitOffsetDataSource<HashTag>(__db, _statement, false, "hash_tag") {
          @Override
          public List<HashTag> convertRows(Cursor cursor) {
            final int _cursorIndexOfName = cursor.getColumnIndexOrThrow("name_hash_tag");
            final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
            final int _cursorIndexOfIdMedia = cursor.getColumnIndexOrThrow("id_media");
            final int _cursorIndexOfCount = cursor.getColumnIndexOrThrow("count");
            final List<HashTag> _result = new ArrayList<HashTag>(cursor.getCount());
            while(cursor.moveToNext()) {
              final HashTag _item;
              _item = new HashTag();
              final String _tmpName;
              _tmpName = cursor.getString(_cursorIndexOfName);
              _item.setName(_tmpName);
              final Long _tmpMyId;
              if (cursor.isNull(_cursorIndexOfMyId)) {
                _tmpMyId = null;
              } else {
                _tmpMyId = cursor.getLong(_cursorIndexOfMyId);
              }
              _item.setMyId(_tmpMyId);
              final String _tmpIdMedia;
              _tmpIdMedia = cursor.getString(_cursorIndexOfIdMedia);
              _item.setIdMedia(_tmpIdMedia);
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
  public DataSource.Factory<Integer, HashTag> pagedByUserRangeKeyword(long fromD, long toD,
      String name) {
    // Tags are limited to rows whose joined media has `takenAtTimestamp` in the half-open range
    // `[fromD, toD)`. With fromD=1000 and toD=2000, media at 1000 counts and media at 2000 does
    // not. The count subquery applies the same range, so a tag used 5 times overall but twice in
    // range shows count 2.
    final String _sql = "SELECT DISTINCT(a.name_hash_tag),0 as myId, 0 as id_media ,(select count(*) from hash_tag inner join media on hash_tag.id_media = media.idmedia where hash_tag.name_hash_tag = a.name_hash_tag and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?) as count FROM hash_tag a inner join media on a.id_media = media.idmedia where media.takenAtTimestamp >= ? and media.takenAtTimestamp < ? and a.name_hash_tag like ? order by count desc, myId desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    // Placeholders are filled strictly left to right: 1 and 2 are the subquery's range, 3 and 4
    // the outer range, and 5 the name pattern. Reordering the SQL requires reordering these binds.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fromD);
    _argIndex = 2;
    _statement.bindLong(_argIndex, toD);
    _argIndex = 3;
    _statement.bindLong(_argIndex, fromD);
    _argIndex = 4;
    _statement.bindLong(_argIndex, toD);
    _argIndex = 5;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    return new DataSource.Factory<Integer, HashTag>() {
      @Override
      public LimitOffsetDataSource<HashTag> create() {
        // `media` is watched as well, because inserting, removing or re-timestamping media changes
        // which tags fall in range and their counts.
        return new LimitOffsetDataSource<HashTag>(__db, _statement, false, "hash_tag","media") {
          @Override
          public List<HashTag> convertRows(Cursor cursor) {
            // The joined `media` table adds no selected columns, so the same four aliases map onto
            // the same `HashTag` fields as in the unjoined queries.
            final int _cursorIndexOfName = cursor.getColumnIndexOrThrow("name_hash_tag");
            final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
            final int _cursorIndexOfIdMedia = cursor.getColumnIndexOrThrow("id_media");
            final int _cursorIndexOfCount = cursor.getColumnIndexOrThrow("count");
            final List<HashTag> _result = new ArrayList<HashTag>(cursor.getCount());
            while(cursor.moveToNext()) {
              final HashTag _item;
              _item = new HashTag();
              final String _tmpName;
              _tmpName = cursor.getString(_cursorIndexOfName);
              _item.setName(_tmpName);
              final Long _tmpMyId;
              if (cursor.isNull(_cursorIndexOfMyId)) {
                _tmpMyId = null;
              } else {
                _tmpMyId = cursor.getLong(_cursorIndexOfMyId);
              }
              _item.setMyId(_tmpMyId);
              final String _tmpIdMedia;
              _tmpIdMedia = cursor.getString(_cursorIndexOfIdMedia);
              _item.setIdMedia(_tmpIdMedia);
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
  public DataSource.Factory<Integer, HashTag> pagedByUserRange(long fromD, long toD) {
    // Same range logic as `pagedByUserRangeKeyword`, minus the name pattern, so four placeholders:
    // range for the subquery, then range for the outer query.
    final String _sql = "SELECT DISTINCT(a.name_hash_tag),0 as myId, 0 as id_media, (select count(*) from hash_tag inner join media on hash_tag.id_media = media.idmedia where hash_tag.name_hash_tag = a.name_hash_tag and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?) as count FROM hash_tag a inner join media on a.id_media = media.idmedia where media.takenAtTimestamp >= ? and media.takenAtTimestamp < ? order by count desc, myId desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fromD);
    _argIndex = 2;
    _statement.bindLong(_argIndex, toD);
    _argIndex = 3;
    _statement.bindLong(_argIndex, fromD);
    _argIndex = 4;
    _statement.bindLong(_argIndex, toD);
    return new DataSource.Factory<Integer, HashTag>() {
      @Override
      public LimitOffsetDataSource<HashTag> create() {
        // Both joined tables are registered so a change to either rebuilds the paged list.
        return new LimitOffsetDataSource<HashTag>(__db, _statement, false, "hash_tag","media") {
          @Override
          public List<HashTag> convertRows(Cursor cursor) {
            final int _cursorIndexOfName = cursor.getColumnIndexOrThrow("name_hash_tag");
            final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
            final int _cursorIndexOfIdMedia = cursor.getColumnIndexOrThrow("id_media");
            final int _cursorIndexOfCount = cursor.getColumnIndexOrThrow("count");
            final List<HashTag> _result = new ArrayList<HashTag>(cursor.getCount());
            while(cursor.moveToNext()) {
              final HashTag _item;
              _item = new HashTag();
              final String _tmpName;
              _tmpName = cursor.getString(_cursorIndexOfName);
              _item.setName(_tmpName);
              final Long _tmpMyId;
              if (cursor.isNull(_cursorIndexOfMyId)) {
                _tmpMyId = null;
              } else {
                _tmpMyId = cursor.getLong(_cursorIndexOfMyId);
              }
              _item.setMyId(_tmpMyId);
              final String _tmpIdMedia;
              _tmpIdMedia = cursor.getString(_cursorIndexOfIdMedia);
              _item.setIdMedia(_tmpIdMedia);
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
  public DataSource.Factory<Integer, HashTag> pagedByUserKeyword(long fromD, String name) {
    // Only a lower bound is applied: media qualifies when `takenAtTimestamp >= fromD - 86400`
    // (60*60*24), with no upper limit. For fromD=100000 the cutoff is 13600. Both the outer filter
    // and the count subquery use that same cutoff, and the third placeholder is the name pattern.
    final String _sql = "SELECT DISTINCT(a.name_hash_tag),0 as myId, 0 as id_media, (select count(*) from hash_tag inner join media on hash_tag.id_media = media.idmedia where hash_tag.name_hash_tag = a.name_hash_tag and takenAtTimestamp >= (? -(60 * 60 * 24))) as count FROM hash_tag a inner join media on a.id_media = media.idmedia where takenAtTimestamp >= (? -(60 * 60 * 24)) and a.name_hash_tag like ? order by count desc, myId desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // `fromD` is bound twice because the subquery and the outer WHERE each contain their own copy
    // of the cutoff expression.
    _statement.bindLong(_argIndex, fromD);
    _argIndex = 2;
    _statement.bindLong(_argIndex, fromD);
    _argIndex = 3;
    // As in the other keyword queries, a null pattern makes the LIKE never true and the list is
    // empty.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    return new DataSource.Factory<Integer, HashTag>() {
      @Override
      public LimitOffsetDataSource<HashTag> create() {
        return new LimitOffsetDataSource<HashTag>(__db, _statement, false, "hash_tag","media") {
          @Override
          public List<HashTag> convertRows(Cursor cursor) {
            final int _cursorIndexOfName = cursor.getColumnIndexOrThrow("name_hash_tag");
            final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
            final int _cursorIndexOfIdMedia = cursor.getColumnIndexOrThrow("id_media");
            final int _cursorIndexOfCount = cursor.getColumnIndexOrThrow("count");
            final List<HashTag> _result = new ArrayList<HashTag>(cursor.getCount());
            while(cursor.moveToNext()) {
              final HashTag _item;
              _item = new HashTag();
              final String _tmpName;
              _tmpName = cursor.getString(_cursorIndexOfName);
              _item.setName(_tmpName);
              final Long _tmpMyId;
              if (cursor.isNull(_cursorIndexOfMyId)) {
                _tmpMyId = null;
              } else {
                _tmpMyId = cursor.getLong(_cursorIndexOfMyId);
              }
              _item.setMyId(_tmpMyId);
              final String _tmpIdMedia;
              _tmpIdMedia = cursor.getString(_cursorIndexOfIdMedia);
              _item.setIdMedia(_tmpIdMedia);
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
  public DataSource.Factory<Integer, HashTag> pagedByUser(long fromD) {
    // Uses the same `fromD - 86400` cutoff without a keyword. Unlike the other paged queries it
    // orders by count alone, with no `myId` clause.
    final String _sql = "SELECT DISTINCT(a.name_hash_tag),0 as myId, 0 as id_media, (select count(*) from hash_tag inner join media on hash_tag.id_media = media.idmedia where hash_tag.name_hash_tag = a.name_hash_tag and takenAtTimestamp >= (? -(60 * 60 * 24))) as count FROM hash_tag a inner join media on a.id_media = media.idmedia where takenAtTimestamp >= (? -(60 * 60 * 24)) order by count desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Two placeholders carry the same value: first the subquery's cutoff, then the outer query's.
    _statement.bindLong(_argIndex, fromD);
    _argIndex = 2;
    _statement.bindLong(_argIndex, fromD);
    return new DataSource.Factory<Integer, HashTag>() {
      @Override
      public LimitOffsetDataSource<HashTag> create() {
        // Watches both tables, since the result depends on media timestamps as well as tag rows.
        return new LimitOffsetDataSource<HashTag>(__db, _statement, false, "hash_tag","media") {
          @Override
          public List<HashTag> convertRows(Cursor cursor) {
            final int _cursorIndexOfName = cursor.getColumnIndexOrThrow("name_hash_tag");
            final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
            final int _cursorIndexOfIdMedia = cursor.getColumnIndexOrThrow("id_media");
            final int _cursorIndexOfCount = cursor.getColumnIndexOrThrow("count");
            final List<HashTag> _result = new ArrayList<HashTag>(cursor.getCount());
            while(cursor.moveToNext()) {
              final HashTag _item;
              _item = new HashTag();
              final String _tmpName;
              _tmpName = cursor.getString(_cursorIndexOfName);
              _item.setName(_tmpName);
              final Long _tmpMyId;
              if (cursor.isNull(_cursorIndexOfMyId)) {
                _tmpMyId = null;
              } else {
                _tmpMyId = cursor.getLong(_cursorIndexOfMyId);
              }
              _item.setMyId(_tmpMyId);
              final String _tmpIdMedia;
              _tmpIdMedia = cursor.getString(_cursorIndexOfIdMedia);
              _item.setIdMedia(_tmpIdMedia);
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
  public DataSource.Factory<Integer, HashTag> pagedRecent() {
    // Same rows as `pagedAll`, but sorted by ascending count, so the least-used tag names come
    // first: for the cat(2)/dog(1) example, dog precedes cat.
    final String _sql = "SELECT DISTINCT(a.name_hash_tag),0 as myId, 0 as id_media, (select count(*) from hash_tag where hash_tag.name_hash_tag = a.name_hash_tag) as count FROM hash_tag a order by count asc, myId desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, HashTag>() {
      @Override
      public LimitOffsetDataSource<HashTag> create() {
        // Reads only `hash_tag`, so only that table triggers invalidation.
        return new LimitOffsetDataSource<HashTag>(__db, _statement, false, "hash_tag") {
          @Override
          public List<HashTag> convertRows(Cursor cursor) {
            final int _cursorIndexOfName = cursor.getColumnIndexOrThrow("name_hash_tag");
            final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
            final int _cursorIndexOfIdMedia = cursor.getColumnIndexOrThrow("id_media");
            final int _cursorIndexOfCount = cursor.getColumnIndexOrThrow("count");
            final List<HashTag> _result = new ArrayList<HashTag>(cursor.getCount());
            while(cursor.moveToNext()) {
              final HashTag _item;
              _item = new HashTag();
              final String _tmpName;
              _tmpName = cursor.getString(_cursorIndexOfName);
              _item.setName(_tmpName);
              final Long _tmpMyId;
              if (cursor.isNull(_cursorIndexOfMyId)) {
                _tmpMyId = null;
              } else {
                _tmpMyId = cursor.getLong(_cursorIndexOfMyId);
              }
              _item.setMyId(_tmpMyId);
              final String _tmpIdMedia;
              _tmpIdMedia = cursor.getString(_cursorIndexOfIdMedia);
              _item.setIdMedia(_tmpIdMedia);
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
  public DataSource.Factory<Integer, HashTag> pagedRecentByKeyword(String name) {
    // Keyword variant of the ascending order: the same two-placeholder LIKE binding as
    // `pagedByKeyword`, with the rarest matching names listed first.
    final String _sql = "SELECT DISTINCT(a.name_hash_tag),0 as myId, 0 as id_media, (select count(*) from hash_tag where hash_tag.name_hash_tag = a.name_hash_tag and name_hash_tag like?) as count FROM hash_tag a where name_hash_tag like? order by count asc, myId desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Both placeholders receive the identical value, so a null keyword blanks both the outer
    // filter and the count.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    return new DataSource.Factory<Integer, HashTag>() {
      @Override
      public LimitOffsetDataSource<HashTag> create() {
        return new LimitOffsetDataSource<HashTag>(__db, _statement, false, "hash_tag") {
          @Override
          public List<HashTag> convertRows(Cursor cursor) {
            final int _cursorIndexOfName = cursor.getColumnIndexOrThrow("name_hash_tag");
            final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
            final int _cursorIndexOfIdMedia = cursor.getColumnIndexOrThrow("id_media");
            final int _cursorIndexOfCount = cursor.getColumnIndexOrThrow("count");
            final List<HashTag> _result = new ArrayList<HashTag>(cursor.getCount());
            while(cursor.moveToNext()) {
              final HashTag _item;
              _item = new HashTag();
              final String _tmpName;
              _tmpName = cursor.getString(_cursorIndexOfName);
              _item.setName(_tmpName);
              final Long _tmpMyId;
              if (cursor.isNull(_cursorIndexOfMyId)) {
                _tmpMyId = null;
              } else {
                _tmpMyId = cursor.getLong(_cursorIndexOfMyId);
              }
              _item.setMyId(_tmpMyId);
              final String _tmpIdMedia;
              _tmpIdMedia = cursor.getString(_cursorIndexOfIdMedia);
              _item.setIdMedia(_tmpIdMedia);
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
  public DataSource.Factory<Integer, HashTag> pagedRecentByUserRangeKeyword(long fromD, long toD,
      String name) {
    // Same five-placeholder range and keyword query as `pagedByUserRangeKeyword`, but ascending by
    // count. Tags with fewer uses inside `[fromD, toD)` appear first.
    final String _sql = "SELECT DISTINCT(a.name_hash_tag),0 as myId, 0 as id_media ,(select count(*) from hash_tag inner join media on hash_tag.id_media = media.idmedia where hash_tag.name_hash_tag = a.name_hash_tag and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?) as count FROM hash_tag a inner join media on a.id_media = media.idmedia where media.takenAtTimestamp >= ? and media.takenAtTimestamp < ? and a.name_hash_tag like ? order by count asc, myId desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    // Bind order again follows the SQL text: subquery range, outer range, then the pattern in slot
    // 5.
    _statement.bindLong(_argIndex, fromD);
    _argIndex = 2;
    _statement.bindLong(_argIndex, toD);
    _argIndex = 3;
    _statement.bindLong(_argIndex, fromD);
    _argIndex = 4;
    _statement.bindLong(_argIndex, toD);
    _argIndex = 5;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    return new DataSource.Factory<Integer, HashTag>() {
      @Override
      public LimitOffsetDataSource<HashTag> create() {
        return new LimitOffsetDataSource<HashTag>(__db, _statement, false, "hash_tag","media") {
          @Override
          public List<HashTag> convertRows(Cursor cursor) {
            final int _cursorIndexOfName = cursor.getColumnIndexOrThrow("name_hash_tag");
            final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
            final int _cursorIndexOfIdMedia = cursor.getColumnIndexOrThrow("id_media");
            final int _cursorIndexOfCount = cursor.getColumnIndexOrThrow("count");
            final List<HashTag> _result = new ArrayList<HashTag>(cursor.getCount());
            while(cursor.moveToNext()) {
              final HashTag _item;
              _item = new HashTag();
              final String _tmpName;
              _tmpName = cursor.getString(_cursorIndexOfName);
              _item.setName(_tmpName);
              final Long _tmpMyId;
              if (cursor.isNull(_cursorIndexOfMyId)) {
                _tmpMyId = null;
              } else {
                _tmpMyId = cursor.getLong(_cursorIndexOfMyId);
              }
              _item.setMyId(_tmpMyId);
              final String _tmpIdMedia;
              _tmpIdMedia = cursor.getString(_cursorIndexOfIdMedia);
              _item.setIdMedia(_tmpIdMedia);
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
  public DataSource.Factory<Integer, HashTag> pagedRecentByUserRange(long fromD, long toD) {
    // Range-only query with ascending count. With no keyword placeholder, every tag used by media
    // in `[fromD, toD)` is listed once.
    final String _sql = "SELECT DISTINCT(a.name_hash_tag),0 as myId, 0 as id_media, (select count(*) from hash_tag inner join media on hash_tag.id_media = media.idmedia where hash_tag.name_hash_tag = a.name_hash_tag and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?) as count FROM hash_tag a inner join media on a.id_media = media.idmedia where media.takenAtTimestamp >= ? and media.takenAtTimestamp < ? order by count asc, myId desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // The two range bounds appear twice in the SQL, so they are bound twice, subquery first.
    _statement.bindLong(_argIndex, fromD);
    _argIndex = 2;
    _statement.bindLong(_argIndex, toD);
    _argIndex = 3;
    _statement.bindLong(_argIndex, fromD);
    _argIndex = 4;
    _statement.bindLong(_argIndex, toD);
    return new DataSource.Factory<Integer, HashTag>() {
      @Override
      public LimitOffsetDataSource<HashTag> create() {
        return new LimitOffsetDataSource<HashTag>(__db, _statement, false, "hash_tag","media") {
          @Override
          public List<HashTag> convertRows(Cursor cursor) {
            final int _cursorIndexOfName = cursor.getColumnIndexOrThrow("name_hash_tag");
            final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
            final int _cursorIndexOfIdMedia = cursor.getColumnIndexOrThrow("id_media");
            final int _cursorIndexOfCount = cursor.getColumnIndexOrThrow("count");
            final List<HashTag> _result = new ArrayList<HashTag>(cursor.getCount());
            while(cursor.moveToNext()) {
              final HashTag _item;
              _item = new HashTag();
              final String _tmpName;
              _tmpName = cursor.getString(_cursorIndexOfName);
              _item.setName(_tmpName);
              final Long _tmpMyId;
              if (cursor.isNull(_cursorIndexOfMyId)) {
                _tmpMyId = null;
              } else {
                _tmpMyId = cursor.getLong(_cursorIndexOfMyId);
              }
              _item.setMyId(_tmpMyId);
              final String _tmpIdMedia;
              _tmpIdMedia = cursor.getString(_cursorIndexOfIdMedia);
              _item.setIdMedia(_tmpIdMedia);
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
  public DataSource.Factory<Integer, HashTag> pagedRecentByUserKeyword(long fromD, String name) {
    // Ascending-order counterpart of `pagedByUserKeyword`: media from `fromD - 86400` onward,
    // names matching the pattern, rarest first.
    final String _sql = "SELECT DISTINCT(a.name_hash_tag),0 as myId, 0 as id_media, (select count(*) from hash_tag inner join media on hash_tag.id_media = media.idmedia where hash_tag.name_hash_tag = a.name_hash_tag and takenAtTimestamp >= (? -(60 * 60 * 24))) as count FROM hash_tag a inner join media on a.id_media = media.idmedia where takenAtTimestamp >= (? -(60 * 60 * 24)) and a.name_hash_tag like ? order by count asc, myId desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Slots 1 and 2 both take `fromD`, one per copy of the cutoff expression, and slot 3 takes the
    // pattern.
    _statement.bindLong(_argIndex, fromD);
    _argIndex = 2;
    _statement.bindLong(_argIndex, fromD);
    _argIndex = 3;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    return new DataSource.Factory<Integer, HashTag>() {
      @Override
      public LimitOffsetDataSource<HashTag> create() {
        return new LimitOffsetDataSource<HashTag>(__db, _statement, false, "hash_tag","media") {
          @Override
          public List<HashTag> convertRows(Cursor cursor) {
            final int _cursorIndexOfName = cursor.getColumnIndexOrThrow("name_hash_tag");
            final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
            final int _cursorIndexOfIdMedia = cursor.getColumnIndexOrThrow("id_media");
            final int _cursorIndexOfCount = cursor.getColumnIndexOrThrow("count");
            final List<HashTag> _result = new ArrayList<HashTag>(cursor.getCount());
            while(cursor.moveToNext()) {
              final HashTag _item;
              _item = new HashTag();
              final String _tmpName;
              _tmpName = cursor.getString(_cursorIndexOfName);
              _item.setName(_tmpName);
              final Long _tmpMyId;
              if (cursor.isNull(_cursorIndexOfMyId)) {
                _tmpMyId = null;
              } else {
                _tmpMyId = cursor.getLong(_cursorIndexOfMyId);
              }
              _item.setMyId(_tmpMyId);
              final String _tmpIdMedia;
              _tmpIdMedia = cursor.getString(_cursorIndexOfIdMedia);
              _item.setIdMedia(_tmpIdMedia);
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
  public DataSource.Factory<Integer, HashTag> pagedRecentByUser(long fromD) {
    // Ascending-order counterpart of `pagedByUser`, but this one keeps the `myId desc` tiebreak
    // clause like the other paged queries.
    final String _sql = "SELECT DISTINCT(a.name_hash_tag),0 as myId, 0 as id_media, (select count(*) from hash_tag inner join media on hash_tag.id_media = media.idmedia where hash_tag.name_hash_tag = a.name_hash_tag and takenAtTimestamp >= (? -(60 * 60 * 24))) as count FROM hash_tag a inner join media on a.id_media = media.idmedia where takenAtTimestamp >= (? -(60 * 60 * 24)) order by count asc, myId desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The same `fromD` feeds both cutoff expressions; binding different values would make the
    // counts disagree with the listed names.
    _statement.bindLong(_argIndex, fromD);
    _argIndex = 2;
    _statement.bindLong(_argIndex, fromD);
    return new DataSource.Factory<Integer, HashTag>() {
      @Override
      public LimitOffsetDataSource<HashTag> create() {
        return new LimitOffsetDataSource<HashTag>(__db, _statement, false, "hash_tag","media") {
          @Override
          public List<HashTag> convertRows(Cursor cursor) {
            final int _cursorIndexOfName = cursor.getColumnIndexOrThrow("name_hash_tag");
            final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
            final int _cursorIndexOfIdMedia = cursor.getColumnIndexOrThrow("id_media");
            final int _cursorIndexOfCount = cursor.getColumnIndexOrThrow("count");
            final List<HashTag> _result = new ArrayList<HashTag>(cursor.getCount());
            while(cursor.moveToNext()) {
              final HashTag _item;
              _item = new HashTag();
              final String _tmpName;
              _tmpName = cursor.getString(_cursorIndexOfName);
              _item.setName(_tmpName);
              final Long _tmpMyId;
              if (cursor.isNull(_cursorIndexOfMyId)) {
                _tmpMyId = null;
              } else {
                _tmpMyId = cursor.getLong(_cursorIndexOfMyId);
              }
              _item.setMyId(_tmpMyId);
              final String _tmpIdMedia;
              _tmpIdMedia = cursor.getString(_cursorIndexOfIdMedia);
              _item.setIdMedia(_tmpIdMedia);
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
  public int countAll() {
    // Counts `hash_tag` rows that have a matching media row, not distinct names. A tag used on
    // three media contributes 3, and a tag row whose `id_media` matches no media is left out.
    final String _sql = "Select count(*) from media inner join hash_tag on media.idmedia = hash_tag.id_media";
    // Unlike the paged queries, this statement runs immediately and is released in the finally
    // block below, so it is not held beyond the call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // count(*) always returns one row, so the fallback to 0 only matters if the cursor comes
      // back empty.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, even if reading the value throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countByUser(long fromD) {
    // Applies the same `fromD - 86400` lower bound as `pagedByUser`, counting joined tag rows
    // rather than distinct names. With fromD=100000, only media at 13600 or later contribute.
    final String _sql = "Select count(*) from media inner join hash_tag on media.idmedia = hash_tag.id_media where takenAtTimestamp >= (? -(60 * 60 * 24))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A single placeholder suffices here because there is no subquery repeating the cutoff.
    _statement.bindLong(_argIndex, fromD);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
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
  public int countByUserRange(long fromD, long toD) {
    // Counts joined tag rows whose media falls in `[fromD, toD)`, matching the range used by the
    // paged range queries. When fromD equals toD the range is empty and the result is 0.
    final String _sql = "Select count(*) from media inner join hash_tag on media.idmedia = hash_tag.id_media where media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Lower bound in slot 1 and exclusive upper bound in slot 2; swapping them would make the
    // range empty.
    _statement.bindLong(_argIndex, fromD);
    _argIndex = 2;
    _statement.bindLong(_argIndex, toD);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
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
}
