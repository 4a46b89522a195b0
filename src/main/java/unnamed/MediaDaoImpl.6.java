package unnamed;

import android.database.Cursor;
import androidx.paging.DataSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import com.talmetec.followers.model.Media;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO implementation for the media table. Every query returns a paging factory whose data
 * sources map each row to a Media object through the same column-by-column conversion.
 */
public final class MediaDaoImpl implements MediaDao {
  /**
   * Database the data sources query and watch for invalidation of the media table.
   */
  private final RoomDatabase database;

  private final EntityInsertionAdapter __insertionAdapterOfMedia;

  @Override
  public DataSource.Factory<Integer, Media> pagedReelsRange(final long from, final long to) {
    // The range is half-open: from is included and to is excluded. A row stamped exactly at to
    // belongs to the next range, and from >= to yields no rows. In descending order, SQLite places
    // rows with a NULL count_comment last.
    final String _sql = "select * from media where takenAtTimestamp >= ? and takenAtTimestamp < ? order by count_comment desc";
    // The argument count passed to acquire must equal the number of ? placeholders in the SQL,
    // here 2. Binding indices are 1-based.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, from);
    _argIndex = 2;
    _statement.bindLong(_argIndex, to);
    // Paging calls create() again after every invalidation. Each new data source reuses the
    // statement built once above, so the bound arguments stay fixed for the factory's lifetime.
    return new DataSource.Factory<Integer, Media>() {
      @Override
      public DataSource create() {
        return createDataSource();
      }

      public LimitOffsetDataSource<Media> createDataSource() {
        // The "media" table name registers the invalidation observer. It must name the table in
        // the FROM clause, or data changes will not refresh the pages. The false argument means
        // the count and page queries are not wrapped in a transaction.
        return new LimitOffsetDataSource<Media>(MediaDaoImpl.this.database, _statement, false, "media") {
          @Override
          public List<Media> convertRows(Cursor cursor) {
            // getColumnIndexOrThrow throws IllegalArgumentException when a name is absent.
            // Renaming a column in the entity without changing these strings breaks every page
            // load. The indices are looked up once per page, not once per row.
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
            // The list is presized to the number of rows in this page's cursor, so an empty page
            // gives an empty list rather than null.
            final List<Media> _result = new ArrayList<Media>(cursor.getCount());
            while (cursor.moveToNext()) {
              final Media _item;
              _item = new Media();
              final Long _tmpMyId;
              // Cursor.getLong returns 0 for a NULL value, so this check is what keeps a missing
              // id as null instead of 0.
              if (cursor.isNull(_cursorIndexOfMyId)) {
                _tmpMyId = null;
              } else {
                _tmpMyId = cursor.getLong(_cursorIndexOfMyId);
              }
              _item.setMyId(_tmpMyId);
              final String _tmpId;
              // getString already returns null for a NULL column, so string fields need no isNull
              // check.
              _tmpId = cursor.getString(_cursorIndexOfId);
              _item.setId(_tmpId);
              final String _tmpShortCode;
              _tmpShortCode = cursor.getString(_cursorIndexOfShortCode);
              _item.setShortCode(_tmpShortCode);
              final Integer _tmpTakenAtTimestamp;
              if (cursor.isNull(_cursorIndexOfTakenAtTimestamp)) {
                _tmpTakenAtTimestamp = null;
              } else {
                // The timestamp is read with getInt, as a 32-bit value, while the range bounds are
                // bound as longs.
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
              // Counts keep NULL distinct from zero. A missing like count stays null on the Media
              // object.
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
              // Stored as an integer: any nonzero value maps to true, 0 to false, and NULL to
              // null. So 2 reads as true.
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
              // Same integer-to-Boolean rule as isVideo: nonzero is true, 0 is false, NULL stays
              // null.
              _tmpHasItemChildren = _tmp_1 == null ? null : _tmp_1 != 0;
              _item.setHasItemChildren(_tmpHasItemChildren);
              // Rows are added in cursor order, which preserves the SQL ORDER BY within the page.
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
    // The window starts one day before the bound value: 60 * 60 * 24 = 86400 is subtracted. For
    // example, id = 1000000 keeps rows with takenAtTimestamp >= 913600. There is no upper bound,
    // so rows later than the bound value are included too.
    final String _sql = "select * from media where takenAtTimestamp >= (? -(60 * 60 * 24)) order by count_comment desc";
    // One placeholder, so one bound argument. The query arithmetic is done by SQLite on the bound
    // long.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return new DataSource.Factory<Integer, Media>() {
      @Override
      public DataSource create() {
        return createDataSource();
      }

      public LimitOffsetDataSource<Media> createDataSource() {
        // Observes the media table exactly as in pagedReelsRange. Any write to media invalidates
        // this source, and the factory then creates a fresh one.
        return new LimitOffsetDataSource<Media>(MediaDaoImpl.this.database, _statement, false, "media") {
          @Override
          public List<Media> convertRows(Cursor cursor) {
            // Same column names as the other queries. All five converters must be updated together
            // when the entity schema changes.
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
    // Rows are sorted by the sum of comments and likes, smallest first. In SQLite the sum is NULL
    // when either count is NULL, and NULLs come first in ascending order, so those rows lead the
    // list.
    final String _sql = "select * from media  order by count_comment+count_like asc";
    // No placeholders, so nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, Media>() {
      @Override
      public DataSource create() {
        return createDataSource();
      }

      public LimitOffsetDataSource<Media> createDataSource() {
        // Observes the media table. Because the query is unfiltered, any insert anywhere in the
        // table can shift page offsets on refresh.
        return new LimitOffsetDataSource<Media>(MediaDaoImpl.this.database, _statement, false, "media") {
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
            // Capacity comes from this page's row count, which is at most the page size requested
            // by paging.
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
    // Same half-open range as pagedReelsRange, [from, to), but ordered by count_comment +
    // count_like ascending. Rows where either count is NULL sort first.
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
        // Offsets apply after the range filter and sort, so page N covers the same rows only while
        // the data stays unchanged.
        return new LimitOffsetDataSource<Media>(MediaDaoImpl.this.database, _statement, false, "media") {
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
            final List<Media> _result = new ArrayList<Media>(cursor.getCount());
            // Each iteration builds a fresh Media object, so no entries in the returned list share
            // state.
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
    // Same one-day lower bound as pagedReelsByUser (bound value minus 86400, no upper limit), but
    // sorted by the combined like and comment count, ascending.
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
        // Invalidated by any write to media, including writes to rows older than the one-day
        // window.
        return new LimitOffsetDataSource<Media>(MediaDaoImpl.this.database, _statement, false, "media") {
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
}
