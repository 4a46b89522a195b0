/*
 * Robolectric tests that fill the per-user databases on a background thread, open each people
 * list, the user detail dialog and the relationship screen, and check titles, rows, button texts,
 * search and the premium lock before and after a test purchase. setUp signs in through Hawk, opens
 * both databases for "alice" and serves a temporary copy of the example JSON from a local
 * ApiServer whose address goes into the api.base.url property; tearDown undoes each step. Database
 * work and network replies finish off the main thread, so assertions poll the main looper until
 * they hold. Follow actions are checked by rereading the JSON file the server writes back.
 */
package com.talmetec.followers

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk
import com.talmetec.followers.database.DynamicsRoomDB
import com.talmetec.followers.database.UserDataRoomDB
import com.talmetec.followers.database.UserRoomDB
import com.talmetec.followers.model.Commenter
import com.talmetec.followers.model.Follower
import com.talmetec.followers.model.FollowerPending
import com.talmetec.followers.model.Following
import com.talmetec.followers.model.GainFollower
import com.talmetec.followers.model.Liked
import com.talmetec.followers.model.Liker
import com.talmetec.followers.model.LostFollower
import com.talmetec.followers.model.NewInteract
import com.talmetec.followers.model.User
import com.talmetec.followers.model.UserBlockMe
import com.talmetec.followers.model.UserTag
import com.talmetec.followers.model.YouUnFollowed
import com.talmetec.followers.view.activity.FollowYouDonBackActivity
import com.talmetec.followers.view.activity.FollowerActivity
import com.talmetec.followers.view.activity.FollowerPendingActivity
import com.talmetec.followers.view.activity.FollowingActivity
import com.talmetec.followers.view.activity.GainFollowerActivity
import com.talmetec.followers.view.activity.LostFollowerActivity
import com.talmetec.followers.view.activity.MutualFriendActivity
import com.talmetec.followers.view.activity.NewInteractActivity
import com.talmetec.followers.view.activity.RelationShipActivity
import com.talmetec.followers.view.activity.WhoBlockYouActivity
import com.talmetec.followers.view.activity.YouDonFollowBackActivity
import com.talmetec.followers.view.activity.YouUnFollowedActivity
import io.reactivex.disposables.CompositeDisposable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import stubs.api.ApiServer
import stubs.api.Data
import unnamed.FollowDetailDialog
import unnamed.FollowersViewModel
import unnamed.LikedViewModel
import unnamed.PremiumOfferDialog
import java.io.File
import java.time.Duration
import java.util.concurrent.Executors

/**
 * The people lists (rows from the databases, search, the follow buttons, the locks), a user's
 * detail with its follow actions through the API stand-in, and the relationship with a user. Signed in as alice (1001) of the stand-in's example data.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ListsScreensTest {
    private lateinit var app: Application
    private lateinit var data: UserDataRoomDB
    private lateinit var dynamics: DynamicsRoomDB
    private lateinit var dataFile: File
    private lateinit var server: ApiServer
    /**
     * One worker thread for all DAO calls, so inserts and queries never run on the main thread
     * that the activities' looper uses.
     */
    private val io = Executors.newSingleThreadExecutor()
    /**
     * Every controller built by open is kept here so tearDown can take each activity down, newest
     * first.
     */
    private val opened = ArrayList<ActivityController<*>>()

    /**
     * Blocks the test thread until the block has finished and hands back its result; an exception
     * inside the block comes out of get wrapped in an ExecutionException.
     */
    private fun <T> onIo(block: () -> T): T = io.submit(block).get()

    /**
     * Polls up to 400 rounds, each advancing the main looper by 20 ms of looper time and then
     * sleeping 10 ms of real time so background threads can deliver results. The worst case is
     * about 4 s of real sleeping before the last check gives up.
     */
    private fun idleUntil(condition: () -> Boolean): Boolean {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return true
            Thread.sleep(10)
        }
        // One last check after the loop, so a condition met during the final sleep still passes.
        return condition()
    }

    /**
     * setup() takes the activity through create, start, postCreate, resume and visible. The
     * default intent carries no extras; tests that need a mode or a profile pass their own.
     */
    private fun <A : Activity> open(cls: Class<A>, intent: Intent = Intent(app, cls)): A =
        Robolectric.buildActivity(cls, intent).also { opened.add(it) }.setup().get()

    /**
     * The list is measured and laid out by hand at 480 by 2400 pixels so the RecyclerView creates
     * its row views. Only the children attached after that layout are returned, so each test seeds
     * few enough rows to fit.
     */
    private fun rowViews(activity: Activity): List<View> {
        val list = activity.findViewById<RecyclerView>(R.id.rclUser)
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 2400)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Null when the root has no view with that id, so the lists built from it may contain nulls.
     */
    private fun text(root: View, id: Int): String? = root.findViewById<TextView>(id)?.text?.toString()

    /** The list's rows by one of their texts (user names by default). */
    private fun rows(activity: Activity, id: Int = R.id.txtUserName) = rowViews(activity).map { text(it, id) }

    /**
     * first throws NoSuchElementException when no laid-out row has that user name.
     */
    private fun row(activity: Activity, username: String) = rowViews(activity).first { text(it, R.id.txtUserName) == username }

    /**
     * Compares the names in display order. With no names given, it passes only once the list has
     * no rows.
     */
    private fun shows(activity: Activity, vararg usernames: String) = idleUntil { rows(activity) == usernames.toList() }

    /**
     * Searched from the window's decor view, so the title is found anywhere in the window's view
     * tree.
     */
    private fun title(activity: Activity) = text(activity.window.decorView, R.id.txtNameComponent)

    /**
     * The lock counts as on only while the blur layout is VISIBLE; INVISIBLE and GONE both read as
     * unlocked.
     */
    private fun locked(activity: Activity) = activity.findViewById<View>(R.id.layoutBlur).visibility == View.VISIBLE

    /**
     * The cast requires the list's parent to be a ConstraintLayout. The lock tests expect a
     * positive top margin while locked and 0 after the purchase.
     */
    private fun listTop(activity: Activity) =
        (activity.findViewById<View>(R.id.rclUser).layoutParams as ConstraintLayout.LayoutParams).topMargin

    /**
     * The search button is clicked before any text is set. Later tests change edtSearch directly
     * because the field is already open.
     */
    private fun search(activity: Activity, text: String) {
        activity.findViewById<View>(R.id.btnSearch).performClick()
        activity.findViewById<EditText>(R.id.edtSearch).setText(text)
    }

    /** The unlock button, the offer, and the test's own purchase. */
    private fun buy(activity: Activity) {
        activity.findViewById<View>(R.id.btnUnLockPro).performClick()
        // Runs the click's pending work so the offer dialog exists before getLatestDialog reads
        // it.
        shadowOf(Looper.getMainLooper()).idle()
        val offer = ShadowDialog.getLatestDialog() as PremiumOfferDialog
        // The purchase flag is set before the offer's continue button is clicked.
        BillingClient.setPurchasedForTest("premium_yearly_trial")
        offer.findViewById<View>(R.id.btnContinueToTrial).performClick()
    }

    /**
     * Rereads the file on every call, so it reflects whatever the server has written since the
     * last action.
     */
    private fun standIn(): Data = Gson().fromJson(dataFile.readText(), Data::class.java)

    /**
     * A username missing from the follows map gives an empty list, so the answer is false.
     */
    private fun follows(who: String, whom: String) = standIn().follows[who].orEmpty().contains(whom)

    /**
     * The full name is the username with its first letter upper-cased, e.g. "dave" becomes "Dave".
     * The followed flag is the fifth constructor argument and defaults to false.
     */
    private fun follower(id: Long, name: String, followed: Boolean = false) =
        Follower(id, name, name.replaceFirstChar { it.uppercase() }, "", followed, false, false)

    /**
     * Same shape as follower, but the fifth argument is always true.
     */
    private fun following(id: Long, name: String) =
        Following(id, name, name.replaceFirstChar { it.uppercase() }, "", true, false, false)

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        // Hawk is initialised before the puts that follow; the cookie and the current id are what
        // the screens read as the signed-in account.
        Hawk.init(app).build()
        Hawk.put("Cookie", "ds_user_id=1001; sessionid=alice-session")
        Hawk.put("id_user_current", 1001L)
        data = UserDataRoomDB.getDatabase(app, "alice")
        dynamics = DynamicsRoomDB.getDatabase(app, "alice")
        dataFile = File.createTempFile("api-data", ".json")
        // The server works on a copy, so writes made by one test do not change the example file
        // used by the next.
        File("stubs/api/example.json").copyTo(dataFile, overwrite = true)
        // Port 0 leaves the choice of a free port to the system. The chosen port is read back from
        // server.port only after start.
        server = ApiServer(dataFile, 0)
        server.start()
        System.setProperty("api.base.url", "http://127.0.0.1:${server.port}/")
        // Cleared so that no purchase from an earlier test unlocks a screen here.
        BillingClient.setPurchasedForTest(null)
    }

    @After
    fun tearDown() {
        // Activities are destroyed in reverse order of opening. The idle that follows flushes
        // their remaining callbacks before the server they may still call is stopped.
        opened.reversed().forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
        dataFile.delete()
        System.clearProperty("api.base.url")
        BillingClient.setPurchasedForTest(null)
        // Both databases are released here, matching the getDatabase calls in setUp.
        UserDataRoomDB.releaseDatabase()
        DynamicsRoomDB.releaseDatabase()
        // JUnit 4 makes a new test-class instance for each test, so each test gets and shuts down
        // its own executor.
        io.shutdown()
    }

    @Test
    fun followersListShowsItsRowsAndSearches() {
        // bob and carol are seeded with followed true and dave with false. The expected button
        // texts follow that flag in display order.
        onIo { data.blockDao.insertAll(listOf(follower(1002, "bob", true), follower(1003, "carol", true), follower(1004, "dave"))) }
        val activity = open(FollowerActivity::class.java)
        assertEquals("Followers", title(activity))
        // Expected order is the reverse of insertion: the last inserted row comes first.
        assertTrue(shows(activity, "dave", "carol", "bob"))
        assertEquals(listOf("Follow", "Following", "Following"), rows(activity, R.id.btnManageFollow))
        assertFalse(locked(activity))

        search(activity, "car")
        assertTrue(shows(activity, "carol"))
        // "zzz" matches no user, so shows with no names waits for an empty list, and the
        // empty-state text must then be visible.
        activity.findViewById<EditText>(R.id.edtSearch).setText("zzz")
        assertTrue(shows(activity))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.txtNoItem).visibility)
    }

    @Test
    fun ghostFollowersNeverLikedNorCommentedAndAreLockedUntilBought() {
        onIo {
            // bob gets a Liker row and carol a Commenter row, so dave is the only follower with
            // neither and the only row expected.
            data.blockDao.insertAll(listOf(follower(1002, "bob"), follower(1003, "carol"), follower(1004, "dave")))
            data.dailyReportFollowDao.insertAll(listOf(Liker(1002, "bob", "", "2001")))
            data.dailyReportMediaDao.insertAll(listOf(Commenter(1003, "carol", "", "2001")))
        }
        // The extra from_activity 1 opens the same activity in a different mode, with its own
        // title.
        val activity = open(FollowerActivity::class.java, Intent(app, FollowerActivity::class.java).putExtra("from_activity", 1))
        assertEquals("No likes or comments", title(activity))
        assertTrue(shows(activity, "dave"))
        assertTrue(locked(activity))
        // While locked, the list sits below a positive top margin; after the purchase the margin
        // must drop to 0.
        assertTrue(listTop(activity) > 0)

        buy(activity)
        assertTrue(idleUntil { !locked(activity) })
        assertEquals(0, listTop(activity))
    }

    @Test
    fun followingListShowsTheAccountsYouFollow() {
        // Following rows go through gainDao; both rows have the fifth argument true, so both
        // buttons read Following.
        onIo { data.gainDao.insertAll(listOf(following(1002, "bob"), following(1003, "carol"))) }
        val activity = open(FollowingActivity::class.java)
        assertEquals("Following", title(activity))
        assertTrue(shows(activity, "carol", "bob"))
        assertEquals(listOf("Following", "Following"), rows(activity, R.id.btnManageFollow))
    }

    @Test
    fun pendingRequestIsAcceptedThroughTheStandIn() {
        FollowersViewModel(app)
        // Pending requests go through statDao; frank (1006) is the only row.
        onIo { data.statDao.insertAll(listOf(FollowerPending(1006, "frank", "Frank", "", false, false, false, true))) }
        val activity = open(FollowerPendingActivity::class.java)
        assertEquals("Follow requests", title(activity))
        assertTrue(shows(activity, "frank"))
        assertEquals(listOf("Accept"), rows(activity, R.id.btnManageFollow))

        // Tapping Accept must empty the list, record frank as following alice in the server file,
        // and add exactly one blockDao row for 1006.
        row(activity, "frank").findViewById<View>(R.id.btnManageFollow).performClick()
        assertTrue(idleUntil { rows(activity).isEmpty() })
        assertTrue(follows("frank", "alice"))
        assertEquals(1, onIo { data.blockDao.countByUser(1006) })
        // The empty-state text appears once the last row is gone.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.txtNoItem).visibility)
    }

    @Test
    fun gainedFollowersShowTheNewOnesFirst() {
        // As a sync stores them: the rows of earlier syncs are marked seen (is_new 'false'), then the
        // new ones added.
        onIo {
            // dave survives the deleteAll below. He is expected after bob with status Earlier,
            // while bob's row reads New.
            dynamics.newFollowerDao.insertAll(listOf(GainFollower(1004, "dave", "Dave", "", false, false, false, true)))
            dynamics.newFollowerDao.deleteAll()
            dynamics.newFollowerDao.insertAll(listOf(GainFollower(1002, "bob", "Bob", "", true, false, false, true)))
        }
        val activity = open(GainFollowerActivity::class.java)
        assertEquals("Gained followers", title(activity))
        assertTrue(shows(activity, "bob", "dave"))
        assertEquals(listOf("New", "Earlier"), rows(activity, R.id.txtStatus))
    }

    @Test
    fun lostFollowersListTheOnesWhoLeft() {
        onIo {
            // Same sequence as the gained list. carol, inserted with the fifth argument true,
            // shows Following; erin, inserted with false, shows Follow.
            dynamics.unFollowerDao.insertAll(listOf(LostFollower(1005, "erin", "Erin", "", false, false, false, true)))
            dynamics.unFollowerDao.deleteAll()
            dynamics.unFollowerDao.insertAll(listOf(LostFollower(1003, "carol", "Carol", "", true, false, false, true)))
        }
        val activity = open(LostFollowerActivity::class.java)
        assertEquals("Lost followers", title(activity))
        assertTrue(shows(activity, "carol", "erin"))
        assertEquals(listOf("New", "Earlier"), rows(activity, R.id.txtStatus))
        assertEquals(listOf("Following", "Follow"), rows(activity, R.id.btnManageFollow))
        // The search narrows to erin, whose name contains "eri".
        search(activity, "eri")
        assertTrue(shows(activity, "erin"))
    }

    @Test
    fun youUnfollowedListsWhomYouUnfollowed() {
        // A single row with the last argument true; its expected status is New and its button
        // Follow.
        onIo { dynamics.youUnFollowedDao.insert(YouUnFollowed(1004, "dave", "Dave", "", false, false, true)) }
        val activity = open(YouUnFollowedActivity::class.java)
        assertEquals("You unfollowed", title(activity))
        assertTrue(shows(activity, "dave"))
        assertEquals(listOf("New"), rows(activity, R.id.txtStatus))
        assertEquals(listOf("Follow"), rows(activity, R.id.btnManageFollow))
    }

    @Test
    fun followBackListsSplitFollowersAndFollowing() {
        onIo {
            // Followers are bob and dave; following are bob and carol. So carol is only followed
            // (not following back), dave only follows (you don't follow back), and bob is in both
            // (mutual).
            data.blockDao.insertAll(listOf(follower(1002, "bob", true), follower(1004, "dave")))
            data.gainDao.insertAll(listOf(following(1002, "bob"), following(1003, "carol")))
        }
        // All three screens stay open at once; tearDown destroys them in reverse order.
        val notFollowingYouBack = open(FollowYouDonBackActivity::class.java)
        assertEquals("Not following you back", title(notFollowingYouBack))
        assertTrue(shows(notFollowingYouBack, "carol"))

        val youDontFollowBack = open(YouDonFollowBackActivity::class.java)
        assertEquals("You don't follow back", title(youDontFollowBack))
        assertTrue(shows(youDontFollowBack, "dave"))

        val mutual = open(MutualFriendActivity::class.java)
        assertEquals("Mutual friends", title(mutual))
        assertTrue(shows(mutual, "bob"))
    }

    @Test
    fun whoBlockedYouIsLockedUntilBought() {
        // Unlike the other models, UserBlockMe takes its id as a String.
        onIo { dynamics.userBlockMeDao.insert(UserBlockMe("1005", "erin", "Erin", "", true)) }
        val activity = open(WhoBlockYouActivity::class.java)
        assertEquals("Who blocked you", title(activity))
        assertTrue(locked(activity))
        assertTrue(listTop(activity) > 0)

        buy(activity)
        assertTrue(idleUntil { !locked(activity) })
        assertEquals(0, listTop(activity))
        // The row is checked only after the unlock.
        assertTrue(shows(activity, "erin"))
        assertEquals(listOf("New"), rows(activity, R.id.txtStatus))
    }

    @Test
    fun newInteractorsShowWhatTheyDidAndAreLockedUntilBought() {
        // In milliseconds, as the repositories store them.
        val now = System.currentTimeMillis()
        // carol's like is 120 000 ms old, which is 2 minutes and is expected as "2m". bob's story
        // view is 30 000 ms old and is expected as "just now".
        onIo {
            data.settingDao.insertAll(listOf(
                NewInteract(1003, "carol", "Carol", "", now - 120_000, NewInteract.TYPE_LIKE),
                NewInteract(1002, "bob", "Bob", "", now - 30_000, NewInteract.TYPE_WATCH_STORY)))
        }
        val activity = open(NewInteractActivity::class.java)
        assertEquals("New interactions", title(activity))
        assertTrue(locked(activity))
        // Both rows are laid out even while the screen is locked.
        assertTrue(idleUntil { rows(activity).size == 2 })
        // Compared as a map keyed by user name, so the check does not depend on row order.
        assertEquals(mapOf("bob" to listOf("watched your story", "just now"), "carol" to listOf("liked your post", "2m")),
            rowViews(activity).associate { text(it, R.id.txtUserName) to listOf(text(it, R.id.txtStatus), text(it, R.id.txtTime)) })

        buy(activity)
        assertTrue(idleUntil { !locked(activity) })
        assertEquals(0, listTop(activity))
    }

    /**
     * Looks the dialog up among the activity's fragments; null before it opens and after it is
     * dismissed.
     */
    private fun dialog(activity: AppCompatActivity): FollowDetailDialog? =
        activity.supportFragmentManager.fragments.filterIsInstance<FollowDetailDialog>().firstOrNull()

    /**
     * Null-safe throughout, so it gives null rather than throwing while the dialog or its view is
     * not there yet.
     */
    private fun dialogText(activity: AppCompatActivity, id: Int) = dialog(activity)?.view?.let { text(it, id) }

    private fun dialogShows(activity: AppCompatActivity, id: Int) =
        dialog(activity)?.view?.findViewById<View>(id)?.visibility == View.VISIBLE

    /**
     * Unlike the other dialog helpers, this one throws if the dialog or its view is missing.
     */
    private fun tap(activity: AppCompatActivity, id: Int) = dialog(activity)!!.requireView().findViewById<View>(id).performClick()

    @Test
    fun userDetailFollowsUnfollowsAndRemovesThroughTheStandIn() {
        FollowersViewModel(app)
        onIo { data.blockDao.insertAll(listOf(follower(1004, "dave"))) }
        val activity = open(FollowerActivity::class.java)
        assertTrue(shows(activity, "dave"))
        // Tapping a row opens the detail dialog for that user.
        row(activity, "dave").performClick()

        // dave follows alice, alice does not follow dave: follow, and remove him as a follower.
        assertTrue(idleUntil { dialogText(activity, R.id.btnManageFollow) == "Follow" && dialogShows(activity, R.id.btnRemove) })
        // The follower count is awaited on its own. Once it has arrived, the following count is
        // read without waiting.
        assertTrue(idleUntil { dialogText(activity, R.id.txtNbFollower) == "1" })
        assertEquals("2", dialogText(activity, R.id.txtNbFollowing))
        assertEquals("dave", dialogText(activity, R.id.txtUserName))
        assertFalse(dialogShows(activity, R.id.btnAccept))

        // The first tap follows. The dialog button, the server's follows data and the row's button
        // in the list behind the dialog must all change.
        tap(activity, R.id.btnManageFollow)
        assertTrue(idleUntil { dialogText(activity, R.id.btnManageFollow) == "Following" })
        assertTrue(follows("alice", "dave"))
        assertTrue(idleUntil { rows(activity, R.id.btnManageFollow) == listOf("Following") })

        // A second tap on the same button unfollows, and the server file no longer lists dave
        // under alice.
        tap(activity, R.id.btnManageFollow)
        assertTrue(idleUntil { dialogText(activity, R.id.btnManageFollow) == "Follow" })
        assertFalse(follows("alice", "dave"))

        // Remove must close the dialog, drop dave's follow of alice on the server and empty the
        // followers list.
        tap(activity, R.id.btnRemove)
        assertTrue(idleUntil { dialog(activity) == null })
        assertFalse(follows("dave", "alice"))
        assertTrue(shows(activity))
    }

    @Test
    fun userDetailAcceptsARequestThroughTheStandIn() {
        FollowersViewModel(app)
        onIo { data.statDao.insertAll(listOf(FollowerPending(1006, "frank", "Frank", "", false, false, false, true))) }
        val activity = open(FollowerPendingActivity::class.java)
        assertTrue(shows(activity, "frank"))
        row(activity, "frank").performClick()

        // A pending request shows Accept and hides Remove, the reverse of a normal follower.
        assertTrue(idleUntil { dialogShows(activity, R.id.btnAccept) })
        assertFalse(dialogShows(activity, R.id.btnRemove))
        // Accepting closes the dialog, records frank as following alice, and empties the pending
        // list.
        tap(activity, R.id.btnAccept)
        assertTrue(idleUntil { dialog(activity) == null })
        assertTrue(follows("frank", "alice"))
        assertTrue(shows(activity))
    }

    @Test
    fun relationshipCountsBothWays() {
        onIo {
            UserRoomDB.getDatabase(app).userDao.insert(User(1001, "alice", "Alice", "", 3, 2, "", true, false))
            data.blockDao.insertAll(listOf(follower(1002, "bob", true)))
            // Two Liker rows for bob differ only in their last field; the seeded rows for 1002 are
            // two Liker rows, one Commenter and one UserTag.
            data.dailyReportFollowDao.insertAll(listOf(Liker(1002, "bob", "", "2001"), Liker(1002, "bob", "", "2002")))
            data.dailyReportMediaDao.insertAll(listOf(Commenter(1002, "bob", "", "2001")))
            data.storyViewDao.insertAll(listOf(UserTag(1002, "bob", "Bob", "", "2001")))
            data.profileDao.insertAll(listOf(Liked(1002)))
        }
        // The extras give the screen bob's id, names, picture and followed flag, so it does not
        // read them from the list.
        val activity = open(RelationShipActivity::class.java, Intent(app, RelationShipActivity::class.java)
            .putExtra("id", 1002L).putExtra("full_name", "Bob").putExtra("username", "bob")
            .putExtra("profile_pic_url", "").putExtra("followed_by_viewer", true))
        val root = activity.window.decorView
        assertEquals("Relationship", title(activity))
        // Waits for the progress bar to be GONE before reading any counts.
        assertTrue(idleUntil { activity.findViewById<View>(R.id.processBar).visibility == View.GONE })
        assertTrue(idleUntil { text(root, R.id.txtMyUserName) == "alice" && text(root, R.id.txtFollowState) == "Following" })
        // bob on alice's posts: 2 likes, 1 comment, tagged once; alice on bob's: 1 like, 1 comment, tagged in 1.
        assertEquals(listOf("2", "1", "1"), listOf(R.id.txtNbLike, R.id.txtNbComment, R.id.txtMyNbTag).map { text(root, it) })
        assertEquals(listOf("1", "1", "1"), listOf(R.id.txtMyNbLike, R.id.txtMyNbComment, R.id.txtNbTag).map { text(root, it) })
        assertEquals("Following", text(root, R.id.txtMyFollowState))
        // The message view exists but is empty, so text gives an empty string rather than null.
        assertEquals("", text(root, R.id.txtMessage))
        // A finished like count lets go of its subscription.
        val disposables = CompositeDisposable()
        LikedViewModel(app, disposables).updateLike(1002)
        // size() reaching 0 shows that the subscription was removed from the container once the
        // like update finished.
        assertTrue(idleUntil { disposables.size() == 0 })
    }
}
