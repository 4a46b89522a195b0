/*
 * Shows a searchable list of users taken from UnfollowViewModel.unfollowedList, where search text
 * becomes the view model's query. initToolbar creates the view model, wires the RecyclerView to an
 * UnfollowedUsersAdapter, and subscribes to the list and to errorLiveData. It then sends an empty
 * query. onSearchQueryChanged uses the lateinit view model assigned in initToolbar, so a call
 * before initToolbar would throw.
 */
package com.talmetec.followers.view.activity

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.talmetec.followers.R
import com.talmetec.followers.utils.WrapContentLinearLayoutManager
import unnamed.Analytics
import unnamed.BaseSearchActivity
import unnamed.AppUtils
import unnamed.UnfollowViewModel
import unnamed.UnfollowedUsersAdapter

class YouUnFollowedActivity : BaseSearchActivity() {

    private lateinit var unfollowedViewModel: UnfollowViewModel
    override fun getLayoutId(): Int {
        return R.layout.a4
    }

    override fun applyStatusBarTransparency(): Int {
        return R.string.jo
    }

    override fun onSearchQueryChanged(s: String) {
        unfollowedViewModel.setQuery(s)
    }

    override fun initToolbar() {
        Analytics.logEvent(this, "unfollowed_click")
        unfollowedViewModel = ViewModelProvider(this).get(UnfollowViewModel::class.java)
        val adapter = UnfollowedUsersAdapter(supportFragmentManager)
        val rclUser = findViewById<RecyclerView>(R.id.rclUser)
        rclUser.setHasFixedSize(true)
        rclUser.layoutManager = WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rclUser.adapter = adapter
        // Each emitted list replaces the adapter contents, and its size drives
        // setNoItemVisibility; for example, an empty list passes 0.
        unfollowedViewModel.unfollowedList.observe(this) { list ->
            run {
                adapter.submitList(list)
                setNoItemVisibility(list.size)
            }
        }
        // The empty query is sent after the observer is registered, so the initial unfiltered list
        // reaches the adapter.
        unfollowedViewModel.setQuery("")

        // Errors from the view model are shown to the user as messages.
        unfollowedViewModel.errorLiveData.observe(this) {
            AppUtils.showMessage(this, it)
        }
    }

}
