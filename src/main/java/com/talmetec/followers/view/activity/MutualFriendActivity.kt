/*
 * Shows a searchable list of followings backed by FollowingViewModel. initToolbar sets up the
 * adapter, the view model and both observers. Each emitted list is sent to the adapter, and its
 * size is passed to setNoItemVisibility. Search text is posted straight to the view model.
 */
package com.talmetec.followers.view.activity

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.talmetec.followers.R
import unnamed.AppUtils
import unnamed.BaseSearchActivity
import unnamed.FollowingAdapter
import unnamed.FollowingViewModel

class MutualFriendActivity : BaseSearchActivity() {

    /**
     * This is set in initToolbar. A search callback that arrives before that would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var mutualFriendViewModel: FollowingViewModel

    override fun getLayoutId(): Int {
        return R.layout.a4
    }

    override fun applyStatusBarTransparency(): Int {
        return R.string.gm
    }

    override fun onSearchQueryChanged(s: String) {
        mutualFriendViewModel.postInput(s)
    }

    override fun initToolbar() {
        val followingAdapter = FollowingAdapter(supportFragmentManager)
        findViewById<RecyclerView>(R.id.rclUser).adapter = followingAdapter
        mutualFriendViewModel = ViewModelProvider(this)[FollowingViewModel::class.java]
        mutualFriendViewModel.getFollowings().observe(this) {
            followingAdapter.submitList(it)
            setNoItemVisibility(it.size)
        }
        mutualFriendViewModel.getMessage().observe(this) {
            // Every emitted message opens an error dialog; no message value is filtered out.
            AppUtils.instance.showErrorDialog(this, it)
        }
    }
}
