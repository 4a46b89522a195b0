/*
 * Shows a fixed list of users as account rows, with entries that have no username drawn as an "add
 * account" row, and passes clicks to an AccountCallback. getItemViewType sorts each position into
 * view type 0 or 1. onCreateViewHolder inflates the layout for that type, and onBindViewHolder
 * fills the matching holder and attaches its click listener. The list is read as given, and
 * nothing here tells the adapter when it changes.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talmetec.followers.R
import com.talmetec.followers.model.User
import com.bumptech.glide.Glide
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.bp.*
import kotlinx.android.synthetic.main.bs.*

class AccountAdapter(private val listAccount: List<User>, private val callBackAccountAdapter: AccountCallback) : RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        // View type 0 comes only from getItemViewType for a user with a username. Any other value
        // inflates the add-account layout.
        return if (viewType == 0) AccountViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.bs, parent, false))
        else AddAccountViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.bp, parent, false))
    }

    // Users without a username are shown as the "add account" row
    override fun getItemViewType(position: Int): Int {
        return if (listAccount[position].username != null) 0 else 1
    }

    override fun getItemCount(): Int {
        return listAccount.size
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        // The holder class, not the position, decides the binding, so each holder always gets the
        // listener that fits the layout it was built with.
        when (holder) {
            is AccountViewHolder -> {
                val user = listAccount[position]
                holder.bind(user)
                // The listener captures the user read for this position, so a click reports the
                // user bound most recently to this holder.
                holder.itemView.setOnClickListener { callBackAccountAdapter.onAccountClick(user) }
            }
            is AddAccountViewHolder -> {
                holder.bindAddButton()
                holder.itemView.setOnClickListener { callBackAccountAdapter.onAddAccountClick() }
            }
        }
    }

    class AccountViewHolder(view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view),
        LayoutContainer {

        /**
         * Returning itemView lets the synthetic accessors such as imgUser and txtFullName look
         * their views up inside this row.
         */
        override val containerView: View?
            get() = this.itemView

        fun bind(user: User) {
            // Glide loads the profile picture URL into the row's image view, using that view's
            // context.
            imgUser.let { Glide.with(it.context).load(user.profilePicUrl).into(it) }
            txtFullName.text = user.username
        }
    }

    class AddAccountViewHolder(view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view),
        LayoutContainer {

        override val containerView: View?
            get() = this.itemView

        fun bindAddButton() {
            // The add row always shows the same drawable resource and does not depend on any list
            // entry.
            imgAddAccount.let {
                Glide.with(it.context).load(R.drawable.gq).into(it)
            }
        }
    }
}
