/*
 * Shows a paged list of hashtags, each row with two fixed icons, the tag name and its count;
 * tapping a row opens MostPopularPostActivity for that tag. The paged adapter diffs incoming pages
 * with HashTagDiffCallback, RecyclerView calls createHolder and then bindItem, and each holder
 * sets its own click handler during bind.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.talmetec.followers.R
import com.talmetec.followers.model.HashTag
import com.talmetec.followers.view.activity.MostPopularPostActivity
import com.bumptech.glide.Glide
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.bq.view.*

class HashTagAdapter :
    PagedListAdapter<HashTag, HashTagAdapter.HashTagViewHolder>(HashTagDiffCallback()) {
    override fun onBindViewHolder(holder: HashTagViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HashTagViewHolder {
        return createHolder(parent, viewType)
    }

    // Positions at or below NO_POSITION (-1) are skipped; a null item, such as a paged placeholder
    // not yet loaded, fails the !! and, like any other bind error, is caught and printed instead
    // of crashing the list.
    fun bindItem(holder: HashTagViewHolder, position: Int) {
        if (position <= RecyclerView.NO_POSITION) return
        try {
            holder.bind(this.getItem(position)!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun createHolder(parent: ViewGroup, position: Int): HashTagViewHolder {
        return HashTagViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.bq, parent, false)
        )
    }

    class HashTagViewHolder(view: View) : RecyclerView.ViewHolder(view), LayoutContainer {
        override val containerView: View?
            get() = itemView

        @SuppressLint("SetTextI18n")
        open fun bind(hashTag: HashTag) {
            Glide.with(itemView.context).load(R.drawable.dp).into(this.itemView.imgHashTagPre)
            Glide.with(itemView.context).load(R.drawable.gz).into(this.itemView.imgHashTag)
            this.itemView.txtNameHashTag.text = "${hashTag.name}"
            this.itemView.txtNbHashTag.text = "${hashTag.count}"
            // The listener is replaced on every bind, so a recycled row opens the tag it currently
            // shows, captured from this hashTag.
            this.itemView.setOnClickListener {
                val intent = Intent(
                    this.itemView.context,
                    MostPopularPostActivity::class.java
                )
                intent.putExtra("type_activity_post", 8)
                intent.putExtra("hash_tag", hashTag.name)
                this.itemView.context.startActivity(intent)
            }
        }
    }

    class HashTagDiffCallback : DiffUtil.ItemCallback<HashTag>() {
        override fun areContentsTheSame(oldItem: HashTag, newItem: HashTag): Boolean =
            isContentSame(oldItem, newItem)

        /**
         * Rows count as the same item when their names match, so a tag whose count changes is
         * redrawn in place rather than inserted as a new row.
         */
        override fun areItemsTheSame(oldItem: HashTag, newItem: HashTag): Boolean =
            isIdSame(oldItem, newItem)

        fun isContentSame(oldItem: HashTag, newItem: HashTag): Boolean = oldItem == newItem

        fun isIdSame(oldItem: HashTag, newItem: HashTag): Boolean =
            oldItem.name == newItem.name
    }
}
