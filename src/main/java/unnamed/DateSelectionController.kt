package unnamed

/**
 * Selection state that calendar cells query when they decide how to draw themselves.
 */
interface DateSelectionController {

    /**
     * Get a List of all DataPoints the user selected
     * @return a List of DataPoint selected by the user
     */
    fun getSelectedDates(): List<DataPoint>

    /**
     * Select a date
     * @param date a DataPoint to select
     */
    fun select(date: DataPoint)

    /**
     * Is the DataPoint param the first DataPoint in a range of selected dates?
     * @param date a DataPoint
     */
    fun isRangeStart(date: DataPoint): Boolean

    /**
     * Is the DataPoint param the last DataPoint in a range of selected dates?
     * @param date a DataPoint
     */
    fun isRangeEnd(date: DataPoint): Boolean

    /**
     * Is the DataPoint param in between a range of selected dates?
     * @param date a DataPoint
     */
    fun isInRange(date: DataPoint): Boolean

    /**
     * Is the DataPoint param selectable?
     * @param date a DataPoint
     */
    fun isSelectable(date: DataPoint): Boolean

    /**
     * Is the DataPoint param selected?
     * @param date a DataPoint
     */
    fun isSelected(date: DataPoint): Boolean

    /**
     * Is the DataPoint param disabled?
     * @param date a DataPoint
     */
    fun isDisabled(date: DataPoint): Boolean
}
