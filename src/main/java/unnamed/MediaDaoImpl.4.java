package unnamed;

import android.database.Cursor;
import androidx.paging.DataSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import com.talmetec.followers.model.Media;
import com.talmetec.followers.model.Video;
import com.talmetec.followers.model.VideoAndTime;

import java.util.ArrayList;
import java.util.List;

public final class MediaDaoImpl implements MediaDao {
  private final RoomDatabase __db;
  private final EntityInsertionAdapter __insertionAdapter;

  @Override
  public DataSource.Factory<Integer, VideoAndTime> pagedRecentVideosByUser(long dayBegin) {
    // The window begins one day before the bound value: 60 * 60 * 24 = 86400. For example,
    // dayBegin = 1700000000 matches rows with takenAtTimestamp >= 1699913600. The bound is
    // inclusive (>=) here, but pagedPhotosByUser uses a strict >.
    final String _sql = "select video_media.*, media.*, media.takenAtTimestamp as 'time' from video_media INNER JOIN media ON video_media.id_media= media.idmedia where media.takenAtTimestamp >= (? -(60 * 60 * 24)) group by video_media.id, video_media.display_url, video_media.video_url , video_media.video_view_count,video_media.id_media order by video_media.video_view_count asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, dayBegin);

    return new DataSource.Factory<Integer, VideoAndTime>() {
      @Override
      public DataSource create() {
        return createSource();
      }
      public LimitOffsetDataSource<VideoAndTime> createSource() {
        // Both joined tables are passed in, so a write to either video_media or media invalidates
        // this source and the pager reloads it.
        return new LimitOffsetDataSource<VideoAndTime>(__db, _statement, false, "video_media","media") {
          @Override
          public List<VideoAndTime> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfDisplayUrl = cursor.getColumnIndexOrThrow("display_url");
            final int _cursorIndexOfVideoUrl = cursor.getColumnIndexOrThrow("video_url");
            final int _cursorIndexOfVideoViewCount = cursor.getColumnIndexOrThrow("video_view_count");
            final int _cursorIndexOfIdMedia = cursor.getColumnIndexOrThrow("id_media");
            // This Video field maps to the taken_at_timestamp column of video_media. It is
            // separate from the media column takenAtTimestamp, which is read further down.
            final int _cursorIndexOfTakenAtTimestamp = cursor.getColumnIndexOrThrow("taken_at_timestamp");
            final int _cursorIndexOfMyId = cursor.getColumnIndexOrThrow("myId");
            final int _cursorIndexOfId_1 = cursor.getColumnIndexOrThrow("idmedia");
            final int _cursorIndexOfShortCode = cursor.getColumnIndexOrThrow("shortcode");
            // This lookup has to differ from the taken_at_timestamp lookup above. Mixing the two
            // up would put the media time into the video or the video time into the media.
            final int _cursorIndexOfTakenAtTimestamp_1 = cursor.getColumnIndexOrThrow("takenAtTimestamp");
            final int _cursorIndexOfCaption = cursor.getColumnIndexOrThrow("caption");
            // The media table uses suffixed column names such as display_url_media and
            // video_url_media. Because of this, the join does not produce duplicate names that
            // would clash with the video_media columns on lookup.
            final int _cursorIndexOfDisplayUrl_1 = cursor.getColumnIndexOrThrow("display_url_media");
            final int _cursorIndexOfVideoUrl_1 = cursor.getColumnIndexOrThrow("video_url_media");
            final int _cursorIndexOfCountLike = cursor.getColumnIndexOrThrow("count_like");
            final int _cursorIndexOfCountComment = cursor.getColumnIndexOrThrow("count_comment");
            final int _cursorIndexOfIsVideo = cursor.getColumnIndexOrThrow("isVideo");
            final int _cursorIndexOfVideoViewCount_1 = cursor.getColumnIndexOrThrow("video_view_count_media");
            final int _cursorIndextItemChildren = cursor.getColumnIndexOrThrow("has_item_children");
            final int _cursorIndexOfTime = cursor.getColumnIndexOrThrow("time");
            // The list is presized to the cursor's row count. The loop then reads each row exactly
            // once, starting from the cursor's current position.
            final List<VideoAndTime> _result = new ArrayList<VideoAndTime>(cursor.getCount());
            while(cursor.moveToNext()) {
              final VideoAndTime _item;
              // The time column is an alias of media.takenAtTimestamp but is read with getInt.
              // This truncates any value outside the int range, and a null value reads as 0
              // instead of null.
              final int time = cursor.getInt(_cursorIndexOfTime);
              final Video _tmpVideo;
              // Video comes back null only when all six of its columns are null. With an inner
              // join this could happen only if every video_media column were itself null, so an
              // empty Video object is still possible when just some of the columns are null.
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
                // A null view count reads as 0 here, because the Video field is a primitive int
                // and not an Integer.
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
              // Media is null only when all twelve media columns are null. If even one column
              // holds a value, a Media object is built and the remaining fields stay null.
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
                  // takenAtTimestamp is read with getInt, while the Video timestamp above uses
                  // getLong. Values that do not fit in an int are truncated by the cursor.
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
                // A null column becomes a null Boolean, 0 becomes false, and any other integer
                // becomes true.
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
                _tmpMedia.setHasItemChildren(_tmphasItemWithChilds);
              }
              // Either the video or the media may be null here, depending on the all-null checks
              // above. Callers have to handle both cases.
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
    // This is a half-open range: dayStart is included and dayEnd is excluded. Ranges for
    // consecutive days therefore meet without overlapping, for example [86400, 172800) followed by
    // [172800, 259200).
    final String _sql = "select * from media where takenAtTimestamp >= ? and takenAtTimestamp < ? order by count_comment+count_like desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, dayStart);
    _argIndex = 2;
    _statement.bindLong(_argIndex, dayEnd);

    return new DataSource.Factory<Integer, Media>() {
      @Override
      public DataSource create() {
        return createSource();
      }
      public LimitOffsetDataSource<Media> createSource() {
        // Only the media table is observed, so any write to media makes the pager reload this data
        // source.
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
                // takenAtTimestamp is narrowed to an int through getInt, so values larger than the
                // int range are truncated.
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
              // A null flag becomes a null Boolean, 0 becomes false, and any non-zero value
              // becomes true.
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
  public DataSource.Factory<Integer, Media> pagedReels() {
    // There is no filter, so every row in media is paged. The sort is descending by comments plus
    // likes, and rows where either count is null come last.
    final String _sql = "select * from media order by count_comment+count_like desc";
    // Zero bind arguments match the zero placeholders in the query above.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    return new DataSource.Factory<Integer, Media>() {
      @Override
      public DataSource create() {
        return createSource();
      }
      public LimitOffsetDataSource<Media> createSource() {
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
    // pagedRecentVideosByUser would include it.
    final String _sql = "select * from media where takenAtTimestamp > (? -(60 * 60 * 24)) order by count_comment+count_like desc";
    // One argument matches the single placeholder in the query. The count and the placeholders
    // have to be changed together.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, dayBegin);

    return new DataSource.Factory<Integer, Media>() {
      @Override
      public DataSource create() {
        return createSource();
      }
      public LimitOffsetDataSource<Media> createSource() {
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
                // This is read with getInt like in the other media mappers, so values outside the
                // int range are truncated.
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
              // A null flag is kept as null rather than being turned into false.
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
              _item.setHasItemChildren(_tmphasItemWithChilds);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }
}
