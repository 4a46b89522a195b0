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
import com.talmetec.followers.model.Video;
import com.talmetec.followers.model.VideoAndTime;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The unchecked warning is suppressed for the raw EntityInsertionAdapter field type.
 */
@SuppressWarnings("unchecked")
public final class MediaDaoImpl implements MediaDao {
    /**
     * Every query and invalidation observer in this class goes through this database.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter __insertionAdapterOfMedia;

    /**
     * Only the name of this shared statement is visible here. It is not used in the code shown.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteMedia;

    @Override
    public LiveData<Integer> countReelsRangeLive(long start, long end) {
        // Both bounds are inclusive here, unlike pagedRecentVideosRange, which excludes end. A row
        // stamped exactly at end is counted by this sum but is not shown in that paged list.
        final String _sql = "select sum(media.count_comment) from video_media INNER JOIN media ON video_media.id_media= media.idmedia where takenAtTimestamp >= ? and takenAtTimestamp <= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, start);
        _argIndex = 2;
        _statement.bindLong(_argIndex, end);
        return new ComputableLiveData<Integer>(__db.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            @Override
            protected Integer compute() {
                // The observer is created lazily on the first compute, which runs on the query
                // executor. It watches both joined tables, so a write to either one re-runs the
                // sum.
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("video_media","media") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            invalidate();
                        }
                    };
                    // The tracker holds this observer only weakly. The observer stays registered
                    // only while this ComputableLiveData, which holds the _observer field, is
                    // still reachable.
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Integer _result;
                // The same bound statement runs on every recompute. Each call therefore sees the
                // range fixed at creation, never a new one.
                final Cursor _cursor = __db.query(_statement);
                try {
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            // getInt narrows the SQL sum to 32 bits. Comment totals above
                            // Integer.MAX_VALUE wrap instead of raising an error.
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
                // The pooled statement goes back to the RoomSQLiteQuery pool only when this object
                // is garbage collected. Until then, the bound start and end stay attached to it
                // and are reused on every recompute.
                _statement.release();
            }
        }.getLiveData();
    }

    @Override
    public LiveData<Integer> countReelsByUserLive(long timestamp) {
        // The bound timestamp minus 86400 sets a one-day lower bound, with no upper bound. The
        // window only makes sense if takenAtTimestamp and the argument are in seconds. For
        // example, passing 1000000 counts rows with takenAtTimestamp of 999914 and above.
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
                return _result;
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }

    @Override
    public DataSource.Factory<Integer, VideoAndTime> pagedStories() {
        // This is a comma join filtered in WHERE, so it keeps only matched rows, the same as the
        // INNER JOIN used below. No row reaches convertRows with an entire side null unless every
        // column of that side is null in storage.
        final String _sql = "select video_media.*, media.*, media.takenAtTimestamp as 'time' from video_media , media where video_media.id_media= media.idmedia  order by video_media.video_view_count asc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Every create() call wraps the same pooled statement. Each new DataSource, made after an
        // invalidation, reuses the bindings fixed when the factory was built.
        return new DataSource.Factory<Integer, VideoAndTime>() {
            @Override
            public DataSource<Integer, VideoAndTime> create() {
                // The false argument turns off transactional counting. Each page runs its own
                // LIMIT/OFFSET query, and a write to either listed table invalidates this
                // DataSource.
                return new LimitOffsetDataSource<VideoAndTime>(__db, _statement, false, new String[]{"video_media", "media"}) {
                    @Override
                    protected List<VideoAndTime> convertRows(Cursor cursor) {
                        // Column lookups run once per loaded page, not once per row. A missing
                        // column throws here before any row is read.
                        final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
                        final int _cursorIndexOfDisplayUrl = cursor.getColumnIndexOrThrow("display_url");
                        final int _cursorIndexOfVideoUrl = cursor.getColumnIndexOrThrow("video_url");
                        // The Video columns and the Media columns carry distinct names, such as
                        // video_view_count against video_view_count_media. This lets video_media.*
                        // and media.* share one cursor without clashing.
                        final int _cursorIndexOfVideoViewCount = cursor.getColumnIndexOrThrow("video_view_count");
                        final int _cursorIndexOfIdMedia = cursor.getColumnIndexOrThrow("id_media");
                        final int _cursorIndexOfTakenAtTimestamp = cursor.getColumnIndexOrThrow("taken_at_timestamp");
                        final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
                        final int _cursorIndexOfId_1 = cursor.getColumnIndexOrThrow("idmedia");
                        final int _cursorIndexOfShortCode = cursor.getColumnIndexOrThrow("shortcode");
                        // Media's timestamp is read as an Integer, but Video's taken_at_timestamp
                        // is read as a Long. Values above Integer.MAX_VALUE are cut down by getInt
                        // in the Media field and in the "time" alias.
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
                        // The list is presized to the cursor count. LimitOffsetDataSource hands
                        // over a cursor that covers only one page.
                        final List<VideoAndTime> _result = new ArrayList<VideoAndTime>(cursor.getCount());
                        while(cursor.moveToNext()) {
                            final VideoAndTime _item;
                            final Video _tmpVideo;
                            // Video is left null only when all six of its columns are null. A
                            // single non-null column is enough to build a Video, and its other
                            // fields are then filled with whatever the cursor holds.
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
                                // The view count is read as a primitive, so a NULL cell becomes 0
                                // instead of null.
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
                            // The same all-null test applies to Media across its twelve columns.
                            // If a Media column is added to the entity, it must also be added here
                            // and to the index lookups above, or that column's value will not
                            // count toward building the object.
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
                                if (_tmp == null) {
                                    _tmpIsVideo = null;
                                } else {
                                    // SQLite stores booleans as integers: 0 is false, any other
                                    // value is true, and NULL stays null.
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
                            // "time" is an alias of media.takenAtTimestamp read as a primitive
                            // int. A row without that timestamp gets 0.
                            _tmpDate = cursor.getInt(_cursorIndexOfDate);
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
    public DataSource.Factory<Integer, VideoAndTime> pagedRecentVideosRange(long start, long end) {
        // Start is inclusive and end is exclusive. Adjacent ranges such as [a, b) and [b, c) never
        // list the same row twice.
        final String _sql = "select video_media.*, media.*, media.takenAtTimestamp as 'time' from video_media INNER JOIN media ON video_media.id_media= media.idmedia where takenAtTimestamp >= ? and takenAtTimestamp < ? order by video_media.video_view_count asc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, start);
        _argIndex = 2;
        _statement.bindLong(_argIndex, end);
        return new DataSource.Factory<Integer, VideoAndTime>() {
            @Override
            public DataSource<Integer, VideoAndTime> create() {
                // This uses the same paging and invalidation setup as pagedStories, limited to the
                // bound range.
                return new LimitOffsetDataSource<VideoAndTime>(__db, _statement, false, new String[]{"video_media", "media"}) {
                    @Override
                    protected List<VideoAndTime> convertRows(Cursor cursor) {
                        // The mapping below repeats pagedStories field for field. Any change to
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
                            // in pagedStories.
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
                            // This reads the same int-narrowed alias as in pagedStories. A NULL
                            // value gives a date of 0.
                            _tmpDate = cursor.getInt(_cursorIndexOfDate);
                            _item = new VideoAndTime(_tmpVideo,_tmpMedia,_tmpDate);
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        };
    }

}
