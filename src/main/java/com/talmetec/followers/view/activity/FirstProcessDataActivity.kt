/*
 * Runs the first data sync for the signed-in account behind a progress screen, then hands off to
 * MainActivity when the sync ends. initViews creates the SyncViewModel and registers every
 * observer through applyStatusBarTransparency and observeViewModel. List events feed
 * updateProgress, which turns finished loads into a percentage. Any failure switches to the retry
 * layout, whose two buttons either restart the sync or log out.
 */
package com.talmetec.followers.view.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talmetec.followers.R
import com.orhanobut.hawk.Hawk
import de.hdodenhof.circleimageview.CircleImageView
import unnamed.AnimationHelper
import unnamed.AppUtils
import unnamed.BaseActivity
import unnamed.EventLogger
import unnamed.FollowersViewModel
import unnamed.NetworkState
import unnamed.SyncViewModel

class FirstProcessDataActivity : BaseActivity() {

    /**
     * Created once in applyStatusBarTransparency. The click handlers in initData read it only when
     * tapped, so the view model exists by the time they run.
     */
    private lateinit var firstProcessDataModel: SyncViewModel
    /**
     * Set by the mediaList and videoList observers. The two together count as one finished load,
     * and only whichever of them arrives second reports it.
     */
    private var followersLoaded: Boolean = false
    private var followingLoaded: Boolean = false
    /**
     * Finished loads counted by updateProgress. It is reset on begin_sync_data, on any failure and
     * before a retry.
     */
    private var loadedCount: Int = 0

    override fun initViews() {
        Log.d("FirstProcessData=", "initView()")
        loadImageResource(findViewById(R.id.process), R.drawable.bv)
        AnimationHelper.playAnimation(findViewById(R.id.process))
        // Creates the view model, starts the sync and registers all observers.
        applyStatusBarTransparency()
        EventLogger.saveKey(this, "_it_sync")
    }

    override fun initData() {
        findViewById<TextView>(R.id.btnTryAgain).setOnClickListener {
            // Clears the counters and flags before starting again, so the percentage restarts from
            // 0%.
            showLoadingState()
            firstProcessDataModel.startSync()
        }

        findViewById<TextView>(R.id.btnLogout).setOnClickListener {
            // Clears the stored failure flag before logging out. The screen only leaves once
            // messageList reports logout_success.
            Hawk.put("first_load_data_fail", false)
            firstProcessDataModel.logout()
        }
    }

    private fun applyStatusBarTransparency() {
        val viewModelProviderFactory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel?> create(modelClass: Class<T>): T {
                // The factory runs only when no SyncViewModel is stored for this activity yet. The
                // cookie is read at that moment and is not read again later.
                return SyncViewModel(
                    AppUtils.getUserIdFromCookie(FollowersViewModel.currentCookie),
                    true,
                    application
                ) as T
            }
        }

        firstProcessDataModel =
            ViewModelProvider(this, viewModelProviderFactory).get(SyncViewModel::class.java)
        // The sync starts before the observers below are attached. Because LiveData hands the
        // latest value to an observer when it becomes active, a status that was already posted is
        // still seen.
        firstProcessDataModel.startSync()
        firstProcessDataModel.status.observe(this, Observer {
            // Any status other than the two known ones, including null, shows the retry layout.
            when (it) {
                "begin_sync_data" -> {
                    loadedCount = 0
                }
                "end_sync_data" -> {
                    // Swaps to layout c6, clears the failure flag and opens MainActivity with
                    // no_async set to true. It then finishes, so Back from MainActivity cannot
                    // return here.
                    setContentView(R.layout.c6)
                    Hawk.put("first_load_data_fail", false)
                    val bundle = Bundle().apply {
                        putBoolean("no_async", true)
                    }
                    openActivityWithBundle(MainActivity::class.java, bundle)
                    EventLogger.initialize(this, "_it_sync")
                    EventLogger.saveKey(this, "_it_sync")
                    finish()
                }
                else -> showRetryState()
            }
        })

        firstProcessDataModel.messageList.observe(this, Observer { event ->
            when (event) {
                "logout_success" -> {
                    // Restarts at SplashActivity with the stored user id, or 0 when none is
                    // stored.
                    startActivity(
                        Intent(
                            this, SplashActivity::class.java
                        ).putExtra("id_user_current", Hawk.get("id_user_current", 0L))
                    )
                    finish()
                }
            }
        })

        observeViewModel()
    }

    private fun observeViewModel() {
        firstProcessDataModel.currentUserInstance.observe(this, Observer {
            // Null users are ignored. A non-null user must carry a profile picture URL, because
            // the !! below throws otherwise.
            it ?: return@Observer

            findViewById<TextView>(R.id.txtUserName).text = it.username
            val imgUser = findViewById<CircleImageView>(R.id.imgUser)
            loadImageUrl(imgUser, it.profilePicUrl!!)
        })

        firstProcessDataModel.followingList.observe(this, Observer {
            updateProgress(it)
        })

        firstProcessDataModel.mediaList.observe(this, Observer {
            // A loading event updates the percentage at once. A loaded event waits until videoList
            // has also loaded, so the pair adds just one to loadedCount.
            when (it.status) {
                "loaded" -> {
                    followersLoaded = true
                    if (followingLoaded) updateProgress(it)
                }
                "loading" -> updateProgress(it)
                "failed" -> {
                    retryLoading()
                }
            }
        })

        firstProcessDataModel.videoList.observe(this, Observer {
            // There is no loading branch here. The loaded branch mirrors mediaList, so whichever
            // of the two lists finishes second calls updateProgress.
            when (it.status) {
                "loaded" -> {
                    followingLoaded = true
                    if (followersLoaded) updateProgress(it)
                }
                "failed" -> {
                    retryLoading()
                }
            }
        })

        firstProcessDataModel.followerList.observe(this, Observer {
            updateProgress(it)
        })

        firstProcessDataModel.storyList.observe(this, Observer {
            updateProgress(it)
        })

        firstProcessDataModel.likerList.observe(this, Observer {
            updateProgress(it)
        })

    }

    // Each finished load counts for a sixth of the progress; partially fetched lists add up to 16.7% each.
    private fun updateProgress(it: NetworkState) {
        // Gives a partial share for lists still being paged. For example, 50 followers against a
        // pageCount of 200 gives 50 * 16.7 / 200 = 4.175, which is shown as 4. An empty list, or
        // one whose size equals pageCount, adds nothing.
        var followingProgress = 0
        var followerProgress = 0
        if (SyncViewModel.followers.isNotEmpty() && SyncViewModel.followers.size != SyncViewModel.pageCount) {
            val percent = SyncViewModel.followers.size * 16.7 / SyncViewModel.pageCount
            followingProgress = percent.toInt()
        }

        // Works the same way for medias, measured against SyncViewModel.loadedCount. That is the
        // view model's counter, not this activity's field.
        if (SyncViewModel.medias.isNotEmpty() && SyncViewModel.medias.size != SyncViewModel.loadedCount) {
            val percent = SyncViewModel.medias.size * 16.7 / SyncViewModel.loadedCount
            followerProgress = percent.toInt()
        }
        when (it.status) {
            "loaded" -> {
                loadedCount += 1
                // For example, the third load gives 3 / 6 * 100 = 50, plus any partial shares.
                val progress = ((loadedCount.toFloat() / 6) * 100).toInt()
                findViewById<TextView>(R.id.txtProcess).text =  "${progress+ followingProgress + followerProgress}%"
                // The observers can report five loaded events in total: four lists plus the
                // mediaList/videoList pair. On the fifth, the text computed above is replaced by
                // 100% and the view model is asked for the stats.
                if (loadedCount >= 5) {
                    Log.d("ResultFollower", "Get all data Success")
                    findViewById<TextView>(R.id.txtProcess).text =  "100%"
                    firstProcessDataModel.loadStats()
                }
            }
            "loading" -> {
                // Redraws the percentage with the current count without raising it.
                val progress = ((loadedCount.toFloat() / 6) * 100).toInt()
                findViewById<TextView>(R.id.txtProcess).text =  "${progress+ followingProgress + followerProgress}%"
            }
            "failed" -> {
                Log.d("FirstProcessData=", "Failed=$loadedCount ;${it.status}; ${it.message}")
                retryLoading()
            }
        }
    }

    private fun retryLoading() {
        // Stops the running requests before showing the retry layout. The two loaded flags keep
        // their values until showLoadingState clears them.
        firstProcessDataModel.clearDisposables()
        loadedCount = 0
        showRetryState()
    }

    private fun showLoadingState() {
        followingLoaded = false
        followersLoaded = false
        loadedCount = 0
        loadImageResource(findViewById(R.id.process), R.drawable.bv)
        findViewById<TextView>(R.id.txtAccept).text = getString(R.string.hg)
        findViewById<TextView>(R.id.btnTryAgain).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.btnLogout).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.txtProcess).visibility = View.VISIBLE
        findViewById<TextView>(R.id.t111).visibility = View.VISIBLE
        (findViewById<TextView>(R.id.txtHello).layoutParams as ConstraintLayout.LayoutParams).topMargin =
            AppUtils.instance.dpToPx(46f, this).toInt()
        // Loading sets SyncViewModel.isSyncing to false, and showRetryState sets it to true.
        SyncViewModel.isSyncing = false
    }

    private fun showRetryState() {
        loadImageResource(findViewById(R.id.process), R.drawable.d5)
        findViewById<TextView>(R.id.txtAccept).text = getString(R.string.fd)
        findViewById<TextView>(R.id.btnTryAgain).visibility = View.VISIBLE
        findViewById<TextView>(R.id.btnLogout).visibility = View.VISIBLE
        findViewById<TextView>(R.id.txtProcess).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.t111).visibility = View.INVISIBLE
        (findViewById<TextView>(R.id.txtHello).layoutParams as ConstraintLayout.LayoutParams).topMargin =
            AppUtils.instance.dpToPx(26f, this).toInt()
        SyncViewModel.isSyncing = true
    }

    /**
     * Left empty so Back does nothing. The screen closes only on end_sync_data or logout_success.
     */
    override fun onBackPressed() {

    }

    override fun getLayoutId() = R.layout.a3

    companion object
}
