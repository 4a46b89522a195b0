/*
 * Draws the date filter's grid from a flat item list that submitItems replaces as a whole. Each
 * item class maps to a view type, and every cell is built in code at the same 40dp height so rows
 * line up. Selection is never stored here: each bind asks the DateDecorator whether a day is a
 * range end, inside the range, disabled or today. After the decorator changes, cells show the
 * change only once they are rebound. Month headers attach a DayPositionListener that places their
 * label after layout.
 */
package unnamed

import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The calendar grid: view type 1 is a month header across the row, 0 a day, 2 a blank cell. A day
 * looks selected at the ends of the range and activated inside it, and a tap on it is passed to
 * onDateClick unless the decorator disables it.
 */
class CalendarAdapter(
    private val config: DateCellStyle,
    private val decorator: DateDecorator,
    private val onDateClick: (CalendarDate) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = mutableListOf<CalendarItem>()

    fun submitItems(newItems: List<CalendarItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    fun getItemAt(position: Int): CalendarItem? = items.getOrNull(position)

    /**
     * Returns -1 when the date isn't in the grid. Equality is by day, so any time on that day
     * matches.
     */
    fun indexOf(date: CalendarDate): Int = items.indexOfFirst { it is DateCell && it.date == date }

    /** The days shown from dateFrom to dateTo, both included. */
    fun getDatesBetween(dateFrom: CalendarDate, dateTo: CalendarDate): List<CalendarDate> =
        items.filterIsInstance<DateCell>().map { it.date }.filter { it.a(dateFrom, dateTo) }

    /** The last end of the selected range, or -1 with nothing selected. */
    fun getRangeEndPosition(): Int =
        items.indexOfLast { it is DateCell && (decorator.isStartDate(it.date) || decorator.isEndDate(it.date)) }

    /**
     * The current time of day doesn't matter, since dates compare by day; -1 when today isn't
     * shown.
     */
    fun getTodayPosition(): Int = indexOf(CalendarDate.today())

    override fun getItemCount(): Int = items.size

    /**
     * Any item that is neither a header nor an empty cell gets type 0, which onBindViewHolder
     * expects to be a DateCell.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is MonthHeader -> 1
        is EmptyCell -> 2
        else -> 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val height = AppUtils.dpToPx(40f, context).toInt()
        return when (viewType) {
            1 -> {
                val row = FrameLayout(context)
                row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                val month = TextView(context)
                month.gravity = Gravity.CENTER_VERTICAL
                month.setTypeface(month.typeface, Typeface.BOLD)
                row.addView(month, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height))
                CalendarDayHolder(row, month)
            }
            else -> {
                val day = TextView(context)
                day.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                day.gravity = Gravity.CENTER
                // Days and blank cells share this plain holder; a blank cell is the same TextView
                // left empty.
                object : RecyclerView.ViewHolder(day) {}
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is MonthHeader -> {
                holder as CalendarDayHolder
                (holder.dayView as TextView).text =
                    SimpleDateFormat("MMMM", Locale.getDefault()).format(item.date.e())
                val observer = holder.itemView.viewTreeObserver
                // A recycled header still has the listener from its previous month. Removing it
                // first keeps one listener per view, tied to the current item.
                holder.positionListener?.let { observer.removeOnGlobalLayoutListener(it) }
                holder.positionListener = DayPositionListener(holder, item)
                observer.addOnGlobalLayoutListener(holder.positionListener)
            }
            is DateCell -> {
                val day = holder.itemView as TextView
                val date = item.date
                day.text = date.getCalendar().get(Calendar.DAY_OF_MONTH).toString()
                // The text colour is a state list, so the selected, activated and enabled flags
                // set below pick the colour shown.
                day.setBackgroundResource(config.dateCellBackgroundColorRes)
                day.setTextColor(config.dateCellTextColorStateList)
                day.isSelected = decorator.isStartDate(date) || decorator.isEndDate(date)
                day.isActivated = decorator.isInRange(date)
                day.isEnabled = !decorator.isDisabled(date)
                day.setTypeface(null, if (decorator.isToday(date)) Typeface.BOLD else Typeface.NORMAL)
                // Disabled is checked again at tap time, because the decorator may have changed
                // since the cell was bound.
                day.setOnClickListener { if (!decorator.isDisabled(date)) onDateClick(date) }
            }
            else -> {
                // This clears a listener left from when this recycled view showed a day, so a
                // blank cell can't be tapped.
                holder.itemView.setOnClickListener(null)
                (holder.itemView as TextView).text = ""
            }
        }
    }
}
