/*
 * Robolectric tests of the app's main flow: the first data import and its retry, the sync button,
 * account switching and logout, clearing data, the settings, the main tabs, the drawer, Back and
 * the premium offer. A local ApiServer serves an editable temporary copy of the example JSON.
 * editData rewrites the copy so a test can cut or restore a session while it runs. setUp rebuilds
 * the state sign-in leaves: Hawk keys, the static fields of FollowersViewModel, ViewersViewModel
 * and SyncViewModel, and an accounts database holding only 1001. Those outlive a test instance, so
 * they are reset for each test. Navigation is checked through the intents an activity starts,
 * taken one at a time from its shadow's queue, and all Room access runs on a single background
 * thread.
 */
package com.talmetec.followers

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.app.job.JobScheduler
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.room.paging.LimitOffsetDataSource
import androidx.viewpager.widget.ViewPager
import com.android.billingclient.api.BillingClient
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.orhanobut.hawk.Hawk
import com.talmetec.followers.database.DynamicsRoomDB
import com.talmetec.followers.database.UserDataRoomDB
import com.talmetec.followers.database.UserRoomDB
import com.talmetec.followers.model.Follower
import com.talmetec.followers.model.NewInteract
import com.talmetec.followers.model.User
import com.talmetec.followers.view.activity.FirstProcessDataActivity
import com.talmetec.followers.view.activity.LoginActivity
import com.talmetec.followers.view.activity.MainActivity
import com.talmetec.followers.view.activity.SettingActivity
import com.talmetec.followers.view.activity.SplashActivity
import com.willy.ratingbar.ScaleRatingBar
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.api.ApiServer
import unnamed.ActivityMenuFragment
import unnamed.AppUtils
import unnamed.AnalyticsFragment
import unnamed.CinemaFollowFragment
import unnamed.FeedbackDialog
import unnamed.FollowersViewModel
import unnamed.FreeTrialDialog
import unnamed.PaymentReasonDialog
import unnamed.PopularPostsFragment
import unnamed.PremiumOfferDialog
import unnamed.PremiumTrialDialog
import unnamed.RateAppDialog
import unnamed.StoriesFragment
import unnamed.SyncViewModel
import unnamed.TimeRangeDialog
import unnamed.UpdateDialog
import unnamed.ViewersViewModel
import java.io.File
import java.time.Duration
import java.util.concurrent.Executors

/**
 * The first import, the sync, the accounts, clearing the data, the settings, the five tabs, the
 * new interactors, the drawer and Back, the offer, against the API stand-in, signed in as alice
 * (1001) of its example data as LoginActivity leaves it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainScreensTest {
    /**
     * The same cookie goes into both Hawk and FollowersViewModel.currentCookie, so the two agree
     * from the start.
     */
    private val cookie = "ds_user_id=1001; sessionid=alice-session"
    private val io = Executors.newSingleThreadExecutor()
    private val opened = ArrayList<ActivityController<*>>()
    private lateinit var app: Application
    private lateinit var dataFile: File
    private lateinit var server: ApiServer

    /**
     * Blocks until block has run on the worker thread; Future.get rethrows any failure wrapped in
     * an ExecutionException.
     */
    private fun <T> onIo(block: () -> T): T = io.submit(block).get()

    /**
     * Runs up to 1500 rounds of 20 ms looper time plus 10 ms real sleep, about 15 s real and 30 s
     * looper time. Unlike a boolean poll, it throws an AssertionError naming what never happened.
     */
    private fun idleUntil(what: String, condition: () -> Boolean) {
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out: $what")
    }

    private fun <A : Activity> open(cls: Class<A>, intent: Intent = Intent(app, cls)): A =
        Robolectric.buildActivity(cls, intent).also { opened.add(it) }.setup().get()

    /** Ends a finished activity as the system does. */
    private fun close(activity: Activity) {
        // The controller is found by identity and first() throws if the activity was not opened
        // through open(). Removing it keeps tearDown from destroying it a second time.
        val controller = opened.first { it.get() === activity }
        controller.pause().stop().destroy()
        opened.remove(controller)
    }

    /** MainActivity as FirstProcessDataActivity opens it: no sync of its own. */
    private fun openMain(): MainActivity = open(MainActivity::class.java,
        Intent(app, MainActivity::class.java).putExtra("bundle_app", Bundle().apply { putBoolean("no_async", true) }))

    /**
     * findViewById's result is used without a null check, so a missing id throws rather than
     * returning null.
     */
    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    private fun click(root: View, id: Int) {
        root.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun Activity.root(): View = window.decorView

    /**
     * Idles after the click so whatever the dialog posts, such as the next dialog or a toast, is
     * in place before the test reads it.
     */
    private fun Dialog.click(id: Int) {
        findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Waits for the next activity the app starts, and takes it off the queue. */
    private fun nextStarted(activity: Activity, what: String): Intent {
        // peek leaves the intent queued; the property read below removes it, so a later call waits
        // for the next intent.
        idleUntil(what) { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    private fun dropStarted(activity: Activity) {
        // Reading nextStartedActivity removes one intent per pass until the queue is empty, so the
        // next nextStarted sees only what the following click starts.
        while (shadowOf(activity).nextStartedActivity != null) Unit
    }

    /**
     * Takes the first attached fragment of type F; it throws when there is none or its view is not
     * created yet.
     */
    private inline fun <reified F : Fragment> tab(main: MainActivity): View =
        main.supportFragmentManager.fragments.first { it is F }.requireView()

    private fun visible(root: View, id: Int) = root.findViewById<View>(id).visibility == View.VISIBLE

    /**
     * Looked up on every call, so it follows the current account instead of a handle fixed in
     * setUp.
     */
    private fun data() = UserDataRoomDB.getCurrentDatabase(app)

    /**
     * Counts follower rows for 1002, 1003 and 1004 only: 3 means one row each after a sync, and 0
     * means the wipe emptied them.
     */
    private fun followerCount() = onIo { listOf(1002L, 1003L, 1004L).sumOf { data().blockDao.countByUser(it) } }

    /** Edits the stand-in's data file, then lets it reload. */
    private fun editData(edit: (JsonObject) -> Unit) {
        // The whole file is parsed, edited and written back.
        val json = JsonParser.parseString(dataFile.readText()).asJsonObject
        edit(json)
        dataFile.writeText(json.toString())
        // Moving the modified time 2 s ahead keeps it different from the last version even when
        // two edits come within the same second.
        dataFile.setLastModified(dataFile.lastModified() + 2000)
    }

    /**
     * Each account carries its own cookie built from id and name, e.g. 1002 and "bob" give
     * ds_user_id=1002; sessionid=bob-session. Accounts are private unless isPrivate is false.
     */
    private fun user(id: Long, name: String, isPrivate: Boolean = true) =
        User(id, name, name.replaceFirstChar { it.uppercase() }, "https://example.com/pics/$name.jpg", 3, 2,
            "ds_user_id=$id; sessionid=$name-session", isPrivate, false)

    private fun accountRows(main: MainActivity): List<View> {
        val list = main.findViewById<RecyclerView>(R.id.rclUser)
        // The height is AT_MOST 1200 and layout uses the measured height, so every account row
        // binds. With two accounts the list has 3 rows, the third being the add-account entry.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 480, list.measuredHeight)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Before
    fun setUp() {
        dataFile = File.createTempFile("api-data", ".json")
        File("stubs/api/example.json").copyTo(dataFile, overwrite = true)
        server = ApiServer(dataFile, 0)
        server.start()
        System.setProperty("api.base.url", "http://127.0.0.1:${server.port}/")
        app = RuntimeEnvironment.getApplication()
        Hawk.init(app).build()
        // What sign-in leaves behind.
        Hawk.put("Cookie", cookie)
        Hawk.put("id_user_current", 1001L)
        Hawk.put("username_user_current", "alice")
        // These static fields outlive a test. They are reset so no test sees the previous one's
        // cookie, user, refresh flag, viewer index or lists.
        FollowersViewModel.currentCookie = cookie
        // A user with id 0 and empty fields serves as the unset value.
        FollowersViewModel.currentUser = User(0L, "", "", "", 0, 0, "", false, false)
        FollowersViewModel.isRefreshing = false
        ViewersViewModel.currentIndex = 0
        ViewersViewModel.viewers.clear()
        SyncViewModel.lostFollowers.clear()
        // The accounts table starts with 1001 only; tests that need a second account insert it
        // themselves.
        onIo {
            UserRoomDB.getDatabase(app).clearAllTables()
            UserRoomDB.getDatabase(app).userDao.insert(user(1001L, "alice"))
        }
        // Both per-user databases are opened before any activity or data() call uses them.
        UserDataRoomDB.getDatabase(app, "alice")
        DynamicsRoomDB.getDatabase(app, "alice")
        BillingClient.setPurchasedForTest(null)
    }

    @After
    fun tearDown() {
        // Showing dialogs are dismissed before their activities are destroyed, so none is left on
        // a destroyed window.
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { it.dismiss() }
        opened.reversed().forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
        dataFile.delete()
        System.clearProperty("api.base.url")
        BillingClient.setPurchasedForTest(null)
        UserDataRoomDB.releaseDatabase()
        DynamicsRoomDB.releaseDatabase()
        // The accounts database and the logout mark outlive a test: leave them as found.
        onIo { UserRoomDB.getDatabase(app).clearAllTables() }
        // Reset because the logout test leaves it at 1001.
        LoginActivity.lastLoginTime = 0
        io.shutdown()
    }

    @Test
    fun firstImportSyncsTheAccountAndOpensMain() {
        // The progress label is watched from the start: every percent it shows is within 0 to 100.
        val labels = ArrayList<String>()
        // The activity is only created at first, so the watcher is attached before start and
        // resume begin the import and every label change is recorded.
        val controller = Robolectric.buildActivity(FirstProcessDataActivity::class.java).also { opened.add(it) }.create()
        controller.get().findViewById<TextView>(R.id.txtProcess).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) { labels.add(s.toString()) }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
        val first = controller.start().postCreate(null).resume().visible().get()
        assertTrue(visible(first.root(), R.id.txtProcess))
        val main = nextStarted(first, "the import")
        // Each label must parse as an integer once a trailing % is dropped, e.g. "42%" gives 42,
        // and lie in 0..100. A label without a number would throw here.
        assertTrue(labels.toString(), labels.isNotEmpty() && labels.all { it.removeSuffix("%").toInt() in 0..100 })
        assertEquals(MainActivity::class.java.name, main.component?.className)
        // no_async tells MainActivity not to sync again right after the import, the same flag
        // openMain sets.
        assertTrue(main.getBundleExtra("bundle_app")!!.getBoolean("no_async"))
        assertTrue(first.isFinishing)
        assertEquals(3, followerCount())
        assertEquals(3, onIo { data().interactDao.countAll() })
        // The default is true, so false here means the import wrote the flag on success.
        assertEquals(false, Hawk.get("first_load_data_fail", true))
    }

    @Test
    fun firstImportRetriesAfterAFailureAndLogsOut() {
        // The stand-in stops knowing alice's session, so every feed fails.
        editData { it.getAsJsonObject("sessions").remove("alice-session") }
        val first = open(FirstProcessDataActivity::class.java)
        idleUntil("the retry state") { visible(first.root(), R.id.btnTryAgain) }
        assertEquals("Could not load your data", text(first.root(), R.id.txtAccept))
        assertTrue(visible(first.root(), R.id.btnLogout))

        // Putting the session back before Try again lets the retried import succeed and open
        // MainActivity.
        editData { it.getAsJsonObject("sessions").addProperty("alice-session", "alice") }
        click(first.root(), R.id.btnTryAgain)
        assertEquals("Loading your data…", text(first.root(), R.id.txtAccept))
        assertEquals(MainActivity::class.java.name, nextStarted(first, "the import").component?.className)
        assertTrue(first.isFinishing)
        close(first)

        // Log out from the retry state: the account is removed and the splash screen routes on.
        editData { it.getAsJsonObject("sessions").remove("alice-session") }
        val again = open(FirstProcessDataActivity::class.java)
        idleUntil("the retry state") { visible(again.root(), R.id.btnLogout) }
        // Logout from the retry state removes the only account, leaving the accounts table empty.
        click(again.root(), R.id.btnLogout)
        assertEquals(SplashActivity::class.java.name, nextStarted(again, "the logout").component?.className)
        assertEquals(0, onIo { UserRoomDB.getDatabase(app).userDao.getAll() }.size)
    }

    @Test
    fun syncButtonSyncsTheAccount() {
        val main = openMain()
        click(main.root(), R.id.btnAsync)
        idleUntil("the sync to start") { visible(main.root(), R.id.txtPercentLoad) }
        // The sync is over once the button is back and last_sync holds a nonzero time; 0 is the
        // unset default.
        idleUntil("the sync to end") { visible(main.root(), R.id.btnAsync) && Hawk.get("last_sync", 0L) != 0L }
        assertEquals("", text(main.root(), R.id.txtPercentLoad))
        assertEquals(3, followerCount())
        // The sync also stores one pending request, from 1006.
        assertEquals(1, onIo { data().statDao.countByUser(1006L) })
        assertEquals("alice", text(main.root(), R.id.txtUserName))
    }

    @Test
    fun accountsSwitchAddAndLogOut() {
        // A second account gives three rows: alice, bob and the add-account row.
        onIo { UserRoomDB.getDatabase(app).userDao.insert(user(1002L, "bob")) }
        val main = openMain()
        click(main.root(), R.id.lnSelect)
        assertTrue(visible(main.root(), R.id.containerManageAccount))
        idleUntil("the accounts") { accountRows(main).size == 3 }
        assertEquals(listOf("alice", "bob"), accountRows(main).take(2).map { text(it, R.id.txtFullName) })

        // The account in use is refused; the other one is switched to through the splash screen.
        accountRows(main)[0].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Cannot switch to this account", ShadowToast.getTextOfLatestToast())
        accountRows(main)[1].performClick()
        // The switch writes 1002 both to the intent's extra and to Hawk.
        assertEquals(1002L, nextStarted(main, "the switch").getLongExtra("id_user_current", 0L))
        assertEquals(1002L, Hawk.get("id_user_current", 0L))

        // Put back to 1001 so the next MainActivity opens with alice as the current account again.
        Hawk.put("id_user_current", 1001L)
        val adding = openMain()
        click(adding.root(), R.id.lnSelect)
        idleUntil("the accounts") { accountRows(adding).size == 3 }
        accountRows(adding)[2].performClick()
        assertTrue(nextStarted(adding, "add account").getBooleanExtra("add_account", false))

        val leaving = openMain()
        // Logging out of 1001 starts the next screen with the remaining account, 1002.
        click(leaving.root(), R.id.btnLogout)
        assertEquals(1002L, nextStarted(leaving, "the logout").getLongExtra("id_user_current", 0L))
        assertEquals(1001L, LoginActivity.lastLoginTime)
    }

    @Test
    fun clearDataClosesMainAndWipesThroughSplash() {
        onIo { data().blockDao.insertAll(listOf(Follower(1002, "bob", "Bob Lee", "", true, false, false))) }
        assertEquals(1, followerCount())
        val main = openMain()
        val settings = open(SettingActivity::class.java)
        click(settings.root(), R.id.btnClearData)
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        // In this dialog the negative button is the one that goes on to clear the data.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        val splash = nextStarted(settings, "the splash screen")
        assertTrue(splash.getBooleanExtra("clear_data_intent", false))
        // Confirming finishes the already open MainActivity as well as starting the splash screen.
        assertTrue(main.isFinishing)

        // The splash opens with the exact intent it was sent, so clear_data_intent reaches it and
        // it wipes before routing to sign-in.
        val wiping = open(SplashActivity::class.java, splash)
        assertEquals(LoginActivity::class.java.name, nextStarted(wiping, "the sign-in screen").component?.className)
        assertEquals(0, onIo { UserRoomDB.getDatabase(app).userDao.getAll() }.size)
        assertEquals(0, followerCount())
        // The -1 default would come back if the key were gone, so 0 shows the wipe wrote 0 rather
        // than removing it.
        assertEquals(0L, Hawk.get("id_user_current", -1L))
    }

    @Test
    fun notificationSwitchesScheduleAndCancelTheJobs() {
        val jobs = app.getSystemService(JobScheduler::class.java)
        // The ids of every job currently scheduled with the JobScheduler.
        fun pending() = jobs.allPendingJobs.map { it.id }.toSet()
        val settings = open(SettingActivity::class.java)

        // Each switch toggles its Hawk flag and, in the same click, cancels or schedules its job,
        // checked by id in the pending set.
        click(settings.root(), R.id.btnDailyAutoReport)
        assertEquals(false, Hawk.get("is_status_notify_auto_report", true))
        assertTrue(46468 !in pending())
        click(settings.root(), R.id.btnDailyAutoReport)
        assertEquals(true, Hawk.get("is_status_notify_auto_report", false))
        assertTrue(46468 in pending())

        click(settings.root(), R.id.btnFollowerNotify)
        assertEquals(false, Hawk.get("is_status_follow_notify", true))
        assertTrue(12536 !in pending())
        click(settings.root(), R.id.btnFollowerNotify)
        assertTrue(12536 in pending())
    }

    @Test
    fun analysisPeriodIsChosenInItsDialog() {
        val settings = open(SettingActivity::class.java)
        // Position 5 is the default before any choice.
        assertEquals(AppUtils.getTimeRangeLabel(app, 5), text(settings.root(), R.id.txtTime))
        click(settings.root(), R.id.btnChangeTimeSetting)
        val dialog = ShadowDialog.getLatestDialog() as TimeRangeDialog
        // Choosing last week stores position 2, updates the label, and the dialog dismisses
        // itself.
        dialog.click(R.id.btnLastWeek)
        assertEquals(2, Hawk.get("position_time_range", 5))
        assertEquals(AppUtils.getTimeRangeLabel(app, 2), text(settings.root(), R.id.txtTime))
        assertTrue(!dialog.isShowing)
    }

    @Test
    fun tabsShowTheSyncedCounts() {
        // Opened without no_async, so MainActivity runs its own sync, which the poll below waits
        // for.
        val main = open(MainActivity::class.java)
        idleUntil("the automatic sync") { Hawk.get("last_sync", 0L) != 0L }
        val overview = tab<AnalyticsFragment>(main)
        idleUntil("the overview") { text(overview, R.id.txtNbFollower) == "3 Followers" }
        assertEquals("2 Following", text(overview, R.id.txtNbFollowing))
        assertEquals("1 Request", text(overview, R.id.txtNbFollowerPending))
        // These totals come from the example data through that sync.
        assertEquals(listOf("3", "7", "5", "57", "3"),
            listOf(R.id.txtNbPost, R.id.txtNbLike, R.id.txtNbComment, R.id.txtNbVideoView, R.id.txtNbStoryView).map { text(overview, it) })
        assertEquals("Posts", text(overview, R.id.txtPost))
        // The strip draws the unselected tab icons from its middle down, so they fit in its lower half,
        // and the selected one raised by its width / 1.3, which stays below the band's top 14dp.
        val strip = main.findViewById<View>(R.id.tabLayoutMain).height
        assertTrue(strip > 0 && strip >= 2 * main.getDrawable(R.drawable.h_)!!.intrinsicHeight)
        assertTrue(strip / 2 - main.getDrawable(R.drawable.h9)!!.intrinsicWidth / 1.3f >= 14 * main.resources.displayMetrics.density)
        // Taken off the window and put back, the strip still draws its icons.
        val tabs = main.findViewById<ViewGroup>(R.id.tabLayoutMain)
        // Removing the strip and adding it back at the same index detaches it from the window and
        // reattaches it.
        val parent = tabs.parent as ViewGroup
        val at = parent.indexOfChild(tabs)
        parent.removeView(tabs)
        parent.addView(tabs, at)
        // Drawing to an offscreen bitmap of the strip's size must not throw after that round trip.
        tabs.draw(Canvas(Bitmap.createBitmap(tabs.width, strip, Bitmap.Config.ARGB_8888)))

        val followers = tab<CinemaFollowFragment>(main)
        assertEquals(listOf("3", "2", "1"), listOf(R.id.txtNbFollower, R.id.txtNbFollowing, R.id.txtNbRequest).map { text(followers, it) })
        assertEquals("Follow request", text(followers, R.id.txtRequest))
        assertEquals(listOf("0", "1", "2"), listOf(R.id.txtNbD, R.id.txtNbY, R.id.txtNbM).map { text(followers, it) })

        val stories = tab<StoriesFragment>(main)
        assertEquals(listOf("1", "3"), listOf(R.id.txtNbCountStory, R.id.txtNbStoryView).map { text(stories, it) })
        assertTrue(visible(stories, R.id.ctFollow))
        assertTrue(visible(tab<ActivityMenuFragment>(main), R.id.btnSecretAdmirer))
        assertTrue(visible(tab<PopularPostsFragment>(main), R.id.btnMostPopularPost))

        // A total opens the tab it belongs to.
        click(overview, R.id.btnTotalPost)
        // The posts tab is page 3 and the stories tab page 4 of the ViewPager.
        idleUntil("the posts tab") { main.findViewById<ViewPager>(R.id.vpMain).currentItem == 3 }
        click(overview, R.id.btnTotalStoryView)
        idleUntil("the stories tab") { main.findViewById<ViewPager>(R.id.vpMain).currentItem == 4 }
    }

    @Test
    fun storyViewersAndLikersWhoDoNotFollowBecomeNewInteractors() {
        // The account is made public both in the server's data and in the local accounts table
        // before MainActivity's sync runs.
        editData { (it.getAsJsonArray("accounts")[0] as JsonObject).addProperty("is_private", false) }
        onIo { UserRoomDB.getDatabase(app).userDao.insert(user(1001L, "alice", isPrivate = false)) }
        open(MainActivity::class.java)
        // The first 10 rows are read straight from the paged DataSource. Reducing them to (name,
        // type) pairs in a set means order and duplicates are not checked.
        fun interactors() = onIo {
            (data().settingDao.pagedAll().create() as LimitOffsetDataSource<NewInteract>).loadRange(0, 10)
        }.map { it.userName to it.type }.toSet()
        idleUntil("the new interactors") { interactors().size == 2 }
        // One user yields two entries, one per interaction type.
        assertEquals(setOf("frank" to NewInteract.TYPE_WATCH_STORY, "frank" to NewInteract.TYPE_LIKE), interactors())
    }

    @Test
    fun drawerItemsOpenTheirDialogsAndIntents() {
        val main = openMain()
        click(main.root(), R.id.btnFeedback)
        val feedback = ShadowDialog.getLatestDialog() as FeedbackDialog
        feedback.findViewById<EditText>(R.id.edtContentFeedBack).setText("More charts")
        feedback.click(R.id.btnSendFeedback)
        // Sending text through the feedback dialog ends in a thank-you toast.
        assertEquals("Thanks for your feedback", ShadowToast.getTextOfLatestToast())

        click(main.root(), R.id.btnAbout)
        val about = ShadowDialog.getLatestDialog() as UpdateDialog
        // The about dialog's version text must start with its version line followed by a line
        // break.
        assertTrue(about.findViewById<TextView>(R.id.txtVersion).text.startsWith("Version: 1.0\n"))
        about.click(R.id.btnLater)

        // Drops intents queued while main was opening, so the share check reads only its own.
        dropStarted(main)
        click(main.root(), R.id.btnShareApp)
        assertEquals(Intent.ACTION_CHOOSER, nextStarted(main, "share").action)
        click(main.root(), R.id.btnPrivacy)
        assertEquals(Intent.ACTION_VIEW, nextStarted(main, "privacy").action)
        click(main.root(), R.id.btnSetting)
        assertEquals(SettingActivity::class.java.name, nextStarted(main, "settings").component?.className)

        click(main.root(), R.id.btnRating)
        val rate = ShadowDialog.getLatestDialog() as RateAppDialog
        rate.findViewById<ScaleRatingBar>(R.id.rtRate).rating = 5f
        rate.click(R.id.btnSubmitRate)
        // A 5-star rating opens the store page, whose URI ends with id= and the package name, and
        // records the app as rated.
        assertTrue(nextStarted(main, "the store page").data.toString().endsWith("id=" + app.packageName))
        assertEquals(true, Hawk.get("check_rate_app", false))

        // Once rated, Back twice leaves the app.
        main.onBackPressed()
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast())
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun backBeforeRatingAsksForARatingAndALowOneForFeedback() {
        val main = openMain()
        main.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        val rate = ShadowDialog.getLatestDialog() as RateAppDialog
        // A 2-star rating sends the user to the feedback dialog instead of the store; the rate
        // dialog closes and main stays open.
        rate.findViewById<ScaleRatingBar>(R.id.rtRate).rating = 2f
        rate.click(R.id.btnSubmitRate)
        idleUntil("the feedback dialog") { ShadowDialog.getLatestDialog() is FeedbackDialog && !rate.isShowing }
        assertTrue(!main.isFinishing)
    }

    @Test
    fun offerShowsUnpaidAndThePurchaseLiftsTheLocks() {
        val main = openMain()
        // The offer shows by itself while main opens, before any click.
        val offer = ShadowDialog.getLatestDialog() as PremiumOfferDialog
        assertTrue(offer.isShowing)
        assertTrue(visible(main.root(), R.id.btnUpgrade))
        val overview = tab<AnalyticsFragment>(main)
        val interactions = tab<ActivityMenuFragment>(main)
        val posts = tab<PopularPostsFragment>(main)
        assertTrue(visible(overview, R.id.imgLock1) && visible(interactions, R.id.imgLock1) && visible(posts, R.id.imgLock1))
        fun labels(dialog: Dialog, vararg ids: Int) = ids.map { dialog.findViewById<TextView>(it).text.toString() }
        assertEquals(listOf("Continue"), labels(offer, R.id.btnContinueToTrial))

        // Unpaid, the plan ends cancelled: the reason dialog asks why, and its answers offer the trial.
        offer.click(R.id.btnContinueToTrial)
        val reason = ShadowDialog.getLatestDialog() as PaymentReasonDialog
        assertEquals(listOf("I want to try it first", "I don't want it to renew"), labels(reason, R.id.btnAfraid, R.id.btnDonWantAutoReNew))
        reason.click(R.id.btnDonWantAutoReNew)
        val renewal = ShadowDialog.getLatestDialog() as FreeTrialDialog
        assertEquals(listOf("Start free trial", "No thanks"), labels(renewal, R.id.btnStartFree, R.id.btnGiveUp))
        // No thanks is tapped twice: the first tap brings up another FreeTrialDialog and the
        // second closes it.
        renewal.click(R.id.btnGiveUp)
        (ShadowDialog.getLatestDialog() as FreeTrialDialog).click(R.id.btnGiveUp)

        // The offer's close button shows after 5 s; closing it brings the trial offer, which is bought.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        offer.click(R.id.btnClose)
        val trial = ShadowDialog.getLatestDialog() as PremiumTrialDialog
        assertEquals(listOf("Continue"), labels(trial, R.id.btnContinueToTrial))
        // The purchase is set before the click so the trial counts as bought.
        BillingClient.setPurchasedForTest("premium_yearly_trial")
        trial.click(R.id.btnContinueToTrial)
        idleUntil("the locks to lift") {
            !visible(overview, R.id.imgLock1) && !visible(interactions, R.id.imgLock1) && !visible(posts, R.id.imgLock1)
        }
        // Once paid, the upgrade button is GONE and both offer dialogs are closed.
        assertEquals(View.GONE, main.findViewById<View>(R.id.btnUpgrade).visibility)
        assertTrue(!offer.isShowing && !trial.isShowing)
    }
}
