/*
 * Shows the most-tagged users as a searchable list, using the same LiveData-of-LiveData flow as
 * the liker screen but with a single query type. prepareData creates UserTagViewModel and wires
 * UserTagAdapter, the scroll listener and the observers. It posts an empty query and then calls
 * showTimeRange. Here showTimeRange puts up the blur overlay when offline. hideTimeRange places
 * the list below R.id.wz with a 5dp margin, and it runs when online or after a "buy_success"
 * message.
 */
package com.talmetec.followers.view.activity

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talmetec.followers.R
import com.talmetec.followers.utils.WrapContentLinearLayoutManager
import eightbitlab.com.blurview.BlurView
import unnamed.AppUtils
import unnamed.BlurHelper
import unnamed.Analytics
import unnamed.NetworkUtils
import unnamed.TimeRangeActivity2
import unnamed.UserTagAdapter
import unnamed.UserTagViewModel

class MostTagUserActivity : TimeRangeActivity2() {

    /**
     * This is assigned in prepareData. Search or time-range callbacks that arrive earlier would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var mostTagUserViewModel: UserTagViewModel

    override fun applyStatusBarTransparency(): Int {
        return R.string.fj
    }

    override fun applySearchFilter(s: String) {
        // Unlike the liker screen, the query is forwarded with no network check.
        mostTagUserViewModel.postInput(s)
    }

    override fun prepareData() {
        // The event is logged every time prepareData runs.
        Analytics.logEvent(this, "most_tagged_click")
        mostTagUserViewModel = ViewModelProvider(this)[UserTagViewModel::class.java]
        mostTagUserViewModel.getMessage().observe(this) {
            if (it == "buy_success") hideTimeRange()
        }
        // Fixed size is declared here, while the liker screen declares a variable size for the
        // same R.id.rclCommon.
        findViewById<RecyclerView>(R.id.rclCommon).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rclCommon).layoutManager =
            WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val userTagAdapter = UserTagAdapter(supportFragmentManager)
        findViewById<RecyclerView>(R.id.rclCommon).adapter = userTagAdapter
        findViewById<RecyclerView>(R.id.rclCommon).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideKeyboard()
                }
            }
        })
        var currentUserTags: LiveData<*>? = null
        mostTagUserViewModel.getUserTags().observe(this) {
            // Each query yields a new inner LiveData that is observed when it arrives, replacing
            // the previous one.
            currentUserTags?.removeObservers(this)
            currentUserTags = it
            it.observe(this) { userTags ->
                userTagAdapter.submitList(userTags)
                // An empty result shows txtNoItem. INVISIBLE keeps its space in the layout.
                if (userTags.size == 0) {
                    findViewById<TextView>(R.id.txtNoItem).visibility = View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.txtNoItem).visibility = View.INVISIBLE
                }
            }
        }
        mostTagUserViewModel.postInput("")
        AppUtils.instance.disableChangeAnimations(findViewById(R.id.rclCommon))
        // This runs after the observers are set. Offline, it blurs and pushes the list down 110dp;
        // online, it aligns the list below R.id.wz.
        showTimeRange()
    }

    private fun showTimeRange() {
        // There is no early return when the overlay is already visible, so each offline call
        // applies the blur again.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            BlurHelper.applyBlur(window, findViewById<BlurView>(R.id.blurView))
            findViewById<View>(R.id.layoutBlur).visibility = View.VISIBLE

            var rclLayoutParams =
                findViewById<RecyclerView>(R.id.rclCommon).layoutParams as RelativeLayout.LayoutParams
            rclLayoutParams.topMargin = AppUtils.instance.dpToPx(110f, this).toInt()

            findViewById<RecyclerView>(R.id.rclCommon).layoutParams = rclLayoutParams
        } else {
            hideTimeRange()
        }
    }

    private fun hideTimeRange() {
        var rclLayoutParams =
            findViewById<RecyclerView>(R.id.rclCommon).layoutParams as RelativeLayout.LayoutParams
        rclLayoutParams.addRule(RelativeLayout.BELOW, R.id.wz)
        rclLayoutParams.topMargin = AppUtils.instance.dpToPx(5f, this).toInt()
        findViewById<RecyclerView>(R.id.rclCommon).layoutParams = rclLayoutParams
    }

    override fun onTimeRangeClicked(timeRange: Int) {
        selectTimeRange(timeRange)
        // Every time range goes through updateTypeOne. Afterwards the list scrolls to its first
        // item.
        mostTagUserViewModel.updateTypeOne(timeRange)
        findViewById<RecyclerView>(R.id.rclCommon).scrollToPosition(0)
    }

    override fun getLayoutId(): Int {
        return R.layout.aa
    }
}
