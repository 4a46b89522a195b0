/*
 * Shows a paged list of GainFollower users, with status rows marking where new followers start and
 * where older ones begin, and turns taps into follow actions posted on RxBus. getItemViewType
 * compares each item's isNew with the previous item's to pick one of three view types.
 * createItemViewHolder maps that type to a layout and a header flag, and
 * GainFollowerViewHolder.bind fills the row from the item. The header flag only decides the status
 * text; the button and row listeners share the item's isLoad flag, which blocks further taps once
 * the button sets it.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.talmetec.followers.R
import com.talmetec.followers.model.GainFollower
import com.talmetec.followers.model.UserCommon
import com.bumptech.glide.Glide
import de.hdodenhof.circleimageview.CircleImageView

class GainFollowerAdapter(private val fragmentManager: FragmentManager) :
    PagedListAdapter<GainFollower, RecyclerView.ViewHolder>(GainFollowerDiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        createItemViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because every branch of createItemViewHolder returns
        // GainFollowerViewHolder.
        bindViewHolder(holder as GainFollowerViewHolder, position)
    }

    fun bindViewHolder(holder: GainFollowerViewHolder, position: Int) {
        // RecyclerView uses -1 for a holder with no position, so such calls bind nothing.
        if (position <= -1) {
            return
        }
        // A placeholder item is null, so the !! throws and the catch prints it, leaving the
        // holder's earlier content in place.
        try {
            holder.bind(getItem(position)!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * header is true only for the holder made for HEADER_STATUS, and it picks string gp over gz.
     */
    class GainFollowerViewHolder(
        view: View, private val fragmentManager: FragmentManager,
        private val header: Boolean
    ) :
        HasItemView, RecyclerView.ViewHolder(view) {
        override fun rootView(): View {
            return itemView
        }

        fun bind(user: GainFollower) {
            // findViewById returns null when the inflated layout has no txtStatus view, and then
            // no status text is set.
            if (itemView.findViewById<TextView>(R.id.txtStatus) != null)
                itemView.findViewById<TextView>(R.id.txtStatus).run {
                    text = when {
                        header -> {
                            context.getString(R.string.gp)

                        }
                        else -> {
                            context.getString(R.string.gz)
                        }
                    }
                }
            itemView.findViewById<CircleImageView>(R.id.imgUser).run {
                Glide.with(context).load(user.profilePicUrl).into(itemView.findViewById<CircleImageView>(R.id.imgUser))
            }
            itemView.findViewById<TextView>(R.id.txtFullName).run {
                text = user.fullName
            }
            itemView.findViewById<TextView>(R.id.txtUserName).run {
                text = user.username
            }
            // Read once at bind time, so the button's action follows the last bind, while the
            // UserCommon it sends reads the item's fields at tap time.
            val isFollowedByViewerNullable = user.followedByViewer ?: false
            val isRequestedByViewerNullable = user.requestedByViewer ?: false
            val isFollowedByViewer = isFollowedByViewerNullable
            val isRequestedByViewer = isRequestedByViewerNullable

            itemView.findViewById<TextView>(R.id.btnManageFollow).setOnClickListener {
                if (user.isLoad!!) {
                    return@setOnClickListener
                }
                // Set before the call below so that updateFollowState receives true for isLoad.
                user.isLoad = true
                AppUtils.updateFollowState(
                    user.isLoad ?: false, itemView.findViewById<TextView>(R.id.btnManageFollow),
                    itemView.findViewById<LottieAnimationView>(R.id.processWhite),
                    itemView.findViewById<LottieAnimationView>(R.id.processRed),
                    user.requestedByViewer
                        ?: false, user.followedByViewer ?: false
                )
                val toMap = UserCommon(
                    user.id ?: 0, user.username ?: "", user.fullName ?: "",
                    user.profilePicUrl ?: "", user.followedByViewer ?: false,
                    user.requestedByViewer ?: false
                )
                // Tried in order with no accept case, so an item that is both requested and
                // followed sends cancel.
                when {
                    isRequestedByViewer -> {
                        RxBus.getBus().onNext(FollowAction(toMap, "cancel"))
                    }
                    isFollowedByViewer -> {
                        RxBus.getBus().onNext(FollowAction(toMap, "un_follow"))
                    }
                    else -> {
                        RxBus.getBus().onNext(FollowAction(toMap, "follow"))
                    }
                }
            }
            // Opens the detail dialog with an empty tag unless the item is busy.
            itemView.setOnClickListener {
                if (user.isLoad!!) {
                    return@setOnClickListener
                }
                FollowDetailDialog.newInstance(
                    user.id!!,
                    user.fullName!!,
                    user.username!!,
                    user.profilePicUrl!!
                ).show(fragmentManager, "")
            }
            // Runs on every bind so a recycled holder drops the previous item's button state.
            AppUtils.updateFollowState(
                user.isLoad ?: false, itemView.findViewById<TextView>(R.id.btnManageFollow),
                itemView.findViewById<LottieAnimationView>(R.id.processWhite),
                itemView.findViewById<LottieAnimationView>(R.id.processRed),
                user.requestedByViewer
                    ?: false, user.followedByViewer ?: false
            )
        }

    }

    /**
     * Items match by id and are unchanged when the model's equals holds; two null ids count as the
     * same item.
     */
    class GainFollowerDiffCallback : DiffUtil.ItemCallback<GainFollower>() {
        override fun areItemsTheSame(
            oldItem: GainFollower,
            newItem: GainFollower
        ): Boolean = isSameId(oldItem, newItem)

        override fun areContentsTheSame(
            oldItem: GainFollower,
            newItem: GainFollower
        ): Boolean = isSameContent(oldItem, newItem)

        fun isSameContent(
            oldItem: GainFollower,
            newItem: GainFollower
        ): Boolean = oldItem == newItem

        fun isSameId(oldItem: GainFollower, newItem: GainFollower): Boolean =
            (oldItem.id == newItem.id)

    }

    // A status row marks the top of the new followers and the first older follower after them
    override fun getItemViewType(position: Int): Int = when (position) {
        // The first row is HEADER_STATUS when it is new and HEAD_NEW otherwise, so a list without
        // new items still opens with a status row.
        0 -> if (getItem(position)!!.isNew!!) HEADER_STATUS else HEAD_NEW
        else -> {
            // Example: isNew values [true, true, false, false] give types [0, 2, 1, 2], so status
            // rows sit at positions 0 and 2 and plain rows elsewhere.
            if (!getItem(position)!!.isNew!! && getItem(position - 1)!!.isNew!!)
                HEAD_NEW
            else DEFAULT
        }
    }

    /**
     * Both status types inflate the bw layout and differ only in the header flag; DEFAULT and any
     * other value get the bv layout.
     */
    fun createItemViewHolder(parent: ViewGroup, viewType: Int): GainFollowerViewHolder {
        return when (viewType) {
            HEADER_STATUS -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.bw, parent, false)
                GainFollowerViewHolder(view, fragmentManager, true)
            }
            HEAD_NEW -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.bw, parent, false)
                GainFollowerViewHolder(view, fragmentManager, false)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.bv, parent, false)
                GainFollowerViewHolder(view, fragmentManager, false)
            }
        }

    }

    /**
     * The three values must stay distinct, because getItemViewType returns them and
     * createItemViewHolder branches on them.
     */
    companion object {
        const val DEFAULT = 2
        const val HEADER_STATUS = 0
        const val HEAD_NEW = 1
    }

}
