/*
 * A chart popup that, on each highlight, uses the highlighted entry's x as an index into four
 * shared lists on FollowChartFragment (total, gain, lost, block). For each list it shows the count
 * at that index beside its label, or hides both views when the list has nothing there.
 * refreshContent also stores the highlight's drawn x, which getOffset reads to position the popup
 * for the latest selection. Child views are fetched through findCachedView, which keeps each
 * lookup so repeated refreshes skip findViewById.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.TextView
import com.talmetec.followers.R
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

class ChartMarkerView(context: Context,layoutResource: Int) : MarkerView(context, layoutResource) {

    /**
     * Drawn x position of the last highlight; it stays 0 until the first refresh, so getOffset
     * adds no extra shift before then.
     */
    private var highlightX =0f

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        highlightX = highlight!!.drawX // X point of selection
        // e.x is truncated to an index, so x = 3.0 reads element 3. The size check keeps the read
        // in bounds, and a short or empty list hides the value and its label together.
        if (!FollowChartFragment.totalEntries.isEmpty() && (e!!.x).toInt() < FollowChartFragment.totalEntries.size) {
            (findCachedView(R.id.txtNbTotalFollow) as TextView).visibility=View.VISIBLE
            (findCachedView(R.id.tTotal) as TextView).visibility=View.VISIBLE

            val count =
                FollowChartFragment.totalEntries[(e.x).toInt()]
                    .y
                    .toInt()
            // A negative stored count is displayed as "0", so -2 shows "0" while 5 shows "5".
            val showCount = if (count < 0) "0" else count.toString()
            (findCachedView(R.id.txtNbTotalFollow) as TextView).text=showCount

        }
        else{
            (findCachedView(R.id.txtNbTotalFollow) as TextView).visibility=View.GONE
            (findCachedView(R.id.tTotal) as TextView).visibility=View.GONE
        }

        // Gain, lost and block follow the same check independently, so one row can be hidden while
        // the others stay visible.
        if (!FollowChartFragment.gainEntries.isEmpty() && (e!!.x).toInt() < FollowChartFragment.gainEntries.size
        ) {
            (findCachedView(R.id.txtNbGain) as TextView).visibility=View.VISIBLE
            (findCachedView(R.id.tGain) as TextView).visibility=View.VISIBLE
            val count =
                FollowChartFragment.gainEntries[(e.x).toInt()]
                    .y
                    .toInt()
            val showCount = if (count < 0) "0" else count.toString()
            (findCachedView(R.id.txtNbGain) as TextView).text = showCount
        } else{
            (findCachedView(R.id.txtNbGain) as TextView).visibility=View.GONE
            (findCachedView(R.id.tGain) as TextView).visibility=View.GONE
        }

        if (!FollowChartFragment.lostEntries.isEmpty() && (e!!.x).toInt() < FollowChartFragment.lostEntries.size
        ) {
            (findCachedView(R.id.txtNbLost) as TextView).visibility=View.VISIBLE
            (findCachedView(R.id.tLost) as TextView).visibility=View.VISIBLE
            val count =
                FollowChartFragment.lostEntries[(e.x).toInt()]
                    .y
                    .toInt()
            val showCount = if (count < 0) "0" else count.toString()
            (findCachedView(R.id.txtNbLost) as TextView).text = showCount
        } else{
            (findCachedView(R.id.txtNbLost) as TextView).visibility=View.GONE
            (findCachedView(R.id.tLost) as TextView).visibility=View.GONE
        }
        if (!FollowChartFragment.blockEntries.isEmpty() && (e!!.x).toInt() < FollowChartFragment.blockEntries.size
        ) {
            (findCachedView(R.id.txtNbBlock) as TextView).visibility=View.VISIBLE
            (findCachedView(R.id.tBlock) as TextView).visibility=View.VISIBLE
            val count =
                FollowChartFragment.blockEntries[(e.x).toInt()]
                    .y
                    .toInt()
            val showCount = if (count < 0) "0" else count.toString()
            (findCachedView(R.id.txtNbBlock) as TextView).text = showCount
        } else{
            (findCachedView(R.id.txtNbBlock) as TextView).visibility=View.GONE
            (findCachedView(R.id.tBlock) as TextView).visibility=View.GONE
        }

        // The base MarkerView measures and lays itself out here, so this call must come after the
        // text and visibility changes to size the popup to them.
        super.refreshContent(e, highlight)
    }

    // Shifts the marker left when the selection is far enough to the right
    override fun getOffset(): MPPointF {
        // Example: with selectedIndex 100 and highlightX 400, 400 > 250, so the extra shift is
        // 100. With a width of 200, the x offset becomes -150 instead of -100.
        val fixOffPercentage: Float = if (highlightX > FollowersViewModel.selectedIndex * 2.5f) highlightX / 4 else 0f
        // The y offset lifts the popup by 1.2 of its height, leaving a gap of a fifth of its
        // height above the point.
        return MPPointF(-(width + fixOffPercentage) / 2f, -height * 1.2f)
    }
    /**
     * Map from view id to view, created on the first lookup.
     */
    private var viewCache: HashMap<Int, View>? = null

    // Looks up a child view by id, caching the result
    fun findCachedView(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var result=viewCache!!.get(resId)
        // If findViewById returns null, a null is stored, which reads as absent, so that id is
        // looked up again on every call.
        if (result == null) {
            result = this.findViewById(resId)
            viewCache!!.put(resId, result)
        }
        return result
    }

}
