package unnamed;

import android.database.Cursor;
import androidx.paging.DataSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;

import com.talmetec.followers.model.Image;
import com.talmetec.followers.model.Media;
import com.talmetec.followers.model.Video;

import java.util.ArrayList;
import java.util.List;

// Query methods for media, videos and images, which build paged data sources or read rows through a cursor.
public final class MediaDaoImpl implements MediaDao {
  /**
   * All queries run against this database. The paged factories keep a reference to it for as long
   * as their data sources live.
   */
  private final RoomDatabase __db;
  private final EntityInsertionAdapter __insertionAdapterOfMedia;

  @Override
  public List<Video> getVideosByKeyword(final String keyword) {
    // When keyword is null, the placeholder is bound to NULL. Then "id_media = NULL" is never true
    // in SQL, so the result is an empty list, not rows with a NULL id_media.
    final String _sql = "select * from video_media where id_media=? order by id asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    // The cursor and the pooled statement are both released in the finally block, even when column
    // lookup or row conversion throws. Returning early from inside try stays leak-free for the
    // same reason.
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow fails with IllegalArgumentException if the table lacks a column.
      // This happens before any row is read, so a schema mismatch yields no partial list.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDisplayUrl = _cursor.getColumnIndexOrThrow("display_url");
      final int _cursorIndexOfVideoUrl = _cursor.getColumnIndexOrThrow("video_url");
      final int _cursorIndexOfVideoViewCount = _cursor.getColumnIndexOrThrow("video_view_count");
      final int _cursorIndexOfIdMedia = _cursor.getColumnIndexOrThrow("id_media");
      final int _cursorIndexOfTakenAtTimestamp = _cursor.getColumnIndexOrThrow("taken_at_timestamp");
      // The list is sized to the row count up front. A cursor with no rows gives an empty list,
      // not null.
      final List<Video> _result = new ArrayList<Video>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Video _item;
        _item = new Video();
        final Integer _tmpId;
        // id is nullable, so a NULL column stays null rather than becoming 0.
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
        // video_view_count is read into a primitive int with no null check, unlike id and
        // taken_at_timestamp, so a NULL value does not reach the setter as null.
        final int _tmpVideoViewCount;
        _tmpVideoViewCount = _cursor.getInt(_cursorIndexOfVideoViewCount);
        _item.setVideoViewCount(_tmpVideoViewCount);
        final String _tmpIdMedia;
        _tmpIdMedia = _cursor.getString(_cursorIndexOfIdMedia);
        _item.setIdMedia(_tmpIdMedia);
        final Long _tmpTakenAtTimestamp;
        // A NULL timestamp is kept as null. A present value is read as a 64-bit long.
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
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Image> getImagesByKeyword(final String keyword) {
    // When keyword is null, NULL is bound and the comparison with id_media matches no row, so the
    // list is empty.
    final String _sql = "select * from image_media where id_media=? order by id asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDisplayUrl = _cursor.getColumnIndexOrThrow("display_url");
      final int _cursorIndexOfIdMedia = _cursor.getColumnIndexOrThrow("id_media");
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
  public DataSource.Factory<Integer, Media> pagedLatestRange(final long start, final long end) {
    // This is a half-open range: a row at exactly start is included, and a row at exactly end is
    // not. If start >= end, every page is empty. With no ORDER BY, limit/offset paging relies on
    // SQLite returning rows in a stable order between loads.
    final String _sql = "select * from media where takenAtTimestamp >= ? and takenAtTimestamp < ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Arguments are bound once, when the factory is built. Every data source it creates later
    // reuses these two values.
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end);
    // Each create() call builds a new data source over the same bound statement. This lets the
    // paging library replace an invalidated source without rebinding arguments.
    return new DataSource.Factory<Integer, Media>() {
      @Override
      public DataSource<Integer, Media> create() {
        return createDataSource();
      }

      public LimitOffsetDataSource<Media> createDataSource() {
        // The statement is acquired once per factory and shared by every data source this factory
        // creates, so it must not be released here. The "media" table name ties invalidation to
        // writes on that table, and false means each page is not read inside a transaction.
        return new LimitOffsetDataSource<Media>(__db, _statement, false, "media") {
          @Override
          public List<Media> convertRows(Cursor cursor) {
            // The Media column names differ from the Video and Image tables (idmedia,
            // display_url_media, video_url_media, video_view_count_media). Any rename in the
            // schema must be matched here, or getColumnIndexOrThrow fails when the first page is
            // converted.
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
            // convertRows is called once per loaded page. The cursor holds only that page's rows,
            // so the list size equals the page size, except for the last page.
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
              // getString returns null for a NULL column, so string fields need no separate null
              // check.
              _tmpId = cursor.getString(_cursorIndexOfId);
              _item.setId(_tmpId);
              final String _tmpShortCode;
              _tmpShortCode = cursor.getString(_cursorIndexOfShortCode);
              _item.setShortCode(_tmpShortCode);
              // takenAtTimestamp is read with getInt into an Integer here, while Video reads its
              // timestamp with getLong. The value passed to setTakenAtTimestamp is therefore
              // limited to the 32-bit int range.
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
              // Booleans are stored as integers. NULL stays null, 0 maps to false, and any other
              // value, such as 1 or -1, maps to true.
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
              // has_item_children uses the same three-way mapping as isVideo: null, zero for
              // false, or non-zero for true.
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
  public DataSource.Factory<Integer, Media> pagedLatestByUser(final long fromTime) {
    // The bound value is lowered by 60 * 60 * 24 = 86400 before comparing, in the same units as
    // takenAtTimestamp. For example, fromTime 1,000,000 keeps rows with takenAtTimestamp >=
    // 913,600. The query has no ORDER BY, so row order within and across pages follows SQLite's
    // scan order.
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
        // The data source watches the "media" table, so any write to it invalidates loaded pages
        // and causes a new source to be created from this factory.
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
    // SQLite sorts NULL lower than any number, so rows with no comment count come first in
    // ascending order, before the row with the fewest comments. Rows with equal counts have no
    // tie-break, so their order across pages is not fixed.
    final String _sql = "select * from media where takenAtTimestamp >= (? -(60 * 60 * 24)) order by count_comment asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fromTime);
    return new DataSource.Factory<Integer, Media>() {
      @Override
      public DataSource<Integer, Media> create() {
        return createDataSource();
      }

      // Paging uses limit and offset over this ordered query. If count_comment values change
      // between page loads, rows can shift across page boundaries, so one row may appear twice or
      // be skipped.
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
            final int _cursorIndexOfIsVideo = cursor.getColumnIndexOrThrow("isVideo");
            final int _cursorIndexOfVideoViewCount = cursor.getColumnIndexOrThrow("video_view_count_media");
            final int _cursorIndexOfHasItemChildren = cursor.getColumnIndexOrThrow("has_item_children");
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
  public DataSource.Factory<Integer, Media> pagedPinned() {
    // Every row of media is returned with no filter and no ORDER BY, and no arguments are bound,
    // so the statement takes zero parameters.
    final String _sql = "select * from media";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, Media>() {
      @Override
      public DataSource<Integer, Media> create() {
        return createDataSource();
      }

      public LimitOffsetDataSource<Media> createDataSource() {
        // The same conversion as the other paged queries. It relies on "select *" yielding every
        // Media column by the names looked up below.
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
