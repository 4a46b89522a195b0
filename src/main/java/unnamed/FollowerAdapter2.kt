/*
 * Shows a paged list of FollowerPending users as rows with an avatar, names and a follow button,
 * and turns taps into follow actions posted on RxBus. The PagedListAdapter diffs pages with
 * FollowerDiffCallback, creates every row from one layout and hands each loaded item to
 * FollowerViewHolder.bind. bind fills the views, sets the button and row click listeners, then
 * calls AppUtils.updateFollowState with the item's isLoad, requestedByViewer and followedByViewer
 * flags. The two listeners share the item's isLoad flag: once the button sets it, later taps on
 * the button and on the row are ignored.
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
import com.talmetec.followers.model.FollowerPending
import com.talmetec.followers.model.UserCommon
import com.bumptech.glide.Glide
import de.hdodenhof.circleimageview.CircleImageView

class FollowerAdapter2(private val fragmentManager: FragmentManager) :
    PagedListAdapter<FollowerPending, RecyclerView.ViewHolder>(FollowerDiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        createItemViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because createItemViewHolder only ever returns FollowerViewHolder.
        bindViewHolder(holder as FollowerViewHolder, position)
    }

    fun bindViewHolder(holder: FollowerViewHolder, position: Int) {
        // RecyclerView uses -1 for a holder with no position, so such calls bind nothing.
        if (position <= -1) {
            return
        }
        // getItem returns null for a placeholder that is not loaded yet; the !! then throws, the
        // catch prints it, and the holder keeps whatever it showed before.
        try {
            holder.bind(getItem(position)!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun createItemViewHolder(parent: ViewGroup, viewType: Int): FollowerViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.bv, parent, false)
        return FollowerViewHolder(view, fragmentManager)
    }

    class FollowerViewHolder(view: View, private val fragmentManager: FragmentManager) :
        HasItemView, RecyclerView.ViewHolder(view) {

        override fun rootView(): View {
            return itemView
        }

        fun bind(user: FollowerPending) {
            itemView.findViewById<CircleImageView>(R.id.imgUser).run {
                Glide.with(context).load(user.profilePicUrl).into(itemView.findViewById<CircleImageView>(R.id.imgUser))
            }
            itemView.findViewById<TextView>(R.id.txtFullName).run {
                text = user.fullName
            }
            itemView.findViewById<TextView>(R.id.txtUserName).run {
                text = user.username
            }
            // These flags are read once at bind time, so the button picks its action from the last
            // bind, while the UserCommon it sends reads the item's fields at tap time.
            val isFollowedByViewerNullable = user.followedByViewer ?: false
            val isRequestedByViewerNullable = user.requestedByViewer ?: false
            val isFollowedByViewer = isFollowedByViewerNullable
            val isRequestedByViewer = isRequestedByViewerNullable

            itemView.findViewById<TextView>(R.id.btnManageFollow).run {
                setOnClickListener {
                    // A tap while the item is busy does nothing.
                    if (user.isLoad!!) {
                        return@setOnClickListener
                    }
                    // Set before the call below so that updateFollowState receives true for
                    // isLoad.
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
                    // Branches are tried in order, so an item with isAccept sends accept whatever
                    // its other flags are; with requested and followed both true the action is
                    // cancel, not un_follow.
                    when {
                        user.isAccept!! -> {
                            RxBus.getBus().onNext(FollowAction(toMap, "accept"))
                        }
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
            }
            // Opens the detail dialog for this user, with an empty tag, unless the item is busy.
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
            // Runs on every bind so a recycled holder shows this item's state rather than the
            // previous item's.
            AppUtils.updateFollowState(
                user.isLoad ?: false, itemView.findViewById<TextView>(R.id.btnManageFollow),
                itemView.findViewById<LottieAnimationView>(R.id.processWhite),
                itemView.findViewById<LottieAnimationView>(R.id.processRed),
                user.requestedByViewer
                    ?: false, user.followedByViewer ?: false
            )
            // This runs after updateFollowState, so for an accept item that is not busy the white
            // style and the a5 text replace what that call set.
            if (user.isAccept!!) {
                if (!user.isLoad!!) {
                    AppUtils.applyWhiteButtonStyle(itemView.findViewById<TextView>(R.id.btnManageFollow))
                    itemView.findViewById<TextView>(R.id.btnManageFollow).run {
                        text = context.getString(R.string.a5)
                    }
                }
            }
        }

    }

    class FollowerDiffCallback : DiffUtil.ItemCallback<FollowerPending>() {
        override fun areItemsTheSame(
            oldItem: FollowerPending,
            newItem: FollowerPending
        ): Boolean = isSameId(oldItem, newItem)

        override fun areContentsTheSame(
            oldItem: FollowerPending,
            newItem: FollowerPending
        ): Boolean = isSameContent(oldItem, newItem)

        fun isSameContent(
            oldItem: FollowerPending,
            newItem: FollowerPending
        ): Boolean = oldItem == newItem

        /**
         * Two items whose ids are both null count as the same item, because Kotlin == on two nulls
         * is true.
         */
        fun isSameId(oldItem: FollowerPending, newItem: FollowerPending): Boolean =
            (oldItem.id == newItem.id)

    }
}
