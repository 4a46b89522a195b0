/*
 * Shows a paged list of Follower items; a nonzero from_activity extra switches on a gated mode
 * that blurs the list until the device is online or a buy_success message arrives. initToolbar
 * reads the extra first, because three later steps branch on it: the choice of data source, the
 * message handling and bindListeners. Search text goes to the view model's setQuery. Each new
 * PagedList goes to the adapter, and its size goes to setNoItemVisibility.
 */
package com.talmetec.followers.view.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import com.talmetec.followers.R
import com.talmetec.followers.model.Follower
import eightbitlab.com.blurview.BlurView
import unnamed.AppUtils
import unnamed.BaseSearchActivity
import unnamed.BlurHelper
import unnamed.Analytics
import unnamed.FollowerAdapter
import unnamed.FollowerViewModel
import unnamed.NetworkUtils
import unnamed.OfferDisplay

class FollowerActivity: BaseSearchActivity() {

    /**
     * Copied from the from_activity intent extra in initToolbar. 0 means the plain follower list
     * and any other value means the gated variant; it stays 0 until initToolbar runs.
     */
    private var fromActivity: Int = 0

    private lateinit var followerViewModel: FollowerViewModel

    override fun onSearchQueryChanged(s: String) {
        followerViewModel.setQuery(s)
    }

    /**
     * Logs an analytics event on every call and returns a string resource id chosen by
     * fromActivity. If this runs before initToolbar, fromActivity is still 0 and the second branch
     * is taken.
     */
    override fun applyStatusBarTransparency(): Int {
        return if (fromActivity != 0) {
            Analytics.logEvent(this, "no_like_comment_click")
            R.string.gs
        } else {
            Analytics.logEvent(this, "followers_click")
            R.string.dr
        }
    }

    override fun initToolbar() {
        fromActivity = intent.getIntExtra("from_activity", 0)

        val adapter = FollowerAdapter(supportFragmentManager)
        val rclUser = findViewById<RecyclerView>(R.id.rclUser)
        rclUser.adapter = adapter
        // ViewModelProvider keyed on this activity returns the same FollowerViewModel instance
        // across configuration changes, so the query and paged data survive rotation.
        followerViewModel = ViewModelProvider(this).get(FollowerViewModel::class.java)

        // Gated mode observes getFollowerPages() and plain mode observes getFollowers(). Both
        // observers do the same thing: submit the list and report its size.
        if (fromActivity != 0) {
            followerViewModel.getFollowerPages().observe(this@FollowerActivity, object : Observer<PagedList<Follower>> {
                override fun onChanged(followers: PagedList<Follower>) {
                    adapter.submitList(followers)
                    setNoItemVisibility(followers.size)
                }

            })
        } else {
            followerViewModel.getFollowers().observe(this@FollowerActivity, object : Observer<PagedList<Follower>> {
                override fun onChanged(followers: PagedList<Follower>) {
                    adapter.submitList(followers)
                    setNoItemVisibility(followers.size)
                }

            })
        }

        followerViewModel.message.observe(this, object : Observer<String> {
            override fun onChanged(s: String) {
                // buy_success is never shown as an error. In gated mode it removes the overlay
                // through openSearch, and in plain mode it is ignored. Every other message opens
                // an error dialog.
                if ("buy_success" == s) {
                    if (fromActivity == 0) {
                        return
                    }

                    openSearch()
                } else {
                    AppUtils.instance.showErrorDialog(this@FollowerActivity, s)
                }
            }
        })

        findViewById<TextView>(R.id.btnUnLockPro).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The callback given to OfferDisplay is empty. The event name passed to show
                // matches the one logged by applyStatusBarTransparency in gated mode.
                OfferDisplay(this@FollowerActivity) { }.show("no_like_comment_click")
            }
        })

        bindListeners()
    }

    /**
     * Does nothing in plain mode. In gated mode while offline, it blurs the window behind
     * blurView, shows layoutBlur, pushes the list down by 110 dp and swaps the search button's
     * listener for a no-op. While online it calls openSearch instead.
     */
    private fun bindListeners() {
        if (fromActivity == 0) return

        if (!NetworkUtils.isConnected(this)) {
            // apply blur layout
            BlurHelper.applyBlur(window, findViewById<BlurView>(R.id.blurView))
            findViewById<View>(R.id.layoutBlur).visibility = View.VISIBLE
            // adjust recycler view
            val recyclerLayoutParams =
                findViewById<RecyclerView>(R.id.rclUser)
                    .layoutParams as ConstraintLayout.LayoutParams
            recyclerLayoutParams.topMargin =
                AppUtils.instance.dpToPx(110f, this).toInt()
            // The edited LayoutParams are assigned back because setting layoutParams is what makes
            // the view request a new layout; mutating the object alone does not.
            findViewById<RecyclerView>(R.id.rclUser)
                .layoutParams = recyclerLayoutParams

            // clicks on search do nothing while the list is blurred
            findViewById<ImageView>(R.id.btnSearch)
                .setOnClickListener(View.OnClickListener { })
        } else {
            openSearch()
        }
    }

    /**
     * Reverses the layout part of the offline branch in bindListeners: the list's top margin goes
     * back to 0 and layoutBlur is hidden.
     */
    private fun openSearch() {
        // adjust recycler view
        val recyclerLayoutParams =
            findViewById<RecyclerView>(R.id.rclUser)
                .layoutParams as ConstraintLayout.LayoutParams
        recyclerLayoutParams.topMargin = 0
        findViewById<RecyclerView>(R.id.rclUser)
            .layoutParams = recyclerLayoutParams
        findViewById<View>(R.id.layoutBlur).visibility = View.GONE
    }

    /**
     * This layout must contain rclUser, blurView, layoutBlur, btnUnLockPro and btnSearch, since
     * this activity looks all of them up by id.
     */
    override fun getLayoutId(): Int {
        return R.layout.a4
    }
}
