/*
 * Shows a scrollable month grid in a dialog where the user picks a date range for a chart filter,
 * then saves that range and broadcasts it. initViews builds the grid from a computed range and
 * restores a range saved under the Hawk key "time_filter_chart" by selecting its two end dates
 * through the presenter. It then scrolls to that range, or to today if nothing was saved. DayRules
 * answers per-cell questions for the adapter by asking the presenter and the range, so each click
 * routed to presenter.select changes what the decorator reports. When OK is pressed with at least
 * two dates, setupListeners saves the first and last timestamps and posts a ChartTimeFilter on
 * RxBus.
 */
package unnamed

import android.content.Context
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talmetec.followers.R
import com.orhanobut.hawk.Hawk
import java.util.Calendar
import java.util.Date

class DateFilterDialog(context: Context) : BaseDialog(context) {
    private val dateCache = MonthGrid(2)
    private var selection = DateRange.empty()
    /**
     * Its setter is private and nothing here assigns it, so it stays null and
     * DayRules.isHighlighted treats every date as highlighted.
     */
    var dayFilter: ((CalendarDate) -> Boolean)? = null
        private set
    private var range: NullableDatesRange = NullableDatesRange()

    private val scrollListener = MonthYearScrollListener()
    private val dayRules = DayRules()
    private val calendarLayout = DateCellStyle(context)
    /**
     * The click lambda reads presenter only when a date is tapped, so presenter being initialised
     * a few fields later causes no problem at construction.
     */
    private val adapter = CalendarAdapter(
        config = calendarLayout,
        decorator = dayRules,
        onDateClick = { selected -> presenter.select(selected) }
    )
    private val dateProvider: CalendarDataSource = CalendarDataSourceAdapter(adapter)
    private var presenter: DateSelectionController = DateSelectionPresenter(dateProvider, dayRules)
    /**
     * Returns true only for dayOfWeek values 1 and 7, and DayRules.isEnabled reports this result
     * unchanged.
     */
    var weekendFilter: (CalendarDate) -> Boolean = { day ->
        day.dayOfWeek() == 1 || day.dayOfWeek() == 7
    }
        private set

    /**
     * Read from the presenter on each access, so the OK handler sees the selection as it is at the
     * moment of the tap.
     */
    private val dates: List<CalendarDate>
        get() = presenter.getSelectedDates()

    override fun getLayoutId(): Int = R.layout.bd

    override fun initViews() {
        val recycler = findViewById<RecyclerView>(R.id.rclDate)

        setupRecycler(recycler)

        val today = CalendarDate(Calendar.getInstance().time)

        // clear() wipes the current time fields before set(), so minDate is a fixed day with a
        // zero time instead of carrying today's hour.
        val startKey = Calendar.getInstance().apply {
            clear()
            set(2017, 0, 12)
        }

        val minDate = CalendarDate(startKey.time)
        val maxDate = CalendarDate(Calendar.getInstance().time)

        selection = DateRangeCalculator.computeRange(today, minDate, maxDate)

        // applySelection returns early on an empty range, which leaves the adapter without items.
        applySelection(selection)
        // The saved filter has the form "<start millis>,<end millis>"
        val data = Hawk.get("time_filter_chart", "")

        // Example: "1500,2500" splits into start 1500 and end 2500 millis, and both dates go to
        // markDates.
        if (data.isNotEmpty()) {
            val times = data.split(",")
            val start = times[0].toLong()
            val end = times[1].toLong()

            val startDate = CalendarDate(Date(start))
            val endDate = CalendarDate(Date(end))
            // Selecting the start and then the end through the presenter rebuilds the range the
            // same way two taps would.
            markDates(listOf(startDate, endDate))

            findViewById<RecyclerView>(R.id.rclDate).scrollToPosition(adapter.getRangeEndPosition())
        } else {
            findViewById<RecyclerView>(R.id.rclDate).scrollToPosition(adapter.getTodayPosition())
        }
    }

    override fun setupListeners() {
        findViewById<TextView>(R.id.btnOk).setOnClickListener {
            // A single tapped date gives a size of 1, which shows the toast instead of saving.
            if (dates.size > 1) {
                val dataFilter = ChartTimeFilter(dataList = dates)

                // Stored in the same "start,end" form that initViews parses, so the next opening
                // restores this range.
                Hawk.put(
                    "time_filter_chart",
                    "${DateUtils.getFirstTimestamp(dataFilter)},${DateUtils.getLastTimestamp(dataFilter)}"
                )
                RxBus.getBus().onNext(dataFilter)
                cancel()
            } else {
                Toast.makeText(context, context.getString(R.string.h3), Toast.LENGTH_SHORT).show()
            }
        }

        findViewById<TextView>(R.id.btnCancel).setOnClickListener {
            cancel()
        }

        findViewById<RecyclerView>(R.id.rclDate).addOnScrollListener(scrollListener)
        val year = findViewById<TextView>(R.id.txtMonthYear)
        // The header starts with the current year only, and the scroll listener replaces it with
        // the month and year once the grid scrolls.
        year.text = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR).toString()
    }

    interface LayoutIdProvider {
        fun getLayoutId(): Int
    }

    private fun setupRecycler(recycler: RecyclerView) {
        // Seven spans, one for each day column.
        val layoutManager = object : GridLayoutManager(context, 7) {}
        layoutManager.spanSizeLookup = WeekSpanSizeLookup(recycler)

        recycler.adapter = adapter
        recycler.layoutManager = layoutManager
        recycler.itemAnimator = null
        // Larger pools for view types 0 and 2 let a screen of cells be reused during scrolling
        // without inflating new views.
        recycler.recycledViewPool.setMaxRecycledViews(0, 90)
        recycler.recycledViewPool.setMaxRecycledViews(2, 20)
    }

    private fun applySelection(dateRange: DateRange) {
        if (dateRange.isEmpty()) return
        val months = dateCache.buildMonths(dateRange.start, dateRange.end)
        adapter.submitItems(months)
    }

    private inner class DayRules : DateDecorator {
        private val today = CalendarDate.today()

        override fun isToday(date: CalendarDate): Boolean = date == today

        override fun isStartDate(date: CalendarDate): Boolean = presenter.isRangeStart(date)

        override fun isEndDate(date: CalendarDate): Boolean = presenter.isRangeEnd(date)

        override fun isInRange(date: CalendarDate): Boolean = presenter.isInRange(date)

        override fun isSelectable(date: CalendarDate): Boolean = presenter.isSelectable(date)

        override fun isSelected(date: CalendarDate): Boolean = presenter.isSelected(date)

        /**
         * This answer comes from range, not the presenter, and markDates skips any date it
         * rejects.
         */
        override fun isDisabled(date: CalendarDate) = range.isOutOfRange(date)

        override fun isHighlighted(date: CalendarDate): Boolean {
            return dayFilter?.invoke(date) ?: true
        }

        /**
         * isMarked reports presenter.isDisabled, while isDisabled above uses range, so the two can
         * differ.
         */
        override fun isMarked(date: CalendarDate): Boolean {
            return presenter.isDisabled(date)
        }

        override fun isEnabled(date: CalendarDate): Boolean = weekendFilter(date)
    }

    /**
     * A date is selected only if it is not disabled and is highlighted; with dayFilter null, only
     * the range check applies.
     */
    private fun markDates(dateFilter: List<CalendarDate>) {
        if (dateFilter.isEmpty()) return
        dateFilter.forEach { date ->
            if (!dayRules.isDisabled(date) && dayRules.isHighlighted(date)) {
                presenter.select(date)
            }
        }
    }

    private inner class MonthYearScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val gridLayoutManager =
                recyclerView.layoutManager as? GridLayoutManager ?: return
            // Example: first visible 14 and last visible 56 give a middle of 35, and the item at
            // 35 sets the header text.
            val middlePosition = getMiddlePosition(gridLayoutManager)
            // Items that are neither a DateCell nor a MonthHeader leave the header unchanged.
            when (val item = adapter.getItemAt(middlePosition)) {

                is DateCell -> {
                    val dateTextView = findViewById<TextView>(R.id.txtMonthYear)
                    dateTextView.text = item.date.monthYear.toString()
                }

                is MonthHeader -> {
                    val monthTextView = findViewById<TextView>(R.id.txtMonthYear)
                    monthTextView.text = item.date.monthYear.toString()
                }
            }
        }

        private fun getMiddlePosition(layoutManager: GridLayoutManager): Int {
            val firstVisible = layoutManager.findFirstVisibleItemPosition()
            val lastVisible = layoutManager.findLastVisibleItemPosition()
            return (firstVisible + lastVisible) / 2
        }
    }

    private class WeekSpanSizeLookup(private val recyclerView: RecyclerView) :
        GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            val adapter = recyclerView.adapter
            // Items of view type 1 fill a whole row of seven day columns
            return if (adapter?.getItemViewType(position) == 1) 7 else 1
        }
    }

    companion object Factory {
        fun create(context: Context): DateFilterDialog = DateFilterDialog(context)
    }
}
