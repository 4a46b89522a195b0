/*
 * Lists the people who viewed the user's stories, with search, and keeps loading pages through
 * ViewersViewModel. initToolbar creates the view model, so onSearchQueryChanged only works after
 * it has run, because the lateinit field is unset before then. Each "loaded" state advances the
 * shared ViewersViewModel.currentIndex and asks for the next load. A "failed" state calls
 * loadViewers(true), and "loading" shows the Lottie progress view. The progress view is hidden
 * only when messageValue reports "loaded_all", and the empty-list state is updated only while the
 * progress view is invisible, so no "no items" view appears in the middle of loading.
 */
package com.talmetec.followers.view.activity

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.talmetec.followers.R
import unnamed.Analytics
import unnamed.BaseSearchActivity
import unnamed.AppUtils
import unnamed.ViewerAdapter
import unnamed.ViewersViewModel

class TheMostViewerActivity : BaseSearchActivity() {

    private lateinit var viewerStoryViewModel: ViewersViewModel

    override fun onSearchQueryChanged(query: String) {
        // Every search query is passed to the view model as is, with no network check.
        viewerStoryViewModel.sendInput(query)
    }


    override fun getLayoutId(): Int = R.layout.ai

    override fun applyStatusBarTransparency(): Int = R.string.ha

    override fun initToolbar() {
        Analytics.logEvent(this, "most_viewed_story_click")
        viewerStoryViewModel = ViewModelProvider(this).get(ViewersViewModel::class.java)
        val adapter = ViewerAdapter(supportFragmentManager)
        findViewById<RecyclerView>(R.id.rclUser).adapter = adapter
        viewerStoryViewModel.viewerList.observe(this) {
            adapter.submitList(it)
            // The viewer count is the size of the list just submitted, so while a search is active
            // it counts the filtered results.
            findViewById<TextView>(R.id.txtNbPeopleView).text = "${it.size}"
            if (findViewById<LottieAnimationView>(R.id.processBar).visibility == View.INVISIBLE){
                setNoItemVisibility(it.size)
            }


        }

        // The empty query is sent only after the viewerList observer is registered, so the first
        // result is shown right away.
        viewerStoryViewModel.sendInput("")

        viewerStoryViewModel.firstCount.observe(this, Observer {
            val txtNbStory = findViewById<TextView>(R.id.txtNbCountStory)
            txtNbStory.text = "${it?: 0}"
            val txtPlural = findViewById<TextView>(R.id.t111)
            AppUtils.instance.setPluralText(txtPlural, it?: 0, R.string.ie, 2131624281)

        })

        viewerStoryViewModel.secondCount.observe(this, Observer {
            val txtNbStory = findViewById<TextView>(R.id.txtNbStoryView)
            txtNbStory.text = "${it?: 0}"
            val txtPlural = findViewById<TextView>(R.id.t122)
            AppUtils.instance.setPluralText(txtPlural, it?: 0, R.string.ih, R.string.ig)

        })

        viewerStoryViewModel.viewerState.observe(this@TheMostViewerActivity) { networkState ->
            when (networkState.status) {

                "loaded" -> {
                    // currentIndex is a companion-level field, so it is shared with every other
                    // user of ViewersViewModel. It grows by one on each "loaded" state before the
                    // next page is requested.
                    ViewersViewModel.currentIndex += 1
                    viewerStoryViewModel.loadViewers(false)

                }

                "loading" -> {
                    if (findViewById<LottieAnimationView>(R.id.processBar).visibility == View.INVISIBLE) {
                        findViewById<LottieAnimationView>(R.id.processBar).visibility = View.VISIBLE
                    }


                }

                "failed" -> viewerStoryViewModel.loadViewers(true)
            }
        }

        viewerStoryViewModel.messageValue.observe(this@TheMostViewerActivity) {
            when (it) {
                "loaded_all" -> {
                    findViewById<LottieAnimationView>(R.id.processBar).visibility = View.INVISIBLE
                }
            }

        }
    }
}
