/*
 * Draws a line chart of five daily media metrics (posts, likes, comments, video views, story
 * views) from DailyReportMediaViewModel, with one toggle button per metric whose on/off state is
 * stored in Hawk. The stored time filter is pushed into the view model; each list emitted by
 * dailyCommentList runs updateChart. updateChart refills the shared companion entry lists,
 * configures the axes, builds LineData from the visible metrics only, and writes per-metric
 * totals. A toggle click flips its flag, repaints the buttons, re-applies the time filter and
 * saves the flags. Blur overlays cover the chart when there is no network and are removed whenever
 * the time filter emits.
 */
package unnamed

import android.graphics.Color
import android.graphics.Typeface
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.talmetec.followers.R
import com.talmetec.followers.model.DailyReportMedia
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.orhanobut.hawk.Hawk
import eightbitlab.com.blurview.BlurView

class BaseMediaChartFragment : BaseFragment() {
    /**
     * Assigned in setupViews; loadData and onFilterChanged read it, so both need setupViews to
     * have run first or the lateinit access throws.
     */
    private lateinit var viewModel: DailyReportMediaViewModel
    /**
     * All five flags start true and are replaced by loadChartFilters before any view is drawn; a
     * true flag means the series is plotted and its total shown.
     */
    private var showPost = true
    private var showLike = true
    private var showComment = true
    private var showVideoView = true
    private var showStoryView = true

    override fun getLayoutId() = R.layout.bn

    override fun setupViews() {

        // Flags are loaded before updateFilterViews so the buttons match the stored state;
        // updateFilterViews uses view!!, so the fragment view must already exist here.
        loadChartFilters()
        updateFilterViews()

        viewModel = ViewModelProvider(this).get(DailyReportMediaViewModel::class.java)
        // The emitted value is ignored; any time filter emission just removes the blur overlays
        // set up by showBlurViews.
        viewModel.timeFilter.observe(this,
            Observer { Id ->
                hideBlurViews()
            })

    }

    /**
     * Lookups are null-safe, so this does nothing if the fragment has no view.
     */
    private fun hideBlurViews() {

        view?.findViewById<BlurView>(R.id.blurViewChart)?.visibility = View.GONE
        view?.findViewById<BlurView>(R.id.blurPost)?.visibility = View.GONE
        view?.findViewById<BlurView>(R.id.blurLike)?.visibility = View.GONE
        view?.findViewById<BlurView>(R.id.blurComment)?.visibility = View.GONE
        view?.findViewById<BlurView>(R.id.blurVideoView)?.visibility = View.GONE
        view?.findViewById<BlurView>(R.id.blurStoryView)?.visibility = View.GONE
    }

    /**
     * Overlays are made visible before the blur is applied; the chart overlay uses radius 8f and
     * each of the five metric cards 25f. Unlike hideBlurViews this uses view!!, so it needs a live
     * view.
     */
    private fun showBlurViews() {

        view?.findViewById<BlurView>(R.id.blurViewChart)?.visibility = View.VISIBLE
        view?.findViewById<BlurView>(R.id.blurPost)?.visibility = View.VISIBLE
        view?.findViewById<BlurView>(R.id.blurLike)?.visibility = View.VISIBLE
        view?.findViewById<BlurView>(R.id.blurComment)?.visibility = View.VISIBLE
        view?.findViewById<BlurView>(R.id.blurVideoView)?.visibility = View.VISIBLE
        view?.findViewById<BlurView>(R.id.blurStoryView)?.visibility = View.VISIBLE

        BlurHelper.applyBlurWithRadius(
            requireActivity().window,
            view!!.findViewById<BlurView>(R.id.blurViewChart),
            8f
        )
        BlurHelper.applyBlurWithRadius(
            requireActivity().window,
            view!!.findViewById<BlurView>(R.id.blurPost),
            25f
        )
        BlurHelper.applyBlurWithRadius(
            requireActivity().window,
            view!!.findViewById<BlurView>(R.id.blurLike),
            25f
        )
        BlurHelper.applyBlurWithRadius(
            requireActivity().window,
            view!!.findViewById<BlurView>(R.id.blurComment),
            25f
        )
        BlurHelper.applyBlurWithRadius(
            requireActivity().window,
            view!!.findViewById<BlurView>(R.id.blurVideoView),
            25f
        )
        BlurHelper.applyBlurWithRadius(
            requireActivity().window,
            view!!.findViewById<BlurView>(R.id.blurStoryView),
            25f
        )
    }


    /**
     * Stored format is five comma-separated integers in the order post, like, comment, video view,
     * story view; 0 means shown and any other number hidden. Example: "0,1,0,0,0" hides only
     * likes. The default "0,0,0,0,0" shows all. A value with fewer than five parts or a
     * non-numeric part throws here.
     */
    private fun loadChartFilters() {
        val showStatus = Hawk.get("is_status_media_chart", "0,0,0,0,0")
        val chartStatus = showStatus.split(",")
        showPost = chartStatus[0].toInt() == 0
        showLike = chartStatus[1].toInt() == 0
        showComment = chartStatus[2].toInt() == 0
        showVideoView = chartStatus[3].toInt() == 0
        showStoryView = chartStatus[4].toInt() == 0
    }

    /**
     * Inverse of loadChartFilters: with only comments hidden this writes "0,0,1,0,0" under the
     * same Hawk key.
     */
    private fun saveChartFilters() {
        val showStatus =
            (if (showPost) 0 else 1).toString() + "," +
                    (if (showLike) 0 else 1).toString() + "," +
                    (if (showComment) 0 else 1).toString() + "," +
                    (if (showVideoView) 0 else 1).toString() + "," +
                    (if (showStoryView) 0 else 1).toString()
        Hawk.put("is_status_media_chart", showStatus)
    }

    /**
     * The blur overlays are chosen only from network state at this call; once a time filter is
     * emitted, the setupViews observer hides them again.
     */
    override fun bindListeners() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            showBlurViews()
        } else {
            hideBlurViews()
        }

    }

    /**
     * forceMinus comes from updateChart: when a visible series has a negative value the left axis
     * starts at -4 instead of 0, so those points stay on screen.
     */
    private fun configureLineChart(forceMinus: Boolean) {
        val lineChart = view?.findViewById<LineChart>(R.id.lCFollowMedia)
        lineChart?.description?.isEnabled = false

        // Y-axis formatter
        val yFormatter = DateAxisFormatter()

        // Configure Y-axis
        lineChart?.axisLeft?.apply {
            gridLineWidth = 1f // Grid line width
            gridColor = ContextCompat.getColor(requireContext(), R.color.`as`) // Custom color
            axisLineColor = ContextCompat.getColor(requireContext(), R.color.ah) // Axis line color
            axisLineWidth = AppUtils.dpToPx(1f, requireContext()) // Axis line width
            // Dash of 3, gap of 2, phase 50, the same settings as the X-axis grid below.
            enableGridDashedLine(3f, 2f, 50f) // Dashed line for grid
            textColor = Color.parseColor(getString(R.string.b3))
            textSize = 11f // Text size
            valueFormatter = yFormatter // Y-axis value formatter
            if (!forceMinus) {
                axisMinimum = 0f
            } else {
                axisMinimum = -4f
            }
        }

        // Configure X-axis
        lineChart?.xAxis?.apply {
            gridLineWidth = 1f // Grid line width
            gridColor = ContextCompat.getColor(requireContext(), R.color.`as`) // Custom color
            axisLineColor = ContextCompat.getColor(requireContext(), R.color.ah) // Axis line color
            axisLineWidth = AppUtils.dpToPx(1f, requireContext()) // Axis line width
            enableGridDashedLine(3f, 2f, 50f) // Dashed line for grid
            // Forcing exactly seven evenly spaced labels matches the seven x positions (0 to 6)
            // that updateChart fills for a week of data.
            setLabelCount(7, true)
            textColor = Color.parseColor(getString(R.string.b3))
            position = XAxis.XAxisPosition.BOTTOM
            textSize = 11f // Text size
            axisMinimum = 0f
        }

        // Scaling and zoom are turned off on both axes, so the seven-day layout cannot be
        // stretched by gestures.
        lineChart?.setPinchZoom(false)
        lineChart?.isScaleXEnabled = false
        lineChart?.setDoubleTapToZoomEnabled(false)
        lineChart?.setPinchZoom(false)
        lineChart?.axisRight?.isEnabled = false

        // Disable legend if not needed
        lineChart?.legend?.isEnabled = false

        lineChart?.isScaleYEnabled = false

        // The marker is what shows a tapped point's details, since createDataSet makes value text
        // and highlight lines transparent.
        val markerView = ChartMarkerView2(requireContext(), R.layout.c8)
        lineChart?.marker = markerView
    }

    internal class DateAxisFormatter : ValueFormatter() {
        override fun getAxisLabel(value: Float, axis: AxisBase): String {
            return NumberFormatter.formatCount(value.toInt())
        }
    }

    /**
     * The color string goes through Color.parseColor, so the string resources passed in must be
     * valid color strings or this throws. Value text and highlight colors are 0 (fully
     * transparent), leaving the marker and the LimitLine from loadData as the only selection cues.
     */
    private fun createDataSet(entries: List<Entry>, color: String): LineDataSet {
        val dataSet = LineDataSet(entries, "").apply {
            setDrawIcons(false)
            lineWidth = 3f
            circleRadius = 6f
            valueTextColor = 0
            circleHoleColor = Color.WHITE
            circleHoleRadius = 3f
            setDrawCircleHole(true)
            this.color = Color.parseColor(color)
            setCircleColor(Color.parseColor(color))
            highLightColor = 0

            setDrawFilled(true)
            // The fill runs down to the left axis minimum, so with forceMinus it reaches -4 rather
            // than stopping at zero.
            setFillFormatter { _, _ ->
                // Dynamically calculate the bottom of the chart
                view?.findViewById<LineChart>(R.id.lCFollowMedia)
                    ?.axisLeft?.axisMinimum ?: 0f // 0f when the chart view is gone
            }
            fillColor = Color.WHITE

        }
        return dataSet
    }

    /**
     * Hidden metrics are skipped, so their entry lists (left empty by updateChart) never become
     * empty data sets; dataset order is post, like, comment, video view, story view.
     */
    private fun buildLineData() {
        val dataSets: ArrayList<ILineDataSet> = arrayListOf()
        if (showPost) {
            dataSets.add(createDataSet(postEntries, getString(R.string.b1)))
        }
        if (showLike) {
            dataSets.add(createDataSet(likeEntries, getString(R.string.az)))
        }
        if (showComment) {
            dataSets.add(createDataSet(commentEntries, getString(R.string.ax)))
        }
        if (showVideoView) {
            dataSets.add(createDataSet(videoViewEntries, getString(R.string.b5)))
        }
        if (showStoryView) {
            dataSets.add(createDataSet(storyViewEntries, getString(R.string.b2)))
        }

        val data = LineData(dataSets)
        view?.findViewById<LineChart>(R.id.lCFollowMedia)?.data = data
    }

    /**
     * Entry lists and the chart are cleared first so a rebuild never mixes new points with those
     * of an earlier list.
     */
    private fun updateChart(monthlyInsights: List<DailyReportMedia>) {
        postEntries.clear()
        likeEntries.clear()
        commentEntries.clear()
        videoViewEntries.clear()
        storyViewEntries.clear()
        view?.findViewById<LineChart>(R.id.lCFollowMedia)?.clear()

        // && binds tighter than ||, so the no-data text is set when every metric is hidden or when
        // the list is empty; the return happens before updateTotals, so totals keep their earlier
        // text.
        if (!showPost && !showLike && !showComment && !showVideoView && !showStoryView || monthlyInsights.isEmpty()) {
            view?.findViewById<LineChart>(R.id.lCFollowMedia)
                ?.setNoDataText(getString(R.string.bo))
            view?.findViewById<LineChart>(R.id.lCFollowMedia)?.setNoDataTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.aw
                )
            );
            view?.findViewById<LineChart>(R.id.lCFollowMedia)?.setNoDataTextTypeface(
                Typeface.createFromAsset(
                    requireContext().assets, "fonts/Roboto-Bold.ttf"
                )
            )
            return
        }

        // Only visible metrics are checked: a negative like count with likes hidden leaves the Y
        // axis starting at 0.
        val forceMinus = monthlyInsights.any {
            (it.like!! < 0 && showLike)
                    || (it.comment < 0 && showComment)
                    || (it.post!! < 0 && showPost)
                    || (it.videoView!! < 0 && showVideoView)
                    || (it.storyView!! < 0 && showStoryView)
        }
        configureLineChart(forceMinus)
        var index = 0
        val xAxisLabels = ArrayList<String>()


        // Add empty entries for missing days
        for (i in 0 until 7 - monthlyInsights.size) {
            if (showPost) {
                postEntries.add(Entry(index.toFloat(), 0f))
            }
            if (showLike) {
                likeEntries.add(Entry(index.toFloat(), 0f))
            }
            if (showComment) {
                commentEntries.add(Entry(index.toFloat(), 0f))
            }
            if (showVideoView) {
                videoViewEntries.add(Entry(index.toFloat(), 0f))
            }
            if (showStoryView) {
                storyViewEntries.add(Entry(index.toFloat(), 0f))
            }


            // The list's last element is the one placed leftmost by the next loop, so its time
            // anchors the padded labels.
            val firstIndex = monthlyInsights[monthlyInsights.size - 1].time!!
            xAxisLabels.add(
                DateUtils.formatShortDate(
                    DateUtils.subtractDays(
                        firstIndex,
                        7 - monthlyInsights.size - index
                    )
                )
            )
            index += 1
        }

        // Add data points in the reverse order
        for (i in (monthlyInsights.size - 1) downTo 0) {
            if (showPost) {
                postEntries.add(Entry(index.toFloat(), monthlyInsights[i].post!!.toFloat()))
            }
            if (showLike) {
                likeEntries.add(Entry(index.toFloat(), monthlyInsights[i].like!!.toFloat()))
            }
            if (showComment) {
                commentEntries.add(Entry(index.toFloat(), monthlyInsights[i].comment.toFloat()))
            }
            if (showVideoView) {
                videoViewEntries.add(Entry(index.toFloat(), monthlyInsights[i].videoView!!.toFloat()))
            }
            if (showStoryView) {
                storyViewEntries.add(Entry(index.toFloat(), monthlyInsights[i].storyView!!.toFloat()))
            }

            // Labels are added in the same order as entries, so label index equals x position for
            // LabelAxisFormatter.
            xAxisLabels.add(DateUtils.formatShortDate(monthlyInsights[i].time!!))
            index++
        }

        //x filter
        val xAxisFormatter = LabelAxisFormatter(xAxisLabels)
        view?.findViewById<LineChart>(R.id.lCFollowMedia)?.xAxis?.apply {
            valueFormatter = xAxisFormatter
        }

        // Data is set only after all entry lists are filled; notifyDataSetChanged recomputes axis
        // ranges before invalidate redraws.
        buildLineData()
        view?.findViewById<LineChart>(R.id.lCFollowMedia)?.notifyDataSetChanged()
        view?.findViewById<LineChart>(R.id.lCFollowMedia)?.invalidate()

        // Totals are taken from the refilled lists, so padded zero points add nothing.
        updateTotals()
    }

    /**
     * Maps an x value to its label by truncating it to an index into arr; negative values give an
     * empty label.
     */
    internal class LabelAxisFormatter(val arr: ArrayList<String>) : ValueFormatter() {
        override fun getAxisLabel(value: Float, axis: AxisBase): String {
            if (value < 0) return ""
            return arr[value.toInt()]
        }
    }

    override fun loadData() {
        view?.findViewById<LineChart>(R.id.lCFollowMedia)
            ?.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                // Removing the old limit lines first means only one vertical line marks the latest
                // selection at its x position.
                override fun onValueSelected(e: Entry?, h: Highlight?) {
                    Log.d("BarChartExample=", h!!.x.toString() + "; " + h.y)

                    view?.findViewById<LineChart>(R.id.lCFollowMedia)?.xAxis?.removeAllLimitLines()

                    // Create a LimitLine for the specific x position
                    val xAxis = h.x
                    val limitLine = LimitLine(xAxis).apply {
                        lineColor = ContextCompat.getColor(requireContext(), R.color.at)
                        lineWidth = AppUtils.dpToPx(1f, requireContext())
                    }

                    // Add the limit line to the chart's X-axis
                    view?.findViewById<LineChart>(R.id.lCFollowMedia)!!.xAxis.addLimitLine(limitLine)
                    // Drawing limit lines behind the data keeps the line from covering the plotted
                    // series and their circles.
                    view?.findViewById<LineChart>(R.id.lCFollowMedia)!!.xAxis.setDrawLimitLinesBehindData(
                        true
                    )

                    view?.findViewById<LineChart>(R.id.lCFollowMedia)?.invalidate()

                }

                override fun onNothingSelected() {
                }
            })
        // Each emitted list fully rebuilds the chart and totals; the loop only logs each item's
        // like count.
        viewModel.dailyCommentList.observe(this) { data ->
            for (item in data) {
                Log.d("dailyReportFollow", item.like.toString())
            }
            updateChart(data)
        }

        // An event is turned into a "first,last" timestamp string from DateUtils and set as the
        // new time filter.
        viewModel.event.observe(this) { item ->
            viewModel.setTimeFilter(
                DateUtils.getFirstTimestamp(item)
                    .toString() + "," + DateUtils.getLastTimestamp(
                    item
                ).toString())
        }
        // The initial filter is the string stored under "time_filter_chart", with "" when nothing
        // has been stored.
        viewModel.setTimeFilter(
            Hawk.get("time_filter_chart", ""))

        // All five buttons follow the same pattern: flip one flag, then let onFilterChanged
        // repaint and persist.
        view?.findViewById<RelativeLayout>(R.id.btnPost)
            ?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    showPost = !showPost
                    onFilterChanged()
                }
            })
        view?.findViewById<RelativeLayout>(R.id.btnLike)
            ?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    showLike = !showLike
                    onFilterChanged()

                }
            })
        view?.findViewById<RelativeLayout>(R.id.btnComment)
            ?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    showComment = !showComment
                    onFilterChanged()

                }
            })
        view?.findViewById<RelativeLayout>(R.id.btnVideoView)
            ?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    showVideoView = !showVideoView
                    onFilterChanged()

                }
            })
        view?.findViewById<RelativeLayout>(R.id.btnStoryView)
            ?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    showStoryView = !showStoryView
                    onFilterChanged()

                }
            })

    }

    /**
     * The chart is not redrawn here; the stored time filter is applied again, and the chart
     * changes only when dailyCommentList emits after that. The timeFilter observer also hides the
     * blur overlays.
     */
    private fun onFilterChanged() {
        updateFilterViews()
        viewModel.setTimeFilter(
            Hawk.get("time_filter_chart", ""))
        saveChartFilters()
    }

    /**
     * Each metric has an icon, a color bar and a label; a shown metric gets its own bar drawable
     * and color aw, and a hidden one the shared b9 drawable and color b1. Uses view!! for the
     * icons, so a view must exist.
     */
    private fun updateFilterViews() {
        loadImage(
            view!!.findViewById<ImageView>(R.id.imgWatch1),
            if (showPost) R.drawable.e_ else R.drawable.e9
        )
        loadImage(
            view!!.findViewById<ImageView>(R.id.imgWatch2),
            if (showLike) R.drawable.e_ else R.drawable.e9
        )
        loadImage(
            view!!.findViewById<ImageView>(R.id.imgWatch3),
            if (showComment) R.drawable.e_ else R.drawable.e9
        )
        loadImage(
            view!!.findViewById<ImageView>(R.id.imgWatch4),
            if (showVideoView) R.drawable.e_ else R.drawable.e9
        )
        loadImage(
            view!!.findViewById<ImageView>(R.id.imgWatch5),
            if (showStoryView) R.drawable.e_ else R.drawable.e9
        )


        // Runs before any rebuild: a newly shown metric whose list was left empty shows 0 until
        // the next updateChart fills it, while a newly hidden one is blanked at once.
        updateTotals()

        view?.findViewById<View>(R.id.vPost)
            ?.setBackgroundResource(if (showPost) R.drawable.bc else R.drawable.b9)
        view?.findViewById<View>(R.id.vLike)
            ?.setBackgroundResource(if (showLike) R.drawable.ba else R.drawable.b9)
        view?.findViewById<View>(R.id.vComment)
            ?.setBackgroundResource(if (showComment) R.drawable.b8 else R.drawable.b9)
        view?.findViewById<View>(R.id.vVideoView)
            ?.setBackgroundResource(if (showVideoView) R.drawable.bf else R.drawable.b9)
        view?.findViewById<View>(R.id.vStoryView)
            ?.setBackgroundResource(if (showStoryView) R.drawable.bd else R.drawable.b9)
        view?.findViewById<TextView>(R.id.tPost)
            ?.setTextColor(
                if (showPost) ContextCompat.getColor(
                    requireContext(),
                    R.color.aw
                ) else ContextCompat.getColor(requireContext(), R.color.b1)
            )
        view?.findViewById<TextView>(R.id.tLike)
            ?.setTextColor(
                if (showLike) ContextCompat.getColor(
                    requireContext(),
                    R.color.aw
                ) else ContextCompat.getColor(requireContext(), R.color.b1)
            )
        view?.findViewById<TextView>(R.id.tComment)
            ?.setTextColor(
                if (showComment) ContextCompat.getColor(
                    requireContext(),
                    R.color.aw
                ) else ContextCompat.getColor(requireContext(), R.color.b1)
            )
        view?.findViewById<TextView>(R.id.tVideoView)
            ?.setTextColor(
                if (showVideoView) ContextCompat.getColor(
                    requireContext(),
                    R.color.aw
                ) else ContextCompat.getColor(requireContext(), R.color.b1)
            )
        view?.findViewById<TextView>(R.id.tStoryView)
            ?.setTextColor(
                if (showStoryView) ContextCompat.getColor(
                    requireContext(),
                    R.color.aw
                ) else ContextCompat.getColor(requireContext(), R.color.b1)
            )
    }

    /**
     * Each total sums the y values truncated to Int; points 1.9 and 2.0 add to 3, not 3.9.
     */
    private fun updateTotals() {
        var totalPost = 0
        for (entry in postEntries) {
            totalPost += entry.y.toInt()
        }

        var totalLike = 0
        for (entry in likeEntries) {
            totalLike += entry.y.toInt()
        }

        var totalComment = 0
        for (entry in commentEntries) {
            totalComment += entry.y.toInt()
        }

        var totalVideoView = 0
        for (entry in videoViewEntries) {
            totalVideoView += entry.y.toInt()
        }

        var totalStoryView = 0
        for (entry in storyViewEntries) {
            totalStoryView += entry.y.toInt()
        }

        // Hidden metrics show an empty string rather than 0.
        view?.findViewById<TextView>(R.id.txtNbPost)?.text =
            if (showPost) totalPost.toString() else ""
        view?.findViewById<TextView>(R.id.txtNbLike)?.text =
            if (showLike) totalLike.toString() else ""
        view?.findViewById<TextView>(R.id.txtNbComment)?.text =
            if (showComment) totalComment.toString() else ""
        view?.findViewById<TextView>(R.id.txtNbVideoView)?.text =
            if (showVideoView) totalVideoView.toString() else ""
        view?.findViewById<TextView>(R.id.txtNbStoryView)?.text =
            if (showStoryView) totalStoryView.toString() else ""

    }

    /**
     * The entry lists live in the companion object, so every instance of this fragment shares the
     * same five lists, and the getters return those same list objects to callers. updateChart
     * clears them at its start, and they keep their contents after the fragment's view is gone.
     */
    companion object {
        @JvmField val postEntries = ArrayList<Entry>()
        @JvmField val likeEntries = ArrayList<Entry>()
        @JvmField val commentEntries = ArrayList<Entry>()
        @JvmField val videoViewEntries = ArrayList<Entry>()
        @JvmField val storyViewEntries = ArrayList<Entry>()

        fun newInstance(): BaseMediaChartFragment {
            return BaseMediaChartFragment()
        }

        fun getPostEntries(): ArrayList<Entry> {
            return postEntries
        }

        fun getLikeEntries(): ArrayList<Entry> {
            return likeEntries
        }

        fun getCommentEntries(): ArrayList<Entry> {
            return commentEntries
        }

        fun getVideoViewEntries(): ArrayList<Entry> {
            return videoViewEntries
        }

        fun getStoryViewEntries(): ArrayList<Entry> {
            return storyViewEntries
        }
    }

    /**
     * Only calls super; the shared entry lists and the chart listeners set in loadData are left as
     * they are.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
