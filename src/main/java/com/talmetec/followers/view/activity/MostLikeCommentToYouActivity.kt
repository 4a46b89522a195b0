/*
 * Shows a paged, searchable list of LikeAndComment entries in a RecyclerView, under a time-range
 * selector from TimeRangeActivity2, laid out like the commenter screen. The from_activity extra
 * chooses among three cases (0, 1, anything else) for the string resource and analytics event, and
 * routes range taps to setFirstRange or setSecondRange. prepareData observes commentersLiveData,
 * swaps to each new paged source and feeds its lists into LikeAndCommentAdapter. initViews calls
 * hideTimeRange. Offline, that blurs and lowers the list once; online, it calls showTimeRange,
 * which anchors the list below R.id.wz, as does a buy_success keyword.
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
import com.talmetec.followers.model.LikeAndComment
import com.talmetec.followers.utils.WrapContentLinearLayoutManager
import eightbitlab.com.blurview.BlurView
import unnamed.AppUtils
import unnamed.BlurHelper
import unnamed.Analytics
import unnamed.LikeAndCommentAdapter
import unnamed.LikeAndCommentViewModel
import unnamed.NetworkUtils
import unnamed.TimeRangeActivity2

internal class MostLikeCommentToYouActivity : TimeRangeActivity2() {
    private lateinit var mostLikeAndCommentViewModel: LikeAndCommentViewModel
    private var fromActivity = 0
    /**
     * Holds the source whose observer is attached now, so it can be detached when
     * commentersLiveData emits a new one.
     */
    private var currentPagedSource: LiveData<PagedList<LikeAndComment>>? = null

    /**
     * Each of these accessors calls findViewById on every read and keeps no reference.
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
        // Case by case: 0 logs most_like_comment_click and returns R.string.fk; 1 logs nothing and
        // returns R.string.gs; any other value, such as 2, logs best_friend_click and returns
        // R.string.`as`.
        return when (fromActivity) {
            0 -> {
                Analytics.logEvent(this, "most_like_comment_click")
                R.string.fk
            }
            1 -> {
                R.string.gs
            }
            else -> {
                Analytics.logEvent(this, "best_friend_click")
                R.string.`as`
            }
        }
    }

    override fun prepareData() {
        mostLikeAndCommentViewModel = ViewModelProvider(this).get(
                LikeAndCommentViewModel::class.java
        )
        // A buy_success keyword places the list under R.id.wz even if the offline blur layout was
        // applied; layoutBlur itself stays as it was.
        mostLikeAndCommentViewModel.keywordLiveData.observe(
                this
        ) { s: String ->
            if (s == "buy_success") {
                showTimeRange()
            }
        }
        mostLikeAndCommentViewModel.applyTimeRange(fromActivity)
        val adapter = LikeAndCommentAdapter(supportFragmentManager)
        // The list's size does not depend on its contents, so adapter updates avoid a full
        // relayout.
        rclCommon.setHasFixedSize(true)
        rclCommon.layoutManager = WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rclCommon.adapter = adapter
        rclCommon.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The keyboard is hidden once when a drag starts, not on every scroll step.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideKeyboard()
                }
            }
        })
        // Each new PagedList source gets a nested observer. Replaced sources have their observers
        // removed.
        mostLikeAndCommentViewModel.commentersLiveData
                .observe(this, Observer { data1: LiveData<PagedList<LikeAndComment>> ->
                    currentPagedSource?.removeObservers(this)
                    currentPagedSource = data1
                    data1.observe(
                            this
                    ) { list: PagedList<LikeAndComment> ->
                        adapter.submitList(list)
                        // A zero-size page shows txtNoItem; INVISIBLE keeps its layout space while
                        // the list has items.
                        if (list.size == 0) {
                            txtNoItem.visibility = View.VISIBLE
                        } else {
                            txtNoItem.visibility = View.INVISIBLE
                        }
                    }
                })
        // An empty keyword is set only after the adapter and the nested observers exist.
        mostLikeAndCommentViewModel.setKeyword("")
        AppUtils.disableChangeAnimations(rclCommon)
    }

    override fun applySearchFilter(text: String) {
        mostLikeAndCommentViewModel.setKeyword(text)
    }

    private fun showTimeRange() {
        val params = rclCommon.layoutParams as RelativeLayout.LayoutParams
        // Anchors the list below R.id.wz with a 5dp top margin, replacing the 110dp offline
        // margin.
        params.addRule(RelativeLayout.BELOW, R.id.wz)
        params.topMargin = AppUtils.dpToPx(5f, this).toInt()
        rclCommon.layoutParams = params
    }

    private fun hideTimeRange() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            // The early return keeps a second call from applying the blur again and resetting the
            // margin while the blur layer is already showing.
            if (layoutBlur.visibility == View.VISIBLE) {
                return
            }
            BlurHelper.applyBlur(window, blurView)
            layoutBlur.visibility = View.VISIBLE
            val params = rclCommon.layoutParams as RelativeLayout.LayoutParams
            params.topMargin = AppUtils.dpToPx(110f, this).toInt()
            rclCommon.layoutParams = params
        } else {
            showTimeRange()
        }
    }

    override fun initViews() {
        // The extra is read before super.initViews(), so fromActivity is already set if the base
        // class reads it during that call.
        fromActivity = intent.getIntExtra("from_activity", 0)
        super.initViews()
        loadImageResource(imgComment, R.drawable.gt)
        loadImageResource(imgLike, R.drawable.db)
        hideTimeRange()
    }

    override fun onTimeRangeClicked(action: Int) {
        selectTimeRange(action)
        // Values 0 and 2 both update the first range and 1 updates the second. For example, 3
        // changes only the selection and scroll position.
        when (fromActivity) {
            0 -> {
                mostLikeAndCommentViewModel.setFirstRange(action)
            }
            1 -> {
                mostLikeAndCommentViewModel.setSecondRange(action)
            }
            2 -> {
                mostLikeAndCommentViewModel.setFirstRange(action)
            }
            else -> {
            }
        }
        // Scrolling to position 0 shows the newly filtered results from the top.
        rclCommon.scrollToPosition(0)
    }
}
