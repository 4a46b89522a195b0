/*
 * Shows a paged grid of VideoAndTime items as square cells with a preview image, a view count and
 * a relative time, and opens PostDetailActivity for the tapped video. onCreateViewHolder inflates
 * layout bz, and onBindViewHolder passes each loaded item to VideoViewHolder.bind inside a try
 * that prints any exception. VideoDiffCallback matches items by the id of their nested video.
 * Sizing, images, text and the click handler are all set inside bind, so a binding that throws
 * stops at the step that failed.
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
import com.talmetec.followers.model.VideoAndTime
import com.talmetec.followers.view.activity.PostDetailActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.bz.view.*

class VideoAdapter : PagedListAdapter<VideoAndTime, VideoAdapter.VideoViewHolder>(VideoDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        return VideoViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.bz,
                    parent,
                    false
                )
        )
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        if (position > -1) {
            try {
                // getItem returns null for a placeholder that is not loaded yet. The !! then
                // throws, and the catch prints the exception instead of letting it propagate.
                val video = getItem(position)
                holder.bind(video!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        LayoutContainer {

        override val containerView: View?
            get() = itemView

        @SuppressLint("SetTextI18n")
        fun bind(video: VideoAndTime) = with(itemView) {
            // square item sized by the shared item dimension
            val layoutParams = layoutParams
            // Layout params are in pixels, and both sides take the same value, so a value of 300
            // gives a 300 by 300 cell. setLayoutParams makes the view request a layout at the new
            // size.
            layoutParams.width = FollowersViewModel.selectedIndex
            layoutParams.height = FollowersViewModel.selectedIndex
            setLayoutParams(layoutParams)
            Glide.with(context).load(R.drawable.e7).into(imgLogo)
            Glide.with(context).load(R.drawable.hj).into(imgMultiPost)
            // pr1 is hidden whether the preview loads or fails. Returning false still lets Glide
            // deliver the image, or handle the failure, on imgPost.
            Glide.with(context).load(video.video.displayUrl).listener(object : RequestListener<Drawable?> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>?,
                    isFirstResource: Boolean
                ): Boolean {
                    pr1.visibility = View.GONE
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable?>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    if (pr1 != null) {
                        pr1.visibility = View.GONE
                    }
                    return false
                }
            }).into(imgPost)

            txtCountLike.text = video.video.videoViewCount.toString()
            // time is widened to Long before the multiplication, so the product is computed in
            // Long range. For example, 90 becomes 90000.
            txtTime.text = DateUtils.formatTimeAgo(video.time.toLong() * 1000).toString()
            // The listener captures the video bound here, and each rebind replaces it with a
            // listener for the new item. The intent carries the media, an is_video flag set to
            // true and the video object.
            setOnClickListener {
                val context = containerView!!.context
                context.startActivity(
                    Intent(context, PostDetailActivity::class.java)
                        .putExtra("ID_MEDIA_INTENT", video.media)
                        .putExtra("is_video", true)
                        .putExtra("video", video.video)
                )
            }
        }
    }

    class VideoDiffCallback : DiffUtil.ItemCallback<VideoAndTime>() {

        override fun areItemsTheSame(oldItem: VideoAndTime, newItem: VideoAndTime): Boolean {
            // Identity is the nested video's id, while contents are compared with equals on the
            // whole VideoAndTime. So an item with the same id that is no longer equal to its old
            // version is rebound in place.
            return oldItem.video.id == newItem.video.id
        }

        override fun areContentsTheSame(oldItem: VideoAndTime, newItem: VideoAndTime): Boolean {
            return oldItem == newItem
        }
    }
}
