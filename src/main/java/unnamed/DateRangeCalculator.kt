/*
 * Builds a DateRange from an initial date and two optional bounds. When a bound is missing, it
 * comes from the other bound or from initialDate through CalendarDate's a and b with the constant
 * 6. A bound that is given goes through limitStart or limitEnd first.
 */
package unnamed

object DateRangeCalculator {
    fun computeRange(
        initialDate: CalendarDate,
        rangeStart: CalendarDate?,
        rangeEnd: CalendarDate?
    ): DateRange {
        val dateFrom: CalendarDate
        val dateTo: CalendarDate
        when {
            rangeStart == null && rangeEnd == null -> {
                dateFrom = initialDate.a(6)
                dateTo = initialDate.b(6)
            }
            rangeStart != null && rangeEnd == null -> {
                dateFrom = limitStart(rangeStart, initialDate)
                dateTo = dateFrom.b(6)
            }
            rangeStart == null && rangeEnd != null -> {
                dateTo = limitEnd(initialDate, rangeEnd)
                dateFrom = dateTo.a(6)
            }
            rangeStart != null && rangeEnd != null -> {
                // initialDate.a(rangeStart, rangeEnd) decides whether initialDate or rangeStart is
                // the reference for clamping the end.
                if (initialDate.a(rangeStart, rangeEnd)) {
                    dateFrom = limitStart(rangeStart, initialDate)
                    dateTo = limitEnd(initialDate, rangeEnd)
                } else {
                    dateFrom = rangeStart
                    dateTo = limitEnd(rangeStart, rangeEnd)
                }
            }
            else -> throw IllegalStateException()
        }
        return DateRange(dateFrom, dateTo)
    }

    private fun limitStart(start: CalendarDate, initial: CalendarDate): CalendarDate {
        // Example: if start.b(initial) is 7 the result is initial.a(6), while at exactly 6 start
        // is returned unchanged.
        return if (start.b(initial) > 6) initial.a(6) else start
    }

    private fun limitEnd(base: CalendarDate, end: CalendarDate): CalendarDate {
        // Example: if base.b(end) is 7 the result is base.b(6), while at 6 or less end is kept.
        return if (base.b(end) > 6) base.b(6) else end
    }
}
