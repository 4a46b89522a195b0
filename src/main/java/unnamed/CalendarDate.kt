package unnamed

import java.util.Calendar
import java.util.Date

/**
 * One day of the date filter calendar (DateFilterDialog also calls it DataPoint).
 */
class CalendarDate(private val date: Date) {

    /**
     * A new Calendar set to this date on each call, so callers may clear its fields.
     */
    fun getCalendar(): Calendar {
        return Calendar.getInstance().apply { time = date }
    }
}
