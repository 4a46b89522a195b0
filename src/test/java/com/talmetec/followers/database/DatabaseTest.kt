/*
 * Exercises the account database and the two per-user databases directly through their DAOs.
 * Writes and counts go through onIo, which runs a block on a single-thread executor and blocks for
 * its result. Paged queries are read by casting the factory's source to LimitOffsetDataSource and
 * loading a range on that thread. LiveData queries are read with await, which observes and idles
 * the main looper until a value appears. Each test opens the per-user databases under the name
 * tester, and tearDown releases them and stops the executor.
 */
package com.talmetec.followers.database

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.room.paging.LimitOffsetDataSource
import com.orhanobut.hawk.Hawk
import com.talmetec.followers.model.Follower
import com.talmetec.followers.model.LostFollower
import com.talmetec.followers.model.Media
import com.talmetec.followers.model.User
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
import java.util.concurrent.Executors

/**
 * The three Room databases through their real DAOs, off the main thread as the app calls them.
 */
@RunWith(RobolectricTestRunner::class)
class DatabaseTest {
    private lateinit var app: Application
    private val io = Executors.newSingleThreadExecutor()

    /**
     * get() rethrows a failure from the block wrapped in an ExecutionException, so a DAO error
     * still fails the test.
     */
    private fun <T> onIo(block: () -> T): T = io.submit(block).get()

    /**
     * The empty observer makes the LiveData active, which is what starts Room's query. The loop
     * checks up to 100 times, 20 ms apart, and returns whatever value is there at the end,
     * possibly null.
     */
    private fun <T> LiveData<T>.await(): T? {
        observeForever { }
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            value?.let { return it }
            Thread.sleep(20)
        }
        return value
    }

    /**
     * Loads rows 0 to 99, which is enough for these tables; a row past the hundredth would not be
     * returned.
     */
    private fun <T> LimitOffsetDataSource<T>.all(): List<T> = onIo { loadRange(0, 100) }

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        // Hawk is initialised before getDatabase, which stores the username under
        // username_user_current, as the first assertion checks.
        Hawk.init(app).build()
    }

    @After
    fun tearDown() {
        UserDataRoomDB.releaseDatabase()
        DynamicsRoomDB.releaseDatabase()
        io.shutdown()
    }

    @Test
    fun userDataRoomDbKeepsFollowersAndMedia() {
        val db = UserDataRoomDB.getDatabase(app, "tester")
        assertEquals("tester", Hawk.get<String>("username_user_current"))
        onIo {
            db.blockDao.insertAll(listOf(
                Follower(1L, "ann", "Ann A", "a.jpg", true, false, false),
                Follower(2L, "bob", "Bob B", "b.jpg", false, false, false)))
            db.interactDao.insertAll(listOf(Media("m1", "c1", 100, "#sun", "d.jpg", "", 2, 5, false, 0, false)))
        }
        // The keyword already carries its % wildcards as a LIKE pattern, and of the two usernames
        // only the second contains "bo".
        val found = (db.blockDao.pagedByKeyword("%bo%").create() as LimitOffsetDataSource<Follower>).all()
        assertEquals(listOf("bob"), found.map { it.username })
        assertEquals(1, onIo { db.interactDao.countAll() })

        onIo { db.blockDao.updateFlagsByUser(2L, true, true) }
        val bob = (db.blockDao.pagedAll().create() as LimitOffsetDataSource<Follower>).all().first { it.id == 2L }
        assertTrue(bob.followedByViewer!! && bob.requestedByViewer!!)

        // Deleting user 1 drops its count to 0, and deleteAll empties the media table; both counts
        // are read on the executor.
        onIo { db.blockDao.deleteByUser(1L); db.interactDao.deleteAll() }
        assertEquals(0, onIo { db.blockDao.countByUser(1L) })
        assertEquals(0, onIo { db.interactDao.countAll() })
    }

    @Test
    fun dynamicsRoomDbReplacesLostFollowerOnSameId() {
        val db = DynamicsRoomDB.getDatabase(app, "tester")
        val dao = db.unFollowerDao
        onIo {
            // Both rows use id 7, and the count of 1 together with the surviving second username
            // show that the second insert replaces the first.
            dao.insert(LostFollower(7L, "cid", "Cid", "c.jpg", false, false, false, true))
            dao.insert(LostFollower(7L, "cid2", "Cid", "c.jpg", false, false, false, true))
        }
        assertEquals(1, dao.countLive().await())
        onIo { dao.deleteAll() }
        // After deleteAll the row is still read back, now with isNew false, and the assertions
        // rely on exactly that.
        val rows = (dao.pagedAll().create() as LimitOffsetDataSource<LostFollower>).all()
        assertEquals(listOf("cid2"), rows.map { it.username })
        assertFalse(rows[0].isNew!!)
    }

    @Test
    fun userRoomDbKeepsOneRowPerAccount() {
        val dao = UserRoomDB.getDatabase(app).userDao
        onIo {
            dao.insert(User(5L, "ann", "Ann", "a.jpg", 10, 20, "ds_user_id=5", false, false))
            // The second insert for id 5 replaces the first, which leaves one row with the newer
            // full name.
            dao.insert(User(5L, "ann", "Ann A", "a.jpg", 11, 20, "ds_user_id=5", false, false))
            // updateCounts takes the id and then six counts; the sixth lands in gainStoryView and
            // is read back as 6.
            dao.updateCounts(5L, 1, 2, 3, 4, 5, 6)
        }
        assertEquals(listOf("Ann A"), onIo { dao.getAll() }.map { it.fullName })
        assertEquals(1, dao.countByUserLive(5L).await())
        assertEquals(6, dao.getByIdLive(5L).await()!!.gainStoryView)

        // Once markDeleted has run, getAll no longer returns the account.
        onIo { dao.markDeleted(5L) }
        assertTrue(onIo { dao.getAll() }.isEmpty())
    }
}
