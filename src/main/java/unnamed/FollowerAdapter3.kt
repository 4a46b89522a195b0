/*
 * Shows a paged list of Follower items in a RecyclerView, with each row inflated from R.layout.bv
 * and filled by FollowerViewHolder.bind. PagedListAdapter uses FollowerDiffCallback to work out
 * which rows changed when a new list arrives. In a row, tapping the follow button sets the
 * follower's isLoad flag, refreshes the button through AppUtils.updateFollowState and posts a
 * FollowAction on RxBus.getBus(). Tapping anywhere else on the row opens FollowDetailDialog
 * through the FragmentManager given at construction. Both click handlers check isLoad first and do
 * nothing while it is true.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.talmetec.followers.R
import com.talmetec.followers.model.Follower
import com.talmetec.followers.model.UserCommon
import com.bumptech.glide.Glide
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.bv.*

internal class FollowerAdapter3(private val supportFragmentManager: FragmentManager) : PagedListAdapter<Follower, RecyclerView.ViewHolder>(FollowerDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = createHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only gets holders from createHolder, which
        // returns a FollowerViewHolder for every viewType.
        bindViewHolder(holder as FollowerViewHolder, position)
    }

    fun createHolder(parent: ViewGroup, viewType: Int): FollowerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.bv, parent, false)
        return FollowerViewHolder(view, supportFragmentManager)
    }

    fun bindViewHolder(holder: FollowerViewHolder, position: Int) {
        // Negative positions such as RecyclerView.NO_POSITION (-1) are skipped. Any exception from
        // getItem or bind, including a null placeholder item reaching the !!, is printed, and the
        // row keeps whatever it showed before.
        if (position <= -1) return
        try {
            val item = getItem(position)
            holder.bind(item!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    class FollowerViewHolder(v: View, private val supportFragmentManager: FragmentManager) : RecyclerView.ViewHolder(v), LayoutContainer {

        override val containerView: View?
            get() = itemView

        fun bind(user: Follower) {
            Glide.with(imgUser.context).load(user.profilePicUrl).into(imgUser)
            txtFullName.text = user.fullName
            txtUserName.text = user.username

            // These values are captured once at bind time, so the action chosen on click reflects
            // the state when the row was bound. The UserCommon snapshot, by contrast, reads the
            // fields again when the click happens.
            val followed = user.followedByViewer ?: false
            val requested = user.requestedByViewer ?: false

            btnManageFollow.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // A second click while isLoad is true is ignored, so the same action is not
                    // posted twice. The flag is set before updateFollowState runs, so the button
                    // is redrawn in its loading state.
                    if (user.isLoad!!)
                        return
                    user.isLoad = true
                    AppUtils.updateFollowState(user.isLoad ?: false, btnManageFollow, processWhite, processRed,
                            user.requestedByViewer ?: false, user.followedByViewer ?: false)
                    val common = UserCommon(
                            user.id ?: 0L,
                            user.username ?: "",
                            user.fullName ?: "",
                            user.profilePicUrl ?: "",
                            user.followedByViewer ?: false,
                            user.requestedByViewer ?: false)

                    // Requested wins over followed: requested=true with followed=true posts
                    // "cancel", requested=false with followed=true posts "un_follow", and both
                    // false posts "follow".
                    if (requested) {
                        RxBus.getBus().onNext(FollowAction(common, "cancel"))
                    } else if (followed) {
                        RxBus.getBus().onNext(FollowAction(common, "un_follow"))
                    } else {
                        RxBus.getBus().onNext(FollowAction(common, "follow"))
                    }
                }
            })

            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Opening the detail dialog is blocked while a follow action for this user is
                    // in progress.
                    if (user.isLoad!!) return
                    FollowDetailDialog.newInstance(
                            user.id!!,
                            user.fullName!!,
                            user.username!!,
                            user.profilePicUrl!!
                    ).show(supportFragmentManager, "")
                }
            })

            // This runs on every bind, so a recycled view shows this follower's loading and follow
            // state rather than the previous row's.
            AppUtils.updateFollowState(user.isLoad ?: false, btnManageFollow, processWhite, processRed,
                    user.requestedByViewer ?: false, user.followedByViewer ?: false)
        }
    }

    class FollowerDiffCallback : DiffUtil.ItemCallback<Follower>() {

        override fun areItemsTheSame(oldItem: Follower, newItem: Follower): Boolean {
            // Rows count as the same item when their ids match, even if other fields differ.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Follower, newItem: Follower): Boolean {
            // A matched row is redrawn only when Follower's equals reports a difference.
            return oldItem == newItem
        }

    }
}
