/*
 * Flattens a span of months into one list of CalendarItem. Each month is a MonthHeader, then
 * EmptyCell padding up to the first weekday, one DateCell per day, and trailing EmptyCells to
 * complete the last week row. Weekday positions come from weekDays, ordered from firstDayOfWeek.
 * leadingBlanks is shared state that buildMonthDays fills as a side effect, and buildMonths reads
 * it for the header.
 */
package unnamed

import java.util.Calendar

class MonthGrid (
    private val firstDayOfWeek: Int
) {
    private var leadingBlanks = 0
    /**
     * Weekday constants in display order; for example, a Monday start gives MONDAY through
     * SATURDAY, then SUNDAY last.
     */
    private val weekDays = mutableListOf<Int>().apply {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.DAY_OF_WEEK, firstDayOfWeek)
        repeat(7) {
            add(calendar.get(Calendar.DAY_OF_WEEK))
            calendar.add(Calendar.DAY_OF_WEEK, 1)
        }
    }

    fun buildMonths(dateFrom: CalendarDate, dateTo: CalendarDate): List<CalendarItem> {
        val calendar = Calendar.getInstance()
        calendar.time = dateFrom.e()
        val items = mutableListOf<CalendarItem>()
        // A b result of 0 still builds one month; each pass moves calendar forward one month.
        val monthCount = dateFrom.b(dateTo) + 1
        repeat(monthCount) {
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)

            // The reset must come before buildMonthDays and the header after it, so each header
            // carries only its own month's blank count.
            leadingBlanks = 0
            val monthDays = buildMonthDays(year, month)

            val monthHeader = MonthHeader(CalendarDate(calendar.time), leadingBlanks)
            items.add(monthHeader)
            items.addAll(monthDays)
            calendar.add(Calendar.MONTH, 1)
        }
        return items
    }

    private fun buildMonthDays(year: Int, month: Int): List<CalendarItem> {
        val monthDays = mutableListOf<CalendarItem>()
        val calendar = Calendar.getInstance().apply {
            firstDayOfWeek = this@MonthGrid.firstDayOfWeek
        }
        calendar.set(year, month, 1)
        val firstDayInMonth = calendar.get(Calendar.DAY_OF_WEEK)
        // Example: with a Monday start, a month beginning on Wednesday has index 2, so two leading
        // EmptyCells are added.
        val indexOfFirstDayInMonth = weekDays.indexOf(firstDayInMonth)

        val monthDaysCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        calendar.set(Calendar.DAY_OF_MONTH, monthDaysCount)

        val lastDayInMonth = calendar.get(Calendar.DAY_OF_WEEK)
        val indexOfLastDayInMonth = weekDays.indexOf(lastDayInMonth)
        // A month ending on the last weekday column (index 6) gets no trailing blanks, so each
        // month fills whole rows of seven.
        val trailingBlanks = 6 - indexOfLastDayInMonth

        repeat(indexOfFirstDayInMonth) {
            monthDays.add(EmptyCell)
            leadingBlanks++
        }

        // The calendar was moved to the last day to read its weekday, so it is set back to day 1
        // before the days are emitted.
        calendar.set(year, month, 1)
        repeat(monthDaysCount) {
            monthDays.add(DateCell(CalendarDate(calendar.time)))
            calendar.add(Calendar.DATE, 1)
        }

        repeat(trailingBlanks) {
            monthDays.add(EmptyCell)
        }
        return monthDays
    }
}
