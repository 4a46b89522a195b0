/*
 * Shows a paged, searchable list of Commenter entries in a RecyclerView, under a time-range
 * selector from TimeRangeActivity2. initViews reads the from_activity extra. That value later
 * picks the string resource and analytics event, and decides whether a range tap goes to
 * setFirstRange or setSecondRange on CommenterViewModel. prepareData wires the view model:
 * commentersLiveData hands over fresh LiveData sources, and their paged lists feed
 * CommenterAdapter and toggle the empty-state text. Without network, the list is pushed down under
 * a blurred layer. With network, or once the keyword LiveData reports buy_success, the list is
 * placed below R.id.wz instead.
 */
package com.talmetec.followers.view.activity

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talmetec.followers.R
import com.talmetec.followers.model.Commenter
import com.talmetec.followers.utils.WrapContentLinearLayoutManager
import eightbitlab.com.blurview.BlurView
import unnamed.AppUtils
import unnamed.BlurHelper
import unnamed.CommenterAdapter
import unnamed.CommenterViewModel
import unnamed.Analytics
import unnamed.NetworkUtils
import unnamed.TimeRangeActivity2

internal class MostCommenterToYouActivity : TimeRangeActivity2() {
    private lateinit var mostCommenterViewModel: CommenterViewModel
    private var fromActivity = 0
    /**
     * Holds the paged source being observed right now, so its observers can be removed when
     * commentersLiveData sends a replacement.
     */
    private var currentCommenters: LiveData<PagedList<Commenter>>? = null

    /**
     * Each view accessor calls findViewById on every read; none of them caches the view.
     */
    private val rclCommon: RecyclerView
        get() = findViewById(R.id.rclCommon)
    private val txtNoItem: TextView
        get() = findViewById(R.id.txtNoItem)
    private val imgComment: ImageView
        get() = findViewById(R.id.imgComment)
    private val imgLike: ImageView
        get() = findViewById(R.id.imgLike)
    private val layoutBlur: View
        get() = findViewById(R.id.layoutBlur)
    private val blurView: BlurView
        get() = findViewById(R.id.blurView)

    override fun getLayoutId(): Int
        = R.layout.a_

    override fun applyStatusBarTransparency(): Int {
        // Any nonzero from_activity takes this branch. For example, 0 logs most_comment_click and
        // returns R.string.ff, while 1 or 2 log least_comment_click and return R.string.ee.
        return if (fromActivity != 0) {
            Analytics.logEvent(this, "least_comment_click")
            R.string.ee
        } else {
            Analytics.logEvent(this, "most_comment_click")
            R.string.ff
        }
    }

    override fun prepareData() {
        mostCommenterViewModel = ViewModelProvider(this).get(
            CommenterViewModel::class.java
        )
        // Only the exact value buy_success reacts here, moving the list under R.id.wz with the 5dp
        // margin; every other keyword is ignored by this observer.
        mostCommenterViewModel.keywordLiveData.observe(
            this
        ) { s: String ->
            if (s == "buy_success") {
                hideTimeRange()
            }
        }
        mostCommenterViewModel.applyTimeRange(fromActivity)
        // The list's own size does not depend on its items, so adapter updates skip a full
        // relayout of the RecyclerView.
        rclCommon.setHasFixedSize(true)
        rclCommon.layoutManager = WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val adapter = CommenterAdapter(supportFragmentManager)
        rclCommon.adapter = adapter
        rclCommon.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Reacting only to the start of a drag hides the keyboard once per gesture, not on
                // every scroll step.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideKeyboard()
                }
            }
        })
        // The outer LiveData hands over a new paged source, and each one gets its own observer.
        // Observers on a source that was replaced are removed before the new source is observed.
        mostCommenterViewModel.commentersLiveData
            .observe(this, Observer { data1: LiveData<PagedList<Commenter>> ->
                currentCommenters?.removeObservers(this)
                currentCommenters = data1
                data1.observe(
                    this
                ) { list: PagedList<Commenter> ->
                    adapter.submitList(list)
                    // An empty page shows txtNoItem. INVISIBLE rather than GONE keeps its space in
                    // the layout when there are items.
                    if (list.size == 0) {
                        txtNoItem.visibility = View.VISIBLE
                    } else {
                        txtNoItem.visibility = View.INVISIBLE
                    }
                }
            })
        // The keyword starts empty only after the adapter and both levels of observers are in
        // place.
        mostCommenterViewModel.setKeyword("")
        AppUtils.disableChangeAnimations(rclCommon)
    }

    override fun applySearchFilter(text: String) {
        mostCommenterViewModel.setKeyword(text)
    }

    override fun initViews() {
        // The extra is stored before super.initViews(), so fromActivity already holds it if the
        // base class reads it during that call.
        fromActivity = intent.getIntExtra("from_activity", 0)
        super.initViews()
        loadImageResource(imgComment, R.drawable.gt)
        loadImageResource(imgLike, R.drawable.db)
        showTimeRange()
    }

    private fun showTimeRange() {
        // Offline, the blur layer is shown and the list is pushed 110dp down, below it; dpToPx's
        // result is truncated by toInt().
        if (!NetworkUtils.isNetworkAvailable(this)) {
            BlurHelper.applyBlur(window, blurView)
            layoutBlur.visibility = View.VISIBLE
            val params = rclCommon.layoutParams as RelativeLayout.LayoutParams
            params.topMargin = AppUtils.dpToPx(110f, this).toInt()
            rclCommon.layoutParams = params
        } else {
            hideTimeRange()
        }
    }

    private fun hideTimeRange() {
        val params = rclCommon.layoutParams as RelativeLayout.LayoutParams
        // This anchors the list under R.id.wz with a 5dp gap and does not touch layoutBlur's
        // visibility.
        params.addRule(RelativeLayout.BELOW, R.id.wz)
        params.topMargin = AppUtils.dpToPx(5f, this).toInt()
        rclCommon.layoutParams = params
    }

    override fun onTimeRangeClicked(action: Int) {
        selectTimeRange(action)
        // With from_activity 0, the tap goes to setFirstRange, and with 1 it goes to
        // setSecondRange; any other value only updates the selection and scroll position.
        if (fromActivity == 0) {
            mostCommenterViewModel.setFirstRange(action)
        } else if (fromActivity == 1) {
            mostCommenterViewModel.setSecondRange(action)
        }
        // The list jumps back to the top so the results for the new range start in view.
        rclCommon.scrollToPosition(0)
    }
}
