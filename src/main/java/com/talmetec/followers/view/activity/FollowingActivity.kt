/*
 * Shows Following items as a paged, searchable list backed by FollowingViewModel3. Setup logs
 * following_click, attaches FollowingAdapter to rclUser and then observes two streams. Each
 * PagedList is submitted to the adapter, with its size forwarded to setNoItemVisibility, and each
 * message string is shown in an error dialog. Search text reaches the view model through setQuery.
 */
package com.talmetec.followers.view.activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import com.talmetec.followers.R
import com.talmetec.followers.model.Following
import unnamed.AppUtils
import unnamed.BaseSearchActivity
import unnamed.Analytics
import unnamed.FollowingAdapter
import unnamed.FollowingViewModel3

class FollowingActivity : BaseSearchActivity() {

    /**
     * Set in initToolbar. Reading it earlier, for example from onSearchQueryChanged, would throw
     * because it is lateinit.
     */
    private lateinit var followingViewModel: FollowingViewModel3

    override fun onSearchQueryChanged(s: String) {
        followingViewModel.setQuery(s)
    }

    override fun applyStatusBarTransparency(): Int {
        return R.string.ds
    }

    override fun initToolbar() {
        Analytics.logEvent(this, "following_click")

        val adapter = FollowingAdapter(supportFragmentManager)
        findViewById<RecyclerView>(R.id.rclUser).adapter = adapter
        followingViewModel = ViewModelProvider(this).get(FollowingViewModel3::class.java)
        val liveData: LiveData<PagedList<Following>> = followingViewModel.getFollowings()
        // The activity is the lifecycle owner, so updates pause while it is inactive, the latest
        // list is redelivered when it resumes, and the observer is dropped on destroy.
        liveData.observe(this, object : Observer<PagedList<Following>> {
            override fun onChanged(followings: PagedList<Following>) {
                adapter.submitList(followings)
                setNoItemVisibility(followings.size)
            }
        })

        followingViewModel.message.observe(this, object : Observer<String> {
            override fun onChanged(message: String) {
                AppUtils.instance.showErrorDialog(this@FollowingActivity, message)
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.a4
    }
}
