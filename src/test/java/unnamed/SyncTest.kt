/*
 * Robolectric tests that run the app's sync against a local ApiServer, which serves a temporary
 * copy of example.json and is told where to listen through the api.base.url property. Between
 * rounds the tests rewrite that copy, so each later request sees the changed relations. setUp
 * leaves Hawk and Room as a sign-in would, and tearDown stops the server and releases the per-user
 * databases. sync() and the background check attach observers that make the view models' calls in
 * the order the screens make them, then pump the main looper until the end status arrives. Room
 * reads and writes go through onIo, never through the test thread.
 */
package unnamed

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.lifecycle.Observer
import androidx.room.paging.LimitOffsetDataSource
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonParser
import com.orhanobut.hawk.Hawk
import com.talmetec.followers.database.DynamicsRoomDB
import com.talmetec.followers.database.UserDataRoomDB
import com.talmetec.followers.database.UserRoomDB
import com.talmetec.followers.model.User
import com.talmetec.followers.model.UserBlockMe
import com.talmetec.followers.newJobParameters
import com.talmetec.followers.utils.jobservice.MediaNotifyJobService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.api.ApiServer
import java.io.File
import java.util.Calendar
import java.util.concurrent.Executors

/**
 * A first sync and a later one against the API stand-in, driven as the screens drive SyncViewModel,
 * then the background follower check over the stored followers, and the daily media job after a sync.
 */
@RunWith(RobolectricTestRunner::class)
class SyncTest {
    /**
     * The server answers 403 to every call but login unless its data file maps this sessionid to
     * an account; ds_user_id 1001 matches id_user_current and the stored User row.
     */
    private val cookie = "ds_user_id=1001; sessionid=alice-session"
    /**
     * One thread, so database calls run one at a time and off the test thread, which Robolectric
     * treats as the main thread.
     */
    private val io = Executors.newSingleThreadExecutor()
    private lateinit var app: Application
    private lateinit var dataFile: File
    private lateinit var server: ApiServer

    /**
     * Blocks until the block finishes; a failure comes back wrapped in the ExecutionException that
     * Future.get throws.
     */
    private fun <T> onIo(block: () -> T): T = io.submit(block).get()

    /**
     * Polls up to 1000 times with 20 ms sleeps, so it waits at least about 20 s before failing;
     * each round first drains the main looper so that posted LiveData values reach their
     * observers.
     */
    private fun await(what: String, done: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out: $what")
    }

    /** Changes the stand-in's data file. */
    private fun editData(change: (JsonObject) -> Unit) {
        val data = JsonParser.parseString(dataFile.readText()).asJsonObject
        change(data)
        dataFile.writeText(data.toString())
        // ApiServer reloads only when the lastModified/length stamp changes, so a rewrite of the
        // same length within the file system's timestamp resolution would go unseen; moving the
        // time 2 s on forces a new stamp.
        dataFile.setLastModified(dataFile.lastModified() + 2000)
    }

    /** "a>b" adds or removes b in a's list of the relation. */
    private fun edit(relation: String, vararg changes: String) = editData { data ->
        val map = data.getAsJsonObject(relation)
        for (change in changes) {
            // "+frank>alice" loses its sign and splits into a = "frank" and b = "alice"; the sign
            // that was trimmed off then picks add or remove.
            val (a, b) = change.trim('+', '-').split('>')
            // A missing list is created and attached to the relation, so an addition to a new key
            // is kept.
            val list = map.getAsJsonArray(a) ?: JsonArray().also { map.add(a, it) }
            // Removing a name that is not in the list leaves the list unchanged.
            if (change.startsWith('+')) list.add(b) else list.remove(JsonPrimitive(b))
        }
    }

    /**
     * Throws NoSuchElementException when no post has this pk.
     */
    private fun post(data: JsonObject, pk: Int) = data.getAsJsonArray("posts").map { it.asJsonObject }.first { it["pk"].asInt == pk }

    @Before
    fun setUp() {
        dataFile = File.createTempFile("api-data", ".json")
        File("stubs/api/example.json").copyTo(dataFile, overwrite = true)
        // Port 0 lets the OS pick a free port, which is read back through server.port.
        server = ApiServer(dataFile, 0)
        server.start()
        System.setProperty("api.base.url", "http://127.0.0.1:${server.port}/")
        app = RuntimeEnvironment.getApplication()
        Hawk.init(app).build()
        // What sign-in leaves behind.
        Hawk.put("Cookie", cookie)
        Hawk.put("id_user_current", 1001L)
        Hawk.put("username_user_current", "alice")
        // Written on the io thread, like every other Room call in these tests.
        onIo { UserRoomDB.getDatabase(app).userDao.insert(User(1001L, "alice", "Alice Martin", "a.jpg", 3, 2, cookie, true, true)) }
        UserDataRoomDB.getDatabase(app, "alice")
        DynamicsRoomDB.getDatabase(app, "alice")
    }

    @After
    fun tearDown() {
        server.stop()
        dataFile.delete()
        UserDataRoomDB.releaseDatabase()
        DynamicsRoomDB.releaseDatabase()
        io.shutdown()
    }

    /** As MainActivity: five "loaded" feeds (followers and following count once) start loadStats. */
    private fun sync(isFirstRun: Boolean) {
        val model = SyncViewModel(AppUtils.getUserIdFromCookie(cookie), isFirstRun, app)
        var loaded = 0
        var followers = false
        var following = false
        var ended = false
        val feed = Observer<NetworkState> {
            if (it.status == "failed") throw AssertionError("feed failed: ${it.message}")
            // Four plain feeds give four counts; the media/video pair gives the fifth, so
            // loadStats runs once all have loaded. A failed state throws from inside the observer,
            // and that error comes out of the looper pumping in await.
            if (it.status == "loaded" && ++loaded == 5) model.loadStats()
        }
        listOf(model.followingList, model.followerList, model.storyList, model.likerList).forEach { it.observeForever(feed) }
        // Whichever of the two loads last forwards its state to feed. For example, media loads
        // first (followers = true, nothing sent), then video loads (following = true, followers
        // already true), which sends the fifth count.
        model.mediaList.observeForever { if (it.status == "loaded") { followers = true; if (following) feed.onChanged(it) } }
        model.videoList.observeForever { if (it.status == "loaded") { following = true; if (followers) feed.onChanged(it) } }
        model.statusList.observeForever {
            // ApiServer answers 404 for a user who blocks the account, which surfaces here as
            // "HTTP 404"; the sync then skips that user instead of confirming them.
            if (it.contains("HTTP 404")) model.goNext() else if (it == "loaded") model.confirmUnfollow()
        }
        model.status.observeForever { if (it == "end_sync_data") ended = true }
        model.startSync()
        // Also waits for the shared SyncViewModel.lostFollowers to empty, because the sync can
        // post its end status while that list still holds users.
        await("sync") { ended && SyncViewModel.lostFollowers.isEmpty() }
    }

    @Test
    fun syncFindsGainedLostAndBlockingFollowers() {
        val data = UserDataRoomDB.getCurrentDatabase(app)
        val dynamics = DynamicsRoomDB.getCurrentDatabase(app)
        // Of the five candidate ids, keeps those with exactly one blockDao row, in id order.
        fun followers() = listOf(1002L, 1003L, 1004L, 1005L, 1006L).filter { onIo { data.blockDao.countByUser(it) } == 1 }
        fun blocked() = onIo {
            (dynamics.userBlockMeDao.pagedAll().create() as LimitOffsetDataSource<UserBlockMe>).loadRange(0, 10).map { it.id }
        }

        sync(isFirstRun = true)
        assertEquals(listOf(1002L, 1003L, 1004L), followers())
        assertEquals(setOf("bob", "carol"), onIo { data.gainDao.getAll() }.map { it.username }.toSet())
        assertEquals(1, onIo { data.statDao.countByUser(1006L) })
        assertEquals(3, onIo { data.interactDao.countAll() })
        assertEquals(2, onIo { data.dailyReportFollowDao.countByUser(1002L) })
        assertEquals(1, onIo { data.profileDao.countByUser(1002L) })
        assertEquals(listOf(3L), onIo { data.lostDao.getAll() }.map { it.totalViewCount })
        assertEquals(3, onIo { dynamics.followerCacheDao.getAll() }.size)

        // dave leaves, frank's request is accepted, carol blocks alice.
        edit("follows", "-dave>alice", "+frank>alice", "-carol>alice", "-alice>carol")
        edit("pending", "-frank>alice")
        edit("blocks", "+carol>alice")
        sync(isFirstRun = false)
        // 1003 and 1004 are gone, 1006 is new; 1003 also shows as blocking because its profile now
        // answers 404.
        assertEquals(listOf(1002L, 1006L), followers())
        assertEquals(1, onIo { dynamics.newFollowerDao.countByUser(1006L) })
        assertEquals(listOf(1, 1), listOf(1003L, 1004L).map { onIo { dynamics.unFollowerDao.countByUser(it) } })
        assertEquals(listOf("1003"), blocked())

        // The background check: dave is back, frank leaves, bob blocks alice.
        edit("follows", "+dave>alice", "-frank>alice", "-bob>alice", "-alice>bob")
        edit("blocks", "+bob>alice")
        val model = FindUnFollowViewModel(app)
        var ended = false
        // Looking for unfollowers starts only after the follower cache has loaded.
        model.cacheLiveData.observeForever { if (it.status == "loaded") model.findUnfollowers() }
        model.progressLiveData.observeForever {
            if (it == "loaded") model.skipCurrentUser() else if (it.contains("HTTP 404")) model.onUserBlocked()
        }
        model.statusLiveData.observeForever { if (it == "end_sync_data") ended = true }
        model.loadFollowers(1001L)
        await("follower check") { ended }
        // followerCount, unfollowerCount and processedCount are shared statics on
        // FindUnFollowViewModel, read after the check ends.
        assertEquals(listOf(1, 2, 1), listOf(FindUnFollowViewModel.followerCount, FindUnFollowViewModel.unfollowerCount,
                FindUnFollowViewModel.processedCount))
        assertEquals(1, onIo { dynamics.newFollowerDao.countByUser(1004L) })
        assertEquals(0, onIo { dynamics.unFollowerDao.countByUser(1004L) })
        // containsAll rather than equality, because the 1003 row from the second sync is still
        // stored.
        assertTrue(blocked().containsAll(listOf("1002", "1003")))
        assertEquals(listOf(1004L), onIo { dynamics.followerCacheDao.getAll() }.map { it.id })
    }

    @Test
    fun aJobSlotThatHasPassedWaitsUntilTheSameTimeTomorrow() {
        val hour = 3_600_000L
        for (hoursAgo in 1..2) {
            // Each slot is the current minute, one or two hours back; crossing midnight gives a
            // time from yesterday.
            val slot = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, -hoursAgo) }
            val delay = DateUtils.getMillisUntil(arrayOf(slot.get(Calendar.HOUR_OF_DAY), slot.get(Calendar.MINUTE)))
            // Seconds are dropped from the slot, so the delay can be up to a minute short of a
            // full 24 - hoursAgo hours. At 14:37:20 with hoursAgo = 1, the slot is 13:37, and the
            // delay should be about 23 h minus 20 s. The window allows 2 minutes below 23 h.
            assertTrue("$hoursAgo hours ago: $delay", delay in (24 - hoursAgo) * hour - 120_000L..(24 - hoursAgo) * hour)
        }
    }

    @Test
    fun mediaJobReportsTheVideoViewsGainedSinceTheSync() {
        // The lake post's second picture is a video with 12 views.
        editData {
            // Set before the first sync, so the baseline already holds its 12 views and they add
            // no gain.
            post(it, 2003).getAsJsonArray("children")[1].asJsonObject.apply {
                addProperty("is_video", true)
                addProperty("video_url", "https://example.com/media/2005.mp4")
                addProperty("video_view_count", 12)
            }
        }
        sync(isFirstRun = true)
        // The pasta video goes from 57 to 67 views.
        editData { post(it, 2002).addProperty("video_view_count", 67) }
        // Runs the job in place, without any scheduler.
        Robolectric.buildService(MediaNotifyJobService::class.java).create().get().onStartJob(newJobParameters())
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Waits until a notification with this id has been posted.
        await("job notification") { notifications.getNotification(464685) != null }
        val text = shadowOf(notifications.getNotification(464685)).contentText.toString()
        // Only the 2002 video gained views since the sync, 67 - 57 = 10, so the text starts with
        // 10.
        assertTrue(text, text.startsWith("↑ 10 video views"))
    }
}
