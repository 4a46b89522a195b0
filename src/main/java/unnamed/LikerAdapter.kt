/*
 * Shows a paged list of Liker rows in layout br, each with picture, user name, comment count and
 * like count. The create and bind overrides delegate to inflateViewHolder and bindItem. bindItem
 * looks up the item in the current PagedList and lets LikerViewHolder.bind fill the views and set
 * a click listener that opens FollowDetailDialog through the adapter's FragmentManager.
 * LikerDiffCallback tells the adapter which rows are the same liker and which changed.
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
import com.talmetec.followers.model.Liker
import com.bumptech.glide.Glide
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.android.extensions.LayoutContainer

class LikerAdapter(private val fragmentManager: FragmentManager) :
    PagedListAdapter<Liker, LikerAdapter.LikerViewHolder>(
        LikerDiffCallback()
    ) {
    override fun onBindViewHolder(holder: LikerViewHolder, position: Int) =
        bindItem(holder, position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        inflateViewHolder(parent, viewType)

    fun inflateViewHolder(parent: ViewGroup, viewType: Int): LikerViewHolder {
        // The same layout is inflated whatever viewType is.
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.br, parent, false)
        return LikerViewHolder(itemView, fragmentManager)
    }

    fun bindItem(holder: LikerViewHolder, position: Int) {
        // -1 is RecyclerView.NO_POSITION. Any exception while getting or binding the item,
        // including a null placeholder item, is printed and the row is left as it was.
        if (position > -1) {
            try {
                val item = getItem(position)!!
                holder.bind(item)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    class LikerViewHolder(
        override val containerView: View?,
        private val fragmentManager: FragmentManager
    ) :
        RecyclerView.ViewHolder(containerView!!), LayoutContainer {
        fun bind(liker: Liker) {
            val imgUser = itemView.findViewById<CircleImageView>(R.id.imgUser)
            // The picture request is tied to the row's context and replaces any load still pending
            // for imgUser.
            Glide.with(itemView.context).load(liker.profilePicUrl).into(imgUser)

            val userName = itemView.findViewById<TextView>(R.id.txtUserName)
            userName.text = liker.userName

            val nbTag = itemView.findViewById<TextView>(R.id.txtNbComment)
            nbTag.text = "${liker.countComment}"

            val nbLike = itemView.findViewById<TextView>(R.id.txtNbLike)
            nbLike.text = "${liker.countLike}"

            itemView.setOnClickListener {
                // The id, user name and picture URL must be non-null when the row is tapped, since
                // the !! checks run inside the listener.
                FollowDetailDialog.newInstance(
                    liker.id!!,
                    "...",
                    liker.userName!!,
                    liker.profilePicUrl!!
                ).show(fragmentManager, "")
            }
        }
    }

    class LikerDiffCallback : DiffUtil.ItemCallback<Liker>() {
        /**
         * areContentsTheSame uses the model's equals, and a false result makes the adapter rebind
         * that row.
         */
        override fun areItemsTheSame(oldItem: Liker, newItem: Liker): Boolean =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Liker, newItem: Liker): Boolean =
            oldItem == newItem
    }
}
