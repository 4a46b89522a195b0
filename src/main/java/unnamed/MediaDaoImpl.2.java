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

@SuppressWarnings({"unchecked", "deprecation"})
public final class MediaDaoImpl implements MediaDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter insertionAdapter;

  private final SharedSQLiteStatement statement;

  @Override
  public DataSource.Factory<Integer, VideoAndTime> pagedVideosByUser(long timestamp) {
    // The bound value is shifted back by 86400 (60*60*24), so the window starts one day before the
    // given timestamp, in the same unit as takenAtTimestamp; e.g. 1000000 selects rows with
    // takenAtTimestamp >= 913600. Rows are ordered by the media view count, highest first.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select video_media.*, media.*, media.takenAtTimestamp as 'time' from video_media INNER JOIN media ON video_media.id_media= media.idmedia where takenAtTimestamp >= (? -(60 * 60 * 24)) order by video_view_count_media desc", 1);
    // The query is acquired once per call and shared by every data source the factory creates, so
    // each source re-runs the same bound statement.
    query.bindLong(1, timestamp);
    return new DataSource.Factory<Integer, VideoAndTime>() {
      @Override
      public DataSource create() {
        return createDataSource();
      }

      public LimitOffsetDataSource<VideoAndTime> createDataSource() {
        // The two table names register the source with the invalidation tracker; a write to either
        // table invalidates the source, and paging then asks the factory for a new one.
        return new LimitOffsetDataSource<VideoAndTime>(MediaDaoImpl.this.database, query, false, new String[] { "video_media", "media" }) {
          @Override
          public List<VideoAndTime> convertRows(Cursor cursor) {
            // All nineteen columns are required; getColumnIndexOrThrow fails the whole page if the
            // select list or entity column names change.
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
            // The alias 'time' is a copy of media.takenAtTimestamp, added so it can be read as a
            // separate column for VideoAndTime.
            int timeIndex = cursor.getColumnIndexOrThrow("time");
            List<VideoAndTime> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
              // The value is read with getInt, so a timestamp beyond the int range wraps; a null
              // time reads as 0.
              int time = cursor.getInt(timeIndex);
              Video video;
              // The Video is null only when every one of its columns is null, which an inner join
              // does not produce for a matched row; a partly null row still yields a Video.
              if (cursor.isNull(videoIdIndex) && cursor.isNull(videoDisplayUrlIndex) && cursor.isNull(videoUrlIndex)
                  && cursor.isNull(videoViewCountIndex) && cursor.isNull(videoIdMediaIndex)
                  && cursor.isNull(videoTakenAtIndex)) {
                video = null;
              } else {
                video = new Video();
                video.setId(cursor.isNull(videoIdIndex) ? null : Integer.valueOf(cursor.getInt(videoIdIndex)));
                video.setDisplayUrl(cursor.getString(videoDisplayUrlIndex));
                video.setVideoUrl(cursor.getString(videoUrlIndex));
                // The view count is read without a null check, so a null column becomes 0 here,
                // unlike the boxed fields around it.
                video.setVideoViewCount(cursor.getInt(videoViewCountIndex));
                video.setIdMedia(cursor.getString(videoIdMediaIndex));
                video.setTakenAtTimestamp(cursor.isNull(videoTakenAtIndex) ? null
                    : Long.valueOf(cursor.getLong(videoTakenAtIndex)));
              }
              Media media;
              // The Media is left null only when all twelve of its columns are null; otherwise a
              // Media is built and each nullable column maps to null.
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
                // The media timestamp is narrowed to Integer even though the video timestamp above
                // is kept as Long.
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
                // SQLite stores booleans as integers: 0 maps to false, any other value to true,
                // and null stays null.
                media.setVideo(isVideo == null ? null : Boolean.valueOf(isVideo.intValue() != 0));
                media.setVideoViewCount(cursor.isNull(mediaViewCountIndex) ? null
                    : Integer.valueOf(cursor.getInt(mediaViewCountIndex)));
                Integer hasItemChildren = cursor.isNull(hasItemChildrenIndex) ? null
                    : Integer.valueOf(cursor.getInt(hasItemChildrenIndex));
                media.setHasItemChildren(hasItemChildren == null ? null
                    : Boolean.valueOf(hasItemChildren.intValue() != 0));
              }
              // Rows are appended in cursor order, so the list keeps the view-count ordering of
              // the query.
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
    // The sum covers every row of video_media with no time filter; SQL sum over no rows gives
    // null, not 0.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select sum(video_view_count) from video_media", 0);
    return new ComputableLiveData(this.database.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      public Object compute() {
        return queryCount();
      }

      protected Integer queryCount() {
        // The observer is created lazily on the first compute and only once, so repeated
        // recomputes do not register duplicates.
        if (this._observer == null) {
          this._observer = new InvalidationTracker.Observer(new String[] { "video_media" }) {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any change to the watched table marks the LiveData stale, and it is recomputed on
              // the query executor while it has active observers.
              invalidate();
            }
          };
          // The observer is added weakly; the _observer field holds the strong reference that
          // keeps it registered as long as this object lives.
          MediaDaoImpl.this.database.getInvalidationTracker().addWeakObserver(this._observer);
        }
        Cursor cursor = MediaDaoImpl.this.database.query(query);
        try {
          // A null sum (no matching rows) is delivered as null rather than 0. Sums beyond the int
          // range wrap because of getInt.
          return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
        } finally {
          // The cursor is closed in finally so it is released even if reading throws.
          cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is returned to the pool only when this object is finalized, since
        // compute can run again on every invalidation.
        query.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<Integer> countByUserRangeLive(long from, long to) {
    // Both bounds are inclusive and compared to takenAtTimestamp directly, with no one-day shift
    // as in the timestamp-only queries.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select sum(video_media.video_view_count) from video_media INNER JOIN media ON video_media.id_media= media.idmedia where takenAtTimestamp >= ? and takenAtTimestamp <= ?", 2);
    query.bindLong(1, from);
    query.bindLong(2, to);
    return new ComputableLiveData(this.database.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      public Object compute() {
        return queryCount();
      }

      protected Integer queryCount() {
        if (this._observer == null) {
          // Both joined tables are observed, because a change to either one can change the joined
          // sum.
          this._observer = new InvalidationTracker.Observer(new String[] { "video_media", "media" }) {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          MediaDaoImpl.this.database.getInvalidationTracker().addWeakObserver(this._observer);
        }
        Cursor cursor = MediaDaoImpl.this.database.query(query);
        try {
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
  public LiveData<Integer> countByUserLive(long timestamp) {
    // Same one-day look-back as the paged query: rows from (timestamp - 86400) onward are summed,
    // with no upper bound.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select sum(video_media.video_view_count) from video_media INNER JOIN media ON video_media.id_media= media.idmedia where takenAtTimestamp >= (? -(60 * 60 * 24))", 1);
    query.bindLong(1, timestamp);
    return new ComputableLiveData(this.database.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      public Object compute() {
        return queryCount();
      }

      protected Integer queryCount() {
        if (this._observer == null) {
          this._observer = new InvalidationTracker.Observer(new String[] { "video_media", "media" }) {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          MediaDaoImpl.this.database.getInvalidationTracker().addWeakObserver(this._observer);
        }
        Cursor cursor = MediaDaoImpl.this.database.query(query);
        try {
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
    // This sums count_like from media alone, so only the media table needs to be observed.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select sum(count_like) from media where takenAtTimestamp >= (? -(60 * 60 * 24))", 1);
    query.bindLong(1, timestamp);
    return new ComputableLiveData(this.database.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      public Object compute() {
        return queryCount();
      }

      protected Integer queryCount() {
        if (this._observer == null) {
          this._observer = new InvalidationTracker.Observer(new String[] { "media" }) {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          MediaDaoImpl.this.database.getInvalidationTracker().addWeakObserver(this._observer);
        }
        Cursor cursor = MediaDaoImpl.this.database.query(query);
        try {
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
    // Inclusive range over takenAtTimestamp; from greater than to matches no rows and yields null.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select sum(count_like) from media where takenAtTimestamp >= ? and takenAtTimestamp <= ?", 2);
    query.bindLong(1, from);
    query.bindLong(2, to);
    return new ComputableLiveData(this.database.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      public Object compute() {
        return queryCount();
      }

      protected Integer queryCount() {
        if (this._observer == null) {
          this._observer = new InvalidationTracker.Observer(new String[] { "media" }) {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          MediaDaoImpl.this.database.getInvalidationTracker().addWeakObserver(this._observer);
        }
        Cursor cursor = MediaDaoImpl.this.database.query(query);
        try {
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
    // This sums count_comment over the inclusive range; an empty match gives null.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select sum(count_comment) from media where takenAtTimestamp >= ? and takenAtTimestamp <= ?", 2);
    query.bindLong(1, from);
    query.bindLong(2, to);
    return new ComputableLiveData(this.database.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      public Object compute() {
        return queryCount();
      }

      protected Integer queryCount() {
        if (this._observer == null) {
          this._observer = new InvalidationTracker.Observer(new String[] { "media" }) {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          MediaDaoImpl.this.database.getInvalidationTracker().addWeakObserver(this._observer);
        }
        Cursor cursor = MediaDaoImpl.this.database.query(query);
        try {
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
    // The comment sum uses the same one-day look-back as the other single-timestamp queries.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select sum(count_comment) from media where takenAtTimestamp >= (? -(60 * 60 * 24))", 1);
    query.bindLong(1, timestamp);
    return new ComputableLiveData(this.database.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      public Object compute() {
        return queryCount();
      }

      protected Integer queryCount() {
        if (this._observer == null) {
          this._observer = new InvalidationTracker.Observer(new String[] { "media" }) {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          MediaDaoImpl.this.database.getInvalidationTracker().addWeakObserver(this._observer);
        }
        Cursor cursor = MediaDaoImpl.this.database.query(query);
        try {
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
    // This sums count_like over all media with no time filter.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select sum(count_like) from media", 0);
    return new ComputableLiveData(this.database.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      public Object compute() {
        return queryCount();
      }

      protected Integer queryCount() {
        if (this._observer == null) {
          this._observer = new InvalidationTracker.Observer(new String[] { "media" }) {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          MediaDaoImpl.this.database.getInvalidationTracker().addWeakObserver(this._observer);
        }
        Cursor cursor = MediaDaoImpl.this.database.query(query);
        try {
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
    // The sum counts likes only for media joined to a video_media row; a media row matching
    // several video rows is counted once per match.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select sum(media.count_like) from video_media INNER JOIN media ON video_media.id_media= media.idmedia where takenAtTimestamp >= ? and takenAtTimestamp <= ?", 2);
    query.bindLong(1, from);
    query.bindLong(2, to);
    return new ComputableLiveData(this.database.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      public Object compute() {
        return queryCount();
      }

      protected Integer queryCount() {
        if (this._observer == null) {
          this._observer = new InvalidationTracker.Observer(new String[] { "video_media", "media" }) {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          MediaDaoImpl.this.database.getInvalidationTracker().addWeakObserver(this._observer);
        }
        Cursor cursor = MediaDaoImpl.this.database.query(query);
        try {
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
    // This is the joined like sum with the one-day look-back and no upper bound.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select sum(media.count_like) from video_media INNER JOIN media ON video_media.id_media= media.idmedia where takenAtTimestamp >= (? -(60 * 60 * 24))", 1);
    query.bindLong(1, timestamp);
    return new ComputableLiveData(this.database.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      public Object compute() {
        return queryCount();
      }

      protected Integer queryCount() {
        if (this._observer == null) {
          this._observer = new InvalidationTracker.Observer(new String[] { "video_media", "media" }) {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          MediaDaoImpl.this.database.getInvalidationTracker().addWeakObserver(this._observer);
        }
        Cursor cursor = MediaDaoImpl.this.database.query(query);
        try {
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
    // This sums count_comment over all media; an empty table gives null.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select sum(count_comment) from media", 0);
    return new ComputableLiveData(this.database.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      public Object compute() {
        return queryCount();
      }

      protected Integer queryCount() {
        if (this._observer == null) {
          this._observer = new InvalidationTracker.Observer(new String[] { "media" }) {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          MediaDaoImpl.this.database.getInvalidationTracker().addWeakObserver(this._observer);
        }
        Cursor cursor = MediaDaoImpl.this.database.query(query);
        try {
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
}
