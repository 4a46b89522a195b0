/*
 * Shows a searchable, paged list of NewInteract items, driven by NewInteractViewModel. Query text
 * goes to postInput, and each PagedList the view model publishes is handed to the adapter. When
 * there is no network, a blurred overlay is shown and the list is pushed down 110 dp. The overlay
 * is removed when the network is available or when the view model posts "buy_success". initToolbar
 * must run before onSearchQueryChanged, because it assigns the lateinit view model.
 */
package com.talmetec.followers.view.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import com.talmetec.followers.R
import com.talmetec.followers.model.NewInteract
import com.talmetec.followers.utils.WrapContentLinearLayoutManager
import eightbitlab.com.blurview.BlurView
import unnamed.AppUtils
import unnamed.BaseSearchActivity
import unnamed.BlurHelper
import unnamed.NetworkUtils
import unnamed.NewInteractAdapter
import unnamed.NewInteractViewModel
import unnamed.OfferDisplay

class NewInteractActivity : BaseSearchActivity() {
    private lateinit var newInteractAdapter: NewInteractAdapter
    private lateinit var newInteractViewModel: NewInteractViewModel
    override fun getLayoutId(): Int = R.layout.a4
    override fun applyStatusBarTransparency(): Int = R.string.go


    /**
     * Sends each query to the view model; called before initToolbar, the lateinit access throws
     * UninitializedPropertyAccessException.
     */
    override fun onSearchQueryChanged(s: String) {
        newInteractViewModel.postInput(s)
    }

    override fun initToolbar() {
        newInteractAdapter = NewInteractAdapter()
        // The ?. calls skip these list settings if the layout has no rclUser view.
        findViewById<RecyclerView>(R.id.rclUser)?.setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rclUser)?.layoutManager =
            WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rclUser)?.adapter = newInteractAdapter

        newInteractViewModel = ViewModelProvider(this).get(NewInteractViewModel::class.java)
        // Only the exact message "buy_success" reacts, removing the overlay through bindListeners;
        // null or any other message is ignored.
        newInteractViewModel.getMessage().observe(this, object :Observer<String?>{
            override fun onChanged(message: String?) {
                if(message == "buy_success"){
                    bindListeners()
                }
            }
        })
        newInteractViewModel.getNewInteracts().observe(this, object :Observer<PagedList<NewInteract>?>{
            override fun onChanged(followings: PagedList<NewInteract>?) {
                newInteractAdapter.submitList(followings)
            }
        })
        // Posts an empty query so the list loads before the user types anything.
        newInteractViewModel.postInput("")
        // Runs after both observers are attached, so the overlay decision comes after the list is
        // wired.
        toggleSearch()
        openSearch()
    }

    /**
     * Undoes the offline layout from toggleSearch by setting the list margin to 0 and hiding the
     * overlay; the cast requires rclUser to exist with ConstraintLayout parameters.
     */
    private fun bindListeners() {
        val layoutParams = findViewById<RecyclerView>(R.id.rclUser)?.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin =0
        findViewById<RecyclerView>(R.id.rclUser)?.layoutParams = layoutParams
        val blurLayout = findViewById<View>(R.id.layoutBlur)
        blurLayout?.visibility = View.GONE
    }

    private fun openSearch() {
        // Tapping btnUnLockPro shows OfferDisplay with the tag "offer_from_new_interactor".
        findViewById<TextView>(R.id.btnUnLockPro).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                OfferDisplay(this@NewInteractActivity,object :Runnable{
                    override fun run() {

                    }

                }).show("offer_from_new_interactor")
            }

        })
    }

    private fun toggleSearch() {
        if(!NetworkUtils.isNetworkAvailable(this)) {
            val blurLayout = findViewById<View>(R.id.layoutBlur)
            // An overlay that is already visible ends the call early, so the blur and margin are
            // not applied twice.
            if(blurLayout.visibility == View.VISIBLE) return
            findViewById<ImageView>(R.id.btnSearch)?.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                }

            })
            BlurHelper.applyBlur(window,findViewById<BlurView>(R.id.blurView))
            findViewById<View>(R.id.layoutBlur)?.visibility = View.VISIBLE

            val layoutParams =
                findViewById<RecyclerView>(R.id.rclUser).layoutParams as ConstraintLayout.LayoutParams
            // Converts 110 dp to pixels and truncates with toInt, so the list starts below the
            // overlay.
            layoutParams.topMargin = AppUtils.instance.dpToPx(110f,this).toInt()
            findViewById<RecyclerView>(R.id.rclUser).layoutParams = layoutParams

        }else{
           // With the network available, any offline layout is cleared.
           bindListeners()
        }
    }
}
