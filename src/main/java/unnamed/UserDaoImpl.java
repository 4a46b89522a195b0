/*
 * Maps User objects to and from the user table. Writes use one insertion adapter and three shared
 * statements; each runs in its own transaction and returns its statement to the pool afterwards.
 * Reads go through readUsers or gainLive. getAll runs once on the caller's thread, while the Live
 * methods hand a pooled statement to RoomLiveQuery, which reruns it on the query executor whenever
 * the user table changes.
 */
package unnamed;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talmetec.followers.model.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-style DAO over the user table of UserRoomDB, one row per account keyed by its id. The six
 * count methods read the gain columns of that row, in the order updateCounts writes them:
 * countByUserLive gainPost, countFollowingLive gainLike, countMediaLive gainComment,
 * countLikesLive gainVideoView, countStoriesLive gainStory and countCommentsLive gainStoryView.
 * A row marked deleted has its cookie cleared and is left out of the account lists.
 */
public final class UserDaoImpl implements UserDao {
  /**
   * All reads, writes and transactions of this DAO go through this database, and RoomLiveQuery
   * also takes its query executor and invalidation tracker from it.
   */
  private final RoomDatabase __db;

  /**
   * Built once from createQuery below and reused by every insert; its bind fills the sixteen
   * placeholders from one User.
   */
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  /**
   * Used only by updateCounts. A SharedSQLiteStatement hands out its compiled statement through
   * acquire and must get it back through release.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateCounts;

  /**
   * Used by deleteByUser to drop the whole row.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByUser;

  /**
   * Used by markDeleted, which changes one column and keeps the row.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkDeleted;

  /**
   * Creates the insertion adapter and the three shared statements once, so every write method
   * reuses them instead of building SQL per call.
   */
  public UserDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Saving an account that is already stored replaces its row through the unique index on id.
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 16 follow this column list, and bind must number the User fields the
        // same way; for example, cookie is 8 and gainStoryView is 16.
        return "INSERT OR REPLACE INTO `user`(`myId`,`id`,`username`,`fullName`,`profilePicUrl`,`followerCount`,`followingCount`,`cookie`,`isPrivate`,`isVerified`,`gainPost`,`gainLike`,`gainComment`,`gainVideoView`,`gainStory`,`gainStoryView`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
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
        if (value.getUsername() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUsername());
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
        if (value.getFollowerCount() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getFollowerCount());
        }
        if (value.getFollowingCount() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getFollowingCount());
        }
        if (value.getCookie() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCookie());
        }
        // Booleans are stored as 1 or 0, or as NULL when unset, and readUsers turns any nonzero
        // value back into true.
        final Integer _tmp;
        if (value.isPrivate() == null) {
          _tmp = null;
        } else {
          _tmp = value.isPrivate() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        final Integer _tmp_1;
        if (value.isVerified() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isVerified() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_1);
        }
        // Columns 11 to 16 hold the gains in the same order as the SET list of the updateCounts
        // statement.
        if (value.getGainPost() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getGainPost());
        }
        if (value.getGainLike() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getGainLike());
        }
        if (value.getGainComment() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getGainComment());
        }
        if (value.getGainVideoView() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getGainVideoView());
        }
        if (value.getGainStory() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getGainStory());
        }
        if (value.getGainStoryView() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getGainStoryView());
        }
      }
    };
    this.__preparedStmtOfUpdateCounts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // updateCounts binds the six gains to placeholders 1 to 6 in this order and the account id
        // to 7.
        final String _query = "update user set gainPost = ?, gainLike = ?, gainComment = ?, gainVideoView = ?, gainStory = ?, gainStoryView = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the row with all its gains, after which getByIdLive for that id yields null.
        final String _query = "DELETE FROM user where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkDeleted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only the cookie is cleared. The gains and profile fields stay, the account drops out of
        // getAll and getAllLive, and getByIdLive still returns it.
        final String _query = "update user set cookie = NULL where id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final User u) {
    // The single insert runs in its own transaction, so live queries refresh only once it has
    // committed.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(u);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<User>> getAllLive() {
    // Example: three stored accounts, one of them marked deleted, give a list of two.
    final String _sql = "SELECT * FROM user where cookie is not null";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // From here on the returned LiveData owns the statement, and RoomLiveQuery releases it, so
    // this method does not.
    return RoomLiveQuery.of(__db, "user", _statement, UserDaoImpl::readUsers);
  }

  @Override
  public List<User> getAll() {
    final String _sql = "SELECT * FROM user where cookie is not null";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs on the calling thread and returns a snapshot that does not reflect later changes.
    final Cursor _cursor = __db.query(_statement);
    try {
      return readUsers(_cursor);
    } finally {
      _cursor.close();
      // The cursor is closed before the statement returns to the pool, and both happen even when
      // readUsers throws.
      _statement.release();
    }
  }

  @Override
  public LiveData<User> getByIdLive(final long id) {
    final String _sql = "SELECT * FROM user where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Placeholder indices start at 1, and this query has only one.
    _statement.bindLong(_argIndex, id);
    // The unique index on id leaves at most one row.
    return RoomLiveQuery.of(__db, "user", _statement, _cursor -> {
      final List<User> _users = readUsers(_cursor);
      // With no matching row the value is null rather than an empty User, so observers must handle
      // null.
      return _users.isEmpty() ? null : _users.get(0);
    });
  }

  @Override
  public LiveData<Integer> countByUserLive(final long userid) {
    // The six count methods differ only in the column named in their SQL, and gainLive does the
    // rest.
    return gainLive("SELECT gainPost FROM user where id = ?", userid);
  }

  @Override
  public LiveData<Integer> countFollowingLive(final long userid) {
    return gainLive("SELECT gainLike FROM user where id = ?", userid);
  }

  @Override
  public LiveData<Integer> countMediaLive(final long userid) {
    return gainLive("SELECT gainComment FROM user where id = ?", userid);
  }

  @Override
  public LiveData<Integer> countLikesLive(final long userid) {
    return gainLive("SELECT gainVideoView FROM user where id = ?", userid);
  }

  @Override
  public LiveData<Integer> countStoriesLive(final long userid) {
    return gainLive("SELECT gainStory FROM user where id = ?", userid);
  }

  @Override
  public LiveData<Integer> countCommentsLive(final long userid) {
    return gainLive("SELECT gainStoryView FROM user where id = ?", userid);
  }

  /** One gain column of the account's row, or null while the row is missing or the column unset. */
  private LiveData<Integer> gainLive(final String _sql, final long userid) {
    // Acquires a new pooled statement per call and hands it, with the id bound, to RoomLiveQuery.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userid);
    // Example: a gainLike of 7 gives 7 and a NULL gain gives null. A missing row makes moveToFirst
    // false and also gives null. Only column 0 is read.
    return RoomLiveQuery.of(__db, "user", _statement, _cursor -> _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getInt(0) : null);
  }

  /**
   * Turns every remaining row of the cursor into a User, starting from the cursor's current
   * position, so callers pass a fresh cursor.
   */
  private static List<User> readUsers(final Cursor _cursor) {
    // Column indices are found by name once, before the loop. A query that does not return all
    // sixteen columns makes getColumnIndexOrThrow throw, so only SELECT * results are read here.
    final int _cursorIndexOfMyId = _cursor.getColumnIndexOrThrow("myId");
    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
    final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
    final int _cursorIndexOfFullName = _cursor.getColumnIndexOrThrow("fullName");
    final int _cursorIndexOfProfilePicUrl = _cursor.getColumnIndexOrThrow("profilePicUrl");
    final int _cursorIndexOfFollowerCount = _cursor.getColumnIndexOrThrow("followerCount");
    final int _cursorIndexOfFollowingCount = _cursor.getColumnIndexOrThrow("followingCount");
    final int _cursorIndexOfCookie = _cursor.getColumnIndexOrThrow("cookie");
    final int _cursorIndexOfIsPrivate = _cursor.getColumnIndexOrThrow("isPrivate");
    final int _cursorIndexOfIsVerified = _cursor.getColumnIndexOrThrow("isVerified");
    final int _cursorIndexOfGainPost = _cursor.getColumnIndexOrThrow("gainPost");
    final int _cursorIndexOfGainLike = _cursor.getColumnIndexOrThrow("gainLike");
    final int _cursorIndexOfGainComment = _cursor.getColumnIndexOrThrow("gainComment");
    final int _cursorIndexOfGainVideoView = _cursor.getColumnIndexOrThrow("gainVideoView");
    final int _cursorIndexOfGainStory = _cursor.getColumnIndexOrThrow("gainStory");
    final int _cursorIndexOfGainStoryView = _cursor.getColumnIndexOrThrow("gainStoryView");
    // Sized to the row count so the list does not grow while filling; zero rows give an empty
    // list, never null.
    final List<User> _result = new ArrayList<User>(_cursor.getCount());
    while(_cursor.moveToNext()) {
      final User _item;
      _item = new User();
      final Long _tmpMyId;
      // Numeric columns are checked with isNull first, so a NULL stays null instead of becoming
      // whatever number getLong or getInt returns for it.
      if (_cursor.isNull(_cursorIndexOfMyId)) {
        _tmpMyId = null;
      } else {
        _tmpMyId = _cursor.getLong(_cursorIndexOfMyId);
      }
      _item.setMyId(_tmpMyId);
      final Long _tmpId;
      if (_cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = _cursor.getLong(_cursorIndexOfId);
      }
      _item.setId(_tmpId);
      final String _tmpUsername;
      // Text columns need no check, because getString already gives null for NULL.
      _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
      _item.setUsername(_tmpUsername);
      final String _tmpFullName;
      _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
      _item.setFullName(_tmpFullName);
      final String _tmpProfilePicUrl;
      _tmpProfilePicUrl = _cursor.getString(_cursorIndexOfProfilePicUrl);
      _item.setProfilePicUrl(_tmpProfilePicUrl);
      final Integer _tmpFollowerCount;
      if (_cursor.isNull(_cursorIndexOfFollowerCount)) {
        _tmpFollowerCount = null;
      } else {
        _tmpFollowerCount = _cursor.getInt(_cursorIndexOfFollowerCount);
      }
      _item.setFollowerCount(_tmpFollowerCount);
      final Integer _tmpFollowingCount;
      if (_cursor.isNull(_cursorIndexOfFollowingCount)) {
        _tmpFollowingCount = null;
      } else {
        _tmpFollowingCount = _cursor.getInt(_cursorIndexOfFollowingCount);
      }
      _item.setFollowingCount(_tmpFollowingCount);
      final String _tmpCookie;
      _tmpCookie = _cursor.getString(_cursorIndexOfCookie);
      _item.setCookie(_tmpCookie);
      final Boolean _tmpIsPrivate;
      final Integer _tmp;
      if (_cursor.isNull(_cursorIndexOfIsPrivate)) {
        _tmp = null;
      } else {
        _tmp = _cursor.getInt(_cursorIndexOfIsPrivate);
      }
      if (_tmp == null) {
        _tmpIsPrivate = null;
      } else {
        // Example: a stored 1 gives true, 0 gives false and NULL gives null.
        _tmpIsPrivate = _tmp != 0;
      }
      _item.setPrivate(_tmpIsPrivate);
      final Boolean _tmpIsVerified;
      final Integer _tmp_1;
      if (_cursor.isNull(_cursorIndexOfIsVerified)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsVerified);
      }
      if (_tmp_1 == null) {
        _tmpIsVerified = null;
      } else {
        _tmpIsVerified = _tmp_1 != 0;
      }
      _item.setVerified(_tmpIsVerified);
      final Integer _tmpGainPost;
      if (_cursor.isNull(_cursorIndexOfGainPost)) {
        _tmpGainPost = null;
      } else {
        _tmpGainPost = _cursor.getInt(_cursorIndexOfGainPost);
      }
      _item.setGainPost(_tmpGainPost);
      final Integer _tmpGainLike;
      if (_cursor.isNull(_cursorIndexOfGainLike)) {
        _tmpGainLike = null;
      } else {
        _tmpGainLike = _cursor.getInt(_cursorIndexOfGainLike);
      }
      _item.setGainLike(_tmpGainLike);
      final Integer _tmpGainComment;
      if (_cursor.isNull(_cursorIndexOfGainComment)) {
        _tmpGainComment = null;
      } else {
        _tmpGainComment = _cursor.getInt(_cursorIndexOfGainComment);
      }
      _item.setGainComment(_tmpGainComment);
      final Integer _tmpGainVideoView;
      if (_cursor.isNull(_cursorIndexOfGainVideoView)) {
        _tmpGainVideoView = null;
      } else {
        _tmpGainVideoView = _cursor.getInt(_cursorIndexOfGainVideoView);
      }
      _item.setGainVideoView(_tmpGainVideoView);
      final Integer _tmpGainStory;
      if (_cursor.isNull(_cursorIndexOfGainStory)) {
        _tmpGainStory = null;
      } else {
        _tmpGainStory = _cursor.getInt(_cursorIndexOfGainStory);
      }
      _item.setGainStory(_tmpGainStory);
      final Integer _tmpGainStoryView;
      if (_cursor.isNull(_cursorIndexOfGainStoryView)) {
        _tmpGainStoryView = null;
      } else {
        _tmpGainStoryView = _cursor.getInt(_cursorIndexOfGainStoryView);
      }
      _item.setGainStoryView(_tmpGainStoryView);
      _result.add(_item);
    }
    return _result;
  }

  /**
   * The six ints fill gainPost, gainLike, gainComment, gainVideoView, gainStory and gainStoryView
   * by position, and id then selects the row. resetStats passes six zeros and updateStats passes
   * the day's differences.
   */
  @Override
  public void updateCounts(final long id, final int follower, final int following, final int total,
      final int likes, final int comments, final int stories) {
    // Acquired before the transaction and released in finally after it ends, so the shared
    // statement returns to the pool even if the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCounts.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Each int is widened to a long for binding, and the SQL sees plain integers.
      _stmt.bindLong(_argIndex, follower);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, following);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, total);
      _argIndex = 4;
      _stmt.bindLong(_argIndex, likes);
      _argIndex = 5;
      _stmt.bindLong(_argIndex, comments);
      _argIndex = 6;
      _stmt.bindLong(_argIndex, stories);
      _argIndex = 7;
      _stmt.bindLong(_argIndex, id);
      // If no row has this id, the update changes nothing and raises no error; the changed-row
      // count is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCounts.release(_stmt);
    }
  }

  @Override
  public void deleteByUser(final long userid) {
    // Uses the same acquire, transaction and release pattern as updateCounts, with one
    // placeholder.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUser.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, userid);
      // Deleting an id that is not stored is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByUser.release(_stmt);
    }
  }

  @Override
  public void markDeleted(final long userid) {
    // Marking the same account twice is harmless, because the second call leaves the cookie NULL
    // as before.
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDeleted.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, userid);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkDeleted.release(_stmt);
    }
  }
}
