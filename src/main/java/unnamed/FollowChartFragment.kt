/*
 * Draws a line chart of daily follow reports with four series (total, gain, lost, block) that the
 * user can switch on and off, plus positive-value sums for three of them. loadData wires the
 * chart, toggle buttons and view-model observers; each report list goes through updateChartData,
 * which refills the shared entry lists, pads them to seven points, and hands them to
 * refreshLineData and updateSummaryTexts. A toggle click flips its flag and calls restoreFilters,
 * which restyles the buttons, re-submits the stored time filter and saves the flags through Hawk.
 * loadData uses the view model assigned in setupViews, so setupViews must run first.
 */
package unnamed

import android.graphics.Color
import android.graphics.Typeface
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.talmetec.followers.R
import com.talmetec.followers.model.DailyReportFollow
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.orhanobut.hawk.Hawk
import eightbitlab.com.blurview.BlurView

class FollowChartFragment : BaseFragment() {
    /**
     * Assigned in setupViews; as a lateinit property, any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var chartFollowFragViewModel: DailyReportFollowViewModel

   /**
    * True means the series is drawn; saved as "0" for shown and "1" for hidden under
    * "is_status_follow_chart".
    */
   private var totalVisible = true
    private var gainVisible  = true
    private var lostVisible  = true
    private var blockVisible = true

    companion object {
        fun newInstance() = FollowChartFragment()
        /**
         * These lists live in the companion object, so all instances of the fragment share them;
         * updateChartData clears and refills them, and updateSummaryTexts sums them.
         */
        val totalEntries : ArrayList<Entry> = ArrayList()
        val gainEntries  : ArrayList<Entry> = ArrayList()
        val lostEntries  : ArrayList<Entry> = ArrayList()
        val blockEntries : ArrayList<Entry> = ArrayList()
    }
    override fun getLayoutId(): Int {
        return R.layout.bm
    }

    override fun setupViews() {
        chartFollowFragViewModel = ViewModelProvider(this)[DailyReportFollowViewModel::class.java]
        // Each new time filter value hides the four blur overlays, including the ones shown while
        // offline.
        chartFollowFragViewModel.timeFilter.observe(this) {
            hideBlurViews()
        }
    }

    override fun bindListeners() {
        // Overlays are set up only when NetworkUtils.isConnected reports false; otherwise they are
        // hidden.
        if (!NetworkUtils.isConnected(context)) {
            // The chart overlay uses radius 8, and the three summary overlays use 25.
            val radius = 8f
            BlurHelper.applyBlurWithRadius(
                requireActivity().window,
                requireView().findViewById(R.id.blurViewChart),
                radius
            )
            BlurHelper.applyBlurWithRadius(
                requireActivity().window,
                requireView().findViewById(R.id.blurGain),
                25f
            )
            BlurHelper.applyBlurWithRadius(
                requireActivity().window,
                requireView().findViewById(R.id.blurLost),
                25f
            )
            BlurHelper.applyBlurWithRadius(
                requireActivity().window,
                requireView().findViewById(R.id.blurBlock),
                25f
            )
            // Each overlay is made visible only after its blur has been applied.
            requireView().findViewById<BlurView>(R.id.blurViewChart).visibility =
                View.VISIBLE
            requireView().findViewById<BlurView>(R.id.blurGain).visibility =
                View.VISIBLE
            requireView().findViewById<BlurView>(R.id.blurLost).visibility =
                View.VISIBLE
            requireView().findViewById<BlurView>(R.id.blurBlock).visibility =
                View.VISIBLE
        }else{
            hideBlurViews()
        }
    }

    override fun loadData() {
        requireView().findViewById<LineChart>(R.id.lCFollow)
            .setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                override fun onValueSelected(data: Entry?, high: Highlight?) {
                    // The !! on high throws a NullPointerException if the chart passes a null
                    // highlight.
                    Log.d(
                        "BarChartExample=",
                        "${high!!.x}; ${high.y}"
                    )
                    val xAxis = requireView().findViewById<LineChart>(R.id.lCFollow).xAxis
                    // Clearing earlier limit lines first keeps a single vertical line at the
                    // latest selected x.
                    xAxis.removeAllLimitLines()
                    val ll = LimitLine(high.x)
                    ll.lineColor = ContextCompat.getColor(requireContext(), R.color.at)
                    ll.lineWidth = AppUtils.instance.dpToPx(1f, requireContext())
                    xAxis.addLimitLine(ll)
                    // The line goes behind the series so it doesn't cover points. Highlight
                    // colours are transparent in createDataSet, so this line is the only visible
                    // selection mark.
                    xAxis.setDrawLimitLinesBehindData(true)
                    requireView().findViewById<LineChart>(R.id.lCFollow).invalidate()
                }

                override fun onNothingSelected() {
                }
            })
        // All four toggles follow the same pattern: flip one flag, then restoreFilters restyles
        // and saves it.
        requireView().findViewById<RelativeLayout>(R.id.btnTotalFollow).setOnClickListener {
            totalVisible = !totalVisible
            restoreFilters()
        }

        requireView().findViewById<RelativeLayout>(R.id.btnGainFollow).setOnClickListener {
            gainVisible = !gainVisible
            restoreFilters()
        }

        requireView().findViewById<RelativeLayout>(R.id.btnLostFollow).setOnClickListener {
            lostVisible = !lostVisible
            restoreFilters()
        }

        requireView().findViewById<RelativeLayout>(R.id.btnBlockFollow).setOnClickListener {
            blockVisible = !blockVisible
            restoreFilters()
        }

        chartFollowFragViewModel.dailyReportFollowRepository.observe(this) { dailyReportFollow ->
            for (item in dailyReportFollow){
                Log.d("dailyReportFollow",
                    item.time.toString()+" "+DateUtils.formatSlashDate(item.time!!))
            }
            updateChartData(dailyReportFollow)
        }

        chartFollowFragViewModel.event.observe(this){ listTimeRange ->
            Log.d("dailyReportFollow", "listTimeRange=${DateUtils.getFirstTimestamp(listTimeRange)};" +
                    "${DateUtils.getLastTimestamp(listTimeRange)}")
            // Turns the emitted time range into a "first,last" timestamp string and makes it the
            // view model's time filter.
            chartFollowFragViewModel.setTimeFilter("${DateUtils.getFirstTimestamp(listTimeRange)},${DateUtils.getLastTimestamp(listTimeRange)}")
        }
        // Loads the stored series flags ("1" means hidden) before anything is saved again.
        val storedFlags = Hawk.get("is_status_follow_chart", "0,0,0,0").split(",")
        // Any field other than "1" counts as visible, including a missing one. For example, "0,1"
        // hides only gain, because getOrNull returns null for fields 2 and 3.
        totalVisible = storedFlags.getOrNull(0) != "1"
        gainVisible = storedFlags.getOrNull(1) != "1"
        lostVisible = storedFlags.getOrNull(2) != "1"
        blockVisible = storedFlags.getOrNull(3) != "1"
        // Also writes the flags back, so a shorter stored string is saved again as four fields.
        restoreFilters()
    }

    private fun updateChartData(data: List<DailyReportFollow>) {
        totalEntries.clear()
        gainEntries.clear()
        lostEntries.clear()
        blockEntries.clear()
        // If every series is hidden or the list is empty, the chart is cleared and shows its
        // no-data text instead.
        if (!(totalVisible || gainVisible || lostVisible || blockVisible)||data.isEmpty()){
            requireView().findViewById<LineChart>(R.id.lCFollow).clear()
            requireView().findViewById<LineChart>(R.id.lCFollow).setNoDataText(getString(R.string.bo))
            requireView().findViewById<LineChart>(R.id.lCFollow).setNoDataTextColor(ContextCompat.getColor(requireContext(), R.color.aw))
            requireView().findViewById<LineChart>(R.id.lCFollow).setNoDataTextTypeface(Typeface.createFromAsset(requireContext().assets, "fonts/Roboto-Bold.ttf"))
            return
        }
        // Axis styling and the marker are applied again on every non-empty update.
        setupChart()
        // Holds the x-axis labels; position n labels the entries with x = n.
        val quarters = arrayListOf<String>()
        var index1=0
        // Pad the chart to seven days with zero entries before the oldest report
        for (i in 0 until 7-data.size) {
            if (totalVisible) totalEntries.add(Entry(index1.toFloat(), (0).toFloat()))
            if (gainVisible) gainEntries.add(Entry(index1.toFloat(), (0).toFloat()))
            if (lostVisible) lostEntries.add(Entry(index1.toFloat(), (0).toFloat()))
            if (blockVisible) blockEntries.add(Entry(index1.toFloat(), (0).toFloat()))

            quarters.add(DateUtils.formatShortDate(DateUtils.subtractDays(data[data.size-1].time!!,7-data.size-index1)))
            index1++
        }
        // Walks the list backwards, so data[size-1] is plotted leftmost as the oldest. x continues
        // from index1; in the 3-report example the reports land at x 4, 5 and 6.
        for (i in data.size-1 downTo 0) {
            if (totalVisible) totalEntries.add(Entry(index1.toFloat(), data[i].total!!.toFloat()))
            if (gainVisible) gainEntries.add(Entry(index1.toFloat(), data[i].gain!!.toFloat()))
            if (lostVisible) lostEntries.add(Entry(index1.toFloat(), data[i].lost.toFloat()))
            if (blockVisible) blockEntries.add(Entry(index1.toFloat(), data[i].block!!.toFloat()))

            quarters.add(DateUtils.formatShortDate(data[i].time!!))
            index1++
        }

        // The formatter must match quarters, which was just rebuilt. x values outside it would
        // index past the list.
        requireView().findViewById<LineChart>(R.id.lCFollow).xAxis.valueFormatter = ListLabelFormatter(quarters)
        refreshLineData()
        // notifyDataSetChanged lets the chart recompute its ranges from the new LineData before
        // invalidate redraws.
        requireView().findViewById<LineChart>(R.id.lCFollow).notifyDataSetChanged()
        requireView().findViewById<LineChart>(R.id.lCFollow).invalidate()
        // The sums are refreshed from the entry lists filled above.
        updateSummaryTexts()
    }

    private fun hideBlurViews() {
        requireView().findViewById<BlurView>(R.id.blurViewChart).visibility =
            View.GONE
        requireView().findViewById<BlurView>(R.id.blurGain).visibility =
            View.GONE
        requireView().findViewById<BlurView>(R.id.blurLost).visibility =
            View.GONE
        requireView().findViewById<BlurView>(R.id.blurBlock).visibility =
            View.GONE
    }

    private fun restoreFilters() {
        updateToggleStyles()
        // Re-submits the filter saved under "time_filter_chart", with "" as the default. This
        // method never calls updateChartData itself, so the chart changes only when the report
        // observer fires.
        chartFollowFragViewModel.setTimeFilter(Hawk.get("time_filter_chart",""))
        // Saving comes after restyling. For example, hiding only gain stores "0,1,0,0".
        saveChartSettings()

    }
    private fun saveChartSettings() {
        val totalSet = if (totalVisible) "0" else "1"
        val gainSet = if (gainVisible) "0" else "1"
        val lostSet = if (lostVisible) "0" else "1"
        val blockSet = if (blockVisible) "0" else "1"
        Hawk.put("is_status_follow_chart", "$totalSet,$gainSet,$lostSet,$blockSet")
    }
    /**
     * Each visible series gets its own background drawable, while a hidden one uses the shared
     * R.drawable.b9. Icons and label colours likewise have one choice per state.
     */
    private fun updateToggleStyles() {
        loadImage(requireView().findViewById(R.id.imgWatch1),if (totalVisible) {R.drawable.e_} else { R.drawable.e9})
        loadImage(requireView().findViewById(R.id.imgWatch2),if (gainVisible) {R.drawable.e_} else { R.drawable.e9})
        loadImage(requireView().findViewById(R.id.imgWatch3),if (lostVisible) {R.drawable.e_} else { R.drawable.e9})
        loadImage(requireView().findViewById(R.id.imgWatch4),if (blockVisible) {R.drawable.e_} else { R.drawable.e9})

        // The entry lists still come from the last chart build. A series that was hidden then has
        // an empty list and shows 0 until the chart is rebuilt.
        updateSummaryTexts()

        requireView().findViewById<android.view.View>(R.id.vTotal).setBackgroundResource(
            if (totalVisible) R.drawable.be else R.drawable.b9
        )
        requireView().findViewById<android.view.View>(R.id.vGainFollow).setBackgroundResource(
            if (gainVisible) R.drawable.b_ else R.drawable.b9
        )
        requireView().findViewById<android.view.View>(R.id.vLostFollow).setBackgroundResource(
            if (lostVisible) R.drawable.bb else R.drawable.b9
        )
        requireView().findViewById<android.view.View>(R.id.vBlockFollow).setBackgroundResource(
            if (blockVisible) R.drawable.b7 else R.drawable.b9
        )


        requireView().findViewById<android.widget.TextView>(R.id.tTotal).setTextColor(if (totalVisible) ContextCompat.getColor(
            requireContext(),R.color.aw
        ) else ContextCompat.getColor(requireContext(),R.color.b1))
        requireView().findViewById<android.widget.TextView>(R.id.tGain).setTextColor(if (gainVisible) ContextCompat.getColor(
            requireContext(),R.color.aw
        ) else ContextCompat.getColor(requireContext(),R.color.b1))
        requireView().findViewById<android.widget.TextView>(R.id.tLost).setTextColor(if (lostVisible) ContextCompat.getColor(
            requireContext(),R.color.aw
        ) else ContextCompat.getColor(requireContext(),R.color.b1))
        requireView().findViewById<android.widget.TextView>(R.id.tBlock).setTextColor(if (blockVisible) ContextCompat.getColor(
            requireContext(),R.color.aw
        ) else ContextCompat.getColor(requireContext(),R.color.b1))
    }

    /**
     * Only strictly positive values are added. For example, gain values 0, 5, 3 and -2 give 8. The
     * total series has no sum, and a hidden series shows an empty text.
     */
    private fun updateSummaryTexts() {
        var gainSum = 0
        for (i in gainEntries) {
            // toInt truncates, so 2.9 counts as 2 both in the test and in the sum.
            gainSum += if (i.y.toInt() > 0) i.y.toInt() else 0
        }

        var lostSum = 0
        for (i in lostEntries) {
            lostSum += if (i.y.toInt() > 0) i.y.toInt() else 0
        }

        var blockSum = 0
        for (i in blockEntries) {
            blockSum += if (i.y.toInt() > 0) i.y.toInt() else 0
        }

        requireView().findViewById<TextView>(R.id.txtNbGainFollow).text =
            if (gainVisible) gainSum.toString() else ""
        requireView().findViewById<TextView>(R.id.txtNbLostFollow).text =
            if (lostVisible) lostSum.toString() else ""
        requireView().findViewById<TextView>(R.id.txtNbBlock).text =
            if (blockVisible) blockSum.toString() else ""
    }

    private fun setupChart() {
        val description = requireView().findViewById<LineChart>(R.id.lCFollow).description
        description.isEnabled = false
        val customFormatter = WeekLabelFormatter()

        val leftAxis: YAxis = requireView().findViewById<LineChart>(R.id.lCFollow).axisLeft
        leftAxis.gridLineWidth = 1f
        leftAxis.gridColor = ContextCompat.getColor(requireContext(),R.color.`as`)
        leftAxis.setAxisLineColor(ContextCompat.getColor(requireContext(), R.color.ah))
        leftAxis.setAxisLineWidth(AppUtils.instance.dpToPx(1f, requireContext()))
        // Dashes are 3 long with gaps of 2, and the pattern starts at phase 50.
        leftAxis.enableGridDashedLine(3f, 2f, 50f)
        leftAxis.setTextColor(Color.parseColor(getString(R.string.b3)))
        leftAxis.textSize = 11f
        leftAxis.valueFormatter = customFormatter
        // Fixing the y minimum at 0 also sets the baseline that createDataSet's fill formatter
        // reads.
        leftAxis.axisMinimum = 0f

        val xAxis: XAxis = requireView().findViewById<LineChart>(R.id.lCFollow).xAxis
        xAxis.gridLineWidth = 1f
        xAxis.gridColor = ContextCompat.getColor(requireContext(),R.color.`as`)
        xAxis.setAxisLineColor(ContextCompat.getColor(requireContext(), R.color.ah))
        xAxis.setAxisLineWidth(AppUtils.instance.dpToPx(1f, requireContext()))
        xAxis.enableGridDashedLine(3f, 2f, 50f)
        // Forcing exactly seven labels matches the seven x positions that padding produces when
        // there are at most seven reports.
        xAxis.setLabelCount(7, true)
        xAxis.setTextColor(Color.parseColor(getString(R.string.b3)))
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textSize = 11f
        xAxis.axisMinimum = 0f

        requireView().findViewById<LineChart>(R.id.lCFollow).axisRight.isEnabled = false

        val legend: Legend = requireView().findViewById<LineChart>(R.id.lCFollow).legend
        legend.isEnabled = false

        // All zoom gestures are disabled, so the seven points always fill the chart width.
        requireView().findViewById<LineChart>(R.id.lCFollow).isScaleYEnabled = false
        requireView().findViewById<LineChart>(R.id.lCFollow).isScaleXEnabled = false
        requireView().findViewById<LineChart>(R.id.lCFollow).isDoubleTapToZoomEnabled = false
        requireView().findViewById<LineChart>(R.id.lCFollow).setPinchZoom(false)
        // A ChartMarkerView built from R.layout.c7 is attached as the marker for selected values.
        val mv = ChartMarkerView(requireContext(), R.layout.c7)
        requireView().findViewById<LineChart>(R.id.lCFollow).marker = mv
    }

    /**
     * Datasets are added only for visible series, always in the order total, gain, lost, block. A
     * hidden series is left out entirely rather than drawn empty.
     */
    private fun refreshLineData() {
        val dataSets = ArrayList<ILineDataSet>()

        if (totalVisible) {
            // The string resource is passed as the colour argument of createDataSet.
            dataSets.add(createDataSet(totalEntries, getString(R.string.b4)))
        }
        if (gainVisible) {
            dataSets.add(createDataSet(gainEntries, getString(R.string.ay)))
        }
        if (lostVisible) {
            dataSets.add(createDataSet(lostEntries, getString(R.string.b0)))
        }
        if (blockVisible) {
            dataSets.add(createDataSet(blockEntries, getString(R.string.aw)))
        }

        val lineData = LineData(dataSets)
        requireView().findViewById<LineChart>(R.id.lCFollow).data = lineData
    }

    /**
     * The color string goes through Color.parseColor, which throws IllegalArgumentException if it
     * cannot be parsed. The dataset label is always empty, and the legend is disabled in
     * setupChart.
     */
    private fun createDataSet(entries: List<Entry>, color: String): LineDataSet {
        val dataSet = LineDataSet(entries, "")
        dataSet.setDrawIcons(false)
        dataSet.lineWidth = 3f
        dataSet.circleRadius = 6f
        // Transparent value text hides the numbers at each point. The marker and the limit line
        // carry the selected value instead.
        dataSet.valueTextColor = Color.TRANSPARENT
        dataSet.circleHoleColor = Color.WHITE
        dataSet.circleHoleRadius = 3f
        dataSet.setDrawCircleHole(true)
        dataSet.color = Color.parseColor(color)
        dataSet.setCircleColor(Color.parseColor(color))
        dataSet.highLightColor = Color.TRANSPARENT
        dataSet.setDrawFilled(true)
        // The fill runs down to the left axis minimum, which is 0 after setupChart, and fillColor
        // is white.
        dataSet.fillFormatter =
            IFillFormatter { dataSet, dataProvider ->
                requireView().findViewById<LineChart>(R.id.lCFollow).axisLeft.axisMinimum
            }
        dataSet.fillColor = Color.WHITE
        return dataSet
    }

    override fun onDestroyView() {
        // Adds nothing beyond the base class; the shared entry lists are not cleared here.
        super.onDestroyView()
    }
}
