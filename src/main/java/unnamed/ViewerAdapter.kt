/*
 * Shows a paged list of Viewer entries with an avatar, user name, full name and count, and opens a
 * FollowDetailDialog for the tapped viewer. The FragmentManager given to the adapter is passed to
 * every holder it creates, so the click handler can show the dialog. ViewerDiffCallback matches
 * entries by id and then compares them with equals.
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
import com.talmetec.followers.model.Viewer
import com.bumptech.glide.Glide
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.c2.view.*

class ViewerAdapter(private val fragmentManager: FragmentManager) : PagedListAdapter<Viewer, ViewerAdapter.ViewerViewHolder>(ViewerDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewerViewHolder {
        return ViewerViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.c2,
                    parent,
                    false
                ), fragmentManager
        )
    }

    override fun onBindViewHolder(holder: ViewerViewHolder, position: Int) {
        if (position > -1) {
            try {
                val viewer = getItem(position)
                // A placeholder item is null, so the !! throws and the catch prints the exception.
                holder.bind(viewer!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // The holder keeps the adapter's FragmentManager only so that its click handler can show the
    // dialog.
    class ViewerViewHolder(itemView: View, private val fragmentManager: FragmentManager) : RecyclerView.ViewHolder(itemView), LayoutContainer {

        override val containerView: View?
            get() = itemView

        @SuppressLint("SetTextI18n")
        fun bind(viewer: Viewer) = with(itemView) {
            Glide.with(context).load(R.drawable.e8).into(v1)
            Glide.with(context).load(viewer.profilePicUrl).into(imgUser)
            txtUserName.text = viewer.userName
            txtFullName.text = viewer.fullName
            txtNbViewed.text = viewer.count.toString()

            setOnClickListener {
                // id, fullName, userName and profilePicUrl must all be non-null when the row is
                // tapped. These !! run inside the click handler, outside the try in
                // onBindViewHolder, so a null here is not caught there.
                FollowDetailDialog.newInstance(viewer.id!!, viewer.fullName!!, viewer.userName!!, viewer.profilePicUrl!!).show(fragmentManager, "")
            }
        }
    }

    class ViewerDiffCallback : DiffUtil.ItemCallback<Viewer>() {

        override fun areItemsTheSame(oldItem: Viewer, newItem: Viewer): Boolean {
            // Entries with the same id are treated as the same row. The contents check then uses
            // equals to decide whether the row must be rebound.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Viewer, newItem: Viewer): Boolean {
            return oldItem == newItem
        }
    }
}
