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
import unnamed.ViewIds

class RelationShipActivity : BaseActivity() {
    private var userId: Long = 0
    private lateinit var relationShipViewModel: DashboardViewModel
    override fun getLayoutId(): Int = R.layout.ad
    /**
     * This starts as true so that a pull-to-refresh before the first status arrives is ignored. It
     * only changes when a "loaded" or "failed" status comes in.
     */
    private var isLoading = true

    override fun initViews() {
        Analytics.logEvent(this,"relationship_click")
        // A missing "id" extra gives 0, and that 0 is still passed to refreshStats.
        userId = intent.getLongExtra("id",0L)
        loadImageResource(findViewById<ImageView>(ViewIds.Ids.imgBg), R.drawable.bk)
        loadImageResource(findViewById<ImageView>(ViewIds.Ids.imgBoxShadow), R.drawable.bk)
        loadImageResource(findViewById<ImageView>(ViewIds.Ids.btnBack), R.drawable.ct)
        findViewById<TextView>(ViewIds.Ids.txtNameComponent).text = getString(R.string.hs)
        // The "!!" means that starting this screen without a "profile_pic_url" extra throws here.
        loadImageUrl(findViewById<CircleImageView>(ViewIds.Ids.imgUser), intent.getStringExtra("profile_pic_url")!!)
        findViewById<TextView>(ViewIds.Ids.txtUserName).text = intent.getStringExtra("username")
        findViewById<TextView>(ViewIds.Ids.txtFullName).text = intent.getStringExtra("full_name")
        findViewById<TextView>(ViewIds.Ids.txtMyFollowState).text =
            if (intent.getBooleanExtra("followed_by_viewer", false)) getString(R.string.jm) else getString(
                R.string.gq
            )

        relationShipViewModel = ViewModelProvider(this).get(DashboardViewModel::class.java)
        // The refresh is requested before the observers are attached. LiveData still delivers the
        // latest value once observation begins, so no status is lost.
        relationShipViewModel.refreshStats(userId)
        relationShipViewModel.statsSummary.observe(this, object : Observer<NetworkState> {
            override fun onChanged(ve1: NetworkState) {
                // Any status other than these three strings is ignored, which leaves the previous
                // loading state and spinner as they were.
                when (ve1.status) {
                    "loading" -> {
                        isLoading = true
                        findViewById<ImageView>(ViewIds.Ids.imgBoxShadow).visibility = View.VISIBLE
                        findViewById<LottieAnimationView>(ViewIds.Ids.processBar).visibility =
                            View.VISIBLE
                        // The loading message uses the full name already shown on screen, which
                        // was set from the "full_name" extra above.
                        findViewById<TextView>(ViewIds.Ids.txtMessage).text =
                            String.format(
                                getString(R.string.gv),
                                findViewById<TextView>(
                                    ViewIds.Ids.txtFullName
                                ).text
                            )
                    }

                    "loaded" -> {
                        isLoading = false
                        findViewById<SwipeRefreshLayout>(ViewIds.Ids.refreshLayout).isRefreshing =
                            false
                        findViewById<ImageView>(ViewIds.Ids.imgBoxShadow).visibility =
                            View.INVISIBLE
                        findViewById<LottieAnimationView>(ViewIds.Ids.processBar).visibility =
                            View.GONE
                        findViewById<TextView>(ViewIds.Ids.txtMessage).text = ""
                    }

                    "failed" -> {
                        isLoading = false
                        findViewById<SwipeRefreshLayout>(ViewIds.Ids.refreshLayout).isRefreshing =
                            false
                        // On failure the shadow stays visible behind the error text, but the
                        // spinner is removed.
                        findViewById<ImageView>(ViewIds.Ids.imgBoxShadow).visibility = View.VISIBLE
                        findViewById<TextView>(ViewIds.Ids.txtMessage).text =
                            getString(R.string.ca)
                        findViewById<LottieAnimationView>(ViewIds.Ids.processBar).visibility =
                            View.GONE
                    }
                }
            }

        })
        relationShipViewModel.user.observe(this, object : Observer<User> {
            override fun onChanged(user: User) {
                loadImageUrl(
                    findViewById<CircleImageView>(ViewIds.Ids.imgMyUser),
                    user.profilePicUrl!!
                )
                findViewById<TextView>(ViewIds.Ids.txtMyFullName).text = user.fullName
                findViewById<TextView>(ViewIds.Ids.txtMyUserName).text = user.username
            }
        })
        relationShipViewModel.followersCount.observe(this, object : Observer<Int?> {
            override fun onChanged(integer: Int?) {
                findViewById<TextView>(ViewIds.Ids.txtNbLike).text =
                    integer.toString()
            }
        })
        relationShipViewModel.followingCount.observe(this, object : Observer<Int?> {
            override fun onChanged(integer: Int?) {
                findViewById<TextView>(ViewIds.Ids.txtNbComment).text = integer.toString()
            }
        })
        relationShipViewModel.postsCount.observe(this, object : Observer<Int?> {
            override fun onChanged(integer: Int?) {
                findViewById<TextView>(ViewIds.Ids.txtMyNbTag).text = integer.toString()
            }
        })
        relationShipViewModel.likesCount.observe(this, object : Observer<Int?> {
            override fun onChanged(integer: Int?) {
                findViewById<TextView>(ViewIds.Ids.txtMyNbLike).text = integer.toString()
            }
        })
        // The follow-state label here is driven by premiumActive, using the same two strings as
        // the viewer's own follow state.
        relationShipViewModel.premiumActive.observe(this, object : Observer<Boolean> {
            override fun onChanged(premiumActive: Boolean) {
                if (premiumActive) {
                    findViewById<TextView>(ViewIds.Ids.txtFollowState).text =
                        getString(R.string.jm)
                } else {
                    findViewById<TextView>(ViewIds.Ids.txtFollowState).text =
                        getString(
                            R.string.gq
                        )
                }
            }
        })
        relationShipViewModel.commentsCount.observe(this, object : Observer<Int?> {
            override fun onChanged(integer: Int?) {
                findViewById<TextView>(ViewIds.Ids.txtMyNbComment).text = integer.toString()
            }
        })


        relationShipViewModel.viewsCount.observe(this, object : Observer<Int?> {
            override fun onChanged(integer: Int?) {
                findViewById<TextView>(ViewIds.Ids.txtNbTag).text = integer.toString()
            }

        })
    }

    override fun initData() {
        findViewById<ImageView>(ViewIds.Ids.btnBack).setOnClickListener {
            finish()
        }
        findViewById<SwipeRefreshLayout>(ViewIds.Ids.refreshLayout).setOnRefreshListener {
            // A pull made while a load is running starts no new request, and its spinner is
            // cleared when that running load finishes.
            if (!isLoading) {
                relationShipViewModel.refreshStats(userId)
            }
        }
    }

}
