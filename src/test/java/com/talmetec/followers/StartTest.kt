/*
 * Runs the app's start-up paths under Robolectric: the jobs pending once the application exists,
 * the splash screen's routing, one direct run of the unfollow job, and a sign-in typed into the
 * login screen. Tests that reach the network first call startServer, which copies the example data
 * to a temp file, starts ApiServer and points the api.base.url system property at it. The results
 * arrive asynchronously, so each test polls with await, which drains the main looper between
 * checks. tearDown stops any server, empties the account table and releases both per-user
 * databases.
 */
package com.talmetec.followers

import android.app.Application
import android.app.NotificationManager
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.os.Looper
import com.orhanobut.hawk.Hawk
import com.talmetec.followers.database.DynamicsRoomDB
import com.talmetec.followers.database.UserDataRoomDB
import com.talmetec.followers.database.UserRoomDB
import com.talmetec.followers.model.User
import com.talmetec.followers.utils.jobservice.UnFollowBlockJobServices
import com.talmetec.followers.view.activity.FirstProcessDataActivity
import com.talmetec.followers.view.activity.LoginActivity
import com.talmetec.followers.view.activity.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.api.ApiServer
import unnamed.AppUtils
import unnamed.FollowersViewModel
import java.io.File
import java.util.concurrent.Executors

/**
 * The app start: MyApp's job scheduling, the splash screen's routing and a background job run.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private var server: ApiServer? = null

    /**
     * Polls up to 1000 times, 20 ms apart, so it waits about 20 seconds plus looper work. Idling
     * the main looper before each check lets posted callbacks and LiveData updates run. It returns
     * as soon as done() holds and otherwise fails with the given label.
     */
    private fun await(what: String, done: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out: $what")
    }

    /** The account table is shared with later test classes: left empty. */
    @After
    fun tearDown() {
        server?.stop()
        // The clear runs on its own executor to keep it off the main thread, and get() blocks
        // until the tables are empty, so later tests start with no stored account.
        Executors.newSingleThreadExecutor().submit { UserRoomDB.getDatabase(app).clearAllTables() }.get()
        UserDataRoomDB.releaseDatabase()
        DynamicsRoomDB.releaseDatabase()
    }

    @Test
    fun appStartSchedulesBothJobs() {
        // Robolectric creates the application class from the manifest before the test body runs,
        // so the pending jobs checked next are what that creation left.
        assertTrue(app is MyApp)
        val jobs = app.getSystemService(JobScheduler::class.java).allPendingJobs
        // The ids are compared as a set: the order the scheduler lists them in is ignored, but a
        // missing or extra job fails the test.
        assertEquals(setOf(12536, 46468), jobs.map { it.id }.toSet())
    }

    @Test
    fun splashWithoutAccountOpensLogin() {
        // setup() takes the activity through create, start and resume, so the splash begins its
        // routing here with no account row present.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var next: Intent? = null
        // nextStartedActivity consumes the recorded intent, so the first non-null value is kept in
        // next instead of being read again after the wait.
        await("splash routing") { next = shadowOf(splash).nextStartedActivity; next != null }
        assertEquals(LoginActivity::class.java.name, next!!.component!!.className)
    }

    @Test
    fun unfollowJobPostsItsNotification() {
        startServer()
        // What sign-in leaves behind for alice, whose follower cache is still empty.
        val cookie = "ds_user_id=1001; sessionid=alice-session"
        Hawk.put("Cookie", cookie)
        Hawk.put("id_user_current", 1001L)
        Hawk.put("username_user_current", "alice")
        // The account row is written off the main thread, and get() makes sure it exists before
        // the job starts.
        Executors.newSingleThreadExecutor().submit {
            UserRoomDB.getDatabase(app).userDao.insert(User(1001L, "alice", "Alice Martin", "a.jpg", 3, 2, cookie, true, true))
        }.get()
        UserDataRoomDB.getDatabase(app, "alice")
        DynamicsRoomDB.getDatabase(app, "alice")

        // The service is only created, never scheduled; onStartJob is called directly, and its
        // work finishes later, so the test waits for the notification.
        val job = Robolectric.buildService(UnFollowBlockJobServices::class.java).create().get()
        job.onStartJob(newJobParameters())

        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // The job has finished once a notification with this id has been posted.
        await("job notification") { notifications.getNotification(125363) != null }
        // alice's three followers are all new against the empty cache.
        val text = shadowOf(notifications.getNotification(125363)).contentText.toString()
        // The text is also the assertion message, so a failure shows what was posted; only its
        // prefix is checked.
        assertTrue(text, text.startsWith("3 New followers"))
    }

    @Test
    fun signInOpensTheFirstSync() {
        startServer()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.edtUsername).setText("bob")
        login.findViewById<EditText>(R.id.edtPassword).setText("bob-pass")
        // The click sends the typed credentials to the local server, and the account id checked
        // below comes from that server's data.
        login.findViewById<View>(R.id.btnLogin).performClick()
        var next: Intent? = null
        await("sign-in") { next = shadowOf(login).nextStartedActivity; next != null }
        assertEquals(FirstProcessDataActivity::class.java.name, next!!.component!!.className)
        // These checks tie the sign-in state together: the stored id, the cookie in
        // FollowersViewModel matching the one saved in Hawk, and the id parsed back out of that
        // cookie.
        assertEquals(1002L, Hawk.get("id_user_current", 0L))
        assertEquals(Hawk.get("Cookie", ""), FollowersViewModel.currentCookie)
        assertEquals("1002", AppUtils.getUserIdFromCookie(FollowersViewModel.currentCookie))
    }

    private fun startServer() {
        // Each start copies the example data to a fresh temp file, so writes the server makes
        // never reach the original file.
        val dataFile = File.createTempFile("api-data", ".json")
        File("stubs/api/example.json").copyTo(dataFile, overwrite = true)
        server = ApiServer(dataFile, 0).also { it.start() }
        // The constructor gets port 0 and the URL uses the port the server reports, which the
        // client reads through this system property.
        System.setProperty("api.base.url", "http://127.0.0.1:${server!!.port}/")
    }
}

/** JobParameters has no public constructor; a job only hands it back to jobFinished. */
internal fun newJobParameters(): JobParameters {
    // Reflection reads the static theUnsafe field, and allocateInstance then creates a
    // JobParameters without running any constructor, so every field holds its default of null, 0
    // or false.
    val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe")
        .apply { isAccessible = true }.get(null)
    return unsafe.javaClass.getMethod("allocateInstance", Class::class.java)
        .invoke(unsafe, JobParameters::class.java) as JobParameters
}
