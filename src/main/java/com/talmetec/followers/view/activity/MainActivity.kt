/*
 * Runs the main screen: a five-page pager with a side drawer, a slide-down account list, and a
 * percentage readout for a multi-step data sync. initViews must run before initData, because it
 * assigns the lateinit view models that initData observes. The sync starts through
 * SyncViewModel.startSync. A "begin_sync_data" status resets the counters, and each "loaded" step
 * from the SyncViewModel LiveData feeds raises mountLoaded and the label in updateMountCallApi.
 * "end_sync_data" or any failure restores the sync button. State is shared through static fields
 * on FollowersViewModel and SyncViewModel and through Hawk keys such as "id_user_current" and
 * "last_sync".
 */
package com.talmetec.followers.view.activity

import android.content.Intent
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.view.GravityCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talmetec.followers.R
import com.talmetec.followers.model.User
import com.talmetec.followers.utils.jobservice.UnFollowBlockJobServices
import com.orhanobut.hawk.Hawk
import java.util.ArrayList
import java.util.Calendar
import kotlinx.android.synthetic.main.a9.*
import unnamed.AccountAdapter
import unnamed.AccountCallback
import unnamed.AdsHelper
import unnamed.AppConfig
import unnamed.AppUtils
import unnamed.BaseActivity
import unnamed.EventLogger
import unnamed.Analytics
import unnamed.FollowersViewModel
import unnamed.FragmentListPagerAdapter
import unnamed.LoginViewModel
import unnamed.NetworkState
import unnamed.NetworkUtils
import unnamed.OfferDisplay
import unnamed.SyncViewModel
import unnamed.ViewersViewModel
import unnamed.FeedbackDialog
import unnamed.RateAppDialog
import unnamed.UpdateDialog
import unnamed.AnalyticsFragment
import unnamed.CinemaFollowFragment
import unnamed.ActivityMenuFragment
import unnamed.PopularPostsFragment
import unnamed.StoriesFragment

class MainActivity : BaseActivity() {
    /**
     * Back presses counted inside a two-second window; onBackPressed exits at two and a
     * CountDownTimer resets it to 0.
     */
    private var onBackPress = 0
    /**
     * Number of sync steps reported "loaded" out of the six that updateMountCallApi divides by;
     * reset to 0 on "begin_sync_data" and on every failure path.
     */
    private var mountLoaded = 0
    /**
     * Set when mediaList reports "loaded"; together with isFollowing it makes that pair of feeds
     * add a step only once both have loaded. Both flags are cleared on "begin_sync_data".
     */
    private var isFollower = false
    private var isFollowing = false
    private lateinit var firstProcessDataModel: SyncViewModel
    private lateinit var mainActivityViewModel: FollowersViewModel
    /**
     * Loaded steps in the current sync, cleared in asyncData and passed to Analytics.logSync by
     * logSyncData.
     */
    private var countSync = 0
    /**
     * Holds the isManual argument of asyncData: true from the sync button, false from the
     * launch-time sync. "end_sync_data" consults it before calling EventLogger.
     */
    private var isSyncAuto = false

    companion object {
    }

    override fun getLayoutId(): Int = R.layout.a9

    /**
     * AppConfig.setup runs first and initViewModel comes before the pager, so the lateinit models
     * exist before bindViewPage or initData touch them.
     */
    override fun initViews() {
        AppConfig.setup(this)
        initViewModel()
        updateLightStatusBar()
        bindViewPage()
    }

    /**
     * Fills the header, logo and drawer icon views with drawables; v3, v5, v7, v9 and v11 share
     * one drawable.
     */
    private fun updateLightStatusBar() {
        loadImageResource(btnMenu, R.drawable.h1)
        loadImageResource(btnAsync, R.drawable.e0)
        loadImageResource(btnSelectAccount, R.drawable.cr)
        loadImageResource(imgLogo, R.drawable.df)
        loadImageResource(imgLogo1, R.drawable.ec)
        loadImageResource(v2, R.drawable.gr)
        loadImageResource(v4, R.drawable.gy)
        loadImageResource(v6, R.drawable.h0)
        loadImageResource(v8, R.drawable.h3)
        loadImageResource(v10, R.drawable.hh)
        loadImageResource(v12, R.drawable.h7)
        loadImageResource(v13, R.drawable.h6)
        loadImageResource(v14, R.drawable.h4)
        loadImageResource(v15, R.drawable.h8)
        loadImageResource(v16, R.drawable.gx)
        loadImageResource(v17, R.drawable.h5)
        loadImageResource(v18, R.drawable.go)
        loadImageResource(v3, R.drawable.dv)
        loadImageResource(v5, R.drawable.dv)
        loadImageResource(v7, R.drawable.dv)
        loadImageResource(v9, R.drawable.dv)
        loadImageResource(v11, R.drawable.dv)
    }

    /**
     * The pager's page indexes 0 to 4 follow the order of addFragment and match the indexes that
     * the drawer buttons pass to selectPage. An offscreenPageLimit of 5 is at least pages minus
     * one, so all five fragments stay alive.
     */
    private fun bindViewPage() {
        val adapterPager = FragmentListPagerAdapter(supportFragmentManager)
        adapterPager.addFragment(AnalyticsFragment.newInstance())
        adapterPager.addFragment(CinemaFollowFragment.newInstance())
        adapterPager.addFragment(ActivityMenuFragment.newInstance())
        adapterPager.addFragment(PopularPostsFragment.newInstance())
        adapterPager.addFragment(StoriesFragment.newInstance())
        vpMain.adapter = adapterPager
        vpMain.offscreenPageLimit = 5
        tabLayoutMain.setupWithViewPager(vpMain)
        // Non-premium users get the offer dialog as soon as the pager is built. Premium users have
        // the upgrade button hidden with INVISIBLE, which keeps its space.
        if (!NetworkUtils.isPremium(this)) {
            showPremiumOfferDialog("offer_from_auto_show")
        } else {
            btnUpgrade.visibility = View.INVISIBLE
        }
    }

    /**
     * The offer key is passed to show, and the Runnable re-checks premium status so the upgrade
     * button reflects a purchase.
     */
    private fun showPremiumOfferDialog(keyOffer: String) {
        OfferDisplay(
                this,
                Runnable { updateVisibilityUpGrade() }).show(keyOffer)
    }

    private fun updateVisibilityUpGrade() {
        // Unlike bindViewPage, premium here hides the button with GONE.
        btnUpgrade.visibility = if (NetworkUtils.isPremium(this)) View.GONE else View.VISIBLE
    }

    /**
     * Builds FollowersViewModel with the default provider and SyncViewModel with a custom factory,
     * then registers every observer before any sync is started.
     */
    private fun initViewModel() {
        mainActivityViewModel = ViewModelProvider(this)
                .get(FollowersViewModel::class.java)
        firstProcessDataModel = ViewModelProvider(this,
                object : ViewModelProvider.Factory {
                    // The factory builds SyncViewModel for the user id taken from the current
                    // account's cookie. Because ViewModelProvider caches the model, a later
                    // account switch does not rebuild it here.
                    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
                        return SyncViewModel(AppUtils.getUserIdFromCookie(FollowersViewModel.currentCookie),
                                false,
                                application) as T
                    }
                })
                .get(SyncViewModel::class.java)
        observerNetwork()
        // Without bundle arguments the screen starts an automatic sync. With arguments it skips
        // syncing and only reloads data when the current user's isPrivate equals false.
        if (getBundleArgs() == null) {
            Analytics.logEvent(this, "sync_auto")
            asyncData(false)
        } else {
            if (FollowersViewModel.currentUser.isPrivate == false)
                mainActivityViewModel.reloadData()
        }
    }

    /**
     * The static isRefreshing flag is set on "begin_sync_data" and cleared in resetButtonDongBo,
     * so calls made while a sync runs do nothing. An open account panel is closed before syncing.
     */
    private fun asyncData(isManual: Boolean) {
        isSyncAuto = isManual
        if (!FollowersViewModel.isRefreshing) {
            Analytics.logEvent(this, "sync_click")
            if (bgManageAccount.visibility == View.VISIBLE) {
                showManageTacPham()
            }
            countSync = 0
            firstProcessDataModel.startSync()
        }
    }

    override fun initData() {
        // Shows the account name and picture, publishes the user to the static currentUser, and
        // gives SyncViewModel the follower plus following total. The !! operators throw if any of
        // these fields is null.
        mainActivityViewModel.userSource.observe(this, Observer { it ->
            it?.let {
                run {
                    txtUserName.text = it.username
                    loadImageUrl(imgUser, it.profilePicUrl!!)
                    FollowersViewModel.currentUser = it
                    firstProcessDataModel.updateUserInfo(it.followerCount!! + it.followingCount!!)
                }
            }
        })
        // FollowersViewModel reports progress and account changes as fixed strings; unknown
        // strings are ignored.
        mainActivityViewModel.messageSource.observe(this, Observer {
            it?.let { it1 ->
                run {
                    when (it1) {
                        "loading" -> pbLoadMain.visibility = View.VISIBLE
                        "loaded" -> pbLoadMain.visibility = View.INVISIBLE
                        "load_failed" -> {
                            resetButtonDongBo()
                            AppUtils.showErrorDialog(this, null)
                        }
                        "add_success" -> {
                            // Each account change restarts through SplashActivity and finishes
                            // this activity. The logout-with-user and swap cases forward the Hawk
                            // "id_user_current" id, which defaults to 0L.
                            startActivity(Intent(this, SplashActivity::class.java)
                                    .putExtra("add_account", true))
                            finish()
                        }
                        "finish_activity" -> finish()
                        "logout_with_no_user_success" -> {
                            startActivity(Intent(this, SplashActivity::class.java)
                                    .putExtra("logout_with_no_user_success", true))
                            finish()
                        }
                        "logout_with_have_user_success" -> {
                            startActivity(Intent(this, SplashActivity::class.java)
                                    .putExtra("id_user_current", Hawk.get("id_user_current", 0L)))
                            finish()
                        }
                        "swap_success" -> {
                            startActivity(Intent(this, SplashActivity::class.java)
                                    .putExtra("id_user_current", Hawk.get("id_user_current", 0L)))
                            // Swapping also disposes SyncViewModel subscriptions before finishing,
                            // which the other restart cases do not do.
                            firstProcessDataModel.clearDisposables()
                            finish()
                        }
                        "swap_failed" -> Toast.makeText(this, R.string.a9, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
        btnMenu.setOnClickListener {
            // Toggles the drawer from the start edge.
            if (drawerMain.isDrawerOpen(GravityCompat.START)) drawerMain.closeDrawers()
            else drawerMain.openDrawer(GravityCompat.START)
        }
        lnSelect.setOnClickListener {
            showManageTacPham()
        }
        bgManageAccount.setOnClickListener {
            showManageTacPham()
        }
        btnLogout.setOnClickListener {
            // Closes the account panel through its toggle before logging out.
            showManageTacPham()
            Analytics.logEvent(this, "logout")
            mainActivityViewModel.logOut()
        }
        btnAsync.setOnClickListener {
            asyncData(true)
        }
        btnUpgrade.setOnClickListener { showPremiumOfferDialog("offer_from_navigation") }
        btnAnalytics.setOnClickListener { selectPage(0) }
        btnFollowers.setOnClickListener { selectPage(1) }
        btnLikes.setOnClickListener { selectPage(2) }
        btnPost.setOnClickListener { selectPage(3) }
        btnStory.setOnClickListener { selectPage(4) }
        btnSetting.setOnClickListener {
            openActivity(SettingActivity::class.java)
        }
        btnReportError.setOnClickListener { }
        btnPrivacy.setOnClickListener {
            AppUtils.openLink(this, AppConfig.policy(this))
        }
        btnShareApp.setOnClickListener { AppUtils.shareApp(this) }
        btnFeedback.setOnClickListener { FeedbackDialog.newInstance(this).show() }
        btnRating.setOnClickListener { RateAppDialog.newInstance(this).show() }
        btnAbout.setOnClickListener { UpdateDialog.newInstance(this).show() }

        //list account
        val accountList = ArrayList<User>()
        // A non-empty txtPercentLoad means a sync is running: showButtonDongBo sets it to "0%" and
        // resetButtonDongBo empties it. Clicking the current account shows the a9 toast; clicking
        // another account during a sync shows a8. Only otherwise is the account swapped.
        val accountAdapter = AccountAdapter(accountList, object : AccountCallback {
            override fun onAccountClick(user: User) {
                if (FollowersViewModel.currentUser.id == user.id || txtPercentLoad.text.isNotEmpty()) {
                    if (FollowersViewModel.currentUser.id == user.id) Toast.makeText(this@MainActivity, getString(R.string.a9), Toast.LENGTH_SHORT).show()
                    else Toast.makeText(this@MainActivity, getString(R.string.a8), Toast.LENGTH_SHORT).show()
                } else {
                    showManageTacPham()
                    mainActivityViewModel.swapUser(user)
                }
            }

            // Adding an account is blocked by the same running-sync check on txtPercentLoad.
            override fun onAddAccountClick() {
                if (txtPercentLoad.text.isEmpty()) {
                    showManageTacPham()
                    mainActivityViewModel.selectAccount()
                    Analytics.logEvent(this@MainActivity, "add_account_click")
                } else {
                    Toast.makeText(this@MainActivity, getString(R.string.a8), Toast.LENGTH_SHORT).show()
                }
            }
        })
        rclUser.setHasFixedSize(true)
        rclUser.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rclUser.adapter = accountAdapter
        // The observer refills accountList in place, the same list object the adapter was built
        // with.
        mainActivityViewModel.usersSource.observe(this, UserListObserver(accountList, accountAdapter))

        AdsHelper.saveAdsKey(this, "_it_unfollow")
    }

    /**
     * Closes the drawer and jumps to a pager index from 0 to 4.
     */
    private fun selectPage(index: Int) {
        drawerMain.closeDrawers()
        vpMain.currentItem = index
    }

    //observe list account
    private class UserListObserver(
        private val userList: ArrayList<User>,
        private val accountAdapter: AccountAdapter
    ) : Observer<List<User>> {
        /**
         * The parameter of updateUserList shadows the field, so the field is reached as
         * this.userList.
         */
        override fun onChanged(list: List<User>) {
            updateUserList(list)
        }

        /**
         * Puts the account whose id matches Hawk "id_user_current" first and keeps the rest in
         * order, then appends a blank User(). Example: ids [5, 7, 9] with stored id 7 gives [7, 5,
         * 9, User()]. With no match, userTopPosition stays -1 and the order is unchanged.
         */
        private fun updateUserList(userList: List<User>) {
            userList.let { list ->
                val userIdKeep = Hawk.get("id_user_current", 0L)
                val userTopIndex = 0
                var userTopPosition = -1
                val userOrderList = ArrayList<User>()
                /**add top user*/
                list.forEachIndexed { index, it ->
                    if (userIdKeep == it.id) {
                        userOrderList.add(userTopIndex, list[index])
                        userTopPosition = index
                    }
                }
                /**add list account*/
                list.forEachIndexed { index, it ->
                    if (index != userTopPosition) userOrderList.add(it)
                }
                // Clears and refills instead of reassigning, because the adapter holds this exact
                // list.
                this.userList.clear()
                this.userList.addAll(userOrderList)
                this.userList.add(User())
                this.accountAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Wires the pager and offer requests, the story loading loop, and every SyncViewModel feed
     * that drives the progress label and the sync lifecycle.
     */
    private fun observerNetwork() {
        mainActivityViewModel.stateSource.observe(this, Observer {
            // An empty action means a page switch to the index in type; otherwise the action is
            // used as the offer dialog key.
            if (it.action.isEmpty()) selectPage(it.type) else showPremiumOfferDialog(it.action)
        })
        // Story loading runs one item at a time. "loaded" advances the static
        // ViewersViewModel.currentIndex and requests the next item with false, and "failed" calls
        // loadStories with true.
        mainActivityViewModel.storySource.observe(this, Observer {
            Log.d("stateNetWorkViewer=", it.status + " ; " + it.message)
            it?.let { it1 ->
                when (it1.status) {
                    "loading" -> {
                        if (processBar.visibility == View.INVISIBLE)
                            processBar.visibility = View.VISIBLE
                    }
                    "loaded" -> {
                        ViewersViewModel.currentIndex++
                        mainActivityViewModel.loadStories(false)
                    }
                    "failed" -> mainActivityViewModel.loadStories(true)
                }
            }
        })

        // A status containing "HTTP 404" moves on with goNext, and "loaded" calls confirmUnfollow.
        // Any other status except "loading" resets the static SyncViewModel.currentIndex to 0.
        firstProcessDataModel.statusList.observe(this, Observer {
            Log.d("State=", it)
            if (it == "loading") {
                // intermediate state, nothing to handle
            } else if (it.contains("HTTP 404")) firstProcessDataModel.goNext()
            else if (it == "loaded") firstProcessDataModel.confirmUnfollow()
            else SyncViewModel.currentIndex = 0
        })
        // Every state of this feed, including "loading", goes straight to updateMountCallApi.
        firstProcessDataModel.followingList.observe(this, Observer {
            Log.d("MainActivity", "getNetworkStateMedia = $it")
            updateMountCallApi(it)
        })
        // "loading" refreshes the label, and "loaded" counts only once videoList has loaded too.
        // "failed" handles the failure here, without calling logSyncData.
        firstProcessDataModel.mediaList.observe(this, Observer {
            Log.d("MainActivity", "getNetworkStateFollower = $it")
            when (it.status) {
                "loading" -> updateMountCallApi(it)
                "loaded" -> {
                    isFollower = true
                    if (isFollowing) updateMountCallApi(it)
                }
                "failed" -> {
                    firstProcessDataModel.clearDisposables()
                    mountLoaded = 0
                    resetButtonDongBo()
                    AppUtils.showErrorDialog(this, it.message)
                    SyncViewModel.isSyncing = true
                }
            }
        })
        // The mirror of mediaList, except that "loading" is ignored here.
        firstProcessDataModel.videoList.observe(this, Observer {
            Log.d("MainActivity", "getNetworkStateFollowing = $it")
            when (it.status) {
                "loaded" -> {
                    isFollowing = true
                    if (isFollower) updateMountCallApi(it)
                }
                "failed" -> {
                    firstProcessDataModel.clearDisposables()
                    mountLoaded = 0
                    resetButtonDongBo()
                    AppUtils.showErrorDialog(this, it.message)
                    SyncViewModel.isSyncing = true
                }
            }
        })
        firstProcessDataModel.followerList.observe(this, Observer {
            Log.d("MainActivity", "getNetworkStateUserPending = $it")
            updateMountCallApi(it)
        })
        firstProcessDataModel.storyList.observe(this, Observer {
            Log.d("MainActivity", "getNetworkStateStory24h = $it")
            updateMountCallApi(it)
        })
        firstProcessDataModel.likerList.observe(this, Observer {
            Log.d("MainActivity", "getNetworkLoadLiked = $it")
            updateMountCallApi(it)
        })
        // LoginViewModel comes from this activity's provider, so it is the same instance across
        // all sync runs of this activity.
        val reloginViewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        firstProcessDataModel.status.observe(this, Observer {
            Log.d("MainActivity", it)
            when (it) {
                "begin_sync_data" -> {
                    // Setting isRefreshing blocks asyncData and back presses until
                    // resetButtonDongBo clears it.
                    FollowersViewModel.isRefreshing = true
                    // start time of the current sync
                    FollowersViewModel.selectedUserId = Calendar.getInstance().time.time
                    showButtonDongBo()
                    mountLoaded = 0
                    isFollowing = false
                    isFollower = false
                    // Reloads the session for the current cookie. A user with a non-null fullName
                    // is stored, while one without it only produces a toast naming the username.
                    reloginViewModel.loadSession(FollowersViewModel.currentCookie)
                    reloginViewModel.userLiveData.observe(this, Observer {
                        it?.let { it2 ->
                            if (it2.fullName != null) {
                                reloginViewModel.insertUser(it2)
                            } else {
                                Toast.makeText(this, String.format(getString(R.string.a7), it2.username), Toast.LENGTH_SHORT).show()
                            }
                        }
                    })
                }
                "end_sync_data" -> {
                    // Success restores the button and logs timing. It reloads the account data
                    // when isPrivate equals false, and records EventLogger keys only for a sync
                    // started from the button.
                    resetButtonDongBo()
                    logSyncData("sync_success")
                    if (FollowersViewModel.currentUser.isPrivate == false) mainActivityViewModel.reloadData()
                    if (isSyncAuto) {
                        EventLogger.initialize(this, "_it_sync")
                        EventLogger.saveKey(this, "_it_sync")
                    }
                }
                else -> {
                    // Any status other than begin or end is treated as a failed sync.
                    resetButtonDongBo()
                    AppUtils.showErrorDialog(this, getString(R.string.ca))
                    //sync fails
                    logSyncData("sync_failed")
                }
            }
        })
    }

    /**
     * Logs the sync duration as now minus the start time stored in selectedUserId, in seconds. It
     * also logs the seconds since the stored "last_sync", or 0 when none is stored. Example:
     * last_sync 1,000,000 ms and now 1,090,000 ms give 90. Only a success moves "last_sync"
     * forward.
     */
    private fun logSyncData(state: String) {
        val currentTime = Calendar.getInstance().time.time
        var time_since_last_sync: Long = 0
        val lastTimeSync = Hawk.get("last_sync", 0L)
        if (lastTimeSync == null || lastTimeSync != 0L) {
            //lan sync hien tai tru di lan cu truoc
            time_since_last_sync = (currentTime - (Hawk.get("last_sync", 0L))) / 1000
        }
        //chi tinh sync khi success
        if (state == "sync_success") Hawk.put("last_sync", currentTime)
        //thoi gian sync thanh cong = hien tai - time key
        Analytics.logSync(this, state,
                (currentTime - FollowersViewModel.selectedUserId) / 1000, countSync, time_since_last_sync)
    }

    /**
     * The percentage is the loaded steps out of 6, plus partial credit of up to 16.7 each for
     * medias against loadedCount and followers against pageCount. Partial credit is skipped when a
     * list is empty or complete. Example: 2 steps give 33, and 50 of 100 medias give 8, so the
     * label reads "41%".
     */
    private fun updateMountCallApi(networkState: NetworkState) {
        //init total mount
        val totalPages = 6
        var followerPercent = 0
        var averagePercent = 0
        //medias
        if (SyncViewModel.medias.size != 0
                && SyncViewModel.medias.size != SyncViewModel.loadedCount) {
            averagePercent = ((SyncViewModel.medias.size * 16.7) / SyncViewModel.loadedCount).toInt()
        }
        //followers
        if (SyncViewModel.followers.size != 0
                && SyncViewModel.followers.size != SyncViewModel.pageCount) {
            followerPercent = ((SyncViewModel.followers.size * 16.7) / SyncViewModel.pageCount).toInt()
        }
        when (networkState.status) {
            "loading" -> {
                var percent = ((mountLoaded.toFloat() / totalPages.toFloat()) * 100).toInt()
                percent += averagePercent + followerPercent
                txtPercentLoad.text = "$percent%"
            }
            "loaded" -> {
                countSync++
                mountLoaded++
                var percent = ((mountLoaded.toFloat() / totalPages.toFloat()) * 100).toInt()
                percent += averagePercent + followerPercent
                txtPercentLoad.text = "$percent%"
                // Once five steps have loaded, the stats load is requested.
                if (mountLoaded == 5) firstProcessDataModel.loadStats()
                Log.d("Count=", mountLoaded.toString())
            }
            "failed" -> {
                // A failed step disposes the sync work, zeroes the count, restores the button and
                // logs "sync_failed".
                firstProcessDataModel.clearDisposables()
                mountLoaded = 0
                resetButtonDongBo()
                AppUtils.showErrorDialog(this, networkState.message)
                SyncViewModel.isSyncing = true
                logSyncData("sync_failed")
            }
        }
    }

    /**
     * Shows "0%" in place of the sync button. Its non-empty text is what blocks account swaps and
     * adds. isSyncing is set to false here, while the failure paths set it to true.
     */
    private fun showButtonDongBo() {
        txtPercentLoad.text = "0%"
        btnAsync.visibility = View.INVISIBLE
        txtPercentLoad.visibility = View.VISIBLE
        SyncViewModel.isSyncing = false
    }

    /**
     * The empty text re-enables account actions, and clearing isRefreshing allows a new sync and
     * back navigation.
     */
    private fun resetButtonDongBo() {
        btnAsync.visibility = View.VISIBLE
        txtPercentLoad.visibility = View.INVISIBLE
        txtPercentLoad.text = ""
        FollowersViewModel.isRefreshing = false
    }

    /**
     * Toggles the account panel over 200 ms. When it is hidden, both views become visible and the
     * container slides to bgManageAccount.y. When it is shown, the container slides up by its own
     * height above that y, and both views are hidden once the animation ends.
     */
    private fun showManageTacPham() {
        val duration = containerManageAccount.animate().setDuration(200)
        if (containerManageAccount.visibility == View.INVISIBLE) {
            containerManageAccount.visibility =
                    if (containerManageAccount.visibility == View.VISIBLE)
                        View.INVISIBLE else View.VISIBLE
            bgManageAccount.visibility =
                    if (bgManageAccount.visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
            duration.y(bgManageAccount.y)
        } else {
            val y = bgManageAccount.y - containerManageAccount.height
            duration.y(y).withEndAction {
                containerManageAccount.visibility =
                        if (containerManageAccount.visibility == View.VISIBLE)
                            View.INVISIBLE else View.VISIBLE
                bgManageAccount.visibility =
                        if (bgManageAccount.visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
            }
        }
    }

    /**
     * Presses are ignored while finishing or syncing, and an open drawer is closed first. The rate
     * dialog is shown instead until Hawk "check_rate_app" is true. After that, a first press shows
     * a toast and starts a two-second timer, and a second press within it calls finishAffinity.
     */
    override fun onBackPressed() {
        if (isFinishing || FollowersViewModel.isRefreshing) return
        if (drawerMain.isDrawerOpen(GravityCompat.START)) {
            drawerMain.closeDrawers()
            return
        }
        if (!Hawk.get("check_rate_app", false)){
            RateAppDialog.newInstance(this).setActivity(this).show()
            return
        }
        onBackPress++
        if (onBackPress == 1) {
            Toast.makeText(this, getString(R.string.aq), Toast.LENGTH_SHORT).show()
            object : CountDownTimer(2000, 1000) {
                override fun onTick(millisUntilFinished: Long) {}

                override fun onFinish() {
                    onBackPress = 0
                }
            }.start()
        }
        if (onBackPress >= 2) finishAffinity()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The job service flag is set true on every resume and false only on destroy, not on
        // pause.
        UnFollowBlockJobServices.setRunning(false)
    }

    override fun onResume() {
        super.onResume()
        UnFollowBlockJobServices.setRunning(true)
    }
}
