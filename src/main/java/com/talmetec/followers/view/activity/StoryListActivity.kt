/*
 * Shows a two-column grid of stories under two counters, each with a plural label. initViews
 * builds the header and then calls applyStatusBarTransparency, which gets a StoryViewModel and
 * connects its firstCount, secondCount and storiesLiveData streams to the views. Each count
 * observer treats a null value as 0. The stories observer fills the grid and switches an
 * empty-list message on or off. initData only makes the back button close the screen.
 */
package com.talmetec.followers.view.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talmetec.followers.R
import java.util.Locale
import unnamed.BaseActivity
import unnamed.AppUtils
import unnamed.StoryAdapter
import unnamed.StoryViewModel

class StoryListActivity: BaseActivity() {


    override fun getLayoutId(): Int {
        return R.layout.ah
    }

    override fun initViews() {
        val txtTitle = findViewById<TextView>(R.id.txtNameComponent)
        // The header joins two string resources with a space, and lowercases the second one using
        // the device's default locale.
        txtTitle.text = "${getString(R.string.fn)} ${getString(R.string.e7).lowercase(Locale.getDefault())}"

        val btnBack = findViewById<ImageView>(R.id.btnBack)
        loadImageResource(btnBack, R.drawable.ct)

        applyStatusBarTransparency()
    }

    private fun applyStatusBarTransparency() {
        // ViewModelProvider(this) ties the view model to this activity, so it keeps its data
        // across configuration changes and the observers below pick up its current values.
        val viewModel: StoryViewModel = ViewModelProvider(this).get(StoryViewModel::class.java)

        viewModel.firstCount.observe(this, Observer {
            val txtNbStory = findViewById<TextView>(R.id.txtNbCountStory)
            // A null count is shown as 0, and the same fallback goes to setPluralText, so the
            // number and its label always agree.
            txtNbStory.text = "${it?: 0}"
            val txtPlural = findViewById<TextView>(R.id.t1)
            AppUtils.instance.setPluralText(txtPlural, it?: 0, R.string.ie, 2131624281)

        })

        viewModel.secondCount.observe(this, Observer {
            val txtNbStoryView = findViewById<TextView>(R.id.txtNbStoryView)
            txtNbStoryView.text = "${it?: 0}"

            val txtPlural = findViewById<TextView>(R.id.t2)
            AppUtils.instance.setPluralText(txtPlural, it?: 0, R.string.ih, R.string.ig)

        })


        val rclUser = findViewById<RecyclerView>(R.id.rclStoryList)
        rclUser.setHasFixedSize(true)
        // Fixed-size grid with two columns; setHasFixedSize tells the RecyclerView that its own
        // size does not depend on how many items the adapter holds.
        rclUser.layoutManager = GridLayoutManager(this, 2)
        val adapter2 = StoryAdapter()
        rclUser.adapter = adapter2

        viewModel.storiesLiveData.observe(this, Observer {
            adapter2.submitList(it)
            // On an empty list the message is shown. Otherwise it is set to INVISIBLE rather than
            // GONE, so it keeps its space in the layout.
            if (it.size == 0) {
                val txtNoStory = findViewById<TextView>(R.id.txtNoStory)
                txtNoStory.visibility = View.VISIBLE
            } else {
                val txtNoStory = findViewById<TextView>(R.id.txtNoStory)
                txtNoStory.visibility = View.INVISIBLE
            }
        })

        AppUtils.instance.disableChangeAnimations(rclUser)
    }

    override fun initData() {
        // The back button just finishes the activity and does not pass any result back.
        findViewById<ImageView>(R.id.btnBack).setOnClickListener { finish() }
    }




}
