package unnamed

/**
 * Gives calendar parts access to positions and date ranges without depending on the adapter
 * directly.
 */
interface CalendarDataSource {

    /**
     * Get the Calendar position where the DataPoint appears
     * @param item the DataPoint we want to know the position of
     * @return The position/index where the DataPoint is shown in the Calendar
     */
    fun indexOf(item: CalendarDate): Int

    /**
     * Returns the DataPoints that lie between dateFrom and dateTo, as supplied by the
     * implementation.
     */
    fun getDatesBetween(dateFrom: CalendarDate, dateTo: CalendarDate): List<CalendarDate>

    /**
     * Refreshes all the views in the Calendar
     */
    fun refresh()

}
