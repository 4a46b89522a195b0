/*
 * Checks the people lists and their counters against rows written with DAOs and repositories into
 * the per-user databases opened as tester. @Config creates the plain Application instead of the
 * app class, so none of the app's start-up work runs. Writes go through onIo on a single-thread
 * executor and block until done. Reads observe LiveData with an await that can hold out for a
 * value passing a predicate, because a list can emit a value before the one under test, for
 * example after the query changes. Most lists start their query only once a search text or query
 * is set.
 */
package unnamed

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import com.orhanobut.hawk.Hawk
import com.talmetec.followers.database.DynamicsRoomDB
import com.talmetec.followers.database.UserDataRoomDB
import com.talmetec.followers.model.Follower
import com.talmetec.followers.model.FollowerPending
import com.talmetec.followers.model.Following
import com.talmetec.followers.model.GainFollower
import com.talmetec.followers.model.LostFollower
import com.talmetec.followers.model.UserCommon
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.Executors

/**
 * The people lists (followers, follow-back splits, pending requests, gained and lost followers)
 * read through their view models from rows written with the DAOs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PeopleListsTest {
    private lateinit var app: Application
    private lateinit var data: UserDataRoomDB
    private lateinit var dynamics: DynamicsRoomDB
    private val io = Executors.newSingleThreadExecutor()

    private fun <T> onIo(block: () -> T): T = io.submit(block).get()

    /** Waits for a value that passes [ok] (the first value by default). */
    private fun <T> LiveData<T>.await(ok: (T) -> Boolean = { true }): T? {
        // Checks up to 150 times, 20 ms apart, skipping values that fail ok. The last value is
        // returned even if it never passed, so a mismatch fails in the caller's assert.
        observeForever { }
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idle()
            value?.let { if (ok(it)) return it }
            Thread.sleep(20)
        }
        return value
    }

    /**
     * The two helpers differ only in the fifth constructor value, false for followers and true for
     * followings; the full name is the uppercased username.
     */
    private fun follower(id: Long, name: String) = Follower(id, name, name.uppercase(), "$name.jpg", false, false, false)
    private fun following(id: Long, name: String) = Following(id, name, name.uppercase(), "$name.jpg", true, false, false)

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        Hawk.init(app).build()
        data = UserDataRoomDB.getDatabase(app, "tester")
        dynamics = DynamicsRoomDB.getDatabase(app, "tester")
    }

    @After
    fun tearDown() {
        UserDataRoomDB.releaseDatabase()
        DynamicsRoomDB.releaseDatabase()
        io.shutdown()
    }

    @Test
    fun followersListFiltersBySearch() {
        onIo { data.blockDao.insertAll(listOf(follower(1, "ann"), follower(2, "bob"), follower(3, "cat"))) }
        val vm = FollowerViewModel(app)
        val list = vm.getFollowers()
        // The empty query starts the list, and the rows come back as ids 3, 2, 1.
        vm.setQuery("")
        assertEquals(listOf("cat", "bob", "ann"), list.await { it.size == 3 }!!.map { it.username })
        // The same LiveData switches to the filtered result, so await holds out for a list of size
        // 1.
        vm.setQuery("%bo%")
        assertEquals(listOf("bob"), list.await { it.size == 1 }!!.map { it.username })
    }

    @Test
    fun followBackListsSplitFollowersAndFollowing() {
        onIo {
            // Followers {1, 2} and followings {2, 4} split into three lists: id 1 is not followed
            // back, id 2 is mutual, and id 4 does not follow back.
            data.blockDao.insertAll(listOf(follower(1, "ann"), follower(2, "bob")))
            data.gainDao.insertAll(listOf(following(2, "bob"), following(4, "dan")))
        }
        val youDontFollowBack = FollowerListViewModel(app).apply { search("") }.followers
        val mutual = FollowingViewModel(app).apply { postInput("") }.getFollowings()
        val dontFollowYouBack = FollowingViewModel2(app).apply { setSearchInput("") }.getFollowings()
        assertEquals(listOf("ann"), youDontFollowBack.await()!!.map { it.username })
        assertEquals(listOf("bob"), mutual.await()!!.map { it.username })
        assertEquals(listOf("dan"), dontFollowYouBack.await()!!.map { it.username })

        val stats = StatsViewModel2(app)
        assertEquals(2, stats.countLiveData8.await())   // followers
        assertEquals(2, stats.countLiveData7.await())   // following
        assertEquals(1, stats.countLiveData2.await())   // mutual
        assertEquals(1, stats.countLiveData3.await())   // you don't follow back
        assertEquals(1, stats.countLiveData4.await())   // they don't follow you back
        // followingsLiveData carries picture strings, here the picture of id 4, the following that
        // does not follow back.
        assertEquals(listOf("dan.jpg"), stats.followingsLiveData.await())
    }

    @Test
    fun pendingRequestsListAndCount() {
        onIo {
            // Both pending rows are stored. The search narrows the list to one row, while
            // countLiveData9 counts both regardless of the search.
            FollowerPendingRepository(app).insertAll(listOf(
                FollowerPending(5, "eve", "Eve", "e.jpg", false, false, false, false),
                FollowerPending(6, "fay", "Fay", "f.jpg", false, false, false, false)))
        }
        val vm = FollowerPendingViewModel2(app)
        vm.setSearchInput("%fa%")
        assertEquals(listOf("fay"), vm.getFollowerPendings().await()!!.map { it.username })
        assertEquals(2, StatsViewModel2(app).countLiveData9.await())
    }

    @Test
    fun gainedAndLostFollowersKeepTheirNewFlag() {
        onIo {
            // isNew is the last constructor value: true for id 7 and false for id 8.
            // countLiveData5 below counts only the new row, so 1 of the 2.
            GainFollowerRepository(app).insertAll(listOf(
                GainFollower(7, "gus", "Gus", "g.jpg", false, false, false, true),
                GainFollower(8, "hal", "Hal", "h.jpg", false, false, false, false)))
            LostFollowerRepository(app).insertAll(listOf(LostFollower(9, "ivy", "Ivy", "i.jpg", false, false, false, true)))
        }
        val gained = GainFollowerViewModel2(app).apply { setQuery("") }.getGainFollowers().await { it.size == 2 }!!
        assertEquals(mapOf("hal" to false, "gus" to true), gained.associate { it.username to it.isNew })
        val lost = LostFollowerViewModel(app).apply { setKeyword("") }.lostFollowers.await()!!
        assertEquals(listOf("ivy"), lost.map { it.username })
        assertTrue(lost[0]!!.isNew!!)

        val stats = StatsViewModel2(app)
        assertEquals(1, stats.countLiveData5.await())   // new gained followers
        assertEquals(1, stats.countLiveData6.await())   // new lost followers
        // Deleting id 7 removes the only new gained follower. The counter keeps its earlier 1
        // until the query reruns, so await holds out for 0.
        onIo { GainFollowerRepository(app).deleteById(7) }
        assertEquals(0, stats.countLiveData5.await { it == 0 })
    }

    @Test
    fun failedFollowEventOnBusReachesTheListScreen() {
        val vm = FollowerViewModel(app)
        val user = UserCommon(2, "bob", "BOB", "bob.jpg", false, false)
        // The view model is built before onNext, so its subscription is already on the shared bus
        // when the event is pushed.
        RxBus.getBus().onNext(FollowEvent(user, "follow_failed", 400, "try again later"))
        assertEquals("try again later", vm.message.await())
    }

    @Test
    fun followStateWritesShowInTheFollowerRow() {
        onIo { data.blockDao.insertAll(listOf(follower(2, "bob"))) }
        val list = FollowerViewModel(app).apply { setQuery("") }.getFollowers()
        val repository = FollowRepository(app)
        // What a FollowAction does first (row in progress), then what a successful follow writes.
        onIo { repository.updateAllFollowState(2, true) }
        // updateAllFollowState marks row 2 as loading, and await holds out for isLoad to turn
        // true.
        assertTrue(list.await { it.firstOrNull()?.isLoad == true }!![0]!!.isLoad!!)
        // updateFollowerFlag sets followedByViewer, and, as the last assertion shows, isLoad is
        // false again afterwards.
        onIo { repository.updateFollowerFlag(2, true) }
        val bob = list.await { it.firstOrNull()?.followedByViewer == true }!![0]!!
        assertTrue(bob.followedByViewer!!)
        assertFalse(bob.isLoad!!)
    }
}
