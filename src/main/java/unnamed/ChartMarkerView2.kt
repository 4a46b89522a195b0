/*
 * Fills a chart marker popup with counts from five entry lists read from BaseMediaChartFragment,
 * showing for each list the value at the highlighted entry's x index, and places the popup above
 * the touch point. refreshContent records the highlight's drawX, which getOffset reads afterwards
 * to shift the popup left, and all child TextViews are fetched through findCachedView.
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

class ChartMarkerView2(context: Context, layoutResource: Int) : MarkerView(context, layoutResource) {

    /**
     * Horizontal draw position of the last highlight, set in refreshContent and read by getOffset.
     */
    private var drawX = 0F

    // runs every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        drawX = highlight!!.drawX

        // Each block shows its row only when its list has an item at the entry's x truncated to
        // Int, e.g. x 3.7 reads index 3, so a list of 3 items hides the row; otherwise both the
        // count and label views are set to GONE so the layout collapses.
        if(BaseMediaChartFragment.postEntries.isNotEmpty() && e!!.x.toInt() < BaseMediaChartFragment.postEntries.size){
            (findCachedView(R.id.txtNbPost) as TextView).visibility = View.VISIBLE
            (findCachedView(R.id.tPost) as TextView).visibility = View.VISIBLE
            // The count is the y value truncated to Int, and the label takes the first string when
            // the count is above 1 or below -1, so 2 or -5 use R.string.hi while -1, 0 or 1 use
            // R.string.hh; the blocks below repeat this rule with their own string pairs.
            val y = BaseMediaChartFragment.postEntries[e.x.toInt()].y.toInt()
            (findCachedView(R.id.txtNbPost) as TextView).text = y.toString()
            (findCachedView(R.id.tPost) as TextView).text = context.getString((if (y > 1 || y < -1) R.string.hi else R.string.hh))
        }else{
            (findCachedView(R.id.txtNbPost) as TextView).visibility = View.GONE
            (findCachedView(R.id.tPost) as TextView).visibility = View.GONE
        }

        if(BaseMediaChartFragment.likeEntries.isNotEmpty() && e!!.x.toInt() < BaseMediaChartFragment.likeEntries.size){
            (findCachedView(R.id.txtNbLike) as TextView).visibility = View.VISIBLE
            (findCachedView(R.id.tLike) as TextView).visibility = View.VISIBLE
            val y = BaseMediaChartFragment.likeEntries[e.x.toInt()].y.toInt()
            (findCachedView(R.id.txtNbLike) as TextView).text = y.toString()
            (findCachedView(R.id.tLike) as TextView).text = context.getString((if (y > 1 || y < -1) R.string.eu else R.string.et))
        }else{
            (findCachedView(R.id.txtNbLike) as TextView).visibility = View.GONE
            (findCachedView(R.id.tLike) as TextView).visibility = View.GONE
        }

        if(BaseMediaChartFragment.commentEntries.isNotEmpty() && e!!.x.toInt() < BaseMediaChartFragment.commentEntries.size){
            (findCachedView(R.id.txtNbComment) as TextView).visibility = View.VISIBLE
            (findCachedView(R.id.tComment) as TextView).visibility = View.VISIBLE
            val y = BaseMediaChartFragment.commentEntries[e.x.toInt()].y.toInt()
            (findCachedView(R.id.txtNbComment) as TextView).text = y.toString()
            (findCachedView(R.id.tComment) as TextView).text = context.getString((if (y > 1 || y < -1) R.string.bg else R.string.bf))
        }else{
            (findCachedView(R.id.txtNbComment) as TextView).visibility = View.GONE
            (findCachedView(R.id.tComment) as TextView).visibility = View.GONE
        }

        if(BaseMediaChartFragment.videoViewEntries.isNotEmpty() && e!!.x.toInt() < BaseMediaChartFragment.videoViewEntries.size){
            (findCachedView(R.id.txtNbVideoView) as TextView).visibility = View.VISIBLE
            (findCachedView(R.id.tVideoView) as TextView).visibility = View.VISIBLE
            val y = BaseMediaChartFragment.videoViewEntries[e.x.toInt()].y.toInt()
            (findCachedView(R.id.txtNbVideoView) as TextView).text = y.toString()
            (findCachedView(R.id.tVideoView) as TextView).text = context.getString((if (y > 1 || y < -1) R.string.jg else R.string.jf))
        }else{
            (findCachedView(R.id.txtNbVideoView) as TextView).visibility = View.GONE
            (findCachedView(R.id.tVideoView) as TextView).visibility = View.GONE
        }

        if(BaseMediaChartFragment.storyViewEntries.isNotEmpty() && e!!.x.toInt() < BaseMediaChartFragment.storyViewEntries.size){
            (findCachedView(R.id.txtNbStoryView) as TextView).visibility = View.VISIBLE
            (findCachedView(R.id.tStoryView) as TextView).visibility = View.VISIBLE
            val y = BaseMediaChartFragment.storyViewEntries[e.x.toInt()].y.toInt()
            (findCachedView(R.id.txtNbStoryView) as TextView).text = y.toString()
            (findCachedView(R.id.tStoryView) as TextView).text = context.getString((if (y > 1 || y < -1) R.string.ih else R.string.ig))
        }else{
            (findCachedView(R.id.txtNbStoryView) as TextView).visibility = View.GONE
            (findCachedView(R.id.tStoryView) as TextView).visibility = View.GONE
        }

        // Called last so the base MarkerView measures and lays out the popup with the new texts
        // and visibilities.
        super.refreshContent(e, highlight)
    }

    override fun getOffset(): MPPointF {
        // When drawX exceeds FollowersViewModel.selectedIndex times 2.5, a quarter of drawX is
        // added to the width before halving, pushing the popup further left; e.g. width 200, drawX
        // 400 and selectedIndex 10 give adj 100 and an x offset of -150, while drawX 20 gives
        // -100.
        val adj =  if(drawX > FollowersViewModel.selectedIndex * 2.5F) drawX / 4 else 0F
        // A y offset of -1.2 times the height puts the popup's bottom edge above the touch point,
        // with a gap of a fifth of its height.
        return MPPointF((-(width + adj)/ 2f), (-height * 1.2f))
    }

    // looks up child views by id once and keeps them for later calls
    private var viewCache:HashMap<Int, View?>? = null
    /**
     * The map is created on first use; a lookup that finds nothing is stored as null, so that id
     * is searched again on the next call.
     */
    fun findCachedView(index:Int): View? {
        if (viewCache == null){
            viewCache = HashMap<Int, View?>()
        }
        var v:View? = viewCache!!.get(index)
        if (v == null){
            v = findViewById(index)
            viewCache!![index] = v
        }
        return v
    }
}
