/*
 * Lists pending follower requests from FollowerPendingViewModel2 as a paged list and logs
 * request_click when setup runs. Search input is forwarded to setSearchInput. Each new PagedList
 * is submitted to FollowerAdapter2 and its size is passed to setNoItemVisibility. Every string
 * emitted by getSearchText() is shown in an error dialog.
 */
package com.talmetec.followers.view.activity

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import com.talmetec.followers.R
import com.talmetec.followers.model.FollowerPending
import unnamed.AppUtils
import unnamed.BaseSearchActivity
import unnamed.Analytics
import unnamed.FollowerAdapter2
import unnamed.FollowerPendingViewModel2

class FollowerPendingActivity : BaseSearchActivity() {

    /**
     * Assigned in initToolbar. If onSearchQueryChanged ran before that, reading this lateinit
     * property would throw UninitializedPropertyAccessException.
     */
    private lateinit var followerPendingViewModel: FollowerPendingViewModel2

    override fun onSearchQueryChanged(s: String) {
        followerPendingViewModel.setSearchInput(s)
    }

    override fun applyStatusBarTransparency(): Int {
        return R.string.hx
    }

    override fun initToolbar() {
        Analytics.logEvent(this, "request_click")

        followerPendingViewModel =
            ViewModelProvider(this).get(FollowerPendingViewModel2::class.java)

        val adapter = FollowerAdapter2(supportFragmentManager)
        // The adapter is attached before the observer is registered, so the first list delivered
        // already has somewhere to go.
        findViewById<RecyclerView>(R.id.rclUser).adapter = adapter
        followerPendingViewModel.getFollowerPendings().observe(this, object : Observer<PagedList<FollowerPending>> {
            override fun onChanged(followerPendings: PagedList<FollowerPending>) {
                adapter.submitList(followerPendings)
                setNoItemVisibility(followerPendings.size)
            }

        })

        // Whatever its name suggests, this stream is used only for messages here: each emitted
        // string opens an error dialog.
        followerPendingViewModel.getSearchText().observe(this, object : Observer<String> {
            override fun onChanged(toastText: String) {
                AppUtils.instance.showErrorDialog(this@FollowerPendingActivity, toastText)
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.a4
    }
}
