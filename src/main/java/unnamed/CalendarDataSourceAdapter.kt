/*
 * Exposes a CalendarAdapter through the CalendarDataSource interface, passing index and date-range
 * lookups straight to it and turning refresh into a full notifyDataSetChanged.
 */
package unnamed

class CalendarDataSourceAdapter(private val calendarAdapter: CalendarAdapter) : CalendarDataSource {

    override fun indexOf(item: CalendarDate): Int {
        return calendarAdapter.indexOf(item)
    }

    override fun getDatesBetween(dateFrom: CalendarDate, dateTo: CalendarDate): List<CalendarDate> {
        return calendarAdapter.getDatesBetween(dateFrom, dateTo)
    }

    override fun refresh() {
        calendarAdapter.notifyDataSetChanged()
    }
}
