/*
 * Shows GainFollower items as a paged, searchable list fed by GainFollowerViewModel2. Setup logs
 * gain_click, binds GainFollowerAdapter to rclUser and observes the view model twice. New pages go
 * to the adapter, and their count goes to setNoItemVisibility. Message strings open an error
 * dialog. Query text from the search box is passed to setQuery.
 */
package com.talmetec.followers.view.activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import com.talmetec.followers.R
import com.talmetec.followers.model.GainFollower
import unnamed.AppUtils
import unnamed.BaseSearchActivity
import unnamed.Analytics
import unnamed.GainFollowerAdapter
import unnamed.GainFollowerViewModel2

class GainFollowerActivity: BaseSearchActivity() {

    /**
     * Initialised in initToolbar. The search callback relies on that having happened, since
     * touching an unset lateinit property throws.
     */
    private lateinit var gainFollowerViewModel: GainFollowerViewModel2

    override fun onSearchQueryChanged(s: String) {
        gainFollowerViewModel.setQuery(s)
    }

    override fun applyStatusBarTransparency(): Int {
        return R.string.dv
    }

    override fun initToolbar() {
        Analytics.logEvent(this, "gain_click")

        val adapter = GainFollowerAdapter(supportFragmentManager)
        findViewById<RecyclerView>(R.id.rclUser).adapter = adapter
        gainFollowerViewModel = ViewModelProvider(this).get(GainFollowerViewModel2::class.java)
        val liveData: LiveData<PagedList<GainFollower>> = gainFollowerViewModel.getGainFollowers()
        liveData.observe(this, object : Observer<PagedList<GainFollower>> {
            // The parameter holds GainFollower pages. submitList diffs them against the current
            // list, and the size passed on is the list's current size.
            override fun onChanged(frontPages: PagedList<GainFollower>) {
                adapter.submitList(frontPages)
                setNoItemVisibility(frontPages.size)
            }

        })
        gainFollowerViewModel.message.observe(this, object : Observer<String> {
            override fun onChanged(message: String) {
                AppUtils.instance.showErrorDialog(this@GainFollowerActivity, message)
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.a4
    }
}
