/*
 * Shows paged Follower items as rows with a picture, names and a follow button, and turns button
 * taps into FollowAction events on RxBus. FollowerDiffCallback tells the paging adapter which rows
 * changed. The Follower object's isLoad flag is shared by the button handler, the row click and
 * the redraw at bind time. A button tap sets isLoad, redraws the button through
 * AppUtils.updateFollowState, then publishes the event. Row taps open FollowDetailDialog only
 * while no follow action is loading.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import com.talmetec.followers.R
import com.talmetec.followers.model.Follower
import com.talmetec.followers.model.UserCommon
import com.bumptech.glide.Glide
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.bv.*

class FollowerAdapter(private val supportFragmentManager: FragmentManager) : PagedListAdapter<Follower, FollowerAdapter.FollowerViewHolder>(FollowerDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): FollowerViewHolder {
        return FollowerViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.bv, parent, false),
            supportFragmentManager
        )
    }

    override fun onBindViewHolder(holder: FollowerViewHolder, i: Int) {
        // Negative positions are skipped without binding.
        if (i <= -1) return
        // getItem returns null for a placeholder that has not loaded yet. The !! then throws, the
        // exception is printed, and the holder keeps whatever it last bound.
        try {
            val follower = getItem(i)!!
            holder.bind(follower)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    class FollowerDiffCallback : DiffUtil.ItemCallback<Follower>() {
        override fun areContentsTheSame(oldItem: Follower, newItem: Follower): Boolean = oldItem == newItem

        /**
         * Rows are matched by id, and contents are compared with equals, so an id whose data
         * changed is rebound in place rather than moved.
         */
        override fun areItemsTheSame(oldItem: Follower, newItem: Follower): Boolean = oldItem.id == newItem.id

    }

    class FollowerViewHolder(view: View, private val supportFragmentManager: FragmentManager) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view),
        LayoutContainer {

        override val containerView: View?
            get() = this.itemView

        fun bind(user: Follower) {
            imgUser.run {
                Glide.with(context).load(user.profilePicUrl).into(this)
            }
            txtFullName.text = user.fullName
            txtUserName.text = user.username
            // The action sent on click depends on the state at bind time
            val followed = user.followedByViewer ?: false
            val requested = user.requestedByViewer ?: false
            btnManageFollow.setOnClickListener {
                // A tap while a request is already loading is ignored, so one row cannot publish
                // twice.
                if (user.isLoad!!) return@setOnClickListener
                // The flag is set before the redraw so that updateFollowState receives loading
                // true for this row.
                user.isLoad = true
                AppUtils.updateFollowState(
                    user.isLoad ?: false,
                    btnManageFollow,
                    processWhite,
                    processRed,
                    user.requestedByViewer ?: false,
                    user.followedByViewer ?: false
                )
                // Null fields become 0, an empty string or false, so the event always carries
                // non-null values.
                val obj =
                    UserCommon(
                        user.id ?: 0,
                        user.username ?: "",
                        user.fullName ?: "",
                        user.profilePicUrl ?: "",
                        user.followedByViewer ?: false,
                        user.requestedByViewer ?: false
                    )
                // A pending request is checked first. With requested true the action is "cancel"
                // whatever followed is; with requested false and followed true it is "un_follow";
                // with both false it is "follow".
                if (requested) {
                    RxBus.getBus().onNext(
                        FollowAction(
                            obj,
                            "cancel"
                        )
                    )
                } else if (followed) {
                    RxBus.getBus().onNext(
                        FollowAction(
                            obj,
                            "un_follow"
                        )
                    )
                } else {
                    RxBus.getBus().onNext(
                        FollowAction(
                            obj,
                            "follow"
                        )
                    )
                }
            }
            // Row taps are ignored while this follower's action is loading.
            itemView.setOnClickListener {
                if (user.isLoad!!) return@setOnClickListener
                FollowDetailDialog.newInstance(
                    user.id!!,
                    user.fullName!!,
                    user.username!!,
                    user.profilePicUrl!!
                ).show(supportFragmentManager, "")
            }
            // The button is redrawn on every bind so that a recycled holder shows this item's
            // loading and follow state rather than the previous item's.
            AppUtils.updateFollowState(
                user.isLoad ?: false,
                btnManageFollow,
                processWhite,
                processRed,
                user.requestedByViewer ?: false,
                user.followedByViewer ?: false
            )
        }
    }
}
