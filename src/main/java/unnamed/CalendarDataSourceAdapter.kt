package unnamed

/**
 * Exposes a CalendarAdapter as a CalendarDataSource by passing each call straight to it.
 */
class CalendarDataSourceAdapter(private val calendarAdapter: CalendarAdapter) : CalendarDataSource {

    override fun indexOf(item: DataPoint): Int {
        return calendarAdapter.indexOf(item)
    }

    override fun getDatesBetween(dateFrom: DataPoint, dateTo: DataPoint): List<DataPoint> {
        return calendarAdapter.getDatesBetween(dateFrom, dateTo)
    }

    override fun refresh() {
        // Redraws every cell, because any selection change can alter how any cell looks.
        calendarAdapter.notifyDataSetChanged()
    }
}
