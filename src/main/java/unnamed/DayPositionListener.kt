/*
 * After each global layout, shifts a day view sideways by one computed column width per empty cell
 * counted in its month header, plus a small correction that depends on that count.
 */
package unnamed

import android.view.ViewTreeObserver

internal class DayPositionListener(private val dayHolder: CalendarDayHolder, private val monthHeader: MonthHeader) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val calendarWidth = FollowersViewModel.selectedIndex * 3f
        val context = dayHolder.itemView.context
        val totalPadding = AppUtils.dpToPx(31f, context) * 2
        // Seven columns share the width left after 31 dp of padding on each side.
        val dayWidth = (calendarWidth - totalPadding) / 7
        val x = if (monthHeader.emptyCount in 1..2) {
            dayHolder.dayView.measuredWidth - dayWidth / 3
        } else {
            if (monthHeader.emptyCount > 3) {
                -dayHolder.dayView.measuredWidth/4f
            } else if (monthHeader.emptyCount == 3) {
                0f
            } else {
                dayWidth / 4
            }
        }
        dayHolder.dayView.x = x + dayWidth * monthHeader.emptyCount
    }
}
