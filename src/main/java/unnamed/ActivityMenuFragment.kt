/*
 * Shows a menu of buttons that each open a ranking screen, with three lock icons that are shown or
 * hidden by an unlock check and by a purchase message. On each resume, NetworkUtils.isUnlocked
 * decides whether the imgLock views become visible with the dd drawable or are set to GONE. A
 * "buy_success" value from PurchaseViewModel2.message also hides them. loadData wires the click
 * handlers; each starts an activity and then calls AdsHelper.initAds with a tag chosen by the
 * button's row. Several buttons share a target activity and differ only in the integer
 * "from_activity" extra of 0, 1 or 2.
 */
package unnamed

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.talmetec.followers.R
import com.talmetec.followers.view.activity.FollowerActivity
import com.talmetec.followers.view.activity.MostCommenterToYouActivity
import com.talmetec.followers.view.activity.MostLikeCommentToYouActivity
import com.talmetec.followers.view.activity.MostLikeToYouActivity
import com.talmetec.followers.view.activity.MostTagUserActivity

class ActivityMenuFragment : BaseFragment() {

    companion object {
        /**
         * Takes no arguments, and the fragment holds no fields of its own, so every instance
         * starts from the same state.
         */
        fun newInstance(): ActivityMenuFragment {
            return ActivityMenuFragment()
        }
    }


    override fun setupViews() {
        // The view model is scoped to this fragment and is obtained in setupViews, so the observer
        // below is tied to the fragment's lifecycle.
        val viewModel = androidx.lifecycle.ViewModelProvider(this).get(
            PurchaseViewModel2::class.java
        )

        // Only the exact string "buy_success" hides the locks, and any other message, including
        // null, is ignored. Nothing here shows the locks again; only onResume can make them
        // visible.
        viewModel.message.observe(this, androidx.lifecycle.Observer { msg ->
            if (msg == "buy_success" ) {
                hideLockIcons()
            }
        })
    }

    /**
     * Despite the name, this binds no listeners: it only loads the dv drawable into the nine
     * imgShowMore image views.
     */
    override fun bindListeners() {
        loadImage(requireView().findViewById(R.id.imgShowMore1), R.drawable.dv)
        loadImage(requireView().findViewById(R.id.imgShowMore2), R.drawable.dv)
        loadImage(requireView().findViewById(R.id.imgShowMore3), R.drawable.dv)
        loadImage(requireView().findViewById(R.id.imgShowMore4), R.drawable.dv)
        loadImage(requireView().findViewById(R.id.imgShowMore5), R.drawable.dv)
        loadImage(requireView().findViewById(R.id.imgShowMore6), R.drawable.dv)
        loadImage(requireView().findViewById(R.id.imgShowMore7), R.drawable.dv)
        loadImage(requireView().findViewById(R.id.imgShowMore8), R.drawable.dv)
        loadImage(requireView().findViewById(R.id.imgShowMore9), R.drawable.dv)
    }
    override fun onResume() {
        super.onResume()
        // Lock icons stay visible until the features are unlocked
        if(!NetworkUtils.isUnlocked( this.context ))
        {
            // Visibility is set explicitly because an earlier buy message or unlocked resume may
            // have left these views GONE.
            requireView().findViewById<ImageView>(R.id.imgLock1).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.imgLock2).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.imgLock3).visibility = View.VISIBLE

            // While locked, the dd drawable is reloaded on every resume, not just the first.
            loadImage(requireView().findViewById(R.id.imgLock1), R.drawable.dd)
            loadImage(requireView().findViewById(R.id.imgLock2), R.drawable.dd)
            loadImage(requireView().findViewById(R.id.imgLock3), R.drawable.dd)

        }
        else {
            hideLockIcons()
        }

    }

    /**
     * Uses GONE rather than INVISIBLE, so the icons stop taking layout space. requireView means
     * this throws if it runs when the fragment has no view.
     */
    private fun hideLockIcons() {
        requireView().findViewById<ImageView>(R.id.imgLock1).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.imgLock2).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.imgLock3).visibility = View.GONE
    }


    override fun getLayoutId() = R.layout.c5

    /**
     * Only sets up click handlers; no data is fetched here.
     */
    override fun loadData() {
        setClickListeners()
    }

    /**
     * Each handler starts its activity first and calls AdsHelper.initAds afterwards. The rows use
     * "_it_t3_best" for from_activity 0, "_it_t3_ghost" for 1, and "_it_t3_other" for 2 and for
     * the tag-user button. context!! throws if a click arrives after the fragment has detached.
     */
    private fun setClickListeners() {
        requireView().findViewById<TextView>(R.id.btnMostLikeToYou).setOnClickListener {

            // Only this button in the menu logs an Analytics event before navigating.
            Analytics.logEvent(context, "most_like_click")
            startActivity(
                Intent(
                    context,
                    MostLikeToYouActivity::class.java
                ).putExtra("from_activity", 0)
            )
            AdsHelper.initAds(
                context!!,
                "_it_t3_best"
            )
        }
        requireView().findViewById<TextView>(R.id.btnMostCommentToYou).setOnClickListener {
            startActivity(
                Intent(
                    context,
                    MostCommenterToYouActivity::class.java
                ).putExtra("from_activity", 0)
            )
            AdsHelper.initAds(
                context!!,
                "_it_t3_best"
            )
        }
        requireView().findViewById<TextView>(R.id.btnMostLikeCommentToYou)
            .setOnClickListener {
                startActivity(
                    Intent(
                        context,
                        MostLikeCommentToYouActivity::class.java
                    ).putExtra("from_activity", 0)
                )
                AdsHelper.initAds(
                    context!!,
                    "_it_t3_best"
                )
            }

        // Same target as btnMostLikeToYou, told apart only by from_activity 1.
        requireView().findViewById<TextView>(R.id.btnLeastLikeToYou).setOnClickListener {

            startActivity(
                Intent(
                    context,
                    MostLikeToYouActivity::class.java
                ).putExtra("from_activity", 1)
            )
            AdsHelper.initAds(
                context!!,
                "_it_t3_ghost"
            )
        }

        requireView().findViewById<TextView>(R.id.btnLeastCommentToYou).setOnClickListener {
            startActivity(
                Intent(
                    context,
                    MostCommenterToYouActivity::class.java
                ).putExtra("from_activity", 1)
            )
            AdsHelper.initAds(
                context!!,
                "_it_t3_ghost"
            )
        }
        // This least-row button opens FollowerActivity, while its most-row counterpart opens
        // MostLikeCommentToYouActivity.
        requireView().findViewById<TextView>(R.id.btnLeastLikeCommentToYou)
            .setOnClickListener {
                startActivity(
                    Intent(
                        context,
                        FollowerActivity::class.java
                    ).putExtra("from_activity", 1)
                )
                AdsHelper.initAds(
                    context!!,
                    "_it_t3_ghost"
                )
            }


        // Value 2 reuses MostLikeToYouActivity again; the receiving activity decides what each
        // from_activity value means.
        requireView().findViewById<TextView>(R.id.btnSecretAdmirer).setOnClickListener {
            startActivity(
                Intent(
                    context,
                    MostLikeToYouActivity::class.java
                ).putExtra("from_activity", 2)
            )
            AdsHelper.initAds(
                context!!,
                "_it_t3_other"
            )
        }

        requireView().findViewById<TextView>(R.id.btnBestFriend).setOnClickListener {
            startActivity(
                Intent(
                    context,
                    MostLikeCommentToYouActivity::class.java
                ).putExtra("from_activity", 2)
            )
            AdsHelper.initAds(
                context!!,
                "_it_t3_other"
            )
        }

        // This is the only button that goes through launchActivity and passes no "from_activity"
        // extra.
        requireView().findViewById<TextView>(R.id.btnMostTagUser).setOnClickListener {

            launchActivity(MostTagUserActivity::class.java)
            AdsHelper.initAds(
                context!!,
                "_it_t3_other"
            )
        }

    }
}
