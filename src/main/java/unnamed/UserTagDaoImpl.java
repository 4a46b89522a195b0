/*
 * Persists tag rows in the user_tag table and reads them back as pages for a paged list. The
 * insertion adapter and the shared delete statement are built once in the constructor and reused
 * by insertAll and deleteAll, each of which runs inside its own transaction. Every paged query
 * returns a factory; each data source it creates reruns the same bound query, converts cursor rows
 * into UserTag objects, and is invalidated when user_tag (and media, for the time-filtered
 * variants) change. The paged results group rows per tagged id and sort by a computed count,
 * highest first.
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

import com.talmetec.followers.model.UserTag;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements every UserTagDao method against the single RoomDatabase passed to the constructor;
 * all statements and queries run on that database.
 */
@SuppressWarnings("unchecked")
public final class UserTagDaoImpl implements UserTagDao {
  /**
   * Database shared by the adapter, the delete statement and every query; transactions are opened
   * and closed on it.
   */
  private final RoomDatabase __db;

  /**
   * Built once so the compiled insert is reused for every entity in each insertAll call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfUserTag;

  /**
   * Reusable DELETE statement; it must be acquired before use and released afterwards so later
   * calls can use it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UserTagDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Binds UserTag fields to the seven insert placeholders in the same order as the column list;
    // OR REPLACE means a row clashing with an existing key overwrites it instead of failing.
    this.__insertionAdapterOfUserTag = new EntityInsertionAdapter<UserTag>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `user_tag`(`myId`,`id`,`username`,`full_name`,`profile_pic_url`,`id_media`,`count`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserTag value) {
        // Nullable fields are bound as SQL NULL rather than unboxed, which would throw on a null
        // Long.
        if (value.getMyId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getMyId());
        }
        if (value.getIdTagUser() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getIdTagUser());
        }
        if (value.getUserNameTagUser() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserNameTagUser());
        }
        if (value.getFullNameTagUser() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFullNameTagUser());
        }
        if (value.getProfilePicUrlTagUser() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProfilePicUrlTagUser());
        }
        if (value.getIdMedia() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIdMedia());
        }
        // count is bound directly with no null check, so it comes from a primitive getter.
        stmt.bindLong(7, value.getCount());
      }
    };
    // Deletes every row of user_tag, with no filter and no parameters.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_tag";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole list in one transaction, so either every row is written or, if any insert
   * throws, none are kept.
   */
  @Override
  public void insertAll(final List<UserTag> userTagList) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserTag.insert(userTagList);
      // Marks the transaction as successful only after all inserts returned; skipping this would
      // roll back on endTransaction.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both the success and the exception path, which commits or rolls back and keeps the
      // database from being left inside an open transaction.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Acquired before the transaction begins and released in the finally block, so the shared
    // statement is handed back even when the delete throws.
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

  /**
   * Pages over all tagged users with no filter, ordered by how many user_tag rows share each id.
   */
  @Override
  public DataSource.Factory<Integer, UserTag> pagedAll() {
    // DISTINCT applies to the whole selected row, so rows with the same id collapse only when
    // their other selected values match too. myId and id_media are returned as the constant 0. The
    // correlated subquery counts all user_tag rows with the outer row's id; for example, three
    // rows with id 7 give count 3 for that id.
    final String _sql = "SELECT DISTINCT(a.id),0 as myId, username,full_name, profile_pic_url, 0 as id_media, (select count(*) from user_tag where user_tag.id = a.id) as count  FROM user_tag a order by count desc";
    // Acquired with zero arguments and captured by the factory, so every data source it creates
    // reuses this one statement object.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, UserTag>() {
      @Override
      public LimitOffsetDataSource<UserTag> create() {
        // The false argument makes the source run its count and page queries outside an explicit
        // transaction. The table name registers user_tag for invalidation, so any write there
        // makes the current source stale and the pager creates a new one from this factory.
        return new LimitOffsetDataSource<UserTag>(__db, _statement, false, "user_tag") {
          @Override
          public List<UserTag> convertRows(Cursor cursor) {
            // Column indexes are looked up once per page rather than once per row;
            // getColumnIndexOrThrow throws if the query's result lacks one of these names.
            final int _cursorIndexOfIdTagUser = cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
            final int _cursorIndexOfUserNameTagUser = cursor.getColumnIndexOrThrow("username");
            final int _cursorIndexOfFullNameTagUser = cursor.getColumnIndexOrThrow("full_name");
            final int _cursorIndexOfProfilePicUrlTagUser = cursor.getColumnIndexOrThrow("profile_pic_url");
            final int _cursorIndexOfIdMedia = cursor.getColumnIndexOrThrow("id_media");
            final int _cursorIndexOfCount = cursor.getColumnIndexOrThrow("count");
            // Sized from the cursor's row count, which for a LimitOffsetDataSource page is at most
            // the page size.
            final List<UserTag> _result = new ArrayList<UserTag>(cursor.getCount());
            // moveToNext starts before the first row, so an empty page yields an empty list rather
            // than an error.
            while(cursor.moveToNext()) {
              final UserTag _item;
              _item = new UserTag();
              final Long _tmpIdTagUser;
              // id is read as a nullable Long: a NULL column becomes null instead of the 0 that
              // getLong would give.
              if (cursor.isNull(_cursorIndexOfIdTagUser)) {
                _tmpIdTagUser = null;
              } else {
                _tmpIdTagUser = cursor.getLong(_cursorIndexOfIdTagUser);
              }
              _item.setIdTagUser(_tmpIdTagUser);
              final Long _tmpMyId;
              // The query always selects 0 for myId, so in practice this branch yields 0, not
              // null.
              if (cursor.isNull(_cursorIndexOfMyId)) {
                _tmpMyId = null;
              } else {
                _tmpMyId = cursor.getLong(_cursorIndexOfMyId);
              }
              _item.setMyId(_tmpMyId);
              final String _tmpUserNameTagUser;
              // String columns are read without a null check; a NULL column gives null from
              // getString.
              _tmpUserNameTagUser = cursor.getString(_cursorIndexOfUserNameTagUser);
              _item.setUserNameTagUser(_tmpUserNameTagUser);
              final String _tmpFullNameTagUser;
              _tmpFullNameTagUser = cursor.getString(_cursorIndexOfFullNameTagUser);
              _item.setFullNameTagUser(_tmpFullNameTagUser);
              final String _tmpProfilePicUrlTagUser;
              _tmpProfilePicUrlTagUser = cursor.getString(_cursorIndexOfProfilePicUrlTagUser);
              _item.setProfilePicUrlTagUser(_tmpProfilePicUrlTagUser);
              final String _tmpIdMedia;
              // The query selects the integer 0 for id_media, which getString hands back as its
              // text form.
              _tmpIdMedia = cursor.getString(_cursorIndexOfIdMedia);
              _item.setIdMedia(_tmpIdMedia);
              final int _tmpCount;
              // count comes from the subquery, which never yields NULL because count(*) is 0 or
              // more.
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
  public DataSource.Factory<Integer, UserTag> pagedByKeyword(final String keyword) {
    // Same as pagedAll, but the outer query keeps only rows whose username matches the LIKE
    // pattern; the count subquery is not filtered by the keyword. Any wildcards must already be in
    // keyword, because it is bound as-is.
    final String _sql = "SELECT DISTINCT(a.id),0 as myId, username,full_name, profile_pic_url, 0 as id_media, (select count(*) from user_tag where user_tag.id = a.id) as count FROM user_tag a where a.username like ? order by count desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null keyword binds NULL, and username LIKE NULL is never true, so the result is empty
    // rather than unfiltered.
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    return new DataSource.Factory<Integer, UserTag>() {
      @Override
      public LimitOffsetDataSource<UserTag> create() {
        // Only user_tag is watched, as this query reads no other table.
        return new LimitOffsetDataSource<UserTag>(__db, _statement, false, "user_tag") {
          @Override
          public List<UserTag> convertRows(Cursor cursor) {
            final int _cursorIndexOfIdTagUser = cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
            final int _cursorIndexOfUserNameTagUser = cursor.getColumnIndexOrThrow("username");
            final int _cursorIndexOfFullNameTagUser = cursor.getColumnIndexOrThrow("full_name");
            final int _cursorIndexOfProfilePicUrlTagUser = cursor.getColumnIndexOrThrow("profile_pic_url");
            final int _cursorIndexOfIdMedia = cursor.getColumnIndexOrThrow("id_media");
            final int _cursorIndexOfCount = cursor.getColumnIndexOrThrow("count");
            final List<UserTag> _result = new ArrayList<UserTag>(cursor.getCount());
            while(cursor.moveToNext()) {
              final UserTag _item;
              _item = new UserTag();
              final Long _tmpIdTagUser;
              if (cursor.isNull(_cursorIndexOfIdTagUser)) {
                _tmpIdTagUser = null;
              } else {
                _tmpIdTagUser = cursor.getLong(_cursorIndexOfIdTagUser);
              }
              _item.setIdTagUser(_tmpIdTagUser);
              final Long _tmpMyId;
              if (cursor.isNull(_cursorIndexOfMyId)) {
                _tmpMyId = null;
              } else {
                _tmpMyId = cursor.getLong(_cursorIndexOfMyId);
              }
              _item.setMyId(_tmpMyId);
              final String _tmpUserNameTagUser;
              _tmpUserNameTagUser = cursor.getString(_cursorIndexOfUserNameTagUser);
              _item.setUserNameTagUser(_tmpUserNameTagUser);
              final String _tmpFullNameTagUser;
              _tmpFullNameTagUser = cursor.getString(_cursorIndexOfFullNameTagUser);
              _item.setFullNameTagUser(_tmpFullNameTagUser);
              final String _tmpProfilePicUrlTagUser;
              _tmpProfilePicUrlTagUser = cursor.getString(_cursorIndexOfProfilePicUrlTagUser);
              _item.setProfilePicUrlTagUser(_tmpProfilePicUrlTagUser);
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
  public DataSource.Factory<Integer, UserTag> pagedByUserRangeKeyword(long userStartTimestamp,
      long userEndTimestamp, final String keyword) {
    // Both the outer filter and the count subquery join media and keep only media whose
    // takenAtTimestamp is in the half-open range [start, end). With start 100 and end 200, a
    // timestamp of 100 counts and 200 does not. Rows without a matching media row are dropped by
    // the inner join.
    final String _sql = "SELECT DISTINCT(a.id),0 as myId, username, full_name,profile_pic_url, 0 as id_media, (select count(*) from user_tag inner join media on user_tag.id_media = media.idmedia where user_tag.id = a.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?) as count  FROM user_tag a inner join media on a.id_media = media.idmedia where media.takenAtTimestamp >= ? and media.takenAtTimestamp < ? and a.username like ? order by count desc";
    // Five placeholders: the two range bounds appear once for the subquery and once for the outer
    // filter, followed by the keyword.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    // Placeholders 1 and 2 belong to the count subquery and 3 and 4 to the outer WHERE; the same
    // pair must go to both, or the counts and the listed rows would cover different ranges.
    _statement.bindLong(_argIndex, userStartTimestamp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userEndTimestamp);
    _argIndex = 3;
    _statement.bindLong(_argIndex, userStartTimestamp);
    _argIndex = 4;
    _statement.bindLong(_argIndex, userEndTimestamp);
    _argIndex = 5;
    // As in pagedByKeyword, a null keyword matches nothing.
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    return new DataSource.Factory<Integer, UserTag>() {
      @Override
      public LimitOffsetDataSource<UserTag> create() {
        // Both tables are watched here, since writes to media can change which rows fall inside
        // the range and their counts.
        return new LimitOffsetDataSource<UserTag>(__db, _statement, false, "user_tag", "media") {
          @Override
          public List<UserTag> convertRows(Cursor cursor) {
            final int _cursorIndexOfIdTagUser = cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
            final int _cursorIndexOfUserNameTagUser = cursor.getColumnIndexOrThrow("username");
            final int _cursorIndexOfFullNameTagUser = cursor.getColumnIndexOrThrow("full_name");
            final int _cursorIndexOfProfilePicUrlTagUser = cursor.getColumnIndexOrThrow("profile_pic_url");
            final int _cursorIndexOfIdMedia = cursor.getColumnIndexOrThrow("id_media");
            final int _cursorIndexOfCount = cursor.getColumnIndexOrThrow("count");
            final List<UserTag> _result = new ArrayList<UserTag>(cursor.getCount());
            while(cursor.moveToNext()) {
              final UserTag _item;
              _item = new UserTag();
              final Long _tmpIdTagUser;
              if (cursor.isNull(_cursorIndexOfIdTagUser)) {
                _tmpIdTagUser = null;
              } else {
                _tmpIdTagUser = cursor.getLong(_cursorIndexOfIdTagUser);
              }
              _item.setIdTagUser(_tmpIdTagUser);
              final Long _tmpMyId;
              if (cursor.isNull(_cursorIndexOfMyId)) {
                _tmpMyId = null;
              } else {
                _tmpMyId = cursor.getLong(_cursorIndexOfMyId);
              }
              _item.setMyId(_tmpMyId);
              final String _tmpUserNameTagUser;
              _tmpUserNameTagUser = cursor.getString(_cursorIndexOfUserNameTagUser);
              _item.setUserNameTagUser(_tmpUserNameTagUser);
              final String _tmpFullNameTagUser;
              _tmpFullNameTagUser = cursor.getString(_cursorIndexOfFullNameTagUser);
              _item.setFullNameTagUser(_tmpFullNameTagUser);
              final String _tmpProfilePicUrlTagUser;
              _tmpProfilePicUrlTagUser = cursor.getString(_cursorIndexOfProfilePicUrlTagUser);
              _item.setProfilePicUrlTagUser(_tmpProfilePicUrlTagUser);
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
  public DataSource.Factory<Integer, UserTag> pagedByUserRange(long userStartTimestamp,
      long userEndTimestamp) {
    // The same range query as pagedByUserRangeKeyword without the username filter; there are four
    // placeholders, so the start and end pair is bound twice in subquery-then-outer order.
    final String _sql = "SELECT DISTINCT(a.id),0 as myId, username, full_name,profile_pic_url, 0 as id_media, (select count(*) from user_tag inner join media on user_tag.id_media = media.idmedia where user_tag.id = a.id and media.takenAtTimestamp >= ? and media.takenAtTimestamp < ?) as count FROM user_tag a inner join media on a.id_media = media.idmedia where media.takenAtTimestamp >= ? and media.takenAtTimestamp < ? order by count desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userStartTimestamp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userEndTimestamp);
    _argIndex = 3;
    _statement.bindLong(_argIndex, userStartTimestamp);
    _argIndex = 4;
    _statement.bindLong(_argIndex, userEndTimestamp);
    return new DataSource.Factory<Integer, UserTag>() {
      @Override
      public LimitOffsetDataSource<UserTag> create() {
        return new LimitOffsetDataSource<UserTag>(__db, _statement, false, "user_tag", "media") {
          @Override
          public List<UserTag> convertRows(Cursor cursor) {
            final int _cursorIndexOfIdTagUser = cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
            final int _cursorIndexOfUserNameTagUser = cursor.getColumnIndexOrThrow("username");
            final int _cursorIndexOfFullNameTagUser = cursor.getColumnIndexOrThrow("full_name");
            final int _cursorIndexOfProfilePicUrlTagUser = cursor.getColumnIndexOrThrow("profile_pic_url");
            final int _cursorIndexOfIdMedia = cursor.getColumnIndexOrThrow("id_media");
            final int _cursorIndexOfCount = cursor.getColumnIndexOrThrow("count");
            final List<UserTag> _result = new ArrayList<UserTag>(cursor.getCount());
            while(cursor.moveToNext()) {
              final UserTag _item;
              _item = new UserTag();
              final Long _tmpIdTagUser;
              if (cursor.isNull(_cursorIndexOfIdTagUser)) {
                _tmpIdTagUser = null;
              } else {
                _tmpIdTagUser = cursor.getLong(_cursorIndexOfIdTagUser);
              }
              _item.setIdTagUser(_tmpIdTagUser);
              final Long _tmpMyId;
              if (cursor.isNull(_cursorIndexOfMyId)) {
                _tmpMyId = null;
              } else {
                _tmpMyId = cursor.getLong(_cursorIndexOfMyId);
              }
              _item.setMyId(_tmpMyId);
              final String _tmpUserNameTagUser;
              _tmpUserNameTagUser = cursor.getString(_cursorIndexOfUserNameTagUser);
              _item.setUserNameTagUser(_tmpUserNameTagUser);
              final String _tmpFullNameTagUser;
              _tmpFullNameTagUser = cursor.getString(_cursorIndexOfFullNameTagUser);
              _item.setFullNameTagUser(_tmpFullNameTagUser);
              final String _tmpProfilePicUrlTagUser;
              _tmpProfilePicUrlTagUser = cursor.getString(_cursorIndexOfProfilePicUrlTagUser);
              _item.setProfilePicUrlTagUser(_tmpProfilePicUrlTagUser);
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
  public DataSource.Factory<Integer, UserTag> pagedByUserKeyword(long userStartTimestamp,
      final String keyword) {
    // Uses only a lower bound: the bound is the given timestamp minus 86400 (60 * 60 * 24), with
    // no upper limit. For an argument of 1000000, media taken at 913600 or later is included. The
    // first placeholder feeds the subquery, the second the outer filter, the third the username
    // pattern.
    final String _sql = "SELECT DISTINCT(a.id),0 as myId, username, full_name,profile_pic_url, 0 as id_media, (select count(*) from user_tag inner join media on user_tag.id_media = media.idmedia where user_tag.id = a.id and takenAtTimestamp >= (? -(60 * 60 * 24))) as count FROM user_tag a inner join media on a.id_media = media.idmedia where takenAtTimestamp >= (? -(60 * 60 * 24)) and a.username like ? order by count desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // The same start value is bound to both timestamp placeholders, so the subquery and the outer
    // filter subtract the same 86400 offset.
    _statement.bindLong(_argIndex, userStartTimestamp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userStartTimestamp);
    _argIndex = 3;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    return new DataSource.Factory<Integer, UserTag>() {
      @Override
      public LimitOffsetDataSource<UserTag> create() {
        // user_tag and media are both watched, as the join and the count depend on both.
        return new LimitOffsetDataSource<UserTag>(__db, _statement, false, "user_tag", "media") {
          @Override
          public List<UserTag> convertRows(Cursor cursor) {
            final int _cursorIndexOfIdTagUser = cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
            final int _cursorIndexOfUserNameTagUser = cursor.getColumnIndexOrThrow("username");
            final int _cursorIndexOfFullNameTagUser = cursor.getColumnIndexOrThrow("full_name");
            final int _cursorIndexOfProfilePicUrlTagUser = cursor.getColumnIndexOrThrow("profile_pic_url");
            final int _cursorIndexOfIdMedia = cursor.getColumnIndexOrThrow("id_media");
            final int _cursorIndexOfCount = cursor.getColumnIndexOrThrow("count");
            final List<UserTag> _result = new ArrayList<UserTag>(cursor.getCount());
            while(cursor.moveToNext()) {
              final UserTag _item;
              _item = new UserTag();
              final Long _tmpIdTagUser;
              if (cursor.isNull(_cursorIndexOfIdTagUser)) {
                _tmpIdTagUser = null;
              } else {
                _tmpIdTagUser = cursor.getLong(_cursorIndexOfIdTagUser);
              }
              _item.setIdTagUser(_tmpIdTagUser);
              final Long _tmpMyId;
              if (cursor.isNull(_cursorIndexOfMyId)) {
                _tmpMyId = null;
              } else {
                _tmpMyId = cursor.getLong(_cursorIndexOfMyId);
              }
              _item.setMyId(_tmpMyId);
              final String _tmpUserNameTagUser;
              _tmpUserNameTagUser = cursor.getString(_cursorIndexOfUserNameTagUser);
              _item.setUserNameTagUser(_tmpUserNameTagUser);
              final String _tmpFullNameTagUser;
              _tmpFullNameTagUser = cursor.getString(_cursorIndexOfFullNameTagUser);
              _item.setFullNameTagUser(_tmpFullNameTagUser);
              final String _tmpProfilePicUrlTagUser;
              _tmpProfilePicUrlTagUser = cursor.getString(_cursorIndexOfProfilePicUrlTagUser);
              _item.setProfilePicUrlTagUser(_tmpProfilePicUrlTagUser);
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
  public DataSource.Factory<Integer, UserTag> pagedByUser(long userStartTimestamp) {
    // pagedByUserKeyword without the username filter: rows whose media takenAtTimestamp is at
    // least the argument minus 86400, with the count computed over the same window, sorted by
    // count descending.
    final String _sql = "SELECT DISTINCT(a.id),0 as myId, username, full_name,profile_pic_url, 0 as id_media, (select count(*) from user_tag inner join media on user_tag.id_media = media.idmedia where user_tag.id = a.id and takenAtTimestamp >= (? -(60 * 60 * 24))) as count FROM user_tag a inner join media on a.id_media = media.idmedia where takenAtTimestamp >= (? -(60 * 60 * 24)) order by count desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userStartTimestamp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userStartTimestamp);
    return new DataSource.Factory<Integer, UserTag>() {
      @Override
      public LimitOffsetDataSource<UserTag> create() {
        return new LimitOffsetDataSource<UserTag>(__db, _statement, false, "user_tag", "media") {
          @Override
          public List<UserTag> convertRows(Cursor cursor) {
            final int _cursorIndexOfIdTagUser = cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
            final int _cursorIndexOfUserNameTagUser = cursor.getColumnIndexOrThrow("username");
            final int _cursorIndexOfFullNameTagUser = cursor.getColumnIndexOrThrow("full_name");
            final int _cursorIndexOfProfilePicUrlTagUser = cursor.getColumnIndexOrThrow("profile_pic_url");
            final int _cursorIndexOfIdMedia = cursor.getColumnIndexOrThrow("id_media");
            final int _cursorIndexOfCount = cursor.getColumnIndexOrThrow("count");
            final List<UserTag> _result = new ArrayList<UserTag>(cursor.getCount());
            while(cursor.moveToNext()) {
              final UserTag _item;
              _item = new UserTag();
              final Long _tmpIdTagUser;
              if (cursor.isNull(_cursorIndexOfIdTagUser)) {
                _tmpIdTagUser = null;
              } else {
                _tmpIdTagUser = cursor.getLong(_cursorIndexOfIdTagUser);
              }
              _item.setIdTagUser(_tmpIdTagUser);
              final Long _tmpMyId;
              if (cursor.isNull(_cursorIndexOfMyId)) {
                _tmpMyId = null;
              } else {
                _tmpMyId = cursor.getLong(_cursorIndexOfMyId);
              }
              _item.setMyId(_tmpMyId);
              final String _tmpUserNameTagUser;
              _tmpUserNameTagUser = cursor.getString(_cursorIndexOfUserNameTagUser);
              _item.setUserNameTagUser(_tmpUserNameTagUser);
              final String _tmpFullNameTagUser;
              _tmpFullNameTagUser = cursor.getString(_cursorIndexOfFullNameTagUser);
              _item.setFullNameTagUser(_tmpFullNameTagUser);
              final String _tmpProfilePicUrlTagUser;
              _tmpProfilePicUrlTagUser = cursor.getString(_cursorIndexOfProfilePicUrlTagUser);
              _item.setProfilePicUrlTagUser(_tmpProfilePicUrlTagUser);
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

  /**
   * Counts user_tag rows whose id equals idUser, read directly rather than paged.
   */
  @Override
  public int countByUser(long idUser) {
    final String _sql = "Select count(*) from user_tag where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idUser);
    // Runs synchronously on the calling thread and returns the open cursor, which must be closed
    // by this method.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // count(*) always returns one row, but moveToFirst is still checked so that an empty cursor
      // gives 0 instead of throwing.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even if reading throws; the statement is
      // released here because, unlike the paged queries, no data source holds on to it.
      _cursor.close();
      _statement.release();
    }
  }
}
