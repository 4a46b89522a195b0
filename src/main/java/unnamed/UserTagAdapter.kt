/*
 * Shows a paged list of UserTag rows in layout bx, each with the tagged user's picture, user name,
 * full name and a count. The create and bind overrides delegate to inflateViewHolder and bindItem.
 * bindItem fetches the PagedList item and calls UserTagViewHolder.bind, which fills the views and
 * sets a listener that opens FollowDetailDialog with the tagged user's details through the
 * adapter's FragmentManager. UserTagDiffCallback identifies rows by idTagUser.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.talmetec.followers.R
import com.talmetec.followers.model.UserTag
import com.bumptech.glide.Glide
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.android.extensions.LayoutContainer

class UserTagAdapter(private val fragmentManager: FragmentManager) :
    PagedListAdapter<UserTag, UserTagAdapter.UserTagViewHolder>(
        UserTagDiffCallback()
    ) {
    override fun onBindViewHolder(holder: UserTagViewHolder, position: Int) =
        bindItem(holder, position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        inflateViewHolder(parent, viewType)

    fun inflateViewHolder(parent: ViewGroup, viewType: Int): UserTagViewHolder {
        // This adapter alone uses layout bx, whatever viewType is.
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.bx, parent, false)
        return UserTagViewHolder(itemView, fragmentManager)
    }

    fun bindItem(holder: UserTagViewHolder, position: Int) {
        // NO_POSITION (-1) is skipped. A null placeholder item throws at !!, and the catch prints
        // the exception and leaves the row unchanged.
        if (position > -1) {
            try {
                val item = getItem(position)!!
                holder.bind(item)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    class UserTagViewHolder(
        override val containerView: View?,
        private val fragmentManager: FragmentManager
    ) :
        RecyclerView.ViewHolder(containerView!!), LayoutContainer {
        fun bind(userTag: UserTag) {
            val imgUser = itemView.findViewById<CircleImageView>(R.id.imgUser)
            // v1 gets the same drawable e6 on every bind, whatever the item. Only imgUser depends
            // on the UserTag.
            Glide.with(itemView.context).load(R.drawable.e6).into(itemView.findViewById<ImageView>(R.id.v1))
            Glide.with(itemView.context).load(userTag.profilePicUrlTagUser).into(imgUser)

            val userName = itemView.findViewById<TextView>(R.id.txtUserName)
            userName.text = userTag.userNameTagUser

            val fullName = itemView.findViewById<TextView>(R.id.txtFullName)
            fullName.text = userTag.fullNameTagUser

            val nbTag = itemView.findViewById<TextView>(R.id.txtNbTag)
            nbTag.text = "${userTag.count}"

            // All four tagged-user fields must be non-null at tap time, because the !! checks run
            // inside the listener rather than under bindItem's try. The full name fills the second
            // argument, where the other adapters pass "...".
            itemView.setOnClickListener {
                FollowDetailDialog.newInstance(
                    userTag.idTagUser!!,
                    userTag.fullNameTagUser!!,
                    userTag.userNameTagUser!!,
                    userTag.profilePicUrlTagUser!!
                ).show(fragmentManager, "")
            }
        }
    }

    class UserTagDiffCallback : DiffUtil.ItemCallback<UserTag>() {
        /**
         * Identity is idTagUser, not any id of the tag itself. Two entries with both idTagUser
         * null count as the same item.
         */
        override fun areItemsTheSame(oldItem: UserTag, newItem: UserTag): Boolean =
            oldItem.idTagUser == newItem.idTagUser

        override fun areContentsTheSame(oldItem: UserTag, newItem: UserTag): Boolean =
            oldItem == newItem
    }
}
