/*
 * Fills one per-user database with five posts, plus likers, commenters, hash tags and tagged users
 * linked to them, then reads rankings back through the repositories and view models. The old posts
 * sit 60 past the start of last year and the current ones 60 past the start of this year, under a
 * stored position_time_range. Every expected count adds up only when rows linked to the old posts
 * are left out. setUp finishes all writes on the executor before any test runs. Many results are
 * LiveData of LiveData, so await is applied twice.
 */
package unnamed

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import com.orhanobut.hawk.Hawk
import com.talmetec.followers.database.UserDataRoomDB
import com.talmetec.followers.model.Commenter
import com.talmetec.followers.model.HashTag
import com.talmetec.followers.model.Liker
import com.talmetec.followers.model.Media
import com.talmetec.followers.model.UserTag
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors

/**
 * The media-side repositories and view models over a small database: three posts this year and
 * two last year; the stored period is 5 (this year), so last year's rows must not count.
 */
@RunWith(RobolectricTestRunner::class)
class MediaStatsTest {
    private lateinit var app: Application
    private val io = Executors.newSingleThreadExecutor()

    private fun <T> LiveData<T>.await(): T? {
        observeForever { }
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            value?.let { return it }
            Thread.sleep(20)
        }
        return value
    }

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        Hawk.init(app).build()
        Hawk.put("position_time_range", 5)
        val db = UserDataRoomDB.getDatabase(app, "tester")
        // The offset of 60 past each year start keeps each set of posts inside its own year.
        val now = (DateUtils.getYearStart() + 60).toInt()
        val old = (DateUtils.getLastYearStart() + 60).toInt()
        io.submit {
            db.interactDao.insertAll(listOf(
                Media("m1", "c1", now, "", "1.jpg", "", 5, 50, false, 0, false),
                Media("m2", "c2", now, "", "2.jpg", "", 1, 80, false, 0, false),
                Media("m3", "c3", now, "", "3.jpg", "", 9, 10, false, 0, false),
                Media("o1", "c4", old, "", "4.jpg", "", 0, 500, false, 0, false),
                Media("o2", "c5", old, "", "5.jpg", "", 0, 400, false, 0, false)))
            // Per user, the likes on current posts are: user 1 on three (3), user 2 on two (2),
            // user 3 on one, while its two old likes drop out (1), and user 4 on old posts only
            // (absent).
            LikerRepository(app).insertAll(listOf("m1", "m2", "m3").map { Liker(1L, "ann", "", it) } +
                    listOf("m1", "m2").map { Liker(2L, "cid", "", it) } +
                    listOf("m3", "o1", "o2").map { Liker(3L, "bob", "", it) } +
                    Liker(4L, "dan", "", "o1"))
            // Comments on current posts: user 5 on three (3), user 6 on one (1), and user 7 on old
            // posts only (absent).
            CommenterRepository(app).saveCommenters((listOf("m1", "m2", "m3").map { Commenter(5L, "eve", "", it) } +
                    Commenter(6L, "fay", "", "m1") +
                    listOf("o1", "o2").map { Commenter(7L, "gus", "", it) }).toMutableList())
            // #sun is on two current posts (2); #sea is on one current post and two old ones, so
            // it counts 1.
            HashTagRepository(app).insertAll(listOf(HashTag("#sun", "m1"), HashTag("#sun", "m2"),
                    HashTag("#sea", "m3"), HashTag("#sea", "o1"), HashTag("#sea", "o2")))
            // User 8 is tagged on two current posts (2), user 9 on one (1), and user 10 only on an
            // old post (absent).
            UserTagRepository(app).insertAll(listOf("m1", "m2").map { UserTag(8L, "hal", "Hal", "", it) } +
                    UserTag(9L, "ivy", "Ivy", "", "m3") + UserTag(10L, "jon", "Jon", "", "o1"))
        }.get()
    }

    @After
    fun tearDown() {
        UserDataRoomDB.releaseDatabase()
        io.shutdown()
    }

    @Test
    fun likersRankedByLikesInStoredPeriod() {
        val repository = LikerRepository(app)
        // refreshLikers runs before likers is read, and the outer LiveData then yields the inner
        // ranked list.
        repository.refreshLikers()
        val likers = repository.likers.await()!!.await()!!
        assertEquals(listOf("ann" to 3, "cid" to 2, "bob" to 1), likers.map { it.userName to it.countLike })
    }

    @Test
    fun postsOfPeriodByLikes() {
        val stats = UserStatsViewModel(app)
        // loadIgtvPages is given the period 5, and only the three current posts come back, in the
        // order checked.
        stats.loadIgtvPages(5)
        assertEquals(listOf("m2", "m1", "m3"), stats.getMediaPages().await()!!.await()!!.map { it.id })
    }

    @Test
    fun hashTagsRankedInPeriodWithCount() {
        val viewModel = HashTagViewModel2(app)
        // The argument is 0, yet getTimeRange reads 3 afterwards, so the view model stores a
        // different value than the one passed in; the tag counts still leave out the old posts.
        viewModel.updateTimeRange(0)
        viewModel.setQuery("")
        val tags = viewModel.hashTags.await()!!.await()!!
        assertEquals(listOf("#sun" to 2, "#sea" to 1), tags.map { it.name to it.count })
        assertEquals(3, viewModel.getTimeRange().await())
    }

    @Test
    fun commentersRankedByComments() {
        val viewModel = CommenterViewModel(app)
        // As with the hash tags, 0 is passed, and user 7's old comments are still absent from the
        // ranking.
        viewModel.applyTimeRange(0)
        viewModel.setKeyword("")
        val commenters = viewModel.commentersLiveData.await()!!.await()!!
        assertEquals(listOf("eve" to 3, "fay" to 1), commenters.map { it.userName to it.countComment })
    }

    @Test
    fun taggedUsersOfPeriod() {
        val viewModel = UserTagViewModel(app)
        // No range is set here; the empty input alone starts the query, and user 10's old tag is
        // still left out.
        viewModel.postInput("")
        val tags = viewModel.getUserTags().await()!!.await()!!
        assertEquals(listOf("hal" to 2, "ivy" to 1), tags.map { it.userNameTagUser to it.count })
    }
}
