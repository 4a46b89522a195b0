/*
 * Shows an account statistics dashboard: the fragment observes over twenty LiveData fields of a
 * PopularPostViewModel and writes most of them into their own count text, avatar stack or delta
 * view. It also wires each tile either to another screen or to an RxBus event. setupViews must
 * create the view model before loadData registers observers, and loadData ends by attaching the
 * click handlers. onResume reads the saved time range, shows or hides lock icons from the
 * connection state, then asks the view model to refresh. Three totals are copied into companion
 * fields that outlive any one instance, and the pending-request count switches the header between
 * two and three columns.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider

import com.talmetec.followers.R
import com.talmetec.followers.view.activity.BarChartExample
import com.talmetec.followers.view.activity.FollowerActivity
import com.talmetec.followers.view.activity.FollowerPendingActivity
import com.talmetec.followers.view.activity.FollowingActivity
import com.talmetec.followers.view.activity.GainFollowerActivity
import com.talmetec.followers.view.activity.LostFollowerActivity
import com.talmetec.followers.view.activity.MostLikeToYouActivity
import com.talmetec.followers.view.activity.MostPopularPostActivity
import com.talmetec.followers.view.activity.NewInteractActivity
import com.talmetec.followers.view.activity.StoryListActivity
import com.talmetec.followers.view.activity.WhoBlockYouActivity
import com.talmetec.followers.view.activity.YouUnFollowedActivity
import com.orhanobut.hawk.Hawk

import de.hdodenhof.circleimageview.CircleImageView


/**
 * Relies on BaseFragment to call getLayoutId, setupViews, bindListeners and loadData; all view
 * access goes through requireView(), which throws if no view is attached when an observer or
 * handler runs.
 */
class AnalyticsFragment : BaseFragment() {

    /**
     * Assigned only in setupViews; touching it in loadData or onResume before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var analyticsFragViewModel: PopularPostViewModel

    // Views looked up by id, kept until the fragment's view is destroyed
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * The three counters are static to the process, not to a fragment instance, so a new instance
     * reads the values the last observers wrote; each starts at 0 until an emission arrives.
     */
    companion object {
        private var postCount = 0
        private var likeCount = 0
        private var commentCount = 0

        fun newInstance(): AnalyticsFragment = AnalyticsFragment()
        /**
         * Written from loadData: the likeCount stream sets postCount, commentCount sets likeCount
         * and viewCount sets commentCount.
         */
        fun setPostCount(count: Int) { postCount = count }
        fun getPostCount(): Int = postCount
        fun setLikeCount(count: Int) { likeCount = count }
        fun getLikeCount(): Int = likeCount
        fun setCommentCount(count: Int) { commentCount = count }
        fun getCommentCount(): Int = commentCount
    }

    override fun getLayoutId(): Int = R.layout.ak

    override fun setupViews() {
        // ViewModelProvider(this) scopes the view model to this fragment, so it is kept across
        // configuration changes of this fragment but is not shared with the activity or sibling
        // fragments.
        analyticsFragViewModel = ViewModelProvider(this).get(PopularPostViewModel::class.java)
    }

    /**
     * Despite its name, this hook only loads the header image; click handlers are attached by
     * setClickListeners at the end of loadData.
     */
    override fun bindListeners() {
        loadImage(requireView().findViewById<ImageView>(R.id.imgAnalytic), R.drawable.aj)
    }

    override fun loadData() {

        // A buy_success message hides all lock icons at once; any other status leaves them as
        // updateLockIcons last set them.
        analyticsFragViewModel.buyMessage.observe(this) { status ->
            if (status == "buy_success") {
                hideLocks()
            }
        }

        // Passing the raw Int? is intended, since bindCountText turns null into 0 before choosing
        // a label.
        analyticsFragViewModel.mutualCount2.observe(this) { value ->
            val view = requireView().findViewById<TextView>(R.id.txtNbFollower)
            bindCountText(view, value, arrayOf("Followers", "Follower"))
        }


        analyticsFragViewModel.followingCount2.observe(this) { value ->
            val view = requireView().findViewById<TextView>(R.id.txtNbFollowing)
            // Both labels are the same word, so the singular/plural choice in bindCountText makes
            // no visible difference here.
            bindCountText(view, value, arrayOf("Following", "Following"))
        }


        // A null or zero pending count removes the third header column; any other value shows it
        // with its count. Each emission re-anchors the views, so the layout follows the latest
        // value.
        analyticsFragViewModel.pendingCount.observe(this) { numbers ->
            val value = numbers ?: 0
            if (value != 0) {
                val view = requireView().findViewById<TextView>(R.id.txtNbFollowerPending)
                bindCountText(view, value, arrayOf("Requests", "Request"))
                showFollowerViews()
            } else {
                hideFollowerViews()
            }
        }


        // From here the stream names and target views do not match one-to-one: likeCount fills the
        // post tile, commentCount the like tile, viewCount the comment tile, followerCount the
        // video-view tile and followingCount3 the story-view tile. AppUtils.setPluralText receives
        // the value together with two string resources to pick from.
        analyticsFragViewModel.likeCount.observe(this) { numbers ->
            val value = numbers ?: 0
            requireView().findViewById<TextView>(R.id.txtNbPost).text = value.toString()
            AppUtils.setPluralText(
                requireView().findViewById(R.id.txtPost), value, R.string.hi, R.string.hh
            )
            // Stores the same number that was just shown, so getPostCount reflects the post tile
            // rather than the stream's name.
            setPostCount(value)
        }


        analyticsFragViewModel.commentCount.observe(this) { numbers ->
            val numbers = numbers ?: 0
            requireView().findViewById<TextView>(R.id.txtNbLike).text = numbers.toString()
            AppUtils.setPluralText(requireView().findViewById(R.id.txtLike), numbers, R.string.eu, R.string.et)
            setLikeCount(numbers)
        }


        analyticsFragViewModel.viewCount.observe(this) { numbers ->
            val numbers = numbers ?: 0
            requireView().findViewById<TextView>(R.id.txtNbComment).text = numbers.toString()
            AppUtils.setPluralText(requireView().findViewById(R.id.txtComment), numbers, R.string.bg, R.string.bf)
            setCommentCount(numbers)
        }


        analyticsFragViewModel.followerCount.observe(this) { numbers ->
            val numbers = numbers ?: 0
            requireView().findViewById<TextView>(R.id.txtNbVideoView).text = numbers.toString()
            AppUtils.setPluralText(requireView().findViewById(R.id.txtVideoView), numbers, R.string.jg, R.string.jf)
        }


        analyticsFragViewModel.followingCount3.observe(this) { numbers ->
            val numbers = numbers ?: 0
            requireView().findViewById<TextView>(R.id.txtNbStoryView).text = numbers.toString()
            AppUtils.setPluralText(requireView().findViewById(R.id.txtStoryView), numbers, R.string.ih, R.string.ig)
        }


        analyticsFragViewModel.newDataCount1.observe(this) { numbers ->
            val numbers = numbers ?: 0
            requireView().findViewById<TextView>(R.id.txtNbGain).text = numbers.toString()
            AppUtils.setPluralText(requireView().findViewById(R.id.txtGainFollower), numbers, R.string.dv, R.string.du)
        }


        analyticsFragViewModel.lostFollowerCount.observe(this) { numbers ->
            val numbers = numbers ?: 0
            requireView().findViewById<TextView>(R.id.txtNbLost).text = numbers.toString()
            AppUtils.setPluralText(requireView().findViewById(R.id.txtLostFollower), numbers, R.string.ez, R.string.ey)
        }


        // These two tiles show only the bare number and have no singular/plural label.
        analyticsFragViewModel.blockCount.observe(this) { numbers ->
            val numbers = numbers ?: 0
            requireView().findViewById<TextView>(R.id.txtNbBlockYou).text = numbers.toString()
        }


        analyticsFragViewModel.unFollowedCount.observe(this) { numbers ->
            val numbers = numbers ?: 0
            requireView().findViewById<TextView>(R.id.txtNbYouUnFollow).text = numbers.toString()
        }



        // Each emission is itself a LiveData. The avatar stack is bound from that inner source,
        // and a missing list is treated as empty. The inner source it replaces is unobserved.
        var currentFollowerLists: LiveData<*>? = null
        analyticsFragViewModel.stringLists.observe(this) { followerLists ->
            currentFollowerLists?.removeObservers(this)
            currentFollowerLists = followerLists
            followerLists.observe(this) { followers ->
                val followers = followers ?: listOf()
                AppUtils.showAvatarStack(
                    followers, requireView().findViewById(R.id.imgBestPost1),
                    requireView().findViewById(R.id.imgBestPost2),
                    requireView().findViewById(R.id.imgBestPost3)
                )
            }
        }

        var currentLikerLists: LiveData<*>? = null
        // Follows the same switch-over as stringLists: the previous inner LiveData is unobserved
        // before the new one is observed, and each liker is reduced to its profilePicUrl for the
        // three avatar slots.
        analyticsFragViewModel.likers.observe(this) { likerLists ->
            currentLikerLists?.removeObservers(this)
            currentLikerLists = likerLists
            likerLists.observe(this) { likers ->
                val likers = likers ?: listOf()
                AppUtils.showAvatarStack(
                    likers.map { it.profilePicUrl!! }, requireView().findViewById(R.id.imgMostLike1),
                    requireView().findViewById(R.id.imgMostLike2), requireView().findViewById(R.id.imgMostLike3)
                )
            }
        }

        // Unlike the two streams above, storyIds emits the list directly, with no inner LiveData;
        // null is shown as an empty stack.
        analyticsFragViewModel.storyIds.observe(this) { posts ->
            val posts = posts ?: listOf()
            AppUtils.showAvatarStack(
                posts, requireView().findViewById(R.id.imgMostViewStory1),
                requireView().findViewById(R.id.imgMostViewStory2), requireView().findViewById(R.id.imgMostViewStory3)
            )
        }


        // Each of the five delta observers turns null into 0 and hands the value to
        // AppUtils.bindCountDelta. Pairing: followersCount to txtIncreasePost, followingCount to
        // txtIncreaseLike, mutualCount to txtIncreaseComment, unfollowersCount to
        // txtIncreaseStories, lostFollowersCount to txtIncreaseStoryView.
        analyticsFragViewModel.followersCount.observe(this) { numbers ->
            val numbers = numbers ?: 0
            AppUtils.bindCountDelta(numbers, requireView().findViewById(R.id.txtIncreasePost))
        }


        analyticsFragViewModel.followingCount.observe(this) { numbers ->
            val numbers = numbers ?: 0
            AppUtils.bindCountDelta(numbers, requireView().findViewById(R.id.txtIncreaseLike))
        }


        analyticsFragViewModel.mutualCount.observe(this) { numbers ->
            val numbers = numbers ?: 0
            AppUtils.bindCountDelta(numbers, requireView().findViewById(R.id.txtIncreaseComment))
        }


        analyticsFragViewModel.unfollowersCount.observe(this) { numbers ->
            val numbers = numbers ?: 0
            AppUtils.bindCountDelta(numbers, requireView().findViewById(R.id.txtIncreaseStories))
        }


        analyticsFragViewModel.lostFollowersCount.observe(this) { numbers ->
            val numbers = numbers ?: 0
            AppUtils.bindCountDelta(numbers, requireView().findViewById(R.id.txtIncreaseStoryView))
        }



        // isPrivate is compared with false, so a null value follows the private path. For a public
        // account, newCount and unFollowedCount both write txtNbYouUnFollow, and whichever emits
        // last is what is shown.
        if (FollowersViewModel.currentUser.isPrivate == false) {
            analyticsFragViewModel.newCount.observe(this) { numbers ->
                val numbers = numbers ?: 0
                requireView().findViewById<TextView>(R.id.txtNbYouUnFollow).text = numbers.toString()
            }
        }

        // setOnClickListener replaces any earlier listener, so running loadData again does not
        // stack duplicate handlers.
        setClickListeners()
    }

    /**
     * Builds "<count> <label>" and bolds only the digits. Examples: 1 gives "1 Follower" with
     * characters 0 to 1 bold; 1234 gives "1234 Followers" with 0 to 4 bold; 0 and null both give
     * "0 Follower", because only values above 1 take labels[0].
     */
    private fun bindCountText(view: TextView, value: Int?, labels: Array<String>) {
        val boldStyle = StyleSpan(Typeface.BOLD)
        val v = value ?: 0

        val label = if (v > 1) labels[0] else labels[1]

        // The label is spliced into the format string itself, so it must not contain a percent
        // sign.
        val countStr = String.format("%d $label", v)
        val spannable = SpannableStringBuilder(countStr)

        // The span end is the length of the number's text, so a negative value such as -3 also
        // bolds its minus sign. INCLUSIVE_INCLUSIVE extends the bold to text inserted at either
        // edge.
        spannable.setSpan(boldStyle, 0, v.toString().length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        view.text = spannable
    }



    /**
     * Every listener here is tied to the current view. Each tracked navigation also passes a
     * placement key, "_it_t1_overall", "_it_t1_preview" or "_it_t1_daily_report", to
     * AdsHelper.initAds. Those calls use context!! and throw if the fragment is detached
     * when the click runs.
     */
    private fun setClickListeners() {
        // with(requireView()) makes findViewById resolve on the root view, which is why the
        // handlers use this@AnalyticsFragment to reach the fragment's context.
        with(requireView()) {

            findViewById<TextView>(R.id.txtNbFollower).setOnClickListener {
                launchActivity(FollowerActivity::class.java)
                AdsHelper.initAds(this@AnalyticsFragment.context!!, "_it_t1_overall")
            }
            findViewById<TextView>(R.id.txtNbFollowing).setOnClickListener {
                launchActivity(FollowingActivity::class.java)
                AdsHelper.initAds(this@AnalyticsFragment.context!!, "_it_t1_overall")
            }
            findViewById<TextView>(R.id.txtNbFollowerPending).setOnClickListener {
                launchActivity(FollowerPendingActivity::class.java)
                AdsHelper.initAds(this@AnalyticsFragment.context!!, "_it_t1_overall")
            }

            // These buttons do not open a screen here. They post an ActionEvent on the shared RxBus,
            // and whoever subscribes reacts to it. The number is the only thing that tells the
            // events apart: the comment button sends 2, the same as likes, and the video-view
            // button sends 3, the same as posts.
            findViewById<RelativeLayout>(R.id.btnTotalPost).setOnClickListener {
                RxBus.getBus().onNext(ActionEvent(3))
                // Context here is nullable and goes straight to the logEvent extension, so this
                // call compiles and runs even when the fragment is detached.
                this@AnalyticsFragment.context.logEvent("post_click")
            }
            findViewById<RelativeLayout>(R.id.btnTotalLike).setOnClickListener {
                RxBus.getBus().onNext(ActionEvent(2))
                this@AnalyticsFragment.context.logEvent("like_click")
            }
            findViewById<RelativeLayout>(R.id.btnTotalComment).setOnClickListener {
                RxBus.getBus().onNext(ActionEvent(2))
                this@AnalyticsFragment.context.logEvent("comment_click")
            }
            findViewById<RelativeLayout>(R.id.btnTotalVideoView).setOnClickListener {
                RxBus.getBus().onNext(ActionEvent(3))
                this@AnalyticsFragment.context.logEvent("video_view_click")
            }
            findViewById<RelativeLayout>(R.id.btnTotalStoryView).setOnClickListener {
                RxBus.getBus().onNext(ActionEvent(4))
                this@AnalyticsFragment.context.logEvent("story_view_click")
            }

            findViewById<RelativeLayout>(R.id.btnGainFollower).setOnClickListener {
                launchActivity(GainFollowerActivity::class.java)
                AdsHelper.initAds(this@AnalyticsFragment.context!!, "_it_t1_overall")
            }
            findViewById<RelativeLayout>(R.id.btnLostFollower).setOnClickListener {
                launchActivity(LostFollowerActivity::class.java)
                AdsHelper.initAds(this@AnalyticsFragment.context!!, "_it_t1_overall")
            }
            findViewById<RelativeLayout>(R.id.btnWhoBlockYou).setOnClickListener {
                launchActivity(WhoBlockYouActivity::class.java)
                AdsHelper.initAds(this@AnalyticsFragment.context!!, "_it_t1_overall")
            }
            findViewById<RelativeLayout>(R.id.btnYouUnFollower).setOnClickListener {
                // Same null rule as in loadData: only an explicit false opens NewInteractActivity,
                // while true or null opens YouUnFollowedActivity.
                if (FollowersViewModel.currentUser.isPrivate == false)
                    launchActivity(NewInteractActivity::class.java)
                else
                    launchActivity(YouUnFollowedActivity::class.java)
                AdsHelper.initAds(this@AnalyticsFragment.context!!, "_it_t1_overall")
            }


            // The event is logged before the activity starts, and the extra type_activity_post is
            // set to 0 for MostPopularPostActivity to read.
            findViewById<RelativeLayout>(R.id.btnYourBestPost).setOnClickListener {
                this@AnalyticsFragment.context.logEvent("your_best_post_click")
                Intent(this@AnalyticsFragment.context, MostPopularPostActivity::class.java).apply {
                    putExtra("type_activity_post", 0)
                    startActivity(this)
                }
                AdsHelper.initAds(this@AnalyticsFragment.context!!, "_it_t1_preview")
            }
            findViewById<RelativeLayout>(R.id.btnWhoLikeYouMost).setOnClickListener {
                this@AnalyticsFragment.context.logEvent("who_like_most_click")
                // from_activity is set to 0 here, passed the same way as the post screen's extra
                // above.
                startActivity(Intent(this@AnalyticsFragment.context, MostLikeToYouActivity::class.java).putExtra("from_activity", 0))
                AdsHelper.initAds(this@AnalyticsFragment.context!!, "_it_t1_preview")
            }
            findViewById<RelativeLayout>(R.id.btnMostViewStory).setOnClickListener {
                this@AnalyticsFragment.context.logEvent("most_story_view_click")
                launchActivity(StoryListActivity::class.java)
                AdsHelper.initAds(this@AnalyticsFragment.context!!, "_it_t1_preview")
            }
            findViewById<ConstraintLayout>(R.id.btnAnalytic).setOnClickListener {
                startActivity(Intent(this@AnalyticsFragment.context, BarChartExample::class.java))
                AdsHelper.initAds(this@AnalyticsFragment.context!!, "_it_t1_daily_report")
            }
        }
    }

    /**
     * Three-column header: txtNbFollower spans from the parent's left to xb, txtNbFollowing from
     * xb to xo, and txtNbFollowerPending from xo to the parent's right. v1 and v2 are made visible
     * and anchored on either side.
     */
    private fun showFollowerViews() {
        requireView().findViewById<View>(R.id.v2).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.txtNbFollowerPending).visibility = View.VISIBLE

        requireView().findViewById<View>(R.id.v1).updateLP {
            leftToLeft = ConstraintSet.PARENT_ID
            rightToLeft = R.id.xo
        }
        requireView().findViewById<View>(R.id.v2).updateLP {
            rightToRight = ConstraintSet.PARENT_ID
            leftToRight = R.id.xb
        }
        requireView().findViewById<TextView>(R.id.txtNbFollower).updateLP {
            leftToLeft = ConstraintSet.PARENT_ID
            rightToRight = R.id.xb
        }
        requireView().findViewById<TextView>(R.id.txtNbFollowing).updateLP {
            leftToLeft = R.id.xb
            rightToRight = R.id.xo
        }
        requireView().findViewById<TextView>(R.id.txtNbFollowerPending).updateLP {
            leftToLeft = R.id.xo
            rightToRight = ConstraintSet.PARENT_ID
        }

        requireView().findViewById<View>(R.id.v1).requestLayout()
        requireView().findViewById<View>(R.id.v2).requestLayout()
        requireView().findViewById<TextView>(R.id.txtNbFollower).requestLayout()
        requireView().findViewById<TextView>(R.id.txtNbFollowing).requestLayout()
        requireView().findViewById<TextView>(R.id.txtNbFollowerPending).requestLayout()
    }

    /**
     * Two-column header: v2 and the pending count are removed with GONE, so they take no space. v1
     * spans the whole parent, and the follower and following counts sit to the left and right of
     * xb.
     */
    private fun hideFollowerViews() {
        requireView().findViewById<View>(R.id.v2).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.txtNbFollowerPending).visibility = View.GONE

        requireView().findViewById<View>(R.id.v1).updateLP {
            leftToLeft = ConstraintSet.PARENT_ID
            rightToRight = ConstraintSet.PARENT_ID
        }
        requireView().findViewById<TextView>(R.id.txtNbFollower).updateLP {
            leftToLeft = ConstraintSet.PARENT_ID
            rightToLeft = R.id.xb
        }
        requireView().findViewById<TextView>(R.id.txtNbFollowing).updateLP {
            leftToRight = R.id.xb
            rightToRight = ConstraintSet.PARENT_ID
        }

        requireView().findViewById<View>(R.id.v1).requestLayout()
        requireView().findViewById<TextView>(R.id.txtNbFollower).requestLayout()
        requireView().findViewById<TextView>(R.id.txtNbFollowing).requestLayout()
    }

    /**
     * The cast throws ClassCastException if the view's parent is not a ConstraintLayout. Assigning
     * the params back through the layoutParams setter makes the view apply them.
     */
    private inline fun View.updateLP(block: ConstraintLayout.LayoutParams.() -> Unit) {
        val params = layoutParams as ConstraintLayout.LayoutParams
        params.block()
        layoutParams = params
    }

    /**
     * Same pattern as updateLP for children of a RelativeLayout; the cast fails for any other
     * parent type.
     */
    private inline fun View.updateRP(block: RelativeLayout.LayoutParams.() -> Unit) {
        val params = layoutParams as RelativeLayout.LayoutParams
        params.block()
        layoutParams = params
    }


    override fun onResume() {
        super.onResume()
        // Reads the persisted time-range position from Hawk, falling back to 5 when nothing has
        // been saved yet.
        val timeRange = Hawk.get("position_time_range", 5)
        val rangeText = AppUtils.getTimeRangeLabel(requireContext(), timeRange)

        // Positions 1, 3 and 5 wrap the label in the R.string.ib format, and any other position
        // shows the bare label. With nothing saved the value is 5, so the formatted text is used.
        if (timeRange == 1 || timeRange == 3 || timeRange == 5) {
            requireView().findViewById<TextView>(R.id.txtTimeRangeLike).text =
                String.format(getString(R.string.ib), rangeText)
            requireView().findViewById<TextView>(R.id.txtTimeRangePost).text =
                String.format(getString(R.string.ib), rangeText)
        } else {
            requireView().findViewById<TextView>(R.id.txtTimeRangeLike).text = rangeText
            requireView().findViewById<TextView>(R.id.txtTimeRangePost).text = rangeText
        }

        // updateLockIcons does not touch imgLock5 while offline; that icon is handled below, and
        // only for public accounts.
        updateLockIcons()

        // Only when isPrivate is exactly false does this branch swap imgLock5 and relabel the
        // header with R.string.gn. Online uses INVISIBLE, which keeps the icon's space, whereas
        // hideLocks uses GONE.
        if (FollowersViewModel.currentUser.isPrivate == false) {
            if (!context.isOnline) {
                requireView().findViewById<ImageView>(R.id.imgLock5).visibility = View.VISIBLE
                loadImage(requireView().findViewById<ImageView>(R.id.imgLock5), R.drawable.dd)
            } else {
                requireView().findViewById<ImageView>(R.id.imgLock5).visibility = View.INVISIBLE
            }
            requireView().findViewById<TextView>(R.id.txtTypeFragAnalytic).text = getString(R.string.gn)
        }
        // Runs on every resume, after the lock state is set. New values reaching the LiveData
        // observed in loadData redraw the tiles.
        analyticsFragViewModel.refreshStats()
        analyticsFragViewModel.refreshLikers()
    }

    /**
     * Offline shows locks 1, 3 and 4 and loads drawable dd into each. Online delegates to
     * hideLocks, which also hides imgLock5 and re-aligns two avatars.
     */
    private fun updateLockIcons() {
        if (!context.isOnline) {
            requireView().findViewById<ImageView>(R.id.imgLock1).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.imgLock3).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.imgLock4).visibility = View.VISIBLE
            loadImage(requireView().findViewById<ImageView>(R.id.imgLock1), R.drawable.dd)
            loadImage(requireView().findViewById<ImageView>(R.id.imgLock3), R.drawable.dd)
            loadImage(requireView().findViewById<ImageView>(R.id.imgLock4), R.drawable.dd)
        } else {
            hideLocks()
        }
    }

    /**
     * Reached both from updateLockIcons when online and from a buy_success message, so it must
     * stay idempotent. Running it twice leaves the same visibility and rules.
     */
    private fun hideLocks() {
        requireView().findViewById<ImageView>(R.id.imgLock1).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.imgLock3).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.imgLock4).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.imgLock5).visibility = View.GONE

        // -1 is RelativeLayout.TRUE, so the first avatar of the best-post stack is pinned to the
        // parent's end edge.
        requireView().findViewById<CircleImageView>(R.id.imgBestPost1).updateRP { addRule(RelativeLayout.ALIGN_PARENT_END, -1) }

        requireView().findViewById<CircleImageView>(R.id.imgMostLike1).updateRP { addRule(RelativeLayout.ALIGN_PARENT_END, -1) }
    }

    /**
     * Creates the cache map on first use and returns whatever entry is stored for the id.
     */
    fun findCachedViewById(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            val root = view ?: return null
            view = root.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    /**
     * Safe-call on viewCache because the map exists only after findCachedViewById has run once.
     */
    fun clearFindViewByIdCache() {
        viewCache?.clear()
    }

    /**
     * Emptying the cache here stops it from holding views of the destroyed hierarchy; super runs
     * first so the base class tears down before the cache is cleared.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearFindViewByIdCache()
    }
}

private fun Context?.logEvent(event: String) = Analytics.logEvent(this, event)
