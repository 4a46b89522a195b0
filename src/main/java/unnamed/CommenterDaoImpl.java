/*
 * Reads and writes the commenter table through one RoomDatabase and builds paged lists of users
 * ranked by how often they appear as commenters and likers. The constructor prepares two reusable
 * write statements: an INSERT OR REPLACE for Commenter rows and a DELETE that empties the table.
 * Each paged method binds its arguments into one RoomSQLiteQuery, then returns a
 * DataSource.Factory whose data sources run that query a page at a time and turn each cursor page
 * into Commenter or LikeAndComment objects. Those data sources watch liker and commenter, plus
 * media for the time-filtered queries, so writes to those tables invalidate the pages shown. The
 * queries come in pairs that differ in sort direction, and they filter by a LIKE pattern, a
 * half-open time window or a single cutoff derived from one timestamp.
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

import com.talmetec.followers.model.Commenter;
import com.talmetec.followers.model.LikeAndComment;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements CommenterDao against one RoomDatabase. It holds no state besides that database and
 * the two reusable write statements built in the constructor, so one instance can serve every
 * caller of the DAO.
 */
public final class CommenterDaoImpl implements CommenterDao {
  /**
   * Every transaction, query and paged data source below runs on this database. The paged sources
   * also register with it to learn when the tables they read change.
   */
  private final RoomDatabase __db;

  /**
   * Insert helper reused by every insertAll call. It prepares the INSERT OR REPLACE once and
   * rebinds it for each Commenter, so a large list costs one statement and many bind-and-execute
   * rounds.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCommenter;

  /**
   * Reusable DELETE statement. A caller must acquire it, run it and release it, which deleteAll
   * does in that order.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CommenterDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter supplies the SQL text and the per-entity binding; insert takes its
    // statement from createQuery and then calls bind once for each element.
    this.__insertionAdapterOfCommenter = new EntityInsertionAdapter<Commenter>(__db) {
      @Override
      public String createQuery() {
        // Placeholder order fixes the indexes used in bind: 1 myId, 2 id, 3 username, 4
        // profile_pic_url, 5 id_media, 6 count_like, 7 count_comment. OR REPLACE means that a new
        // row clashing with an existing one on a unique or primary key deletes the old row first,
        // so storing the same commenter twice overwrites it rather than throwing.
        return "INSERT OR REPLACE INTO `commenter`(`myId`,`id`,`username`,`profile_pic_url`,`id_media`,`count_like`,`count_comment`) VALUES (?,?,?,?,?,?,?)";
      }

      // Binds one Commenter into all seven slots. Every slot is set on every call, so values from
      // the previous entity in the list never carry over into the next row.
      @Override
      public void bind(SupportSQLiteStatement stmt, Commenter value) {
        // myId and id are boxed Longs. A null is stored as SQL NULL instead of being unboxed,
        // which would throw NullPointerException.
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
        // Text fields get the same null check, so a missing username or picture URL is stored as
        // NULL rather than handed to bindString.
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
        // id_media is bound as text here, while the paged reads below select the integer literal 0
        // under the same column name.
        if (value.getIdMedia() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIdMedia());
        }
        // The two counts have no null branch and go in through bindLong. For example, countLike 4
        // and countComment 9 are stored as the integers 4 and 9.
        stmt.bindLong(6, value.getCountLike());
        stmt.bindLong(7, value.getCountComment());
      }
    };
    // DELETE statement shared across calls; SharedSQLiteStatement hands out the same prepared
    // statement whenever it is free.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every commenter row is removed. After it runs, each comment count
        // computed by the paged queries falls to 0 until new rows are inserted.
        final String _query = "DELETE FROM commenter";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<Commenter> commenters) {
    // One transaction covers the whole list. If any insert throws, setTransactionSuccessful is
    // skipped and endTransaction in finally rolls back every row, so the list is stored all or
    // nothing. An empty list commits an empty transaction.
    __db.beginTransaction();
    try {
      // Walks the list in order, binding each Commenter through bind and executing the insert.
      // Under OR REPLACE, a later element that clashes with an earlier one in the same list wins.
      __insertionAdapterOfCommenter.insert(commenters);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both success and failure, committing or rolling back. Without it the database
      // would be left inside an open transaction.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Acquired before the transaction begins and released only after it ends, so no other caller
    // is handed the same statement mid-delete.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows that this returns is discarded; deleteAll gives callers no
      // count.
      _stmt.executeUpdateDelete();
      // Reached only when the delete did not throw, so a failure leaves the table as it was.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release follows endTransaction and sits in finally, so the statement goes back to the
      // shared slot even when the delete fails.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public int countByUser(long id) {
    // Counts commenter rows, not distinct users. An id stored on 3 rows yields 3.
    final String _sql = "SELECT COUNT(*) from  commenter where id = ?";
    // Takes a query object with one argument slot from Room's shared pool. It must go back through
    // release, which happens in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Placeholders are numbered from 1, so the single ? gets index 1.
    _statement.bindLong(_argIndex, id);
    // Runs synchronously on the calling thread and returns a cursor that must be closed.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) without GROUP BY yields exactly one row even when nothing matches, so this
      // normally reads that row, 0 or more. The else branch returns 0 if the cursor has no row at
      // all.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed first, then the query object is recycled. Both run even if getInt
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DataSource.Factory<Integer, Commenter> pagedAll() {
    // DISTINCT applies to all selected columns together, not only to a.id, so rows for one id
    // collapse only when username and profile_pic_url also match. myId and id_media are literal
    // zeros. count_like counts liker rows with the same id and count_comment counts commenter rows
    // with it, over all time. Example: id 5 with 3 commenter rows and 2 liker rows gives one row
    // with count_like 2 and count_comment 3, placed ahead of every id with fewer comment rows.
    final String _sql = "SELECT DISTINCT(a.id),0 as myId, username, profile_pic_url, 0 as id_media, (select count(*) from liker where liker.id = a.id) as count_like ,(select count(*) from commenter where commenter.id = a.id) as count_comment FROM commenter a order by count_comment desc";
    // No placeholders, so zero argument slots. This single query object is captured by the factory
    // and shared by every data source it creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The paging library calls create for a fresh data source each time the previous one is
    // invalidated. Each one reruns the same SQL against the current data.
    return new DataSource.Factory<Integer, Commenter>() {
      @Override
      public LimitOffsetDataSource<Commenter> create() {
        // Runs the SQL once wrapped in a COUNT(*) to get the total, then once per page with LIMIT
        // and OFFSET; false means those reads are not grouped into a transaction. Writes to liker
        // or commenter, the two tables the SQL reads, invalidate the source.
        return new LimitOffsetDataSource<Commenter>(__db, _statement, false, "liker","commenter") {
          @Override
          public List<Commenter> convertRows(Cursor cursor) {
            // Column positions are resolved once per page, before the loop. getColumnIndexOrThrow
            // throws IllegalArgumentException if the query no longer returns a column with that
            // exact name, so renaming an alias in the SQL breaks this lookup.
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
            final int _cursorIndexOfUserName = cursor.getColumnIndexOrThrow("username");
            final int _cursorIndexOfProfilePicUrl = cursor.getColumnIndexOrThrow("profile_pic_url");
            final int _cursorIndexOfIdMedia = cursor.getColumnIndexOrThrow("id_media");
            final int _cursorIndexOfCountLike = cursor.getColumnIndexOrThrow("count_like");
            final int _cursorIndexOfCountComment = cursor.getColumnIndexOrThrow("count_comment");
            // Pre-sized to the page's row count so the list does not grow again while it is
            // filled.
            final List<Commenter> _result = new ArrayList<Commenter>(cursor.getCount());
            // The cursor starts before its first row, so the first moveToNext lands on row one. An
            // empty page leaves the list empty.
            while(cursor.moveToNext()) {
              final Commenter _item;
              _item = new Commenter();
              final Long _tmpId;
              // id stays a boxed Long, so a NULL in the table becomes null on the item, which a
              // bare getLong could not express.
              if (cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = cursor.getLong(_cursorIndexOfId);
              }
              _item.setId(_tmpId);
              final Long _tmpMyId;
              // The SQL selects the literal 0 as myId, so this check never finds NULL here and
              // every item gets myId 0L rather than any stored value.
              if (cursor.isNull(_cursorIndexOfMyId)) {
                _tmpMyId = null;
              } else {
                _tmpMyId = cursor.getLong(_cursorIndexOfMyId);
              }
              _item.setMyId(_tmpMyId);
              final String _tmpUserName;
              // getString returns null for a NULL username, and the setter receives that null
              // unchanged.
              _tmpUserName = cursor.getString(_cursorIndexOfUserName);
              _item.setUserName(_tmpUserName);
              final String _tmpProfilePicUrl;
              _tmpProfilePicUrl = cursor.getString(_cursorIndexOfProfilePicUrl);
              _item.setProfilePicUrl(_tmpProfilePicUrl);
              final String _tmpIdMedia;
              // The selected id_media is the integer 0, which the SQLite cursor converts for
              // getString, so every item gets the text 0 rather than a stored media id.
              _tmpIdMedia = cursor.getString(_cursorIndexOfIdMedia);
              _item.setIdMedia(_tmpIdMedia);
              final int _tmpCountLike;
              // COUNT(*) never yields NULL, so both count columns are read straight into ints with
              // no null branch.
              _tmpCountLike = cursor.getInt(_cursorIndexOfCountLike);
              _item.setCountLike(_tmpCountLike);
              final int _tmpCountComment;
              _tmpCountComment = cursor.getInt(_cursorIndexOfCountComment);
              _item.setCountComment(_tmpCountComment);
              // Items are appended in cursor order, which keeps the descending count_comment order
              // within the page.
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, Commenter> pagedByKeyword(String keyword) {
    // Same columns and counts as pagedAll, limited to rows whose username matches the LIKE
    // pattern. The keyword is bound as given with no wildcards added, so a substring search needs
    // a pattern such as %ann%; a bare ann matches only that exact name, case-insensitively for
    // ASCII letters under SQLite's default LIKE. The counts ignore the keyword and still cover
    // every liker and commenter row with that id.
    final String _sql = "SELECT DISTINCT(a.id),0 as myId, username, profile_pic_url, 0 as id_media, (select count(*) from liker where liker.id = a.id) as count_like,(select count(*) from commenter where commenter.id = a.id) as count_comment FROM commenter a where a.username like ? order by count_comment desc";
    // One argument slot, for the single LIKE placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null keyword binds SQL NULL. username LIKE NULL evaluates to NULL, which WHERE treats as
    // false, so no rows come back.
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    // The bound keyword stays in the shared query object, so every data source this factory builds
    // searches for the same pattern. A different keyword needs a new factory from this method.
    return new DataSource.Factory<Integer, Commenter>() {
      @Override
      public LimitOffsetDataSource<Commenter> create() {
        // Watches liker and commenter because the count subqueries read both; a new like on any
        // matched user invalidates the list.
        return new LimitOffsetDataSource<Commenter>(__db, _statement, false, "liker","commenter") {
          // Receives a cursor already limited to one page and positioned before its first row.
          // This method reads it but does not close it.
          @Override
          public List<Commenter> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
            final int _cursorIndexOfUserName = cursor.getColumnIndexOrThrow("username");
            final int _cursorIndexOfProfilePicUrl = cursor.getColumnIndexOrThrow("profile_pic_url");
            final int _cursorIndexOfIdMedia = cursor.getColumnIndexOrThrow("id_media");
            final int _cursorIndexOfCountLike = cursor.getColumnIndexOrThrow("count_like");
            final int _cursorIndexOfCountComment = cursor.getColumnIndexOrThrow("count_comment");
            final List<Commenter> _result = new ArrayList<Commenter>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Commenter _item;
              _item = new Commenter();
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

  @Override
  public DataSource.Factory<Integer, Commenter> pagedByUserRangeKeyword(long startUnix,
      long endUnix, String keyword) {
    // Restricts everything to media taken in the half-open window startUnix <= takenAtTimestamp <
    // endUnix. The outer join keeps only commenter rows whose id_media matches media inside the
    // window and whose username matches the pattern. The two subqueries count only likes and
    // comments on media in that window. Example: startUnix 100 and endUnix 200 include media taken
    // at 100 and 199 but not 200, so the windows [100,200) and [200,300) never count the same
    // media twice.
    final String _sql = "SELECT DISTINCT(a.id),0 as myId, username, profile_pic_url, 0 as id_media, (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = a.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?) as count_like ,(select count(*) from commenter inner join media on commenter.id_media = media.idmedia where commenter.id = a.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?) as count_comment FROM commenter a inner join media on a.id_media = media.idmedia where media.takenAtTimestamp >= ? and media.takenAtTimestamp < ? and a.username like ? order by count_comment desc";
    // Seven slots, filled in the order the ? marks appear in the text: 1 and 2 for the like
    // window, 3 and 4 for the comment window, 5 and 6 for the outer WHERE, 7 for the username
    // pattern.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    int _argIndex = 1;
    // startUnix takes the odd slots 1, 3 and 5 and endUnix the even ones. Swapping a pair would
    // empty that window whenever startUnix is less than endUnix.
    _statement.bindLong(_argIndex, startUnix);
    _argIndex = 2;
    // If endUnix is not greater than startUnix, no timestamp satisfies both bounds and the list is
    // empty.
    _statement.bindLong(_argIndex, endUnix);
    _argIndex = 3;
    _statement.bindLong(_argIndex, startUnix);
    _argIndex = 4;
    _statement.bindLong(_argIndex, endUnix);
    _argIndex = 5;
    _statement.bindLong(_argIndex, startUnix);
    _argIndex = 6;
    _statement.bindLong(_argIndex, endUnix);
    // The pattern goes last because its placeholder is last in the text. A null keyword matches no
    // username, as in pagedByKeyword.
    _argIndex = 7;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    return new DataSource.Factory<Integer, Commenter>() {
      @Override
      public LimitOffsetDataSource<Commenter> create() {
        // media joins the watched tables because the SQL now reads it. Changing a media timestamp
        // can move rows into or out of the window, and it invalidates the list.
        return new LimitOffsetDataSource<Commenter>(__db, _statement, false, "liker","media","commenter") {
          @Override
          public List<Commenter> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
            final int _cursorIndexOfUserName = cursor.getColumnIndexOrThrow("username");
            final int _cursorIndexOfProfilePicUrl = cursor.getColumnIndexOrThrow("profile_pic_url");
            final int _cursorIndexOfIdMedia = cursor.getColumnIndexOrThrow("id_media");
            final int _cursorIndexOfCountLike = cursor.getColumnIndexOrThrow("count_like");
            final int _cursorIndexOfCountComment = cursor.getColumnIndexOrThrow("count_comment");
            final List<Commenter> _result = new ArrayList<Commenter>(cursor.getCount());
            // The window decides only which rows arrive and what their counts are; each row maps
            // to a Commenter exactly as in the unfiltered lists.
            while(cursor.moveToNext()) {
              final Commenter _item;
              _item = new Commenter();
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

  @Override
  public DataSource.Factory<Integer, Commenter> pagedByUserRange(long startUnix, long endUnix) {
    // Same window logic as pagedByUserRangeKeyword without the name filter. The inner join drops
    // any commenter row whose id_media has no matching media row, so such a user appears only if
    // another of their rows points at media inside the window. A user with 2 comments inside the
    // window and 1 outside gets count_comment 2, and count_like 0 if none of their likes fall in
    // the window.
    final String _sql = "SELECT DISTINCT(a.id),0 as myId, username, profile_pic_url, 0 as id_media, (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = a.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?) as count_like ,(select count(*) from commenter inner join media on commenter.id_media = media.idmedia where commenter.id = a.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?) as count_comment FROM commenter a inner join media on a.id_media = media.idmedia where media.takenAtTimestamp >= ? and media.takenAtTimestamp < ? order by count_comment desc";
    // Six timestamp slots: pairs 1-2, 3-4 and 5-6 each receive startUnix then endUnix, for the
    // like count, the comment count and the outer filter in that order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startUnix);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endUnix);
    _argIndex = 3;
    _statement.bindLong(_argIndex, startUnix);
    _argIndex = 4;
    _statement.bindLong(_argIndex, endUnix);
    _argIndex = 5;
    _statement.bindLong(_argIndex, startUnix);
    _argIndex = 6;
    _statement.bindLong(_argIndex, endUnix);
    return new DataSource.Factory<Integer, Commenter>() {
      @Override
      public LimitOffsetDataSource<Commenter> create() {
        return new LimitOffsetDataSource<Commenter>(__db, _statement, false, "liker","media","commenter") {
          @Override
          public List<Commenter> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
            final int _cursorIndexOfUserName = cursor.getColumnIndexOrThrow("username");
            final int _cursorIndexOfProfilePicUrl = cursor.getColumnIndexOrThrow("profile_pic_url");
            final int _cursorIndexOfIdMedia = cursor.getColumnIndexOrThrow("id_media");
            final int _cursorIndexOfCountLike = cursor.getColumnIndexOrThrow("count_like");
            final int _cursorIndexOfCountComment = cursor.getColumnIndexOrThrow("count_comment");
            final List<Commenter> _result = new ArrayList<Commenter>(cursor.getCount());
            // Rows arrive ordered by count_comment descending. SQL gives ties no defined order, so
            // two users with equal counts may change places between loads.
            while(cursor.moveToNext()) {
              final Commenter _item;
              _item = new Commenter();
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

  @Override
  public DataSource.Factory<Integer, Commenter> pagedByUserKeyword(long since, String keyword) {
    // Uses one cutoff instead of a window: media counts when takenAtTimestamp >= since - 86400 (60
    // * 60 * 24), with no upper bound. Example: since 1,000,000 gives the cutoff 913,600, so media
    // taken at 913,600 or later is included and media at 913,599 is not. The outer join and the
    // username pattern choose the users, and both counts are limited to media past the cutoff.
    final String _sql = "SELECT DISTINCT(a.id),0 as myId, username, profile_pic_url, 0 as id_media, (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = a.id and takenAtTimestamp >= (? -(60 * 60 * 24))) as count_like ,(select count(*) from commenter inner join media on commenter.id_media = media.idmedia where commenter.id = a.id and takenAtTimestamp >= (? -(60 * 60 * 24))) as count_comment FROM commenter a inner join media on a.id_media = media.idmedia where takenAtTimestamp >= (? -(60 * 60 * 24)) and a.username like ? order by count_comment desc";
    // Four slots: the same since value in slots 1 to 3, once for each cutoff expression, then the
    // pattern in slot 4.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // The subtraction happens in SQL, so since is bound unchanged. A since below 86400 gives a
    // negative cutoff that admits every media row with a non-negative timestamp.
    _statement.bindLong(_argIndex, since);
    _argIndex = 2;
    _statement.bindLong(_argIndex, since);
    _argIndex = 3;
    _statement.bindLong(_argIndex, since);
    _argIndex = 4;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    return new DataSource.Factory<Integer, Commenter>() {
      @Override
      public LimitOffsetDataSource<Commenter> create() {
        return new LimitOffsetDataSource<Commenter>(__db, _statement, false, "liker","media","commenter") {
          @Override
          public List<Commenter> convertRows(Cursor cursor) {
            // This lookup needs the result column to be named id. The SQL gives DISTINCT(a.id) no
            // alias, so the name comes from SQLite's naming of the bare column reference.
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
            final int _cursorIndexOfUserName = cursor.getColumnIndexOrThrow("username");
            final int _cursorIndexOfProfilePicUrl = cursor.getColumnIndexOrThrow("profile_pic_url");
            final int _cursorIndexOfIdMedia = cursor.getColumnIndexOrThrow("id_media");
            final int _cursorIndexOfCountLike = cursor.getColumnIndexOrThrow("count_like");
            final int _cursorIndexOfCountComment = cursor.getColumnIndexOrThrow("count_comment");
            final List<Commenter> _result = new ArrayList<Commenter>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Commenter _item;
              _item = new Commenter();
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

  @Override
  public DataSource.Factory<Integer, Commenter> pagedRecentByUser(long since) {
    // Same cutoff query as pagedByUserKeyword without the username filter, most comments first.
    // Example: since 500,000 gives the cutoff 413,600; a user with 4 comments on media at 420,000
    // and 1 on media at 400,000 gets count_comment 4, because 400,000 falls before the cutoff.
    final String _sql = "SELECT DISTINCT(a.id),0 as myId, username, profile_pic_url, 0 as id_media, (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = a.id and takenAtTimestamp >= (? -(60 * 60 * 24))) as count_like ,(select count(*) from commenter inner join media on commenter.id_media = media.idmedia where commenter.id = a.id and takenAtTimestamp >= (? -(60 * 60 * 24))) as count_comment FROM commenter a inner join media on a.id_media = media.idmedia where takenAtTimestamp >= (? -(60 * 60 * 24)) order by count_comment desc";
    // Three slots, one per cutoff expression, each receiving the same since.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, since);
    _argIndex = 2;
    _statement.bindLong(_argIndex, since);
    _argIndex = 3;
    _statement.bindLong(_argIndex, since);
    return new DataSource.Factory<Integer, Commenter>() {
      @Override
      public LimitOffsetDataSource<Commenter> create() {
        // Invalidation works per table, so even a media write that leaves this result unchanged
        // invalidates the source and forces a reload.
        return new LimitOffsetDataSource<Commenter>(__db, _statement, false, "liker","media","commenter") {
          @Override
          public List<Commenter> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
            final int _cursorIndexOfUserName = cursor.getColumnIndexOrThrow("username");
            final int _cursorIndexOfProfilePicUrl = cursor.getColumnIndexOrThrow("profile_pic_url");
            final int _cursorIndexOfIdMedia = cursor.getColumnIndexOrThrow("id_media");
            final int _cursorIndexOfCountLike = cursor.getColumnIndexOrThrow("count_like");
            final int _cursorIndexOfCountComment = cursor.getColumnIndexOrThrow("count_comment");
            final List<Commenter> _result = new ArrayList<Commenter>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Commenter _item;
              // Each row gets a new Commenter and nothing is cached, so the same user read on two
              // loads yields two distinct objects.
              _item = new Commenter();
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

  @Override
  public DataSource.Factory<Integer, Commenter> pagedRecent() {
    // Identical to pagedAll except that count_comment sorts ascending, so users with the fewest
    // comment rows come first. Every user here is read from a commenter row with their own id, so
    // count_comment is at least 1 whenever that id is not NULL. A user found only in liker never
    // appears in this list.
    final String _sql = "SELECT DISTINCT(a.id),0 as myId, username, profile_pic_url, 0 as id_media, (select count(*) from liker where liker.id = a.id) as count_like ,(select count(*) from commenter where commenter.id = a.id) as count_comment FROM commenter a order by count_comment asc";
    // The query has no ? marks, so there is nothing to bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, Commenter>() {
      @Override
      public LimitOffsetDataSource<Commenter> create() {
        return new LimitOffsetDataSource<Commenter>(__db, _statement, false, "liker","commenter") {
          @Override
          public List<Commenter> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
            final int _cursorIndexOfUserName = cursor.getColumnIndexOrThrow("username");
            final int _cursorIndexOfProfilePicUrl = cursor.getColumnIndexOrThrow("profile_pic_url");
            final int _cursorIndexOfIdMedia = cursor.getColumnIndexOrThrow("id_media");
            final int _cursorIndexOfCountLike = cursor.getColumnIndexOrThrow("count_like");
            final int _cursorIndexOfCountComment = cursor.getColumnIndexOrThrow("count_comment");
            // getCount reports only the rows of this page, since the cursor comes from the LIMIT
            // and OFFSET form of the query.
            final List<Commenter> _result = new ArrayList<Commenter>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Commenter _item;
              _item = new Commenter();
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

  @Override
  public DataSource.Factory<Integer, Commenter> pagedRecentByKeyword(String keyword) {
    // Ascending twin of pagedByKeyword: the same pattern filter on username, all-time counts,
    // fewest comments first. Pattern examples: a% matches names that start with a or A; % matches
    // every non-NULL username, which returns the same rows as pagedRecent except those whose
    // username is NULL.
    final String _sql = "SELECT DISTINCT(a.id),0 as myId, username, profile_pic_url, 0 as id_media, (select count(*) from liker where liker.id = a.id) as count_like,(select count(*) from commenter where commenter.id = a.id) as count_comment FROM commenter a where a.username like ? order by count_comment asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null keyword binds NULL and yields an empty list, while an empty string matches only empty
    // usernames.
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    return new DataSource.Factory<Integer, Commenter>() {
      @Override
      public LimitOffsetDataSource<Commenter> create() {
        return new LimitOffsetDataSource<Commenter>(__db, _statement, false, "liker","commenter") {
          @Override
          public List<Commenter> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            // myId is still looked up by name even though the SQL fixes it to 0; removing 0 as
            // myId from the query would make this lookup throw.
            final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
            final int _cursorIndexOfUserName = cursor.getColumnIndexOrThrow("username");
            final int _cursorIndexOfProfilePicUrl = cursor.getColumnIndexOrThrow("profile_pic_url");
            final int _cursorIndexOfIdMedia = cursor.getColumnIndexOrThrow("id_media");
            final int _cursorIndexOfCountLike = cursor.getColumnIndexOrThrow("count_like");
            final int _cursorIndexOfCountComment = cursor.getColumnIndexOrThrow("count_comment");
            final List<Commenter> _result = new ArrayList<Commenter>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Commenter _item;
              _item = new Commenter();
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

  @Override
  public DataSource.Factory<Integer, Commenter> pagedRecentByUserRangeKeyword(long startUnix,
      long endUnix, String keyword) {
    // Ascending twin of pagedByUserRangeKeyword: the same [startUnix, endUnix) window on both
    // counts and on the outer rows, plus the username pattern, lowest count_comment first. A user
    // whose only comments fall outside the window does not appear at all, because the outer join
    // already filters by the window.
    final String _sql = "SELECT DISTINCT(a.id),0 as myId, username, profile_pic_url, 0 as id_media, (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = a.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?) as count_like ,(select count(*) from commenter inner join media on commenter.id_media = media.idmedia where commenter.id = a.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?) as count_comment FROM commenter a inner join media on a.id_media = media.idmedia where media.takenAtTimestamp >= ? and media.takenAtTimestamp < ? and a.username like ? order by count_comment asc";
    // Seven slots laid out as in the descending version: three start and end pairs, then the
    // pattern.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startUnix);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endUnix);
    _argIndex = 3;
    _statement.bindLong(_argIndex, startUnix);
    _argIndex = 4;
    _statement.bindLong(_argIndex, endUnix);
    _argIndex = 5;
    _statement.bindLong(_argIndex, startUnix);
    _argIndex = 6;
    _statement.bindLong(_argIndex, endUnix);
    // Slot 7 is the only one that can hold NULL; the timestamps are primitives and are always
    // bound as integers.
    _argIndex = 7;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    return new DataSource.Factory<Integer, Commenter>() {
      @Override
      public LimitOffsetDataSource<Commenter> create() {
        return new LimitOffsetDataSource<Commenter>(__db, _statement, false, "liker","media","commenter") {
          @Override
          public List<Commenter> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
            final int _cursorIndexOfUserName = cursor.getColumnIndexOrThrow("username");
            final int _cursorIndexOfProfilePicUrl = cursor.getColumnIndexOrThrow("profile_pic_url");
            final int _cursorIndexOfIdMedia = cursor.getColumnIndexOrThrow("id_media");
            final int _cursorIndexOfCountLike = cursor.getColumnIndexOrThrow("count_like");
            final int _cursorIndexOfCountComment = cursor.getColumnIndexOrThrow("count_comment");
            final List<Commenter> _result = new ArrayList<Commenter>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Commenter _item;
              // A Commenter from this list carries counts for the window only. For the same user,
              // pagedRecent reports counts at least as large, because the window only removes rows
              // from each count.
              _item = new Commenter();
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

  @Override
  public DataSource.Factory<Integer, Commenter> pagedRecentByUserRange(long startUnix, long endUnix) {
    // Ascending twin of pagedByUserRange, with no name filter. Example: for the window [1000,
    // 2000), user A with 1 comment and user B with 3 comments on media inside it are listed A
    // before B, and a comment on media taken at 2000 counts for neither.
    final String _sql = "SELECT DISTINCT(a.id),0 as myId, username, profile_pic_url, 0 as id_media, (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = a.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?) as count_like ,(select count(*) from commenter inner join media on commenter.id_media = media.idmedia where commenter.id = a.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?) as count_comment FROM commenter a inner join media on a.id_media = media.idmedia where media.takenAtTimestamp >= ? and media.takenAtTimestamp < ? order by count_comment asc";
    // Six slots: startUnix in 1, 3 and 5 and endUnix in 2, 4 and 6, matching the three pairs of
    // bounds in the text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startUnix);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endUnix);
    _argIndex = 3;
    _statement.bindLong(_argIndex, startUnix);
    _argIndex = 4;
    _statement.bindLong(_argIndex, endUnix);
    _argIndex = 5;
    _statement.bindLong(_argIndex, startUnix);
    _argIndex = 6;
    _statement.bindLong(_argIndex, endUnix);
    return new DataSource.Factory<Integer, Commenter>() {
      @Override
      public LimitOffsetDataSource<Commenter> create() {
        return new LimitOffsetDataSource<Commenter>(__db, _statement, false, "liker","media","commenter") {
          @Override
          public List<Commenter> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
            final int _cursorIndexOfUserName = cursor.getColumnIndexOrThrow("username");
            final int _cursorIndexOfProfilePicUrl = cursor.getColumnIndexOrThrow("profile_pic_url");
            final int _cursorIndexOfIdMedia = cursor.getColumnIndexOrThrow("id_media");
            final int _cursorIndexOfCountLike = cursor.getColumnIndexOrThrow("count_like");
            final int _cursorIndexOfCountComment = cursor.getColumnIndexOrThrow("count_comment");
            final List<Commenter> _result = new ArrayList<Commenter>(cursor.getCount());
            // Fields are set in the order the columns are listed, but nothing depends on that
            // order: every read goes through an index looked up by name.
            while(cursor.moveToNext()) {
              final Commenter _item;
              _item = new Commenter();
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

  @Override
  public DataSource.Factory<Integer, Commenter> pagedRecentByUserKeyword(long since,
      String keyword) {
    // Ascending twin of pagedByUserKeyword: the cutoff since - 86400 applies to both counts and to
    // the outer rows, the username pattern applies, and the fewest comments come first.
    final String _sql = "SELECT DISTINCT(a.id),0 as myId, username, profile_pic_url, 0 as id_media, (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = a.id and takenAtTimestamp >= (? -(60 * 60 * 24))) as count_like ,(select count(*) from commenter inner join media on commenter.id_media = media.idmedia where commenter.id = a.id and takenAtTimestamp >= (? -(60 * 60 * 24))) as count_comment FROM commenter a inner join media on a.id_media = media.idmedia where takenAtTimestamp >= (? -(60 * 60 * 24)) and a.username like ? order by count_comment asc";
    // Four slots: since in 1 to 3 and the pattern in 4. Adding another cutoff to the SQL would
    // mean raising this count and moving the pattern to a later index.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, since);
    _argIndex = 2;
    _statement.bindLong(_argIndex, since);
    _argIndex = 3;
    _statement.bindLong(_argIndex, since);
    _argIndex = 4;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    return new DataSource.Factory<Integer, Commenter>() {
      @Override
      public LimitOffsetDataSource<Commenter> create() {
        return new LimitOffsetDataSource<Commenter>(__db, _statement, false, "liker","media","commenter") {
          @Override
          public List<Commenter> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
            final int _cursorIndexOfUserName = cursor.getColumnIndexOrThrow("username");
            final int _cursorIndexOfProfilePicUrl = cursor.getColumnIndexOrThrow("profile_pic_url");
            final int _cursorIndexOfIdMedia = cursor.getColumnIndexOrThrow("id_media");
            final int _cursorIndexOfCountLike = cursor.getColumnIndexOrThrow("count_like");
            final int _cursorIndexOfCountComment = cursor.getColumnIndexOrThrow("count_comment");
            final List<Commenter> _result = new ArrayList<Commenter>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Commenter _item;
              // Building the item does not depend on since or keyword; they act only in the SQL
              // bound above.
              _item = new Commenter();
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

  @Override
  public DataSource.Factory<Integer, Commenter> pagedCommentsByUser(long since) {
    // Ascending twin of pagedRecentByUser: every user with a commenter row on media at or after
    // since - 86400, fewest comments first, with no name filter. Example: since 86,400 gives the
    // cutoff 0, so all media with a non-negative timestamp counts.
    final String _sql = "SELECT DISTINCT(a.id),0 as myId, username, profile_pic_url, 0 as id_media, (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = a.id and takenAtTimestamp >= (? -(60 * 60 * 24))) as count_like ,(select count(*) from commenter inner join media on commenter.id_media = media.idmedia where commenter.id = a.id and takenAtTimestamp >= (? -(60 * 60 * 24))) as count_comment FROM commenter a inner join media on a.id_media = media.idmedia where takenAtTimestamp >= (? -(60 * 60 * 24)) order by count_comment asc";
    // Three slots for the three cutoff expressions, all given the same since.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, since);
    _argIndex = 2;
    _statement.bindLong(_argIndex, since);
    _argIndex = 3;
    _statement.bindLong(_argIndex, since);
    return new DataSource.Factory<Integer, Commenter>() {
      @Override
      public LimitOffsetDataSource<Commenter> create() {
        return new LimitOffsetDataSource<Commenter>(__db, _statement, false, "liker","media","commenter") {
          @Override
          public List<Commenter> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
            final int _cursorIndexOfUserName = cursor.getColumnIndexOrThrow("username");
            final int _cursorIndexOfProfilePicUrl = cursor.getColumnIndexOrThrow("profile_pic_url");
            final int _cursorIndexOfIdMedia = cursor.getColumnIndexOrThrow("id_media");
            final int _cursorIndexOfCountLike = cursor.getColumnIndexOrThrow("count_like");
            final int _cursorIndexOfCountComment = cursor.getColumnIndexOrThrow("count_comment");
            final List<Commenter> _result = new ArrayList<Commenter>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Commenter _item;
              _item = new Commenter();
              final Long _tmpId;
              if (cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = cursor.getLong(_cursorIndexOfId);
              }
              // setId receives the id column of the row. Because DISTINCT spans all selected
              // columns, two items with the same id can appear when that user's username or
              // picture differs between rows.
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

  @Override
  public DataSource.Factory<Integer, LikeAndComment> pagedLikeAndComments() {
    // Unions three groups of users: ids that commented but never liked, read from commenter; ids
    // that liked but never commented, read from liker; ids that did both, read from liker. UNION
    // removes rows that are identical in all six columns. countLike and countComment are all-time
    // row counts, and totalCount is their sum. GROUP BY belongs to the third SELECT only, while
    // ORDER BY sorts the whole union by totalCount, highest first. Example: id 7 with 2 liker rows
    // and 3 commenter rows falls only in the third group and yields 2, 3 and 5.
    final String _sql = "SELECT DISTINCT(a.id)as id,username as userName, profile_pic_url as profilePicUrl, (select count(*) from liker where liker.id = a.id) as countLike ,(select count(*) from commenter where commenter.id = a.id) as countComment, (select count(*) from liker where liker.id = a.id)+(select count(*) from commenter where commenter.id = a.id) as totalCount FROM commenter a where id not in (select id from liker)  union SELECT DISTINCT(b.id) as id,username as userName, profile_pic_url as profilePicUrl, (select count(*) from liker where liker.id = b.id) as countLike ,(select count(*) from commenter where commenter.id = b.id) as countComment , (select count(*) from liker where liker.id = b.id)+(select count(*) from commenter where commenter.id = b.id) as totalCount FROM liker b where id not in (select id from commenter) union SELECT DISTINCT(b.id)as id,username as userName, profile_pic_url as profilePicUrl, (select count(*) from liker where liker.id = b.id) as countLike ,(select count(*) from commenter where commenter.id = b.id) as countComment, (select count(*) from liker where liker.id = b.id)+(select count(*) from commenter where commenter.id = b.id) as totalCount FROM liker b where id in (select id from commenter) group by id,userName,profilePicUrl,countLike,countComment order by totalCount desc";
    // No placeholders. NOT IN also has a NULL rule: if any liker id is NULL, id NOT IN (select id
    // from liker) is never true and the first group is empty; a NULL commenter id empties the
    // second group the same way.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This factory builds LikeAndComment pages instead of Commenter ones, and the row shape comes
    // from the aliases in the SQL.
    return new DataSource.Factory<Integer, LikeAndComment>() {
      @Override
      public LimitOffsetDataSource<LikeAndComment> create() {
        // Watches liker and commenter, the only tables the union reads. A single new like can move
        // a user from the first group to the third and change their totals.
        return new LimitOffsetDataSource<LikeAndComment>(__db, _statement, false, "liker","commenter") {
          @Override
          public List<LikeAndComment> convertRows(Cursor cursor) {
            // Lookups use the camelCase aliases from the SQL, such as userName and totalCount,
            // rather than the underlying column names, so an alias and its lookup must change
            // together.
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfUserName = cursor.getColumnIndexOrThrow("userName");
            final int _cursorIndexOfProfilePicUrl = cursor.getColumnIndexOrThrow("profilePicUrl");
            final int _cursorIndexOfCountLike = cursor.getColumnIndexOrThrow("countLike");
            final int _cursorIndexOfCountComment = cursor.getColumnIndexOrThrow("countComment");
            final int _cursorIndexOfTotalCount = cursor.getColumnIndexOrThrow("totalCount");
            final List<LikeAndComment> _result = new ArrayList<LikeAndComment>(cursor.getCount());
            while(cursor.moveToNext()) {
              final LikeAndComment _item;
              // id is read into a primitive long with no null check, unlike the Commenter readers,
              // so these items cannot carry a missing id.
              final long _tmpId;
              _tmpId = cursor.getLong(_cursorIndexOfId);
              final String _tmpUserName;
              _tmpUserName = cursor.getString(_cursorIndexOfUserName);
              final String _tmpProfilePicUrl;
              _tmpProfilePicUrl = cursor.getString(_cursorIndexOfProfilePicUrl);
              final int _tmpCountLike;
              _tmpCountLike = cursor.getInt(_cursorIndexOfCountLike);
              final int _tmpCountComment;
              _tmpCountComment = cursor.getInt(_cursorIndexOfCountComment);
              final int _tmpTotalCount;
              _tmpTotalCount = cursor.getInt(_cursorIndexOfTotalCount);
              // Built through the constructor once all six values are read. The argument order
              // must stay id, userName, profilePicUrl, countLike, countComment, totalCount.
              _item = new LikeAndComment(_tmpId,_tmpUserName,_tmpProfilePicUrl,_tmpCountLike,_tmpCountComment,_tmpTotalCount);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, LikeAndComment> pagedLikeAndCommentsByKeyword(String keyword) {
    // Adds username like ? to each of the three SELECTs, so the pattern filters each group
    // separately: a user appears only if the name on the row of the table that group reads
    // matches. The counts stay all-time and are not filtered by name. Example: the pattern jo%
    // keeps a likes-only user named joe in the second group and drops a comments-only user named
    // ann.
    final String _sql = "SELECT DISTINCT(a.id)as id,username as userName, profile_pic_url as profilePicUrl, (select count(*) from liker where liker.id = a.id) as countLike ,(select count(*) from commenter where commenter.id = a.id) as countComment, (select count(*) from liker where liker.id = a.id)+(select count(*) from commenter where commenter.id = a.id) as totalCount FROM commenter a where id not in (select id from liker) and username like? union SELECT DISTINCT(b.id) as id,username as userName, profile_pic_url as profilePicUrl, (select count(*) from liker where liker.id = b.id) as countLike ,(select count(*) from commenter where commenter.id = b.id) as countComment , (select count(*) from liker where liker.id = b.id)+(select count(*) from commenter where commenter.id = b.id) as totalCount FROM liker b where id not in (select id from commenter) and username like? union SELECT DISTINCT(b.id)as id,username as userName, profile_pic_url as profilePicUrl, (select count(*) from liker where liker.id = b.id) as countLike ,(select count(*) from commenter where commenter.id = b.id) as countComment, (select count(*) from liker where liker.id = b.id)+(select count(*) from commenter where commenter.id = b.id) as totalCount FROM liker b where id in (select id from commenter) and username like? group by id,userName,profilePicUrl,countLike,countComment order by totalCount desc";
    // Three slots, one per like placeholder, in the order the branches appear.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // The same keyword goes into all three slots, so a null keyword makes every branch match
    // nothing and the list empty.
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 2;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    // Slot 3 filters the third group, the users who both liked and commented.
    _argIndex = 3;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    return new DataSource.Factory<Integer, LikeAndComment>() {
      @Override
      public LimitOffsetDataSource<LikeAndComment> create() {
        return new LimitOffsetDataSource<LikeAndComment>(__db, _statement, false, "liker","commenter") {
          @Override
          public List<LikeAndComment> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfUserName = cursor.getColumnIndexOrThrow("userName");
            final int _cursorIndexOfProfilePicUrl = cursor.getColumnIndexOrThrow("profilePicUrl");
            final int _cursorIndexOfCountLike = cursor.getColumnIndexOrThrow("countLike");
            final int _cursorIndexOfCountComment = cursor.getColumnIndexOrThrow("countComment");
            final int _cursorIndexOfTotalCount = cursor.getColumnIndexOrThrow("totalCount");
            // The list's capacity comes from the page cursor, so it never exceeds the page size
            // requested through LIMIT.
            final List<LikeAndComment> _result = new ArrayList<LikeAndComment>(cursor.getCount());
            while(cursor.moveToNext()) {
              final LikeAndComment _item;
              final long _tmpId;
              _tmpId = cursor.getLong(_cursorIndexOfId);
              final String _tmpUserName;
              _tmpUserName = cursor.getString(_cursorIndexOfUserName);
              final String _tmpProfilePicUrl;
              _tmpProfilePicUrl = cursor.getString(_cursorIndexOfProfilePicUrl);
              final int _tmpCountLike;
              _tmpCountLike = cursor.getInt(_cursorIndexOfCountLike);
              final int _tmpCountComment;
              _tmpCountComment = cursor.getInt(_cursorIndexOfCountComment);
              final int _tmpTotalCount;
              _tmpTotalCount = cursor.getInt(_cursorIndexOfTotalCount);
              _item = new LikeAndComment(_tmpId,_tmpUserName,_tmpProfilePicUrl,_tmpCountLike,_tmpCountComment,_tmpTotalCount);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, LikeAndComment> pagedLikeAndCommentsByUserRangeKeyword(
      long startUnix, long endUnix, String keyword) {
    // Each branch computes countLike, countComment and then both counts again inside totalCount,
    // each limited to media with startUnix <= takenAtTimestamp < endUnix, and ends with the
    // username pattern. The outer FROM has no media join, so the window limits only the counts: a
    // matching user with no activity in the window still appears, with zeros. Example: for the
    // window [100, 200), a user whose only likes are on media taken at 50 gets countLike 0,
    // countComment 0 and totalCount 0, among the last rows.
    final String _sql = "SELECT DISTINCT(a.id)as id,username as userName, profile_pic_url as profilePicUrl, (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = a.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?) as countLike ,(select count(*) from commenter inner join media on commenter.id_media = media.idmedia where commenter.id = a.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?) as countComment, (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = a.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?)+(select count(*) from commenter inner join media on commenter.id_media = media.idmedia where commenter.id = a.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?) as totalCount FROM commenter a where id not in (select id from liker) and username like? union SELECT DISTINCT(b.id) as id,username as userName, profile_pic_url as profilePicUrl, (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = b.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?) as countLike ,(select count(*) from commenter inner join media on commenter.id_media = media.idmedia where commenter.id = b.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?) as countComment , (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = b.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?)+(select count(*) from commenter inner join media on commenter.id_media = media.idmedia where commenter.id = b.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?) as totalCount FROM liker b where id not in (select id from commenter) and username like? union SELECT DISTINCT(b.id)as id,username as userName, profile_pic_url as profilePicUrl, (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = b.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?) as countLike ,(select count(*) from commenter inner join media on commenter.id_media = media.idmedia where commenter.id = b.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?) as countComment, (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = b.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?)+(select count(*) from commenter inner join media on commenter.id_media = media.idmedia where commenter.id = b.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?) as totalCount FROM liker b where id in (select id from commenter) and username like? group by id,userName,profilePicUrl,countLike,countComment order by totalCount desc";
    // 27 slots: each branch uses four start and end pairs, 8 slots, plus one pattern slot, and 3
    // branches of 9 give 27.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 27);
    int _argIndex = 1;
    // Slots 1 to 8 alternate startUnix and endUnix for the first branch, and slot 9 holds its
    // pattern.
    _statement.bindLong(_argIndex, startUnix);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endUnix);
    _argIndex = 3;
    _statement.bindLong(_argIndex, startUnix);
    _argIndex = 4;
    _statement.bindLong(_argIndex, endUnix);
    _argIndex = 5;
    _statement.bindLong(_argIndex, startUnix);
    _argIndex = 6;
    _statement.bindLong(_argIndex, endUnix);
    _argIndex = 7;
    _statement.bindLong(_argIndex, startUnix);
    _argIndex = 8;
    _statement.bindLong(_argIndex, endUnix);
    _argIndex = 9;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    // The second branch starts at slot 10 and repeats the same 8-plus-1 layout, ending with its
    // pattern in slot 18.
    _argIndex = 10;
    _statement.bindLong(_argIndex, startUnix);
    _argIndex = 11;
    _statement.bindLong(_argIndex, endUnix);
    _argIndex = 12;
    _statement.bindLong(_argIndex, startUnix);
    _argIndex = 13;
    _statement.bindLong(_argIndex, endUnix);
    _argIndex = 14;
    _statement.bindLong(_argIndex, startUnix);
    _argIndex = 15;
    _statement.bindLong(_argIndex, endUnix);
    _argIndex = 16;
    _statement.bindLong(_argIndex, startUnix);
    _argIndex = 17;
    _statement.bindLong(_argIndex, endUnix);
    _argIndex = 18;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    // The third branch fills slots 19 to 27. A placeholder added anywhere earlier in the SQL would
    // shift every index after it.
    _argIndex = 19;
    _statement.bindLong(_argIndex, startUnix);
    _argIndex = 20;
    _statement.bindLong(_argIndex, endUnix);
    _argIndex = 21;
    _statement.bindLong(_argIndex, startUnix);
    _argIndex = 22;
    _statement.bindLong(_argIndex, endUnix);
    _argIndex = 23;
    _statement.bindLong(_argIndex, startUnix);
    _argIndex = 24;
    _statement.bindLong(_argIndex, endUnix);
    _argIndex = 25;
    _statement.bindLong(_argIndex, startUnix);
    _argIndex = 26;
    _statement.bindLong(_argIndex, endUnix);
    _argIndex = 27;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    return new DataSource.Factory<Integer, LikeAndComment>() {
      @Override
      public LimitOffsetDataSource<LikeAndComment> create() {
        // The counts now depend on media timestamps, so media is watched along with liker and
        // commenter.
        return new LimitOffsetDataSource<LikeAndComment>(__db, _statement, false, "liker","media","commenter") {
          @Override
          public List<LikeAndComment> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfUserName = cursor.getColumnIndexOrThrow("userName");
            final int _cursorIndexOfProfilePicUrl = cursor.getColumnIndexOrThrow("profilePicUrl");
            final int _cursorIndexOfCountLike = cursor.getColumnIndexOrThrow("countLike");
            final int _cursorIndexOfCountComment = cursor.getColumnIndexOrThrow("countComment");
            final int _cursorIndexOfTotalCount = cursor.getColumnIndexOrThrow("totalCount");
            final List<LikeAndComment> _result = new ArrayList<LikeAndComment>(cursor.getCount());
            while(cursor.moveToNext()) {
              final LikeAndComment _item;
              final long _tmpId;
              _tmpId = cursor.getLong(_cursorIndexOfId);
              final String _tmpUserName;
              _tmpUserName = cursor.getString(_cursorIndexOfUserName);
              final String _tmpProfilePicUrl;
              _tmpProfilePicUrl = cursor.getString(_cursorIndexOfProfilePicUrl);
              final int _tmpCountLike;
              _tmpCountLike = cursor.getInt(_cursorIndexOfCountLike);
              final int _tmpCountComment;
              _tmpCountComment = cursor.getInt(_cursorIndexOfCountComment);
              final int _tmpTotalCount;
              _tmpTotalCount = cursor.getInt(_cursorIndexOfTotalCount);
              // totalCount is read from the SQL rather than summed here, so it always reflects the
              // two windowed counts of the same row.
              _item = new LikeAndComment(_tmpId,_tmpUserName,_tmpProfilePicUrl,_tmpCountLike,_tmpCountComment,_tmpTotalCount);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, LikeAndComment> pagedLikeAndCommentsByUserRange(long startUnix,
      long endUnix) {
    // Unlike the keyword variant, each branch joins its own table to media and keeps only rows on
    // media inside [startUnix, endUnix), so users with no activity in the window drop out. Group
    // membership is still decided over all time. Example: a user whose one like is on media
    // outside the window and whose comments fall inside it is excluded from the first branch for
    // being in liker, and the third branch finds no liker row in the window, so that user appears
    // nowhere.
    final String _sql = "SELECT DISTINCT(a.id)as id,username as userName, profile_pic_url as profilePicUrl, (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = a.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?) as countLike ,(select count(*) from commenter inner join media on commenter.id_media = media.idmedia where commenter.id = a.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?) as countComment, (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = a.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?)+(select count(*) from commenter inner join media on commenter.id_media = media.idmedia where commenter.id = a.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?) as totalCount FROM commenter a inner join media on a.id_media = media.idmedia where media.takenAtTimestamp >= ? and media.takenAtTimestamp < ? and a.id not in (select id from liker) union SELECT DISTINCT(a.id) as id,username as userName, profile_pic_url as profilePicUrl, (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = a.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?) as countLike ,(select count(*) from commenter inner join media on commenter.id_media = media.idmedia where commenter.id = a.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?) as countComment , (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = a.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?)+(select count(*) from commenter inner join media on commenter.id_media = media.idmedia where commenter.id = a.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?) as totalCount FROM liker a inner join media on a.id_media = media.idmedia where media.takenAtTimestamp >= ? and media.takenAtTimestamp < ? and a.id not in (select id from commenter) union SELECT DISTINCT(a.id)as id,username as userName, profile_pic_url as profilePicUrl, (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = a.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?) as countLike ,(select count(*) from commenter inner join media on commenter.id_media = media.idmedia where commenter.id = a.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?) as countComment, (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = a.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?)+(select count(*) from commenter inner join media on commenter.id_media = media.idmedia where commenter.id = a.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?) as totalCount FROM liker a inner join media on a.id_media = media.idmedia where media.takenAtTimestamp >= ? and media.takenAtTimestamp < ? and a.id in (select id from commenter) group by a.id,userName,profilePicUrl,countLike,countComment order by totalCount desc";
    // 30 slots: each branch takes 8 for its four windowed counts plus 2 for its outer filter, and
    // there are 3 branches.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 30);
    int _argIndex = 1;
    // Slots 1 to 10 belong to the first branch. Its outer pair comes last, in 9 and 10, because
    // the WHERE follows the select list in the text.
    _statement.bindLong(_argIndex, startUnix);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endUnix);
    _argIndex = 3;
    _statement.bindLong(_argIndex, startUnix);
    _argIndex = 4;
    _statement.bindLong(_argIndex, endUnix);
    _argIndex = 5;
    _statement.bindLong(_argIndex, startUnix);
    _argIndex = 6;
    _statement.bindLong(_argIndex, endUnix);
    _argIndex = 7;
    _statement.bindLong(_argIndex, startUnix);
    _argIndex = 8;
    _statement.bindLong(_argIndex, endUnix);
    _argIndex = 9;
    // Slots 9 and 10 bound the rows of the comments-only branch.
    _statement.bindLong(_argIndex, startUnix);
    _argIndex = 10;
    _statement.bindLong(_argIndex, endUnix);
    _argIndex = 11;
    _statement.bindLong(_argIndex, startUnix);
    _argIndex = 12;
    _statement.bindLong(_argIndex, endUnix);
    _argIndex = 13;
    _statement.bindLong(_argIndex, startUnix);
    _argIndex = 14;
    _statement.bindLong(_argIndex, endUnix);
    _argIndex = 15;
    _statement.bindLong(_argIndex, startUnix);
    _argIndex = 16;
    _statement.bindLong(_argIndex, endUnix);
    _argIndex = 17;
    _statement.bindLong(_argIndex, startUnix);
    _argIndex = 18;
    _statement.bindLong(_argIndex, endUnix);
    _argIndex = 19;
    // The second branch spans slots 11 to 20, with its outer window in 19 and 20.
    _statement.bindLong(_argIndex, startUnix);
    _argIndex = 20;
    _statement.bindLong(_argIndex, endUnix);
    _argIndex = 21;
    _statement.bindLong(_argIndex, startUnix);
    _argIndex = 22;
    _statement.bindLong(_argIndex, endUnix);
    _argIndex = 23;
    _statement.bindLong(_argIndex, startUnix);
    _argIndex = 24;
    _statement.bindLong(_argIndex, endUnix);
    _argIndex = 25;
    _statement.bindLong(_argIndex, startUnix);
    _argIndex = 26;
    _statement.bindLong(_argIndex, endUnix);
    _argIndex = 27;
    _statement.bindLong(_argIndex, startUnix);
    _argIndex = 28;
    _statement.bindLong(_argIndex, endUnix);
    _argIndex = 29;
    // The last pair, slots 29 and 30, filters the rows of the third branch, the one that also
    // carries GROUP BY a.id.
    _statement.bindLong(_argIndex, startUnix);
    _argIndex = 30;
    _statement.bindLong(_argIndex, endUnix);
    return new DataSource.Factory<Integer, LikeAndComment>() {
      @Override
      public LimitOffsetDataSource<LikeAndComment> create() {
        return new LimitOffsetDataSource<LikeAndComment>(__db, _statement, false, "liker","media","commenter") {
          @Override
          public List<LikeAndComment> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfUserName = cursor.getColumnIndexOrThrow("userName");
            final int _cursorIndexOfProfilePicUrl = cursor.getColumnIndexOrThrow("profilePicUrl");
            final int _cursorIndexOfCountLike = cursor.getColumnIndexOrThrow("countLike");
            final int _cursorIndexOfCountComment = cursor.getColumnIndexOrThrow("countComment");
            final int _cursorIndexOfTotalCount = cursor.getColumnIndexOrThrow("totalCount");
            final List<LikeAndComment> _result = new ArrayList<LikeAndComment>(cursor.getCount());
            // Each LikeAndComment here holds counts for the window only; the all-time numbers come
            // from pagedLikeAndComments.
            while(cursor.moveToNext()) {
              final LikeAndComment _item;
              final long _tmpId;
              _tmpId = cursor.getLong(_cursorIndexOfId);
              final String _tmpUserName;
              _tmpUserName = cursor.getString(_cursorIndexOfUserName);
              final String _tmpProfilePicUrl;
              _tmpProfilePicUrl = cursor.getString(_cursorIndexOfProfilePicUrl);
              final int _tmpCountLike;
              _tmpCountLike = cursor.getInt(_cursorIndexOfCountLike);
              final int _tmpCountComment;
              _tmpCountComment = cursor.getInt(_cursorIndexOfCountComment);
              final int _tmpTotalCount;
              _tmpTotalCount = cursor.getInt(_cursorIndexOfTotalCount);
              _item = new LikeAndComment(_tmpId,_tmpUserName,_tmpProfilePicUrl,_tmpCountLike,_tmpCountComment,_tmpTotalCount);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, LikeAndComment> pagedLikeAndCommentsByUserKeyword(long since,
      String keyword) {
    // The cutoff form of the three-branch union: each branch joins media, keeps rows at or after
    // since - 86400, and checks group membership and the pattern. Each branch uses five cutoff
    // expressions: the two counts, the same two again inside totalCount, and the outer WHERE.
    // Example: since 200,000 gives the cutoff 113,600, and a user with 3 likes and 1 comment on
    // media after it gets totalCount 4.
    final String _sql = "SELECT DISTINCT(a.id)as id,username as userName, profile_pic_url as profilePicUrl, (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = a.id and media.takenAtTimestamp >= (? -(60 * 60 * 24))) as countLike ,(select count(*) from commenter inner join media on commenter.id_media = media.idmedia where commenter.id = a.id and media.takenAtTimestamp >= (? -(60 * 60 * 24))) as countComment, (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = a.id and media.takenAtTimestamp >= (? -(60 * 60 * 24)))+(select count(*) from commenter inner join media on commenter.id_media = media.idmedia where commenter.id = a.id and media.takenAtTimestamp >= (? -(60 * 60 * 24))) as totalCount FROM commenter a inner join media on a.id_media = media.idmedia where takenAtTimestamp >= (? -(60 * 60 * 24)) and a.id not in (select id from liker) and username like? union SELECT DISTINCT(a.id) as id,username as userName, profile_pic_url as profilePicUrl, (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = a.id and media.takenAtTimestamp >= (? -(60 * 60 * 24))) as countLike ,(select count(*) from commenter inner join media on commenter.id_media = media.idmedia where commenter.id = a.id and media.takenAtTimestamp >= (? -(60 * 60 * 24))) as countComment , (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = a.id and media.takenAtTimestamp >= (? -(60 * 60 * 24)))+(select count(*) from commenter inner join media on commenter.id_media = media.idmedia where commenter.id = a.id and media.takenAtTimestamp >= (? -(60 * 60 * 24))) as totalCount FROM liker a inner join media on a.id_media = media.idmedia where takenAtTimestamp >= (? -(60 * 60 * 24)) and a.id not in (select id from commenter) and username like? union SELECT DISTINCT(a.id)as id,username as userName, profile_pic_url as profilePicUrl, (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = a.id and media.takenAtTimestamp >= (? -(60 * 60 * 24))) as countLike ,(select count(*) from commenter inner join media on commenter.id_media = media.idmedia where commenter.id = a.id and media.takenAtTimestamp >= (? -(60 * 60 * 24))) as countComment, (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = a.id and media.takenAtTimestamp >= (? -(60 * 60 * 24)))+(select count(*) from commenter inner join media on commenter.id_media = media.idmedia where commenter.id = a.id and media.takenAtTimestamp >= (? -(60 * 60 * 24))) as totalCount FROM liker a inner join media on a.id_media = media.idmedia where takenAtTimestamp >= (? -(60 * 60 * 24)) and a.id in (select id from commenter) and username like? group by a.id,userName,profilePicUrl,countLike,countComment order by totalCount desc";
    // 18 slots: 5 copies of since plus 1 pattern per branch, times 3 branches.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 18);
    int _argIndex = 1;
    // Slots 1 to 5 carry since for the first branch, and slot 6 holds its pattern.
    _statement.bindLong(_argIndex, since);
    _argIndex = 2;
    _statement.bindLong(_argIndex, since);
    _argIndex = 3;
    _statement.bindLong(_argIndex, since);
    _argIndex = 4;
    _statement.bindLong(_argIndex, since);
    _argIndex = 5;
    _statement.bindLong(_argIndex, since);
    _argIndex = 6;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 7;
    // Slots 7 to 11, with the pattern in 12, belong to the likes-only branch.
    _statement.bindLong(_argIndex, since);
    _argIndex = 8;
    _statement.bindLong(_argIndex, since);
    _argIndex = 9;
    _statement.bindLong(_argIndex, since);
    _argIndex = 10;
    _statement.bindLong(_argIndex, since);
    _argIndex = 11;
    _statement.bindLong(_argIndex, since);
    _argIndex = 12;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 13;
    // Slots 13 to 17, with the pattern in 18, belong to the branch for users found in both tables.
    _statement.bindLong(_argIndex, since);
    _argIndex = 14;
    _statement.bindLong(_argIndex, since);
    _argIndex = 15;
    _statement.bindLong(_argIndex, since);
    _argIndex = 16;
    _statement.bindLong(_argIndex, since);
    _argIndex = 17;
    _statement.bindLong(_argIndex, since);
    _argIndex = 18;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    return new DataSource.Factory<Integer, LikeAndComment>() {
      @Override
      public LimitOffsetDataSource<LikeAndComment> create() {
        return new LimitOffsetDataSource<LikeAndComment>(__db, _statement, false, "liker","media","commenter") {
          @Override
          public List<LikeAndComment> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfUserName = cursor.getColumnIndexOrThrow("userName");
            final int _cursorIndexOfProfilePicUrl = cursor.getColumnIndexOrThrow("profilePicUrl");
            final int _cursorIndexOfCountLike = cursor.getColumnIndexOrThrow("countLike");
            final int _cursorIndexOfCountComment = cursor.getColumnIndexOrThrow("countComment");
            final int _cursorIndexOfTotalCount = cursor.getColumnIndexOrThrow("totalCount");
            final List<LikeAndComment> _result = new ArrayList<LikeAndComment>(cursor.getCount());
            while(cursor.moveToNext()) {
              final LikeAndComment _item;
              final long _tmpId;
              // The id comes from DISTINCT(a.id) as id in whichever branch produced the row. All
              // three branches use the same alias, so one lookup serves them all.
              _tmpId = cursor.getLong(_cursorIndexOfId);
              final String _tmpUserName;
              _tmpUserName = cursor.getString(_cursorIndexOfUserName);
              final String _tmpProfilePicUrl;
              _tmpProfilePicUrl = cursor.getString(_cursorIndexOfProfilePicUrl);
              final int _tmpCountLike;
              _tmpCountLike = cursor.getInt(_cursorIndexOfCountLike);
              final int _tmpCountComment;
              _tmpCountComment = cursor.getInt(_cursorIndexOfCountComment);
              final int _tmpTotalCount;
              _tmpTotalCount = cursor.getInt(_cursorIndexOfTotalCount);
              _item = new LikeAndComment(_tmpId,_tmpUserName,_tmpProfilePicUrl,_tmpCountLike,_tmpCountComment,_tmpTotalCount);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, LikeAndComment> pagedLikeAndCommentsRecentByUser(long since) {
    // Same cutoff union as pagedLikeAndCommentsByUserKeyword without the pattern, sorted by
    // totalCount descending. Example: since 100,000 gives the cutoff 13,600. A user with 1 like on
    // media at 10,000 and 2 comments on media at 20,000 lands in no branch, because the third
    // branch needs a liker row past the cutoff and the first excludes anyone found in liker.
    final String _sql = "SELECT DISTINCT(a.id)as id,username as userName, profile_pic_url as profilePicUrl, (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = a.id and media.takenAtTimestamp >= (? -(60 * 60 * 24))) as countLike ,(select count(*) from commenter inner join media on commenter.id_media = media.idmedia where commenter.id = a.id and media.takenAtTimestamp >= (? -(60 * 60 * 24))) as countComment, (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = a.id and media.takenAtTimestamp >= (? -(60 * 60 * 24)))+(select count(*) from commenter inner join media on commenter.id_media = media.idmedia where commenter.id = a.id and media.takenAtTimestamp >= (? -(60 * 60 * 24))) as totalCount FROM commenter a inner join media on a.id_media = media.idmedia where takenAtTimestamp >= (? -(60 * 60 * 24)) and a.id not in (select id from liker) union SELECT DISTINCT(a.id) as id,username as userName, profile_pic_url as profilePicUrl, (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = a.id and media.takenAtTimestamp >= (? -(60 * 60 * 24))) as countLike ,(select count(*) from commenter inner join media on commenter.id_media = media.idmedia where commenter.id = a.id and media.takenAtTimestamp >= (? -(60 * 60 * 24))) as countComment , (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = a.id and media.takenAtTimestamp >= (? -(60 * 60 * 24)))+(select count(*) from commenter inner join media on commenter.id_media = media.idmedia where commenter.id = a.id and media.takenAtTimestamp >= (? -(60 * 60 * 24))) as totalCount FROM liker a inner join media on a.id_media = media.idmedia where takenAtTimestamp >= (? -(60 * 60 * 24)) and a.id not in (select id from commenter) union SELECT DISTINCT(a.id)as id,username as userName, profile_pic_url as profilePicUrl, (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = a.id and media.takenAtTimestamp >= (? -(60 * 60 * 24))) as countLike ,(select count(*) from commenter inner join media on commenter.id_media = media.idmedia where commenter.id = a.id and media.takenAtTimestamp >= (? -(60 * 60 * 24))) as countComment, (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = a.id and media.takenAtTimestamp >= (? -(60 * 60 * 24)))+(select count(*) from commenter inner join media on commenter.id_media = media.idmedia where commenter.id = a.id and media.takenAtTimestamp >= (? -(60 * 60 * 24))) as totalCount FROM liker a inner join media on a.id_media = media.idmedia where takenAtTimestamp >= (? -(60 * 60 * 24)) and a.id in (select id from commenter) group by a.id,userName,profilePicUrl,countLike,countComment order by totalCount desc";
    // 15 slots: five since values per branch, no pattern, three branches.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 15);
    int _argIndex = 1;
    // Every slot takes the same since, so the values cannot be bound in the wrong order; only the
    // count of 15 must match the ? marks.
    _statement.bindLong(_argIndex, since);
    _argIndex = 2;
    _statement.bindLong(_argIndex, since);
    _argIndex = 3;
    _statement.bindLong(_argIndex, since);
    _argIndex = 4;
    _statement.bindLong(_argIndex, since);
    _argIndex = 5;
    _statement.bindLong(_argIndex, since);
    _argIndex = 6;
    _statement.bindLong(_argIndex, since);
    _argIndex = 7;
    _statement.bindLong(_argIndex, since);
    _argIndex = 8;
    _statement.bindLong(_argIndex, since);
    _argIndex = 9;
    _statement.bindLong(_argIndex, since);
    _argIndex = 10;
    _statement.bindLong(_argIndex, since);
    _argIndex = 11;
    _statement.bindLong(_argIndex, since);
    _argIndex = 12;
    _statement.bindLong(_argIndex, since);
    _argIndex = 13;
    _statement.bindLong(_argIndex, since);
    _argIndex = 14;
    _statement.bindLong(_argIndex, since);
    _argIndex = 15;
    _statement.bindLong(_argIndex, since);
    return new DataSource.Factory<Integer, LikeAndComment>() {
      @Override
      public LimitOffsetDataSource<LikeAndComment> create() {
        return new LimitOffsetDataSource<LikeAndComment>(__db, _statement, false, "liker","media","commenter") {
          @Override
          public List<LikeAndComment> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfUserName = cursor.getColumnIndexOrThrow("userName");
            final int _cursorIndexOfProfilePicUrl = cursor.getColumnIndexOrThrow("profilePicUrl");
            final int _cursorIndexOfCountLike = cursor.getColumnIndexOrThrow("countLike");
            final int _cursorIndexOfCountComment = cursor.getColumnIndexOrThrow("countComment");
            final int _cursorIndexOfTotalCount = cursor.getColumnIndexOrThrow("totalCount");
            final List<LikeAndComment> _result = new ArrayList<LikeAndComment>(cursor.getCount());
            while(cursor.moveToNext()) {
              final LikeAndComment _item;
              final long _tmpId;
              _tmpId = cursor.getLong(_cursorIndexOfId);
              final String _tmpUserName;
              _tmpUserName = cursor.getString(_cursorIndexOfUserName);
              final String _tmpProfilePicUrl;
              _tmpProfilePicUrl = cursor.getString(_cursorIndexOfProfilePicUrl);
              final int _tmpCountLike;
              _tmpCountLike = cursor.getInt(_cursorIndexOfCountLike);
              final int _tmpCountComment;
              _tmpCountComment = cursor.getInt(_cursorIndexOfCountComment);
              final int _tmpTotalCount;
              _tmpTotalCount = cursor.getInt(_cursorIndexOfTotalCount);
              // countLike + countComment always equals totalCount here, because the SQL sums the
              // same two subqueries it returns as separate columns.
              _item = new LikeAndComment(_tmpId,_tmpUserName,_tmpProfilePicUrl,_tmpCountLike,_tmpCountComment,_tmpTotalCount);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, LikeAndComment> pagedLikeAndCommentsRecent() {
    // Same all-time union as pagedLikeAndComments, ordered by totalCount ascending so the least
    // active users come first. For a non-NULL id, every row has a totalCount of at least 1, since
    // each user is read from a liker or commenter row carrying their own id.
    final String _sql = "SELECT DISTINCT(a.id)as id,username as userName, profile_pic_url as profilePicUrl, (select count(*) from liker where liker.id = a.id) as countLike ,(select count(*) from commenter where commenter.id = a.id) as countComment, (select count(*) from liker where liker.id = a.id)+(select count(*) from commenter where commenter.id = a.id) as totalCount FROM commenter a where id not in (select id from liker)  union SELECT DISTINCT(b.id) as id,username as userName, profile_pic_url as profilePicUrl, (select count(*) from liker where liker.id = b.id) as countLike ,(select count(*) from commenter where commenter.id = b.id) as countComment , (select count(*) from liker where liker.id = b.id)+(select count(*) from commenter where commenter.id = b.id) as totalCount FROM liker b where id not in (select id from commenter) union SELECT DISTINCT(b.id)as id,username as userName, profile_pic_url as profilePicUrl, (select count(*) from liker where liker.id = b.id) as countLike ,(select count(*) from commenter where commenter.id = b.id) as countComment, (select count(*) from liker where liker.id = b.id)+(select count(*) from commenter where commenter.id = b.id) as totalCount FROM liker b where id in (select id from commenter) group by id,userName,profilePicUrl,countLike,countComment order by totalCount asc";
    // There are no arguments to bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, LikeAndComment>() {
      @Override
      public LimitOffsetDataSource<LikeAndComment> create() {
        return new LimitOffsetDataSource<LikeAndComment>(__db, _statement, false, "liker","commenter") {
          @Override
          public List<LikeAndComment> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfUserName = cursor.getColumnIndexOrThrow("userName");
            final int _cursorIndexOfProfilePicUrl = cursor.getColumnIndexOrThrow("profilePicUrl");
            final int _cursorIndexOfCountLike = cursor.getColumnIndexOrThrow("countLike");
            final int _cursorIndexOfCountComment = cursor.getColumnIndexOrThrow("countComment");
            final int _cursorIndexOfTotalCount = cursor.getColumnIndexOrThrow("totalCount");
            final List<LikeAndComment> _result = new ArrayList<LikeAndComment>(cursor.getCount());
            // An empty union yields a page cursor with no rows, and this returns an empty list
            // rather than null.
            while(cursor.moveToNext()) {
              final LikeAndComment _item;
              final long _tmpId;
              _tmpId = cursor.getLong(_cursorIndexOfId);
              final String _tmpUserName;
              _tmpUserName = cursor.getString(_cursorIndexOfUserName);
              final String _tmpProfilePicUrl;
              _tmpProfilePicUrl = cursor.getString(_cursorIndexOfProfilePicUrl);
              final int _tmpCountLike;
              _tmpCountLike = cursor.getInt(_cursorIndexOfCountLike);
              final int _tmpCountComment;
              _tmpCountComment = cursor.getInt(_cursorIndexOfCountComment);
              final int _tmpTotalCount;
              _tmpTotalCount = cursor.getInt(_cursorIndexOfTotalCount);
              _item = new LikeAndComment(_tmpId,_tmpUserName,_tmpProfilePicUrl,_tmpCountLike,_tmpCountComment,_tmpTotalCount);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, LikeAndComment> pagedLikeAndCommentsRecentByKeyword(String keyword) {
    // Ascending twin of pagedLikeAndCommentsByKeyword: all-time counts, the pattern applied in
    // each of the three branches, least total activity first.
    final String _sql = "SELECT DISTINCT(a.id)as id,username as userName, profile_pic_url as profilePicUrl, (select count(*) from liker where liker.id = a.id) as countLike ,(select count(*) from commenter where commenter.id = a.id) as countComment, (select count(*) from liker where liker.id = a.id)+(select count(*) from commenter where commenter.id = a.id) as totalCount FROM commenter a where id not in (select id from liker) and username like? union SELECT DISTINCT(b.id) as id,username as userName, profile_pic_url as profilePicUrl, (select count(*) from liker where liker.id = b.id) as countLike ,(select count(*) from commenter where commenter.id = b.id) as countComment , (select count(*) from liker where liker.id = b.id)+(select count(*) from commenter where commenter.id = b.id) as totalCount FROM liker b where id not in (select id from commenter) and username like? union SELECT DISTINCT(b.id)as id,username as userName, profile_pic_url as profilePicUrl, (select count(*) from liker where liker.id = b.id) as countLike ,(select count(*) from commenter where commenter.id = b.id) as countComment, (select count(*) from liker where liker.id = b.id)+(select count(*) from commenter where commenter.id = b.id) as totalCount FROM liker b where id in (select id from commenter) and username like? group by id,userName,profilePicUrl,countLike,countComment order by totalCount asc";
    // Three slots, one per branch, all receiving keyword.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 2;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    // The third slot gets its own null check, like the first two. All three see the same keyword,
    // so they are either all NULL or all the pattern.
    _argIndex = 3;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    return new DataSource.Factory<Integer, LikeAndComment>() {
      @Override
      public LimitOffsetDataSource<LikeAndComment> create() {
        return new LimitOffsetDataSource<LikeAndComment>(__db, _statement, false, "liker","commenter") {
          @Override
          public List<LikeAndComment> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfUserName = cursor.getColumnIndexOrThrow("userName");
            final int _cursorIndexOfProfilePicUrl = cursor.getColumnIndexOrThrow("profilePicUrl");
            final int _cursorIndexOfCountLike = cursor.getColumnIndexOrThrow("countLike");
            final int _cursorIndexOfCountComment = cursor.getColumnIndexOrThrow("countComment");
            final int _cursorIndexOfTotalCount = cursor.getColumnIndexOrThrow("totalCount");
            final List<LikeAndComment> _result = new ArrayList<LikeAndComment>(cursor.getCount());
            while(cursor.moveToNext()) {
              final LikeAndComment _item;
              final long _tmpId;
              _tmpId = cursor.getLong(_cursorIndexOfId);
              final String _tmpUserName;
              _tmpUserName = cursor.getString(_cursorIndexOfUserName);
              final String _tmpProfilePicUrl;
              _tmpProfilePicUrl = cursor.getString(_cursorIndexOfProfilePicUrl);
              final int _tmpCountLike;
              _tmpCountLike = cursor.getInt(_cursorIndexOfCountLike);
              final int _tmpCountComment;
              _tmpCountComment = cursor.getInt(_cursorIndexOfCountComment);
              final int _tmpTotalCount;
              _tmpTotalCount = cursor.getInt(_cursorIndexOfTotalCount);
              // A new LikeAndComment is created for each row. It receives every value through its
              // constructor, so no setters are called, unlike the Commenter readers.
              _item = new LikeAndComment(_tmpId,_tmpUserName,_tmpProfilePicUrl,_tmpCountLike,_tmpCountComment,_tmpTotalCount);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, LikeAndComment> pagedLikeAndCommentsRecentByUserRangeKeyword(
      long startUnix, long endUnix, String keyword) {
    // Ascending twin of pagedLikeAndCommentsByUserRangeKeyword. As there, the window limits only
    // the counts, not which users appear, so users with a matching name but no activity in
    // [startUnix, endUnix) sort first with totalCount 0.
    final String _sql = "SELECT DISTINCT(a.id)as id,username as userName, profile_pic_url as profilePicUrl, (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = a.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?) as countLike ,(select count(*) from commenter inner join media on commenter.id_media = media.idmedia where commenter.id = a.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?) as countComment, (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = a.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?)+(select count(*) from commenter inner join media on commenter.id_media = media.idmedia where commenter.id = a.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?) as totalCount FROM commenter a where id not in (select id from liker) and username like? union SELECT DISTINCT(b.id) as id,username as userName, profile_pic_url as profilePicUrl, (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = b.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?) as countLike ,(select count(*) from commenter inner join media on commenter.id_media = media.idmedia where commenter.id = b.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?) as countComment , (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = b.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?)+(select count(*) from commenter inner join media on commenter.id_media = media.idmedia where commenter.id = b.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?) as totalCount FROM liker b where id not in (select id from commenter) and username like? union SELECT DISTINCT(b.id)as id,username as userName, profile_pic_url as profilePicUrl, (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = b.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?) as countLike ,(select count(*) from commenter inner join media on commenter.id_media = media.idmedia where commenter.id = b.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?) as countComment, (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = b.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?)+(select count(*) from commenter inner join media on commenter.id_media = media.idmedia where commenter.id = b.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?) as totalCount FROM liker b where id in (select id from commenter) and username like? group by id,userName,profilePicUrl,countLike,countComment order by totalCount asc";
    // 27 slots in three blocks of nine: eight alternating start and end values, then the pattern.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 27);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startUnix);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endUnix);
    _argIndex = 3;
    _statement.bindLong(_argIndex, startUnix);
    _argIndex = 4;
    _statement.bindLong(_argIndex, endUnix);
    _argIndex = 5;
    _statement.bindLong(_argIndex, startUnix);
    _argIndex = 6;
    _statement.bindLong(_argIndex, endUnix);
    _argIndex = 7;
    _statement.bindLong(_argIndex, startUnix);
    _argIndex = 8;
    _statement.bindLong(_argIndex, endUnix);
    _argIndex = 9;
    // Pattern for the comments-only branch.
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 10;
    _statement.bindLong(_argIndex, startUnix);
    _argIndex = 11;
    _statement.bindLong(_argIndex, endUnix);
    _argIndex = 12;
    _statement.bindLong(_argIndex, startUnix);
    _argIndex = 13;
    _statement.bindLong(_argIndex, endUnix);
    _argIndex = 14;
    _statement.bindLong(_argIndex, startUnix);
    _argIndex = 15;
    _statement.bindLong(_argIndex, endUnix);
    _argIndex = 16;
    _statement.bindLong(_argIndex, startUnix);
    _argIndex = 17;
    _statement.bindLong(_argIndex, endUnix);
    _argIndex = 18;
    // Pattern for the likes-only branch, after its eight timestamp slots 10 to 17.
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 19;
    _statement.bindLong(_argIndex, startUnix);
    _argIndex = 20;
    _statement.bindLong(_argIndex, endUnix);
    _argIndex = 21;
    _statement.bindLong(_argIndex, startUnix);
    _argIndex = 22;
    _statement.bindLong(_argIndex, endUnix);
    _argIndex = 23;
    _statement.bindLong(_argIndex, startUnix);
    _argIndex = 24;
    _statement.bindLong(_argIndex, endUnix);
    _argIndex = 25;
    _statement.bindLong(_argIndex, startUnix);
    _argIndex = 26;
    _statement.bindLong(_argIndex, endUnix);
    _argIndex = 27;
    // Pattern for the branch of users found in both tables, closing the 19 to 27 block.
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    return new DataSource.Factory<Integer, LikeAndComment>() {
      @Override
      public LimitOffsetDataSource<LikeAndComment> create() {
        return new LimitOffsetDataSource<LikeAndComment>(__db, _statement, false, "liker","media","commenter") {
          @Override
          public List<LikeAndComment> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfUserName = cursor.getColumnIndexOrThrow("userName");
            final int _cursorIndexOfProfilePicUrl = cursor.getColumnIndexOrThrow("profilePicUrl");
            final int _cursorIndexOfCountLike = cursor.getColumnIndexOrThrow("countLike");
            final int _cursorIndexOfCountComment = cursor.getColumnIndexOrThrow("countComment");
            final int _cursorIndexOfTotalCount = cursor.getColumnIndexOrThrow("totalCount");
            final List<LikeAndComment> _result = new ArrayList<LikeAndComment>(cursor.getCount());
            while(cursor.moveToNext()) {
              final LikeAndComment _item;
              final long _tmpId;
              _tmpId = cursor.getLong(_cursorIndexOfId);
              final String _tmpUserName;
              _tmpUserName = cursor.getString(_cursorIndexOfUserName);
              final String _tmpProfilePicUrl;
              _tmpProfilePicUrl = cursor.getString(_cursorIndexOfProfilePicUrl);
              final int _tmpCountLike;
              _tmpCountLike = cursor.getInt(_cursorIndexOfCountLike);
              final int _tmpCountComment;
              _tmpCountComment = cursor.getInt(_cursorIndexOfCountComment);
              final int _tmpTotalCount;
              _tmpTotalCount = cursor.getInt(_cursorIndexOfTotalCount);
              // For the same user, these windowed counts never exceed the values from
              // pagedLikeAndCommentsRecentByKeyword, since the window only removes rows from each
              // count.
              _item = new LikeAndComment(_tmpId,_tmpUserName,_tmpProfilePicUrl,_tmpCountLike,_tmpCountComment,_tmpTotalCount);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, LikeAndComment> pagedLikeAndCommentsRecentByUserRange(long startUnix,
      long endUnix) {
    // Ascending twin of pagedLikeAndCommentsByUserRange: each branch keeps only rows on media in
    // [startUnix, endUnix), so only users active in the window appear, least active first.
    // Example: for the window [0, 50), a comments-only user with 1 comment on media taken at 10
    // gets countLike 0, countComment 1 and totalCount 1.
    final String _sql = "SELECT DISTINCT(a.id)as id,username as userName, profile_pic_url as profilePicUrl, (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = a.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?) as countLike ,(select count(*) from commenter inner join media on commenter.id_media = media.idmedia where commenter.id = a.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?) as countComment, (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = a.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?)+(select count(*) from commenter inner join media on commenter.id_media = media.idmedia where commenter.id = a.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?) as totalCount FROM commenter a inner join media on a.id_media = media.idmedia where media.takenAtTimestamp >= ? and media.takenAtTimestamp < ? and a.id not in (select id from liker) union SELECT DISTINCT(a.id) as id,username as userName, profile_pic_url as profilePicUrl, (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = a.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?) as countLike ,(select count(*) from commenter inner join media on commenter.id_media = media.idmedia where commenter.id = a.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?) as countComment , (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = a.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?)+(select count(*) from commenter inner join media on commenter.id_media = media.idmedia where commenter.id = a.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?) as totalCount FROM liker a inner join media on a.id_media = media.idmedia where media.takenAtTimestamp >= ? and media.takenAtTimestamp < ? and a.id not in (select id from commenter) union SELECT DISTINCT(a.id)as id,username as userName, profile_pic_url as profilePicUrl, (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = a.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?) as countLike ,(select count(*) from commenter inner join media on commenter.id_media = media.idmedia where commenter.id = a.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?) as countComment, (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = a.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?)+(select count(*) from commenter inner join media on commenter.id_media = media.idmedia where commenter.id = a.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?) as totalCount FROM liker a inner join media on a.id_media = media.idmedia where media.takenAtTimestamp >= ? and media.takenAtTimestamp < ? and a.id in (select id from commenter) group by a.id,userName,profilePicUrl,countLike,countComment order by totalCount asc";
    // 30 slots, ten per branch: eight for the count pairs, then the outer start and end.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 30);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startUnix);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endUnix);
    _argIndex = 3;
    _statement.bindLong(_argIndex, startUnix);
    _argIndex = 4;
    _statement.bindLong(_argIndex, endUnix);
    _argIndex = 5;
    _statement.bindLong(_argIndex, startUnix);
    _argIndex = 6;
    _statement.bindLong(_argIndex, endUnix);
    _argIndex = 7;
    _statement.bindLong(_argIndex, startUnix);
    _argIndex = 8;
    _statement.bindLong(_argIndex, endUnix);
    _argIndex = 9;
    // Slots 9 and 10 bound the rows of the first branch; slots 19 and 20, and 29 and 30, play the
    // same role for the second and third.
    _statement.bindLong(_argIndex, startUnix);
    _argIndex = 10;
    _statement.bindLong(_argIndex, endUnix);
    _argIndex = 11;
    _statement.bindLong(_argIndex, startUnix);
    _argIndex = 12;
    _statement.bindLong(_argIndex, endUnix);
    _argIndex = 13;
    _statement.bindLong(_argIndex, startUnix);
    _argIndex = 14;
    _statement.bindLong(_argIndex, endUnix);
    _argIndex = 15;
    _statement.bindLong(_argIndex, startUnix);
    _argIndex = 16;
    _statement.bindLong(_argIndex, endUnix);
    _argIndex = 17;
    _statement.bindLong(_argIndex, startUnix);
    _argIndex = 18;
    _statement.bindLong(_argIndex, endUnix);
    _argIndex = 19;
    _statement.bindLong(_argIndex, startUnix);
    _argIndex = 20;
    _statement.bindLong(_argIndex, endUnix);
    _argIndex = 21;
    _statement.bindLong(_argIndex, startUnix);
    _argIndex = 22;
    _statement.bindLong(_argIndex, endUnix);
    _argIndex = 23;
    _statement.bindLong(_argIndex, startUnix);
    _argIndex = 24;
    _statement.bindLong(_argIndex, endUnix);
    _argIndex = 25;
    _statement.bindLong(_argIndex, startUnix);
    _argIndex = 26;
    _statement.bindLong(_argIndex, endUnix);
    _argIndex = 27;
    _statement.bindLong(_argIndex, startUnix);
    _argIndex = 28;
    _statement.bindLong(_argIndex, endUnix);
    _argIndex = 29;
    _statement.bindLong(_argIndex, startUnix);
    _argIndex = 30;
    _statement.bindLong(_argIndex, endUnix);
    return new DataSource.Factory<Integer, LikeAndComment>() {
      @Override
      public LimitOffsetDataSource<LikeAndComment> create() {
        return new LimitOffsetDataSource<LikeAndComment>(__db, _statement, false, "liker","media","commenter") {
          @Override
          public List<LikeAndComment> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfUserName = cursor.getColumnIndexOrThrow("userName");
            final int _cursorIndexOfProfilePicUrl = cursor.getColumnIndexOrThrow("profilePicUrl");
            final int _cursorIndexOfCountLike = cursor.getColumnIndexOrThrow("countLike");
            final int _cursorIndexOfCountComment = cursor.getColumnIndexOrThrow("countComment");
            final int _cursorIndexOfTotalCount = cursor.getColumnIndexOrThrow("totalCount");
            final List<LikeAndComment> _result = new ArrayList<LikeAndComment>(cursor.getCount());
            while(cursor.moveToNext()) {
              final LikeAndComment _item;
              final long _tmpId;
              // The id column comes from DISTINCT(a.id) as id; in this query all three branches
              // alias their table as a.
              _tmpId = cursor.getLong(_cursorIndexOfId);
              final String _tmpUserName;
              _tmpUserName = cursor.getString(_cursorIndexOfUserName);
              final String _tmpProfilePicUrl;
              _tmpProfilePicUrl = cursor.getString(_cursorIndexOfProfilePicUrl);
              final int _tmpCountLike;
              _tmpCountLike = cursor.getInt(_cursorIndexOfCountLike);
              final int _tmpCountComment;
              _tmpCountComment = cursor.getInt(_cursorIndexOfCountComment);
              final int _tmpTotalCount;
              _tmpTotalCount = cursor.getInt(_cursorIndexOfTotalCount);
              _item = new LikeAndComment(_tmpId,_tmpUserName,_tmpProfilePicUrl,_tmpCountLike,_tmpCountComment,_tmpTotalCount);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, LikeAndComment> pagedLikeAndCommentsRecentByUserKeyword(long since,
      String keyword) {
    // Ascending twin of pagedLikeAndCommentsByUserKeyword: both the rows and the counts are
    // limited to media at or after since - 86400, the pattern applies per branch, and the least
    // total activity comes first.
    final String _sql = "SELECT DISTINCT(a.id)as id,username as userName, profile_pic_url as profilePicUrl, (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = a.id and media.takenAtTimestamp >= (? -(60 * 60 * 24))) as countLike ,(select count(*) from commenter inner join media on commenter.id_media = media.idmedia where commenter.id = a.id and media.takenAtTimestamp >= (? -(60 * 60 * 24))) as countComment, (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = a.id and media.takenAtTimestamp >= (? -(60 * 60 * 24)))+(select count(*) from commenter inner join media on commenter.id_media = media.idmedia where commenter.id = a.id and media.takenAtTimestamp >= (? -(60 * 60 * 24))) as totalCount FROM commenter a inner join media on a.id_media = media.idmedia where takenAtTimestamp >= (? -(60 * 60 * 24)) and a.id not in (select id from liker) and username like? union SELECT DISTINCT(a.id) as id,username as userName, profile_pic_url as profilePicUrl, (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = a.id and media.takenAtTimestamp >= (? -(60 * 60 * 24))) as countLike ,(select count(*) from commenter inner join media on commenter.id_media = media.idmedia where commenter.id = a.id and media.takenAtTimestamp >= (? -(60 * 60 * 24))) as countComment , (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = a.id and media.takenAtTimestamp >= (? -(60 * 60 * 24)))+(select count(*) from commenter inner join media on commenter.id_media = media.idmedia where commenter.id = a.id and media.takenAtTimestamp >= (? -(60 * 60 * 24))) as totalCount FROM liker a inner join media on a.id_media = media.idmedia where takenAtTimestamp >= (? -(60 * 60 * 24)) and a.id not in (select id from commenter) and username like? union SELECT DISTINCT(a.id)as id,username as userName, profile_pic_url as profilePicUrl, (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = a.id and media.takenAtTimestamp >= (? -(60 * 60 * 24))) as countLike ,(select count(*) from commenter inner join media on commenter.id_media = media.idmedia where commenter.id = a.id and media.takenAtTimestamp >= (? -(60 * 60 * 24))) as countComment, (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = a.id and media.takenAtTimestamp >= (? -(60 * 60 * 24)))+(select count(*) from commenter inner join media on commenter.id_media = media.idmedia where commenter.id = a.id and media.takenAtTimestamp >= (? -(60 * 60 * 24))) as totalCount FROM liker a inner join media on a.id_media = media.idmedia where takenAtTimestamp >= (? -(60 * 60 * 24)) and a.id in (select id from commenter) and username like? group by a.id,userName,profilePicUrl,countLike,countComment order by totalCount asc";
    // 18 slots, six per branch: five since values, then the pattern.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 18);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, since);
    _argIndex = 2;
    _statement.bindLong(_argIndex, since);
    _argIndex = 3;
    _statement.bindLong(_argIndex, since);
    _argIndex = 4;
    _statement.bindLong(_argIndex, since);
    _argIndex = 5;
    _statement.bindLong(_argIndex, since);
    _argIndex = 6;
    // A null keyword puts NULL in slots 6, 12 and 18, and every branch returns nothing.
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 7;
    _statement.bindLong(_argIndex, since);
    _argIndex = 8;
    _statement.bindLong(_argIndex, since);
    _argIndex = 9;
    _statement.bindLong(_argIndex, since);
    _argIndex = 10;
    _statement.bindLong(_argIndex, since);
    _argIndex = 11;
    _statement.bindLong(_argIndex, since);
    _argIndex = 12;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 13;
    _statement.bindLong(_argIndex, since);
    _argIndex = 14;
    _statement.bindLong(_argIndex, since);
    _argIndex = 15;
    _statement.bindLong(_argIndex, since);
    _argIndex = 16;
    _statement.bindLong(_argIndex, since);
    _argIndex = 17;
    _statement.bindLong(_argIndex, since);
    _argIndex = 18;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    return new DataSource.Factory<Integer, LikeAndComment>() {
      @Override
      public LimitOffsetDataSource<LikeAndComment> create() {
        return new LimitOffsetDataSource<LikeAndComment>(__db, _statement, false, "liker","media","commenter") {
          @Override
          public List<LikeAndComment> convertRows(Cursor cursor) {
            // The column names match pagedLikeAndComments, so every LikeAndComment reader shares
            // one row shape whatever the filters.
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfUserName = cursor.getColumnIndexOrThrow("userName");
            final int _cursorIndexOfProfilePicUrl = cursor.getColumnIndexOrThrow("profilePicUrl");
            final int _cursorIndexOfCountLike = cursor.getColumnIndexOrThrow("countLike");
            final int _cursorIndexOfCountComment = cursor.getColumnIndexOrThrow("countComment");
            final int _cursorIndexOfTotalCount = cursor.getColumnIndexOrThrow("totalCount");
            final List<LikeAndComment> _result = new ArrayList<LikeAndComment>(cursor.getCount());
            while(cursor.moveToNext()) {
              final LikeAndComment _item;
              final long _tmpId;
              _tmpId = cursor.getLong(_cursorIndexOfId);
              final String _tmpUserName;
              _tmpUserName = cursor.getString(_cursorIndexOfUserName);
              final String _tmpProfilePicUrl;
              _tmpProfilePicUrl = cursor.getString(_cursorIndexOfProfilePicUrl);
              final int _tmpCountLike;
              _tmpCountLike = cursor.getInt(_cursorIndexOfCountLike);
              final int _tmpCountComment;
              _tmpCountComment = cursor.getInt(_cursorIndexOfCountComment);
              final int _tmpTotalCount;
              _tmpTotalCount = cursor.getInt(_cursorIndexOfTotalCount);
              _item = new LikeAndComment(_tmpId,_tmpUserName,_tmpProfilePicUrl,_tmpCountLike,_tmpCountComment,_tmpTotalCount);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, LikeAndComment> pagedLikeAndCommentsOf(long since) {
    // Ascending twin of pagedLikeAndCommentsRecentByUser: the cutoff union with no name filter,
    // least total activity first. Example: since 100,000 gives the cutoff 13,600, so a likes-only
    // user with 2 likes on media at 20,000 and 5 on media at 10,000 shows countLike 2 and
    // totalCount 2.
    final String _sql = "SELECT DISTINCT(a.id)as id,username as userName, profile_pic_url as profilePicUrl, (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = a.id and media.takenAtTimestamp >= (? -(60 * 60 * 24))) as countLike ,(select count(*) from commenter inner join media on commenter.id_media = media.idmedia where commenter.id = a.id and media.takenAtTimestamp >= (? -(60 * 60 * 24))) as countComment, (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = a.id and media.takenAtTimestamp >= (? -(60 * 60 * 24)))+(select count(*) from commenter inner join media on commenter.id_media = media.idmedia where commenter.id = a.id and media.takenAtTimestamp >= (? -(60 * 60 * 24))) as totalCount FROM commenter a inner join media on a.id_media = media.idmedia where takenAtTimestamp >= (? -(60 * 60 * 24)) and a.id not in (select id from liker) union SELECT DISTINCT(a.id) as id,username as userName, profile_pic_url as profilePicUrl, (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = a.id and media.takenAtTimestamp >= (? -(60 * 60 * 24))) as countLike ,(select count(*) from commenter inner join media on commenter.id_media = media.idmedia where commenter.id = a.id and media.takenAtTimestamp >= (? -(60 * 60 * 24))) as countComment , (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = a.id and media.takenAtTimestamp >= (? -(60 * 60 * 24)))+(select count(*) from commenter inner join media on commenter.id_media = media.idmedia where commenter.id = a.id and media.takenAtTimestamp >= (? -(60 * 60 * 24))) as totalCount FROM liker a inner join media on a.id_media = media.idmedia where takenAtTimestamp >= (? -(60 * 60 * 24)) and a.id not in (select id from commenter) union SELECT DISTINCT(a.id)as id,username as userName, profile_pic_url as profilePicUrl, (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = a.id and media.takenAtTimestamp >= (? -(60 * 60 * 24))) as countLike ,(select count(*) from commenter inner join media on commenter.id_media = media.idmedia where commenter.id = a.id and media.takenAtTimestamp >= (? -(60 * 60 * 24))) as countComment, (select count(*) from liker inner join media on liker.id_media = media.idmedia where liker.id = a.id and media.takenAtTimestamp >= (? -(60 * 60 * 24)))+(select count(*) from commenter inner join media on commenter.id_media = media.idmedia where commenter.id = a.id and media.takenAtTimestamp >= (? -(60 * 60 * 24))) as totalCount FROM liker a inner join media on a.id_media = media.idmedia where takenAtTimestamp >= (? -(60 * 60 * 24)) and a.id in (select id from commenter) group by a.id,userName,profilePicUrl,countLike,countComment order by totalCount asc";
    // 15 slots: five since values for each of the three branches.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 15);
    int _argIndex = 1;
    // All fifteen slots receive since, and the SQL subtracts 86400 at each use instead of taking a
    // precomputed cutoff.
    _statement.bindLong(_argIndex, since);
    _argIndex = 2;
    _statement.bindLong(_argIndex, since);
    _argIndex = 3;
    _statement.bindLong(_argIndex, since);
    _argIndex = 4;
    _statement.bindLong(_argIndex, since);
    _argIndex = 5;
    _statement.bindLong(_argIndex, since);
    _argIndex = 6;
    _statement.bindLong(_argIndex, since);
    _argIndex = 7;
    _statement.bindLong(_argIndex, since);
    _argIndex = 8;
    _statement.bindLong(_argIndex, since);
    _argIndex = 9;
    _statement.bindLong(_argIndex, since);
    _argIndex = 10;
    _statement.bindLong(_argIndex, since);
    _argIndex = 11;
    _statement.bindLong(_argIndex, since);
    _argIndex = 12;
    _statement.bindLong(_argIndex, since);
    _argIndex = 13;
    _statement.bindLong(_argIndex, since);
    _argIndex = 14;
    _statement.bindLong(_argIndex, since);
    _argIndex = 15;
    _statement.bindLong(_argIndex, since);
    return new DataSource.Factory<Integer, LikeAndComment>() {
      @Override
      public LimitOffsetDataSource<LikeAndComment> create() {
        // Because media, liker and commenter are all watched, any write to those tables rebuilds
        // the list, including writes that only touch media older than the cutoff.
        return new LimitOffsetDataSource<LikeAndComment>(__db, _statement, false, "liker","media","commenter") {
          @Override
          public List<LikeAndComment> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfUserName = cursor.getColumnIndexOrThrow("userName");
            final int _cursorIndexOfProfilePicUrl = cursor.getColumnIndexOrThrow("profilePicUrl");
            final int _cursorIndexOfCountLike = cursor.getColumnIndexOrThrow("countLike");
            final int _cursorIndexOfCountComment = cursor.getColumnIndexOrThrow("countComment");
            final int _cursorIndexOfTotalCount = cursor.getColumnIndexOrThrow("totalCount");
            final List<LikeAndComment> _result = new ArrayList<LikeAndComment>(cursor.getCount());
            while(cursor.moveToNext()) {
              final LikeAndComment _item;
              final long _tmpId;
              _tmpId = cursor.getLong(_cursorIndexOfId);
              final String _tmpUserName;
              _tmpUserName = cursor.getString(_cursorIndexOfUserName);
              final String _tmpProfilePicUrl;
              _tmpProfilePicUrl = cursor.getString(_cursorIndexOfProfilePicUrl);
              final int _tmpCountLike;
              _tmpCountLike = cursor.getInt(_cursorIndexOfCountLike);
              final int _tmpCountComment;
              _tmpCountComment = cursor.getInt(_cursorIndexOfCountComment);
              final int _tmpTotalCount;
              _tmpTotalCount = cursor.getInt(_cursorIndexOfTotalCount);
              // The item takes the precomputed totalCount, so the value shown is the same key the
              // SQL sorted by.
              _item = new LikeAndComment(_tmpId,_tmpUserName,_tmpProfilePicUrl,_tmpCountLike,_tmpCountComment,_tmpTotalCount);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }
}
