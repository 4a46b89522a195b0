/*
 * Reads and writes the media table, plus video_media and image_media, through one RoomDatabase,
 * and turns each cursor row into a Media, Video, Image or VideoAndTime object. Writes go through
 * an insert-or-replace adapter and a shared delete statement. Both are built once in the
 * constructor, and each write runs in its own transaction. Reads come in three forms. Blocking
 * calls query once and release their statement straight away. ComputableLiveData values register
 * an invalidation observer on their first compute and rerun when the watched tables change.
 * DataSource.Factory objects hand out LimitOffsetDataSource pages over one bound query. Time
 * filters are either two bound ends of a range, or one value from which SQLite subtracts 86400 to
 * give an open-ended lower bound.
 */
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
import com.talmetec.followers.model.Image;

/**
 * The raw EntityInsertionAdapter field, the raw ComputableLiveData subclasses and the raw
 * DataSource return types of several create methods all raise unchecked warnings, and this
 * annotation silences them along with any deprecation warnings from the library types used below.
 * Removing it changes no behaviour, only compiler output during builds.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MediaDaoImpl implements MediaDao {
  // The one database behind every method. Transactions, queries, the query executor that each
  // ComputableLiveData runs on, and the invalidation tracker that LiveData observers and every
  // LimitOffsetDataSource listen to all come from this object, so the DAO is tied to that database
  // for its whole life.
  private final RoomDatabase __db;

  // Raw-typed adapter over Media, created once per DAO so the INSERT statement is compiled once
  // and reused by every insertAll call instead of being rebuilt. It is used only by insertAll, and
  // it always inserts into media with all twelve columns bound.
  private final EntityInsertionAdapter __insertionAdapterOfMedia;

  // Holds one compiled DELETE statement for deleteAll. A caller must acquire it and later hand it
  // back with release. While one caller holds it, the shared copy is busy and another caller gets
  // a separate compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only builds the two statement holders and stores the database. No SQL runs here, so
  // constructing the DAO touches no table and does not depend on the schema being open yet.
  public MediaDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMedia = new EntityInsertionAdapter<Media>(__db) {

      @Override
      public String createQuery() {
          // The column list and the twelve placeholders are positional: placeholder 1 is myId and
          // placeholder 12 is has_item_children, and bind must fill exactly these indexes in this
          // order. Adding a column means changing the list, the placeholder count and bind
          // together. OR REPLACE makes a row that clashes with an existing one on a unique or
          // primary key replace that row, so the insert does not fail.
          return "INSERT OR REPLACE INTO `media`(`myId`,`idmedia`,`shortcode`,`takenAtTimestamp`,`caption`,`display_url_media`,`video_url_media`,`count_like`,`count_comment`,`isVideo`,`video_view_count_media`,`has_item_children`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Media value) {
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
          // takenAtTimestamp is written through bindLong, so whatever numeric type the getter
          // returns is widened to a 64-bit value before it is stored. The read side narrows it
          // back with getInt.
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
          // Both counters are optional. A null count is stored as NULL, not 0, which matters to
          // the SUM queries and the count-based orderings further down, where NULL and 0 behave
          // differently.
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
          // SQLite has no boolean type here, so isVideo is stored as an integer: true becomes 1,
          // false becomes 0, and null stays null and is bound as NULL. The read side reverses this
          // and treats any nonzero integer as true, so a stored 2 would come back as true.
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
          // has_item_children uses the same three-way mapping as isVideo, so a Media whose flag is
          // unknown comes back as null rather than false after a write and a read.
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
    // Built once with a fixed query and no arguments. The compiled form is made on first acquire
    // and reused by later deleteAll calls whenever no other caller holds it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM media";
        return _query;
      }
    };
  }



  @Override
  public void insertAll(List<Media> cmts) {
    // The whole list is inserted inside one transaction, so either every row lands or none does.
    // If any insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the work back. An empty list opens and commits an empty transaction and changes
    // nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMedia.insert(cmts);
      // Success must be marked after the insert and before endTransaction, because endTransaction
      // commits only when this flag is set. Moving it earlier would commit even if an insert
      // failed.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is taken before the transaction starts and handed back in the finally block
    // after endTransaction, so it returns to the shared holder even when the delete or the commit
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row of media with one statement and no WHERE clause. The number of deleted
      // rows that this returns is ignored, so callers cannot tell whether the table was already
      // empty.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<Integer> countLive() {
    // count(*) always yields exactly one row, and its value is 0 on an empty table. The value
    // posted is therefore the current number of media rows, and it changes on any write to media.
    final String _sql = "select count(*) from media";
    // Acquired once for the life of the LiveData rather than once per compute. Every recompute
    // reruns this same object, and it goes back to Room's pool only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // ComputableLiveData calls compute on the query executor when the LiveData becomes active, and
    // again after each invalidate, then posts the result. getLiveData at the end returns the
    // LiveData that these results feed.
    return new ComputableLiveData<Integer>(__db.getQueryExecutor()) {
      @Override
      protected Integer compute() {
          // Register once so that changes to the media table recompute the value
          if (_observer == null) {
              // The observer watches only the media table. Any write to media calls invalidate,
              // which schedules another compute on the executor instead of querying on the thread
              // that wrote.
              _observer = new InvalidationTracker.Observer("media") {
                  @Override
                  public void onInvalidated(Set<String> tables) {
                      invalidate();
                  }
              };
              // The tracker holds this observer only weakly, so the _observer field is what keeps
              // it alive. If the reference lived only in a local variable, the observer could be
              // collected and updates would stop without any error.
              __db.getInvalidationTracker().addWeakObserver(_observer);
          }
          // Runs on the executor thread each time, never on the thread that called countLive, so
          // the caller gets the LiveData back without waiting for the query.
          final Cursor _cursor = __db.query(_statement);
          try {
              final Integer _result;
              // moveToFirst is false only when the result has no rows. In that case, or when
              // column 0 holds NULL, observers receive null; otherwise they receive the count as
              // an Integer.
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
              // The cursor belongs to this one compute and is closed every time, even if reading
              // it throws. Only the statement outlives a single compute.
              _cursor.close();
          }
      }

      @Override
      protected void finalize() {
          _statement.release();
      }

      // Null until the first compute. It is set once there and never replaced, so later computes
      // skip registration and one observer serves for the whole life of this LiveData.
      private InvalidationTracker.Observer _observer;
    }
    .getLiveData();
  }

  @Override
  public int countAll() {
    // Gives the same count as countLive, but reads it once on the caller's thread with no
    // observer, so the value is a snapshot.
    final String _sql = "select count(*) from media";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // A cursor with no row gives 0, so the caller always gets a plain int.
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
  public int countVideos() {
    // Adds up count_like over every media row and returns the total once, on the caller's thread.
    // The result depends on the stored counts, not on how many rows there are. For example, rows
    // with count_like 3, 5 and 7 give 15.
    final String _sql = "select sum(count_like) from media";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // SUM returns one row even when media is empty, so moveToFirst normally succeeds. The 0
      // branch covers a cursor with no row at all.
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
    // Totals count_comment over all media rows in one blocking read, with the same cursor and
    // release handling as the like sum above. For example, rows with 1, 0 and 4 comments give 5.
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
    // Reads video_media rather than media and totals its video_view_count column. For example,
    // three video rows with 10, 20 and 0 views give 30. This is a one-time read and ignores later
    // writes.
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
    // The comma join with id_media = idmedia keeps only pairs of a video row and its media row. A
    // media row with three video rows appears three times, and a video row with no matching media
    // row is dropped. Rows come in descending order of the video's own view count, and
    // media.takenAtTimestamp is repeated under the alias time.
    final String _sql = "select video_media.*, media.*, media.takenAtTimestamp as 'time' from video_media, media where video_media.id_media= media.idmedia order by video_media.video_view_count desc";
    // Acquired once and shared by every data source this factory creates. LimitOffsetDataSource
    // counts the rows of the whole query and then adds its own LIMIT and OFFSET around this SQL
    // for each page.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Paging asks the factory for a fresh data source after each invalidation, so create must
    // return a new instance every time. Caching one would leave paging stuck on an invalidated
    // source.
    return new DataSource.Factory<Integer, VideoAndTime>() {
      @Override
      public DataSource create() {
        return createSource();
      }
      public LimitOffsetDataSource<VideoAndTime> createSource() {
        // false tells LimitOffsetDataSource not to wrap its count and page queries in a
        // transaction. Listing both video_media and media makes a write to either table invalidate
        // this source, and paging then calls create again.
        return new LimitOffsetDataSource<VideoAndTime>(__db, _statement, false, "video_media","media") {
            @Override
            public List<VideoAndTime> convertRows(Cursor _cursor) {
                // Every name looked up here differs from the others across both tables, so each
                // index points at a single column. getColumnIndexOrThrow throws
                // IllegalArgumentException if a name is absent, so renaming a column without
                // changing these strings fails at page load.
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
                // time is the alias from the select list, a second copy of media.takenAtTimestamp
                // that is carried on the VideoAndTime alongside the two entities.
                final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
                // getCount on a page cursor is the page's row count, so the list is created at its
                // final size and never has to grow.
                final List<VideoAndTime> _result = new ArrayList<VideoAndTime>(_cursor.getCount());
                while(_cursor.moveToNext()) {
                  final VideoAndTime _item;
                  final int _tmpTime;
                  // The alias is read as a 32-bit int, not a long. The timestamp carried on
                  // VideoAndTime is therefore an int whatever width the column holds.
                  _tmpTime = _cursor.getInt(_cursorIndexOfTime);
                  final Video _tmpVideo;
                  // An embedded object whose columns are all null is left null
                  if ((_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfDisplayUrl) && _cursor.isNull(_cursorIndexOfVideoUrl) && _cursor.isNull(_cursorIndexOfVideoViewCount) && _cursor.isNull(_cursorIndexOfIdMedia) && _cursor.isNull(_cursorIndexOfTakenAtTimestamp))) {
                    _tmpVideo = null;
                  } else {
                    // A Video is built as soon as at least one of its six columns is non-null.
                    // Within a built object, id and taken_at_timestamp still map NULL to null on
                    // their own.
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
                    // video_view_count goes into a primitive int through getInt with no isNull
                    // test. id and taken_at_timestamp, by contrast, become null when their columns
                    // are NULL.
                    _tmpVideoViewCount = _cursor.getInt(_cursorIndexOfVideoViewCount);
                    _tmpVideo.setVideoViewCount(_tmpVideoViewCount);
                    final String _tmpIdMedia;
                    _tmpIdMedia = _cursor.getString(_cursorIndexOfIdMedia);
                    _tmpVideo.setIdMedia(_tmpIdMedia);
                    final Long _tmpTakenAtTimestamp;
                    if (_cursor.isNull(_cursorIndexOfTakenAtTimestamp)) {
                      _tmpTakenAtTimestamp = null;
                    } else {
                      // The video keeps its own timestamp as a Long read with getLong, separate
                      // from the media timestamp and the int time alias in the same row.
                      _tmpTakenAtTimestamp = _cursor.getLong(_cursorIndexOfTakenAtTimestamp);
                    }
                    _tmpVideo.setTakenAtTimestamp(_tmpTakenAtTimestamp);
                  }
                  final Media _tmpMedia;
                  if ((_cursor.isNull(_cursorIndexOfMyId) && _cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfShortCode) && _cursor.isNull(_cursorIndexOfTakenAtTimestamp_1) && _cursor.isNull(_cursorIndexOfCaption) && _cursor.isNull(_cursorIndexOfDisplayUrl_1) && _cursor.isNull(_cursorIndexOfVideoUrl_1) && _cursor.isNull(_cursorIndexOfCountLike) && _cursor.isNull(_cursorIndexOfCountComment) && _cursor.isNull(_cursorIndexOfIsVideo) && _cursor.isNull(_cursorIndexOfVideoViewCount_1) && _cursor.isNull(_cursorIndexOfHasItemChildren))) {
                    _tmpMedia = null;
                  } else {
                    // Media gets the same all-columns-null rule as Video, applied here over all
                    // twelve media columns. The object is built if any one of them holds a value.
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
                      // The media timestamp is read with getInt into an Integer, narrower than the
                      // Long used for the video timestamp in the same row. Setters downstream
                      // receive that Integer or null.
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
                    // Reverses the write-side mapping. 0 gives false, any other integer such as 1
                    // or 2 gives true, and NULL gives null, so an unknown flag stays unknown.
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
                    // has_item_children follows the same NULL, 0 and nonzero rule as isVideo.
                    _tmpHasItemChildren = _tmp_1 == null ? null : _tmp_1 != 0;
                    _tmpMedia.setHasItemChildren(_tmpHasItemChildren);
                  }
                  // Either entity may be null under the all-null tests above, and time is passed
                  // as read even then. One VideoAndTime is added per joined row, in cursor order.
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
    // Uses an explicit INNER JOIN with the same pairing as the comma join above. It keeps rows
    // whose takenAtTimestamp lies between the bounds, both ends included, and orders by the media
    // row's video_view_count_media rather than video_media.video_view_count. The unqualified
    // takenAtTimestamp can only mean the media column, since video_media names its timestamp
    // taken_at_timestamp. For example, minTime 100 and maxTime 200 keep rows at 100, 150 and 200.
    final String _sql = "select video_media.*, media.*, media.takenAtTimestamp as 'time' from video_media INNER JOIN media ON video_media.id_media= media.idmedia where takenAtTimestamp >= ? and takenAtTimestamp <= ? order by video_view_count_media desc";
    // There are two placeholders. The first ? gets minTime and the second gets maxTime, so if
    // minTime is greater than maxTime, no row passes both tests and every page is empty.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, minTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, maxTime);
    // The bound values are fixed when this method runs. A different range needs a new call and a
    // new factory, because data sources created later reuse these bindings.
    return new DataSource.Factory<Integer, VideoAndTime>() {
      @Override
      public DataSource create() {
        return createSource();
      }
      public LimitOffsetDataSource<VideoAndTime> createSource() {
        // Same table list and transaction flag as the unfiltered video factory, so writes to
        // either table also invalidate these pages.
        return new LimitOffsetDataSource<VideoAndTime>(__db, _statement, false, "video_media","media") {
            @Override
            public List<VideoAndTime> convertRows(Cursor _cursor) {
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
                  // time is read before either entity is built. The order of reads within a row
                  // does not matter, because every read goes by a fixed index.
                  _tmpTime = _cursor.getInt(_cursorIndexOfTime);
                  final Video _tmpVideo;
                  // An embedded object whose columns are all null is left null
                  if ((_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfDisplayUrl) && _cursor.isNull(_cursorIndexOfVideoUrl) && _cursor.isNull(_cursorIndexOfVideoViewCount) && _cursor.isNull(_cursorIndexOfIdMedia) && _cursor.isNull(_cursorIndexOfTakenAtTimestamp))) {
                    _tmpVideo = null;
                  } else {
                    // A Video is built when any of its six columns is non-null, and each field is
                    // then copied in with its own null handling.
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
                    // The view count again goes into a primitive int, so the Video setter always
                    // receives a number here.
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
                  if ((_cursor.isNull(_cursorIndexOfMyId) && _cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfShortCode) && _cursor.isNull(_cursorIndexOfTakenAtTimestamp_1) && _cursor.isNull(_cursorIndexOfCaption) && _cursor.isNull(_cursorIndexOfDisplayUrl_1) && _cursor.isNull(_cursorIndexOfVideoUrl_1) && _cursor.isNull(_cursorIndexOfCountLike) && _cursor.isNull(_cursorIndexOfCountComment) && _cursor.isNull(_cursorIndexOfIsVideo) && _cursor.isNull(_cursorIndexOfVideoViewCount_1) && _cursor.isNull(_cursorIndexOfHasItemChildren))) {
                    _tmpMedia = null;
                  } else {
                    // A Media is built unless all twelve of its columns are NULL, and each
                    // nullable field then keeps NULL as null.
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
                      // The media timestamp is narrowed to Integer with getInt, as in every Media
                      // mapping in this class.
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
                    // isVideo comes back as true for any nonzero stored integer, false for 0, and
                    // null for NULL.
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
                    _tmpHasItemChildren = _tmp_1 == null ? null : _tmp_1 != 0;
                    _tmpMedia.setHasItemChildren(_tmpHasItemChildren);
                  }
                  // One VideoAndTime per joined row, so the list length equals the number of rows
                  // in the page.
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
  public DataSource.Factory<Integer, VideoAndTime> pagedVideosByUser(long timestamp) {
    // One placeholder: rows need takenAtTimestamp at or above timestamp minus 86400, with no upper
    // limit. For example, timestamp 500000 gives a bound of 413600, so a row at 413600 is kept and
    // one at 413599 is not. Rows are ordered by the media row's video_view_count_media, largest
    // first.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select video_media.*, media.*, media.takenAtTimestamp as 'time' from video_media INNER JOIN media ON video_media.id_media= media.idmedia where takenAtTimestamp >= (? -(60 * 60 * 24)) order by video_view_count_media desc", 1);
    // The bound value is fixed for every data source this factory makes, and SQLite does the
    // subtraction each time a page or count runs.
    query.bindLong(1, timestamp);
    return new DataSource.Factory<Integer, VideoAndTime>() {
      @Override
      public DataSource create() {
        return createDataSource();
      }

      public LimitOffsetDataSource<VideoAndTime> createDataSource() {
        // Passing the table names as an explicit array does the same as the varargs form used in
        // the other factories. Both tables are watched.
        return new LimitOffsetDataSource<VideoAndTime>(__db, query, false, new String[] { "video_media", "media" }) {
          @Override
          public List<VideoAndTime> convertRows(Cursor cursor) {
            // The index variables have different names from the other video factories, but the
            // column names and the mapping are the same, so a schema change must reach this copy
            // too.
            int videoIdIndex = cursor.getColumnIndexOrThrow("id");
            int videoDisplayUrlIndex = cursor.getColumnIndexOrThrow("display_url");
            int videoUrlIndex = cursor.getColumnIndexOrThrow("video_url");
            int videoViewCountIndex = cursor.getColumnIndexOrThrow("video_view_count");
            int videoIdMediaIndex = cursor.getColumnIndexOrThrow("id_media");
            int videoTakenAtIndex = cursor.getColumnIndexOrThrow("taken_at_timestamp");
            int myIdIndex = cursor.getColumnIndexOrThrow("myId");
            int mediaIdIndex = cursor.getColumnIndexOrThrow("idmedia");
            int shortCodeIndex = cursor.getColumnIndexOrThrow("shortcode");
            int mediaTakenAtIndex = cursor.getColumnIndexOrThrow("takenAtTimestamp");
            int captionIndex = cursor.getColumnIndexOrThrow("caption");
            int mediaDisplayUrlIndex = cursor.getColumnIndexOrThrow("display_url_media");
            int mediaVideoUrlIndex = cursor.getColumnIndexOrThrow("video_url_media");
            int countLikeIndex = cursor.getColumnIndexOrThrow("count_like");
            int countCommentIndex = cursor.getColumnIndexOrThrow("count_comment");
            int isVideoIndex = cursor.getColumnIndexOrThrow("isVideo");
            int mediaViewCountIndex = cursor.getColumnIndexOrThrow("video_view_count_media");
            int hasItemChildrenIndex = cursor.getColumnIndexOrThrow("has_item_children");
            int timeIndex = cursor.getColumnIndexOrThrow("time");
            List<VideoAndTime> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
              // The time alias is read as an int, as in the other VideoAndTime factories.
              int time = cursor.getInt(timeIndex);
              Video video;
              if (cursor.isNull(videoIdIndex) && cursor.isNull(videoDisplayUrlIndex) && cursor.isNull(videoUrlIndex)
                  && cursor.isNull(videoViewCountIndex) && cursor.isNull(videoIdMediaIndex)
                  && cursor.isNull(videoTakenAtIndex)) {
                video = null;
              } else {
                video = new Video();
                // Each nullable field tests isNull before reading, so a NULL column maps to null
                // instead of a number.
                video.setId(cursor.isNull(videoIdIndex) ? null : Integer.valueOf(cursor.getInt(videoIdIndex)));
                video.setDisplayUrl(cursor.getString(videoDisplayUrlIndex));
                video.setVideoUrl(cursor.getString(videoUrlIndex));
                // The view count has no isNull test and goes into the primitive setter as an int.
                video.setVideoViewCount(cursor.getInt(videoViewCountIndex));
                video.setIdMedia(cursor.getString(videoIdMediaIndex));
                video.setTakenAtTimestamp(cursor.isNull(videoTakenAtIndex) ? null
                    : Long.valueOf(cursor.getLong(videoTakenAtIndex)));
              }
              Media media;
              if (cursor.isNull(myIdIndex) && cursor.isNull(mediaIdIndex) && cursor.isNull(shortCodeIndex)
                  && cursor.isNull(mediaTakenAtIndex) && cursor.isNull(captionIndex)
                  && cursor.isNull(mediaDisplayUrlIndex) && cursor.isNull(mediaVideoUrlIndex)
                  && cursor.isNull(countLikeIndex) && cursor.isNull(countCommentIndex)
                  && cursor.isNull(isVideoIndex) && cursor.isNull(mediaViewCountIndex)
                  && cursor.isNull(hasItemChildrenIndex)) {
                media = null;
              } else {
                media = new Media();
                media.setMyId(cursor.isNull(myIdIndex) ? null : Long.valueOf(cursor.getLong(myIdIndex)));
                media.setId(cursor.getString(mediaIdIndex));
                media.setShortCode(cursor.getString(shortCodeIndex));
                // The media timestamp is an Integer here, as in every other Media mapping in this
                // class.
                media.setTakenAtTimestamp(cursor.isNull(mediaTakenAtIndex) ? null
                    : Integer.valueOf(cursor.getInt(mediaTakenAtIndex)));
                media.setCaption(cursor.getString(captionIndex));
                media.setDisplayUrl(cursor.getString(mediaDisplayUrlIndex));
                media.setVideoUrl(cursor.getString(mediaVideoUrlIndex));
                media.setCountLike(cursor.isNull(countLikeIndex) ? null
                    : Integer.valueOf(cursor.getInt(countLikeIndex)));
                media.setCountComment(cursor.isNull(countCommentIndex) ? null
                    : Integer.valueOf(cursor.getInt(countCommentIndex)));
                Integer isVideo = cursor.isNull(isVideoIndex) ? null : Integer.valueOf(cursor.getInt(isVideoIndex));
                // The same rule written inline: NULL gives null, 0 gives false, and any other
                // value gives true.
                media.setVideo(isVideo == null ? null : Boolean.valueOf(isVideo.intValue() != 0));
                media.setVideoViewCount(cursor.isNull(mediaViewCountIndex) ? null
                    : Integer.valueOf(cursor.getInt(mediaViewCountIndex)));
                Integer hasItemChildren = cursor.isNull(hasItemChildrenIndex) ? null
                    : Integer.valueOf(cursor.getInt(hasItemChildrenIndex));
                media.setHasItemChildren(hasItemChildren == null ? null
                    : Boolean.valueOf(hasItemChildren.intValue() != 0));
              }
              // Video, media and time are passed in the same order as in the other factories.
              result.add(new VideoAndTime(video, media, time));
            }
            return result;
          }
        };
      }
    };
  }

  @Override
  public LiveData<Integer> countRecentLive() {
    // Totals video_view_count over all of video_media. SUM yields a single row, and its value is
    // NULL when there are no non-null counts, which queryCount turns into a null LiveData value
    // rather than 0.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select sum(video_view_count) from video_media", 0);
    // A raw ComputableLiveData, so compute is declared as returning Object and passes on whatever
    // the typed queryCount returns.
    return new ComputableLiveData(__db.getQueryExecutor()) {
      // Strong holder for the weakly registered observer. It is created on the first compute and
      // kept for the life of this object.
      private InvalidationTracker.Observer _observer;

      @Override
      public Object compute() {
        return queryCount();
      }

      // Registers for video_media only, because that is the one table the sum reads. Writes to
      // media do not trigger a recompute here.
      protected Integer queryCount() {
        if (this._observer == null) {
          this._observer = new InvalidationTracker.Observer(new String[] { "video_media" }) {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          // Weak registration: the observer stays registered only while this field still
          // references it.
          __db.getInvalidationTracker().addWeakObserver(this._observer);
        }
        Cursor cursor = __db.query(query);
        try {
          // For example, counts of 4 and 6 give 10. An empty table gives a NULL sum, so isNull is
          // true and the value is null.
          return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
        } finally {
          // Only the cursor is closed on each compute. The query object stays open for the next
          // recompute.
          cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the query to Room's pool once this ComputableLiveData is collected.
        query.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<Integer> countByUserRangeLive(long from, long to) {
    // Sums video_media.video_view_count over joined pairs whose media takenAtTimestamp lies in the
    // closed range from to to. For example, with from 100 and to 200, matching videos with 5 and 7
    // views stamped 100 and 200 give 12.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select sum(video_media.video_view_count) from video_media INNER JOIN media ON video_media.id_media= media.idmedia where takenAtTimestamp >= ? and takenAtTimestamp <= ?", 2);
    // from fills the first placeholder and to fills the second. Reversing them yields a null
    // value.
    query.bindLong(1, from);
    query.bindLong(2, to);
    return new ComputableLiveData(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      public Object compute() {
        return queryCount();
      }

      protected Integer queryCount() {
        if (this._observer == null) {
          // Watches both tables, because a new media row can bring new pairs into the join even
          // when video_media is unchanged, and a new video row can do the same.
          this._observer = new InvalidationTracker.Observer(new String[] { "video_media", "media" }) {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(this._observer);
        }
        Cursor cursor = __db.query(query);
        try {
          // If no pair falls in the range, the sum is NULL and observers see null.
          return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
        } finally {
          cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the two-argument query when this object is collected. Until then every
        // recompute reuses the same bindings.
        query.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<Integer> countByUserLive(long timestamp) {
    // Same join and sum as the range variant, but the only condition is takenAtTimestamp at or
    // above timestamp minus 86400. For example, timestamp 90000 keeps rows stamped 3600 or later.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select sum(video_media.video_view_count) from video_media INNER JOIN media ON video_media.id_media= media.idmedia where takenAtTimestamp >= (? -(60 * 60 * 24))", 1);
    query.bindLong(1, timestamp);
    return new ComputableLiveData(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      public Object compute() {
        return queryCount();
      }

      protected Integer queryCount() {
        if (this._observer == null) {
          // Both tables are watched for the same reason as in the range variant: a change to
          // either can alter which pairs exist.
          this._observer = new InvalidationTracker.Observer(new String[] { "video_media", "media" }) {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(this._observer);
        }
        Cursor cursor = __db.query(query);
        try {
          // Observers see null, not 0, when no pair meets the bound.
          return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
        } finally {
          cursor.close();
        }
      }

      @Override
      protected void finalize() {
        query.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<Integer> countVideosByUserLive(long timestamp) {
    // Sums count_like over media rows whose takenAtTimestamp is at least timestamp minus 86400.
    // There is no join, so each media row counts once. For example, timestamp 100000 sets the
    // bound at 13600.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select sum(count_like) from media where takenAtTimestamp >= (? -(60 * 60 * 24))", 1);
    query.bindLong(1, timestamp);
    return new ComputableLiveData(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      public Object compute() {
        return queryCount();
      }

      protected Integer queryCount() {
        if (this._observer == null) {
          // Only media is watched, because the query reads no other table.
          this._observer = new InvalidationTracker.Observer(new String[] { "media" }) {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(this._observer);
        }
        Cursor cursor = __db.query(query);
        try {
          // The value is null, not 0, when no row passes the bound or every passing row has NULL
          // count_like.
          return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
        } finally {
          cursor.close();
        }
      }

      @Override
      protected void finalize() {
        query.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<Integer> countVideosRangeLive(long from, long to) {
    // Same sum of count_like, limited to takenAtTimestamp between from and to with both ends
    // included. If from is greater than to, no row qualifies and the value is null.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select sum(count_like) from media where takenAtTimestamp >= ? and takenAtTimestamp <= ?", 2);
    query.bindLong(1, from);
    query.bindLong(2, to);
    return new ComputableLiveData(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      public Object compute() {
        return queryCount();
      }

      protected Integer queryCount() {
        if (this._observer == null) {
          // The observer is registered on media alone, matching the single table in the query.
          this._observer = new InvalidationTracker.Observer(new String[] { "media" }) {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(this._observer);
        }
        Cursor cursor = __db.query(query);
        try {
          // A NULL sum maps to null here, and any other sum is posted as an Integer.
          return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
        } finally {
          cursor.close();
        }
      }

      @Override
      protected void finalize() {
        query.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<Integer> countPhotosRangeLive(long from, long to) {
    // Totals count_comment rather than count_like over media rows in the closed range from to to.
    // For example, comment counts 2, 0 and 9 in range give 11.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select sum(count_comment) from media where takenAtTimestamp >= ? and takenAtTimestamp <= ?", 2);
    query.bindLong(1, from);
    query.bindLong(2, to);
    return new ComputableLiveData(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      public Object compute() {
        return queryCount();
      }

      protected Integer queryCount() {
        if (this._observer == null) {
          // Any write to media recomputes the value, even one outside the range, since the
          // observer cannot tell which rows changed.
          this._observer = new InvalidationTracker.Observer(new String[] { "media" }) {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(this._observer);
        }
        Cursor cursor = __db.query(query);
        try {
          // Null when the range holds no row with a comment count.
          return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
        } finally {
          cursor.close();
        }
      }

      @Override
      protected void finalize() {
        query.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<Integer> countPhotosByUserLive(long timestamp) {
    // Sums count_comment over rows stamped at or after timestamp minus 86400. For example,
    // timestamp 86400 keeps rows stamped 0 or later.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select sum(count_comment) from media where takenAtTimestamp >= (? -(60 * 60 * 24))", 1);
    query.bindLong(1, timestamp);
    return new ComputableLiveData(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      public Object compute() {
        return queryCount();
      }

      protected Integer queryCount() {
        if (this._observer == null) {
          // Only media is observed.
          this._observer = new InvalidationTracker.Observer(new String[] { "media" }) {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(this._observer);
        }
        Cursor cursor = __db.query(query);
        try {
          // Observers see null when nothing qualifies.
          return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
        } finally {
          cursor.close();
        }
      }

      @Override
      protected void finalize() {
        query.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<Integer> countTagsLive() {
    // Sums count_like over every media row with no filter. It is the live form of the one-time
    // like sum above, except that an empty table shows up here as null.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select sum(count_like) from media", 0);
    return new ComputableLiveData(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      public Object compute() {
        return queryCount();
      }

      protected Integer queryCount() {
        if (this._observer == null) {
          // Any write to media makes the total recompute.
          this._observer = new InvalidationTracker.Observer(new String[] { "media" }) {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(this._observer);
        }
        Cursor cursor = __db.query(query);
        try {
          // Every like count adds to the total. For example, rows with 2 and 8 likes give 10.
          return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
        } finally {
          cursor.close();
        }
      }

      @Override
      protected void finalize() {
        query.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<Integer> countStoriesRangeLive(long from, long to) {
    // Sums media.count_like over the join, so a media row is counted once for every video row
    // linked to it. For example, a media row with count_like 10 and two matching video rows adds
    // 20, and with no video rows it adds nothing. Both bounds are inclusive.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select sum(media.count_like) from video_media INNER JOIN media ON video_media.id_media= media.idmedia where takenAtTimestamp >= ? and takenAtTimestamp <= ?", 2);
    query.bindLong(1, from);
    query.bindLong(2, to);
    return new ComputableLiveData(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      public Object compute() {
        return queryCount();
      }

      protected Integer queryCount() {
        if (this._observer == null) {
          // Both tables are watched, because how many times each media row repeats depends on
          // video_media as well as media.
          this._observer = new InvalidationTracker.Observer(new String[] { "video_media", "media" }) {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(this._observer);
        }
        Cursor cursor = __db.query(query);
        try {
          // Null when no joined pair falls in the range.
          return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
        } finally {
          cursor.close();
        }
      }

      @Override
      protected void finalize() {
        query.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<Integer> countStoriesByUserLive(long timestamp) {
    // Same per-pair sum of media.count_like, bounded below by timestamp minus 86400 and open
    // above. For example, timestamp 100000 keeps pairs whose media is stamped 13600 or later.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select sum(media.count_like) from video_media INNER JOIN media ON video_media.id_media= media.idmedia where takenAtTimestamp >= (? -(60 * 60 * 24))", 1);
    query.bindLong(1, timestamp);
    return new ComputableLiveData(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      public Object compute() {
        return queryCount();
      }

      protected Integer queryCount() {
        if (this._observer == null) {
          // Both joined tables can change the sum, so both are registered.
          this._observer = new InvalidationTracker.Observer(new String[] { "video_media", "media" }) {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(this._observer);
        }
        Cursor cursor = __db.query(query);
        try {
          // Null rather than 0 when no pair qualifies.
          return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
        } finally {
          cursor.close();
        }
      }

      @Override
      protected void finalize() {
        query.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<Integer> countPostsLive() {
    // Sums count_comment over all media rows. It is null on an empty table, and media is the only
    // table observed.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select sum(count_comment) from media", 0);
    return new ComputableLiveData(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      public Object compute() {
        return queryCount();
      }

      protected Integer queryCount() {
        if (this._observer == null) {
          // A write anywhere in media recomputes the total.
          this._observer = new InvalidationTracker.Observer(new String[] { "media" }) {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(this._observer);
        }
        Cursor cursor = __db.query(query);
        try {
          // For example, comment counts 3 and 4 give 7. An empty table gives null.
          return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
        } finally {
          cursor.close();
        }
      }

      @Override
      protected void finalize() {
        query.release();
      }
    }.getLiveData();
  }




    @Override
    public LiveData<Integer> countReelsRangeLive(long start, long end) {
        // Both bounds are inclusive here, unlike pagedVideoTimesRange, which excludes end. A row
        // stamped exactly at end is counted by this sum but is not shown in that paged list.
        final String _sql = "select sum(media.count_comment) from video_media INNER JOIN media ON video_media.id_media= media.idmedia where takenAtTimestamp >= ? and takenAtTimestamp <= ?";
        // Sums media.count_comment over joined pairs, so a media row with 4 comments and three
        // linked video rows contributes 12. The query needs two bound values, filled in
        // placeholder order below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, start);
        _argIndex = 2;
        _statement.bindLong(_argIndex, end);
        // A typed ComputableLiveData<Integer>, so compute returns an Integer directly without a
        // helper method.
        return new ComputableLiveData<Integer>(__db.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            @Override
            protected Integer compute() {
                if (_observer == null) {
                    // The observer takes the table names as varargs. Both are listed because the
                    // join reads both tables.
                    _observer = new InvalidationTracker.Observer("video_media","media") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                // _result is assigned inside try and returned after the finally block, so the
                // cursor is closed before the value leaves compute.
                final Integer _result;
                final Cursor _cursor = __db.query(_statement);
                try {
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
                } finally {
                    _cursor.close();
                }
                return _result;
            }

            @Override
            protected void finalize() {
                // The two-argument query returns to the pool only when this object is collected.
                _statement.release();
            }
        }.getLiveData();
    }

    @Override
    public LiveData<Integer> countReelsByUserLive(long timestamp) {
        // Same per-pair sum of media.count_comment, keeping pairs whose media takenAtTimestamp is
        // at least timestamp minus 86400, with no upper bound.
        final String _sql = "select sum(media.count_comment) from video_media INNER JOIN media ON video_media.id_media= media.idmedia where takenAtTimestamp >= (? -(60 * 60 * 24))";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, timestamp);
        return new ComputableLiveData<Integer>(__db.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            @Override
            protected Integer compute() {
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("video_media","media") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            invalidate();
                        }
                    };
                    // Weak registration again: the _observer field keeps the observer alive.
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Integer _result;
                final Cursor _cursor = __db.query(_statement);
                try {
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
                } finally {
                    _cursor.close();
                }
                // The value is null when there is no row or the sum is NULL, and the Integer total
                // otherwise.
                return _result;
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }

    @Override
    public DataSource.Factory<Integer, VideoAndTime> pagedVideoTimes() {
        // Same pairs as the descending video list, but ordered by video_media.video_view_count
        // ascending, fewest views first. Rows with equal counts have no defined order among
        // themselves.
        final String _sql = "select video_media.*, media.*, media.takenAtTimestamp as 'time' from video_media , media where video_media.id_media= media.idmedia  order by video_media.video_view_count asc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // create builds the data source inline rather than through a helper, and it still makes a
        // new one on every call.
        return new DataSource.Factory<Integer, VideoAndTime>() {
            @Override
            public DataSource<Integer, VideoAndTime> create() {
                // Watches both joined tables, so a write to either invalidates the pages.
                return new LimitOffsetDataSource<VideoAndTime>(__db, _statement, false, new String[]{"video_media", "media"}) {
                    @Override
                    protected List<VideoAndTime> convertRows(Cursor cursor) {
                        final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
                        final int _cursorIndexOfDisplayUrl = cursor.getColumnIndexOrThrow("display_url");
                        final int _cursorIndexOfVideoUrl = cursor.getColumnIndexOrThrow("video_url");
                        final int _cursorIndexOfVideoViewCount = cursor.getColumnIndexOrThrow("video_view_count");
                        final int _cursorIndexOfIdMedia = cursor.getColumnIndexOrThrow("id_media");
                        final int _cursorIndexOfTakenAtTimestamp = cursor.getColumnIndexOrThrow("taken_at_timestamp");
                        final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
                        final int _cursorIndexOfId_1 = cursor.getColumnIndexOrThrow("idmedia");
                        final int _cursorIndexOfShortCode = cursor.getColumnIndexOrThrow("shortcode");
                        final int _cursorIndexOfTakenAtTimestamp_1 = cursor.getColumnIndexOrThrow("takenAtTimestamp");
                        final int _cursorIndexOfCaption = cursor.getColumnIndexOrThrow("caption");
                        final int _cursorIndexOfDisplayUrl_1 = cursor.getColumnIndexOrThrow("display_url_media");
                        final int _cursorIndexOfVideoUrl_1 = cursor.getColumnIndexOrThrow("video_url_media");
                        final int _cursorIndexOfCountLike = cursor.getColumnIndexOrThrow("count_like");
                        final int _cursorIndexOfCountComment = cursor.getColumnIndexOrThrow("count_comment");
                        final int _cursorIndexOfIsVideo = cursor.getColumnIndexOrThrow("isVideo");
                        final int _cursorIndexOfVideoViewCount_1 = cursor.getColumnIndexOrThrow("video_view_count_media");
                        final int _cursorIndexOfHasItemChildren = cursor.getColumnIndexOrThrow("has_item_children");
                        // The time alias is held in _cursorIndexOfDate and read last in each row.
                        final int _cursorIndexOfDate = cursor.getColumnIndexOrThrow("time");
                        final List<VideoAndTime> _result = new ArrayList<VideoAndTime>(cursor.getCount());
                        while(cursor.moveToNext()) {
                            final VideoAndTime _item;
                            final Video _tmpVideo;
                            // Negated test: the Video is built if any of its six columns holds a
                            // value.
                            if (! (cursor.isNull(_cursorIndexOfId) && cursor.isNull(_cursorIndexOfDisplayUrl) && cursor.isNull(_cursorIndexOfVideoUrl) && cursor.isNull(_cursorIndexOfVideoViewCount) && cursor.isNull(_cursorIndexOfIdMedia) && cursor.isNull(_cursorIndexOfTakenAtTimestamp))) {
                                _tmpVideo = new Video();
                                final Integer _tmpId;
                                if (cursor.isNull(_cursorIndexOfId)) {
                                    _tmpId = null;
                                } else {
                                    _tmpId = cursor.getInt(_cursorIndexOfId);
                                }
                                _tmpVideo.setId(_tmpId);
                                final String _tmpDisplayUrl;
                                _tmpDisplayUrl = cursor.getString(_cursorIndexOfDisplayUrl);
                                _tmpVideo.setDisplayUrl(_tmpDisplayUrl);
                                final String _tmpVideoUrl;
                                _tmpVideoUrl = cursor.getString(_cursorIndexOfVideoUrl);
                                _tmpVideo.setVideoUrl(_tmpVideoUrl);
                                final int _tmpVideoViewCount;
                                _tmpVideoViewCount = cursor.getInt(_cursorIndexOfVideoViewCount);
                                _tmpVideo.setVideoViewCount(_tmpVideoViewCount);
                                final String _tmpIdMedia;
                                _tmpIdMedia = cursor.getString(_cursorIndexOfIdMedia);
                                _tmpVideo.setIdMedia(_tmpIdMedia);
                                final Long _tmpTakenAtTimestamp;
                                if (cursor.isNull(_cursorIndexOfTakenAtTimestamp)) {
                                    _tmpTakenAtTimestamp = null;
                                } else {
                                    _tmpTakenAtTimestamp = cursor.getLong(_cursorIndexOfTakenAtTimestamp);
                                }
                                _tmpVideo.setTakenAtTimestamp(_tmpTakenAtTimestamp);
                            }  else  {
                                _tmpVideo = null;
                            }
                            final Media _tmpMedia;
                            // The same negation over twelve media columns decides whether a Media
                            // is built.
                            if (! (cursor.isNull(_cursorIndexOfMyId) && cursor.isNull(_cursorIndexOfId_1) && cursor.isNull(_cursorIndexOfShortCode) && cursor.isNull(_cursorIndexOfTakenAtTimestamp_1) && cursor.isNull(_cursorIndexOfCaption) && cursor.isNull(_cursorIndexOfDisplayUrl_1) && cursor.isNull(_cursorIndexOfVideoUrl_1) && cursor.isNull(_cursorIndexOfCountLike) && cursor.isNull(_cursorIndexOfCountComment) && cursor.isNull(_cursorIndexOfIsVideo) && cursor.isNull(_cursorIndexOfVideoViewCount_1) && cursor.isNull(_cursorIndexOfHasItemChildren))) {
                                _tmpMedia = new Media();
                                final Long _tmpMyId;
                                if (cursor.isNull(_cursorIndexOfMyId)) {
                                    _tmpMyId = null;
                                } else {
                                    _tmpMyId = cursor.getLong(_cursorIndexOfMyId);
                                }
                                _tmpMedia.setMyId(_tmpMyId);
                                final String _tmpId_1;
                                _tmpId_1 = cursor.getString(_cursorIndexOfId_1);
                                _tmpMedia.setId(_tmpId_1);
                                final String _tmpShortCode;
                                _tmpShortCode = cursor.getString(_cursorIndexOfShortCode);
                                _tmpMedia.setShortCode(_tmpShortCode);
                                final Integer _tmpTakenAtTimestamp_1;
                                if (cursor.isNull(_cursorIndexOfTakenAtTimestamp_1)) {
                                    _tmpTakenAtTimestamp_1 = null;
                                } else {
                                    _tmpTakenAtTimestamp_1 = cursor.getInt(_cursorIndexOfTakenAtTimestamp_1);
                                }
                                _tmpMedia.setTakenAtTimestamp(_tmpTakenAtTimestamp_1);
                                final String _tmpCaption;
                                _tmpCaption = cursor.getString(_cursorIndexOfCaption);
                                _tmpMedia.setCaption(_tmpCaption);
                                final String _tmpDisplayUrl_1;
                                _tmpDisplayUrl_1 = cursor.getString(_cursorIndexOfDisplayUrl_1);
                                _tmpMedia.setDisplayUrl(_tmpDisplayUrl_1);
                                final String _tmpVideoUrl_1;
                                _tmpVideoUrl_1 = cursor.getString(_cursorIndexOfVideoUrl_1);
                                _tmpMedia.setVideoUrl(_tmpVideoUrl_1);
                                final Integer _tmpCountLike;
                                if (cursor.isNull(_cursorIndexOfCountLike)) {
                                    _tmpCountLike = null;
                                } else {
                                    _tmpCountLike = cursor.getInt(_cursorIndexOfCountLike);
                                }
                                _tmpMedia.setCountLike(_tmpCountLike);
                                final Integer _tmpCountComment;
                                if (cursor.isNull(_cursorIndexOfCountComment)) {
                                    _tmpCountComment = null;
                                } else {
                                    _tmpCountComment = cursor.getInt(_cursorIndexOfCountComment);
                                }
                                _tmpMedia.setCountComment(_tmpCountComment);
                                final Boolean _tmpIsVideo;
                                final Integer _tmp;
                                if (cursor.isNull(_cursorIndexOfIsVideo)) {
                                    _tmp = null;
                                } else {
                                    _tmp = cursor.getInt(_cursorIndexOfIsVideo);
                                }
                                // An if/else form of the same mapping: NULL gives null, 0 gives
                                // false, and any other integer gives true.
                                if (_tmp == null) {
                                    _tmpIsVideo = null;
                                } else {
                                    _tmpIsVideo = _tmp != 0;
                                }
                                _tmpMedia.setVideo(_tmpIsVideo);
                                final Integer _tmpVideoViewCount_1;
                                if (cursor.isNull(_cursorIndexOfVideoViewCount_1)) {
                                    _tmpVideoViewCount_1 = null;
                                } else {
                                    _tmpVideoViewCount_1 = cursor.getInt(_cursorIndexOfVideoViewCount_1);
                                }
                                _tmpMedia.setVideoViewCount(_tmpVideoViewCount_1);
                                final Boolean _tmpHasItemChildren;
                                final Integer _tmp_1;
                                if (cursor.isNull(_cursorIndexOfHasItemChildren)) {
                                    _tmp_1 = null;
                                } else {
                                    _tmp_1 = cursor.getInt(_cursorIndexOfHasItemChildren);
                                }
                                if (_tmp_1 == null) {
                                    _tmpHasItemChildren = null;
                                } else {
                                    _tmpHasItemChildren = _tmp_1 != 0;
                                }
                                _tmpMedia.setHasItemChildren(_tmpHasItemChildren);
                            }  else  {
                                _tmpMedia = null;
                            }
                            final int _tmpDate;
                            _tmpDate = cursor.getInt(_cursorIndexOfDate);
                            // The date is passed in the third position, where the other factories
                            // pass time.
                            _item = new VideoAndTime(_tmpVideo,_tmpMedia,_tmpDate);
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        };
    }

    @Override
    public DataSource.Factory<Integer, VideoAndTime> pagedVideoTimesRange(long start, long end) {
        // Half-open range: start is included and end is not. For example, start 100 and end 200
        // keep rows at 100 and 199 but not 200, so consecutive ranges such as 100 to 200 and 200
        // to 300 never share a row. Ordered by video view count, ascending.
        final String _sql = "select video_media.*, media.*, media.takenAtTimestamp as 'time' from video_media INNER JOIN media ON video_media.id_media= media.idmedia where takenAtTimestamp >= ? and takenAtTimestamp < ? order by video_media.video_view_count asc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, start);
        _argIndex = 2;
        // start fills the first placeholder and end the second. If start is not below end, every
        // page is empty.
        _statement.bindLong(_argIndex, end);
        return new DataSource.Factory<Integer, VideoAndTime>() {
            @Override
            public DataSource<Integer, VideoAndTime> create() {
                // This uses the same paging and invalidation setup as pagedVideoTimes, limited to the
                // bound range.
                return new LimitOffsetDataSource<VideoAndTime>(__db, _statement, false, new String[]{"video_media", "media"}) {
                    @Override
                    protected List<VideoAndTime> convertRows(Cursor cursor) {
                        // The mapping below repeats pagedVideoTimes field for field. Any change to
                        // the Video or Media columns has to be made in both methods.
                        final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
                        final int _cursorIndexOfDisplayUrl = cursor.getColumnIndexOrThrow("display_url");
                        final int _cursorIndexOfVideoUrl = cursor.getColumnIndexOrThrow("video_url");
                        final int _cursorIndexOfVideoViewCount = cursor.getColumnIndexOrThrow("video_view_count");
                        final int _cursorIndexOfIdMedia = cursor.getColumnIndexOrThrow("id_media");
                        final int _cursorIndexOfTakenAtTimestamp = cursor.getColumnIndexOrThrow("taken_at_timestamp");
                        final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
                        final int _cursorIndexOfId_1 = cursor.getColumnIndexOrThrow("idmedia");
                        final int _cursorIndexOfShortCode = cursor.getColumnIndexOrThrow("shortcode");
                        final int _cursorIndexOfTakenAtTimestamp_1 = cursor.getColumnIndexOrThrow("takenAtTimestamp");
                        final int _cursorIndexOfCaption = cursor.getColumnIndexOrThrow("caption");
                        final int _cursorIndexOfDisplayUrl_1 = cursor.getColumnIndexOrThrow("display_url_media");
                        final int _cursorIndexOfVideoUrl_1 = cursor.getColumnIndexOrThrow("video_url_media");
                        final int _cursorIndexOfCountLike = cursor.getColumnIndexOrThrow("count_like");
                        final int _cursorIndexOfCountComment = cursor.getColumnIndexOrThrow("count_comment");
                        final int _cursorIndexOfIsVideo = cursor.getColumnIndexOrThrow("isVideo");
                        final int _cursorIndexOfVideoViewCount_1 = cursor.getColumnIndexOrThrow("video_view_count_media");
                        final int _cursorIndexOfHasItemChildren = cursor.getColumnIndexOrThrow("has_item_children");
                        final int _cursorIndexOfDate = cursor.getColumnIndexOrThrow("time");
                        final List<VideoAndTime> _result = new ArrayList<VideoAndTime>(cursor.getCount());
                        while(cursor.moveToNext()) {
                            final VideoAndTime _item;
                            final Video _tmpVideo;
                            if (! (cursor.isNull(_cursorIndexOfId) && cursor.isNull(_cursorIndexOfDisplayUrl) && cursor.isNull(_cursorIndexOfVideoUrl) && cursor.isNull(_cursorIndexOfVideoViewCount) && cursor.isNull(_cursorIndexOfIdMedia) && cursor.isNull(_cursorIndexOfTakenAtTimestamp))) {
                                // The Video is built when any of its columns is non-null, and left
                                // null otherwise.
                                _tmpVideo = new Video();
                                final Integer _tmpId;
                                if (cursor.isNull(_cursorIndexOfId)) {
                                    _tmpId = null;
                                } else {
                                    _tmpId = cursor.getInt(_cursorIndexOfId);
                                }
                                _tmpVideo.setId(_tmpId);
                                final String _tmpDisplayUrl;
                                _tmpDisplayUrl = cursor.getString(_cursorIndexOfDisplayUrl);
                                _tmpVideo.setDisplayUrl(_tmpDisplayUrl);
                                final String _tmpVideoUrl;
                                _tmpVideoUrl = cursor.getString(_cursorIndexOfVideoUrl);
                                _tmpVideo.setVideoUrl(_tmpVideoUrl);
                                final int _tmpVideoViewCount;
                                _tmpVideoViewCount = cursor.getInt(_cursorIndexOfVideoViewCount);
                                _tmpVideo.setVideoViewCount(_tmpVideoViewCount);
                                final String _tmpIdMedia;
                                _tmpIdMedia = cursor.getString(_cursorIndexOfIdMedia);
                                _tmpVideo.setIdMedia(_tmpIdMedia);
                                final Long _tmpTakenAtTimestamp;
                                if (cursor.isNull(_cursorIndexOfTakenAtTimestamp)) {
                                    _tmpTakenAtTimestamp = null;
                                } else {
                                    _tmpTakenAtTimestamp = cursor.getLong(_cursorIndexOfTakenAtTimestamp);
                                }
                                _tmpVideo.setTakenAtTimestamp(_tmpTakenAtTimestamp);
                            }  else  {
                                _tmpVideo = null;
                            }
                            final Media _tmpMedia;
                            // Media is built unless all of its columns are null, the same rule as
                            // in pagedVideoTimes.
                            if (! (cursor.isNull(_cursorIndexOfMyId) && cursor.isNull(_cursorIndexOfId_1) && cursor.isNull(_cursorIndexOfShortCode) && cursor.isNull(_cursorIndexOfTakenAtTimestamp_1) && cursor.isNull(_cursorIndexOfCaption) && cursor.isNull(_cursorIndexOfDisplayUrl_1) && cursor.isNull(_cursorIndexOfVideoUrl_1) && cursor.isNull(_cursorIndexOfCountLike) && cursor.isNull(_cursorIndexOfCountComment) && cursor.isNull(_cursorIndexOfIsVideo) && cursor.isNull(_cursorIndexOfVideoViewCount_1) && cursor.isNull(_cursorIndexOfHasItemChildren))) {
                                _tmpMedia = new Media();
                                final Long _tmpMyId;
                                if (cursor.isNull(_cursorIndexOfMyId)) {
                                    _tmpMyId = null;
                                } else {
                                    _tmpMyId = cursor.getLong(_cursorIndexOfMyId);
                                }
                                _tmpMedia.setMyId(_tmpMyId);
                                final String _tmpId_1;
                                _tmpId_1 = cursor.getString(_cursorIndexOfId_1);
                                _tmpMedia.setId(_tmpId_1);
                                final String _tmpShortCode;
                                _tmpShortCode = cursor.getString(_cursorIndexOfShortCode);
                                _tmpMedia.setShortCode(_tmpShortCode);
                                final Integer _tmpTakenAtTimestamp_1;
                                if (cursor.isNull(_cursorIndexOfTakenAtTimestamp_1)) {
                                    _tmpTakenAtTimestamp_1 = null;
                                } else {
                                    // The media timestamp is narrowed to Integer as elsewhere.
                                    _tmpTakenAtTimestamp_1 = cursor.getInt(_cursorIndexOfTakenAtTimestamp_1);
                                }
                                _tmpMedia.setTakenAtTimestamp(_tmpTakenAtTimestamp_1);
                                final String _tmpCaption;
                                _tmpCaption = cursor.getString(_cursorIndexOfCaption);
                                _tmpMedia.setCaption(_tmpCaption);
                                final String _tmpDisplayUrl_1;
                                _tmpDisplayUrl_1 = cursor.getString(_cursorIndexOfDisplayUrl_1);
                                _tmpMedia.setDisplayUrl(_tmpDisplayUrl_1);
                                final String _tmpVideoUrl_1;
                                _tmpVideoUrl_1 = cursor.getString(_cursorIndexOfVideoUrl_1);
                                _tmpMedia.setVideoUrl(_tmpVideoUrl_1);
                                final Integer _tmpCountLike;
                                if (cursor.isNull(_cursorIndexOfCountLike)) {
                                    _tmpCountLike = null;
                                } else {
                                    _tmpCountLike = cursor.getInt(_cursorIndexOfCountLike);
                                }
                                _tmpMedia.setCountLike(_tmpCountLike);
                                final Integer _tmpCountComment;
                                if (cursor.isNull(_cursorIndexOfCountComment)) {
                                    _tmpCountComment = null;
                                } else {
                                    _tmpCountComment = cursor.getInt(_cursorIndexOfCountComment);
                                }
                                _tmpMedia.setCountComment(_tmpCountComment);
                                final Boolean _tmpIsVideo;
                                final Integer _tmp;
                                if (cursor.isNull(_cursorIndexOfIsVideo)) {
                                    _tmp = null;
                                } else {
                                    _tmp = cursor.getInt(_cursorIndexOfIsVideo);
                                }
                                if (_tmp == null) {
                                    _tmpIsVideo = null;
                                } else {
                                    _tmpIsVideo = _tmp != 0;
                                }
                                _tmpMedia.setVideo(_tmpIsVideo);
                                final Integer _tmpVideoViewCount_1;
                                if (cursor.isNull(_cursorIndexOfVideoViewCount_1)) {
                                    _tmpVideoViewCount_1 = null;
                                } else {
                                    _tmpVideoViewCount_1 = cursor.getInt(_cursorIndexOfVideoViewCount_1);
                                }
                                _tmpMedia.setVideoViewCount(_tmpVideoViewCount_1);
                                final Boolean _tmpHasItemChildren;
                                final Integer _tmp_1;
                                if (cursor.isNull(_cursorIndexOfHasItemChildren)) {
                                    _tmp_1 = null;
                                } else {
                                    _tmp_1 = cursor.getInt(_cursorIndexOfHasItemChildren);
                                }
                                if (_tmp_1 == null) {
                                    _tmpHasItemChildren = null;
                                } else {
                                    _tmpHasItemChildren = _tmp_1 != 0;
                                }
                                _tmpMedia.setHasItemChildren(_tmpHasItemChildren);
                            }  else  {
                                _tmpMedia = null;
                            }
                            final int _tmpDate;
                            // This reads the same int-narrowed alias as in pagedVideoTimes. A NULL
                            // value gives a date of 0.
                            _tmpDate = cursor.getInt(_cursorIndexOfDate);
                            // Each joined row in the range becomes one VideoAndTime, in cursor
                            // order.
                            _item = new VideoAndTime(_tmpVideo,_tmpMedia,_tmpDate);
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        };
    }

  @Override
  public DataSource.Factory<Integer, VideoAndTime> pagedVideoTimesByUser(long dayBegin) {
    // Keeps pairs with media.takenAtTimestamp at or after dayBegin minus 86400, then groups by
    // five video_media columns so that rows identical in those columns collapse into one. SQLite
    // fills the other selected columns from one row of each group, so when several media rows
    // qualify, which one you see is not fixed. Ordered by video view count, ascending.
    final String _sql = "select video_media.*, media.*, media.takenAtTimestamp as 'time' from video_media INNER JOIN media ON video_media.id_media= media.idmedia where media.takenAtTimestamp >= (? -(60 * 60 * 24)) group by video_media.id, video_media.display_url, video_media.video_url , video_media.video_view_count,video_media.id_media order by video_media.video_view_count asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // dayBegin is the only binding, and SQLite subtracts 86400 from it itself.
    _statement.bindLong(_argIndex, dayBegin);

    return new DataSource.Factory<Integer, VideoAndTime>() {
      @Override
      public DataSource create() {
        return createSource();
      }
      public LimitOffsetDataSource<VideoAndTime> createSource() {
        // Same transaction flag and watched tables as the other VideoAndTime factories.
        return new LimitOffsetDataSource<VideoAndTime>(__db, _statement, false, "video_media","media") {
          @Override
          public List<VideoAndTime> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfDisplayUrl = cursor.getColumnIndexOrThrow("display_url");
            final int _cursorIndexOfVideoUrl = cursor.getColumnIndexOrThrow("video_url");
            final int _cursorIndexOfVideoViewCount = cursor.getColumnIndexOrThrow("video_view_count");
            final int _cursorIndexOfIdMedia = cursor.getColumnIndexOrThrow("id_media");
            final int _cursorIndexOfTakenAtTimestamp = cursor.getColumnIndexOrThrow("taken_at_timestamp");
            final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
            final int _cursorIndexOfId_1 = cursor.getColumnIndexOrThrow("idmedia");
            final int _cursorIndexOfShortCode = cursor.getColumnIndexOrThrow("shortcode");
            final int _cursorIndexOfTakenAtTimestamp_1 = cursor.getColumnIndexOrThrow("takenAtTimestamp");
            final int _cursorIndexOfCaption = cursor.getColumnIndexOrThrow("caption");
            final int _cursorIndexOfDisplayUrl_1 = cursor.getColumnIndexOrThrow("display_url_media");
            final int _cursorIndexOfVideoUrl_1 = cursor.getColumnIndexOrThrow("video_url_media");
            final int _cursorIndexOfCountLike = cursor.getColumnIndexOrThrow("count_like");
            final int _cursorIndexOfCountComment = cursor.getColumnIndexOrThrow("count_comment");
            final int _cursorIndexOfIsVideo = cursor.getColumnIndexOrThrow("isVideo");
            final int _cursorIndexOfVideoViewCount_1 = cursor.getColumnIndexOrThrow("video_view_count_media");
            final int _cursorIndextItemChildren = cursor.getColumnIndexOrThrow("has_item_children");
            final int _cursorIndexOfTime = cursor.getColumnIndexOrThrow("time");
            final List<VideoAndTime> _result = new ArrayList<VideoAndTime>(cursor.getCount());
            while(cursor.moveToNext()) {
              final VideoAndTime _item;
              // time is read once per grouped row, from whichever source row SQLite chose for the
              // group.
              final int time = cursor.getInt(_cursorIndexOfTime);
              final Video _tmpVideo;
              // The Video is null only when all six of its columns are NULL in the grouped row.
              if (cursor.isNull(_cursorIndexOfId) && cursor.isNull(_cursorIndexOfDisplayUrl) && cursor.isNull(_cursorIndexOfVideoUrl) && cursor.isNull(_cursorIndexOfVideoViewCount) && cursor.isNull(_cursorIndexOfIdMedia) && cursor.isNull(_cursorIndexOfTakenAtTimestamp)) {
                _tmpVideo = null;
              } else {
                _tmpVideo = new Video();
                final Integer _tmpId;
                if (cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = cursor.getInt(_cursorIndexOfId);
                }
                _tmpVideo.setId(_tmpId);
                final String _tmpDisplayUrl = cursor.getString(_cursorIndexOfDisplayUrl);
                _tmpVideo.setDisplayUrl(_tmpDisplayUrl);
                final String _tmpVideoUrl = cursor.getString(_cursorIndexOfVideoUrl);
                _tmpVideo.setVideoUrl(_tmpVideoUrl);
                final int _tmpVideoViewCount = cursor.getInt(_cursorIndexOfVideoViewCount);
                _tmpVideo.setVideoViewCount(_tmpVideoViewCount);
                final String _tmpIdMedia = cursor.getString(_cursorIndexOfIdMedia);
                _tmpVideo.setIdMedia(_tmpIdMedia);
                final Long _tmpTakenAtTimestamp;
                if (cursor.isNull(_cursorIndexOfTakenAtTimestamp)) {
                  _tmpTakenAtTimestamp = null;
                } else {
                  _tmpTakenAtTimestamp = cursor.getLong(_cursorIndexOfTakenAtTimestamp);
                }
                _tmpVideo.setTakenAtTimestamp(_tmpTakenAtTimestamp);
              }
              final Media _tmpMedia;
              // Media follows the same twelve-column all-null rule.
              if (cursor.isNull(_cursorIndexOfMyId) && cursor.isNull(_cursorIndexOfId_1) && cursor.isNull(_cursorIndexOfShortCode) && cursor.isNull(_cursorIndexOfTakenAtTimestamp_1) && cursor.isNull(_cursorIndexOfCaption) && cursor.isNull(_cursorIndexOfDisplayUrl_1) && cursor.isNull(_cursorIndexOfVideoUrl_1) && cursor.isNull(_cursorIndexOfCountLike) && cursor.isNull(_cursorIndexOfCountComment) && cursor.isNull(_cursorIndexOfIsVideo) && cursor.isNull(_cursorIndexOfVideoViewCount_1) && cursor.isNull(_cursorIndextItemChildren)) {
                _tmpMedia = null;
              } else {
                _tmpMedia = new Media();
                final Long _tmpMyId;
                if (cursor.isNull(_cursorIndexOfMyId)) {
                  _tmpMyId = null;
                } else {
                  _tmpMyId = cursor.getLong(_cursorIndexOfMyId);
                }
                _tmpMedia.setMyId(_tmpMyId);
                final String _tmpId_1 = cursor.getString(_cursorIndexOfId_1);
                _tmpMedia.setId(_tmpId_1);
                final String _tmpShortCode = cursor.getString(_cursorIndexOfShortCode);
                _tmpMedia.setShortCode(_tmpShortCode);
                final Integer _tmpTakenAtTimestamp_1;
                if (cursor.isNull(_cursorIndexOfTakenAtTimestamp_1)) {
                  _tmpTakenAtTimestamp_1 = null;
                } else {
                  _tmpTakenAtTimestamp_1 = cursor.getInt(_cursorIndexOfTakenAtTimestamp_1);
                }
                _tmpMedia.setTakenAtTimestamp(_tmpTakenAtTimestamp_1);
                final String _tmpCaption = cursor.getString(_cursorIndexOfCaption);
                _tmpMedia.setCaption(_tmpCaption);
                final String _tmpDisplayUrl_1 = cursor.getString(_cursorIndexOfDisplayUrl_1);
                _tmpMedia.setDisplayUrl(_tmpDisplayUrl_1);
                final String _tmpVideoUrl_1 = cursor.getString(_cursorIndexOfVideoUrl_1);
                _tmpMedia.setVideoUrl(_tmpVideoUrl_1);
                final Integer _tmpCountLike;
                if (cursor.isNull(_cursorIndexOfCountLike)) {
                  _tmpCountLike = null;
                } else {
                  _tmpCountLike = cursor.getInt(_cursorIndexOfCountLike);
                }
                _tmpMedia.setCountLike(_tmpCountLike);
                final Integer _tmpCountComment;
                if (cursor.isNull(_cursorIndexOfCountComment)) {
                  _tmpCountComment = null;
                } else {
                  _tmpCountComment = cursor.getInt(_cursorIndexOfCountComment);
                }
                _tmpMedia.setCountComment(_tmpCountComment);
                final Boolean _tmpIsVideo;
                final Integer _tmp_1;
                if (cursor.isNull(_cursorIndexOfIsVideo)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = cursor.getInt(_cursorIndexOfIsVideo);
                }
                if (_tmp_1 == null) {
                  _tmpIsVideo = null;
                } else {
                  _tmpIsVideo = _tmp_1 != 0;
                }
                _tmpMedia.setVideo(_tmpIsVideo);
                final Integer _tmpVideoViewCount_1;
                if (cursor.isNull(_cursorIndexOfVideoViewCount_1)) {
                  _tmpVideoViewCount_1 = null;
                } else {
                  _tmpVideoViewCount_1 = cursor.getInt(_cursorIndexOfVideoViewCount_1);
                }
                _tmpMedia.setVideoViewCount(_tmpVideoViewCount_1);
                final Boolean _tmphasItemWithChilds;
                final Integer _tmp_2;
                if (cursor.isNull(_cursorIndextItemChildren)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = cursor.getInt(_cursorIndextItemChildren);
                }
                if (_tmp_2 == null) {
                  _tmphasItemWithChilds = null;
                } else {
                  _tmphasItemWithChilds = _tmp_2 != 0;
                }
                // Stores the same three-way flag as the other mappings: null, false or true.
                _tmpMedia.setHasItemChildren(_tmphasItemWithChilds);
              }
              // One item per group, so a page holds at most as many items as there are distinct
              // groups.
              _item = new VideoAndTime(_tmpVideo,_tmpMedia,time);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, Media> pagedPhotosRange(long dayStart, long dayEnd) {
    // Media rows with takenAtTimestamp from dayStart inclusive to dayEnd exclusive, ranked by
    // count_comment plus count_like, highest first. For example, 4 comments and 6 likes rank as
    // 10, ahead of 3 and 5. If either count is NULL, the sum is NULL, and SQLite puts such rows
    // after all numbered ones in descending order.
    final String _sql = "select * from media where takenAtTimestamp >= ? and takenAtTimestamp < ? order by count_comment+count_like desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, dayStart);
    _argIndex = 2;
    // dayEnd fills the second placeholder, so a row stamped exactly dayEnd is excluded.
    _statement.bindLong(_argIndex, dayEnd);

    // Produces Media pages rather than VideoAndTime, so only media columns are mapped.
    return new DataSource.Factory<Integer, Media>() {
      @Override
      public DataSource create() {
        return createSource();
      }
      public LimitOffsetDataSource<Media> createSource() {
        // Only media is observed, because the query reads nothing else.
        return new LimitOffsetDataSource<Media>(__db, _statement, false, "media") {
          @Override
          public List<Media> convertRows(Cursor cursor) {
            // select * returns media's columns under their own names, so each of these lookups
            // finds exactly one column.
            final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("idmedia");
            final int _cursorIndexOfShortCode = cursor.getColumnIndexOrThrow("shortcode");
            final int _cursorIndexOfTakenAtTimestamp = cursor.getColumnIndexOrThrow("takenAtTimestamp");
            final int _cursorIndexOfCaption = cursor.getColumnIndexOrThrow("caption");
            final int _cursorIndexOfDisplayUrl = cursor.getColumnIndexOrThrow("display_url_media");
            final int _cursorIndexOfVideoUrl = cursor.getColumnIndexOrThrow("video_url_media");
            final int _cursorIndexOfCountLike = cursor.getColumnIndexOrThrow("count_like");
            final int _cursorIndexOfCountComment = cursor.getColumnIndexOrThrow("count_comment");
            final int _cursorIndexOfIsVideo = cursor.getColumnIndexOrThrow("isVideo");
            final int _cursorIndexOfVideoViewCount = cursor.getColumnIndexOrThrow("video_view_count_media");
            final int _cursorIndextItemChildren = cursor.getColumnIndexOrThrow("has_item_children");
            final List<Media> _result = new ArrayList<Media>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Media _item;
              // There is no all-null test here: every row the query returns becomes a Media.
              _item = new Media();
              final Long _tmpMyId;
              if (cursor.isNull(_cursorIndexOfMyId)) {
                _tmpMyId = null;
              } else {
                _tmpMyId = cursor.getLong(_cursorIndexOfMyId);
              }
              _item.setMyId(_tmpMyId);
              final String _tmpId = cursor.getString(_cursorIndexOfId);
              _item.setId(_tmpId);
              final String _tmpShortCode = cursor.getString(_cursorIndexOfShortCode);
              _item.setShortCode(_tmpShortCode);
              final Integer _tmpTakenAtTimestamp;
              if (cursor.isNull(_cursorIndexOfTakenAtTimestamp)) {
                _tmpTakenAtTimestamp = null;
              } else {
                _tmpTakenAtTimestamp = cursor.getInt(_cursorIndexOfTakenAtTimestamp);
              }
              // The timestamp is set as an Integer, or as null when the column is NULL.
              _item.setTakenAtTimestamp(_tmpTakenAtTimestamp);
              final String _tmpCaption = cursor.getString(_cursorIndexOfCaption);
              _item.setCaption(_tmpCaption);
              final String _tmpDisplayUrl = cursor.getString(_cursorIndexOfDisplayUrl);
              _item.setDisplayUrl(_tmpDisplayUrl);
              final String _tmpVideoUrl = cursor.getString(_cursorIndexOfVideoUrl);
              _item.setVideoUrl(_tmpVideoUrl);
              final Integer _tmpCountLike;
              if (cursor.isNull(_cursorIndexOfCountLike)) {
                _tmpCountLike = null;
              } else {
                _tmpCountLike = cursor.getInt(_cursorIndexOfCountLike);
              }
              _item.setCountLike(_tmpCountLike);
              final Integer _tmpCountComment;
              if (cursor.isNull(_cursorIndexOfCountComment)) {
                _tmpCountComment = null;
              } else {
                _tmpCountComment = cursor.getInt(_cursorIndexOfCountComment);
              }
              _item.setCountComment(_tmpCountComment);
              final Boolean _tmpIsVideo;
              final Integer _tmp;
              if (cursor.isNull(_cursorIndexOfIsVideo)) {
                _tmp = null;
              } else {
                _tmp = cursor.getInt(_cursorIndexOfIsVideo);
              }
              if (_tmp == null) {
                _tmpIsVideo = null;
              } else {
                _tmpIsVideo = _tmp != 0;
              }
              // isVideo comes back as true for any nonzero value and as null for NULL.
              _item.setVideo(_tmpIsVideo);
              final Integer _tmpVideoViewCount;
              if (cursor.isNull(_cursorIndexOfVideoViewCount)) {
                _tmpVideoViewCount = null;
              } else {
                _tmpVideoViewCount = cursor.getInt(_cursorIndexOfVideoViewCount);
              }
              _item.setVideoViewCount(_tmpVideoViewCount);
              final Boolean _tmphasItemWithChilds;
              final Integer _tmp_1;
              if (cursor.isNull(_cursorIndextItemChildren)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getInt(_cursorIndextItemChildren);
              }
              if (_tmp_1 == null) {
                _tmphasItemWithChilds = null;
              } else {
                _tmphasItemWithChilds = _tmp_1 != 0;
              }
              _item.setHasItemChildren(_tmphasItemWithChilds);
              // Rows are added in cursor order, which is the ranking order.
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, Media> pagedPhotos() {
    // Every media row, with the same comment-plus-like ranking as the range version but no time
    // filter.
    final String _sql = "select * from media order by count_comment+count_like desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    return new DataSource.Factory<Integer, Media>() {
      @Override
      public DataSource create() {
        return createSource();
      }
      public LimitOffsetDataSource<Media> createSource() {
        // Invalidated by any write to media, after which paging builds a fresh source from create.
        return new LimitOffsetDataSource<Media>(__db, _statement, false, "media") {
          @Override
          public List<Media> convertRows(Cursor cursor) {
            final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("idmedia");
            final int _cursorIndexOfShortCode = cursor.getColumnIndexOrThrow("shortcode");
            final int _cursorIndexOfTakenAtTimestamp = cursor.getColumnIndexOrThrow("takenAtTimestamp");
            final int _cursorIndexOfCaption = cursor.getColumnIndexOrThrow("caption");
            final int _cursorIndexOfDisplayUrl = cursor.getColumnIndexOrThrow("display_url_media");
            final int _cursorIndexOfVideoUrl = cursor.getColumnIndexOrThrow("video_url_media");
            final int _cursorIndexOfCountLike = cursor.getColumnIndexOrThrow("count_like");
            final int _cursorIndexOfCountComment = cursor.getColumnIndexOrThrow("count_comment");
            final int _cursorIndexOfIsVideo = cursor.getColumnIndexOrThrow("isVideo");
            final int _cursorIndexOfVideoViewCount = cursor.getColumnIndexOrThrow("video_view_count_media");
            final int _cursorIndextItemChildren = cursor.getColumnIndexOrThrow("has_item_children");
            // The list is sized to the page's row count.
            final List<Media> _result = new ArrayList<Media>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Media _item;
              _item = new Media();
              final Long _tmpMyId;
              if (cursor.isNull(_cursorIndexOfMyId)) {
                _tmpMyId = null;
              } else {
                _tmpMyId = cursor.getLong(_cursorIndexOfMyId);
              }
              _item.setMyId(_tmpMyId);
              final String _tmpId = cursor.getString(_cursorIndexOfId);
              _item.setId(_tmpId);
              final String _tmpShortCode = cursor.getString(_cursorIndexOfShortCode);
              _item.setShortCode(_tmpShortCode);
              final Integer _tmpTakenAtTimestamp;
              if (cursor.isNull(_cursorIndexOfTakenAtTimestamp)) {
                _tmpTakenAtTimestamp = null;
              } else {
                _tmpTakenAtTimestamp = cursor.getInt(_cursorIndexOfTakenAtTimestamp);
              }
              _item.setTakenAtTimestamp(_tmpTakenAtTimestamp);
              final String _tmpCaption = cursor.getString(_cursorIndexOfCaption);
              _item.setCaption(_tmpCaption);
              final String _tmpDisplayUrl = cursor.getString(_cursorIndexOfDisplayUrl);
              _item.setDisplayUrl(_tmpDisplayUrl);
              final String _tmpVideoUrl = cursor.getString(_cursorIndexOfVideoUrl);
              _item.setVideoUrl(_tmpVideoUrl);
              final Integer _tmpCountLike;
              if (cursor.isNull(_cursorIndexOfCountLike)) {
                _tmpCountLike = null;
              } else {
                _tmpCountLike = cursor.getInt(_cursorIndexOfCountLike);
              }
              _item.setCountLike(_tmpCountLike);
              final Integer _tmpCountComment;
              if (cursor.isNull(_cursorIndexOfCountComment)) {
                _tmpCountComment = null;
              } else {
                _tmpCountComment = cursor.getInt(_cursorIndexOfCountComment);
              }
              _item.setCountComment(_tmpCountComment);
              final Boolean _tmpIsVideo;
              final Integer _tmp;
              if (cursor.isNull(_cursorIndexOfIsVideo)) {
                _tmp = null;
              } else {
                _tmp = cursor.getInt(_cursorIndexOfIsVideo);
              }
              if (_tmp == null) {
                _tmpIsVideo = null;
              } else {
                _tmpIsVideo = _tmp != 0;
              }
              _item.setVideo(_tmpIsVideo);
              final Integer _tmpVideoViewCount;
              if (cursor.isNull(_cursorIndexOfVideoViewCount)) {
                _tmpVideoViewCount = null;
              } else {
                _tmpVideoViewCount = cursor.getInt(_cursorIndexOfVideoViewCount);
              }
              _item.setVideoViewCount(_tmpVideoViewCount);
              final Boolean _tmphasItemWithChilds;
              final Integer _tmp_1;
              if (cursor.isNull(_cursorIndextItemChildren)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getInt(_cursorIndextItemChildren);
              }
              if (_tmp_1 == null) {
                _tmphasItemWithChilds = null;
              } else {
                _tmphasItemWithChilds = _tmp_1 != 0;
              }
              // has_item_children follows the same NULL, 0 and nonzero mapping.
              _item.setHasItemChildren(_tmphasItemWithChilds);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, Media> pagedPhotosByUser(long dayBegin) {
    // This uses a strict lower bound one day before dayBegin: dayBegin = 1700000000 matches
    // takenAtTimestamp > 1699913600. A row at exactly 1699913600 is excluded here, but
    // pagedVideoTimesByUser would include it.
    final String _sql = "select * from media where takenAtTimestamp > (? -(60 * 60 * 24)) order by count_comment+count_like desc";
    // One placeholder, filled with dayBegin; SQLite subtracts 86400 itself and compares with a
    // strict greater-than.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, dayBegin);

    return new DataSource.Factory<Integer, Media>() {
      @Override
      public DataSource create() {
        return createSource();
      }
      public LimitOffsetDataSource<Media> createSource() {
        // Media pages, invalidated by writes to media.
        return new LimitOffsetDataSource<Media>(__db, _statement, false, "media") {
          @Override
          public List<Media> convertRows(Cursor cursor) {
            final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("idmedia");
            final int _cursorIndexOfShortCode = cursor.getColumnIndexOrThrow("shortcode");
            final int _cursorIndexOfTakenAtTimestamp = cursor.getColumnIndexOrThrow("takenAtTimestamp");
            final int _cursorIndexOfCaption = cursor.getColumnIndexOrThrow("caption");
            final int _cursorIndexOfDisplayUrl = cursor.getColumnIndexOrThrow("display_url_media");
            final int _cursorIndexOfVideoUrl = cursor.getColumnIndexOrThrow("video_url_media");
            final int _cursorIndexOfCountLike = cursor.getColumnIndexOrThrow("count_like");
            final int _cursorIndexOfCountComment = cursor.getColumnIndexOrThrow("count_comment");
            final int _cursorIndexOfIsVideo = cursor.getColumnIndexOrThrow("isVideo");
            final int _cursorIndexOfVideoViewCount = cursor.getColumnIndexOrThrow("video_view_count_media");
            final int _cursorIndextItemChildren = cursor.getColumnIndexOrThrow("has_item_children");
            // Each row maps to one Media with the same field handling as the other Media
            // factories.
            final List<Media> _result = new ArrayList<Media>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Media _item;
              _item = new Media();
              final Long _tmpMyId;
              if (cursor.isNull(_cursorIndexOfMyId)) {
                _tmpMyId = null;
              } else {
                _tmpMyId = cursor.getLong(_cursorIndexOfMyId);
              }
              _item.setMyId(_tmpMyId);
              final String _tmpId = cursor.getString(_cursorIndexOfId);
              _item.setId(_tmpId);
              final String _tmpShortCode = cursor.getString(_cursorIndexOfShortCode);
              _item.setShortCode(_tmpShortCode);
              final Integer _tmpTakenAtTimestamp;
              if (cursor.isNull(_cursorIndexOfTakenAtTimestamp)) {
                _tmpTakenAtTimestamp = null;
              } else {
                _tmpTakenAtTimestamp = cursor.getInt(_cursorIndexOfTakenAtTimestamp);
              }
              _item.setTakenAtTimestamp(_tmpTakenAtTimestamp);
              final String _tmpCaption = cursor.getString(_cursorIndexOfCaption);
              _item.setCaption(_tmpCaption);
              final String _tmpDisplayUrl = cursor.getString(_cursorIndexOfDisplayUrl);
              _item.setDisplayUrl(_tmpDisplayUrl);
              final String _tmpVideoUrl = cursor.getString(_cursorIndexOfVideoUrl);
              _item.setVideoUrl(_tmpVideoUrl);
              final Integer _tmpCountLike;
              if (cursor.isNull(_cursorIndexOfCountLike)) {
                _tmpCountLike = null;
              } else {
                _tmpCountLike = cursor.getInt(_cursorIndexOfCountLike);
              }
              _item.setCountLike(_tmpCountLike);
              final Integer _tmpCountComment;
              if (cursor.isNull(_cursorIndexOfCountComment)) {
                _tmpCountComment = null;
              } else {
                _tmpCountComment = cursor.getInt(_cursorIndexOfCountComment);
              }
              _item.setCountComment(_tmpCountComment);
              final Boolean _tmpIsVideo;
              final Integer _tmp;
              if (cursor.isNull(_cursorIndexOfIsVideo)) {
                _tmp = null;
              } else {
                _tmp = cursor.getInt(_cursorIndexOfIsVideo);
              }
              if (_tmp == null) {
                _tmpIsVideo = null;
              } else {
                _tmpIsVideo = _tmp != 0;
              }
              _item.setVideo(_tmpIsVideo);
              final Integer _tmpVideoViewCount;
              if (cursor.isNull(_cursorIndexOfVideoViewCount)) {
                _tmpVideoViewCount = null;
              } else {
                _tmpVideoViewCount = cursor.getInt(_cursorIndexOfVideoViewCount);
              }
              _item.setVideoViewCount(_tmpVideoViewCount);
              final Boolean _tmphasItemWithChilds;
              final Integer _tmp_1;
              if (cursor.isNull(_cursorIndextItemChildren)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getInt(_cursorIndextItemChildren);
              }
              if (_tmp_1 == null) {
                _tmphasItemWithChilds = null;
              } else {
                _tmphasItemWithChilds = _tmp_1 != 0;
              }
              // Sets the three-way flag, so an unknown value stays null.
              _item.setHasItemChildren(_tmphasItemWithChilds);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * All queries run against this __db. LiveData queries run on its query executor, and every
   * query registers with its invalidation tracker.
   */

  @Override
  public LiveData<List<String>> getUsernamesLive() {
    // Returns at most three display_url_media values, taken from the rows with the highest
    // comment-plus-like totals. Fewer rows give a shorter list, and an empty table gives an empty
    // list, not null.
    final String _sql = "select display_url_media from media  order by count_comment+count_like desc limit 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // A typed ComputableLiveData<List<String>>. Each recompute builds and posts a new list.
    return  new ComputableLiveData<List<String>>(
        __db.getQueryExecutor()) {
        private InvalidationTracker.Observer _observer;

        @Override
        protected List<String> compute() {
        // The first compute registers a media observer, and later ones reuse it.
        if(_observer ==null) {
            _observer = new InvalidationTracker.Observer("media") {
          @Override
          public void onInvalidated(Set<String> tables) {
          invalidate();
        }
      };
          // Weak registration: the _observer field keeps the observer reachable.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // The list is sized to the cursor, which holds at most three rows because of LIMIT 3.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
                final String _item;
                // Column 0 is the only column, the selected display_url_media.
                _item = _cursor.getString(0);
            _result.add(_item);
          }
        return _result;
        } finally {
        // The cursor is closed each time, and the statement stays for the next recompute.
        _cursor.close();
        }
      }

        @Override
        protected void finalize() {
        // The statement returns to the pool when this object is collected.
        _statement.release();
        }
      }.getLiveData();
  }

  @Override
  public LiveData<List<String>> getTagsByUser(long time) {
    // Same top-three selection, restricted to rows at or after time minus 86400. For example, time
    // 200000 sets the bound at 113600.
    final String _sql = "select display_url_media from media where takenAtTimestamp >= (? -(60 * 60 * 24)) order by count_comment+count_like desc limit 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    return  new ComputableLiveData<List<String>>(
        __db.getQueryExecutor()) {
        private InvalidationTracker.Observer _observer;

        @Override
        protected List<String> compute() {
        if(_observer ==null) {
            // Watches media only, like the unfiltered top-three query.
            _observer = new InvalidationTracker.Observer("media") {
          @Override
          public void onInvalidated(Set<String> tables) {
          invalidate();
        }
      };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // At most three strings, in ranking order.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
                final String _item;
                _item = _cursor.getString(0);
            _result.add(_item);
          }
        return _result;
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

  @Override
  public LiveData<List<String>> getTagsRange(long start, long end) {
    // Top three over the range from start inclusive to end exclusive; a row stamped exactly end is
    // left out.
    final String _sql = "select display_url_media from media where takenAtTimestamp >= ? and takenAtTimestamp < ? order by count_comment+count_like desc limit 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end);
    return  new ComputableLiveData<List<String>>(
        __db.getQueryExecutor()) {
        private InvalidationTracker.Observer _observer;

        @Override
        protected List<String> compute() {
        if(_observer ==null) {
            // Any write to media reruns the query.
            _observer = new InvalidationTracker.Observer("media") {
          @Override
          public void onInvalidated(Set<String> tables) {
          invalidate();
        }
      };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Empty when no row falls in the range.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
                final String _item;
                _item = _cursor.getString(0);
            _result.add(_item);
          }
        return _result;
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

  @Override
  public DataSource.Factory<Integer, Media> pagedMediaAll() {
    // All media, most likes first. Rows whose count_like is NULL come after every numbered row.
    final String _sql = "select * from media  order by count_like desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, Media>() {
      @Override
      public DataSource<Integer, Media> create() {
        // create builds and returns the data source directly, with media as the only watched
        // table.
        return new LimitOffsetDataSource<Media>(__db, _statement, false, "media") {
            @Override
            protected List<Media> convertRows(Cursor cursor) {
                final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
                final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("idmedia");
                final int _cursorIndexOfShortCode = cursor.getColumnIndexOrThrow("shortcode");
                final int _cursorIndexOfTakenAtTimestamp = cursor.getColumnIndexOrThrow("takenAtTimestamp");
                final int _cursorIndexOfCaption = cursor.getColumnIndexOrThrow("caption");
                final int _cursorIndexOfDisplayUrlMedia = cursor.getColumnIndexOrThrow("display_url_media");
                final int _cursorIndexOfVideoUrlMedia = cursor.getColumnIndexOrThrow("video_url_media");
                final int _cursorIndexOfCountLike = cursor.getColumnIndexOrThrow("count_like");
                final int _cursorIndexOfCountComment = cursor.getColumnIndexOrThrow("count_comment");
                final int _cursorIndexOfIsVideo = cursor.getColumnIndexOrThrow("isVideo");
                final int _cursorIndexOfVideoViewCountMedia = cursor.getColumnIndexOrThrow("video_view_count_media");
                final int _cursorIndexOfHasItemChildren = cursor.getColumnIndexOrThrow("has_item_children");
                // The list is sized to the page's row count.
                final List<Media> _result = new ArrayList<Media>(cursor.getCount());
                while(cursor.moveToNext()) {
                  final Media _item;
                  _item = new Media();
                  final Long _tmpMyId;
                  if (cursor.isNull(_cursorIndexOfMyId)){
                    _tmpMyId = null;
                  }  else  {
                    _tmpMyId = cursor.getLong(_cursorIndexOfMyId);
                  }
                  _item.setMyId(_tmpMyId);
                  final String _tmpId;
                  _tmpId = cursor.getString(_cursorIndexOfId);
                  _item.setId(_tmpId);
                  final String _tmpShortCode;
                  _tmpShortCode = cursor.getString(_cursorIndexOfShortCode);
                  _item.setShortCode(_tmpShortCode);
                  final Integer _tmpTakenAtTimestamp;
                  if (cursor.isNull(_cursorIndexOfTakenAtTimestamp)){
                    _tmpTakenAtTimestamp = null;
                  }  else  {
                    _tmpTakenAtTimestamp = cursor.getInt(_cursorIndexOfTakenAtTimestamp);
                  }
                  _item.setTakenAtTimestamp(_tmpTakenAtTimestamp);
                  final String _tmpCaption;
                  _tmpCaption = cursor.getString(_cursorIndexOfCaption);
                  _item.setCaption(_tmpCaption);
                  final String _tmpDisplayUrl;
                  _tmpDisplayUrl = cursor.getString(_cursorIndexOfDisplayUrlMedia);
                  _item.setDisplayUrl(_tmpDisplayUrl);
                  final String _tmpVideoUrl;
                  _tmpVideoUrl = cursor.getString(_cursorIndexOfVideoUrlMedia);
                  _item.setVideoUrl(_tmpVideoUrl);
                  final Integer _tmpCountLike;
                  if (cursor.isNull(_cursorIndexOfCountLike)){
                    _tmpCountLike = null;
                  }  else  {
                    _tmpCountLike = cursor.getInt(_cursorIndexOfCountLike);
                  }
                  _item.setCountLike(_tmpCountLike);
                  final Integer _tmpCountComment;
                  if (cursor.isNull(_cursorIndexOfCountComment)){
                    _tmpCountComment = null;
                  }  else  {
                    _tmpCountComment = cursor.getInt(_cursorIndexOfCountComment);
                  }
                  _item.setCountComment(_tmpCountComment);
                  final Boolean _tmpIsVideo;
                  final Integer _tmp;
                  if (cursor.isNull(_cursorIndexOfIsVideo)){
                    _tmp = null;
                  }  else  {
                    _tmp = cursor.getInt(_cursorIndexOfIsVideo);
                  }
                  if (_tmp== null) {
                    _tmpIsVideo = null;
                  }  else  {
                  _tmpIsVideo = _tmp != 0;
                  }
                  // isVideo is set from the NULL, 0 or nonzero stored value.
                  _item.setVideo(_tmpIsVideo);
                  final Integer _tmpVideoViewCount;
                  if (cursor.isNull(_cursorIndexOfVideoViewCountMedia)){
                    _tmpVideoViewCount = null;
                  }  else  {
                    _tmpVideoViewCount = cursor.getInt(_cursorIndexOfVideoViewCountMedia);
                  }
                  _item.setVideoViewCount(_tmpVideoViewCount);
                  final Boolean _tmpHasItemChildren;
                  final Integer _tmp_1;
                  if (cursor.isNull(_cursorIndexOfHasItemChildren)){
                    _tmp_1 = null;
                  }  else  {
                    _tmp_1 = cursor.getInt(_cursorIndexOfHasItemChildren);
                  }
                  if (_tmp_1== null) {
                    _tmpHasItemChildren = null;
                  }  else  {
                  _tmpHasItemChildren = _tmp_1 != 0;
                  }
                  _item.setHasItemChildren(_tmpHasItemChildren);
                  _result.add(_item);
                }
                return _result;
            }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, Media> pagedStoriesRange(long start, long end) {
    // Media from start inclusive to end exclusive, ordered by count_like, highest first, with the
    // same row mapping as the unfiltered like ranking.
    final String _sql = "select * from media where takenAtTimestamp >= ? and takenAtTimestamp < ? order by count_like desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end);
    return new DataSource.Factory<Integer, Media>() {
      @Override
      public DataSource<Integer, Media> create() {
        // A new source is built on each create, sharing the bound statement.
        return new LimitOffsetDataSource<Media>(__db, _statement, false, "media") {
            @Override
            protected List<Media> convertRows(Cursor cursor) {
                final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
                final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("idmedia");
                final int _cursorIndexOfShortCode = cursor.getColumnIndexOrThrow("shortcode");
                final int _cursorIndexOfTakenAtTimestamp = cursor.getColumnIndexOrThrow("takenAtTimestamp");
                final int _cursorIndexOfCaption = cursor.getColumnIndexOrThrow("caption");
                final int _cursorIndexOfDisplayUrlMedia = cursor.getColumnIndexOrThrow("display_url_media");
                final int _cursorIndexOfVideoUrlMedia = cursor.getColumnIndexOrThrow("video_url_media");
                final int _cursorIndexOfCountLike = cursor.getColumnIndexOrThrow("count_like");
                final int _cursorIndexOfCountComment = cursor.getColumnIndexOrThrow("count_comment");
                final int _cursorIndexOfIsVideo = cursor.getColumnIndexOrThrow("isVideo");
                final int _cursorIndexOfVideoViewCountMedia = cursor.getColumnIndexOrThrow("video_view_count_media");
                final int _cursorIndexOfHasItemChildren = cursor.getColumnIndexOrThrow("has_item_children");
                // The page list is sized to the cursor.
                final List<Media> _result = new ArrayList<Media>(cursor.getCount());
                while(cursor.moveToNext()) {
                  final Media _item;
                  _item = new Media();
                  final Long _tmpMyId;
                  if (cursor.isNull(_cursorIndexOfMyId)){
                    _tmpMyId = null;
                  }  else  {
                    _tmpMyId = cursor.getLong(_cursorIndexOfMyId);
                  }
                  _item.setMyId(_tmpMyId);
                  final String _tmpId;
                  _tmpId = cursor.getString(_cursorIndexOfId);
                  _item.setId(_tmpId);
                  final String _tmpShortCode;
                  _tmpShortCode = cursor.getString(_cursorIndexOfShortCode);
                  _item.setShortCode(_tmpShortCode);
                  final Integer _tmpTakenAtTimestamp;
                  if (cursor.isNull(_cursorIndexOfTakenAtTimestamp)){
                    _tmpTakenAtTimestamp = null;
                  }  else  {
                    _tmpTakenAtTimestamp = cursor.getInt(_cursorIndexOfTakenAtTimestamp);
                  }
                  _item.setTakenAtTimestamp(_tmpTakenAtTimestamp);
                  final String _tmpCaption;
                  _tmpCaption = cursor.getString(_cursorIndexOfCaption);
                  _item.setCaption(_tmpCaption);
                  final String _tmpDisplayUrl;
                  _tmpDisplayUrl = cursor.getString(_cursorIndexOfDisplayUrlMedia);
                  _item.setDisplayUrl(_tmpDisplayUrl);
                  final String _tmpVideoUrl;
                  _tmpVideoUrl = cursor.getString(_cursorIndexOfVideoUrlMedia);
                  _item.setVideoUrl(_tmpVideoUrl);
                  final Integer _tmpCountLike;
                  if (cursor.isNull(_cursorIndexOfCountLike)){
                    _tmpCountLike = null;
                  }  else  {
                    _tmpCountLike = cursor.getInt(_cursorIndexOfCountLike);
                  }
                  _item.setCountLike(_tmpCountLike);
                  final Integer _tmpCountComment;
                  if (cursor.isNull(_cursorIndexOfCountComment)){
                    _tmpCountComment = null;
                  }  else  {
                    _tmpCountComment = cursor.getInt(_cursorIndexOfCountComment);
                  }
                  _item.setCountComment(_tmpCountComment);
                  final Boolean _tmpIsVideo;
                  final Integer _tmp;
                  if (cursor.isNull(_cursorIndexOfIsVideo)){
                    _tmp = null;
                  }  else  {
                    _tmp = cursor.getInt(_cursorIndexOfIsVideo);
                  }
                  if (_tmp== null) {
                    _tmpIsVideo = null;
                  }  else  {
                  _tmpIsVideo = _tmp != 0;
                  }
                  _item.setVideo(_tmpIsVideo);
                  final Integer _tmpVideoViewCount;
                  if (cursor.isNull(_cursorIndexOfVideoViewCountMedia)){
                    _tmpVideoViewCount = null;
                  }  else  {
                    _tmpVideoViewCount = cursor.getInt(_cursorIndexOfVideoViewCountMedia);
                  }
                  _item.setVideoViewCount(_tmpVideoViewCount);
                  final Boolean _tmpHasItemChildren;
                  final Integer _tmp_1;
                  if (cursor.isNull(_cursorIndexOfHasItemChildren)){
                    _tmp_1 = null;
                  }  else  {
                    _tmp_1 = cursor.getInt(_cursorIndexOfHasItemChildren);
                  }
                  if (_tmp_1== null) {
                    _tmpHasItemChildren = null;
                  }  else  {
                  _tmpHasItemChildren = _tmp_1 != 0;
                  }
                  _item.setHasItemChildren(_tmpHasItemChildren);
                  _result.add(_item);
                }
                return _result;
            }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, Media> pagedStoriesByUser(long time) {
    // Lower bound time minus 86400, inclusive, with no upper bound, ordered by count_like
    // descending. For example, time 86400 keeps every row stamped 0 or later.
    final String _sql = "select * from media where takenAtTimestamp >= (? -(60 * 60 * 24)) order by count_like desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    return new DataSource.Factory<Integer, Media>() {
      @Override
      public DataSource<Integer, Media> create() {
        // Only media is watched.
        return new LimitOffsetDataSource<Media>(__db, _statement, false, "media") {
            @Override
            protected List<Media> convertRows(Cursor cursor) {
                final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
                final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("idmedia");
                final int _cursorIndexOfShortCode = cursor.getColumnIndexOrThrow("shortcode");
                final int _cursorIndexOfTakenAtTimestamp = cursor.getColumnIndexOrThrow("takenAtTimestamp");
                final int _cursorIndexOfCaption = cursor.getColumnIndexOrThrow("caption");
                final int _cursorIndexOfDisplayUrlMedia = cursor.getColumnIndexOrThrow("display_url_media");
                final int _cursorIndexOfVideoUrlMedia = cursor.getColumnIndexOrThrow("video_url_media");
                final int _cursorIndexOfCountLike = cursor.getColumnIndexOrThrow("count_like");
                final int _cursorIndexOfCountComment = cursor.getColumnIndexOrThrow("count_comment");
                final int _cursorIndexOfIsVideo = cursor.getColumnIndexOrThrow("isVideo");
                final int _cursorIndexOfVideoViewCountMedia = cursor.getColumnIndexOrThrow("video_view_count_media");
                final int _cursorIndexOfHasItemChildren = cursor.getColumnIndexOrThrow("has_item_children");
                // Rows are mapped in cursor order, most likes first.
                final List<Media> _result = new ArrayList<Media>(cursor.getCount());
                while(cursor.moveToNext()) {
                  final Media _item;
                  _item = new Media();
                  final Long _tmpMyId;
                  if (cursor.isNull(_cursorIndexOfMyId)){
                    _tmpMyId = null;
                  }  else  {
                    _tmpMyId = cursor.getLong(_cursorIndexOfMyId);
                  }
                  _item.setMyId(_tmpMyId);
                  final String _tmpId;
                  _tmpId = cursor.getString(_cursorIndexOfId);
                  _item.setId(_tmpId);
                  final String _tmpShortCode;
                  _tmpShortCode = cursor.getString(_cursorIndexOfShortCode);
                  _item.setShortCode(_tmpShortCode);
                  final Integer _tmpTakenAtTimestamp;
                  if (cursor.isNull(_cursorIndexOfTakenAtTimestamp)){
                    _tmpTakenAtTimestamp = null;
                  }  else  {
                    _tmpTakenAtTimestamp = cursor.getInt(_cursorIndexOfTakenAtTimestamp);
                  }
                  _item.setTakenAtTimestamp(_tmpTakenAtTimestamp);
                  final String _tmpCaption;
                  _tmpCaption = cursor.getString(_cursorIndexOfCaption);
                  _item.setCaption(_tmpCaption);
                  final String _tmpDisplayUrl;
                  _tmpDisplayUrl = cursor.getString(_cursorIndexOfDisplayUrlMedia);
                  _item.setDisplayUrl(_tmpDisplayUrl);
                  final String _tmpVideoUrl;
                  _tmpVideoUrl = cursor.getString(_cursorIndexOfVideoUrlMedia);
                  _item.setVideoUrl(_tmpVideoUrl);
                  final Integer _tmpCountLike;
                  if (cursor.isNull(_cursorIndexOfCountLike)){
                    _tmpCountLike = null;
                  }  else  {
                    _tmpCountLike = cursor.getInt(_cursorIndexOfCountLike);
                  }
                  _item.setCountLike(_tmpCountLike);
                  final Integer _tmpCountComment;
                  if (cursor.isNull(_cursorIndexOfCountComment)){
                    _tmpCountComment = null;
                  }  else  {
                    _tmpCountComment = cursor.getInt(_cursorIndexOfCountComment);
                  }
                  _item.setCountComment(_tmpCountComment);
                  final Boolean _tmpIsVideo;
                  final Integer _tmp;
                  if (cursor.isNull(_cursorIndexOfIsVideo)){
                    _tmp = null;
                  }  else  {
                    _tmp = cursor.getInt(_cursorIndexOfIsVideo);
                  }
                  if (_tmp== null) {
                    _tmpIsVideo = null;
                  }  else  {
                  _tmpIsVideo = _tmp != 0;
                  }
                  _item.setVideo(_tmpIsVideo);
                  final Integer _tmpVideoViewCount;
                  if (cursor.isNull(_cursorIndexOfVideoViewCountMedia)){
                    _tmpVideoViewCount = null;
                  }  else  {
                    _tmpVideoViewCount = cursor.getInt(_cursorIndexOfVideoViewCountMedia);
                  }
                  _item.setVideoViewCount(_tmpVideoViewCount);
                  final Boolean _tmpHasItemChildren;
                  final Integer _tmp_1;
                  if (cursor.isNull(_cursorIndexOfHasItemChildren)){
                    _tmp_1 = null;
                  }  else  {
                    _tmp_1 = cursor.getInt(_cursorIndexOfHasItemChildren);
                  }
                  if (_tmp_1== null) {
                    _tmpHasItemChildren = null;
                  }  else  {
                  _tmpHasItemChildren = _tmp_1 != 0;
                  }
                  _item.setHasItemChildren(_tmpHasItemChildren);
                  _result.add(_item);
                }
                return _result;
            }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, Media> pagedReels() {
    // Every media row ordered by count_comment alone, highest first; likes do not affect the
    // order.
    final String _sql = "select * from media  order by count_comment desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, Media>() {
      @Override
      public DataSource<Integer, Media> create() {
        // Invalidation on media makes paging request a new source from this create.
        return new LimitOffsetDataSource<Media>(__db, _statement, false, "media") {
            @Override
            protected List<Media> convertRows(Cursor cursor) {
                final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
                final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("idmedia");
                final int _cursorIndexOfShortCode = cursor.getColumnIndexOrThrow("shortcode");
                final int _cursorIndexOfTakenAtTimestamp = cursor.getColumnIndexOrThrow("takenAtTimestamp");
                final int _cursorIndexOfCaption = cursor.getColumnIndexOrThrow("caption");
                final int _cursorIndexOfDisplayUrlMedia = cursor.getColumnIndexOrThrow("display_url_media");
                final int _cursorIndexOfVideoUrlMedia = cursor.getColumnIndexOrThrow("video_url_media");
                final int _cursorIndexOfCountLike = cursor.getColumnIndexOrThrow("count_like");
                final int _cursorIndexOfCountComment = cursor.getColumnIndexOrThrow("count_comment");
                final int _cursorIndexOfIsVideo = cursor.getColumnIndexOrThrow("isVideo");
                final int _cursorIndexOfVideoViewCountMedia = cursor.getColumnIndexOrThrow("video_view_count_media");
                final int _cursorIndexOfHasItemChildren = cursor.getColumnIndexOrThrow("has_item_children");
                // Each row becomes one Media.
                final List<Media> _result = new ArrayList<Media>(cursor.getCount());
                while(cursor.moveToNext()) {
                  final Media _item;
                  _item = new Media();
                  final Long _tmpMyId;
                  if (cursor.isNull(_cursorIndexOfMyId)){
                    _tmpMyId = null;
                  }  else  {
                    _tmpMyId = cursor.getLong(_cursorIndexOfMyId);
                  }
                  _item.setMyId(_tmpMyId);
                  final String _tmpId;
                  _tmpId = cursor.getString(_cursorIndexOfId);
                  _item.setId(_tmpId);
                  final String _tmpShortCode;
                  _tmpShortCode = cursor.getString(_cursorIndexOfShortCode);
                  _item.setShortCode(_tmpShortCode);
                  final Integer _tmpTakenAtTimestamp;
                  if (cursor.isNull(_cursorIndexOfTakenAtTimestamp)){
                    _tmpTakenAtTimestamp = null;
                  }  else  {
                    _tmpTakenAtTimestamp = cursor.getInt(_cursorIndexOfTakenAtTimestamp);
                  }
                  _item.setTakenAtTimestamp(_tmpTakenAtTimestamp);
                  final String _tmpCaption;
                  _tmpCaption = cursor.getString(_cursorIndexOfCaption);
                  _item.setCaption(_tmpCaption);
                  final String _tmpDisplayUrl;
                  _tmpDisplayUrl = cursor.getString(_cursorIndexOfDisplayUrlMedia);
                  _item.setDisplayUrl(_tmpDisplayUrl);
                  final String _tmpVideoUrl;
                  _tmpVideoUrl = cursor.getString(_cursorIndexOfVideoUrlMedia);
                  _item.setVideoUrl(_tmpVideoUrl);
                  final Integer _tmpCountLike;
                  if (cursor.isNull(_cursorIndexOfCountLike)){
                    _tmpCountLike = null;
                  }  else  {
                    _tmpCountLike = cursor.getInt(_cursorIndexOfCountLike);
                  }
                  _item.setCountLike(_tmpCountLike);
                  final Integer _tmpCountComment;
                  if (cursor.isNull(_cursorIndexOfCountComment)){
                    _tmpCountComment = null;
                  }  else  {
                    _tmpCountComment = cursor.getInt(_cursorIndexOfCountComment);
                  }
                  _item.setCountComment(_tmpCountComment);
                  final Boolean _tmpIsVideo;
                  final Integer _tmp;
                  if (cursor.isNull(_cursorIndexOfIsVideo)){
                    _tmp = null;
                  }  else  {
                    _tmp = cursor.getInt(_cursorIndexOfIsVideo);
                  }
                  if (_tmp== null) {
                    _tmpIsVideo = null;
                  }  else  {
                  _tmpIsVideo = _tmp != 0;
                  }
                  _item.setVideo(_tmpIsVideo);
                  final Integer _tmpVideoViewCount;
                  if (cursor.isNull(_cursorIndexOfVideoViewCountMedia)){
                    _tmpVideoViewCount = null;
                  }  else  {
                    _tmpVideoViewCount = cursor.getInt(_cursorIndexOfVideoViewCountMedia);
                  }
                  _item.setVideoViewCount(_tmpVideoViewCount);
                  final Boolean _tmpHasItemChildren;
                  final Integer _tmp_1;
                  if (cursor.isNull(_cursorIndexOfHasItemChildren)){
                    _tmp_1 = null;
                  }  else  {
                    _tmp_1 = cursor.getInt(_cursorIndexOfHasItemChildren);
                  }
                  if (_tmp_1== null) {
                    _tmpHasItemChildren = null;
                  }  else  {
                  _tmpHasItemChildren = _tmp_1 != 0;
                  }
                  _item.setHasItemChildren(_tmpHasItemChildren);
                  _result.add(_item);
                }
                return _result;
            }
        };
      }
    };
  }



  @Override
  public DataSource.Factory<Integer, Media> pagedReelsRange(final long from, final long to) {
    // Same count_comment ordering over the range from inclusive to to exclusive.
    final String _sql = "select * from media where takenAtTimestamp >= ? and takenAtTimestamp < ? order by count_comment desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, from);
    _argIndex = 2;
    _statement.bindLong(_argIndex, to);
    return new DataSource.Factory<Integer, Media>() {
      @Override
      public DataSource create() {
        return createDataSource();
      }

      // Helper that create calls. It is not cached, so each invalidation gets a new source.
      public LimitOffsetDataSource<Media> createDataSource() {
        return new LimitOffsetDataSource<Media>(__db, _statement, false, "media") {
          @Override
          public List<Media> convertRows(Cursor cursor) {
            final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("idmedia");
            final int _cursorIndexOfShortCode = cursor.getColumnIndexOrThrow("shortcode");
            final int _cursorIndexOfTakenAtTimestamp = cursor.getColumnIndexOrThrow("takenAtTimestamp");
            final int _cursorIndexOfCaption = cursor.getColumnIndexOrThrow("caption");
            final int _cursorIndexOfDisplayUrl = cursor.getColumnIndexOrThrow("display_url_media");
            final int _cursorIndexOfVideoUrl = cursor.getColumnIndexOrThrow("video_url_media");
            final int _cursorIndexOfCountLike = cursor.getColumnIndexOrThrow("count_like");
            final int _cursorIndexOfCountComment = cursor.getColumnIndexOrThrow("count_comment");
            final int _cursorIndexOfVideo = cursor.getColumnIndexOrThrow("isVideo");
            final int _cursorIndexOfVideoViewCount = cursor.getColumnIndexOrThrow("video_view_count_media");
            final int _cursorIndexOfHasItemChildren = cursor.getColumnIndexOrThrow("has_item_children");
            // The list is sized to the page.
            final List<Media> _result = new ArrayList<Media>(cursor.getCount());
            while (cursor.moveToNext()) {
              final Media _item;
              _item = new Media();
              final Long _tmpMyId;
              if (cursor.isNull(_cursorIndexOfMyId)) {
                _tmpMyId = null;
              } else {
                _tmpMyId = cursor.getLong(_cursorIndexOfMyId);
              }
              _item.setMyId(_tmpMyId);
              final String _tmpId;
              _tmpId = cursor.getString(_cursorIndexOfId);
              _item.setId(_tmpId);
              final String _tmpShortCode;
              _tmpShortCode = cursor.getString(_cursorIndexOfShortCode);
              _item.setShortCode(_tmpShortCode);
              final Integer _tmpTakenAtTimestamp;
              if (cursor.isNull(_cursorIndexOfTakenAtTimestamp)) {
                _tmpTakenAtTimestamp = null;
              } else {
                _tmpTakenAtTimestamp = cursor.getInt(_cursorIndexOfTakenAtTimestamp);
              }
              _item.setTakenAtTimestamp(_tmpTakenAtTimestamp);
              final String _tmpCaption;
              _tmpCaption = cursor.getString(_cursorIndexOfCaption);
              _item.setCaption(_tmpCaption);
              final String _tmpDisplayUrl;
              _tmpDisplayUrl = cursor.getString(_cursorIndexOfDisplayUrl);
              _item.setDisplayUrl(_tmpDisplayUrl);
              final String _tmpVideoUrl;
              _tmpVideoUrl = cursor.getString(_cursorIndexOfVideoUrl);
              _item.setVideoUrl(_tmpVideoUrl);
              final Integer _tmpCountLike;
              if (cursor.isNull(_cursorIndexOfCountLike)) {
                _tmpCountLike = null;
              } else {
                _tmpCountLike = cursor.getInt(_cursorIndexOfCountLike);
              }
              _item.setCountLike(_tmpCountLike);
              final Integer _tmpCountComment;
              if (cursor.isNull(_cursorIndexOfCountComment)) {
                _tmpCountComment = null;
              } else {
                _tmpCountComment = cursor.getInt(_cursorIndexOfCountComment);
              }
              _item.setCountComment(_tmpCountComment);
              final Boolean _tmpVideo;
              final Integer _tmp;
              if (cursor.isNull(_cursorIndexOfVideo)) {
                _tmp = null;
              } else {
                _tmp = cursor.getInt(_cursorIndexOfVideo);
              }
              // The same NULL, 0 and nonzero mapping in ternary form.
              _tmpVideo = _tmp == null ? null : _tmp != 0;
              _item.setVideo(_tmpVideo);
              final Integer _tmpVideoViewCount;
              if (cursor.isNull(_cursorIndexOfVideoViewCount)) {
                _tmpVideoViewCount = null;
              } else {
                _tmpVideoViewCount = cursor.getInt(_cursorIndexOfVideoViewCount);
              }
              _item.setVideoViewCount(_tmpVideoViewCount);
              final Boolean _tmpHasItemChildren;
              final Integer _tmp_1;
              if (cursor.isNull(_cursorIndexOfHasItemChildren)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getInt(_cursorIndexOfHasItemChildren);
              }
              _tmpHasItemChildren = _tmp_1 == null ? null : _tmp_1 != 0;
              _item.setHasItemChildren(_tmpHasItemChildren);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, Media> pagedReelsByUser(final long id) {
    // The single argument is compared with takenAtTimestamp after SQLite subtracts 86400, so a
    // value of 86400 lets in every row stamped 0 or later. Ordered by count_comment, highest
    // first.
    final String _sql = "select * from media where takenAtTimestamp >= (? -(60 * 60 * 24)) order by count_comment desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return new DataSource.Factory<Integer, Media>() {
      @Override
      public DataSource create() {
        return createDataSource();
      }

      // Builds a fresh source on each call, watching media.
      public LimitOffsetDataSource<Media> createDataSource() {
        return new LimitOffsetDataSource<Media>(__db, _statement, false, "media") {
          @Override
          public List<Media> convertRows(Cursor cursor) {
            final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("idmedia");
            final int _cursorIndexOfShortCode = cursor.getColumnIndexOrThrow("shortcode");
            final int _cursorIndexOfTakenAtTimestamp = cursor.getColumnIndexOrThrow("takenAtTimestamp");
            final int _cursorIndexOfCaption = cursor.getColumnIndexOrThrow("caption");
            final int _cursorIndexOfDisplayUrl = cursor.getColumnIndexOrThrow("display_url_media");
            final int _cursorIndexOfVideoUrl = cursor.getColumnIndexOrThrow("video_url_media");
            final int _cursorIndexOfCountLike = cursor.getColumnIndexOrThrow("count_like");
            final int _cursorIndexOfCountComment = cursor.getColumnIndexOrThrow("count_comment");
            final int _cursorIndexOfVideo = cursor.getColumnIndexOrThrow("isVideo");
            final int _cursorIndexOfVideoViewCount = cursor.getColumnIndexOrThrow("video_view_count_media");
            final int _cursorIndexOfHasItemChildren = cursor.getColumnIndexOrThrow("has_item_children");
            // The list is sized to the page's row count.
            final List<Media> _result = new ArrayList<Media>(cursor.getCount());
            while (cursor.moveToNext()) {
              final Media _item;
              _item = new Media();
              final Long _tmpMyId;
              if (cursor.isNull(_cursorIndexOfMyId)) {
                _tmpMyId = null;
              } else {
                _tmpMyId = cursor.getLong(_cursorIndexOfMyId);
              }
              _item.setMyId(_tmpMyId);
              final String _tmpId;
              _tmpId = cursor.getString(_cursorIndexOfId);
              _item.setId(_tmpId);
              final String _tmpShortCode;
              _tmpShortCode = cursor.getString(_cursorIndexOfShortCode);
              _item.setShortCode(_tmpShortCode);
              final Integer _tmpTakenAtTimestamp;
              if (cursor.isNull(_cursorIndexOfTakenAtTimestamp)) {
                _tmpTakenAtTimestamp = null;
              } else {
                _tmpTakenAtTimestamp = cursor.getInt(_cursorIndexOfTakenAtTimestamp);
              }
              _item.setTakenAtTimestamp(_tmpTakenAtTimestamp);
              final String _tmpCaption;
              _tmpCaption = cursor.getString(_cursorIndexOfCaption);
              _item.setCaption(_tmpCaption);
              final String _tmpDisplayUrl;
              _tmpDisplayUrl = cursor.getString(_cursorIndexOfDisplayUrl);
              _item.setDisplayUrl(_tmpDisplayUrl);
              final String _tmpVideoUrl;
              _tmpVideoUrl = cursor.getString(_cursorIndexOfVideoUrl);
              _item.setVideoUrl(_tmpVideoUrl);
              final Integer _tmpCountLike;
              if (cursor.isNull(_cursorIndexOfCountLike)) {
                _tmpCountLike = null;
              } else {
                _tmpCountLike = cursor.getInt(_cursorIndexOfCountLike);
              }
              _item.setCountLike(_tmpCountLike);
              final Integer _tmpCountComment;
              if (cursor.isNull(_cursorIndexOfCountComment)) {
                _tmpCountComment = null;
              } else {
                _tmpCountComment = cursor.getInt(_cursorIndexOfCountComment);
              }
              _item.setCountComment(_tmpCountComment);
              final Boolean _tmpVideo;
              final Integer _tmp;
              if (cursor.isNull(_cursorIndexOfVideo)) {
                _tmp = null;
              } else {
                _tmp = cursor.getInt(_cursorIndexOfVideo);
              }
              _tmpVideo = _tmp == null ? null : _tmp != 0;
              _item.setVideo(_tmpVideo);
              final Integer _tmpVideoViewCount;
              if (cursor.isNull(_cursorIndexOfVideoViewCount)) {
                _tmpVideoViewCount = null;
              } else {
                _tmpVideoViewCount = cursor.getInt(_cursorIndexOfVideoViewCount);
              }
              _item.setVideoViewCount(_tmpVideoViewCount);
              final Boolean _tmpHasItemChildren;
              final Integer _tmp_1;
              if (cursor.isNull(_cursorIndexOfHasItemChildren)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getInt(_cursorIndexOfHasItemChildren);
              }
              _tmpHasItemChildren = _tmp_1 == null ? null : _tmp_1 != 0;
              _item.setHasItemChildren(_tmpHasItemChildren);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, Media> pagedLatest() {
    // Ascending comment-plus-like total, smallest first. Rows whose sum is NULL come before all
    // others, because SQLite sorts NULL lowest.
    final String _sql = "select * from media  order by count_comment+count_like asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, Media>() {
      @Override
      public DataSource create() {
        return createDataSource();
      }

      public LimitOffsetDataSource<Media> createDataSource() {
        // Only media is observed.
        return new LimitOffsetDataSource<Media>(__db, _statement, false, "media") {
          @Override
          public List<Media> convertRows(Cursor cursor) {
            final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("idmedia");
            final int _cursorIndexOfShortCode = cursor.getColumnIndexOrThrow("shortcode");
            final int _cursorIndexOfTakenAtTimestamp = cursor.getColumnIndexOrThrow("takenAtTimestamp");
            final int _cursorIndexOfCaption = cursor.getColumnIndexOrThrow("caption");
            final int _cursorIndexOfDisplayUrl = cursor.getColumnIndexOrThrow("display_url_media");
            final int _cursorIndexOfVideoUrl = cursor.getColumnIndexOrThrow("video_url_media");
            final int _cursorIndexOfCountLike = cursor.getColumnIndexOrThrow("count_like");
            final int _cursorIndexOfCountComment = cursor.getColumnIndexOrThrow("count_comment");
            final int _cursorIndexOfVideo = cursor.getColumnIndexOrThrow("isVideo");
            final int _cursorIndexOfVideoViewCount = cursor.getColumnIndexOrThrow("video_view_count_media");
            final int _cursorIndexOfHasItemChildren = cursor.getColumnIndexOrThrow("has_item_children");
            // Rows are mapped in cursor order, lowest total first.
            final List<Media> _result = new ArrayList<Media>(cursor.getCount());
            while (cursor.moveToNext()) {
              final Media _item;
              _item = new Media();
              final Long _tmpMyId;
              if (cursor.isNull(_cursorIndexOfMyId)) {
                _tmpMyId = null;
              } else {
                _tmpMyId = cursor.getLong(_cursorIndexOfMyId);
              }
              _item.setMyId(_tmpMyId);
              final String _tmpId;
              _tmpId = cursor.getString(_cursorIndexOfId);
              _item.setId(_tmpId);
              final String _tmpShortCode;
              _tmpShortCode = cursor.getString(_cursorIndexOfShortCode);
              _item.setShortCode(_tmpShortCode);
              final Integer _tmpTakenAtTimestamp;
              if (cursor.isNull(_cursorIndexOfTakenAtTimestamp)) {
                _tmpTakenAtTimestamp = null;
              } else {
                _tmpTakenAtTimestamp = cursor.getInt(_cursorIndexOfTakenAtTimestamp);
              }
              _item.setTakenAtTimestamp(_tmpTakenAtTimestamp);
              final String _tmpCaption;
              _tmpCaption = cursor.getString(_cursorIndexOfCaption);
              _item.setCaption(_tmpCaption);
              final String _tmpDisplayUrl;
              _tmpDisplayUrl = cursor.getString(_cursorIndexOfDisplayUrl);
              _item.setDisplayUrl(_tmpDisplayUrl);
              final String _tmpVideoUrl;
              _tmpVideoUrl = cursor.getString(_cursorIndexOfVideoUrl);
              _item.setVideoUrl(_tmpVideoUrl);
              final Integer _tmpCountLike;
              if (cursor.isNull(_cursorIndexOfCountLike)) {
                _tmpCountLike = null;
              } else {
                _tmpCountLike = cursor.getInt(_cursorIndexOfCountLike);
              }
              _item.setCountLike(_tmpCountLike);
              final Integer _tmpCountComment;
              if (cursor.isNull(_cursorIndexOfCountComment)) {
                _tmpCountComment = null;
              } else {
                _tmpCountComment = cursor.getInt(_cursorIndexOfCountComment);
              }
              _item.setCountComment(_tmpCountComment);
              final Boolean _tmpVideo;
              final Integer _tmp;
              if (cursor.isNull(_cursorIndexOfVideo)) {
                _tmp = null;
              } else {
                _tmp = cursor.getInt(_cursorIndexOfVideo);
              }
              _tmpVideo = _tmp == null ? null : _tmp != 0;
              _item.setVideo(_tmpVideo);
              final Integer _tmpVideoViewCount;
              if (cursor.isNull(_cursorIndexOfVideoViewCount)) {
                _tmpVideoViewCount = null;
              } else {
                _tmpVideoViewCount = cursor.getInt(_cursorIndexOfVideoViewCount);
              }
              _item.setVideoViewCount(_tmpVideoViewCount);
              final Boolean _tmpHasItemChildren;
              final Integer _tmp_1;
              if (cursor.isNull(_cursorIndexOfHasItemChildren)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getInt(_cursorIndexOfHasItemChildren);
              }
              _tmpHasItemChildren = _tmp_1 == null ? null : _tmp_1 != 0;
              _item.setHasItemChildren(_tmpHasItemChildren);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, Media> pagedMediaRange(final long from, final long to) {
    // Same ascending ranking over the range from inclusive to to exclusive. For example, from 0
    // and to 10 keep rows stamped 0 through 9.
    final String _sql = "select * from media where takenAtTimestamp >= ? and takenAtTimestamp < ? order by count_comment+count_like asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, from);
    _argIndex = 2;
    _statement.bindLong(_argIndex, to);
    return new DataSource.Factory<Integer, Media>() {
      @Override
      public DataSource create() {
        return createDataSource();
      }

      public LimitOffsetDataSource<Media> createDataSource() {
        // A new source on every create, watching media.
        return new LimitOffsetDataSource<Media>(__db, _statement, false, "media") {
          @Override
          public List<Media> convertRows(Cursor cursor) {
            final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("idmedia");
            final int _cursorIndexOfShortCode = cursor.getColumnIndexOrThrow("shortcode");
            final int _cursorIndexOfTakenAtTimestamp = cursor.getColumnIndexOrThrow("takenAtTimestamp");
            final int _cursorIndexOfCaption = cursor.getColumnIndexOrThrow("caption");
            final int _cursorIndexOfDisplayUrl = cursor.getColumnIndexOrThrow("display_url_media");
            final int _cursorIndexOfVideoUrl = cursor.getColumnIndexOrThrow("video_url_media");
            final int _cursorIndexOfCountLike = cursor.getColumnIndexOrThrow("count_like");
            final int _cursorIndexOfCountComment = cursor.getColumnIndexOrThrow("count_comment");
            final int _cursorIndexOfVideo = cursor.getColumnIndexOrThrow("isVideo");
            final int _cursorIndexOfVideoViewCount = cursor.getColumnIndexOrThrow("video_view_count_media");
            final int _cursorIndexOfHasItemChildren = cursor.getColumnIndexOrThrow("has_item_children");
            // Sized to the page.
            final List<Media> _result = new ArrayList<Media>(cursor.getCount());
            while (cursor.moveToNext()) {
              final Media _item;
              _item = new Media();
              final Long _tmpMyId;
              if (cursor.isNull(_cursorIndexOfMyId)) {
                _tmpMyId = null;
              } else {
                _tmpMyId = cursor.getLong(_cursorIndexOfMyId);
              }
              _item.setMyId(_tmpMyId);
              final String _tmpId;
              _tmpId = cursor.getString(_cursorIndexOfId);
              _item.setId(_tmpId);
              final String _tmpShortCode;
              _tmpShortCode = cursor.getString(_cursorIndexOfShortCode);
              _item.setShortCode(_tmpShortCode);
              final Integer _tmpTakenAtTimestamp;
              if (cursor.isNull(_cursorIndexOfTakenAtTimestamp)) {
                _tmpTakenAtTimestamp = null;
              } else {
                _tmpTakenAtTimestamp = cursor.getInt(_cursorIndexOfTakenAtTimestamp);
              }
              _item.setTakenAtTimestamp(_tmpTakenAtTimestamp);
              final String _tmpCaption;
              _tmpCaption = cursor.getString(_cursorIndexOfCaption);
              _item.setCaption(_tmpCaption);
              final String _tmpDisplayUrl;
              _tmpDisplayUrl = cursor.getString(_cursorIndexOfDisplayUrl);
              _item.setDisplayUrl(_tmpDisplayUrl);
              final String _tmpVideoUrl;
              _tmpVideoUrl = cursor.getString(_cursorIndexOfVideoUrl);
              _item.setVideoUrl(_tmpVideoUrl);
              final Integer _tmpCountLike;
              if (cursor.isNull(_cursorIndexOfCountLike)) {
                _tmpCountLike = null;
              } else {
                _tmpCountLike = cursor.getInt(_cursorIndexOfCountLike);
              }
              _item.setCountLike(_tmpCountLike);
              final Integer _tmpCountComment;
              if (cursor.isNull(_cursorIndexOfCountComment)) {
                _tmpCountComment = null;
              } else {
                _tmpCountComment = cursor.getInt(_cursorIndexOfCountComment);
              }
              _item.setCountComment(_tmpCountComment);
              final Boolean _tmpVideo;
              final Integer _tmp;
              if (cursor.isNull(_cursorIndexOfVideo)) {
                _tmp = null;
              } else {
                _tmp = cursor.getInt(_cursorIndexOfVideo);
              }
              _tmpVideo = _tmp == null ? null : _tmp != 0;
              _item.setVideo(_tmpVideo);
              final Integer _tmpVideoViewCount;
              if (cursor.isNull(_cursorIndexOfVideoViewCount)) {
                _tmpVideoViewCount = null;
              } else {
                _tmpVideoViewCount = cursor.getInt(_cursorIndexOfVideoViewCount);
              }
              _item.setVideoViewCount(_tmpVideoViewCount);
              final Boolean _tmpHasItemChildren;
              final Integer _tmp_1;
              if (cursor.isNull(_cursorIndexOfHasItemChildren)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getInt(_cursorIndexOfHasItemChildren);
              }
              _tmpHasItemChildren = _tmp_1 == null ? null : _tmp_1 != 0;
              _item.setHasItemChildren(_tmpHasItemChildren);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, Media> pagedMediaByUser(final long id) {
    // Ascending comment-plus-like ranking over rows at or after the argument minus 86400.
    final String _sql = "select * from media where takenAtTimestamp >= (? -(60 * 60 * 24)) order by count_comment+count_like asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return new DataSource.Factory<Integer, Media>() {
      @Override
      public DataSource create() {
        return createDataSource();
      }

      public LimitOffsetDataSource<Media> createDataSource() {
        // Only media is watched.
        return new LimitOffsetDataSource<Media>(__db, _statement, false, "media") {
          @Override
          public List<Media> convertRows(Cursor cursor) {
            final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("idmedia");
            final int _cursorIndexOfShortCode = cursor.getColumnIndexOrThrow("shortcode");
            final int _cursorIndexOfTakenAtTimestamp = cursor.getColumnIndexOrThrow("takenAtTimestamp");
            final int _cursorIndexOfCaption = cursor.getColumnIndexOrThrow("caption");
            final int _cursorIndexOfDisplayUrl = cursor.getColumnIndexOrThrow("display_url_media");
            final int _cursorIndexOfVideoUrl = cursor.getColumnIndexOrThrow("video_url_media");
            final int _cursorIndexOfCountLike = cursor.getColumnIndexOrThrow("count_like");
            final int _cursorIndexOfCountComment = cursor.getColumnIndexOrThrow("count_comment");
            final int _cursorIndexOfVideo = cursor.getColumnIndexOrThrow("isVideo");
            final int _cursorIndexOfVideoViewCount = cursor.getColumnIndexOrThrow("video_view_count_media");
            final int _cursorIndexOfHasItemChildren = cursor.getColumnIndexOrThrow("has_item_children");
            // Each row becomes a Media in ranking order.
            final List<Media> _result = new ArrayList<Media>(cursor.getCount());
            while (cursor.moveToNext()) {
              final Media _item;
              _item = new Media();
              final Long _tmpMyId;
              if (cursor.isNull(_cursorIndexOfMyId)) {
                _tmpMyId = null;
              } else {
                _tmpMyId = cursor.getLong(_cursorIndexOfMyId);
              }
              _item.setMyId(_tmpMyId);
              final String _tmpId;
              _tmpId = cursor.getString(_cursorIndexOfId);
              _item.setId(_tmpId);
              final String _tmpShortCode;
              _tmpShortCode = cursor.getString(_cursorIndexOfShortCode);
              _item.setShortCode(_tmpShortCode);
              final Integer _tmpTakenAtTimestamp;
              if (cursor.isNull(_cursorIndexOfTakenAtTimestamp)) {
                _tmpTakenAtTimestamp = null;
              } else {
                _tmpTakenAtTimestamp = cursor.getInt(_cursorIndexOfTakenAtTimestamp);
              }
              _item.setTakenAtTimestamp(_tmpTakenAtTimestamp);
              final String _tmpCaption;
              _tmpCaption = cursor.getString(_cursorIndexOfCaption);
              _item.setCaption(_tmpCaption);
              final String _tmpDisplayUrl;
              _tmpDisplayUrl = cursor.getString(_cursorIndexOfDisplayUrl);
              _item.setDisplayUrl(_tmpDisplayUrl);
              final String _tmpVideoUrl;
              _tmpVideoUrl = cursor.getString(_cursorIndexOfVideoUrl);
              _item.setVideoUrl(_tmpVideoUrl);
              final Integer _tmpCountLike;
              if (cursor.isNull(_cursorIndexOfCountLike)) {
                _tmpCountLike = null;
              } else {
                _tmpCountLike = cursor.getInt(_cursorIndexOfCountLike);
              }
              _item.setCountLike(_tmpCountLike);
              final Integer _tmpCountComment;
              if (cursor.isNull(_cursorIndexOfCountComment)) {
                _tmpCountComment = null;
              } else {
                _tmpCountComment = cursor.getInt(_cursorIndexOfCountComment);
              }
              _item.setCountComment(_tmpCountComment);
              final Boolean _tmpVideo;
              final Integer _tmp;
              if (cursor.isNull(_cursorIndexOfVideo)) {
                _tmp = null;
              } else {
                _tmp = cursor.getInt(_cursorIndexOfVideo);
              }
              _tmpVideo = _tmp == null ? null : _tmp != 0;
              _item.setVideo(_tmpVideo);
              final Integer _tmpVideoViewCount;
              if (cursor.isNull(_cursorIndexOfVideoViewCount)) {
                _tmpVideoViewCount = null;
              } else {
                _tmpVideoViewCount = cursor.getInt(_cursorIndexOfVideoViewCount);
              }
              _item.setVideoViewCount(_tmpVideoViewCount);
              final Boolean _tmpHasItemChildren;
              final Integer _tmp_1;
              if (cursor.isNull(_cursorIndexOfHasItemChildren)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getInt(_cursorIndexOfHasItemChildren);
              }
              _tmpHasItemChildren = _tmp_1 == null ? null : _tmp_1 != 0;
              _item.setHasItemChildren(_tmpHasItemChildren);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }


  @Override
  public DataSource.Factory<Integer, Media> pagedTop() {
    // No direction is given, so SQLite sorts count_like ascending, fewest likes first, with NULLs
    // first.
    final String _sql = "select * from media  order by count_like";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, Media>() {
      @Override
      public LimitOffsetDataSource<Media> create() {
        return new LimitOffsetDataSource<Media>(__db, _statement, false, "media") {
          @Override
          public List<Media> convertRows(Cursor cursor) {
            final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("idmedia");
            final int _cursorIndexOfShortCode = cursor.getColumnIndexOrThrow("shortcode");
            final int _cursorIndexOfTakenAtTimestamp = cursor.getColumnIndexOrThrow("takenAtTimestamp");
            final int _cursorIndexOfCaption = cursor.getColumnIndexOrThrow("caption");
            final int _cursorIndexOfDisplayUrl = cursor.getColumnIndexOrThrow("display_url_media");
            final int _cursorIndexOfVideoUrl = cursor.getColumnIndexOrThrow("video_url_media");
            final int _cursorIndexOfCountLike = cursor.getColumnIndexOrThrow("count_like");
            final int _cursorIndexOfCountComment = cursor.getColumnIndexOrThrow("count_comment");
            final int _cursorIndexOfVideo = cursor.getColumnIndexOrThrow("isVideo");
            final int _cursorIndexOfVideoViewCount = cursor.getColumnIndexOrThrow("video_view_count_media");
            final int _cursorIndexOfHasItemChildren = cursor.getColumnIndexOrThrow("has_item_children");
            // Sized to the page.
            final List<Media> _result = new ArrayList<Media>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Media _item;
              _item = new Media();
              final Long _tmpMyId;
              if (cursor.isNull(_cursorIndexOfMyId)) {
                _tmpMyId = null;
              } else {
                _tmpMyId = cursor.getLong(_cursorIndexOfMyId);
              }
              _item.setMyId(_tmpMyId);
              final String _tmpId;
              _tmpId = cursor.getString(_cursorIndexOfId);
              _item.setId(_tmpId);
              final String _tmpShortCode;
              _tmpShortCode = cursor.getString(_cursorIndexOfShortCode);
              _item.setShortCode(_tmpShortCode);
              final Integer _tmpTakenAtTimestamp;
              if (cursor.isNull(_cursorIndexOfTakenAtTimestamp)) {
                _tmpTakenAtTimestamp = null;
              } else {
                _tmpTakenAtTimestamp = cursor.getInt(_cursorIndexOfTakenAtTimestamp);
              }
              _item.setTakenAtTimestamp(_tmpTakenAtTimestamp);
              final String _tmpCaption;
              _tmpCaption = cursor.getString(_cursorIndexOfCaption);
              _item.setCaption(_tmpCaption);
              final String _tmpDisplayUrl;
              _tmpDisplayUrl = cursor.getString(_cursorIndexOfDisplayUrl);
              _item.setDisplayUrl(_tmpDisplayUrl);
              final String _tmpVideoUrl;
              _tmpVideoUrl = cursor.getString(_cursorIndexOfVideoUrl);
              _item.setVideoUrl(_tmpVideoUrl);
              final Integer _tmpCountLike;
              if (cursor.isNull(_cursorIndexOfCountLike)) {
                _tmpCountLike = null;
              } else {
                _tmpCountLike = cursor.getInt(_cursorIndexOfCountLike);
              }
              _item.setCountLike(_tmpCountLike);
              final Integer _tmpCountComment;
              if (cursor.isNull(_cursorIndexOfCountComment)) {
                _tmpCountComment = null;
              } else {
                _tmpCountComment = cursor.getInt(_cursorIndexOfCountComment);
              }
              _item.setCountComment(_tmpCountComment);
              final Boolean _tmpVideo;
              final Integer _tmp;
              if (cursor.isNull(_cursorIndexOfVideo)) {
                _tmp = null;
              } else {
                _tmp = cursor.getInt(_cursorIndexOfVideo);
              }
              _tmpVideo = _tmp == null ? null : _tmp != 0;
              _item.setVideo(_tmpVideo);
              final Integer _tmpVideoViewCount;
              if (cursor.isNull(_cursorIndexOfVideoViewCount)) {
                _tmpVideoViewCount = null;
              } else {
                _tmpVideoViewCount = cursor.getInt(_cursorIndexOfVideoViewCount);
              }
              _item.setVideoViewCount(_tmpVideoViewCount);
              final Boolean _tmpHasItemChildren;
              final Integer _tmp_1;
              if (cursor.isNull(_cursorIndexOfHasItemChildren)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getInt(_cursorIndexOfHasItemChildren);
              }
              _tmpHasItemChildren = _tmp_1 == null ? null : _tmp_1 != 0;
              _item.setHasItemChildren(_tmpHasItemChildren);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, Media> pagedMediaAllRange(final long start, final long end) {
    // Range from start inclusive to end exclusive, ordered by count_like ascending.
    final String _sql = "select * from media where takenAtTimestamp >= ? and takenAtTimestamp < ? order by count_like asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end);
    return new DataSource.Factory<Integer, Media>() {
      @Override
      public LimitOffsetDataSource<Media> create() {
        // Watches media and builds a new source each time.
        return new LimitOffsetDataSource<Media>(__db, _statement, false, "media") {
          @Override
          public List<Media> convertRows(Cursor cursor) {
            final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("idmedia");
            final int _cursorIndexOfShortCode = cursor.getColumnIndexOrThrow("shortcode");
            final int _cursorIndexOfTakenAtTimestamp = cursor.getColumnIndexOrThrow("takenAtTimestamp");
            final int _cursorIndexOfCaption = cursor.getColumnIndexOrThrow("caption");
            final int _cursorIndexOfDisplayUrl = cursor.getColumnIndexOrThrow("display_url_media");
            final int _cursorIndexOfVideoUrl = cursor.getColumnIndexOrThrow("video_url_media");
            final int _cursorIndexOfCountLike = cursor.getColumnIndexOrThrow("count_like");
            final int _cursorIndexOfCountComment = cursor.getColumnIndexOrThrow("count_comment");
            final int _cursorIndexOfVideo = cursor.getColumnIndexOrThrow("isVideo");
            final int _cursorIndexOfVideoViewCount = cursor.getColumnIndexOrThrow("video_view_count_media");
            final int _cursorIndexOfHasItemChildren = cursor.getColumnIndexOrThrow("has_item_children");
            // The list is sized to the page.
            final List<Media> _result = new ArrayList<Media>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Media _item;
              _item = new Media();
              final Long _tmpMyId;
              if (cursor.isNull(_cursorIndexOfMyId)) {
                _tmpMyId = null;
              } else {
                _tmpMyId = cursor.getLong(_cursorIndexOfMyId);
              }
              _item.setMyId(_tmpMyId);
              final String _tmpId;
              _tmpId = cursor.getString(_cursorIndexOfId);
              _item.setId(_tmpId);
              final String _tmpShortCode;
              _tmpShortCode = cursor.getString(_cursorIndexOfShortCode);
              _item.setShortCode(_tmpShortCode);
              final Integer _tmpTakenAtTimestamp;
              if (cursor.isNull(_cursorIndexOfTakenAtTimestamp)) {
                _tmpTakenAtTimestamp = null;
              } else {
                _tmpTakenAtTimestamp = cursor.getInt(_cursorIndexOfTakenAtTimestamp);
              }
              _item.setTakenAtTimestamp(_tmpTakenAtTimestamp);
              final String _tmpCaption;
              _tmpCaption = cursor.getString(_cursorIndexOfCaption);
              _item.setCaption(_tmpCaption);
              final String _tmpDisplayUrl;
              _tmpDisplayUrl = cursor.getString(_cursorIndexOfDisplayUrl);
              _item.setDisplayUrl(_tmpDisplayUrl);
              final String _tmpVideoUrl;
              _tmpVideoUrl = cursor.getString(_cursorIndexOfVideoUrl);
              _item.setVideoUrl(_tmpVideoUrl);
              final Integer _tmpCountLike;
              if (cursor.isNull(_cursorIndexOfCountLike)) {
                _tmpCountLike = null;
              } else {
                _tmpCountLike = cursor.getInt(_cursorIndexOfCountLike);
              }
              _item.setCountLike(_tmpCountLike);
              final Integer _tmpCountComment;
              if (cursor.isNull(_cursorIndexOfCountComment)) {
                _tmpCountComment = null;
              } else {
                _tmpCountComment = cursor.getInt(_cursorIndexOfCountComment);
              }
              _item.setCountComment(_tmpCountComment);
              final Boolean _tmpVideo;
              final Integer _tmp;
              if (cursor.isNull(_cursorIndexOfVideo)) {
                _tmp = null;
              } else {
                _tmp = cursor.getInt(_cursorIndexOfVideo);
              }
              _tmpVideo = _tmp == null ? null : _tmp != 0;
              _item.setVideo(_tmpVideo);
              final Integer _tmpVideoViewCount;
              if (cursor.isNull(_cursorIndexOfVideoViewCount)) {
                _tmpVideoViewCount = null;
              } else {
                _tmpVideoViewCount = cursor.getInt(_cursorIndexOfVideoViewCount);
              }
              _item.setVideoViewCount(_tmpVideoViewCount);
              final Boolean _tmpHasItemChildren;
              final Integer _tmp_1;
              if (cursor.isNull(_cursorIndexOfHasItemChildren)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getInt(_cursorIndexOfHasItemChildren);
              }
              _tmpHasItemChildren = _tmp_1 == null ? null : _tmp_1 != 0;
              _item.setHasItemChildren(_tmpHasItemChildren);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, Media> pagedMediaAllByUser(final long userId) {
    // The argument is used only as a time: rows need takenAtTimestamp of at least userId minus
    // 86400. Ordered by count_like ascending.
    final String _sql = "select * from media where takenAtTimestamp >= (? -(60 * 60 * 24)) order by count_like asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    return new DataSource.Factory<Integer, Media>() {
      @Override
      public LimitOffsetDataSource<Media> create() {
        // Only media is observed.
        return new LimitOffsetDataSource<Media>(__db, _statement, false, "media") {
          @Override
          public List<Media> convertRows(Cursor cursor) {
            final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("idmedia");
            final int _cursorIndexOfShortCode = cursor.getColumnIndexOrThrow("shortcode");
            final int _cursorIndexOfTakenAtTimestamp = cursor.getColumnIndexOrThrow("takenAtTimestamp");
            final int _cursorIndexOfCaption = cursor.getColumnIndexOrThrow("caption");
            final int _cursorIndexOfDisplayUrl = cursor.getColumnIndexOrThrow("display_url_media");
            final int _cursorIndexOfVideoUrl = cursor.getColumnIndexOrThrow("video_url_media");
            final int _cursorIndexOfCountLike = cursor.getColumnIndexOrThrow("count_like");
            final int _cursorIndexOfCountComment = cursor.getColumnIndexOrThrow("count_comment");
            final int _cursorIndexOfVideo = cursor.getColumnIndexOrThrow("isVideo");
            final int _cursorIndexOfVideoViewCount = cursor.getColumnIndexOrThrow("video_view_count_media");
            final int _cursorIndexOfHasItemChildren = cursor.getColumnIndexOrThrow("has_item_children");
            // One Media per row.
            final List<Media> _result = new ArrayList<Media>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Media _item;
              _item = new Media();
              final Long _tmpMyId;
              if (cursor.isNull(_cursorIndexOfMyId)) {
                _tmpMyId = null;
              } else {
                _tmpMyId = cursor.getLong(_cursorIndexOfMyId);
              }
              _item.setMyId(_tmpMyId);
              final String _tmpId;
              _tmpId = cursor.getString(_cursorIndexOfId);
              _item.setId(_tmpId);
              final String _tmpShortCode;
              _tmpShortCode = cursor.getString(_cursorIndexOfShortCode);
              _item.setShortCode(_tmpShortCode);
              final Integer _tmpTakenAtTimestamp;
              if (cursor.isNull(_cursorIndexOfTakenAtTimestamp)) {
                _tmpTakenAtTimestamp = null;
              } else {
                _tmpTakenAtTimestamp = cursor.getInt(_cursorIndexOfTakenAtTimestamp);
              }
              _item.setTakenAtTimestamp(_tmpTakenAtTimestamp);
              final String _tmpCaption;
              _tmpCaption = cursor.getString(_cursorIndexOfCaption);
              _item.setCaption(_tmpCaption);
              final String _tmpDisplayUrl;
              _tmpDisplayUrl = cursor.getString(_cursorIndexOfDisplayUrl);
              _item.setDisplayUrl(_tmpDisplayUrl);
              final String _tmpVideoUrl;
              _tmpVideoUrl = cursor.getString(_cursorIndexOfVideoUrl);
              _item.setVideoUrl(_tmpVideoUrl);
              final Integer _tmpCountLike;
              if (cursor.isNull(_cursorIndexOfCountLike)) {
                _tmpCountLike = null;
              } else {
                _tmpCountLike = cursor.getInt(_cursorIndexOfCountLike);
              }
              _item.setCountLike(_tmpCountLike);
              final Integer _tmpCountComment;
              if (cursor.isNull(_cursorIndexOfCountComment)) {
                _tmpCountComment = null;
              } else {
                _tmpCountComment = cursor.getInt(_cursorIndexOfCountComment);
              }
              _item.setCountComment(_tmpCountComment);
              final Boolean _tmpVideo;
              final Integer _tmp;
              if (cursor.isNull(_cursorIndexOfVideo)) {
                _tmp = null;
              } else {
                _tmp = cursor.getInt(_cursorIndexOfVideo);
              }
              _tmpVideo = _tmp == null ? null : _tmp != 0;
              _item.setVideo(_tmpVideo);
              final Integer _tmpVideoViewCount;
              if (cursor.isNull(_cursorIndexOfVideoViewCount)) {
                _tmpVideoViewCount = null;
              } else {
                _tmpVideoViewCount = cursor.getInt(_cursorIndexOfVideoViewCount);
              }
              _item.setVideoViewCount(_tmpVideoViewCount);
              final Boolean _tmpHasItemChildren;
              final Integer _tmp_1;
              if (cursor.isNull(_cursorIndexOfHasItemChildren)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getInt(_cursorIndexOfHasItemChildren);
              }
              _tmpHasItemChildren = _tmp_1 == null ? null : _tmp_1 != 0;
              _item.setHasItemChildren(_tmpHasItemChildren);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, Media> pagedPinned() {
    // All media ordered by count_comment ascending, with NULL counts first.
    final String _sql = "select * from media  order by count_comment asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, Media>() {
      @Override
      public LimitOffsetDataSource<Media> create() {
        // A new source per create, watching media.
        return new LimitOffsetDataSource<Media>(__db, _statement, false, "media") {
          @Override
          public List<Media> convertRows(Cursor cursor) {
            final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("idmedia");
            final int _cursorIndexOfShortCode = cursor.getColumnIndexOrThrow("shortcode");
            final int _cursorIndexOfTakenAtTimestamp = cursor.getColumnIndexOrThrow("takenAtTimestamp");
            final int _cursorIndexOfCaption = cursor.getColumnIndexOrThrow("caption");
            final int _cursorIndexOfDisplayUrl = cursor.getColumnIndexOrThrow("display_url_media");
            final int _cursorIndexOfVideoUrl = cursor.getColumnIndexOrThrow("video_url_media");
            final int _cursorIndexOfCountLike = cursor.getColumnIndexOrThrow("count_like");
            final int _cursorIndexOfCountComment = cursor.getColumnIndexOrThrow("count_comment");
            final int _cursorIndexOfVideo = cursor.getColumnIndexOrThrow("isVideo");
            final int _cursorIndexOfVideoViewCount = cursor.getColumnIndexOrThrow("video_view_count_media");
            final int _cursorIndexOfHasItemChildren = cursor.getColumnIndexOrThrow("has_item_children");
            // Sized to the page.
            final List<Media> _result = new ArrayList<Media>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Media _item;
              _item = new Media();
              final Long _tmpMyId;
              if (cursor.isNull(_cursorIndexOfMyId)) {
                _tmpMyId = null;
              } else {
                _tmpMyId = cursor.getLong(_cursorIndexOfMyId);
              }
              _item.setMyId(_tmpMyId);
              final String _tmpId;
              _tmpId = cursor.getString(_cursorIndexOfId);
              _item.setId(_tmpId);
              final String _tmpShortCode;
              _tmpShortCode = cursor.getString(_cursorIndexOfShortCode);
              _item.setShortCode(_tmpShortCode);
              final Integer _tmpTakenAtTimestamp;
              if (cursor.isNull(_cursorIndexOfTakenAtTimestamp)) {
                _tmpTakenAtTimestamp = null;
              } else {
                _tmpTakenAtTimestamp = cursor.getInt(_cursorIndexOfTakenAtTimestamp);
              }
              _item.setTakenAtTimestamp(_tmpTakenAtTimestamp);
              final String _tmpCaption;
              _tmpCaption = cursor.getString(_cursorIndexOfCaption);
              _item.setCaption(_tmpCaption);
              final String _tmpDisplayUrl;
              _tmpDisplayUrl = cursor.getString(_cursorIndexOfDisplayUrl);
              _item.setDisplayUrl(_tmpDisplayUrl);
              final String _tmpVideoUrl;
              _tmpVideoUrl = cursor.getString(_cursorIndexOfVideoUrl);
              _item.setVideoUrl(_tmpVideoUrl);
              final Integer _tmpCountLike;
              if (cursor.isNull(_cursorIndexOfCountLike)) {
                _tmpCountLike = null;
              } else {
                _tmpCountLike = cursor.getInt(_cursorIndexOfCountLike);
              }
              _item.setCountLike(_tmpCountLike);
              final Integer _tmpCountComment;
              if (cursor.isNull(_cursorIndexOfCountComment)) {
                _tmpCountComment = null;
              } else {
                _tmpCountComment = cursor.getInt(_cursorIndexOfCountComment);
              }
              _item.setCountComment(_tmpCountComment);
              final Boolean _tmpVideo;
              final Integer _tmp;
              if (cursor.isNull(_cursorIndexOfVideo)) {
                _tmp = null;
              } else {
                _tmp = cursor.getInt(_cursorIndexOfVideo);
              }
              _tmpVideo = _tmp == null ? null : _tmp != 0;
              _item.setVideo(_tmpVideo);
              final Integer _tmpVideoViewCount;
              if (cursor.isNull(_cursorIndexOfVideoViewCount)) {
                _tmpVideoViewCount = null;
              } else {
                _tmpVideoViewCount = cursor.getInt(_cursorIndexOfVideoViewCount);
              }
              _item.setVideoViewCount(_tmpVideoViewCount);
              final Boolean _tmpHasItemChildren;
              final Integer _tmp_1;
              if (cursor.isNull(_cursorIndexOfHasItemChildren)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getInt(_cursorIndexOfHasItemChildren);
              }
              _tmpHasItemChildren = _tmp_1 == null ? null : _tmp_1 != 0;
              _item.setHasItemChildren(_tmpHasItemChildren);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, Media> pagedOrderedRange(final long leftPos,
      final long rightPos) {
    // leftPos is the inclusive lower bound and rightPos the exclusive upper bound on
    // takenAtTimestamp. Ordered by count_comment ascending.
    final String _sql = "select * from media where takenAtTimestamp >= ? and takenAtTimestamp < ? order by count_comment asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, leftPos);
    _argIndex = 2;
    _statement.bindLong(_argIndex, rightPos);
    return new DataSource.Factory<Integer, Media>() {
      @Override
      public LimitOffsetDataSource<Media> create() {
        // Writes to media invalidate these pages.
        return new LimitOffsetDataSource<Media>(__db, _statement, false, "media") {
          @Override
          public List<Media> convertRows(Cursor cursor) {
            final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("idmedia");
            final int _cursorIndexOfShortCode = cursor.getColumnIndexOrThrow("shortcode");
            final int _cursorIndexOfTakenAtTimestamp = cursor.getColumnIndexOrThrow("takenAtTimestamp");
            final int _cursorIndexOfCaption = cursor.getColumnIndexOrThrow("caption");
            final int _cursorIndexOfDisplayUrl = cursor.getColumnIndexOrThrow("display_url_media");
            final int _cursorIndexOfVideoUrl = cursor.getColumnIndexOrThrow("video_url_media");
            final int _cursorIndexOfCountLike = cursor.getColumnIndexOrThrow("count_like");
            final int _cursorIndexOfCountComment = cursor.getColumnIndexOrThrow("count_comment");
            final int _cursorIndexOfVideo = cursor.getColumnIndexOrThrow("isVideo");
            final int _cursorIndexOfVideoViewCount = cursor.getColumnIndexOrThrow("video_view_count_media");
            final int _cursorIndexOfHasItemChildren = cursor.getColumnIndexOrThrow("has_item_children");
            // One Media per row in the page.
            final List<Media> _result = new ArrayList<Media>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Media _item;
              _item = new Media();
              final Long _tmpMyId;
              if (cursor.isNull(_cursorIndexOfMyId)) {
                _tmpMyId = null;
              } else {
                _tmpMyId = cursor.getLong(_cursorIndexOfMyId);
              }
              _item.setMyId(_tmpMyId);
              final String _tmpId;
              _tmpId = cursor.getString(_cursorIndexOfId);
              _item.setId(_tmpId);
              final String _tmpShortCode;
              _tmpShortCode = cursor.getString(_cursorIndexOfShortCode);
              _item.setShortCode(_tmpShortCode);
              final Integer _tmpTakenAtTimestamp;
              if (cursor.isNull(_cursorIndexOfTakenAtTimestamp)) {
                _tmpTakenAtTimestamp = null;
              } else {
                _tmpTakenAtTimestamp = cursor.getInt(_cursorIndexOfTakenAtTimestamp);
              }
              _item.setTakenAtTimestamp(_tmpTakenAtTimestamp);
              final String _tmpCaption;
              _tmpCaption = cursor.getString(_cursorIndexOfCaption);
              _item.setCaption(_tmpCaption);
              final String _tmpDisplayUrl;
              _tmpDisplayUrl = cursor.getString(_cursorIndexOfDisplayUrl);
              _item.setDisplayUrl(_tmpDisplayUrl);
              final String _tmpVideoUrl;
              _tmpVideoUrl = cursor.getString(_cursorIndexOfVideoUrl);
              _item.setVideoUrl(_tmpVideoUrl);
              final Integer _tmpCountLike;
              if (cursor.isNull(_cursorIndexOfCountLike)) {
                _tmpCountLike = null;
              } else {
                _tmpCountLike = cursor.getInt(_cursorIndexOfCountLike);
              }
              _item.setCountLike(_tmpCountLike);
              final Integer _tmpCountComment;
              if (cursor.isNull(_cursorIndexOfCountComment)) {
                _tmpCountComment = null;
              } else {
                _tmpCountComment = cursor.getInt(_cursorIndexOfCountComment);
              }
              _item.setCountComment(_tmpCountComment);
              final Boolean _tmpVideo;
              final Integer _tmp;
              if (cursor.isNull(_cursorIndexOfVideo)) {
                _tmp = null;
              } else {
                _tmp = cursor.getInt(_cursorIndexOfVideo);
              }
              _tmpVideo = _tmp == null ? null : _tmp != 0;
              _item.setVideo(_tmpVideo);
              final Integer _tmpVideoViewCount;
              if (cursor.isNull(_cursorIndexOfVideoViewCount)) {
                _tmpVideoViewCount = null;
              } else {
                _tmpVideoViewCount = cursor.getInt(_cursorIndexOfVideoViewCount);
              }
              _item.setVideoViewCount(_tmpVideoViewCount);
              final Boolean _tmpHasItemChildren;
              final Integer _tmp_1;
              if (cursor.isNull(_cursorIndexOfHasItemChildren)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getInt(_cursorIndexOfHasItemChildren);
              }
              _tmpHasItemChildren = _tmp_1 == null ? null : _tmp_1 != 0;
              _item.setHasItemChildren(_tmpHasItemChildren);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * All queries run against this __db. The paged factories keep a reference to it for as long
   * as their data sources live.
   */

  @Override
  public List<Video> getVideosByKeyword(final String keyword) {
    // Returns the video_media rows whose id_media equals keyword exactly, in ascending id order. A
    // null keyword is bound as NULL, and id_media = NULL is never true in SQL, so a null keyword
    // gives an empty list.
    final String _sql = "select * from video_media where id_media=? order by id asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    // Runs once on the caller's thread with no observer, so the list is a snapshot that later
    // writes do not update.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDisplayUrl = _cursor.getColumnIndexOrThrow("display_url");
      final int _cursorIndexOfVideoUrl = _cursor.getColumnIndexOrThrow("video_url");
      final int _cursorIndexOfVideoViewCount = _cursor.getColumnIndexOrThrow("video_view_count");
      final int _cursorIndexOfIdMedia = _cursor.getColumnIndexOrThrow("id_media");
      final int _cursorIndexOfTakenAtTimestamp = _cursor.getColumnIndexOrThrow("taken_at_timestamp");
      final List<Video> _result = new ArrayList<Video>(_cursor.getCount());
      // Every row becomes a Video. No all-null test is needed for rows read straight from one
      // table.
      while(_cursor.moveToNext()) {
        final Video _item;
        _item = new Video();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpDisplayUrl;
        _tmpDisplayUrl = _cursor.getString(_cursorIndexOfDisplayUrl);
        _item.setDisplayUrl(_tmpDisplayUrl);
        final String _tmpVideoUrl;
        _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        _item.setVideoUrl(_tmpVideoUrl);
        final int _tmpVideoViewCount;
        // The view count goes into a primitive int, as in the joined mappings.
        _tmpVideoViewCount = _cursor.getInt(_cursorIndexOfVideoViewCount);
        _item.setVideoViewCount(_tmpVideoViewCount);
        final String _tmpIdMedia;
        _tmpIdMedia = _cursor.getString(_cursorIndexOfIdMedia);
        _item.setIdMedia(_tmpIdMedia);
        final Long _tmpTakenAtTimestamp;
        if (_cursor.isNull(_cursorIndexOfTakenAtTimestamp)) {
          _tmpTakenAtTimestamp = null;
        } else {
          _tmpTakenAtTimestamp = _cursor.getLong(_cursorIndexOfTakenAtTimestamp);
        }
        _item.setTakenAtTimestamp(_tmpTakenAtTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the statement are both released in finally, even if a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Image> getImagesByKeyword(final String keyword) {
    // Same exact-match lookup against image_media, mapping its three columns into an Image, in
    // ascending id order.
    final String _sql = "select * from image_media where id_media=? order by id asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    // A blocking read on the caller's thread; cleanup happens in finally.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDisplayUrl = _cursor.getColumnIndexOrThrow("display_url");
      final int _cursorIndexOfIdMedia = _cursor.getColumnIndexOrThrow("id_media");
      // The list is sized to the full result, since nothing is paged here.
      final List<Image> _result = new ArrayList<Image>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Image _item;
        _item = new Image();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpDisplayUrl;
        _tmpDisplayUrl = _cursor.getString(_cursorIndexOfDisplayUrl);
        _item.setDisplayUrl(_tmpDisplayUrl);
        final String _tmpIdMedia;
        _tmpIdMedia = _cursor.getString(_cursorIndexOfIdMedia);
        _item.setIdMedia(_tmpIdMedia);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DataSource.Factory<Integer, Media> pagedRecentVideosRange(final long start, final long end) {
    // Range from start inclusive to end exclusive, with no ORDER BY, so pages follow whatever
    // order SQLite returns the rows in.
    final String _sql = "select * from media where takenAtTimestamp >= ? and takenAtTimestamp < ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end);
    return new DataSource.Factory<Integer, Media>() {
      @Override
      public DataSource<Integer, Media> create() {
        return createDataSource();
      }

      public LimitOffsetDataSource<Media> createDataSource() {
        // Only media is watched, and a new source is built on each create.
        return new LimitOffsetDataSource<Media>(__db, _statement, false, "media") {
          @Override
          public List<Media> convertRows(Cursor cursor) {
            final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("idmedia");
            final int _cursorIndexOfShortCode = cursor.getColumnIndexOrThrow("shortcode");
            final int _cursorIndexOfTakenAtTimestamp = cursor.getColumnIndexOrThrow("takenAtTimestamp");
            final int _cursorIndexOfCaption = cursor.getColumnIndexOrThrow("caption");
            final int _cursorIndexOfDisplayUrl = cursor.getColumnIndexOrThrow("display_url_media");
            final int _cursorIndexOfVideoUrl = cursor.getColumnIndexOrThrow("video_url_media");
            final int _cursorIndexOfCountLike = cursor.getColumnIndexOrThrow("count_like");
            final int _cursorIndexOfCountComment = cursor.getColumnIndexOrThrow("count_comment");
            final int _cursorIndexOfIsVideo = cursor.getColumnIndexOrThrow("isVideo");
            final int _cursorIndexOfVideoViewCount = cursor.getColumnIndexOrThrow("video_view_count_media");
            final int _cursorIndexOfHasItemChildren = cursor.getColumnIndexOrThrow("has_item_children");
            // Sized to the page.
            final List<Media> _result = new ArrayList<Media>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Media _item;
              _item = new Media();
              final Long _tmpMyId;
              if (cursor.isNull(_cursorIndexOfMyId)) {
                _tmpMyId = null;
              } else {
                _tmpMyId = cursor.getLong(_cursorIndexOfMyId);
              }
              _item.setMyId(_tmpMyId);
              final String _tmpId;
              _tmpId = cursor.getString(_cursorIndexOfId);
              _item.setId(_tmpId);
              final String _tmpShortCode;
              _tmpShortCode = cursor.getString(_cursorIndexOfShortCode);
              _item.setShortCode(_tmpShortCode);
              final Integer _tmpTakenAtTimestamp;
              if (cursor.isNull(_cursorIndexOfTakenAtTimestamp)) {
                _tmpTakenAtTimestamp = null;
              } else {
                _tmpTakenAtTimestamp = cursor.getInt(_cursorIndexOfTakenAtTimestamp);
              }
              _item.setTakenAtTimestamp(_tmpTakenAtTimestamp);
              final String _tmpCaption;
              _tmpCaption = cursor.getString(_cursorIndexOfCaption);
              _item.setCaption(_tmpCaption);
              final String _tmpDisplayUrl;
              _tmpDisplayUrl = cursor.getString(_cursorIndexOfDisplayUrl);
              _item.setDisplayUrl(_tmpDisplayUrl);
              final String _tmpVideoUrl;
              _tmpVideoUrl = cursor.getString(_cursorIndexOfVideoUrl);
              _item.setVideoUrl(_tmpVideoUrl);
              final Integer _tmpCountLike;
              if (cursor.isNull(_cursorIndexOfCountLike)) {
                _tmpCountLike = null;
              } else {
                _tmpCountLike = cursor.getInt(_cursorIndexOfCountLike);
              }
              _item.setCountLike(_tmpCountLike);
              final Integer _tmpCountComment;
              if (cursor.isNull(_cursorIndexOfCountComment)) {
                _tmpCountComment = null;
              } else {
                _tmpCountComment = cursor.getInt(_cursorIndexOfCountComment);
              }
              _item.setCountComment(_tmpCountComment);
              final Boolean _tmpIsVideo;
              final Integer _tmp;
              if (cursor.isNull(_cursorIndexOfIsVideo)) {
                _tmp = null;
              } else {
                _tmp = cursor.getInt(_cursorIndexOfIsVideo);
              }
              _tmpIsVideo = _tmp == null ? null : _tmp != 0;
              _item.setVideo(_tmpIsVideo);
              final Integer _tmpVideoViewCount;
              if (cursor.isNull(_cursorIndexOfVideoViewCount)) {
                _tmpVideoViewCount = null;
              } else {
                _tmpVideoViewCount = cursor.getInt(_cursorIndexOfVideoViewCount);
              }
              _item.setVideoViewCount(_tmpVideoViewCount);
              final Boolean _tmpHasItemChildren;
              final Integer _tmp_1;
              if (cursor.isNull(_cursorIndexOfHasItemChildren)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getInt(_cursorIndexOfHasItemChildren);
              }
              _tmpHasItemChildren = _tmp_1 == null ? null : _tmp_1 != 0;
              _item.setHasItemChildren(_tmpHasItemChildren);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, Media> pagedRecentVideosByUser(final long fromTime) {
    // Rows at or after fromTime minus 86400, in no specified order.
    final String _sql = "select * from media where takenAtTimestamp >= (? -(60 * 60 * 24))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fromTime);
    return new DataSource.Factory<Integer, Media>() {
      @Override
      public DataSource<Integer, Media> create() {
        return createDataSource();
      }

      public LimitOffsetDataSource<Media> createDataSource() {
        // Writes to media invalidate the pages.
        return new LimitOffsetDataSource<Media>(__db, _statement, false, "media") {
          @Override
          public List<Media> convertRows(Cursor cursor) {
            final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("idmedia");
            final int _cursorIndexOfShortCode = cursor.getColumnIndexOrThrow("shortcode");
            final int _cursorIndexOfTakenAtTimestamp = cursor.getColumnIndexOrThrow("takenAtTimestamp");
            final int _cursorIndexOfCaption = cursor.getColumnIndexOrThrow("caption");
            final int _cursorIndexOfDisplayUrl = cursor.getColumnIndexOrThrow("display_url_media");
            final int _cursorIndexOfVideoUrl = cursor.getColumnIndexOrThrow("video_url_media");
            final int _cursorIndexOfCountLike = cursor.getColumnIndexOrThrow("count_like");
            final int _cursorIndexOfCountComment = cursor.getColumnIndexOrThrow("count_comment");
            final int _cursorIndexOfIsVideo = cursor.getColumnIndexOrThrow("isVideo");
            final int _cursorIndexOfVideoViewCount = cursor.getColumnIndexOrThrow("video_view_count_media");
            final int _cursorIndexOfHasItemChildren = cursor.getColumnIndexOrThrow("has_item_children");
            // One Media per row.
            final List<Media> _result = new ArrayList<Media>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Media _item;
              _item = new Media();
              final Long _tmpMyId;
              if (cursor.isNull(_cursorIndexOfMyId)) {
                _tmpMyId = null;
              } else {
                _tmpMyId = cursor.getLong(_cursorIndexOfMyId);
              }
              _item.setMyId(_tmpMyId);
              final String _tmpId;
              _tmpId = cursor.getString(_cursorIndexOfId);
              _item.setId(_tmpId);
              final String _tmpShortCode;
              _tmpShortCode = cursor.getString(_cursorIndexOfShortCode);
              _item.setShortCode(_tmpShortCode);
              final Integer _tmpTakenAtTimestamp;
              if (cursor.isNull(_cursorIndexOfTakenAtTimestamp)) {
                _tmpTakenAtTimestamp = null;
              } else {
                _tmpTakenAtTimestamp = cursor.getInt(_cursorIndexOfTakenAtTimestamp);
              }
              _item.setTakenAtTimestamp(_tmpTakenAtTimestamp);
              final String _tmpCaption;
              _tmpCaption = cursor.getString(_cursorIndexOfCaption);
              _item.setCaption(_tmpCaption);
              final String _tmpDisplayUrl;
              _tmpDisplayUrl = cursor.getString(_cursorIndexOfDisplayUrl);
              _item.setDisplayUrl(_tmpDisplayUrl);
              final String _tmpVideoUrl;
              _tmpVideoUrl = cursor.getString(_cursorIndexOfVideoUrl);
              _item.setVideoUrl(_tmpVideoUrl);
              final Integer _tmpCountLike;
              if (cursor.isNull(_cursorIndexOfCountLike)) {
                _tmpCountLike = null;
              } else {
                _tmpCountLike = cursor.getInt(_cursorIndexOfCountLike);
              }
              _item.setCountLike(_tmpCountLike);
              final Integer _tmpCountComment;
              if (cursor.isNull(_cursorIndexOfCountComment)) {
                _tmpCountComment = null;
              } else {
                _tmpCountComment = cursor.getInt(_cursorIndexOfCountComment);
              }
              _item.setCountComment(_tmpCountComment);
              final Boolean _tmpIsVideo;
              final Integer _tmp;
              if (cursor.isNull(_cursorIndexOfIsVideo)) {
                _tmp = null;
              } else {
                _tmp = cursor.getInt(_cursorIndexOfIsVideo);
              }
              _tmpIsVideo = _tmp == null ? null : _tmp != 0;
              _item.setVideo(_tmpIsVideo);
              final Integer _tmpVideoViewCount;
              if (cursor.isNull(_cursorIndexOfVideoViewCount)) {
                _tmpVideoViewCount = null;
              } else {
                _tmpVideoViewCount = cursor.getInt(_cursorIndexOfVideoViewCount);
              }
              _item.setVideoViewCount(_tmpVideoViewCount);
              final Boolean _tmpHasItemChildren;
              final Integer _tmp_1;
              if (cursor.isNull(_cursorIndexOfHasItemChildren)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getInt(_cursorIndexOfHasItemChildren);
              }
              _tmpHasItemChildren = _tmp_1 == null ? null : _tmp_1 != 0;
              _item.setHasItemChildren(_tmpHasItemChildren);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, Media> pagedOrderedByUser(final long fromTime) {
    // Rows at or after fromTime minus 86400, ordered by count_comment ascending.
    final String _sql = "select * from media where takenAtTimestamp >= (? -(60 * 60 * 24)) order by count_comment asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fromTime);
    return new DataSource.Factory<Integer, Media>() {
      @Override
      public DataSource<Integer, Media> create() {
        return createDataSource();
      }

      public LimitOffsetDataSource<Media> createDataSource() {
        // A fresh source per create, watching media.
        return new LimitOffsetDataSource<Media>(__db, _statement, false, "media") {
          @Override
          public List<Media> convertRows(Cursor cursor) {
            final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("idmedia");
            final int _cursorIndexOfShortCode = cursor.getColumnIndexOrThrow("shortcode");
            final int _cursorIndexOfTakenAtTimestamp = cursor.getColumnIndexOrThrow("takenAtTimestamp");
            final int _cursorIndexOfCaption = cursor.getColumnIndexOrThrow("caption");
            final int _cursorIndexOfDisplayUrl = cursor.getColumnIndexOrThrow("display_url_media");
            final int _cursorIndexOfVideoUrl = cursor.getColumnIndexOrThrow("video_url_media");
            final int _cursorIndexOfCountLike = cursor.getColumnIndexOrThrow("count_like");
            final int _cursorIndexOfCountComment = cursor.getColumnIndexOrThrow("count_comment");
            final int _cursorIndexOfIsVideo = cursor.getColumnIndexOrThrow("isVideo");
            final int _cursorIndexOfVideoViewCount = cursor.getColumnIndexOrThrow("video_view_count_media");
            final int _cursorIndexOfHasItemChildren = cursor.getColumnIndexOrThrow("has_item_children");
            // Sized to the page.
            final List<Media> _result = new ArrayList<Media>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Media _item;
              _item = new Media();
              final Long _tmpMyId;
              if (cursor.isNull(_cursorIndexOfMyId)) {
                _tmpMyId = null;
              } else {
                _tmpMyId = cursor.getLong(_cursorIndexOfMyId);
              }
              _item.setMyId(_tmpMyId);
              final String _tmpId;
              _tmpId = cursor.getString(_cursorIndexOfId);
              _item.setId(_tmpId);
              final String _tmpShortCode;
              _tmpShortCode = cursor.getString(_cursorIndexOfShortCode);
              _item.setShortCode(_tmpShortCode);
              final Integer _tmpTakenAtTimestamp;
              if (cursor.isNull(_cursorIndexOfTakenAtTimestamp)) {
                _tmpTakenAtTimestamp = null;
              } else {
                _tmpTakenAtTimestamp = cursor.getInt(_cursorIndexOfTakenAtTimestamp);
              }
              _item.setTakenAtTimestamp(_tmpTakenAtTimestamp);
              final String _tmpCaption;
              _tmpCaption = cursor.getString(_cursorIndexOfCaption);
              _item.setCaption(_tmpCaption);
              final String _tmpDisplayUrl;
              _tmpDisplayUrl = cursor.getString(_cursorIndexOfDisplayUrl);
              _item.setDisplayUrl(_tmpDisplayUrl);
              final String _tmpVideoUrl;
              _tmpVideoUrl = cursor.getString(_cursorIndexOfVideoUrl);
              _item.setVideoUrl(_tmpVideoUrl);
              final Integer _tmpCountLike;
              if (cursor.isNull(_cursorIndexOfCountLike)) {
                _tmpCountLike = null;
              } else {
                _tmpCountLike = cursor.getInt(_cursorIndexOfCountLike);
              }
              _item.setCountLike(_tmpCountLike);
              final Integer _tmpCountComment;
              if (cursor.isNull(_cursorIndexOfCountComment)) {
                _tmpCountComment = null;
              } else {
                _tmpCountComment = cursor.getInt(_cursorIndexOfCountComment);
              }
              _item.setCountComment(_tmpCountComment);
              final Boolean _tmpIsVideo;
              final Integer _tmp;
              if (cursor.isNull(_cursorIndexOfIsVideo)) {
                _tmp = null;
              } else {
                _tmp = cursor.getInt(_cursorIndexOfIsVideo);
              }
              _tmpIsVideo = _tmp == null ? null : _tmp != 0;
              _item.setVideo(_tmpIsVideo);
              final Integer _tmpVideoViewCount;
              if (cursor.isNull(_cursorIndexOfVideoViewCount)) {
                _tmpVideoViewCount = null;
              } else {
                _tmpVideoViewCount = cursor.getInt(_cursorIndexOfVideoViewCount);
              }
              _item.setVideoViewCount(_tmpVideoViewCount);
              final Boolean _tmpHasItemChildren;
              final Integer _tmp_1;
              if (cursor.isNull(_cursorIndexOfHasItemChildren)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getInt(_cursorIndexOfHasItemChildren);
              }
              _tmpHasItemChildren = _tmp_1 == null ? null : _tmp_1 != 0;
              _item.setHasItemChildren(_tmpHasItemChildren);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, Media> pagedRecentVideos() {
    // Every media row, with no filter and no ordering, so the page boundaries follow the order
    // SQLite happens to return.
    final String _sql = "select * from media";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, Media>() {
      @Override
      public DataSource<Integer, Media> create() {
        return createDataSource();
      }

      public LimitOffsetDataSource<Media> createDataSource() {
        // Watches media only.
        return new LimitOffsetDataSource<Media>(__db, _statement, false, "media") {
          @Override
          public List<Media> convertRows(Cursor cursor) {
            final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("idmedia");
            final int _cursorIndexOfShortCode = cursor.getColumnIndexOrThrow("shortcode");
            final int _cursorIndexOfTakenAtTimestamp = cursor.getColumnIndexOrThrow("takenAtTimestamp");
            final int _cursorIndexOfCaption = cursor.getColumnIndexOrThrow("caption");
            final int _cursorIndexOfDisplayUrl = cursor.getColumnIndexOrThrow("display_url_media");
            final int _cursorIndexOfVideoUrl = cursor.getColumnIndexOrThrow("video_url_media");
            final int _cursorIndexOfCountLike = cursor.getColumnIndexOrThrow("count_like");
            final int _cursorIndexOfCountComment = cursor.getColumnIndexOrThrow("count_comment");
            final int _cursorIndexOfIsVideo = cursor.getColumnIndexOrThrow("isVideo");
            final int _cursorIndexOfVideoViewCount = cursor.getColumnIndexOrThrow("video_view_count_media");
            final int _cursorIndexOfHasItemChildren = cursor.getColumnIndexOrThrow("has_item_children");
            // Each row becomes one Media, with the same field handling as the other Media
            // factories.
            final List<Media> _result = new ArrayList<Media>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Media _item;
              _item = new Media();
              final Long _tmpMyId;
              if (cursor.isNull(_cursorIndexOfMyId)) {
                _tmpMyId = null;
              } else {
                _tmpMyId = cursor.getLong(_cursorIndexOfMyId);
              }
              _item.setMyId(_tmpMyId);
              final String _tmpId;
              _tmpId = cursor.getString(_cursorIndexOfId);
              _item.setId(_tmpId);
              final String _tmpShortCode;
              _tmpShortCode = cursor.getString(_cursorIndexOfShortCode);
              _item.setShortCode(_tmpShortCode);
              final Integer _tmpTakenAtTimestamp;
              if (cursor.isNull(_cursorIndexOfTakenAtTimestamp)) {
                _tmpTakenAtTimestamp = null;
              } else {
                _tmpTakenAtTimestamp = cursor.getInt(_cursorIndexOfTakenAtTimestamp);
              }
              _item.setTakenAtTimestamp(_tmpTakenAtTimestamp);
              final String _tmpCaption;
              _tmpCaption = cursor.getString(_cursorIndexOfCaption);
              _item.setCaption(_tmpCaption);
              final String _tmpDisplayUrl;
              _tmpDisplayUrl = cursor.getString(_cursorIndexOfDisplayUrl);
              _item.setDisplayUrl(_tmpDisplayUrl);
              final String _tmpVideoUrl;
              _tmpVideoUrl = cursor.getString(_cursorIndexOfVideoUrl);
              _item.setVideoUrl(_tmpVideoUrl);
              final Integer _tmpCountLike;
              if (cursor.isNull(_cursorIndexOfCountLike)) {
                _tmpCountLike = null;
              } else {
                _tmpCountLike = cursor.getInt(_cursorIndexOfCountLike);
              }
              _item.setCountLike(_tmpCountLike);
              final Integer _tmpCountComment;
              if (cursor.isNull(_cursorIndexOfCountComment)) {
                _tmpCountComment = null;
              } else {
                _tmpCountComment = cursor.getInt(_cursorIndexOfCountComment);
              }
              _item.setCountComment(_tmpCountComment);
              final Boolean _tmpIsVideo;
              final Integer _tmp;
              if (cursor.isNull(_cursorIndexOfIsVideo)) {
                _tmp = null;
              } else {
                _tmp = cursor.getInt(_cursorIndexOfIsVideo);
              }
              _tmpIsVideo = _tmp == null ? null : _tmp != 0;
              _item.setVideo(_tmpIsVideo);
              final Integer _tmpVideoViewCount;
              if (cursor.isNull(_cursorIndexOfVideoViewCount)) {
                _tmpVideoViewCount = null;
              } else {
                _tmpVideoViewCount = cursor.getInt(_cursorIndexOfVideoViewCount);
              }
              _item.setVideoViewCount(_tmpVideoViewCount);
              final Boolean _tmpHasItemChildren;
              final Integer _tmp_1;
              if (cursor.isNull(_cursorIndexOfHasItemChildren)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getInt(_cursorIndexOfHasItemChildren);
              }
              _tmpHasItemChildren = _tmp_1 == null ? null : _tmp_1 != 0;
              _item.setHasItemChildren(_tmpHasItemChildren);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }
}
