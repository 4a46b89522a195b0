/*
 * Shows a list of likers that can be searched and filtered by time range, with the query type
 * picked by the "from_activity" intent extra: 0, 1, or anything else. initViews reads that extra
 * into fromActivity before it calls super.initViews. Search text and time-range clicks go into
 * LikerViewModel. Each inner LiveData it emits is observed and sent to LikerAdapter, which also
 * toggles the empty-list text. A "buy_success" message moves the list below R.id.wz. When there is
 * no network, a blur overlay is shown and the list is pushed down by 110dp.
 */
package com.talmetec.followers.view.activity

import android.view.View
import android.widget.ImageView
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
import unnamed.LikerAdapter
import unnamed.LikerViewModel
import unnamed.NetworkUtils
import unnamed.TimeRangeActivity2

class MostLikeToYouActivity : TimeRangeActivity2() {

    /**
     * This is assigned in prepareData. Because it is lateinit, calling applySearchFilter or
     * onTimeRangeClicked before prepareData would throw UninitializedPropertyAccessException.
     */
    private lateinit var mostLikeToYouViewModel: LikerViewModel

    /**
     * This is read from the intent in initViews and defaults to 0 when the extra is missing. Its
     * value selects the title string, the analytics event and the view-model update used for time
     * ranges.
     */
    private var fromActivity = 0

    /**
     * An analytics event is logged each time this is called, but only for type 1 and the else
     * branch. The else branch takes every value other than 0 and 1, so 2 and also 7 both log
     * "secret_admirer_click".
     */
    override fun applyStatusBarTransparency(): Int {
        return when (fromActivity) {
            0 -> {
                R.string.fh
            }
            1 -> {
                Analytics.logEvent(this, "least_like_click")
                R.string.eg
            }
            else -> {
                Analytics.logEvent(this, "secret_admirer_click")
                R.string.i6
            }
        }
    }

    override fun applySearchFilter(s: String) {
        // When offline, typed text is dropped, so the list keeps its last results.
        if (NetworkUtils.isNetworkAvailable(this)) {
            mostLikeToYouViewModel.postInput(s)
        }
    }

    override fun initViews() {
        fromActivity = intent.getIntExtra("from_activity", 0)
        super.initViews()
        loadImageResource(findViewById<ImageView>(R.id.imgComment), R.drawable.gt)
        loadImageResource(findViewById<ImageView>(R.id.imgLike), R.drawable.db)
        // Despite its name, hideTimeRange shows the blur overlay when offline and otherwise places
        // the list below R.id.wz.
        hideTimeRange()
    }

    override fun onTimeRangeClicked(timeRange: Int) {
        selectTimeRange(timeRange)
        // There is no else branch. A fromActivity of 3 still selects the range and scrolls, but it
        // sends no update to the view model.
        when (fromActivity) {
            0 -> {
                mostLikeToYouViewModel.updateTypeOne(timeRange)
            }
            1 -> {
                mostLikeToYouViewModel.updateTypeTwo(timeRange)
            }
            2 -> {
                mostLikeToYouViewModel.updateTypeThree(timeRange)
            }
        }
        // Scrolling to the top means the refreshed results start at their first item.
        findViewById<RecyclerView>(R.id.rclCommon).scrollToPosition(0)
    }

    override fun getLayoutId(): Int {
        return R.layout.a_
    }

    override fun prepareData() {
        mostLikeToYouViewModel = ViewModelProvider(this)[LikerViewModel::class.java]
        mostLikeToYouViewModel.getMessage().observe(this) {
            if (it == "buy_success") showTimeRange()
        }
        // The screen type is passed to the view model before any query is posted.
        mostLikeToYouViewModel.applyTimeRange(fromActivity)
        findViewById<RecyclerView>(R.id.rclCommon).setHasFixedSize(false)
        findViewById<RecyclerView>(R.id.rclCommon).layoutManager =
            WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val likerAdapter = LikerAdapter(supportFragmentManager)
        findViewById<RecyclerView>(R.id.rclCommon).adapter = likerAdapter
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
        var currentLikers: LiveData<*>? = null
        // The outer LiveData emits a new inner LiveData per query; each one is observed as it
        // arrives, replacing the previous one.
        mostLikeToYouViewModel.getLikers().observe(this) {
            // Removing the old inner LiveData's observers stops results from an earlier query from
            // overwriting the list after a newer query arrives.
            currentLikers?.removeObservers(this)
            currentLikers = it
            it.observe(this) { likers ->
                likerAdapter.submitList(likers)
                // INVISIBLE hides the text but keeps its layout space, so the surrounding views do
                // not shift when items appear.
                if (likers.size == 0) {
                    findViewById<TextView>(R.id.txtNoItem).visibility = View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.txtNoItem).visibility = View.INVISIBLE
                }
            }
        }
        // An empty query sets off the first load.
        mostLikeToYouViewModel.postInput("")
        AppUtils.instance.disableChangeAnimations(findViewById(R.id.rclCommon))
    }

    private fun showTimeRange() {
        // The list is moved below R.id.wz with a 5dp top margin. The params are assigned back to
        // the view so the new layout takes effect.
        var rclLayoutParams =
            findViewById<RecyclerView>(R.id.rclCommon).layoutParams as RelativeLayout.LayoutParams
        rclLayoutParams.addRule(RelativeLayout.BELOW, R.id.wz)
        rclLayoutParams.topMargin = AppUtils.instance.dpToPx(5f, this).toInt()
        findViewById<RecyclerView>(R.id.rclCommon).layoutParams = rclLayoutParams
    }

    private fun hideTimeRange() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            // This returns early if the overlay is already visible, so repeated offline calls do
            // not apply the blur again.
            if (findViewById<View>(R.id.layoutBlur).visibility == View.VISIBLE) return
            BlurHelper.applyBlur(window, findViewById<BlurView>(R.id.blurView))
            findViewById<View>(R.id.layoutBlur).visibility = View.VISIBLE

            var rclLayoutParams =
                findViewById<RecyclerView>(R.id.rclCommon).layoutParams as RelativeLayout.LayoutParams
            rclLayoutParams.topMargin = AppUtils.instance.dpToPx(110f, this).toInt()

            findViewById<RecyclerView>(R.id.rclCommon).layoutParams = rclLayoutParams
        } else {
            showTimeRange()
        }
    }

    companion object
}
