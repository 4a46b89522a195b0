/*
 * Paged RecyclerView adapter that lists unfollowed users and picks a view type from each row's
 * isNew flag and the flag of the row before it. Each row shows an avatar and names, opens a detail
 * dialog when tapped, and posts a follow, unfollow or cancel action on RxBus from its button. A
 * user's isLoad flag is set when an action starts and blocks further taps on that row while it is
 * set.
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

import com.airbnb.lottie.LottieAnimationView
import com.talmetec.followers.R
import com.talmetec.followers.model.UserCommon
import com.talmetec.followers.model.YouUnFollowed
import com.bumptech.glide.Glide

import de.hdodenhof.circleimageview.CircleImageView

class UnfollowedUsersAdapter(
    private val fragmentManager: FragmentManager
) : PagedListAdapter<YouUnFollowed, RecyclerView.ViewHolder>(UserDiffCallback()) {


    companion object

    /**
     * Rows match by id and count as unchanged only when the whole item is equal, so a row with the
     * same id but different fields is rebound in place.
     */
    class UserDiffCallback : DiffUtil.ItemCallback<YouUnFollowed>() {

        override fun areItemsTheSame(oldItem: YouUnFollowed, newItem: YouUnFollowed): Boolean {
            return isSameId(oldItem, newItem)
        }

        override fun areContentsTheSame(oldItem: YouUnFollowed, newItem: YouUnFollowed): Boolean {
            return isSameContent(oldItem, newItem)
        }

        fun isSameId(oldItem: YouUnFollowed, newItem: YouUnFollowed): Boolean {
            return oldItem.id == newItem.id
        }

        fun isSameContent(oldItem: YouUnFollowed, newItem: YouUnFollowed): Boolean {
            return newItem == oldItem
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindViewHolder(holder as UserViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createUserViewHolder(parent, viewType)
    }

    /**
     * Example: isNew values true, true, false, false give types 0, 2, 1, 2. A null item or null
     * isNew throws here.
     */
    override fun getItemViewType(position: Int): Int {

        return if (position == 0) {
            if (getItem(position)!!.isNew!!) 0 else 1
        } else {
            if (!getItem(position)!!.isNew!! && getItem(position - 1)!!.isNew!!) 1 else 2
        }

    }

    /**
     * Types 0 and 1 both inflate R.layout.bu and differ only in the isHeader flag, which picks the
     * status string. Any other type inflates R.layout.bt.
     */
    fun createUserViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        return when (viewType) {
            0 -> UserViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.bu, parent, false),
                fragmentManager,
                true
            )
            1 -> UserViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.bu, parent, false),
                fragmentManager,
                false
            )
            else -> UserViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.bt, parent, false),
                fragmentManager,
                false
            )
        }
    }

    /**
     * Any exception from binding, including a null placeholder item reaching item!!, is printed
     * and swallowed, and the holder keeps showing its previous content.
     */
    fun bindViewHolder(holderU: UserViewHolder, position: Int) {
        if (position > -1) {
            try {
                val item = getItem(position)
                holderU.bind(item!!)
            } catch (ev: Exception) {
                ev.printStackTrace()
            }
        }
    }


    class UserViewHolder(
        v: View,
        private val fragmentManager: FragmentManager,
        private val isHeader: Boolean
    ) : RecyclerView.ViewHolder(v), HasItemView {


        override fun rootView(): View {
            return itemView
        }


        fun bind(user: YouUnFollowed) {
            // The status view is optional, so it is only filled when the inflated layout contains
            // it.
            if (findCachedView(R.id.txtStatus) as TextView? != null) {
                (findCachedView(R.id.txtStatus) as TextView).text =
                    if (isHeader) itemView.context.getString(R.string.gp) else itemView.context.getString(
                        R.string.gz
                    )
            }
            (findCachedView(R.id.imgUser) as CircleImageView).run {
                Glide.with(context).load(user.profilePicUrl)
                    .into(findCachedView(R.id.imgUser) as CircleImageView)
            }
            (findCachedView(R.id.txtFullName) as TextView).text = user.fullName
            (findCachedView(R.id.txtUserName) as TextView).text = user.username

            (findCachedView(R.id.btnManageFollow) as TextView).setOnClickListener {

                // Ignores taps while an action for this user is pending. A null isLoad throws.
                if (user.isLoad!!) return@setOnClickListener

                // isLoad is set first so the state passed to updateFollowState below reflects the
                // pending action.
                user.apply {
                    isLoad = true
                }
                AppUtils.updateFollowState(
                    user.isLoad ?: false,
                    findCachedView(R.id.btnManageFollow) as TextView,
                    findCachedView(R.id.processWhite) as LottieAnimationView,
                    findCachedView(R.id.processRed) as LottieAnimationView,
                    user.requestedByViewer ?: false,
                    user.followedByViewer ?: false
                )

                // Null fields fall back to 0, an empty string or false, so the posted event always
                // carries a complete UserCommon.
                val commonUser = UserCommon(
                    user.id ?: 0,
                    user.username ?: "",
                    user.fullName ?: "",
                    user.profilePicUrl ?: "",
                    user.followedByViewer ?: false,
                    user.requestedByViewer ?: false
                )

                // requestedByViewer is checked first, so a pending request is cancelled even if
                // followedByViewer is also true. A null requestedByViewer throws here.
                if (user.requestedByViewer!!) {
                    RxBus.getBus().onNext(FollowAction(commonUser, "cancel"))
                } else if (user.followedByViewer!!) {
                    RxBus.getBus().onNext(FollowAction(commonUser, "un_follow"))
                } else {
                    RxBus.getBus().onNext(FollowAction(commonUser, "follow"))
                }
            }

            // Opens the detail dialog unless an action is pending. A null id or name field throws.
            itemView.setOnClickListener {
                if (user.isLoad!!) return@setOnClickListener
                FollowDetailDialog.newInstance(
                    user.id!!,
                    user.fullName!!,
                    user.username!!,
                    user.profilePicUrl!!
                ).show(fragmentManager, "")
            }

            // Runs on every bind, so a recycled holder shows this user's follow state instead of
            // the previous user's.
            AppUtils.updateFollowState(
                user.isLoad ?: false,
                findCachedView(R.id.btnManageFollow) as TextView,
                findCachedView(R.id.processWhite) as LottieAnimationView,
                findCachedView(R.id.processRed) as LottieAnimationView,
                user.requestedByViewer ?: false,
                user.followedByViewer ?: false
            )
        }

        /**
         * Created lazily for each holder. It maps view ids to found views so repeated binds skip
         * findViewById.
         */
        private var viewCache: HashMap<Int, View?>? = null

        /**
         * An id that is missing from the layout is cached as null, which reads back as a miss, so
         * it is looked up again on every call.
         */
        fun findCachedView(id: Int): View? {
            if (viewCache == null) {
                viewCache = HashMap()
            }
            var view = viewCache!![id]
            if (view == null) {
                val containerView = rootView() ?: return null
                view = containerView.findViewById(id)
                viewCache!![id] = view
            }
            return view
        }
    }

}
