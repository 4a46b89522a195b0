/*
 * Lists the users who blocked the account, with a search that runs only when the device is online.
 * When offline, openSearch blurs the window, shows the layoutBlur overlay, replaces the search
 * button's click handler with an empty one, and pushes the list down by 110dp. bindListeners
 * undoes the overlay and the margin. It runs when the device is online, or after messageValue
 * reports "buy_success", which also refreshes the list with an empty query. The unlock button
 * opens an OfferDisplay tagged "offer_from_who_block_you".
 */
package com.talmetec.followers.view.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.talmetec.followers.R
import unnamed.Analytics
import unnamed.BaseSearchActivity
import unnamed.BlurHelper
import unnamed.AppUtils
import unnamed.NetworkUtils
import unnamed.OfferDisplay
import unnamed.UserBlockAdapter
import unnamed.UserBlockViewModel

class WhoBlockYouActivity : BaseSearchActivity() {

    private lateinit var whoBlockYouViewModel: UserBlockViewModel

    override fun onSearchQueryChanged(query: String) {
        // When offline, the query is dropped without any notice and the list stays as it is.
        if (NetworkUtils.isNetworkConnected(this)) {
            whoBlockYouViewModel.search(query)
        }
    }

    override fun getLayoutId(): Int = R.layout.aj

    override fun applyStatusBarTransparency(): Int = R.string.jj

    override fun initToolbar() {
        Analytics.logEvent(this, "blocked_click")
        whoBlockYouViewModel = ViewModelProvider(this).get(UserBlockViewModel::class.java)
        whoBlockYouViewModel.messageValue.observe(this) {
            if (it == "buy_success") {
                // After a purchase the overlay is removed first, and then the list is reloaded
                // through the same network check used by search.
                bindListeners()
                onSearchQueryChanged("")
            }
        }


        val adapter = UserBlockAdapter()
        findViewById<RecyclerView>(R.id.rclUser).adapter = adapter
        whoBlockYouViewModel.blockedUsers.observe(this, Observer {
            adapter.submitList(it)
            // setNoItemVisibility gets the size of every list emitted, including an empty list
            // after a search.
            setNoItemVisibility(it.size)
        })

        findViewById<TextView>(R.id.btnUnLockPro).setOnClickListener {
            OfferDisplay(this) {

            }.show("offer_from_who_block_you")

        }

        openSearch()

    }

    companion object

    /**
     * Sets the list's top margin to 0 and hides the overlay. It does not restore the search
     * button's click listener.
     */
    private fun bindListeners() {

        findViewById<RecyclerView>(R.id.rclUser).let {
            val params = it.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = 0
            findViewById<RecyclerView>(R.id.rclUser).layoutParams = params
        }
        findViewById<View>(R.id.layoutBlur).visibility = View.GONE


    }

    private fun openSearch() {
        if (!NetworkUtils.isNetworkConnected(this)) {
            // If the overlay is already visible, the method returns early, so the blur is not
            // applied twice and the margin is not reset.
            if (findViewById<View>(R.id.layoutBlur).visibility == View.VISIBLE) {
                return
            }
            findViewById<ImageView>(R.id.btnSearch).setOnClickListener {  }


            BlurHelper.applyBlur(window, findViewById(R.id.blurView))
            findViewById<View>(R.id.layoutBlur).setVisibility(View.VISIBLE)
            findViewById<RecyclerView>(R.id.rclUser).let {
                val params = it.layoutParams as ConstraintLayout.LayoutParams
                // The 110dp margin is converted to pixels with dpToPx and truncated to an Int, so
                // the list starts below the overlay.
                params.topMargin = AppUtils.instance.dpToPx(110f, this).toInt()
                findViewById<RecyclerView>(R.id.rclUser).layoutParams = params
            }
        } else {
            bindListeners()
        }
    }


}
