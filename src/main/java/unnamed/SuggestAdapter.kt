/*
 * Feeds a looping pager of Suggest items, inflating layout c1 for each page and loading the item's
 * idRes image into view l5.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.talmetec.followers.R
import com.talmetec.followers.model.Suggest
import com.bumptech.glide.Glide
import com.asksira.loopingviewpager.LoopingPagerAdapter
import java.util.ArrayList

class SuggestAdapter(context: Context, itemList: ArrayList<Suggest>, isInfinite: Boolean) :
    LoopingPagerAdapter<Suggest>(context, itemList, isInfinite) {

    override fun createItemView(position: Int, container: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(context).inflate(R.layout.c1, container, false)
    }

    /**
     * The item is read from items at realPosition, so realPosition must lie within the list. The
     * load only happens while the view's context passes isContextAlive.
     */
    override fun bindItemView(convertView: View, realPosition: Int, viewType: Int) {
        if (isContextAlive(convertView.context))
            // applicationContext keeps the request from being tied to one Activity. If that
            // Activity is finishing or destroyed, this view's request is cleared instead of loaded.
            Glide.with(convertView.context.applicationContext).load(items!![realPosition].idRes)
                .into(convertView.findViewById<ImageView>(R.id.l5))
        else Glide.with(convertView.context.applicationContext)
            .clear(convertView.findViewById<ImageView>(R.id.l5))
    }

    /**
     * A null context counts as dead, and so does an Activity that is destroyed or finishing. Any
     * other non-null context, including one that is not an Activity, counts as alive.
     */
    private fun isContextAlive(context: Context?): Boolean {
        if (context == null) return false
        else if (context is Activity) {
            if (context.isDestroyed || context.isFinishing) return false
        }
        return true
    }
}
