/*
 * Turns a numeric time-window position into database queries and publishes the results to the UI
 * through LiveData holders. Each load method maps positions 0 to 9 to a date window and sends any
 * other value to a catch-all query. It asks the dao for a count, list or paged list over that
 * window and posts the result into one private MutableLiveData field, which a matching getter
 * exposes read-only. Most fields hold a LiveData of LiveData, so observers watch the outer holder
 * and re-subscribe to each inner LiveData it delivers. Several load methods write the same field,
 * so the latest call decides what that field's observers see.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.talmetec.followers.database.UserDataRoomDB
import com.talmetec.followers.model.Image
import com.talmetec.followers.model.Media
import com.talmetec.followers.model.Video
import com.talmetec.followers.model.VideoAndTime
import com.orhanobut.hawk.Hawk
import java.util.Calendar

/**
 * The application is a plain constructor parameter, not a property, so it is used only to reach
 * the database during construction and no field holds on to it afterwards.
 */
class UserStatsViewModel(application: Application) {

    /**
     * Resolved once, when the object is built, and shared by every query below. All load methods
     * and the four total properties go through this single dao instance, so replacing it here
     * changes the source of every value this class publishes.
     */
    private val dao: MediaDao = UserDataRoomDB.getCurrentDatabase(application).interactDao

    /**
     * Written only by refreshTimeRange. The outer value changes on each refresh, while the inner
     * LiveData carries the string list and whatever updates the dao sends through it.
     */
    private val stringLists = MutableLiveData<LiveData<List<String>>>()
    /**
     * Holds a plain list rather than a nested LiveData, so its content changes only when
     * loadVideos runs again; database changes after that call are not reflected until the next
     * call.
     */
    private val videos = MutableLiveData<List<Video>>()
    /**
     * Same one-shot behaviour as videos, filled only by loadImages.
     */
    private val images = MutableLiveData<List<Image>>()
    /**
     * Shared by loadFirstCounts and loadLikeCounts. Whichever of the two posted last decides which
     * count observers of getFirstCounts receive, so a screen that uses both must call them in the
     * order it wants to end with.
     */
    private val firstCounts = MutableLiveData<LiveData<Int>>()
    /**
     * Shared by loadImageCounts and loadCommentCounts in the same last-call-wins way as
     * firstCounts.
     */
    private val secondCounts = MutableLiveData<LiveData<Int>>()
    /**
     * Only loadStoryCounts writes this holder, so it has no competing writer.
     */
    private val thirdCounts = MutableLiveData<LiveData<Int>>()
    /**
     * Target of six page loaders: loadPostPages, loadReelPages, loadStoryPages, loadTagPages,
     * loadIgtvPages and loadHighlightPages. An observer sees the paged list from whichever of them
     * posted most recently.
     */
    private val mediaPages = MutableLiveData<LiveData<PagedList<Media>>>()
    /**
     * Shared by loadVideoTimePages and loadVideoTimeRanges, which both post VideoAndTime pages;
     * the later call replaces the earlier one.
     */
    private val videoTimePages = MutableLiveData<LiveData<PagedList<VideoAndTime>>>()
    /**
     * Kept apart from mediaPages and written only by loadArchivePages, so an archive list can show
     * one window while another list shows a different one.
     */
    private val archivePages = MutableLiveData<LiveData<PagedList<Media>>>()

    /**
     * Returns the mutable holder typed as read-only LiveData, so only this class can post into it.
     * Callers should observe the outer value, then observe each inner LiveData it emits and stop
     * observing the previous one; otherwise counts from an earlier position keep arriving next to
     * the new ones.
     */
    fun getThirdCounts(): LiveData<LiveData<Int>> {
        return this.thirdCounts
    }

    /**
     * Receives values from both loadFirstCounts and loadLikeCounts.
     */
    fun getFirstCounts(): LiveData<LiveData<Int>> {
        return this.firstCounts
    }

    /**
     * Receives values from both loadImageCounts and loadCommentCounts.
     */
    fun getSecondCounts(): LiveData<LiveData<Int>> {
        return this.secondCounts
    }

    /**
     * Emits a new inner LiveData every time refreshTimeRange runs; its value is null until the
     * first refresh, as with any MutableLiveData built without an initial value.
     */
    fun getStringLists(): LiveData<LiveData<List<String>>> {
        return this.stringLists
    }

    /**
     * Emits the list posted by the latest loadVideos call, and null before the first one.
     */
    fun getVideos(): LiveData<List<Video>> {
        return this.videos
    }

    /**
     * Emits the list posted by the latest loadImages call, and null before the first one.
     */
    fun getImages(): LiveData<List<Image>> {
        return this.images
    }

    /**
     * Fed by two methods; see the videoTimePages field.
     */
    fun getVideoTimePages(): LiveData<LiveData<PagedList<VideoAndTime>>> {
        return this.videoTimePages
    }

    /**
     * Fed by six page loaders, so the inner paged list can switch between different query
     * families.
     */
    fun getMediaPages(): LiveData<LiveData<PagedList<Media>>> {
        return this.mediaPages
    }

    /**
     * Fed only by loadArchivePages.
     */
    fun getArchivePages(): LiveData<LiveData<PagedList<Media>>> {
        return this.archivePages
    }

    /**
     * The dao returns a plain list here, so the keyword query runs synchronously on the calling
     * thread. postValue then delivers the result on the main thread, which makes the method
     * callable from a background thread.
     */
    fun loadVideos(id: String) {
        // If loadVideos is called twice before the main thread handles the pending post, only the
        // second list is delivered; that is how postValue coalesces values.
        videos.postValue(dao.getVideosByKeyword(id))
    }

    /**
     * Same pattern as loadVideos, using the image keyword query and the images holder.
     */
    fun loadImages(id: String) {
        // Passes the id straight to the dao with no check, so an empty or unmatched id yields
        // whatever the query returns for it.
        images.postValue(dao.getImagesByKeyword(id))
    }

    /**
     * A getter, not a stored value: every read calls dao.countRecentLive() again and returns that
     * result, so an observer should read it once and keep the reference. The same query is the
     * catch-all of loadStoryCounts.
     */
    val followerTotal: LiveData<Int>
        get() = dao.countRecentLive()

    /**
     * Posts one dao count for the chosen window into firstCounts. Position 0 passes only the
     * current time. Positions 1, 3 and 5 run from a DateUtils start to now, and 2 uses the pair
     * from getWeekRange. Positions 4 and 6 to 9 run between two DateUtils boundaries, and any
     * other value, negatives included, posts countTagsLive with no window.
     */
    fun loadFirstCounts(position: Int) {
        // postValue swaps in a new inner LiveData; the previous count LiveData is left as it was,
        // so observers have to move to the new one.
        firstCounts.postValue(
            when (position) {
                // Current time in whole seconds: Date.getTime gives milliseconds and Long division
                // truncates, so 90_500 ms becomes 90. Unlike the other cases, no lower bound is
                // passed here.
                0 -> dao.countVideosByUserLive(Calendar.getInstance().time.time / 1000)
                // The end bound is fixed when this call runs. Rows stamped after it fall outside
                // the window even if the returned LiveData later refreshes, until the method is
                // called again.
                1 -> dao.countVideosRangeLive(
                    DateUtils.getWeekStart(),
                    Calendar.getInstance().time.time / 1000
                )
                // getWeekRange is called once per element, so the two bounds come from two
                // separate calls. Each element is converted with toLong before it reaches the dao.
                2 -> dao.countVideosRangeLive(
                    DateUtils.getWeekRange()[0].toLong(),
                    DateUtils.getWeekRange()[1].toLong()
                )
                // Month start to now, the same shape as position 1 with a different start.
                3 -> dao.countVideosRangeLive(
                    DateUtils.getMonthStart(),
                    Calendar.getInstance().time.time / 1000
                )
                // The upper bound here is the lower bound of position 3, so windows 3 and 4 meet
                // at getMonthStart(). Whether a row exactly on that second is counted in one
                // window, both or neither depends on the dao query.
                4 -> dao.countVideosRangeLive(
                    DateUtils.getLastMonthStart(),
                    DateUtils.getMonthStart()
                )
                // Year start to now; this is the window refreshTimeRange uses when nothing is
                // stored.
                5 -> dao.countVideosRangeLive(
                    DateUtils.getYearStart(),
                    Calendar.getInstance().time.time / 1000
                )
                // Positions 6 to 9 form a chain in which each window ends where the one before it
                // begins. Position 6 ends at getYearStart(), the start used by position 5.
                6 -> dao.countVideosRangeLive(
                    DateUtils.getLastYearStart(),
                    DateUtils.getYearStart()
                )
                // Example: position 7 runs from getTwoYearsAgoStart() to getLastYearStart(), and
                // getLastYearStart() is the start of position 6.
                7 -> dao.countVideosRangeLive(
                    DateUtils.getTwoYearsAgoStart(),
                    DateUtils.getLastYearStart()
                )
                // Three years ago to two years ago, continuing the chain.
                8 -> dao.countVideosRangeLive(
                    DateUtils.getThreeYearsAgoStart(),
                    DateUtils.getTwoYearsAgoStart()
                )
                // The last windowed case; position 10 or anything higher, like -1, falls to the
                // else branch below.
                9 -> dao.countVideosRangeLive(
                    DateUtils.getFourYearsAgoStart(),
                    DateUtils.getThreeYearsAgoStart()
                )
                else -> dao.countTagsLive()
            }
        )
    }

    /**
     * Uses the same ten windows as loadFirstCounts over the countByUser queries, and also posts
     * into firstCounts. Calling it after loadFirstCounts therefore replaces that count for every
     * observer of getFirstCounts. Its catch-all is countTagsLive as well, the query commentTotal
     * returns.
     */
    fun loadLikeCounts(position: Int) {
        // The when is evaluated first, so only the selected branch calls the dao and DateUtils;
        // the other nine windows are never computed.
        firstCounts.postValue(
            when (position) {
                // Position 0 goes to the single-argument countByUserLive with the current seconds,
                // not to the range query.
                0 -> dao.countByUserLive(Calendar.getInstance().time.time / 1000)
                1 -> dao.countByUserRangeLive(
                    DateUtils.getWeekStart(),
                    Calendar.getInstance().time.time / 1000
                )
                // Week bounds from two getWeekRange calls, as in loadFirstCounts.
                2 -> dao.countByUserRangeLive(
                    DateUtils.getWeekRange()[0].toLong(),
                    DateUtils.getWeekRange()[1].toLong()
                )
                3 -> dao.countByUserRangeLive(
                    DateUtils.getMonthStart(),
                    Calendar.getInstance().time.time / 1000
                )
                // Last month start to this month start, sharing its upper bound with position 3's
                // lower bound.
                4 -> dao.countByUserRangeLive(
                    DateUtils.getLastMonthStart(),
                    DateUtils.getMonthStart()
                )
                // Example: position 5 passes getYearStart() and, at 90_500 ms on the clock, 90 as
                // the end.
                5 -> dao.countByUserRangeLive(
                    DateUtils.getYearStart(),
                    Calendar.getInstance().time.time / 1000
                )
                6 -> dao.countByUserRangeLive(
                    DateUtils.getLastYearStart(),
                    DateUtils.getYearStart()
                )
                7 -> dao.countByUserRangeLive(
                    DateUtils.getTwoYearsAgoStart(),
                    DateUtils.getLastYearStart()
                )
                8 -> dao.countByUserRangeLive(
                    DateUtils.getThreeYearsAgoStart(),
                    DateUtils.getTwoYearsAgoStart()
                )
                // Four years ago to three years ago, the oldest window any method here offers.
                9 -> dao.countByUserRangeLive(
                    DateUtils.getFourYearsAgoStart(),
                    DateUtils.getThreeYearsAgoStart()
                )
                else -> dao.countTagsLive()
            }
        )
    }

    /**
     * Posts counts from the countPhotos query family into secondCounts. Its catch-all is
     * countPostsLive, the same query viewTotal returns, so positions outside 0 to 9 show that
     * total here.
     */
    fun loadImageCounts(position: Int) {
        secondCounts.postValue(
            when (position) {
                // Only the current seconds are passed for position 0, through
                // countPhotosByUserLive.
                0 -> dao.countPhotosByUserLive(Calendar.getInstance().time.time / 1000)
                1 -> dao.countPhotosRangeLive(
                    DateUtils.getWeekStart(),
                    Calendar.getInstance().time.time / 1000
                )
                // The two bounds come from separate getWeekRange calls.
                2 -> dao.countPhotosRangeLive(
                    DateUtils.getWeekRange()[0].toLong(),
                    DateUtils.getWeekRange()[1].toLong()
                )
                3 -> dao.countPhotosRangeLive(
                    DateUtils.getMonthStart(),
                    Calendar.getInstance().time.time / 1000
                )
                // Ends at getMonthStart(), where position 3 begins.
                4 -> dao.countPhotosRangeLive(
                    DateUtils.getLastMonthStart(),
                    DateUtils.getMonthStart()
                )
                5 -> dao.countPhotosRangeLive(
                    DateUtils.getYearStart(),
                    Calendar.getInstance().time.time / 1000
                )
                6 -> dao.countPhotosRangeLive(
                    DateUtils.getLastYearStart(),
                    DateUtils.getYearStart()
                )
                7 -> dao.countPhotosRangeLive(
                    DateUtils.getTwoYearsAgoStart(),
                    DateUtils.getLastYearStart()
                )
                8 -> dao.countPhotosRangeLive(
                    DateUtils.getThreeYearsAgoStart(),
                    DateUtils.getTwoYearsAgoStart()
                )
                // The last windowed case for photo counts.
                9 -> dao.countPhotosRangeLive(
                    DateUtils.getFourYearsAgoStart(),
                    DateUtils.getThreeYearsAgoStart()
                )
                else -> dao.countPostsLive()
            }
        )
    }

    /**
     * Queries the countStories family and posts into the same secondCounts holder as
     * loadImageCounts, so the two overwrite each other and the later call decides the value. Its
     * catch-all is also countPostsLive.
     */
    fun loadCommentCounts(position: Int) {
        secondCounts.postValue(
            when (position) {
                // Position 0 uses countStoriesByUserLive with the current seconds as its only
                // argument.
                0 -> dao.countStoriesByUserLive(Calendar.getInstance().time.time / 1000)
                1 -> dao.countStoriesRangeLive(
                    DateUtils.getWeekStart(),
                    Calendar.getInstance().time.time / 1000
                )
                // Week window from two separate getWeekRange calls, each converted with toLong.
                2 -> dao.countStoriesRangeLive(
                    DateUtils.getWeekRange()[0].toLong(),
                    DateUtils.getWeekRange()[1].toLong()
                )
                3 -> dao.countStoriesRangeLive(
                    DateUtils.getMonthStart(),
                    Calendar.getInstance().time.time / 1000
                )
                // Last month to this month, meeting position 3 at getMonthStart().
                4 -> dao.countStoriesRangeLive(
                    DateUtils.getLastMonthStart(),
                    DateUtils.getMonthStart()
                )
                5 -> dao.countStoriesRangeLive(
                    DateUtils.getYearStart(),
                    Calendar.getInstance().time.time / 1000
                )
                // Last year start to this year start, the first link in the 6 to 9 chain.
                6 -> dao.countStoriesRangeLive(
                    DateUtils.getLastYearStart(),
                    DateUtils.getYearStart()
                )
                7 -> dao.countStoriesRangeLive(
                    DateUtils.getTwoYearsAgoStart(),
                    DateUtils.getLastYearStart()
                )
                8 -> dao.countStoriesRangeLive(
                    DateUtils.getThreeYearsAgoStart(),
                    DateUtils.getTwoYearsAgoStart()
                )
                // Oldest window; any position above 9 goes to countPostsLive.
                9 -> dao.countStoriesRangeLive(
                    DateUtils.getFourYearsAgoStart(),
                    DateUtils.getThreeYearsAgoStart()
                )
                else -> dao.countPostsLive()
            }
        )
    }

    /**
     * The only writer of thirdCounts. It queries the countReels family and falls back to
     * countRecentLive, the same query followerTotal returns.
     */
    fun loadStoryCounts(position: Int) {
        thirdCounts.postValue(
            when (position) {
                // The current time in seconds is captured here once and is not updated later.
                0 -> dao.countReelsByUserLive(Calendar.getInstance().time.time / 1000)
                1 -> dao.countReelsRangeLive(
                    DateUtils.getWeekStart(),
                    Calendar.getInstance().time.time / 1000
                )
                // Week bounds from two getWeekRange calls.
                2 -> dao.countReelsRangeLive(
                    DateUtils.getWeekRange()[0].toLong(),
                    DateUtils.getWeekRange()[1].toLong()
                )
                3 -> dao.countReelsRangeLive(
                    DateUtils.getMonthStart(),
                    Calendar.getInstance().time.time / 1000
                )
                // Shares the getMonthStart() boundary with position 3.
                4 -> dao.countReelsRangeLive(
                    DateUtils.getLastMonthStart(),
                    DateUtils.getMonthStart()
                )
                5 -> dao.countReelsRangeLive(
                    DateUtils.getYearStart(),
                    Calendar.getInstance().time.time / 1000
                )
                // Last year start to this year start.
                6 -> dao.countReelsRangeLive(
                    DateUtils.getLastYearStart(),
                    DateUtils.getYearStart()
                )
                7 -> dao.countReelsRangeLive(
                    DateUtils.getTwoYearsAgoStart(),
                    DateUtils.getLastYearStart()
                )
                8 -> dao.countReelsRangeLive(
                    DateUtils.getThreeYearsAgoStart(),
                    DateUtils.getTwoYearsAgoStart()
                )
                // The last windowed case for reel counts.
                9 -> dao.countReelsRangeLive(
                    DateUtils.getFourYearsAgoStart(),
                    DateUtils.getThreeYearsAgoStart()
                )
                else -> dao.countRecentLive()
            }
        )
    }

    /**
     * Builds a paged list instead of a count. LivePagedListBuilder takes the dao's data source
     * factory and AppUtils.pagedConfig(), and build() yields a LiveData of PagedList. Pages load
     * as the list is read, not when this method runs. It uses the pagedOrdered family with
     * pagedPinned as catch-all; loadArchivePages runs the same queries into archivePages.
     */
    fun loadPostPages(position: Int) {
        mediaPages.postValue(
            when (position) {
                // pagedConfig() is called separately in every branch, so each builder receives the
                // value of its own call.
                0 -> LivePagedListBuilder(dao.pagedOrderedByUser(Calendar.getInstance().time.time / 1000), AppUtils.pagedConfig())
                    .build()
                // Week start to now, with the end bound fixed at the moment this method runs.
                1 -> LivePagedListBuilder(dao.pagedOrderedRange(DateUtils.getWeekStart(), Calendar.getInstance().time.time / 1000), AppUtils.pagedConfig())
                    .build()
                // Both week bounds come from separate getWeekRange calls, converted with toLong.
                2 -> LivePagedListBuilder(
                    dao.pagedOrderedRange(
                        DateUtils.getWeekRange()[0].toLong(),
                        DateUtils.getWeekRange()[1].toLong()
                    ),
                    AppUtils.pagedConfig()
                ).build()
                3 -> LivePagedListBuilder(
                    dao.pagedOrderedRange(
                        DateUtils.getMonthStart(),
                        Calendar.getInstance().time.time / 1000
                    ),
                    AppUtils.pagedConfig()
                ).build()
                // Ends at getMonthStart(), the start of position 3.
                4 -> LivePagedListBuilder(
                    dao.pagedOrderedRange(
                        DateUtils.getLastMonthStart(),
                        DateUtils.getMonthStart()
                    ),
                    AppUtils.pagedConfig()
                ).build()
                5 -> LivePagedListBuilder(
                    dao.pagedOrderedRange(
                        DateUtils.getYearStart(),
                        Calendar.getInstance().time.time / 1000
                    ),
                    AppUtils.pagedConfig()
                ).build()
                // Last year start to this year start.
                6 -> LivePagedListBuilder(
                    dao.pagedOrderedRange(
                        DateUtils.getLastYearStart(),
                        DateUtils.getYearStart()
                    ),
                    AppUtils.pagedConfig()
                ).build()
                7 -> LivePagedListBuilder(
                    dao.pagedOrderedRange(
                        DateUtils.getTwoYearsAgoStart(),
                        DateUtils.getLastYearStart()
                    ),
                    AppUtils.pagedConfig()
                ).build()
                8 -> LivePagedListBuilder(
                    dao.pagedOrderedRange(
                        DateUtils.getThreeYearsAgoStart(),
                        DateUtils.getTwoYearsAgoStart()
                    ),
                    AppUtils.pagedConfig()
                ).build()
                // Oldest window; any other position posts the pagedPinned list.
                9 -> LivePagedListBuilder(
                    dao.pagedOrderedRange(
                        DateUtils.getFourYearsAgoStart(),
                        DateUtils.getThreeYearsAgoStart()
                    ),
                    AppUtils.pagedConfig()
                ).build()
                else -> LivePagedListBuilder(dao.pagedPinned(), AppUtils
                    .pagedConfig())
                    .build()
            }
        )
    }

    /**
     * Reel pages from the pagedReels family, with pagedReels() as catch-all. It posts into
     * mediaPages like the other five page loaders, so it replaces whatever paged list they last
     * posted.
     */
    fun loadReelPages(position: Int) {
        mediaPages.postValue(
            when (position) {
                // Position 0 passes only the current seconds to pagedReelsByUser.
                0 -> LivePagedListBuilder(dao.pagedReelsByUser(Calendar.getInstance().time.time / 1000), AppUtils.pagedConfig())
                    .build()
                1 -> LivePagedListBuilder(dao.pagedReelsRange(DateUtils.getWeekStart(), Calendar.getInstance().time.time / 1000), AppUtils.pagedConfig())
                    .build()
                // Two separate getWeekRange calls supply the bounds.
                2 -> LivePagedListBuilder(
                    dao.pagedReelsRange(
                        DateUtils.getWeekRange()[0].toLong(),
                        DateUtils.getWeekRange()[1].toLong()
                    ),
                    AppUtils.pagedConfig()
                ).build()
                3 -> LivePagedListBuilder(
                    dao.pagedReelsRange(
                        DateUtils.getMonthStart(),
                        Calendar.getInstance().time.time / 1000
                    ),
                    AppUtils.pagedConfig()
                ).build()
                4 -> LivePagedListBuilder(
                    dao.pagedReelsRange(
                        DateUtils.getLastMonthStart(),
                        DateUtils.getMonthStart()
                    ),
                    AppUtils.pagedConfig()
                ).build()
                5 -> LivePagedListBuilder(
                    dao.pagedReelsRange(
                        DateUtils.getYearStart(),
                        Calendar.getInstance().time.time / 1000
                    ),
                    AppUtils.pagedConfig()
                ).build()
                // Last year start to this year start.
                6 -> LivePagedListBuilder(
                    dao.pagedReelsRange(
                        DateUtils.getLastYearStart(),
                        DateUtils.getYearStart()
                    ),
                    AppUtils.pagedConfig()
                ).build()
                7 -> LivePagedListBuilder(
                    dao.pagedReelsRange(
                        DateUtils.getTwoYearsAgoStart(),
                        DateUtils.getLastYearStart()
                    ),
                    AppUtils.pagedConfig()
                ).build()
                8 -> LivePagedListBuilder(
                    dao.pagedReelsRange(
                        DateUtils.getThreeYearsAgoStart(),
                        DateUtils.getTwoYearsAgoStart()
                    ),
                    AppUtils.pagedConfig()
                ).build()
                // Oldest window for reels.
                9 -> LivePagedListBuilder(
                    dao.pagedReelsRange(
                        DateUtils.getFourYearsAgoStart(),
                        DateUtils.getThreeYearsAgoStart()
                    ),
                    AppUtils.pagedConfig()
                ).build()
                else -> LivePagedListBuilder(dao.pagedReels(), AppUtils
                    .pagedConfig())
                    .build()
            }
        )
    }

    /**
     * Pages from the pagedPhotos family for all ten windows, with pagedPhotos() as catch-all,
     * posted into mediaPages.
     */
    fun loadStoryPages(position: Int) {
        mediaPages.postValue(
            when (position) {
                // Current time in seconds only, with no lower bound.
                0 -> LivePagedListBuilder(dao.pagedPhotosByUser(Calendar.getInstance().time.time / 1000), AppUtils.pagedConfig())
                    .build()
                1 -> LivePagedListBuilder(dao.pagedPhotosRange(DateUtils.getWeekStart(), Calendar.getInstance().time.time / 1000), AppUtils.pagedConfig())
                    .build()
                // Week bounds from two getWeekRange calls.
                2 -> LivePagedListBuilder(
                    dao.pagedPhotosRange(
                        DateUtils.getWeekRange()[0].toLong(),
                        DateUtils.getWeekRange()[1].toLong()
                    ),
                    AppUtils.pagedConfig()
                ).build()
                3 -> LivePagedListBuilder(
                    dao.pagedPhotosRange(
                        DateUtils.getMonthStart(),
                        Calendar.getInstance().time.time / 1000
                    ),
                    AppUtils.pagedConfig()
                ).build()
                // Meets position 3 at getMonthStart().
                4 -> LivePagedListBuilder(
                    dao.pagedPhotosRange(
                        DateUtils.getLastMonthStart(),
                        DateUtils.getMonthStart()
                    ),
                    AppUtils.pagedConfig()
                ).build()
                5 -> LivePagedListBuilder(
                    dao.pagedPhotosRange(
                        DateUtils.getYearStart(),
                        Calendar.getInstance().time.time / 1000
                    ),
                    AppUtils.pagedConfig()
                ).build()
                6 -> LivePagedListBuilder(
                    dao.pagedPhotosRange(
                        DateUtils.getLastYearStart(),
                        DateUtils.getYearStart()
                    ),
                    AppUtils.pagedConfig()
                ).build()
                7 -> LivePagedListBuilder(
                    dao.pagedPhotosRange(
                        DateUtils.getTwoYearsAgoStart(),
                        DateUtils.getLastYearStart()
                    ),
                    AppUtils.pagedConfig()
                ).build()
                8 -> LivePagedListBuilder(
                    dao.pagedPhotosRange(
                        DateUtils.getThreeYearsAgoStart(),
                        DateUtils.getTwoYearsAgoStart()
                    ),
                    AppUtils.pagedConfig()
                ).build()
                // Positions above 9 or below 0 go to the unwindowed pagedPhotos query.
                9 -> LivePagedListBuilder(
                    dao.pagedPhotosRange(
                        DateUtils.getFourYearsAgoStart(),
                        DateUtils.getThreeYearsAgoStart()
                    ),
                    AppUtils.pagedConfig()
                ).build()
                else -> LivePagedListBuilder(dao.pagedPhotos(), AppUtils
                    .pagedConfig())
                    .build()
            }
        )
    }

    /**
     * Uses pagedMediaByUser and pagedMediaRange, but its catch-all is pagedLatest rather than an
     * unwindowed pagedMedia call. It posts into mediaPages.
     */
    fun loadTagPages(position: Int) {
        mediaPages.postValue(
            when (position) {
                // Position 0 passes the current seconds alone.
                0 -> LivePagedListBuilder(dao.pagedMediaByUser(Calendar.getInstance().time.time / 1000), AppUtils.pagedConfig())
                    .build()
                1 -> LivePagedListBuilder(dao.pagedMediaRange(DateUtils.getWeekStart(), Calendar.getInstance().time.time / 1000), AppUtils.pagedConfig())
                    .build()
                // Week bounds from two separate getWeekRange calls.
                2 -> LivePagedListBuilder(
                    dao.pagedMediaRange(
                        DateUtils.getWeekRange()[0].toLong(),
                        DateUtils.getWeekRange()[1].toLong()
                    ),
                    AppUtils.pagedConfig()
                ).build()
                3 -> LivePagedListBuilder(
                    dao.pagedMediaRange(
                        DateUtils.getMonthStart(),
                        Calendar.getInstance().time.time / 1000
                    ),
                    AppUtils.pagedConfig()
                ).build()
                4 -> LivePagedListBuilder(
                    dao.pagedMediaRange(
                        DateUtils.getLastMonthStart(),
                        DateUtils.getMonthStart()
                    ),
                    AppUtils.pagedConfig()
                ).build()
                5 -> LivePagedListBuilder(
                    dao.pagedMediaRange(
                        DateUtils.getYearStart(),
                        Calendar.getInstance().time.time / 1000
                    ),
                    AppUtils.pagedConfig()
                ).build()
                // Last year start to this year start.
                6 -> LivePagedListBuilder(
                    dao.pagedMediaRange(
                        DateUtils.getLastYearStart(),
                        DateUtils.getYearStart()
                    ),
                    AppUtils.pagedConfig()
                ).build()
                7 -> LivePagedListBuilder(
                    dao.pagedMediaRange(
                        DateUtils.getTwoYearsAgoStart(),
                        DateUtils.getLastYearStart()
                    ),
                    AppUtils.pagedConfig()
                ).build()
                8 -> LivePagedListBuilder(
                    dao.pagedMediaRange(
                        DateUtils.getThreeYearsAgoStart(),
                        DateUtils.getTwoYearsAgoStart()
                    ),
                    AppUtils.pagedConfig()
                ).build()
                // Oldest window; other positions post pagedLatest.
                9 -> LivePagedListBuilder(
                    dao.pagedMediaRange(
                        DateUtils.getFourYearsAgoStart(),
                        DateUtils.getThreeYearsAgoStart()
                    ),
                    AppUtils.pagedConfig()
                ).build()
                else -> LivePagedListBuilder(dao.pagedLatest(), AppUtils
                    .pagedConfig())
                    .build()
            }
        )
    }

    /**
     * Uses the pagedStories family, with pagedMediaAll as catch-all; loadHighlightPages filters
     * that same pagedMediaAll family by window. It posts into mediaPages.
     */
    fun loadIgtvPages(position: Int) {
        mediaPages.postValue(
            when (position) {
                // Position 0 uses pagedStoriesByUser with the current seconds.
                0 -> LivePagedListBuilder(dao.pagedStoriesByUser(Calendar.getInstance().time.time / 1000), AppUtils.pagedConfig())
                    .build()
                1 -> LivePagedListBuilder(dao.pagedStoriesRange(DateUtils.getWeekStart(), Calendar.getInstance().time.time / 1000), AppUtils.pagedConfig())
                    .build()
                // Week bounds from two getWeekRange calls.
                2 -> LivePagedListBuilder(
                    dao.pagedStoriesRange(
                        DateUtils.getWeekRange()[0].toLong(),
                        DateUtils.getWeekRange()[1].toLong()
                    ),
                    AppUtils.pagedConfig()
                ).build()
                3 -> LivePagedListBuilder(
                    dao.pagedStoriesRange(
                        DateUtils.getMonthStart(),
                        Calendar.getInstance().time.time / 1000
                    ),
                    AppUtils.pagedConfig()
                ).build()
                // Ends at getMonthStart(), the start of position 3.
                4 -> LivePagedListBuilder(
                    dao.pagedStoriesRange(
                        DateUtils.getLastMonthStart(),
                        DateUtils.getMonthStart()
                    ),
                    AppUtils.pagedConfig()
                ).build()
                5 -> LivePagedListBuilder(
                    dao.pagedStoriesRange(
                        DateUtils.getYearStart(),
                        Calendar.getInstance().time.time / 1000
                    ),
                    AppUtils.pagedConfig()
                ).build()
                6 -> LivePagedListBuilder(
                    dao.pagedStoriesRange(
                        DateUtils.getLastYearStart(),
                        DateUtils.getYearStart()
                    ),
                    AppUtils.pagedConfig()
                ).build()
                7 -> LivePagedListBuilder(
                    dao.pagedStoriesRange(
                        DateUtils.getTwoYearsAgoStart(),
                        DateUtils.getLastYearStart()
                    ),
                    AppUtils.pagedConfig()
                ).build()
                8 -> LivePagedListBuilder(
                    dao.pagedStoriesRange(
                        DateUtils.getThreeYearsAgoStart(),
                        DateUtils.getTwoYearsAgoStart()
                    ),
                    AppUtils.pagedConfig()
                ).build()
                // Oldest window; any other value falls to pagedMediaAll.
                9 -> LivePagedListBuilder(
                    dao.pagedStoriesRange(
                        DateUtils.getFourYearsAgoStart(),
                        DateUtils.getThreeYearsAgoStart()
                    ),
                    AppUtils.pagedConfig()
                ).build()
                else -> LivePagedListBuilder(dao.pagedMediaAll(), AppUtils
                    .pagedConfig())
                    .build()
            }
        )
    }

    /**
     * Uses pagedMediaAllByUser and pagedMediaAllRange, with pagedTop as catch-all, and posts into
     * mediaPages like the five loaders above.
     */
    fun loadHighlightPages(position: Int) {
        mediaPages.postValue(
            when (position) {
                // Current seconds as the sole argument.
                0 -> LivePagedListBuilder(dao.pagedMediaAllByUser(Calendar.getInstance().time.time / 1000), AppUtils.pagedConfig())
                    .build()
                1 -> LivePagedListBuilder(dao.pagedMediaAllRange(DateUtils.getWeekStart(), Calendar.getInstance().time.time / 1000), AppUtils.pagedConfig())
                    .build()
                // Week bounds from two getWeekRange calls.
                2 -> LivePagedListBuilder(
                    dao.pagedMediaAllRange(
                        DateUtils.getWeekRange()[0].toLong(),
                        DateUtils.getWeekRange()[1].toLong()
                    ),
                    AppUtils.pagedConfig()
                ).build()
                3 -> LivePagedListBuilder(
                    dao.pagedMediaAllRange(
                        DateUtils.getMonthStart(),
                        Calendar.getInstance().time.time / 1000
                    ),
                    AppUtils.pagedConfig()
                ).build()
                4 -> LivePagedListBuilder(
                    dao.pagedMediaAllRange(
                        DateUtils.getLastMonthStart(),
                        DateUtils.getMonthStart()
                    ),
                    AppUtils.pagedConfig()
                ).build()
                5 -> LivePagedListBuilder(
                    dao.pagedMediaAllRange(
                        DateUtils.getYearStart(),
                        Calendar.getInstance().time.time / 1000
                    ),
                    AppUtils.pagedConfig()
                ).build()
                // Last year start to this year start.
                6 -> LivePagedListBuilder(
                    dao.pagedMediaAllRange(
                        DateUtils.getLastYearStart(),
                        DateUtils.getYearStart()
                    ),
                    AppUtils.pagedConfig()
                ).build()
                7 -> LivePagedListBuilder(
                    dao.pagedMediaAllRange(
                        DateUtils.getTwoYearsAgoStart(),
                        DateUtils.getLastYearStart()
                    ),
                    AppUtils.pagedConfig()
                ).build()
                8 -> LivePagedListBuilder(
                    dao.pagedMediaAllRange(
                        DateUtils.getThreeYearsAgoStart(),
                        DateUtils.getTwoYearsAgoStart()
                    ),
                    AppUtils.pagedConfig()
                ).build()
                // Oldest window; other positions post pagedTop.
                9 -> LivePagedListBuilder(
                    dao.pagedMediaAllRange(
                        DateUtils.getFourYearsAgoStart(),
                        DateUtils.getThreeYearsAgoStart()
                    ),
                    AppUtils.pagedConfig()
                ).build()
                else -> LivePagedListBuilder(dao.pagedTop(), AppUtils
                    .pagedConfig())
                    .build()
            }
        )
    }

    /**
     * Posts VideoAndTime pages from the pagedVideosByUser family into videoTimePages.
     * loadVideoTimeRanges posts into the same field, so whichever ran later is what observers get.
     */
    fun loadVideoTimePages(position: Int) {
        videoTimePages.postValue(
            when (position) {
                // Position 0 uses the single-argument pagedVideosByUser with the current seconds.
                0 -> LivePagedListBuilder(
                    dao.pagedVideosByUser(
                        Calendar.getInstance().time.time / 1000
                    ),
                    AppUtils.pagedConfig()
                ).build()
                // From position 1 onward, the range variant pagedVideosByUserRange takes both
                // bounds.
                1 -> LivePagedListBuilder(dao.pagedVideosByUserRange(DateUtils.getWeekStart(), Calendar.getInstance().time.time / 1000), AppUtils.pagedConfig())
                    .build()
                // Two separate getWeekRange calls supply the week bounds.
                2 -> LivePagedListBuilder(
                    dao.pagedVideosByUserRange(
                        DateUtils.getWeekRange()[0].toLong(),
                        DateUtils.getWeekRange()[1].toLong()
                    ),
                    AppUtils.pagedConfig()
                ).build()
                3 -> LivePagedListBuilder(
                    dao.pagedVideosByUserRange(
                        DateUtils.getMonthStart(),
                        Calendar.getInstance().time.time / 1000
                    ),
                    AppUtils.pagedConfig()
                ).build()
                // Meets position 3 at getMonthStart().
                4 -> LivePagedListBuilder(
                    dao.pagedVideosByUserRange(
                        DateUtils.getLastMonthStart(),
                        DateUtils.getMonthStart()
                    ),
                    AppUtils.pagedConfig()
                ).build()
                5 -> LivePagedListBuilder(
                    dao.pagedVideosByUserRange(
                        DateUtils.getYearStart(),
                        Calendar.getInstance().time.time / 1000
                    ),
                    AppUtils.pagedConfig()
                ).build()
                6 -> LivePagedListBuilder(
                    dao.pagedVideosByUserRange(
                        DateUtils.getLastYearStart(),
                        DateUtils.getYearStart()
                    ),
                    AppUtils.pagedConfig()
                ).build()
                7 -> LivePagedListBuilder(
                    dao.pagedVideosByUserRange(
                        DateUtils.getTwoYearsAgoStart(),
                        DateUtils.getLastYearStart()
                    ),
                    AppUtils.pagedConfig()
                ).build()
                8 -> LivePagedListBuilder(
                    dao.pagedVideosByUserRange(
                        DateUtils.getThreeYearsAgoStart(),
                        DateUtils.getTwoYearsAgoStart()
                    ),
                    AppUtils.pagedConfig()
                ).build()
                // Oldest window; other positions post the unwindowed pagedVideos list.
                9 -> LivePagedListBuilder(
                    dao.pagedVideosByUserRange(
                        DateUtils.getFourYearsAgoStart(),
                        DateUtils.getThreeYearsAgoStart()
                    ),
                    AppUtils.pagedConfig()
                ).build()
                else -> LivePagedListBuilder(
                    dao.pagedVideos(),
                    AppUtils.pagedConfig()
                ).build()
            }
        )
    }

    /**
     * Same ten windows over the pagedVideoTimes family, with pagedVideoTimes() as catch-all, also
     * into videoTimePages.
     */
    fun loadVideoTimeRanges(position: Int) {
        videoTimePages.postValue(
            when (position) {
                // Current time in seconds is the only bound for position 0.
                0 -> LivePagedListBuilder(
                    dao.pagedVideoTimesByUser(
                        Calendar.getInstance().time.time / 1000
                    ),
                    AppUtils.pagedConfig()
                ).build()
                // Week start to the current seconds, fixed at call time.
                1 -> LivePagedListBuilder(
                    dao.pagedVideoTimesRange(
                        DateUtils.getWeekStart(),
                        Calendar.getInstance().time.time / 1000
                    ), AppUtils.pagedConfig()
                ).build()
                // Week bounds from two separate getWeekRange calls.
                2 -> LivePagedListBuilder(
                    dao.pagedVideoTimesRange(
                        DateUtils.getWeekRange()[0].toLong(),
                        DateUtils.getWeekRange()[1].toLong()
                    ),
                    AppUtils.pagedConfig()
                ).build()
                3 -> LivePagedListBuilder(
                    dao.pagedVideoTimesRange(
                        DateUtils.getMonthStart(),
                        Calendar.getInstance().time.time / 1000
                    ),
                    AppUtils.pagedConfig()
                ).build()
                4 -> LivePagedListBuilder(
                    dao.pagedVideoTimesRange(
                        DateUtils.getLastMonthStart(),
                        DateUtils.getMonthStart()
                    ),
                    AppUtils.pagedConfig()
                ).build()
                5 -> LivePagedListBuilder(
                    dao.pagedVideoTimesRange(
                        DateUtils.getYearStart(),
                        Calendar.getInstance().time.time / 1000
                    ),
                    AppUtils.pagedConfig()
                ).build()
                // Last year start to this year start.
                6 -> LivePagedListBuilder(
                    dao.pagedVideoTimesRange(
                        DateUtils.getLastYearStart(),
                        DateUtils.getYearStart()
                    ),
                    AppUtils.pagedConfig()
                ).build()
                7 -> LivePagedListBuilder(
                    dao.pagedVideoTimesRange(
                        DateUtils.getTwoYearsAgoStart(),
                        DateUtils.getLastYearStart()
                    ),
                    AppUtils.pagedConfig()
                ).build()
                8 -> LivePagedListBuilder(
                    dao.pagedVideoTimesRange(
                        DateUtils.getThreeYearsAgoStart(),
                        DateUtils.getTwoYearsAgoStart()
                    ),
                    AppUtils.pagedConfig()
                ).build()
                // The last windowed case; anything else posts pagedVideoTimes().
                9 -> LivePagedListBuilder(
                    dao.pagedVideoTimesRange(
                        DateUtils.getFourYearsAgoStart(),
                        DateUtils.getThreeYearsAgoStart()
                    ),
                    AppUtils.pagedConfig()
                ).build()
                else -> LivePagedListBuilder(dao.pagedVideoTimes(), AppUtils.pagedConfig())
                    .build()
            }
        )
    }

    /**
     * Mirrors loadPostPages query for query, including the pagedPinned catch-all, but posts into
     * archivePages. The archive list and mediaPages can therefore hold different positions at the
     * same time.
     */
    fun loadArchivePages(position: Int) {
        archivePages.postValue(
            when (position) {
                // Position 0 passes only the current seconds to pagedOrderedByUser.
                0 -> LivePagedListBuilder(dao.pagedOrderedByUser(Calendar.getInstance().time.time / 1000), AppUtils.pagedConfig())
                    .build()
                1 -> LivePagedListBuilder(dao.pagedOrderedRange(DateUtils.getWeekStart(), Calendar.getInstance().time.time / 1000), AppUtils.pagedConfig())
                    .build()
                // Two getWeekRange calls supply the week bounds.
                2 -> LivePagedListBuilder(
                    dao.pagedOrderedRange(
                        DateUtils.getWeekRange()[0].toLong(),
                        DateUtils.getWeekRange()[1].toLong()
                    ),
                    AppUtils.pagedConfig()
                ).build()
                3 -> LivePagedListBuilder(
                    dao.pagedOrderedRange(
                        DateUtils.getMonthStart(),
                        Calendar.getInstance().time.time / 1000
                    ),
                    AppUtils.pagedConfig()
                ).build()
                4 -> LivePagedListBuilder(
                    dao.pagedOrderedRange(
                        DateUtils.getLastMonthStart(),
                        DateUtils.getMonthStart()
                    ),
                    AppUtils.pagedConfig()
                ).build()
                5 -> LivePagedListBuilder(
                    dao.pagedOrderedRange(
                        DateUtils.getYearStart(),
                        Calendar.getInstance().time.time / 1000
                    ),
                    AppUtils.pagedConfig()
                ).build()
                // Last year start to this year start.
                6 -> LivePagedListBuilder(
                    dao.pagedOrderedRange(
                        DateUtils.getLastYearStart(),
                        DateUtils.getYearStart()
                    ),
                    AppUtils.pagedConfig()
                ).build()
                7 -> LivePagedListBuilder(
                    dao.pagedOrderedRange(
                        DateUtils.getTwoYearsAgoStart(),
                        DateUtils.getLastYearStart()
                    ),
                    AppUtils.pagedConfig()
                ).build()
                8 -> LivePagedListBuilder(
                    dao.pagedOrderedRange(
                        DateUtils.getThreeYearsAgoStart(),
                        DateUtils.getTwoYearsAgoStart()
                    ),
                    AppUtils.pagedConfig()
                ).build()
                // Oldest window for the archive list.
                9 -> LivePagedListBuilder(
                    dao.pagedOrderedRange(
                        DateUtils.getFourYearsAgoStart(),
                        DateUtils.getThreeYearsAgoStart()
                    ),
                    AppUtils.pagedConfig()
                ).build()
                else -> LivePagedListBuilder(dao.pagedPinned(), AppUtils.pagedConfig())
                    .build()
            }
        )
    }

    /**
     * Computed on each read from dao.countLive(), the only use of that query in this class. Keep
     * the returned LiveData instead of reading the property again for each bind.
     */
    val likeTotal: LiveData<Int>
        get() = dao.countLive()

    /**
     * Takes its window from the Hawk key position_time_range rather than from a parameter. After
     * that stored value changes, call this again to post a list for the new window.
     */
    fun refreshTimeRange() {
        // A missing stored position falls through to the unfiltered list.
        val timeRange: Int? = Hawk.get("position_time_range", 5)
        // Hawk.get returns 5 when the key holds no value, so with nothing stored this posts case
        // 5, from getYearStart() to now. Only a stored value outside 0 to 9 reaches
        // getUsernamesLive.
        stringLists.postValue(
            when (timeRange) {
                // Position 0 passes only the current time in seconds, as in the load methods.
                0 -> dao.getTagsByUser(Calendar.getInstance().time.time / 1000)
                1 -> dao.getTagsRange(
                    DateUtils.getWeekStart(),
                    Calendar.getInstance().time.time / 1000
                )
                // Week bounds from two separate getWeekRange calls.
                2 -> dao.getTagsRange(
                    DateUtils.getWeekRange()[0].toLong(),
                    DateUtils.getWeekRange()[1].toLong()
                )
                3 -> dao.getTagsRange(
                    DateUtils.getMonthStart(),
                    Calendar.getInstance().time.time / 1000
                )
                // Ends at getMonthStart(), where case 3 starts.
                4 -> dao.getTagsRange(
                    DateUtils.getLastMonthStart(),
                    DateUtils.getMonthStart()
                )
                // The default case for an empty store: year start to the current seconds.
                5 -> dao.getTagsRange(
                    DateUtils.getYearStart(),
                    Calendar.getInstance().time.time / 1000
                )
                // Last year start to this year start.
                6 -> dao.getTagsRange(
                    DateUtils.getLastYearStart(),
                    DateUtils.getYearStart()
                )
                7 -> dao.getTagsRange(
                    DateUtils.getTwoYearsAgoStart(),
                    DateUtils.getLastYearStart()
                )
                8 -> dao.getTagsRange(
                    DateUtils.getThreeYearsAgoStart(),
                    DateUtils.getTwoYearsAgoStart()
                )
                // Oldest window; any other stored number posts getUsernamesLive instead of a tag
                // list.
                9 -> dao.getTagsRange(
                    DateUtils.getFourYearsAgoStart(),
                    DateUtils.getThreeYearsAgoStart()
                )
                else -> dao.getUsernamesLive()
            }
        )
    }

    /**
     * The same query as the catch-all of loadFirstCounts and loadLikeCounts, fetched from the dao
     * again on every read.
     */
    val commentTotal: LiveData<Int>
        get() = dao.countTagsLive()

    /**
     * The same countPostsLive query as the catch-all of loadImageCounts and loadCommentCounts; it
     * is re-fetched on each access, so read it once per observer.
     */
    val viewTotal: LiveData<Int>
        get() = dao.countPostsLive()
}
