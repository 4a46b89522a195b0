package unnamed;

import android.database.Cursor;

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
import com.talmetec.followers.model.Media;
import com.talmetec.followers.model.Video;
import com.talmetec.followers.model.VideoAndTime;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MediaDaoImpl implements MediaDao {
  private final RoomDatabase __db;

  public MediaDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMedia = new EntityInsertionAdapter<Media>(__db) {

      @Override
      public String createQuery() {
          // The placeholder order must match the bind indexes below, from 1 to 12. Because of
          // REPLACE, a row that clashes on a key or unique column is overwritten instead of making
          // the insert fail.
          return "INSERT OR REPLACE INTO `media`(`myId`,`idmedia`,`shortcode`,`takenAtTimestamp`,`caption`,`display_url_media`,`video_url_media`,`count_like`,`count_comment`,`isVideo`,`video_view_count_media`,`has_item_children`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Media value) {
          // Every nullable field is written as SQL NULL when absent. The reading code treats a row
          // whose columns are all null as having no Media.
          if (value.getMyId() == null) {
              stmt.bindNull(1);
          } else {
              stmt.bindLong(1, value.getMyId());
          }
          if (value.getId() == null) {
              stmt.bindNull(2);
          } else {
              stmt.bindString(2, value.getId());
          }
          if (value.getShortCode() == null) {
              stmt.bindNull(3);
          } else {
              stmt.bindString(3, value.getShortCode());
          }
          if (value.getTakenAtTimestamp() == null) {
              stmt.bindNull(4);
          } else {
              stmt.bindLong(4, value.getTakenAtTimestamp());
          }
          if (value.getCaption() == null) {
              stmt.bindNull(5);
          } else {
              stmt.bindString(5, value.getCaption());
          }
          if (value.getDisplayUrl() == null) {
              stmt.bindNull(6);
          } else {
              stmt.bindString(6, value.getDisplayUrl());
          }
          if (value.getVideoUrl() == null) {
              stmt.bindNull(7);
          } else {
              stmt.bindString(7, value.getVideoUrl());
          }
          if (value.getCountLike() == null) {
              stmt.bindNull(8);
          } else {
              stmt.bindLong(8, value.getCountLike());
          }
          if (value.getCountComment() == null) {
              stmt.bindNull(9);
          } else {
              stmt.bindLong(9, value.getCountComment());
          }
          // SQLite has no boolean type, so the flag is stored as 1 or 0, with null kept as NULL.
          final Integer _tmp;
          if (value.isVideo() == null) {
              _tmp = null;
          } else {
              _tmp = value.isVideo() ? 1 : 0;
          }
          if (_tmp == null) {
              stmt.bindNull(10);
          } else {
              stmt.bindLong(10, _tmp);
          }
          if (value.getVideoViewCount() == null) {
              stmt.bindNull(11);
          } else {
              stmt.bindLong(11, value.getVideoViewCount());
          }
          // The same 1/0/NULL encoding is used for the children flag, and the page readers decode
          // it the same way.
          final Integer _tmp_1;
          if (value.getHasItemChildren() == null) {
              _tmp_1 = null;
          } else {
              _tmp_1 = value.getHasItemChildren() ? 1 : 0;
          }
          if (_tmp_1 == null) {
              stmt.bindNull(12);
          } else {
              stmt.bindLong(12, _tmp_1);
          }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM media";
        return _query;
      }
    };
  }

  private final EntityInsertionAdapter __insertionAdapterOfMedia;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  @Override
  public void insertAll(List<Media> cmts) {
    // Doing all the inserts in one transaction means a failure partway through leaves none of the
    // list stored.
    __db.beginTransaction();
    try {
      // When the list is empty, nothing is inserted and the transaction still commits.
      __insertionAdapterOfMedia.insert(cmts);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs even when an insert throws. Without setTransactionSuccessful having
      // run, that rolls everything back.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is taken before the transaction starts and is handed back in the
    // finally block, so it is returned even if the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after the transaction ends, so no other caller can reuse it
      // while this delete is still running.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<Integer> countLive() {
    final String _sql = "select count(*) from media";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query is prepared once per LiveData and reused on every recompute. It is released only
    // when this object is finalized, because it is not released after each query.
    return new ComputableLiveData<Integer>(__db.getQueryExecutor()) {
      @Override
      protected Integer compute() {
          // Register once so that changes to the media table recompute the value
          if (_observer == null) {
              // The observer only reacts to changes in the media table.
              _observer = new InvalidationTracker.Observer("media") {
                  @Override
                  public void onInvalidated(Set<String> tables) {
                      invalidate();
                  }
              };
              // A weak observer does not keep this LiveData alive, so the LiveData can be garbage
              // collected once nothing else holds it.
              __db.getInvalidationTracker().addWeakObserver(_observer);
          }
          final Cursor _cursor = __db.query(_statement);
          try {
              final Integer _result;
              // count(*) always returns exactly one row, so the null branches only guard against
              // an unexpected empty cursor.
              if (_cursor.moveToFirst()) {
                  final Integer _tmp;
                  if (_cursor.isNull(0)) {
                      _tmp = null;
                  } else {
                      _tmp = _cursor.getInt(0);
                  }
                  _result = _tmp;
              } else {
                  _result = null;
              }
              return _result;
          } finally {
              _cursor.close();
          }
      }

      @Override
      protected void finalize() {
          // Releasing here instead of after each compute keeps the statement valid for every later
          // invalidation.
          _statement.release();
      }

      private InvalidationTracker.Observer _observer;
    }
    .getLiveData();
  }

  @Override
  public int countAll() {
    final String _sql = "select count(*) from media";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // count(*) always returns one row, so an empty table yields 0 from the query itself.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is used once, so it is released together with the cursor.
      _statement.release();
    }
  }

  @Override
  public int countVideos() {
    // sum() over no rows yields a single row whose value is NULL, and this value is read with
    // getInt, not checked with isNull.
    final String _sql = "select sum(count_like) from media";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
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
  public int countPhotos() {
    // sum() over no rows yields a single row whose value is NULL, and this value is read with
    // getInt, not checked with isNull.
    final String _sql = "select sum(count_comment) from media";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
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
  public int countStories() {
    // This sums over the video_media table, not over media, so it does not change when only media
    // rows change.
    final String _sql = "select sum(video_view_count) from video_media";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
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
  public DataSource.Factory<Integer, VideoAndTime> pagedVideos() {
    // The join keeps only videos whose id_media matches a media row's idmedia, sorted by the video
    // table's own view count, highest first.
    final String _sql = "select video_media.*, media.*, media.takenAtTimestamp as 'time' from video_media, media where video_media.id_media= media.idmedia order by video_media.video_view_count desc";
    // The query has no parameters, so one statement is shared by every data source this factory
    // creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, VideoAndTime>() {
      @Override
      public DataSource create() {
        return createSource();
      }
      public LimitOffsetDataSource<VideoAndTime> createSource() {
        // The table names passed here are the ones the data source watches. A write to either
        // table invalidates the current source, so the factory must be able to build a fresh one
        // on every create().
        return new LimitOffsetDataSource<VideoAndTime>(__db, _statement, false, "video_media","media") {
            @Override
            public List<VideoAndTime> convertRows(Cursor _cursor) {
                // Columns are looked up by name, not by position. Each selected table must keep
                // these column names, or getColumnIndexOrThrow fails when the page loads.
                final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                final int _cursorIndexOfDisplayUrl = _cursor.getColumnIndexOrThrow("display_url");
                final int _cursorIndexOfVideoUrl = _cursor.getColumnIndexOrThrow("video_url");
                final int _cursorIndexOfVideoViewCount = _cursor.getColumnIndexOrThrow("video_view_count");
                final int _cursorIndexOfIdMedia = _cursor.getColumnIndexOrThrow("id_media");
                final int _cursorIndexOfTakenAtTimestamp = _cursor.getColumnIndexOrThrow("taken_at_timestamp");
                final int _cursorIndexOfMyId = _cursor.getColumnIndexOrThrow("myId");
                final int _cursorIndexOfId_1 = _cursor.getColumnIndexOrThrow("idmedia");
                final int _cursorIndexOfShortCode = _cursor.getColumnIndexOrThrow("shortcode");
                final int _cursorIndexOfTakenAtTimestamp_1 = _cursor.getColumnIndexOrThrow("takenAtTimestamp");
                final int _cursorIndexOfCaption = _cursor.getColumnIndexOrThrow("caption");
                final int _cursorIndexOfDisplayUrl_1 = _cursor.getColumnIndexOrThrow("display_url_media");
                final int _cursorIndexOfVideoUrl_1 = _cursor.getColumnIndexOrThrow("video_url_media");
                final int _cursorIndexOfCountLike = _cursor.getColumnIndexOrThrow("count_like");
                final int _cursorIndexOfCountComment = _cursor.getColumnIndexOrThrow("count_comment");
                final int _cursorIndexOfIsVideo = _cursor.getColumnIndexOrThrow("isVideo");
                final int _cursorIndexOfVideoViewCount_1 = _cursor.getColumnIndexOrThrow("video_view_count_media");
                final int _cursorIndexOfHasItemChildren = _cursor.getColumnIndexOrThrow("has_item_children");
                // The alias given in the query as 'time' is the only name this index can be found
                // under. Renaming the alias in the SQL breaks this lookup.
                final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
                // The cursor's row count only sizes the list in advance; rows are still added one
                // at a time as the loop walks the cursor.
                final List<VideoAndTime> _result = new ArrayList<VideoAndTime>(_cursor.getCount());
                while(_cursor.moveToNext()) {
                  final VideoAndTime _item;
                  final int _tmpTime;
                  // The time value is read as an int even though the same timestamp is bound and
                  // stored as a long elsewhere in this class.
                  _tmpTime = _cursor.getInt(_cursorIndexOfTime);
                  final Video _tmpVideo;
                  // An embedded object whose columns are all null is left null
                  if ((_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfDisplayUrl) && _cursor.isNull(_cursorIndexOfVideoUrl) && _cursor.isNull(_cursorIndexOfVideoViewCount) && _cursor.isNull(_cursorIndexOfIdMedia) && _cursor.isNull(_cursorIndexOfTakenAtTimestamp))) {
                    _tmpVideo = null;
                  } else {
                    _tmpVideo = new Video();
                    final Integer _tmpId;
                    if (_cursor.isNull(_cursorIndexOfId)) {
                      _tmpId = null;
                    } else {
                      _tmpId = _cursor.getInt(_cursorIndexOfId);
                    }
                    _tmpVideo.setId(_tmpId);
                    final String _tmpDisplayUrl;
                    _tmpDisplayUrl = _cursor.getString(_cursorIndexOfDisplayUrl);
                    _tmpVideo.setDisplayUrl(_tmpDisplayUrl);
                    final String _tmpVideoUrl;
                    _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
                    _tmpVideo.setVideoUrl(_tmpVideoUrl);
                    final int _tmpVideoViewCount;
                    _tmpVideoViewCount = _cursor.getInt(_cursorIndexOfVideoViewCount);
                    _tmpVideo.setVideoViewCount(_tmpVideoViewCount);
                    final String _tmpIdMedia;
                    _tmpIdMedia = _cursor.getString(_cursorIndexOfIdMedia);
                    _tmpVideo.setIdMedia(_tmpIdMedia);
                    final Long _tmpTakenAtTimestamp;
                    // The video's timestamp is read as a long, while the media row's timestamp
                    // below is read as an int.
                    if (_cursor.isNull(_cursorIndexOfTakenAtTimestamp)) {
                      _tmpTakenAtTimestamp = null;
                    } else {
                      _tmpTakenAtTimestamp = _cursor.getLong(_cursorIndexOfTakenAtTimestamp);
                    }
                    _tmpVideo.setTakenAtTimestamp(_tmpTakenAtTimestamp);
                  }
                  final Media _tmpMedia;
                  // A Media is built unless all twelve of its columns are null. One non-null
                  // column is enough to create the object, and its other fields may then be null.
                  if ((_cursor.isNull(_cursorIndexOfMyId) && _cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfShortCode) && _cursor.isNull(_cursorIndexOfTakenAtTimestamp_1) && _cursor.isNull(_cursorIndexOfCaption) && _cursor.isNull(_cursorIndexOfDisplayUrl_1) && _cursor.isNull(_cursorIndexOfVideoUrl_1) && _cursor.isNull(_cursorIndexOfCountLike) && _cursor.isNull(_cursorIndexOfCountComment) && _cursor.isNull(_cursorIndexOfIsVideo) && _cursor.isNull(_cursorIndexOfVideoViewCount_1) && _cursor.isNull(_cursorIndexOfHasItemChildren))) {
                    _tmpMedia = null;
                  } else {
                    _tmpMedia = new Media();
                    final Long _tmpMyId;
                    if (_cursor.isNull(_cursorIndexOfMyId)) {
                      _tmpMyId = null;
                    } else {
                      _tmpMyId = _cursor.getLong(_cursorIndexOfMyId);
                    }
                    _tmpMedia.setMyId(_tmpMyId);
                    final String _tmpId_1;
                    _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
                    _tmpMedia.setId(_tmpId_1);
                    final String _tmpShortCode;
                    _tmpShortCode = _cursor.getString(_cursorIndexOfShortCode);
                    _tmpMedia.setShortCode(_tmpShortCode);
                    final Integer _tmpTakenAtTimestamp_1;
                    if (_cursor.isNull(_cursorIndexOfTakenAtTimestamp_1)) {
                      _tmpTakenAtTimestamp_1 = null;
                    } else {
                      _tmpTakenAtTimestamp_1 = _cursor.getInt(_cursorIndexOfTakenAtTimestamp_1);
                    }
                    _tmpMedia.setTakenAtTimestamp(_tmpTakenAtTimestamp_1);
                    final String _tmpCaption;
                    _tmpCaption = _cursor.getString(_cursorIndexOfCaption);
                    _tmpMedia.setCaption(_tmpCaption);
                    final String _tmpDisplayUrl_1;
                    _tmpDisplayUrl_1 = _cursor.getString(_cursorIndexOfDisplayUrl_1);
                    _tmpMedia.setDisplayUrl(_tmpDisplayUrl_1);
                    final String _tmpVideoUrl_1;
                    _tmpVideoUrl_1 = _cursor.getString(_cursorIndexOfVideoUrl_1);
                    _tmpMedia.setVideoUrl(_tmpVideoUrl_1);
                    final Integer _tmpCountLike;
                    if (_cursor.isNull(_cursorIndexOfCountLike)) {
                      _tmpCountLike = null;
                    } else {
                      _tmpCountLike = _cursor.getInt(_cursorIndexOfCountLike);
                    }
                    _tmpMedia.setCountLike(_tmpCountLike);
                    final Integer _tmpCountComment;
                    if (_cursor.isNull(_cursorIndexOfCountComment)) {
                      _tmpCountComment = null;
                    } else {
                      _tmpCountComment = _cursor.getInt(_cursorIndexOfCountComment);
                    }
                    _tmpMedia.setCountComment(_tmpCountComment);
                    final Boolean _tmpIsVideo;
                    final Integer _tmp;
                    if (_cursor.isNull(_cursorIndexOfIsVideo)) {
                      _tmp = null;
                    } else {
                      _tmp = _cursor.getInt(_cursorIndexOfIsVideo);
                    }
                    // The stored integer maps back to a Boolean: null stays null, 0 becomes false,
                    // and any other value becomes true.
                    _tmpIsVideo = _tmp == null ? null : _tmp != 0;
                    _tmpMedia.setVideo(_tmpIsVideo);
                    final Integer _tmpVideoViewCount_1;
                    if (_cursor.isNull(_cursorIndexOfVideoViewCount_1)) {
                      _tmpVideoViewCount_1 = null;
                    } else {
                      _tmpVideoViewCount_1 = _cursor.getInt(_cursorIndexOfVideoViewCount_1);
                    }
                    _tmpMedia.setVideoViewCount(_tmpVideoViewCount_1);
                    final Boolean _tmpHasItemChildren;
                    final Integer _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfHasItemChildren)) {
                      _tmp_1 = null;
                    } else {
                      _tmp_1 = _cursor.getInt(_cursorIndexOfHasItemChildren);
                    }
                    // This mapping mirrors how bind() writes the flag, as 1 for true and 0 for
                    // false.
                    _tmpHasItemChildren = _tmp_1 == null ? null : _tmp_1 != 0;
                    _tmpMedia.setHasItemChildren(_tmpHasItemChildren);
                  }
                  // Either embedded part may be null here, so users of VideoAndTime must allow a
                  // missing Video or a missing Media.
                  _item = new VideoAndTime(_tmpVideo,_tmpMedia,_tmpTime);
                  _result.add(_item);
                }
                return _result;
              }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, VideoAndTime> pagedVideosByUserRange(long minTime, long maxTime) {
    // Both bounds are inclusive and compare against the media row's takenAtTimestamp. The rows are
    // sorted by the view count stored on the media row, not the one on video_media. For example,
    // minTime 100 and maxTime 200 keeps rows whose timestamp is 100, 150 or 200.
    final String _sql = "select video_media.*, media.*, media.takenAtTimestamp as 'time' from video_media INNER JOIN media ON video_media.id_media= media.idmedia where takenAtTimestamp >= ? and takenAtTimestamp <= ? order by video_view_count_media desc";
    // The statement is bound once, so every data source created from this factory reuses the same
    // minTime and maxTime.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // The two placeholders take minTime first and maxTime second. Swapping them returns no rows
    // whenever minTime is below maxTime.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, minTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, maxTime);
    return new DataSource.Factory<Integer, VideoAndTime>() {
      @Override
      public DataSource create() {
        return createSource();
      }
      public LimitOffsetDataSource<VideoAndTime> createSource() {
        // Both tables are watched, so inserting or deleting media, or writing to video_media,
        // invalidates the current page source.
        return new LimitOffsetDataSource<VideoAndTime>(__db, _statement, false, "video_media","media") {
            @Override
            public List<VideoAndTime> convertRows(Cursor _cursor) {
                // Columns are looked up by name, so every name listed here must exist in the
                // joined result, or getColumnIndexOrThrow fails when the page loads.
                final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                final int _cursorIndexOfDisplayUrl = _cursor.getColumnIndexOrThrow("display_url");
                final int _cursorIndexOfVideoUrl = _cursor.getColumnIndexOrThrow("video_url");
                final int _cursorIndexOfVideoViewCount = _cursor.getColumnIndexOrThrow("video_view_count");
                final int _cursorIndexOfIdMedia = _cursor.getColumnIndexOrThrow("id_media");
                final int _cursorIndexOfTakenAtTimestamp = _cursor.getColumnIndexOrThrow("taken_at_timestamp");
                final int _cursorIndexOfMyId = _cursor.getColumnIndexOrThrow("myId");
                final int _cursorIndexOfId_1 = _cursor.getColumnIndexOrThrow("idmedia");
                final int _cursorIndexOfShortCode = _cursor.getColumnIndexOrThrow("shortcode");
                final int _cursorIndexOfTakenAtTimestamp_1 = _cursor.getColumnIndexOrThrow("takenAtTimestamp");
                final int _cursorIndexOfCaption = _cursor.getColumnIndexOrThrow("caption");
                final int _cursorIndexOfDisplayUrl_1 = _cursor.getColumnIndexOrThrow("display_url_media");
                final int _cursorIndexOfVideoUrl_1 = _cursor.getColumnIndexOrThrow("video_url_media");
                final int _cursorIndexOfCountLike = _cursor.getColumnIndexOrThrow("count_like");
                final int _cursorIndexOfCountComment = _cursor.getColumnIndexOrThrow("count_comment");
                final int _cursorIndexOfIsVideo = _cursor.getColumnIndexOrThrow("isVideo");
                final int _cursorIndexOfVideoViewCount_1 = _cursor.getColumnIndexOrThrow("video_view_count_media");
                final int _cursorIndexOfHasItemChildren = _cursor.getColumnIndexOrThrow("has_item_children");
                final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
                final List<VideoAndTime> _result = new ArrayList<VideoAndTime>(_cursor.getCount());
                while(_cursor.moveToNext()) {
                  final VideoAndTime _item;
                  final int _tmpTime;
                  _tmpTime = _cursor.getInt(_cursorIndexOfTime);
                  final Video _tmpVideo;
                  // An embedded object whose columns are all null is left null
                  if ((_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfDisplayUrl) && _cursor.isNull(_cursorIndexOfVideoUrl) && _cursor.isNull(_cursorIndexOfVideoViewCount) && _cursor.isNull(_cursorIndexOfIdMedia) && _cursor.isNull(_cursorIndexOfTakenAtTimestamp))) {
                    _tmpVideo = null;
                  } else {
                    _tmpVideo = new Video();
                    final Integer _tmpId;
                    if (_cursor.isNull(_cursorIndexOfId)) {
                      _tmpId = null;
                    } else {
                      _tmpId = _cursor.getInt(_cursorIndexOfId);
                    }
                    _tmpVideo.setId(_tmpId);
                    final String _tmpDisplayUrl;
                    _tmpDisplayUrl = _cursor.getString(_cursorIndexOfDisplayUrl);
                    _tmpVideo.setDisplayUrl(_tmpDisplayUrl);
                    final String _tmpVideoUrl;
                    _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
                    _tmpVideo.setVideoUrl(_tmpVideoUrl);
                    final int _tmpVideoViewCount;
                    _tmpVideoViewCount = _cursor.getInt(_cursorIndexOfVideoViewCount);
                    _tmpVideo.setVideoViewCount(_tmpVideoViewCount);
                    final String _tmpIdMedia;
                    _tmpIdMedia = _cursor.getString(_cursorIndexOfIdMedia);
                    _tmpVideo.setIdMedia(_tmpIdMedia);
                    final Long _tmpTakenAtTimestamp;
                    if (_cursor.isNull(_cursorIndexOfTakenAtTimestamp)) {
                      _tmpTakenAtTimestamp = null;
                    } else {
                      _tmpTakenAtTimestamp = _cursor.getLong(_cursorIndexOfTakenAtTimestamp);
                    }
                    _tmpVideo.setTakenAtTimestamp(_tmpTakenAtTimestamp);
                  }
                  final Media _tmpMedia;
                  // A Media is built unless all twelve of its columns are null. One non-null
                  // column is enough to create the object, and its other fields may then be null.
                  if ((_cursor.isNull(_cursorIndexOfMyId) && _cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfShortCode) && _cursor.isNull(_cursorIndexOfTakenAtTimestamp_1) && _cursor.isNull(_cursorIndexOfCaption) && _cursor.isNull(_cursorIndexOfDisplayUrl_1) && _cursor.isNull(_cursorIndexOfVideoUrl_1) && _cursor.isNull(_cursorIndexOfCountLike) && _cursor.isNull(_cursorIndexOfCountComment) && _cursor.isNull(_cursorIndexOfIsVideo) && _cursor.isNull(_cursorIndexOfVideoViewCount_1) && _cursor.isNull(_cursorIndexOfHasItemChildren))) {
                    _tmpMedia = null;
                  } else {
                    _tmpMedia = new Media();
                    final Long _tmpMyId;
                    if (_cursor.isNull(_cursorIndexOfMyId)) {
                      _tmpMyId = null;
                    } else {
                      _tmpMyId = _cursor.getLong(_cursorIndexOfMyId);
                    }
                    _tmpMedia.setMyId(_tmpMyId);
                    final String _tmpId_1;
                    _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
                    _tmpMedia.setId(_tmpId_1);
                    final String _tmpShortCode;
                    _tmpShortCode = _cursor.getString(_cursorIndexOfShortCode);
                    _tmpMedia.setShortCode(_tmpShortCode);
                    final Integer _tmpTakenAtTimestamp_1;
                    if (_cursor.isNull(_cursorIndexOfTakenAtTimestamp_1)) {
                      _tmpTakenAtTimestamp_1 = null;
                    } else {
                      _tmpTakenAtTimestamp_1 = _cursor.getInt(_cursorIndexOfTakenAtTimestamp_1);
                    }
                    _tmpMedia.setTakenAtTimestamp(_tmpTakenAtTimestamp_1);
                    final String _tmpCaption;
                    _tmpCaption = _cursor.getString(_cursorIndexOfCaption);
                    _tmpMedia.setCaption(_tmpCaption);
                    final String _tmpDisplayUrl_1;
                    _tmpDisplayUrl_1 = _cursor.getString(_cursorIndexOfDisplayUrl_1);
                    _tmpMedia.setDisplayUrl(_tmpDisplayUrl_1);
                    final String _tmpVideoUrl_1;
                    _tmpVideoUrl_1 = _cursor.getString(_cursorIndexOfVideoUrl_1);
                    _tmpMedia.setVideoUrl(_tmpVideoUrl_1);
                    final Integer _tmpCountLike;
                    if (_cursor.isNull(_cursorIndexOfCountLike)) {
                      _tmpCountLike = null;
                    } else {
                      _tmpCountLike = _cursor.getInt(_cursorIndexOfCountLike);
                    }
                    _tmpMedia.setCountLike(_tmpCountLike);
                    final Integer _tmpCountComment;
                    if (_cursor.isNull(_cursorIndexOfCountComment)) {
                      _tmpCountComment = null;
                    } else {
                      _tmpCountComment = _cursor.getInt(_cursorIndexOfCountComment);
                    }
                    _tmpMedia.setCountComment(_tmpCountComment);
                    final Boolean _tmpIsVideo;
                    final Integer _tmp;
                    if (_cursor.isNull(_cursorIndexOfIsVideo)) {
                      _tmp = null;
                    } else {
                      _tmp = _cursor.getInt(_cursorIndexOfIsVideo);
                    }
                    // The stored integer maps back to a Boolean: null stays null, 0 becomes false,
                    // and any other value becomes true.
                    _tmpIsVideo = _tmp == null ? null : _tmp != 0;
                    _tmpMedia.setVideo(_tmpIsVideo);
                    final Integer _tmpVideoViewCount_1;
                    if (_cursor.isNull(_cursorIndexOfVideoViewCount_1)) {
                      _tmpVideoViewCount_1 = null;
                    } else {
                      _tmpVideoViewCount_1 = _cursor.getInt(_cursorIndexOfVideoViewCount_1);
                    }
                    _tmpMedia.setVideoViewCount(_tmpVideoViewCount_1);
                    final Boolean _tmpHasItemChildren;
                    final Integer _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfHasItemChildren)) {
                      _tmp_1 = null;
                    } else {
                      _tmp_1 = _cursor.getInt(_cursorIndexOfHasItemChildren);
                    }
                    // This mapping mirrors how bind() writes the flag, as 1 for true and 0 for
                    // false.
                    _tmpHasItemChildren = _tmp_1 == null ? null : _tmp_1 != 0;
                    _tmpMedia.setHasItemChildren(_tmpHasItemChildren);
                  }
                  // Either embedded part may be null here, so users of VideoAndTime must allow a
                  // missing Video or a missing Media.
                  _item = new VideoAndTime(_tmpVideo,_tmpMedia,_tmpTime);
                  _result.add(_item);
                }
                return _result;
              }
        };
      }
    };
  }
}
