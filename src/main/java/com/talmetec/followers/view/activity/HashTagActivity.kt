/*
 * Shows hashtags for a chosen time range as a paged, searchable list, in a mode picked by the
 * from_activity extra. The view model emits inner paged LiveData objects. The activity rebinds to
 * the newest one, submits its pages to HashTagAdapter and shows the count in txtNbHashTag, with
 * txtNoItem shown when the count is 0. Time range taps and search text go back to the view model,
 * and a separate Int stream fills txtNbPost.
 */
package com.talmetec.followers.view.activity

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talmetec.followers.R
import com.talmetec.followers.model.HashTag
import com.talmetec.followers.utils.WrapContentLinearLayoutManager
import unnamed.AppUtils
import unnamed.Analytics
import unnamed.HashTagAdapter
import unnamed.HashTagViewModel2
import unnamed.TimeRangeActivity2

class HashTagActivity : TimeRangeActivity2() {

    /**
     * onTimeRangeClicked acts only on 0 and 1. Any other value still goes to updateTimeRange and
     * takes the nonzero branch in applyStatusBarTransparency.
     */
    private var fromActivity: Int = 0

    private lateinit var hashTagViewModel: HashTagViewModel2

    private var currentHashTags: LiveData<PagedList<HashTag>>? = null

    /**
     * Nonzero takes the least_hashtag branch and zero the most_hashtag one. An event is logged on
     * every call.
     */
    override fun applyStatusBarTransparency(): Int {
        return if (fromActivity != 0) {
            Analytics.logEvent(this, "least_hashtag_click")
            R.string.ei
        } else {
            Analytics.logEvent(this, "most_hashtag_click")
            R.string.fl
        }
    }

    /**
     * Highlights the range through selectTimeRange. Mode 0 then saves it in the view model and
     * mode 1 clears it; any other mode only changes the selection. The list then jumps to its
     * first item, so new results start at the top.
     */
    override fun onTimeRangeClicked(pos: Int) {
        selectTimeRange(pos)
        when (fromActivity) {
            0 -> hashTagViewModel.saveTimeRange(pos)
            1 -> hashTagViewModel.clearTimeRange(pos)
        }
        findViewById<RecyclerView>(R.id.rclCommon).scrollToPosition(0)
    }

    override fun initViews() {
        // Read before super.initViews(), so anything that call triggers already sees the right
        // mode.
        fromActivity = intent.getIntExtra("from_activity", 0)

        super.initViews()
    }

    override fun applySearchFilter(query: String) {
        hashTagViewModel.setQuery(query)
    }

    override fun prepareData() {
        hashTagViewModel = ViewModelProvider(this).get(HashTagViewModel2::class.java)
        // The mode value itself, not a range index, is passed here, and this happens before any
        // observer is attached.
        hashTagViewModel.updateTimeRange(fromActivity)

        val adapter = HashTagAdapter()
        // Tells RecyclerView that adapter changes do not alter its own size, so item updates skip
        // a full relayout of the view.
        findViewById<RecyclerView>(R.id.rclCommon).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rclCommon).layoutManager =
            WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rclCommon).adapter = adapter
        findViewById<RecyclerView>(R.id.rclCommon).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only the start of a drag hides the keyboard. Settling or flinging does not.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideKeyboard()
                }
            }
        })

        // The outer LiveData hands out a new inner paged source; each one gets its own observer.
        // The previous inner source's observers are removed so only the latest feeds the adapter.
        hashTagViewModel.hashTags
            .observe(this, object : Observer<LiveData<PagedList<HashTag>>> {
                override fun onChanged(hashTags: LiveData<PagedList<HashTag>>) {
                    // On the first emission currentHashTags is null, so the safe call skips
                    // removal.
                    currentHashTags?.removeObservers(this@HashTagActivity)
                    currentHashTags = hashTags
                    hashTags.observe(this@HashTagActivity, object : Observer<PagedList<HashTag>> {
                        override fun onChanged(hashTags: PagedList<HashTag>) {
                            adapter.submitList(hashTags)

                            findViewById<TextView>(R.id.txtNbHashTag).text =
                                hashTags.size.toString()

                            // With items present, INVISIBLE rather than GONE keeps txtNoItem's
                            // space in the layout.
                            if (hashTags.size == 0) {
                                findViewById<TextView>(R.id.txtNoItem).visibility =
                                    View.VISIBLE
                            } else {
                                findViewById<TextView>(R.id.txtNoItem).visibility =
                                    View.INVISIBLE
                            }
                        }
                    })
                }
            })

        hashTagViewModel.getTimeRange().observe(this, object : Observer<Int> {
            override fun onChanged(nbPost: Int) {
                // Each Int from getTimeRange() is shown as plain text in txtNbPost.
                findViewById<TextView>(R.id.txtNbPost).text = nbPost.toString()
            }
        })

        // Starts with an empty query. This runs only after both observers above are attached.
        hashTagViewModel.setQuery("")

        AppUtils.instance.disableChangeAnimations(findViewById<RecyclerView>(R.id.rclCommon))
    }

    override fun getLayoutId(): Int {
        // Layout a6 must contain rclCommon, txtNbHashTag, txtNoItem and txtNbPost, since this
        // activity looks each of them up by id.
        return R.layout.a6
    }
}
