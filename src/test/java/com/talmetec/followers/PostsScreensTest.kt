/*
 * Drives the post and story analysis screens end to end under Robolectric, with a seeded user
 * database, a local API server and a test purchase switch. setUp seeds Hawk settings and database
 * rows, then each test opens screens, waits with idleUntil, and reads row texts with rowViews and
 * rows. Background work happens off the main thread, so assertions poll the main looper instead of
 * idling it once. Activities opened through open are recorded in opened so tearDown can destroy
 * them before the server, properties, purchase flag and database are reset.
 */
package com.talmetec.followers

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.android.billingclient.api.BillingClient
import com.google.android.exoplayer2.ui.PlayerView
import com.orhanobut.hawk.Hawk
import com.talmetec.followers.database.UserDataRoomDB
import com.talmetec.followers.model.Commenter
import com.talmetec.followers.model.HashTag
import com.talmetec.followers.model.Image
import com.talmetec.followers.model.Liker
import com.talmetec.followers.model.Media
import com.talmetec.followers.model.Story24h
import com.talmetec.followers.model.UserTag
import com.talmetec.followers.model.Video
import com.talmetec.followers.view.activity.HashTagActivity
import com.talmetec.followers.view.activity.MostLikeToYouActivity
import com.talmetec.followers.view.activity.MostPopularPostActivity
import com.talmetec.followers.view.activity.MostTagUserActivity
import com.talmetec.followers.view.activity.PostDetailActivity
import com.talmetec.followers.view.activity.StoryDetailActivity
import com.talmetec.followers.view.activity.StoryListActivity
import com.talmetec.followers.view.activity.TheMostViewerActivity
import com.talmetec.followers.view.fragment.FragmentVideo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import stubs.api.ApiServer
import unnamed.DateUtils
import unnamed.DownloadDialog
import unnamed.LikerViewModel
import unnamed.PremiumOfferDialog
import unnamed.StatsViewModel
import unnamed.TimeRangeDialog
import unnamed.ViewersViewModel
import java.io.File
import java.time.Duration
import java.util.concurrent.Executors

/**
 * The analysis period, the rankings over the chosen period (Hawk position_time_range), a post's
 * detail with its pictures and video, playing and downloading, the stories and a story's detail,
 * the top story viewers. Signed in as alice (1001) of the stand-in's example
 * data: three posts this year (m1-m3), two last year (o1, o2); the stored period is 5 (this year).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PostsScreensTest {
    private lateinit var app: Application
    private lateinit var data: UserDataRoomDB
    private lateinit var server: ApiServer
    private lateinit var dataFile: File
    /**
     * A single worker thread, so database inserts from onIo run one at a time, in order, off the
     * test thread.
     */
    private val io = Executors.newSingleThreadExecutor()
    /**
     * Every controller created by open, in creation order; tearDown walks it backwards so the last
     * screen opened is destroyed first.
     */
    private val opened = ArrayList<ActivityController<*>>()
    /**
     * Sixty past the start of this year, so seeded rows never sit exactly on the boundary of the
     * this-year period; old does the same for last year.
     */
    private val now = (DateUtils.getYearStart() + 60).toInt()
    private val old = (DateUtils.getLastYearStart() + 60).toInt()

    /**
     * Blocks until the block finishes on the worker; an exception thrown inside comes back from
     * get wrapped in an ExecutionException, so a failed insert fails the test.
     */
    private fun <T> onIo(block: () -> T): T = io.submit(block).get()

    /**
     * Polls for at most 200 rounds, each advancing the main looper 20 ms of virtual time and then
     * sleeping 10 ms of real time so worker threads, the server and database callbacks can post
     * their results; the condition is checked once more after the last round.
     */
    private fun idleUntil(condition: () -> Boolean): Boolean {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return true
            Thread.sleep(10)
        }
        return condition()
    }

    /**
     * setup takes the activity through create, start, resume and visible, so its views exist as
     * soon as this returns.
     */
    private fun <A : Activity> open(cls: Class<A>, intent: Intent = Intent(app, cls)): A =
        Robolectric.buildActivity(cls, intent).also { opened.add(it) }.setup().get()

    private fun <A : Activity> open(cls: Class<A>, extra: String, value: Int): A =
        open(cls, Intent(app, cls).putExtra(extra, value))

    /** The screens the app keeps internal, by name. */
    @Suppress("UNCHECKED_CAST")
    private fun screen(name: String) = Class.forName("com.talmetec.followers.view.activity.$name") as Class<Activity>

    /**
     * A RecyclerView creates no child rows until it is measured and laid out, so this forces a 480
     * by 4000 pass; only rows fitting in that height become children, which is enough for the
     * short lists seeded here.
     */
    private fun rowViews(activity: Activity, listId: Int): List<View> {
        val list = activity.findViewById<RecyclerView>(listId)
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun text(root: View, id: Int): String? = root.findViewById<TextView>(id)?.text?.toString()

    private fun text(activity: Activity, id: Int): String? = text(activity.window.decorView, id)

    /** The rows of a list by one or two of their texts ("name" or "name count"). */
    private fun rows(activity: Activity, listId: Int, id: Int, count: Int? = null) =
        rowViews(activity, listId).map { row -> listOfNotNull(text(row, id), count?.let { text(row, it) }).joinToString(" ") }

    /**
     * True only when the joined row texts equal expected exactly and in order, within the
     * idleUntil polling limit; a tie in ranking needs both orders tried by the caller.
     */
    private fun shows(activity: Activity, listId: Int, id: Int, count: Int?, vararg expected: String) =
        idleUntil { rows(activity, listId, id, count) == expected.toList() }

    /**
     * Name-only check of the shared list rclCommon, used where the order of people is the whole
     * assertion.
     */
    private fun people(activity: Activity, vararg expected: String) =
        shows(activity, R.id.rclCommon, R.id.txtUserName, null, *expected)

    private fun visible(activity: Activity, id: Int) = activity.findViewById<View>(id).visibility == View.VISIBLE

    /**
     * The cast assumes the view sits in a RelativeLayout; the tests read its topMargin and BELOW
     * rule to tell locked from unlocked layouts.
     */
    private fun params(activity: Activity, id: Int) = activity.findViewById<View>(id).layoutParams as RelativeLayout.LayoutParams

    /** The unlock button, the offer, and the test's own purchase. */
    private fun buy(activity: Activity) {
        activity.findViewById<View>(R.id.btnUnLockPro).performClick()
        // The offer dialog is shown through the main looper, so it must be idled before
        // getLatestDialog can return it.
        shadowOf(Looper.getMainLooper()).idle()
        val offer = ShadowDialog.getLatestDialog() as PremiumOfferDialog
        // The purchase flag is set before tapping continue, so whatever the dialog checks on that
        // tap already finds the yearly trial bought.
        BillingClient.setPurchasedForTest("premium_yearly_trial")
        offer.findViewById<View>(R.id.btnContinueToTrial).performClick()
    }

    /** Opens the period picker and taps an option (ids btn24h ... btnAllTime). */
    private fun pick(activity: Activity, option: Int) {
        // The picker panel only opens when the screen is unlocked; on a locked screen this click
        // leaves the options hidden and the second click has no effect.
        activity.findViewById<View>(R.id.btnTimeRange).performClick()
        activity.findViewById<View>(option).performClick()
    }

    /**
     * Parameter order here is likes then comments, while the Media constructor takes comments then
     * likes; the picture url is always "<id>.jpg" and the video url stays empty unless video is
     * true.
     */
    private fun media(id: String, time: Int, likes: Int, comments: Int, caption: String = "", video: Boolean = false, views: Int = 0) =
        Media(id, "c$id", time, caption, "$id.jpg", if (video) "$id.mp4" else "", comments, likes, video, views, false)

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        // Hawk must be built before any put, and before screens read the cookie, the current user
        // id or the stored period.
        Hawk.init(app).build()
        Hawk.put("Cookie", "ds_user_id=1001; sessionid=alice-session")
        Hawk.put("id_user_current", 1001L)
        // 5 is the this-year period, matching the This year text asserted on the screens; 4 is
        // last month and 10 all time.
        Hawk.put("position_time_range", 5)
        data = UserDataRoomDB.getDatabase(app, "alice")
        // The server is given a temporary copy, so anything it writes never touches the fixture
        // file, and tearDown deletes the copy.
        dataFile = File.createTempFile("api-data", ".json")
        File("stubs/api/example.json").copyTo(dataFile, overwrite = true)
        server = ApiServer(dataFile, 0)
        server.start()
        // The real port is read back from server.port after start, so the base url points at
        // whichever port the server bound.
        System.setProperty("api.base.url", "http://127.0.0.1:${server.port}/")
        // Every test starts unpaid; tests that need a purchase set the flag themselves.
        BillingClient.setPurchasedForTest(null)
        // Worked counts for this year (m1 to m3): liker 1 has 3 likes, liker 2 has 2, liker 3 has
        // 1; commenter 2 has 2 comments, commenter 1 has 1, and commenter 4 counts only over all
        // time.
        onIo {
            data.interactDao.insertAll(listOf(
                media("m1", now, 50, 5, "Run #running #sunrise"),
                media("m2", now, 80, 1, "Pasta #pasta"),
                media("m3", now, 10, 9, "Lake #sunrise"),
                media("o1", old, 500, 0),
                media("o2", old, 400, 0)))
            // ann likes the three posts of this year, cid two, bob one of them and both old ones.
            data.dailyReportFollowDao.insertAll(listOf("m1", "m2", "m3").map { Liker(1L, "ann", "", it) } +
                listOf("m1", "m2").map { Liker(2L, "cid", "", it) } +
                listOf("m3", "o1", "o2").map { Liker(3L, "bob", "", it) })
            // cid comments on two posts of this year, ann on one; dan only on an old post.
            data.dailyReportMediaDao.insertAll(listOf(Commenter(2L, "cid", "", "m1"), Commenter(2L, "cid", "", "m3"),
                Commenter(1L, "ann", "", "m2"), Commenter(4L, "dan", "", "o1")))
        }
    }

    @After
    fun tearDown() {
        // Screens are paused, stopped and destroyed before the server and database go away, so
        // their observers and requests end first.
        opened.reversed().forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
        dataFile.delete()
        System.clearProperty("api.base.url")
        BillingClient.setPurchasedForTest(null)
        // Releasing the database lets the next test's getDatabase start from an empty one.
        UserDataRoomDB.releaseDatabase()
        io.shutdown()
    }

    @Test
    fun settingsPeriodDialogStoresTheChosenRange() {
        // Built on the application context, not an activity, so the dialog is checked without any
        // screen behind it.
        val dialog = TimeRangeDialog.create(RuntimeEnvironment.getApplication())
        dialog.show()
        val panel = dialog.findViewById<ConstraintLayout>(R.id.ctDialogTimeRange)
        // the check mark is put against the stored period, as the 26th child
        assertEquals(26, panel.childCount)
        // Records every value the dialog publishes, to prove one tap emits exactly one period.
        val chosen = ArrayList<Int>()
        dialog.getTimeRangeData().observeForever { chosen.add(it) }

        dialog.findViewById<View>(R.id.btnLastMonth).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(4, Hawk.get<Int>("position_time_range"))
        assertEquals(listOf(4), chosen)
        // Still 26 after the tap, so the check mark was moved to the new option rather than a
        // second one added.
        assertEquals(26, panel.childCount)
        // The chosen option takes R.color.aj and the previously stored this-year option falls back
        // to R.color.aw.
        assertEquals(ContextCompat.getColor(app, R.color.aj), dialog.findViewById<TextView>(R.id.txtLastMonth).currentTextColor)
        assertEquals(ContextCompat.getColor(app, R.color.aw), dialog.findViewById<TextView>(R.id.txtThisYear).currentTextColor)
        dialog.dismiss()
    }

    @Test
    fun whoLikesYouMostIsLockedUntilBoughtThenFollowsThePeriod() {
        val activity = open(MostLikeToYouActivity::class.java, "from_activity", 0)
        assertEquals("Most likes to you", text(activity, R.id.txtNameComponent))
        assertEquals("This year", text(activity, R.id.btnTimeRange))
        // This-year like counts: 3 posts for liker 1, 2 for liker 2, and only m3 for liker 3.
        assertTrue(shows(activity, R.id.rclCommon, R.id.txtUserName, R.id.txtNbLike, "ann 3", "cid 2", "bob 1"))
        // unpaid: the unlock panel shows, the list leaves it room, the period cannot be changed
        assertTrue(visible(activity, R.id.layoutBlur))
        // While locked the list sits 110 below its anchor, leaving room for the unlock panel;
        // after the purchase it drops to 5 below R.id.wz.
        assertEquals(110, params(activity, R.id.rclCommon).topMargin)
        activity.findViewById<View>(R.id.btnTimeRange).performClick()
        assertFalse(visible(activity, R.id.rlTimeRange))

        buy(activity)
        assertTrue(idleUntil { params(activity, R.id.rclCommon).topMargin == 5 })
        assertEquals(R.id.wz, params(activity, R.id.rclCommon).rules[RelativeLayout.BELOW])
        // Captures this period's LiveData before the period changes, so the test can check later
        // that the screen let go of it.
        val thisYear = ViewModelProvider(activity).get(LikerViewModel::class.java).getLikers().value!!
        pick(activity, R.id.btnAllTime)
        // Picking all time stores 10 in Hawk, the same key the period dialog writes.
        assertEquals(10, Hawk.get<Int>("position_time_range"))
        assertEquals("All time", text(activity, R.id.btnTimeRange))
        // Over all time liker 3 gains o1 and o2, tying liker 1 at 3 likes, so either order of the
        // tie is accepted.
        assertTrue(shows(activity, R.id.rclCommon, R.id.txtUserName, R.id.txtNbLike, "ann 3", "bob 3", "cid 2")
                || shows(activity, R.id.rclCommon, R.id.txtUserName, R.id.txtNbLike, "bob 3", "ann 3", "cid 2"))
        // the list no longer follows the period it replaced
        assertFalse(thisYear.hasObservers())
    }

    @Test
    fun whoLikesYouLeastAndSecretAdmirers() {
        // Mode 1 sorts ascending: 1, 2 and 3 this-year likes.
        assertTrue(people(open(MostLikeToYouActivity::class.java, "from_activity", 1), "bob", "cid", "ann"))
        // secret admirers like but never comment
        val admirers = open(MostLikeToYouActivity::class.java, "from_activity", 2)
        assertEquals("Secret admirers", text(admirers, R.id.txtNameComponent))
        // Only liker 3 likes without commenting this year; the other two each comment at least
        // once.
        assertTrue(people(admirers, "bob"))
    }

    @Test
    fun whoCommentsMostAndLeast() {
        val most = open(screen("MostCommenterToYouActivity"), "from_activity", 0)
        assertEquals("Most comments to you", text(most, R.id.txtNameComponent))
        // Commenter 4 only commented on o1, last year, so this year shows two rows.
        assertTrue(shows(most, R.id.rclCommon, R.id.txtUserName, R.id.txtNbComment, "cid 2", "ann 1"))
        assertTrue(visible(most, R.id.layoutBlur))
        val least = open(screen("MostCommenterToYouActivity"), "from_activity", 1)
        assertEquals("Fewest comments to you", text(least, R.id.txtNameComponent))
        assertTrue(people(least, "ann", "cid"))
    }

    @Test
    fun mostLikesAndCommentsAndBestFriends() {
        val most = open(screen("MostLikeCommentToYouActivity"), "from_activity", 0)
        assertEquals("Most likes and comments", text(most, R.id.txtNameComponent))
        // Waits for the first rows, then reads the like and comment columns separately and zips
        // them row by row.
        assertTrue(idleUntil { rows(most, R.id.rclCommon, R.id.txtUserName).isNotEmpty() })
        // Liker 1 has 3 likes and 1 comment, liker 2 has 2 and 2, liker 3 has 1 and 0.
        assertEquals(listOf("ann 3 1", "cid 2 2", "bob 1 0"), rows(most, R.id.rclCommon, R.id.txtUserName, R.id.txtNbLike)
            .zip(rows(most, R.id.rclCommon, R.id.txtNbComment)) { a, b -> "$a $b" })
        val best = open(screen("MostLikeCommentToYouActivity"), "from_activity", 2)
        assertEquals("Best friends", text(best, R.id.txtNameComponent))
        // The two leaders each total 4 likes plus comments and liker 3 totals 1; the assertion
        // fixes the order of the tie as shown.
        assertTrue(people(best, "ann", "cid", "bob"))
    }

    @Test
    fun whoTagsYouMostIsLockedUntilBought() {
        onIo {
            // Tag counts: user 2 on m1 and m2, user 3 on m3 this year, user 4 only on o1 from last
            // year.
            data.storyViewDao.insertAll(listOf(UserTag(2L, "cid", "Cid", "", "m1"), UserTag(2L, "cid", "Cid", "", "m2"),
                UserTag(3L, "bob", "Bob", "", "m3"), UserTag(4L, "dan", "Dan", "", "o1")))
        }
        val activity = open(MostTagUserActivity::class.java)
        assertEquals("Most tagged users", text(activity, R.id.txtNameComponent))
        assertTrue(shows(activity, R.id.rclCommon, R.id.txtUserName, R.id.txtNbTag, "cid 2", "bob 1"))
        assertTrue(visible(activity, R.id.layoutBlur))
        buy(activity)
        assertTrue(idleUntil { params(activity, R.id.rclCommon).topMargin == 5 })
        pick(activity, R.id.btnAllTime)
        // All time adds the last-year tag on o1, giving the third row with count 1.
        assertTrue(shows(activity, R.id.rclCommon, R.id.txtUserName, R.id.txtNbTag, "cid 2", "bob 1", "dan 1"))
    }

    private fun posts(activity: Activity) = rows(activity, R.id.rclMedia, R.id.txtCountLike)

    @Test
    fun postsRankedByEachMeasureAndLockedUntilBought() {
        onIo {
            data.interactDao.insertAll(listOf(media("v1", now, 3, 0, video = true, views = 70),
                media("v2", now, 4, 2, video = true, views = 20)))
            data.commentDao.insertAll(listOf(Video("v1.jpg", "v1.mp4", 70, "v1"), Video("v2.jpg", "v2.mp4", 20, "v2")))
        }
        // type: likes of the posts in order (video types: views)
        val expected = mapOf(0 to listOf("80", "50", "10", "4", "3"), 1 to listOf("80", "50", "10", "4", "3"),
            2 to listOf("10", "50", "4", "80", "3"), 3 to listOf("3", "4", "10", "50", "80"),
            4 to listOf("3", "4", "10", "50", "80"), 5 to listOf("3", "80", "4", "50", "10"),
            6 to listOf("70", "20"), 7 to listOf("20", "70"))
        // Worked ranking for type 2: comments 9, 5, 2, 1, 0 belong to m3, m1, v2, m2, v1, so the
        // likes read 10, 50, 4, 80, 3; types 6 and 7 list only the two videos and show their views
        // in the like column.
        for ((type, likes) in expected) {
            val activity = open(MostPopularPostActivity::class.java, "type_activity_post", type)
            assertTrue("type $type", idleUntil { posts(activity) == likes })
            // Types 0 to 5 are locked behind the unlock panel; the two video types 6 and 7 are
            // not.
            assertEquals("type $type", type < 6, visible(activity, R.id.layoutBlur))
        }
        val popular = open(MostPopularPostActivity::class.java, "type_activity_post", 0)
        assertEquals("Most popular posts", text(popular, R.id.txtNameComponent))
        // Totals over five posts this year: likes 80+50+10+3+4 = 147 and comments 5+1+9+0+2 = 17.
        assertTrue(idleUntil { text(popular, R.id.txtCountPost) == "5" && text(popular, R.id.txtCountLike) == "147" })
        assertEquals("Posts", text(popular, R.id.txtPost))
        assertEquals("17", text(popular, R.id.txtCountComment))
        popular.findViewById<View>(R.id.btnTimeRange).performClick()
        assertFalse(visible(popular, R.id.rlTimeRange))

        buy(popular)
        assertTrue(idleUntil { !visible(popular, R.id.layoutBlur) })
        // The paged data for this year, captured so the test can confirm it loses its observers
        // once the period changes.
        val thisYear = ViewModelProvider(popular).get(StatsViewModel::class.java).mediaPagesB.value!!
        pick(popular, R.id.btnAllTime)
        // All time adds o1 with 500 likes and o2 with 400 at the top of the like ranking.
        assertTrue(idleUntil { posts(popular) == listOf("500", "400", "80", "50", "10", "4", "3") })
        assertFalse(thisYear.hasObservers())

        // a post opens its detail
        rowViews(popular, R.id.rclMedia)[0].performClick()
        // Robolectric records started activities instead of launching them, so the intent is
        // inspected directly.
        val next = shadowOf(popular).nextStartedActivity
        assertEquals(PostDetailActivity::class.java.name, next.component!!.className)
        // The top row over all time is o1, passed whole as a serializable Media extra.
        assertEquals("o1", (next.getSerializableExtra("ID_MEDIA_INTENT") as Media).id)
    }

    @Test
    fun hashtagsRankedAndAHashtagsPosts() {
        onIo {
            data.videoViewDao.insertAll(listOf(HashTag("#sunrise", "m1"), HashTag("#running", "m1"),
                HashTag("#pasta", "m2"), HashTag("#sunrise", "m3")))
        }
        val activity = open(HashTagActivity::class.java, "from_activity", 0)
        assertEquals("Most used hashtags", text(activity, R.id.txtNameComponent))
        // Worked counts: #sunrise is on m1 and m3 for 2, #running and #pasta once each, and the
        // tied pair may appear in either order.
        assertTrue(shows(activity, R.id.rclCommon, R.id.txtNameHashTag, R.id.txtNbHashTag, "#sunrise 2", "#running 1", "#pasta 1")
                || shows(activity, R.id.rclCommon, R.id.txtNameHashTag, R.id.txtNbHashTag, "#sunrise 2", "#pasta 1", "#running 1"))
        // Looked up from the decor view, so this reads the first view with that id in the
        // hierarchy; 3 matches the number of distinct tags stored.
        assertEquals("3", text(activity, R.id.txtNbHashTag))

        rowViews(activity, R.id.rclCommon)[0].performClick()
        val next = shadowOf(activity).nextStartedActivity
        // Type 8 opens the post list filtered by the hashtag passed in hash_tag.
        assertEquals(8, next.getIntExtra("type_activity_post", 0))
        assertEquals("#sunrise", next.getStringExtra("hash_tag"))
        BillingClient.setPurchasedForTest("premium_yearly_trial")
        // The purchase is set before the screen opens, so it starts unlocked and the panel stays
        // hidden.
        val tagged = open(MostPopularPostActivity::class.java, next)
        assertEquals("#sunrise", text(tagged, R.id.txtNameComponent))
        // The #sunrise posts are m3 with 10 likes and m1 with 50; sorting makes the check
        // independent of row order, and the two-digit strings sort the same as their numbers.
        assertTrue(idleUntil { posts(tagged).sorted() == listOf("10", "50") })
        // The header sums only the filtered posts: 10 + 50 = 60.
        assertEquals("60", text(tagged, R.id.txtCountLike))
        assertFalse(visible(tagged, R.id.layoutBlur))
    }

    @Test
    fun postDetailShowsItsPagesPlaysTheVideoAndDownloads() {
        // Sets up the process lifecycle owner, which the screen under test needs and which
        // normally starts through a content provider Robolectric does not run.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        val dir = File(app.cacheDir, "remote").apply { mkdirs() }
        val files = listOf("a.jpg", "b.jpg", "c.mp4").map { File(dir, it).apply { writeText("content of $it") } }
        val urls = files.map { Uri.fromFile(it).toString() }
        val post = Media("m9", "c9", now, "Lake trip", urls[0], "", 4, 12, false, 0, true)
        // The shadow player only plays sources it has media info for, so the video url is
        // registered with the same User-Agent header the player sends, a 5000 ms duration and no
        // preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(urls[2]), mapOf("User-Agent" to unnamed.AppUtils.getUserAgent(app))),
            ShadowMediaPlayer.MediaInfo(5000, 0))
        onIo {
            data.interactDao.insertAll(listOf(post))
            // Two picture rows plus one video row for m9 give the pager three pages.
            data.likeDao.insertAll(listOf(Image(urls[0], "m9"), Image(urls[1], "m9")))
            data.commentDao.insertAll(listOf(Video(urls[0], urls[2], 33, "m9")))
        }
        val activity = open(PostDetailActivity::class.java, Intent(app, PostDetailActivity::class.java).putExtra("ID_MEDIA_INTENT", post))
        assertEquals("12", text(activity, R.id.txtCountLike))
        assertEquals("Lake trip", text(activity, R.id.txtCaption))
        val pager = activity.findViewById<ViewPager>(R.id.vpMedia)
        // The pager fills after its data loads off the main thread, so the page count is polled
        // rather than read once.
        assertTrue(idleUntil { pager.adapter?.count == 3 })

        // the video page plays
        pager.currentItem = 2
        val video = { activity.supportFragmentManager.fragments.filterIsInstance<FragmentVideo>().firstOrNull() }
        // The video fragment is created only when its page becomes current, and its player is
        // attached later still.
        assertTrue(idleUntil { video()?.view?.findViewById<PlayerView>(R.id.videoView)?.player != null })
        val player = video()!!.requireView().findViewById<PlayerView>(R.id.videoView).player!!
        assertTrue(idleUntil { player.isPlaying })
        // 33 comes from the view count stored with the Video row.
        assertEquals(33, video()!!.getViewCount())

        // download saves the three files
        activity.findViewById<View>(R.id.btnDownload).performClick()
        val dialog = { activity.supportFragmentManager.fragments.filterIsInstance<DownloadDialog>().firstOrNull() }
        // Downloads finish off the main thread, so the dialog's status text is polled until every
        // file is saved.
        assertTrue(idleUntil { dialog()?.view?.let { text(it, R.id.txtStatus) } == "All files saved" })
        assertEquals("Done", text(dialog()!!.requireView(), R.id.txtButton))
        val saved = DownloadDialog.getDownloadedFiles().map(::File)
        assertEquals(3, saved.size)
        // Byte-for-byte check: each saved file holds the text written to its source, in the same
        // order.
        assertEquals(files.map { it.readText() }, saved.map { it.readText() })
    }

    /**
     * Timed ten minutes ago in seconds so it counts as current; type 2 marks a video story and 1 a
     * picture.
     */
    private fun story(id: Long, views: Long, video: Boolean = false) =
        Story24h(id, System.currentTimeMillis() / 1000 - 600, if (video) 2 else 1, "https://example.com/s$id.jpg",
            if (video) "https://example.com/s$id.mp4" else "", "s$id", views)

    @Test
    fun storyListAndAStorysDetail() {
        onIo { data.lostDao.insertAll(listOf(story(3001, 3), story(3002, 7, video = true))) }
        val activity = open(StoryListActivity::class.java)
        assertEquals("Your stories", text(activity, R.id.txtNameComponent))
        // Stories list by views descending, 7 then 3, which sum to the 10 asserted next.
        assertTrue(shows(activity, R.id.rclStoryList, R.id.txtNbView, null, "7", "3"))
        assertTrue(idleUntil { text(activity, R.id.txtNbStoryView) == "10" })
        assertEquals("2", text(activity, R.id.txtNbCountStory))
        assertEquals("Stories", text(activity, R.id.t1))

        // The first row is the 7-view video story, which is why the detail shows 7 and a visible
        // video view.
        rowViews(activity, R.id.rclStoryList)[0].performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(StoryDetailActivity::class.java.name, next.component!!.className)
        val detail = open(StoryDetailActivity::class.java, next)
        assertEquals("7", text(detail, R.id.txtNbView))
        assertTrue(visible(detail, R.id.videoView))
        detail.findViewById<View>(R.id.btnDownload).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull((detail as AppCompatActivity).supportFragmentManager.fragments.firstOrNull { it is unnamed.MediaDownloadDialog })
    }

    @Test
    fun topStoryViewersAreFetchedAndRanked() {
        // These are static fields on the view model class, so they are set before the screen opens
        // and its model reads them.
        ViewersViewModel.shouldLoadAll = true
        ViewersViewModel.currentIndex = 0
        onIo { data.lostDao.insertAll(listOf(story(3001, 3))) }
        val activity = open(TheMostViewerActivity::class.java)
        assertEquals("Top story viewers", text(activity, R.id.txtNameComponent))
        // Viewer names come from the server's example data, sorted here because the test does not
        // rely on their row order.
        assertTrue(idleUntil { rows(activity, R.id.rclUser, R.id.txtUserName).sorted() == listOf("bob", "carol", "frank") })
        assertTrue(idleUntil { !visible(activity, R.id.processBar) })
        assertEquals("3", text(activity, R.id.txtNbPeopleView))
        assertEquals("1", text(activity, R.id.txtNbCountStory))
        // With one story the label reads in the singular; the story list test shows the plural for
        // two.
        assertEquals("Story", text(activity, R.id.t111))
    }
}
