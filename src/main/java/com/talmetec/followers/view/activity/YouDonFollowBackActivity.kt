/*
 * Lists followers with search through FollowerListViewModel. initToolbar must run before any
 * search, because the lateinit field is set there. Every list emission refreshes the adapter and
 * the empty state, and every messageValue emission is shown as an error dialog.
 */
package com.talmetec.followers.view.activity

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.talmetec.followers.R
import unnamed.BaseSearchActivity
import unnamed.AppUtils
import unnamed.FollowerAdapter3
import unnamed.FollowerListViewModel

class YouDonFollowBackActivity : BaseSearchActivity() {

    private lateinit var youDonFollowBackView : FollowerListViewModel

    override fun onSearchQueryChanged(query: String) {
        // The query goes straight to the view model, with no network check.
        youDonFollowBackView.search(query)
    }

    override fun getLayoutId(): Int = R.layout.a4

    override fun applyStatusBarTransparency(): Int = R.string.jn

    override fun initToolbar() {
        youDonFollowBackView = ViewModelProvider(this).get(FollowerListViewModel::class.java)
        val adapter = FollowerAdapter3(supportFragmentManager)
        findViewById<RecyclerView>(R.id.rclUser).adapter = adapter
        youDonFollowBackView.followers.observe(this, Observer {
            adapter.submitList(it)
            setNoItemVisibility(it.size)
        })
        youDonFollowBackView.getMessageValue().observe(this) {
            // Every message is treated as an error, whatever its content.
            AppUtils.instance.showErrorDialog(this, it)
        }
    }

}
