/*
 * Shows a paged list of UserBlockMe entries in a RecyclerView, where header rows mark position 0
 * and the first non-new entry that follows a new one. getItemViewType picks one of three types
 * from the isNew flag of the row and of the row before it. createHolder turns that type into a
 * layout and a header flag, and UserBlockViewHolder.bind fills the row. UserBlockDiffCallback lets
 * PagedListAdapter update only the rows that changed.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.talmetec.followers.R
import com.talmetec.followers.model.UserBlockMe
import com.bumptech.glide.Glide
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.bw.*

class UserBlockAdapter : PagedListAdapter<UserBlockMe, RecyclerView.ViewHolder>(UserBlockDiffCallback()) {

    companion object {}

    // 0: first row and new, 1: first row that is not new or first old row after new ones, 2: plain row
    override fun getItemViewType(position: Int): Int {
        // For isNew values [true, true, false, false] the types are 0, 2, 1, 2, and for [false,
        // false] they are 1, 2. Position 0 is handled first, so the check at position - 1 is never
        // evaluated with index -1.
        return when {
            position == 0 -> {
                return if (getItem(position)!!.isNew!!)
                    0
                else
                    1
            }
            !getItem(position)!!.isNew!! && getItem(position - 1)!!.isNew!! -> {
                1
            }
            else -> 2
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = createHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindViewHolder(holder as UserBlockViewHolder, position)
    }

    fun createHolder(parent: ViewGroup, viewType: Int): UserBlockViewHolder {
        // Types 0 and 1 both inflate R.layout.bw and differ only in isHeader, which selects the
        // status string. Type 2 inflates R.layout.bv.
        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.bw, parent, false)
                UserBlockViewHolder(view, true)
            }
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.bw, parent, false)
                UserBlockViewHolder(view, false)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.bv, parent, false)
                UserBlockViewHolder(view, false)
            }
        }
    }

    fun bindViewHolder(holder: UserBlockViewHolder, position: Int) {
        // Negative positions are skipped. Exceptions from getItem or bind, such as a null item
        // reaching the !!, are printed instead of thrown.
        if (position <= -1) return
        try {
            val item = getItem(position)
            holder.bind(item!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    class UserBlockViewHolder(view: View, private val isHeader: Boolean) : RecyclerView.ViewHolder(view), LayoutContainer {

        override val containerView: View?
            get() = itemView

        fun bind(user: UserBlockMe) {
            // Only the header layout has a status text
            if (txtStatus != null) {
                // isHeader is true only for type 0, so a new first row shows R.string.gp and a
                // type 1 row shows R.string.gz.
                txtStatus.text = if (isHeader) itemView.context.getString(R.string.gp) else itemView.context.getString(R.string.gz)
            }
            // Every field is set on each bind, so a recycled holder does not keep the previous
            // user's picture or names.
            Glide.with(imgUser.context).load(user.profilePicUrl).into(imgUser)
            txtFullName.text = user.fullName
            txtUserName.text = user.userName
        }
    }

    class UserBlockDiffCallback : DiffUtil.ItemCallback<UserBlockMe>() {

        override fun areItemsTheSame(oldItem: UserBlockMe, newItem: UserBlockMe): Boolean {
            // Entries are matched by id; whether their contents are the same is decided by
            // UserBlockMe's equals.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: UserBlockMe, newItem: UserBlockMe): Boolean {
            return oldItem == newItem
        }

    }
}
