/*
 * Shows a paged list of Story24h items as rows with a thumbnail, a view count and a relative
 * creation time, and opens StoryDetailActivity with the tapped story. onCreateViewHolder inflates
 * layout c0, and onBindViewHolder passes each loaded item to StoryViewHolder.bind and then
 * attaches the click handler. StoryDiffCallback decides which rows changed when a new list is
 * submitted. Any exception during binding is caught and printed, so one bad row does not stop the
 * rest of the list.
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
import com.talmetec.followers.model.Story24h
import com.talmetec.followers.view.activity.StoryDetailActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.c0.view.*

class StoryAdapter : PagedListAdapter<Story24h, StoryAdapter.StoryViewHolder>(StoryDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryViewHolder {
        return StoryViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.c0,
                    parent,
                    false
                )
        )
    }

    override fun onBindViewHolder(holder: StoryViewHolder, position: Int) {
        if (position > -1) {
            try {
                // getItem returns null for a placeholder that is not loaded yet. The !! then
                // throws and the catch below prints it. Because bind comes first, no click
                // listener is set on this pass.
                val story = getItem(position)
                holder.bind(story!!)

                holder.itemView.setOnClickListener {
                    // The position is read again at click time instead of using the captured
                    // position, because the row may have moved since it was bound. NO_POSITION
                    // means the holder is no longer tied to an item, so the click is ignored.
                    val currentPosition = holder.adapterPosition
                    if (currentPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    val context = holder.itemView.context
                    val intent = Intent(context, StoryDetailActivity::class.java)
                    intent.putExtra("story_intent", getItem(currentPosition))
                    context.startActivity(intent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    class StoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        LayoutContainer {

        override val containerView: View?
            get() = itemView

        @SuppressLint("SetTextI18n")
        fun bind(story: Story24h) = with(itemView) {
            Glide.with(context).load(story.urlThumb).into(imgStory)
            // Returning false from either callback lets Glide go on to set the image or handle the
            // failure itself. Only a successful load hides the progress view pr1, and a failed
            // load leaves it untouched.
            Glide.with(context!!).load(story.urlThumb).centerInside().listener(object : RequestListener<Drawable?> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any,
                    target: Target<Drawable?>,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any,
                    target: Target<Drawable?>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    if (pr1 != null) {
                        pr1.visibility = View.GONE
                    }
                    return false
                }
            }).into(imgStory)

            Glide.with(context).load(R.drawable.e7).into(imgViewed)
            txtNbView.text = story.totalViewCount.toString()
            // takenAt must be non-null here, or the !! throws into the catch in onBindViewHolder.
            // It is multiplied by 1000 before formatting, so a takenAt of 60 is passed as 60000.
            txtTimeCreate.text = (DateUtils.formatTimeAgo(story.takenAt!! * 1000)).toString()
        }
    }

    class StoryDiffCallback : DiffUtil.ItemCallback<Story24h>() {

        /**
         * Two rows are the same item when their ids match. The contents check then uses equals to
         * decide whether that row must be rebound.
         */
        override fun areItemsTheSame(oldItem: Story24h, newItem: Story24h): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Story24h, newItem: Story24h): Boolean {
            return oldItem == newItem
        }
    }
}
