/*
 * Lists lost followers in a paged RecyclerView, putting a status header on the first row and on
 * any non-new row that directly follows a new one. getItemViewType picks a type per position,
 * createHolder turns that type into a layout and a header flag, and bind fills the row and wires
 * two clicks. The follow button marks the user as loading, redraws and posts a FollowAction on
 * RxBus; the row click opens FollowDetailDialog unless that user is loading.
 */
package unnamed

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.talmetec.followers.R
import com.talmetec.followers.model.LostFollower
import com.talmetec.followers.model.UserCommon
import com.bumptech.glide.Glide
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.bw.view.*

class LostFollowerAdapter(supportFragmentManager: FragmentManager) :
    PagedListAdapter<LostFollower, LostFollowerAdapter.LostFollowerViewHolder>(LostFollowerDiffCallback()) {
    private val fragmentManager: FragmentManager = supportFragmentManager

    // 0 and 1 start a section with a status header, 2 is a plain row
    override fun getItemViewType(position: Int): Int {
        // Reads isNew at this position and, past 0, at position - 1, so both items must be loaded
        // and have non-null isNew. For example, isNew [true, true, false, false] gives types 0, 2,
        // 1, 2, and [false, false] gives 1, 2.
        return when {
            position == 0 -> if (getItem(position)!!.isNew!!) 0 else 1
            !getItem(position)!!.isNew!! && getItem(position - 1)!!.isNew!! -> 1
            else -> 2
        }
    }

    override fun onBindViewHolder(holder: LostFollowerViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LostFollowerViewHolder {
        return createHolder(parent, viewType)
    }

    fun bindItem(holder: LostFollowerViewHolder, position: Int) {
        if (position <= RecyclerView.NO_POSITION) return
        try {
            holder.bind(this.getItem(position)!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // The parameter receives the view type: types 0 and 1 inflate bw with the header flag true or
    // false, and any other type inflates bv.
    fun createHolder(parent: ViewGroup, position: Int): LostFollowerViewHolder {
        return when (position) {
            0 -> LostFollowerViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.bw, parent, false),
                fragmentManager,
                true
            )
            1 -> LostFollowerViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.bw, parent, false),
                fragmentManager,
                false
            )
            else -> LostFollowerViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.bv, parent, false),
                fragmentManager,
                false
            )
        }
    }

    class LostFollowerViewHolder(
        view: View,
        private val fragmentManager: FragmentManager,
        private val isNewHeader: Boolean
    ) : RecyclerView.ViewHolder(view), LayoutContainer {
        override val containerView: View?
            get() = itemView

        @SuppressLint("SetTextI18n")
        open fun bind(user: LostFollower) {
            // The null check lets one bind serve both layouts, because txtStatus is only set when
            // the inflated layout contains it.
            if (this.itemView.txtStatus != null)
                this.itemView.txtStatus.text =
                    if (isNewHeader) {
                        this.itemView.context.getString(R.string.gp)
                    } else {
                        this.itemView.context.getString(R.string.gz)
                    }
            Glide.with(this.itemView.imgUser.context).load(user.profilePicUrl)
                .into(this.itemView.imgUser)
            this.itemView.txtFullName.text = user.fullName
            this.itemView.txtUserName.text = user.username
            this.itemView.btnManageFollow.setOnClickListener {
                // isLoad must be non-null here; while it is true, further taps are ignored, so the
                // row cannot post a second FollowAction, and the button is redrawn as loading
                // before the action goes out.
                if (user.isLoad!!) return@setOnClickListener
                user.isLoad = true
                AppUtils.updateFollowState(
                    user.isLoad ?: false,
                    this.itemView.btnManageFollow,
                    this.itemView.processWhite,
                    this.itemView.processRed,
                    user.requestedByViewer ?: false,
                    user.followedByViewer ?: false
                )
                // Null fields fall back to 0, empty strings or false, so the bus event carries a
                // fully filled UserCommon.
                val userFollow =
                    UserCommon(
                        user.id ?: 0,
                        user.username ?: "",
                        user.fullName ?: "",
                        user.profilePicUrl ?: "",
                        user.followedByViewer ?: false,
                        user.requestedByViewer ?: false
                    )
                // A pending request takes precedence over following: requested sends cancel,
                // otherwise followed sends un_follow, and otherwise follow.
                when {
                    user.requestedByViewer == true -> {
                        RxBus.getBus().onNext(FollowAction(userFollow, "cancel"))
                    }
                    user.followedByViewer == true -> {
                        RxBus.getBus().onNext(FollowAction(userFollow, "un_follow"))
                    }
                    else -> {
                        RxBus.getBus().onNext(FollowAction(userFollow, "follow"))
                    }
                }
            }
            this.itemView.setOnClickListener {
                // Row taps are ignored while loading; otherwise id, full name, username and
                // picture URL must all be non-null for the dialog.
                if (user.isLoad!!) return@setOnClickListener
                FollowDetailDialog.newInstance(
                    user.id!!,
                    user.fullName!!,
                    user.username!!,
                    user.profilePicUrl!!
                ).show(fragmentManager, "")
            }
            // Runs on every bind, so a recycled view shows this user's loading and follow state
            // rather than the state of the user it showed before.
            AppUtils.updateFollowState(
                user.isLoad ?: false,
                this.itemView.btnManageFollow,
                this.itemView.processWhite,
                this.itemView.processRed,
                user.requestedByViewer ?: false,
                user.followedByViewer ?: false
            )
        }
    }

    class LostFollowerDiffCallback : DiffUtil.ItemCallback<LostFollower>() {
        override fun areContentsTheSame(oldItem: LostFollower, newItem: LostFollower): Boolean =
            isContentSame(oldItem, newItem)

        override fun areItemsTheSame(oldItem: LostFollower, newItem: LostFollower): Boolean =
            isIdSame(oldItem, newItem)

        fun isContentSame(oldItem: LostFollower, newItem: LostFollower): Boolean =
            oldItem == newItem

        /**
         * Identity is the id, so a changed follow state for the same id is redrawn in place rather
         * than treated as a new row.
         */
        fun isIdSame(oldItem: LostFollower, newItem: LostFollower): Boolean {
            return oldItem.id == newItem.id
        }
    }

    companion object {
    }
}
