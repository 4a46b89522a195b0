/*
 * Shows paged Following items as rows with a picture, names and a button, mirroring the follower
 * list. Here the button always publishes an "un_follow" FollowAction on RxBus, whatever the follow
 * flags hold. The isLoad flag on each Following is set on a tap and blocks further button and row
 * taps for that item. FollowingDiffCallback matches items by id, and each bind redraws the button
 * from the item's current flags.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import com.talmetec.followers.R
import com.talmetec.followers.model.Following
import com.talmetec.followers.model.UserCommon
import com.bumptech.glide.Glide
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.bt.*

class FollowingAdapter(private val supportFragmentManager: FragmentManager) : PagedListAdapter<Following, FollowingAdapter.FollowingViewHolder>(FollowingDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): FollowingViewHolder {
        return FollowingViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.bt, parent, false),supportFragmentManager)
    }

    override fun onBindViewHolder(holder: FollowingViewHolder, i: Int) {
        // Negative positions are skipped without binding.
        if(i<=-1) return
        // A placeholder that has not loaded yet makes getItem return null. The exception from !!
        // is printed, and the holder keeps its previous content.
        try {
            val following = getItem(i)!!
            holder.bind(following)
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    class FollowingDiffCallback : DiffUtil.ItemCallback<Following>() {
        override fun areContentsTheSame(oldItem: Following, newItem: Following): Boolean = oldItem == newItem

        /**
         * Identity is the id; a change of contents under the same id is found with equals.
         */
        override fun areItemsTheSame(oldItem: Following, newItem: Following): Boolean = oldItem.id == newItem.id

    }


    class FollowingViewHolder(v: View, private val supportFragmentManager: FragmentManager) : androidx.recyclerview.widget.RecyclerView.ViewHolder(v),
        LayoutContainer {

        override val containerView: View?
            get() = this.itemView

        fun bind(user: Following) {
            imgUser.run {
                Glide.with(context).load(user.profilePicUrl).into(this)
            }
            txtFullName.text = user.fullName
            txtUserName.text = user.username
            btnManageFollow.setOnClickListener {
                // Repeated taps while loading return early, so only one un_follow event goes out
                // per load.
                if (user.isLoad!!) return@setOnClickListener
                // Marking the item loading before the redraw lets updateFollowState draw the
                // loading state right away.
                user.isLoad = true
                AppUtils.updateFollowState(
                    user.isLoad ?: false,
                    btnManageFollow,
                    processWhite,
                    processRed,
                    user.requestedByViewer ?: false,
                    user.followedByViewer ?: false
                )
                // The UserCommon copy swaps null fields for 0, an empty string or false before the
                // event is published.
                RxBus.getBus().onNext(
                    FollowAction(
                        UserCommon(
                            user.id ?: 0,
                            user.username ?: "",
                            user.fullName ?: "",
                            user.profilePicUrl ?: "",
                            user.followedByViewer ?: false,
                            user.requestedByViewer ?: false
                        ),
                        "un_follow"
                    )
                )
            }
            itemView.setOnClickListener {
                // The detail dialog opens only when no action is loading for this item.
                if (user.isLoad!!) return@setOnClickListener
                FollowDetailDialog.newInstance(
                    user.id!!,
                    user.fullName!!,
                    user.username!!,
                    user.profilePicUrl!!
                ).show(supportFragmentManager, "")
            }

            // Redrawing on bind keeps a recycled holder in step with this item's isLoad and follow
            // flags.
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
