/*
 * Shows a paged feed of interactions in layout by, where each row has a picture, user name, a
 * status line with its icon and a relative time. onCreateViewHolder and onBindViewHolder delegate
 * to inflateViewHolder and bindItem, and bindItem passes the PagedList item to
 * NewInteractViewHolder.bind. The interaction's type decides both the icon and the status text.
 * Unlike the other row adapters, this one takes no FragmentManager and sets no click listener.
 * NewInteractDiffCallback matches entries by id.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.talmetec.followers.R
import com.talmetec.followers.model.NewInteract
import com.bumptech.glide.Glide
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.android.extensions.LayoutContainer

class NewInteractAdapter : PagedListAdapter<NewInteract, NewInteractAdapter.NewInteractViewHolder>(NewInteractDiffCallback()) {
    override fun onBindViewHolder(holder: NewInteractViewHolder, position: Int) = bindItem(holder, position)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = inflateViewHolder(parent, viewType)

    fun inflateViewHolder(parent: ViewGroup, viewType: Int): NewInteractViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.by, parent, false)
        return NewInteractViewHolder(
            itemView
        )
    }

    fun bindItem(holder: NewInteractViewHolder, position: Int) {
        // Positions of -1 are skipped. A null placeholder item or any failure in bind is logged,
        // and the row keeps its earlier content.
        if (position > -1) {
            try {
                val item = getItem(position)!!
                holder.bind(item)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    class NewInteractViewHolder(override val containerView: View?): RecyclerView.ViewHolder(containerView!!), LayoutContainer {

        fun bind(user: NewInteract) {
            val imgUser = itemView.findViewById<CircleImageView>(R.id.imgUser)
            // Glide replaces any pending load into this imgUser, so a recycled row does not
            // receive the previous user's picture.
            Glide.with(imgUser.context).load(user.profilePicUrl).into(itemView.findViewById<CircleImageView>(R.id.imgUser))

            val status = itemView.findViewById<TextView>(R.id.txtStatus)
            // Each branch loads the icon into imgType and yields the status text: type 0 gives
            // "watched your story", 1 gives "liked your post", 2 gives "commented your post". Any
            // other value yields an empty status and loads nothing into imgType.
            status.text = when(user.type) {
                0 -> {
                    Glide.with(itemView.context).load(R.drawable.ea).into(itemView.findViewById<ImageView>(R.id.imgType))
                    "watched your story"
                }
                1 -> {
                    Glide.with(itemView.context).load(R.drawable.dc).into(itemView.findViewById<ImageView>(R.id.imgType))
                    "liked your post"
                }
                2 -> {
                    Glide.with(itemView.context).load(R.drawable.gu).into(itemView.findViewById<ImageView>(R.id.imgType))
                    "commented your post"
                }
                else -> ""
            }

            val userName = itemView.findViewById<TextView>(R.id.txtUserName)
            userName.text = user.userName

            val time = itemView.findViewById<TextView>(R.id.txtTime)
            // timeAt is in milliseconds, as the repositories store it; a null timeAt throws and the
            // catch in bindItem stops the rest of binding.
            time.text = DateUtils.formatTimeAgo(user.timeAt!!)


        }
    }
    /**
     * Equal ids mean the same entry, and == on the whole item decides whether the row needs
     * rebinding.
     */
    class NewInteractDiffCallback: DiffUtil.ItemCallback<NewInteract>() {
        override fun areItemsTheSame(oldItem: NewInteract, newItem: NewInteract): Boolean = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: NewInteract, newItem: NewInteract): Boolean = oldItem == newItem
    }
}
