/*
 * Compares a user passed in by intent extras ("id", "profile_pic_url", "username", "full_name",
 * "followed_by_viewer") with the user published by DashboardViewModel. initViews fills the header
 * from the extras, asks the view model for stats on userId, then observes its LiveData.
 * statsSummary drives the loading shadow, spinner and message. user fills the "My" profile views,
 * and the counters fill number labels. isLoading, written only by the statsSummary observer, gates
 * the pull-to-refresh handler set in initData, so a refresh is not requested while one is still
 * loading.
 */
package com.talmetec.followers.view.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.lottie.LottieAnimationView
import com.talmetec.followers.R
import com.talmetec.followers.model.User
import de.hdodenhof.circleimageview.CircleImageView
import unnamed.BaseActivity
import unnamed.DashboardViewModel
import unnamed.Analytics
import unnamed.NetworkState

class RelationShipActivity : BaseActivity() {
    /**
     * Set from the "id" extra; it stays 0 if the extra is absent, and that 0 is passed to
     * refreshStats.
     */
    private var userId: Long = 0
    private lateinit var relationShipViewModel: DashboardViewModel
    override fun getLayoutId(): Int = R.layout.ad
    /**
     * Starts true, so pull-to-refresh is ignored until the first "loaded" or "failed" status
     * arrives.
     */
    private var isLoading = true

    override fun initViews() {
        Analytics.logEvent(this,"relationship_click")
        userId = intent.getLongExtra("id",0L)
        loadImageResource(findViewById<ImageView>(R.id.imgBg), R.drawable.bk)
        loadImageResource(findViewById<ImageView>(R.id.imgBoxShadow), R.drawable.bk)
        loadImageResource(findViewById<ImageView>(R.id.btnBack), R.drawable.ct)
        findViewById<TextView>(R.id.txtNameComponent).text = getString(R.string.hs)
        // The !! throws NullPointerException when the "profile_pic_url" extra is missing, so
        // callers must supply it.
        loadImageUrl(findViewById<CircleImageView>(R.id.imgUser), intent.getStringExtra("profile_pic_url")!!)
        findViewById<TextView>(R.id.txtUserName).text = intent.getStringExtra("username")
        findViewById<TextView>(R.id.txtFullName).text = intent.getStringExtra("full_name")
        // "followed_by_viewer" defaults to false when absent, which selects gq; true selects jm.
        findViewById<TextView>(R.id.txtMyFollowState).text =
            if (intent.getBooleanExtra("followed_by_viewer", false)) getString(R.string.jm) else getString(
                R.string.gq
            )

        relationShipViewModel = ViewModelProvider(this).get(DashboardViewModel::class.java)
        // Requested before the observers are attached; LiveData hands the latest value to an
        // observer once the activity is started, so an early result still reaches the views.
        relationShipViewModel.refreshStats(userId)
        relationShipViewModel.statsSummary.observe(this, object : Observer<NetworkState> {
            override fun onChanged(ve1: NetworkState) {
                // Status is matched as plain strings; any other value leaves the views as they
                // are.
                when (ve1.status) {
                    "loading" -> {
                        isLoading = true
                        findViewById<ImageView>(R.id.imgBoxShadow).visibility = View.VISIBLE
                        findViewById<LottieAnimationView>(R.id.processBar).visibility =
                            View.VISIBLE
                        // Formats gv with the full name already set from the "full_name" extra, so
                        // this relies on that label having been filled above.
                        findViewById<TextView>(R.id.txtMessage).text =
                            String.format(
                                getString(R.string.gv),
                                findViewById<TextView>(
                                    R.id.txtFullName
                                ).text
                            )
                    }

                    "loaded" -> {
                        // Clears the pull-to-refresh spinner; the shadow becomes INVISIBLE,
                        // keeping its space, while the progress animation becomes GONE.
                        isLoading = false
                        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing =
                            false
                        findViewById<ImageView>(R.id.imgBoxShadow).visibility =
                            View.INVISIBLE
                        findViewById<LottieAnimationView>(R.id.processBar).visibility =
                            View.GONE
                        findViewById<TextView>(R.id.txtMessage).text = ""
                    }

                    "failed" -> {
                        // The shadow stays visible to back the ca error text, while the progress
                        // animation is removed.
                        isLoading = false
                        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing =
                            false
                        findViewById<ImageView>(R.id.imgBoxShadow).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.txtMessage).text =
                            getString(R.string.ca)
                        findViewById<LottieAnimationView>(R.id.processBar).visibility =
                            View.GONE
                    }
                }
            }

        })
        relationShipViewModel.user.observe(this, object : Observer<User> {
            override fun onChanged(user: User) {
                // The !! throws if the published user has no profilePicUrl.
                loadImageUrl(
                    findViewById<CircleImageView>(R.id.imgMyUser),
                    user.profilePicUrl!!
                )
                findViewById<TextView>(R.id.txtMyFullName).text = user.fullName
                findViewById<TextView>(R.id.txtMyUserName).text = user.username
            }
        })
        // Labels are wired as follows: followersCount goes to txtNbLike, followingCount to
        // txtNbComment, postsCount to txtMyNbTag, likesCount to txtMyNbLike, commentsCount to
        // txtMyNbComment and viewsCount to txtNbTag.
        relationShipViewModel.followersCount.observe(this, object : Observer<Int?> {
            override fun onChanged(integer: Int?) {
                // A null count is shown as the text "null", because Kotlin's toString on a null
                // Int? returns that string.
                findViewById<TextView>(R.id.txtNbLike).text =
                    integer.toString()
            }
        })
        relationShipViewModel.followingCount.observe(this, object : Observer<Int?> {
            override fun onChanged(integer: Int?) {
                findViewById<TextView>(R.id.txtNbComment).text = integer.toString()
            }
        })
        relationShipViewModel.postsCount.observe(this, object : Observer<Int?> {
            override fun onChanged(integer: Int?) {
                findViewById<TextView>(R.id.txtMyNbTag).text = integer.toString()
            }
        })
        relationShipViewModel.likesCount.observe(this, object : Observer<Int?> {
            override fun onChanged(integer: Int?) {
                findViewById<TextView>(R.id.txtMyNbLike).text = integer.toString()
            }
        })
        relationShipViewModel.premiumActive.observe(this, object : Observer<Boolean> {
            override fun onChanged(premiumActive: Boolean) {
                // Uses the same jm/gq pair as the header's follow state, but keyed on
                // premiumActive and written to txtFollowState.
                if (premiumActive) {
                    findViewById<TextView>(R.id.txtFollowState).text =
                        getString(R.string.jm)
                } else {
                    findViewById<TextView>(R.id.txtFollowState).text =
                        getString(
                            R.string.gq
                        )
                }
            }
        })
        relationShipViewModel.commentsCount.observe(this, object : Observer<Int?> {
            override fun onChanged(integer: Int?) {
                findViewById<TextView>(R.id.txtMyNbComment).text = integer.toString()
            }
        })


        relationShipViewModel.viewsCount.observe(this, object : Observer<Int?> {
            override fun onChanged(integer: Int?) {
                findViewById<TextView>(R.id.txtNbTag).text = integer.toString()
            }

        })
    }

    override fun initData() {
        // The back button only finishes the activity.
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            finish()
        }
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            // A refresh during loading is ignored; the spinner then stays on until the pending
            // "loaded" or "failed" status turns it off.
            if (!isLoading) {
                relationShipViewModel.refreshStats(userId)
            }
        }
    }

}
