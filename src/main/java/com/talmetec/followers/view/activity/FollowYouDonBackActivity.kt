/*
 * Shows a searchable list of accounts from FollowingViewModel2. Search text is forwarded to the
 * view model, each emitted list replaces the adapter contents and sets the empty-state visibility,
 * and search-text values are shown as messages.
 */
package com.talmetec.followers.view.activity

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.talmetec.followers.R
import unnamed.AppUtils
import unnamed.BaseSearchActivity
import unnamed.FollowingAdapter
import unnamed.FollowingViewModel2

class FollowYouDonBackActivity : BaseSearchActivity() {

    private lateinit var followYouDonBackViewModel: FollowingViewModel2

    /**
     * Needs initToolbar to have set the view model first; before that, the lateinit access throws.
     */
    override fun onSearchQueryChanged(newText: String) {
        followYouDonBackViewModel.setSearchInput(newText)
    }

    override fun initToolbar() {
        val adapter = FollowingAdapter(supportFragmentManager)
        findViewById<RecyclerView>(R.id.rclUser).adapter = adapter

        // Uses the default provider, so the same view model is kept across configuration changes.
        followYouDonBackViewModel = ViewModelProvider(this).get(FollowingViewModel2::class.java)
        followYouDonBackViewModel.getFollowings().observe(this, Observer {
            adapter.submitList(it)
            setNoItemVisibility(it.size)
        })

        followYouDonBackViewModel.getSearchText().observe(this, Observer {
            // Each value from getSearchText is shown as a message, not added to the list.
            AppUtils.instance.showMessage(this, it)
        })
    }

    override fun applyStatusBarTransparency() = R.string.dn

    override fun getLayoutId() = R.layout.a4
}
