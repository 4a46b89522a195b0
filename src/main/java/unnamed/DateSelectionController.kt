package unnamed

/**
 * Selection state that calendar cells query when they decide how to draw themselves.
 */
interface DateSelectionController {

    /**
     * Get a List of all DataPoints the user selected
     * @return a List of DataPoint selected by the user
     */
    fun getSelectedDates(): List<CalendarDate>

    /**
     * Select a date
     * @param date a DataPoint to select
     */
    fun select(date: CalendarDate)

    /**
     * Is the DataPoint param the first DataPoint in a range of selected dates?
     * @param date a DataPoint
     */
    fun isRangeStart(date: CalendarDate): Boolean

    /**
     * Is the DataPoint param the last DataPoint in a range of selected dates?
     * @param date a DataPoint
     */
    fun isRangeEnd(date: CalendarDate): Boolean

    /**
     * Is the DataPoint param in between a range of selected dates?
     * @param date a DataPoint
     */
    fun isInRange(date: CalendarDate): Boolean

    /**
     * Is the DataPoint param selectable?
     * @param date a DataPoint
     */
    fun isSelectable(date: CalendarDate): Boolean

    /**
     * Is the DataPoint param selected?
     * @param date a DataPoint
     */
    fun isSelected(date: CalendarDate): Boolean

    /**
     * Is the DataPoint param disabled?
     * @param date a DataPoint
     */
    fun isDisabled(date: CalendarDate): Boolean
}
