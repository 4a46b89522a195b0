/*
 * Shows a menu of post and hashtag rankings. Each button opens MostPopularPostActivity with a
 * numeric type_activity_post, or HashTagActivity with from_activity, and then starts ads for a
 * placement key. A PurchaseViewModel scoped to this fragment sends two streams. Action events of
 * type 3 scroll the page to the bottom, and a "buy_success" message hides the lock overlays. The
 * lock overlays are also set on every onResume from network state: they show while offline and
 * hide while online.
 */
package unnamed

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.talmetec.followers.R
import com.talmetec.followers.view.activity.HashTagActivity
import com.talmetec.followers.view.activity.MostPopularPostActivity
import kotlinx.android.synthetic.main.dv.*

class PopularPostsFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.dv

    companion object {
        fun newInstance() = PopularPostsFragment()
    }

    override fun setupViews() {
        // ViewModelProvider(this) scopes the PurchaseViewModel to this fragment, so it survives
        // configuration changes and is cleared when the fragment is destroyed.
        val viewModel = ViewModelProvider(this).get(PurchaseViewModel::class.java)
        val observer = Observer<ActionEvent> { event ->
            when ( event.type ) {
                // event type 3 asks for the list to be scrolled to the bottom
                3 -> {
                    // The when has no else branch, so any event type other than 3 is ignored.
                    scrollToBottom()
                }
            }
        }
        viewModel.purchaseEvents.observe(this, observer)

        val message = Observer<String> { message ->
            message?.let {
                when ( it ) {
                    "buy_success" -> {
                        hideLocks()
                    }
                }
            }
        }
        viewModel.buyMessage.observe(this, message)
    }

    override fun bindListeners() {
        // The same drawable is loaded into all ten show-more images; no click handling is attached
        // here.
        imgShowMore1.apply {
            loadImage(this, R.drawable.dv)
        }
        imgShowMore2.apply {
            loadImage(this, R.drawable.dv)
        }
        imgShowMore3.apply {
            loadImage(this, R.drawable.dv)
        }
        imgShowMore4.apply {
            loadImage(this, R.drawable.dv)
        }
        imgShowMore5.apply {
            loadImage(this, R.drawable.dv)
        }
        imgShowMore6.apply {
            loadImage(this, R.drawable.dv)
        }
        imgShowMore7.apply {
            loadImage(this, R.drawable.dv)
        }
        imgShowMore8.apply {
            loadImage(this, R.drawable.dv)
        }
        imgShowMore9.apply {
            loadImage(this, R.drawable.dv)
        }
        imgShowMore10.apply {
            loadImage(this, R.drawable.dv)
        }
    }

    override fun onResume() {
        super.onResume()
        // When offline, both lock images are made visible and given the dd drawable. When online,
        // they are hidden through the same path a purchase uses.
        if (!context.isConnected()) {
            imgLock1.apply {
                visibility = View.VISIBLE
            }
            imgLock2.apply {
                visibility = View.VISIBLE
            }
            imgLock1.apply {
                loadImage(this, R.drawable.dd)
            }
            imgLock2.apply {
                loadImage(this, R.drawable.dd)
            }
        } else {
            hideLocks()
        }
    }

    // GONE removes the locks from layout, not just from sight, so the content beneath takes their
    // space.
    private fun hideLocks() {
        imgLock1.apply {
            visibility = View.GONE
        }
        imgLock2.apply {
            visibility = View.GONE
        }
    }

    override fun loadData() {
        // The buttons differ only in the type_activity_post value and the ad key. Values 0–2 use
        // "_it_t4_best", 3–5 use "_it_t4_worst" and 6–7 use "_it_t4_video". Only this first button
        // also logs an analytics event.
        btnMostPopularPost.setOnClickListener {
            Analytics.logEvent(context, "most_popular_post_click")
            startActivity(Intent(context, MostPopularPostActivity::class.java).apply {
                putExtra("type_activity_post", 0)
            })
            // context!! throws if the fragment is detached when the click runs. Ads are started
            // after the activity launch is requested.
            AdsHelper.initAds(context!!, "_it_t4_best")
        }
        btnMostLikePost.setOnClickListener {
            startActivity(Intent(context, MostPopularPostActivity::class.java).apply {
                putExtra("type_activity_post", 1)
            })
            AdsHelper.initAds(context!!, "_it_t4_best")
        }
        btnMostCommentPost.setOnClickListener {
            startActivity(Intent(context, MostPopularPostActivity::class.java).apply {
                putExtra("type_activity_post", 2)
            })
            AdsHelper.initAds(context!!, "_it_t4_best")
        }
        btnLeastPopularPost.setOnClickListener {
            startActivity(Intent(context, MostPopularPostActivity::class.java).apply {
                putExtra("type_activity_post", 3)
            })
            AdsHelper.initAds(context!!, "_it_t4_worst")
        }
        btnLeastLikePost.setOnClickListener {
            startActivity(Intent(context, MostPopularPostActivity::class.java).apply {
                putExtra("type_activity_post", 4)
            })
            AdsHelper.initAds(context!!, "_it_t4_worst")
        }
        btnLeastCommentPost.setOnClickListener {
            startActivity(Intent(context, MostPopularPostActivity::class.java).apply {
                putExtra("type_activity_post", 5)
            })
            AdsHelper.initAds(context!!, "_it_t4_worst")
        }
        btnMostViewStory.setOnClickListener {
            startActivity(Intent(context, MostPopularPostActivity::class.java).apply {
                putExtra("type_activity_post", 6)
            })
            AdsHelper.initAds(context!!, "_it_t4_video")
        }
        btnPeopleViewTheMost.setOnClickListener {
            startActivity(Intent(context, MostPopularPostActivity::class.java).apply {
                putExtra("type_activity_post", 7)
            })
            AdsHelper.initAds(context!!, "_it_t4_video")
        }
        // The two hashtag buttons open HashTagActivity with from_activity 0 for most used and 1
        // for least used, and both use the "_it_t4_hashtag" ad key.
        btnMostUsedHashTag.setOnClickListener {
            startActivity(Intent(context, HashTagActivity::class.java).apply {
                putExtra("from_activity", 0)
            })
            AdsHelper.initAds(context!!, "_it_t4_hashtag")
        }
        btnLeastUsedHashTag.setOnClickListener {
            startActivity(Intent(context, HashTagActivity::class.java).apply {
                putExtra("from_activity", 1)
            })
            AdsHelper.initAds(context!!, "_it_t4_hashtag")
        }
    }

    private fun scrollToBottom() {
        // The null check covers the case where the view is absent. post defers the scroll until
        // pending layout has run, so fullScroll reaches the final bottom.
        if (scrollView != null) {
            scrollView.post {
                scrollView.fullScroll(View.FOCUS_DOWN)
            }
        }
    }
}
