/*
 * Reads over Media rows and their Video, Image and VideoAndTime forms: observable counts as
 * LiveData, one-shot counts and keyword lists, paged factories for androidx paging, and tag and
 * username lists. Readers for photos, videos, stories, reels and general media come in all-rows,
 * by-user and range forms. Range parameters differ between methods, either a user id with one
 * start value or a start and end pair, so each call must match its own signature.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import com.talmetec.followers.model.Image
import com.talmetec.followers.model.Media
import com.talmetec.followers.model.Video
import com.talmetec.followers.model.VideoAndTime

interface MediaDao{

    fun countByUserLive(userid: Long): LiveData<Int>

    /**
     * Takes a from and to pair and no user id.
     */
    fun countByUserRangeLive(from: Long, to: Long): LiveData<Int>

    fun countPhotosByUserLive(userid: Long): LiveData<Int>

    /**
     * The photo, video, story and reel range counts each take a user id and one start value.
     */
    fun countPhotosRangeLive(userid: Long, start: Long): LiveData<Int>

    fun countVideosByUserLive(userid: Long): LiveData<Int>

    fun countVideosRangeLive(userid: Long, start: Long): LiveData<Int>

    fun countStoriesByUserLive(userid: Long): LiveData<Int>

    fun countStoriesRangeLive(userid: Long, start: Long): LiveData<Int>

    fun countReelsByUserLive(userid: Long): LiveData<Int>

    fun countReelsRangeLive(userid: Long, rangeStart: Long): LiveData<Int>

    fun countRecentLive(): LiveData<Int>

    fun countPostsLive(): LiveData<Int>

    fun deleteAll()

    fun countAll(): Int

    fun countVideos(): Int

    /**
     * Returns a MutableList at call time rather than a paged or live source; the keyword may be
     * null.
     */
    fun getVideosByKeyword(keyword: String?): MutableList<Video>

    fun getImagesByKeyword(keyword: String?): MutableList<Image>

    fun countLive(): LiveData<Int>

    fun pagedMediaByUser(userid: Long): DataSource.Factory<Int, Media>

    /**
     * Takes a start and end pair, like pagedVideoTimesRange, pagedMediaAllRange and
     * pagedRecentVideosRange.
     */
    fun pagedMediaRange(start: Long, end: Long): DataSource.Factory<Int,Media>

    /**
     * These video readers yield VideoAndTime, while pagedRecentVideos and its variants yield
     * Media.
     */
    fun pagedVideosByUser(userid: Long): DataSource.Factory<Int,VideoAndTime>

    fun pagedVideosByUserRange(userid: Long,rangeStart: Long): DataSource.Factory<Int,VideoAndTime>

    fun pagedVideos(): DataSource.Factory<Int,VideoAndTime>

    fun pagedVideoTimesByUser(userid: Long): DataSource.Factory<Int,VideoAndTime>

    fun pagedVideoTimesRange(start: Long, end: Long): DataSource.Factory<Int,VideoAndTime>

    fun pagedPhotosByUser(userid: Long): DataSource.Factory<Int,Media>

    /**
     * Takes a user id and one start value, as do pagedVideosByUserRange, pagedStoriesRange,
     * pagedReelsRange and pagedOrderedRange.
     */
    fun pagedPhotosRange(userid: Long,rangeStart: Long): DataSource.Factory<Int,Media>

    fun pagedMediaAllByUser(userid: Long): DataSource.Factory<Int,Media>

    fun pagedMediaAllRange(start: Long, end: Long): DataSource.Factory<Int,Media>

    fun pagedStoriesByUser(userid: Long): DataSource.Factory<Int,Media>

    fun pagedStoriesRange(userid: Long,rangeStart: Long): DataSource.Factory<Int,Media>

    fun pagedReelsByUser(userid: Long): DataSource.Factory<Int,Media>

    fun pagedReelsRange(userid: Long,rangeStart: Long): DataSource.Factory<Int,Media>

    fun pagedReels(): DataSource.Factory<Int,Media>

    /**
     * Tag strings come back as an observable list, either by user here or by a start and end pair
     * in getTagsRange.
     */
    fun getTagsByUser(userid: Long): LiveData<List<String>>

    fun getTagsRange(start: Long, end: Long): LiveData<List<String>>

    fun countTagsLive(): LiveData<Int>

    fun pagedVideoTimes(): DataSource.Factory<Int,VideoAndTime>

    fun countStories(): Int

    fun countPhotos(): Int

    fun getUsernamesLive(): LiveData<List<String>>

    /**
     * Together with deleteAll, the only write in this interface; every other method reads.
     */
    fun insertAll(media: List<Media>)

    fun pagedMediaAll(): DataSource.Factory<Int, Media>

    fun pagedPhotos(): DataSource.Factory<Int, Media>

    fun pagedOrderedByUser(userid: Long): DataSource.Factory<Int, Media>

    fun pagedOrderedRange(userid: Long, range_from: Long): DataSource.Factory<Int, Media>

    fun pagedLatest(): DataSource.Factory<Int, Media>

    fun pagedRecentVideosByUser(userid: Long): DataSource.Factory<Int, Media>

    fun pagedRecentVideosRange(start: Long, end: Long): DataSource.Factory<Int, Media>

    fun pagedTop(): DataSource.Factory<Int, Media>

    fun pagedPinned(): DataSource.Factory<Int, Media>

    fun pagedRecentVideos(): DataSource.Factory<Int, Media>

}
