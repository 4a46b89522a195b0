/*
 * Holds the picked range as two nullable dates that only select changes, and every other method
 * reads them. Each accepted tap ends with dataSource.refresh.
 */
package unnamed

/**
 * A range of days picked by taps: the first tap starts it, a tap on a later day ends it. A tap
 * before the start, or after a whole range, starts again; days the decorator disables are ignored.
 */
class DateSelectionPresenter(
    private val dataSource: CalendarDataSource,
    private val decorator: DateDecorator
) : DateSelectionController {
    private var start: CalendarDate? = null
    private var end: CalendarDate? = null

    override fun getSelectedDates(): List<CalendarDate> {
        val from = start ?: return emptyList()
        // With only a start, just that day is returned, and the data source is not asked.
        val to = end ?: return listOf(from)
        return dataSource.getDatesBetween(from, to)
    }

    override fun select(date: CalendarDate) {
        if (!isSelectable(date)) return
        val from = start
        // With start on the 5th and no end, a tap on the 3rd restarts there and the 9th becomes
        // the end. A tap on the 5th changes nothing but still refreshes.
        if (from == null || end != null || date < from) {
            start = date
            end = null
        } else if (date > from) {
            end = date
        }
        dataSource.refresh()
    }

    override fun isRangeStart(date: CalendarDate): Boolean = date == start

    override fun isRangeEnd(date: CalendarDate): Boolean = date == end

    override fun isInRange(date: CalendarDate): Boolean {
        val from = start ?: return false
        val to = end ?: return false
        // Both ends are left out here; isSelected adds them back through isRangeStart and
        // isRangeEnd.
        return date > from && date < to
    }

    override fun isSelectable(date: CalendarDate): Boolean = !isDisabled(date)

    override fun isSelected(date: CalendarDate): Boolean = isRangeStart(date) || isRangeEnd(date) || isInRange(date)

    override fun isDisabled(date: CalendarDate): Boolean = decorator.isDisabled(date)
}
