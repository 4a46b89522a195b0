/*
 * Search text from the base screen goes to LostFollowerViewModel.setKeyword, and the view model's
 * paged list drives both the adapter and the empty-state view. All the wiring happens in
 * initToolbar, which also logs the lost_click event, so the event is sent each time the screen is
 * created.
 */
package com.talmetec.followers.view.activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import com.talmetec.followers.R
import com.talmetec.followers.model.LostFollower
import unnamed.AppUtils
import unnamed.BaseSearchActivity
import unnamed.Analytics
import unnamed.LostFollowerAdapter
import unnamed.LostFollowerViewModel

/**
 * Screen listing lost followers (the ones who unfollowed), with search and an empty-state view.
 */
class LostFollowerActivity : BaseSearchActivity() {

    private lateinit var lostFollowerViewModel: LostFollowerViewModel

    override fun onSearchQueryChanged(s: String) {
        lostFollowerViewModel.setKeyword(s)
    }

    override fun applyStatusBarTransparency(): Int {
        return R.string.ez
    }

    override fun initToolbar() {
        Analytics.logEvent(this, "lost_click")

        val adapter = LostFollowerAdapter(supportFragmentManager)
        findViewById<RecyclerView>(R.id.rclUser).adapter = adapter
        // ViewModelProvider keeps the same LostFollowerViewModel across a rotation, so the keyword
        // and the list survive when the screen is rebuilt.
        lostFollowerViewModel = ViewModelProvider(this).get(LostFollowerViewModel::class.java)
        val liveData: LiveData<PagedList<LostFollower>> = lostFollowerViewModel.lostFollowers
        // Each new paged list replaces the adapter contents; a size of 0 shows the empty-state
        // view.
        liveData.observe(this, object : Observer<PagedList<LostFollower>> {
            override fun onChanged(lostFollowers: PagedList<LostFollower>) {
                adapter.submitList(lostFollowers)
                // size is the paged list's total, which includes placeholders when they are
                // enabled, so a list that has only partly loaded does not show the empty view.
                setNoItemVisibility(lostFollowers.size)
            }
        })
        // Every message is shown as an error dialog.
        lostFollowerViewModel.keywordLiveData.observe(this, object : Observer<String> {
            override fun onChanged(message: String) {
                AppUtils.instance.showErrorDialog(this@LostFollowerActivity, message)
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.a4
    }
}
