/*
 * Shows a follow-statistics dashboard. setupViews obtains a StatsViewModel2 scoped to this
 * fragment, and loadData subscribes to its list and count LiveData, pushing each update into
 * avatar rows, number labels and plural labels of the inflated layout. Because followFragViewModel
 * is lateinit, setupViews must run before loadData, or the first observer registration throws
 * UninitializedPropertyAccessException. After the observers are attached, loadData wires nine
 * buttons; each one opens a detail activity and then calls AdsHelper.initAds with a tag.
 */
package unnamed

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.talmetec.followers.R
import com.talmetec.followers.view.activity.FollowYouDonBackActivity
import com.talmetec.followers.view.activity.FollowerActivity
import com.talmetec.followers.view.activity.FollowerPendingActivity
import com.talmetec.followers.view.activity.FollowingActivity
import com.talmetec.followers.view.activity.GainFollowerActivity
import com.talmetec.followers.view.activity.LostFollowerActivity
import com.talmetec.followers.view.activity.MutualFriendActivity
import com.talmetec.followers.view.activity.YouDonFollowBackActivity
import com.talmetec.followers.view.activity.YouUnFollowedActivity

class CinemaFollowFragment : BaseFragment() {

    /**
     * Obtained through ViewModelProvider(this), so it is scoped to this fragment and the same
     * instance comes back while the fragment keeps its ViewModelStore.
     */
    private lateinit var followFragViewModel: StatsViewModel2

    override fun getLayoutId() = R.layout.bl

    override fun setupViews() {
        followFragViewModel = ViewModelProvider(this).get(StatsViewModel2::class.java)
    }

    override fun bindListeners() {
        // Only an explicit false reveals the row. A null or true isPrivate leaves the visibility
        // the layout gives it.
        if (FollowersViewModel.currentUser.isPrivate == false)
            requireView().findViewById<RelativeLayout>(R.id.btnYouUnFollower).visibility =
                    View.VISIBLE
    }

    override fun loadData() {
        // Each list observer replaces a null list with an empty one, so showAvatarStack always
        // receives a non-null list together with the three image views of its own row.
        followFragViewModel.followingsLiveData.observe(this, Observer { list: List<String>? ->
            AppUtils.instance.showAvatarStack(
                    list ?: arrayListOf(),
                    requireView().findViewById(R.id.imgD1),
                    requireView().findViewById(R.id.imgD2),
                    requireView().findViewById(R.id.imgD3)
            )
        })

        followFragViewModel.followersLiveData.observe(this, Observer { list: List<String>? ->
            AppUtils.instance.showAvatarStack(
                    list ?: arrayListOf(),
                    requireView().findViewById(R.id.imgY1),
                    requireView().findViewById(R.id.imgY2),
                    requireView().findViewById(R.id.imgY3)
            )
        })

        followFragViewModel.pendingLiveData.observe(this, Observer { list: List<String>? ->
            AppUtils.instance.showAvatarStack(
                    list ?: arrayListOf(),
                    requireView().findViewById(R.id.imgM1),
                    requireView().findViewById(R.id.imgM2),
                    requireView().findViewById(R.id.imgM3)
            )
        })

        followFragViewModel.statsLiveData.observe(this, Observer { list: List<String>? ->
            AppUtils.instance.showAvatarStack(
                    list ?: arrayListOf(),
                    requireView().findViewById(R.id.imgU1),
                    requireView().findViewById(R.id.imgU2),
                    requireView().findViewById(R.id.imgU3)
            )
        })

        // Count observers treat a null value as 0. For example, 5 followers sets txtNbFollower to
        // 5 and passes 5 to setPluralText along with two string resources to choose from.
        followFragViewModel.countLiveData8.observe(this, Observer<Int> { cnt ->
            requireView().findViewById<TextView>(R.id.txtNbFollower).text =
                    (cnt ?: 0).toString()
            AppUtils.instance.setPluralText(
                    requireView().findViewById(R.id.txtFollower),
                    cnt ?: 0,
                    R.string.dr,
                    2131624099
            )
        })

        followFragViewModel.countLiveData7.observe(this, Observer<Int> { cnt ->
            requireView().findViewById<TextView>(R.id.txtNbFollowing).text =
                    (cnt ?: 0).toString()
        })

        // The request row is hidden entirely when the count is null or 0. A count of 3 sets
        // txtNbRequest to 3, shows the row and picks string hx.
        followFragViewModel.countLiveData9.observe(this, Observer<Int> { cnt ->
            if (cnt ?: 0 == 0) {
                requireView().findViewById<LinearLayout>(R.id.btnRequest).visibility =
                        View.GONE
            } else {
                requireView().findViewById<TextView>(R.id.txtNbRequest).text =
                        (cnt ?: 0).toString()
                requireView().findViewById<LinearLayout>(R.id.btnRequest).visibility =
                        View.VISIBLE
                // Exactly one request selects hv; any other positive count selects hx.
                if (cnt ?: 0 == 1) {
                    requireView().findViewById<TextView>(R.id.txtRequest).text =
                            getString(R.string.hv)
                } else {
                    requireView().findViewById<TextView>(R.id.txtRequest).text =
                            getString(R.string.hx)
                }
            }
        })

        // These four counters only set their number text, showing 0 for a null value.
        followFragViewModel.countLiveData4.observe(this, Observer<Int> { cnt ->
            requireView().findViewById<TextView>(R.id.txtNbD).text =
                    (cnt ?: 0).toString()
        })

        followFragViewModel.countLiveData3.observe(this, Observer<Int> { cnt ->
            requireView().findViewById<TextView>(R.id.txtNbY).text =
                    (cnt ?: 0).toString()
        })

        followFragViewModel.countLiveData2.observe(this, Observer<Int> { cnt ->
            requireView().findViewById<TextView>(R.id.txtNbM).text =
                    (cnt ?: 0).toString()
        })

        followFragViewModel.countLiveData.observe(this, Observer<Int> { cnt ->
            requireView().findViewById<TextView>(R.id.txtNbUnFollow).text =
                    (cnt ?: 0).toString()
        })

        // The gain and lost observers update the number and its label in the same callback, so the
        // wording is chosen from the same count that is displayed.
        followFragViewModel.countLiveData5.observe(this, Observer<Int> { cnt ->
            requireView().findViewById<TextView>(R.id.txtNbGain).text =
                    (cnt ?: 0).toString()

            AppUtils.instance.setPluralText(
                    requireView().findViewById(R.id.txtGainFollower),
                    cnt ?: 0,
                    R.string.dv,
                    R.string.du
            )
        })

        followFragViewModel.countLiveData6.observe(this, Observer<Int> { cnt ->
            requireView().findViewById<TextView>(R.id.txtNbLost).text =
                    (cnt ?: 0).toString()

            AppUtils.instance.setPluralText(
                    requireView().findViewById(R.id.txtLostFollower),
                    cnt ?: 0,
                    R.string.ez,
                    R.string.ey
            )
        })

        // Listeners are wired after the observers, and setOnClickListener replaces any earlier
        // listener, so repeated loadData calls leave one listener per button.
        setupClicks()
    }

    /**
     * Each listener starts its activity first and then calls AdsHelper.initAds with context!!,
     * which throws if the fragment is no longer attached when the click arrives. The five summary
     * buttons use the overall tag and the four detail rows use the details tag.
     */
    private fun setupClicks() {
        requireView().findViewById<LinearLayout>(R.id.btnFollower)
                .setOnClickListener {
                    launchActivity(FollowerActivity::class.java)
                    AdsHelper.initAds(context!!, "_it_t2_overall")
                }

        requireView().findViewById<LinearLayout>(R.id.btnFollowing)
                .setOnClickListener {
                    launchActivity(FollowingActivity::class.java)
                    AdsHelper.initAds(context!!, "_it_t2_overall")
                }

        requireView().findViewById<LinearLayout>(R.id.btnRequest)
                .setOnClickListener {
                    launchActivity(FollowerPendingActivity::class.java)
                    AdsHelper.initAds(context!!, "_it_t2_overall")
                }

        requireView().findViewById<LinearLayout>(R.id.btnGainFollower)
                .setOnClickListener {
                    launchActivity(GainFollowerActivity::class.java)
                    AdsHelper.initAds(context!!, "_it_t2_overall")
                }

        requireView().findViewById<LinearLayout>(R.id.btnLostFollower)
                .setOnClickListener {
                    launchActivity(LostFollowerActivity::class.java)
                    AdsHelper.initAds(context!!, "_it_t2_overall")
                }

        requireView().findViewById<RelativeLayout>(R.id.btnDontFollowYouBack)
                .setOnClickListener {
                    // Three of the detail rows log an Analytics event before launching;
                    // btnYouUnFollower does not.
                    Analytics.logEvent(context, "following_dont_follow_click")
                    launchActivity(FollowYouDonBackActivity::class.java)
                    AdsHelper.initAds(context!!, "_it_t2_details")
                }

        requireView().findViewById<RelativeLayout>(R.id.btnYouDonBack)
                .setOnClickListener {
                    Analytics.logEvent(context, "follower_dont_follow_click")
                    launchActivity(YouDonFollowBackActivity::class.java)
                    AdsHelper.initAds(context!!, "_it_t2_details")
                }

        requireView().findViewById<RelativeLayout>(R.id.btnMutualFriend)
                .setOnClickListener {
                    Analytics.logEvent(context, "mutual_friend_click")
                    launchActivity(MutualFriendActivity::class.java)
                    AdsHelper.initAds(context!!, "_it_t2_details")
                }

        requireView().findViewById<RelativeLayout>(R.id.btnYouUnFollower)
                .setOnClickListener {
                    launchActivity(YouUnFollowedActivity::class.java)
                    AdsHelper.initAds(context!!, "_it_t2_details")
                }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Takes no arguments, because all displayed data comes from the ViewModel.
         */
        fun newInstance() = CinemaFollowFragment()
    }
}
