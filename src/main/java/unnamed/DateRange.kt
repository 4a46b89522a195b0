/*
 * Two CalendarDate bounds, compared only through CalendarDate's own ordering.
 */
package unnamed

import java.util.Date

/**
 * The first and last dates the calendar shows; empty when the end comes before the start.
 */
class DateRange(val start: CalendarDate, val end: CalendarDate) {

    fun isEmpty(): Boolean = end < start

    companion object {
        /**
         * Start lies one day after the epoch and end sits at the epoch, so isEmpty returns true.
         */
        fun empty(): DateRange = DateRange(CalendarDate(Date(86_400_000L)), CalendarDate(Date(0L)))
    }
}
