/*
 * Shows a paged grid of posts as square tiles, each with its image, a type badge, like and comment
 * counts and its age; tapping a tile opens PostDetailActivity with the whole Media object. Pages
 * are diffed by id through MediaDiffCallback, and RecyclerView builds holders with createHolder
 * and fills them through bindItem, which guards against missing items.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.talmetec.followers.R
import com.talmetec.followers.model.Media
import com.talmetec.followers.view.activity.PostDetailActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.bz.view.*
import java.io.Serializable

class MediaAdapter :
    PagedListAdapter<Media, MediaAdapter.MediaViewHolder>(MediaDiffCallback()) {
    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
        return createHolder(parent, viewType)
    }

    /**
     * Positions at or below NO_POSITION are skipped; a null item, or a null field hit by a !! in
     * bind, throws and is caught here, leaving the tile filled only as far as bind got.
     */
    fun bindItem(holder: MediaViewHolder, position: Int) {
        if (position <= RecyclerView.NO_POSITION) return
        try {
            holder.bind(this.getItem(position)!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun createHolder(parent: ViewGroup, position: Int): MediaViewHolder {
        return MediaViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.bz, parent, false)
        )
    }

    class MediaViewHolder(view: View) : RecyclerView.ViewHolder(view), LayoutContainer {
        override val containerView: View?
            get() = itemView

        @SuppressLint("SetTextI18n")
        open fun bind(media: Media) {
            // The size is reset on every bind, so each tile is a square whose sides both equal
            // AppUtils.getGridItemSize().
            val layoutParams = this.itemView.layoutParams
            layoutParams.width = AppUtils.getGridItemSize()
            layoutParams.height = AppUtils.getGridItemSize()
            this.itemView.layoutParams = layoutParams
            Glide.with(this.itemView.context).load(R.drawable.dc).into(this.itemView.imgLogo)
            Glide.with(this.itemView.context).load(R.drawable.gs)
                .into(this.itemView.imgComment)
            Glide.with(this.itemView.context).load(media.displayUrl)
                .listener(object : RequestListener<Drawable?> {
                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable?>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        itemView.pr1?.visibility = View.GONE
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable?>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }
                })
                .into(this.itemView.imgPost)
            // The multi-item badge wins over the video badge when both flags are true; when
            // neither is true, the badge is INVISIBLE and keeps its space. hasItemChildren and,
            // when reached, isVideo must be non-null.
            when {
                media.hasItemChildren!! -> {
                    Glide.with(this.itemView.context).load(R.drawable.dm)
                        .into(this.itemView.imgMultiPost)
                    this.itemView.imgMultiPost.visibility = View.VISIBLE
                }
                media.isVideo!! -> {
                    Glide.with(this.itemView.context).load(R.drawable.hj)
                        .into(this.itemView.imgMultiPost)
                    this.itemView.imgMultiPost.visibility = View.VISIBLE
                }
                else -> {
                    this.itemView.imgMultiPost.visibility = View.INVISIBLE
                }
            }
            this.itemView.txtCountLike.text = "${media.countLike!!}"
            this.itemView.txtCountComment.text = "${media.countComment!!}"
            // The timestamp is treated as seconds and widened to Long before multiplying, so
            // 1,600,000,000 s becomes 1,600,000,000,000 ms, a value beyond the range of Int.
            this.itemView.txtTime.text =
                "${DateUtils.formatTimeAgo(media.takenAtTimestamp!!.toLong() * 1000)}"

            // The cast throws unless Media implements Serializable; the whole object travels in
            // the intent under ID_MEDIA_INTENT.
            this.itemView.setOnClickListener {
                this.itemView.context.startActivity(
                    Intent(this.itemView.context, PostDetailActivity::class.java).putExtra(
                        "ID_MEDIA_INTENT",
                        media as Serializable
                    )
                )
            }
        }
    }

    class MediaDiffCallback : DiffUtil.ItemCallback<Media>() {
        override fun areContentsTheSame(oldItem: Media, newItem: Media): Boolean =
            isContentSame(oldItem, newItem)

        override fun areItemsTheSame(oldItem: Media, newItem: Media): Boolean =
            isIdSame(oldItem, newItem)

        fun isContentSame(oldItem: Media, newItem: Media): Boolean = oldItem == newItem

        /**
         * Items match by id and contents by Media's equals, so DiffUtil rebinds a tile whose
         * counts change without treating it as a new post.
         */
        fun isIdSame(oldItem: Media, newItem: Media): Boolean = oldItem.id == newItem.id
    }
}
