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
 * This is a Room data access class for the media table. Every paged query maps rows to Media
 * objects with the same column-by-column decoding, so any column change has to be repeated in each
 * convertRows.
 */
public final class MediaDaoImpl implements MediaDao {
  private final RoomDatabase database;

  /**
   * This adapter is used for inserting Media rows. The paged reads in this class use database
   * directly and never touch it.
   */
  private final EntityInsertionAdapter insertionAdapter;

  @Override
  public DataSource.Factory<Integer, Media> pagedTop() {
    // "order by" with no direction sorts ascending, so the fewest likes come first. Rows with a
    // NULL count_like sort before all numbers in SQLite. Rows with equal counts have no fixed
    // order among themselves, so page borders may shift between loads.
    final String _sql = "select * from media  order by count_like";
    // The query has no placeholders, so acquire gets 0 and nothing is bound before the factory is
    // built.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Every data source this factory creates reuses the one statement prepared above. Its bound
    // values are fixed when the paged method is called, so a new window or cutoff needs a new
    // factory from that method.
    return new DataSource.Factory<Integer, Media>() {
      @Override
      public LimitOffsetDataSource<Media> create() {
        // The last argument names the table whose changes invalidate the loaded pages. If the
        // query is changed to read another table, that table must be listed here as well, or edits
        // to it will not refresh the list. The false flag disables transactional page loads, so
        // the row count and a page read can each see a different state of the table.
        return new LimitOffsetDataSource<Media>(database, _statement, false, "media") {
          @Override
          public List<Media> convertRows(Cursor cursor) {
            // The column indexes are looked up by name once for each page rather than once for
            // each row. Every name must match a column returned by "select *". If one is renamed
            // in the entity and not here, getColumnIndexOrThrow fails for every page.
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
            // The initial capacity is the number of rows on this page, so the list never grows
            // while it is being filled. An empty page gives an empty list, not null.
            final List<Media> _result = new ArrayList<Media>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Media _item;
              _item = new Media();
              final Long _tmpMyId;
              // myId may be NULL in a row, so it is read through a Long that stays null rather
              // than reading NULL as 0.
              if (cursor.isNull(_cursorIndexOfMyId)) {
                _tmpMyId = null;
              } else {
                _tmpMyId = cursor.getLong(_cursorIndexOfMyId);
              }
              _item.setMyId(_tmpMyId);
              final String _tmpId;
              // Text columns need no isNull check: a NULL cell already yields a null String here.
              _tmpId = cursor.getString(_cursorIndexOfId);
              _item.setId(_tmpId);
              final String _tmpShortCode;
              _tmpShortCode = cursor.getString(_cursorIndexOfShortCode);
              _item.setShortCode(_tmpShortCode);
              final Integer _tmpTakenAtTimestamp;
              // takenAtTimestamp is read as a 32-bit int. Any stored value outside the int range
              // is cut to its low 32 bits on the way into the Media object. Filtering happens in
              // SQL, so this does not affect which rows are returned.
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
              // Counts keep NULL as a null Integer, so callers can tell a missing count apart from
              // a real 0.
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
              // The stored flag is an integer. NULL maps to a null Boolean, 0 maps to false, and
              // any other value maps to true. For example, 1 and 2 both give true, so unset is
              // kept apart from false.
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
              // has_item_children is decoded the same way: NULL gives null, 0 gives false, and
              // anything else gives true.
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
    // The range is half-open: start is included and end is not. For example, start 100 and end 200
    // keep 100 through 199. Back-to-back ranges therefore never return the same row twice. If end
    // is less than or equal to start, the result is empty.
    final String _sql = "select * from media where takenAtTimestamp >= ? and takenAtTimestamp < ? order by count_like asc";
    // The second argument to acquire is the number of placeholders in _sql. It must stay 2 while
    // the query has two "?" marks. If a placeholder is added without raising this count, binding
    // the extra argument falls outside the statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Bind order follows the order of the placeholders in the text. Index 1 is the lower bound and
    // index 2 is the upper bound. Swapping them turns the window around and returns nothing for
    // any start below end.
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end);
    return new DataSource.Factory<Integer, Media>() {
      @Override
      public LimitOffsetDataSource<Media> create() {
        return new LimitOffsetDataSource<Media>(database, _statement, false, "media") {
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
            // Rows are read in cursor order, which keeps the ORDER BY of the query inside each
            // page.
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
    // The single bound value is used as a point in time. The query keeps rows whose
    // takenAtTimestamp is at or after that value minus 86400 (60 * 60 * 24). For example, a bound
    // 1000000 keeps rows from 913600 on, and the comparison includes that exact value.
    final String _sql = "select * from media where takenAtTimestamp >= (? -(60 * 60 * 24)) order by count_like asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // This is the only placeholder, so the value goes into index 1. SQLite placeholder indexes
    // start at 1, not 0.
    _statement.bindLong(_argIndex, userId);
    return new DataSource.Factory<Integer, Media>() {
      @Override
      public LimitOffsetDataSource<Media> create() {
        return new LimitOffsetDataSource<Media>(database, _statement, false, "media") {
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
            // Rows are read in cursor order, which keeps the ascending count_like order inside
            // each page.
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
  public DataSource.Factory<Integer, Media> pagedBottom() {
    // This sorts ascending by count_comment, so NULL counts come first and then the smallest
    // counts. Ties have no fixed order.
    final String _sql = "select * from media  order by count_comment asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, Media>() {
      @Override
      public LimitOffsetDataSource<Media> create() {
        return new LimitOffsetDataSource<Media>(database, _statement, false, "media") {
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
            // Rows are read in cursor order, which keeps the ascending count_comment order inside
            // each page.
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
    // This uses the same half-open window as pagedMediaAllRange, where leftPos is included and
    // rightPos is not. Only the sort key differs: count_comment here, count_like there.
    final String _sql = "select * from media where takenAtTimestamp >= ? and takenAtTimestamp < ? order by count_comment asc";
    // As above, the count of 2 must match the two placeholders in _sql.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // leftPos fills the first "?" (the lower bound), and rightPos fills the second (the upper
    // bound).
    _statement.bindLong(_argIndex, leftPos);
    _argIndex = 2;
    _statement.bindLong(_argIndex, rightPos);
    return new DataSource.Factory<Integer, Media>() {
      @Override
      public LimitOffsetDataSource<Media> create() {
        return new LimitOffsetDataSource<Media>(database, _statement, false, "media") {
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
}
