/*
 * Runs the network client and loaders against a local ApiServer that serves a temp copy of the
 * example data, with the cookie for user 1001 stored in Hawk. setUp sends RxJava's io scheduler to
 * trampoline so requests run on the calling thread, starts the server, points api.base.url at it,
 * and empties the shared SyncViewModel lists that the loaders fill. Idling the main looper then
 * runs whatever the requests posted there. tearDown disposes the subscriptions, stops the server,
 * deletes the file and resets the property and the RxJava hooks.
 */
package unnamed

import android.os.Looper.getMainLooper
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk
import com.talmetec.followers.model.UserCommon
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.api.ApiServer
import stubs.api.Data
import java.io.File

/**
 * The network client and loaders against the API stand-in, signed in as alice (1001).
 */
@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    private lateinit var dataFile: File
    private lateinit var server: ApiServer
    private val disposables = CompositeDisposable()

    @Before
    fun setUp() {
        // The handler applies to every later Schedulers.io() call, so each request completes
        // within the call that subscribes to it.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        Hawk.init(RuntimeEnvironment.getApplication()).build()
        Hawk.put("Cookie", "ds_user_id=1001; sessionid=alice-session")
        dataFile = File.createTempFile("api-data", ".json")
        File("stubs/api/example.json").copyTo(dataFile, overwrite = true)
        server = ApiServer(dataFile, 0)
        server.start()
        System.setProperty("api.base.url", "http://127.0.0.1:${server.port}/")
        // These lists are shared across tests, so without this clear the counts from one test
        // would add to the next.
        listOf(SyncViewModel.followers, SyncViewModel.medias, SyncViewModel.likers, SyncViewModel.commenters,
            SyncViewModel.userTags, SyncViewModel.hashTags).forEach { it.clear() }
    }

    @After
    fun tearDown() {
        disposables.clear()
        server.stop()
        dataFile.delete()
        System.clearProperty("api.base.url")
        RxJavaPlugins.reset()
    }

    /**
     * Builds a fresh request view model on the secondary service and starts the fetch for user
     * 1001 at once.
     */
    private fun followers(): RestrictRequestViewModel =
        RestrictRequestViewModel(ApiClient.secondaryService(), disposables).apply { fetch("1001") }

    @Test
    fun followersPageFillsSyncFollowers() {
        val request = followers()
        // Idling runs whatever the request posted to the main looper, so its network state is set
        // before the checks.
        shadowOf(getMainLooper()).idle()
        assertEquals("loaded", request.getNetworkState().value?.status)
        assertEquals(listOf("bob", "carol", "dave"), SyncViewModel.followers.map { it.username })
    }

    @Test
    fun mediaLoaderFillsTheMediaLists() {
        val request = BlockRequestViewModel(ApiClient.secondaryService(), disposables).apply { fetch("1001") }
        shadowOf(getMainLooper()).idle()
        assertEquals("loaded", request.getNetworkState().value?.status)
        // Three posts are loaded, and loadedCount equals medias.size; the likers, commenters, user
        // tags and hash tags all come from those three posts in the example data.
        assertEquals(3, SyncViewModel.medias.size)
        assertEquals(3, SyncViewModel.loadedCount)
        assertEquals(7, SyncViewModel.likers.size)
        assertEquals(5, SyncViewModel.commenters.size)
        assertEquals(listOf("carol" to "Carol Diaz", "bob" to "Bob Lee"),
            SyncViewModel.userTags.map { it.userNameTagUser to it.fullNameTagUser })
        assertTrue(SyncViewModel.hashTags.any { it.name == "#sunrise" && it.idMedia == "2003" })
    }

    @Test
    fun followChangesTheStandIn() {
        val events = ArrayList<FollowEvent>()
        disposables.add(RxBus.getBus().subscribe { if (it is FollowEvent) events.add(it) })
        // With io trampolined, the follow event is on the bus once cacheUser returns. The server
        // also writes the new follow into the data file, which is read back with Gson.
        FriendshipRepository(ApiProvider.provideApi()).cacheUser(UserCommon(1004, "dave", "Dave Kim", "", false, false))
        assertEquals("follow_success", events.single().state)
        assertTrue("dave" in Gson().fromJson(dataFile.readText(), Data::class.java).follows["alice"]!!)
    }

    @Test
    fun noCookieFails() {
        // Without a cookie the server answers HTTP 403, and the request turns that into a failed
        // state whose message includes the status.
        Hawk.delete("Cookie")
        val request = followers()
        shadowOf(getMainLooper()).idle()
        assertEquals("failed", request.getNetworkState().value?.status)
        assertTrue(request.getNetworkState().value?.message!!.contains("HTTP 403"))
    }
}
