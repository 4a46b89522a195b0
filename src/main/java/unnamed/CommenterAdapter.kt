/*
 * Shows a paged list of Commenter rows, each with a profile picture, user name, comment count and
 * like count. RecyclerView's create and bind callbacks hand off to inflateViewHolder and bindItem,
 * and bindItem pulls the item from the current PagedList before passing it to
 * CommenterViewHolder.bind. The FragmentManager given to the adapter goes to every holder so that
 * a tapped row can show FollowDetailDialog. CommenterDiffCallback matches old and new entries by
 * id so that only changed rows are redrawn.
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
import com.talmetec.followers.R
import com.talmetec.followers.model.Commenter
import com.bumptech.glide.Glide
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.android.extensions.LayoutContainer

class CommenterAdapter(private val fragmentManager: FragmentManager) :
    PagedListAdapter<Commenter, CommenterAdapter.CommenterViewHolder>(
        CommenterDiffCallback()
    ) {
    override fun onBindViewHolder(holder: CommenterViewHolder, position: Int) =
        bindItem(holder, position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        inflateViewHolder(parent, viewType)

    fun inflateViewHolder(parent: ViewGroup, viewType: Int): CommenterViewHolder {
        // viewType is ignored, so every row uses layout br. attachToRoot is false because
        // RecyclerView adds the view to the list itself.
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.br, parent, false)
        return CommenterViewHolder(itemView, fragmentManager)
    }

    fun bindItem(holder: CommenterViewHolder, position: Int) {
        // Skips RecyclerView.NO_POSITION (-1). For a placeholder that is not loaded yet, getItem
        // returns null and !! throws. The catch logs the exception, and the holder keeps whatever
        // it was bound to before.
        if (position > -1) {
            try {
                val item = getItem(position)!!
                holder.bind(item)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    class CommenterViewHolder(
        override val containerView: View?,
        private val fragmentManager: FragmentManager
    ) :
        RecyclerView.ViewHolder(containerView!!), LayoutContainer {
        fun bind(commenter: Commenter) {
            val imgUser = itemView.findViewById<CircleImageView>(R.id.imgUser)
            Glide.with(itemView.context).load(commenter.profilePicUrl).into(imgUser)

            val userName = itemView.findViewById<TextView>(R.id.txtUserName)
            userName.text = commenter.userName

            val nbTag = itemView.findViewById<TextView>(R.id.txtNbComment)
            nbTag.text = "${commenter.countComment}"

            val nbLike = itemView.findViewById<TextView>(R.id.txtNbLike)
            nbLike.text = "${commenter.countLike}"

            // Each bind replaces the previous listener, so a recycled row opens the dialog for the
            // commenter it was bound to last.
            itemView.setOnClickListener {
                FollowDetailDialog.newInstance(
                    commenter.id!!,
                    "...",
                    commenter.userName!!,
                    commenter.profilePicUrl!!
                ).show(fragmentManager, "")
            }
        }
    }

    class CommenterDiffCallback : DiffUtil.ItemCallback<Commenter>() {
        override fun areItemsTheSame(oldItem: Commenter, newItem: Commenter): Boolean =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Commenter, newItem: Commenter): Boolean =
            oldItem == newItem
    }
}
