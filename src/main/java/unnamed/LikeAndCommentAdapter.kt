/*
 * Shows a paged list of LikeAndComment rows in layout br, with the same view ids and row content
 * as the commenter and liker lists. Creating a row goes through inflateViewHolder; binding goes
 * through bindItem, which takes the item at the position from the PagedList and hands it to
 * LikeAndCommentViewHolder.bind. Each holder keeps the adapter's FragmentManager so that a tap can
 * show FollowDetailDialog for that row's user. LikeAndCommentDiffCallback decides which rows move
 * or redraw when a new list arrives.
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
import com.talmetec.followers.model.LikeAndComment
import com.bumptech.glide.Glide
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.android.extensions.LayoutContainer

class LikeAndCommentAdapter(private val fragmentManager: FragmentManager) :
    PagedListAdapter<LikeAndComment, LikeAndCommentAdapter.LikeAndCommentViewHolder>(
        LikeAndCommentDiffCallback()
    ) {

    override fun onBindViewHolder(holder: LikeAndCommentViewHolder, position: Int) =
        bindItem(holder, position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        inflateViewHolder(parent, viewType)

    fun inflateViewHolder(parent: ViewGroup, viewType: Int): LikeAndCommentViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.br, parent, false)
        return LikeAndCommentViewHolder(itemView, fragmentManager)
    }

    fun bindItem(holder: LikeAndCommentViewHolder, position: Int) {
        // A placeholder position yields a null item, and !! turns it into an exception. The catch
        // prints the exception and returns, so the row stays as it was.
        if (position > -1) {
            try {
                val item = getItem(position)!!
                holder.bind(item)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    class LikeAndCommentViewHolder(
        override val containerView: View?,
        private val fragmentManager: FragmentManager
    ) :
        RecyclerView.ViewHolder(containerView!!), LayoutContainer {
        fun bind(likeAndComment: LikeAndComment) {
            val imgUser = itemView.findViewById<CircleImageView>(R.id.imgUser)
            // Loading into imgUser replaces any Glide request still pending for that view. This
            // keeps a quickly recycled row from ending up with the previous user's picture.
            Glide.with(itemView.context).load(likeAndComment.profilePicUrl).into(imgUser)

            val userName = itemView.findViewById<TextView>(R.id.txtUserName)
            userName.text = likeAndComment.userName

            val nbTag = itemView.findViewById<TextView>(R.id.txtNbComment)
            // A string template turns a null count into the text "null" rather than throwing.
            nbTag.text = "${likeAndComment.countComment}"

            val nbLike = itemView.findViewById<TextView>(R.id.txtNbLike)
            nbLike.text = "${likeAndComment.countLike}"

            itemView.setOnClickListener {
                // The second argument is the literal "..." here, while UserTagAdapter passes a
                // full name in that position.
                FollowDetailDialog.newInstance(
                    likeAndComment.id,
                    "...",
                    likeAndComment.userName,
                    likeAndComment.profilePicUrl
                ).show(fragmentManager, "")
            }
        }
    }

    class LikeAndCommentDiffCallback : DiffUtil.ItemCallback<LikeAndComment>() {
        /**
         * Two items whose ids are both null count as the same item, because == on two nulls is
         * true in Kotlin.
         */
        override fun areItemsTheSame(oldItem: LikeAndComment, newItem: LikeAndComment): Boolean =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: LikeAndComment, newItem: LikeAndComment): Boolean =
            oldItem == newItem
    }
}
