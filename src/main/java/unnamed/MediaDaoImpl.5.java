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
import com.talmetec.followers.model.Media;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Unchecked warnings are suppressed because the insertion adapter field is declared with a raw
 * EntityInsertionAdapter type.
 */
@SuppressWarnings("unchecked")
public final class MediaDaoImpl implements MediaDao {
  /**
   * All queries run against this database. LiveData queries run on its query executor, and every
   * query registers with its invalidation tracker.
   */
  private final RoomDatabase __db;
  private final EntityInsertionAdapter __insertionAdapter;
  private final SharedSQLiteStatement __preparedStmt;

  @Override
  public LiveData<List<String>> getUsernamesLive() {
    // The ranking sums count_comment and count_like inside SQLite. If either column is NULL for a
    // row, the sum is NULL, and SQLite sorts NULL last under DESC, so such rows rank below every
    // row with both counts set. LIMIT 3 caps the list at three URLs; an empty table gives an empty
    // list, not null.
    final String _sql = "select display_url_media from media  order by count_comment+count_like desc limit 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return  new ComputableLiveData<List<String>>(
        __db.getQueryExecutor()) {
        private InvalidationTracker.Observer _observer;

        @Override
        protected List<String> compute() {
        // The observer is created lazily on the first compute, which runs on the query executor.
        // It is then kept in a field because addWeakObserver holds it only weakly. Without this
        // strong reference, the observer could be collected and the LiveData would stop refreshing
        // when the media table changes.
        if(_observer ==null) {
            _observer = new InvalidationTracker.Observer("media") {
          @Override
          public void onInvalidated(Set<String> tables) {
          // Any write that touches the media table marks this LiveData stale. Room then reruns
          // compute on the executor and emits a fresh list to active observers.
          invalidate();
        }
      };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The statement is reused across recomputations, with the same bound arguments each time.
        // It is released only in finalize, so it must not be released after a single query.
        final Cursor _cursor = __db.query(_statement);
        try {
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

        // The acquired RoomSQLiteQuery goes back to Room's shared pool only when this
        // ComputableLiveData is garbage collected. Releasing it earlier would let another query
        // reuse and rebind the same object while this LiveData can still recompute.
        @Override
        protected void finalize() {
        _statement.release();
        }
      }.getLiveData();
  }

  @Override
  public LiveData<List<String>> getTagsByUser(long time) {
    // The lower bound is the bound argument minus 86400 (60 * 60 * 24), so only rows whose
    // takenAtTimestamp is at least that value match. For example, time = 1,000,000 keeps rows with
    // takenAtTimestamp >= 913,600. The subtraction happens in SQL, so the caller passes the
    // reference point and not the already shifted bound.
    final String _sql = "select display_url_media from media where takenAtTimestamp >= (? -(60 * 60 * 24)) order by count_comment+count_like desc limit 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    return  new ComputableLiveData<List<String>>(
        __db.getQueryExecutor()) {
        private InvalidationTracker.Observer _observer;

        // Same lazy, strongly held weak-observer setup as getUsernamesLive. The bound time
        // argument stays fixed for the life of the returned LiveData. Callers needing a different
        // window must call the method again.
        @Override
        protected List<String> compute() {
        if(_observer ==null) {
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
    // The range is half open, start inclusive and end exclusive. Adjacent ranges such as [0, 100)
    // and [100, 200) therefore never return the same row twice. If start >= end, the query matches
    // nothing and emits an empty list.
    final String _sql = "select display_url_media from media where takenAtTimestamp >= ? and takenAtTimestamp < ? order by count_comment+count_like desc limit 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end);
    return  new ComputableLiveData<List<String>>(
        __db.getQueryExecutor()) {
        private InvalidationTracker.Observer _observer;

        // The start and end bindings are captured once. Every recomputation after a media table
        // change reuses the same range.
        @Override
        protected List<String> compute() {
        if(_observer ==null) {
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
    // Rows with equal count_like have no secondary sort key, so their relative order between pages
    // is not fixed by this query. LimitOffsetDataSource fetches pages with LIMIT and OFFSET over
    // this ordering. Inserts or updates between page loads can shift rows across page boundaries.
    final String _sql = "select * from media  order by count_like desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, Media>() {
      @Override
      public DataSource<Integer, Media> create() {
        // The "media" table name registers the data source with the invalidation tracker. A change
        // to that table invalidates this source, and the factory is asked to create a new one. The
        // false flag means count and page queries are not wrapped in a transaction.
        return new LimitOffsetDataSource<Media>(__db, _statement, false, "media") {
            @Override
            protected List<Media> convertRows(Cursor cursor) {
                // Column indexes are looked up by name once per page, not per row.
                // getColumnIndexOrThrow fails fast with IllegalArgumentException if the media
                // schema no longer has one of these columns, instead of reading the wrong column.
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
                // The list is presized to the page cursor's row count. An empty page yields an
                // empty list.
                final List<Media> _result = new ArrayList<Media>(cursor.getCount());
                while(cursor.moveToNext()) {
                  final Media _item;
                  _item = new Media();
                  final Long _tmpMyId;
                  // myId is read as nullable Long; a SQL NULL stays null instead of becoming 0,
                  // which getLong alone would return.
                  if (cursor.isNull(_cursorIndexOfMyId)){
                    _tmpMyId = null;
                  }  else  {
                    _tmpMyId = cursor.getLong(_cursorIndexOfMyId);
                  }
                  _item.setMyId(_tmpMyId);
                  final String _tmpId;
                  // Text columns go through getString directly, so a NULL value arrives in Media
                  // as a null String with no default applied.
                  _tmpId = cursor.getString(_cursorIndexOfId);
                  _item.setId(_tmpId);
                  final String _tmpShortCode;
                  _tmpShortCode = cursor.getString(_cursorIndexOfShortCode);
                  _item.setShortCode(_tmpShortCode);
                  final Integer _tmpTakenAtTimestamp;
                  // takenAtTimestamp is read with getInt, so values stored outside the int range
                  // are narrowed to 32 bits on read.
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
                  // Booleans are stored as integers. NULL maps to a null Boolean, 0 maps to false,
                  // and any other value, including values such as 2 or -1, maps to true.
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
                  // The video view count keeps NULL as null, so a missing count can be told apart
                  // from an explicit zero.
                  if (cursor.isNull(_cursorIndexOfVideoViewCountMedia)){
                    _tmpVideoViewCount = null;
                  }  else  {
                    _tmpVideoViewCount = cursor.getInt(_cursorIndexOfVideoViewCountMedia);
                  }
                  _item.setVideoViewCount(_tmpVideoViewCount);
                  final Boolean _tmpHasItemChildren;
                  final Integer _tmp_1;
                  // has_item_children uses the same three-way mapping as isVideo: NULL to null, 0
                  // to false, anything else to true.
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
    // This uses the same half-open range as getTagsRange: start inclusive, end exclusive. Rows
    // with a NULL takenAtTimestamp never satisfy either comparison, so they never appear in this
    // feed.
    final String _sql = "select * from media where takenAtTimestamp >= ? and takenAtTimestamp < ? order by count_like desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end);
    // The factory captures one statement with fixed start and end bindings. Every DataSource it
    // creates, including those made after invalidation, pages over the same range.
    return new DataSource.Factory<Integer, Media>() {
      @Override
      public DataSource<Integer, Media> create() {
        // The row mapping below repeats pagedMediaAll column for column. A change to the Media
        // columns has to be applied in every convertRows copy in this class.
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
    // This uses the same lower bound as getTagsByUser: the bound argument minus 86400. For
    // example, time = 500,000 keeps rows with takenAtTimestamp >= 413,600. The page order is by
    // count_like alone, not by likes plus comments.
    final String _sql = "select * from media where takenAtTimestamp >= (? -(60 * 60 * 24)) order by count_like desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    // Each DataSource made by this factory keeps the bound time from the original call.
    // Invalidation rebuilds the source but does not move the window.
    return new DataSource.Factory<Integer, Media>() {
      @Override
      public DataSource<Integer, Media> create() {
        // This shares the same statement and invalidation registration on "media" as the other
        // paged queries.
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
  public DataSource.Factory<Integer, Media> pagedOrdered() {
    // Ordering is by count_comment alone. Rows whose count_comment is NULL sort after all counted
    // rows under DESC in SQLite.
    final String _sql = "select * from media  order by count_comment desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, Media>() {
      @Override
      public DataSource<Integer, Media> create() {
        // The row mapping matches the other paged queries exactly; it converts only the rows of
        // the current LIMIT/OFFSET page.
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
}
