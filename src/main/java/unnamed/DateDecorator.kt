/*
 * Declares ten yes/no queries about one CalendarDate, covering its role in a selected range and
 * its display states; no rule ties them together.
 */
package unnamed

interface DateDecorator {
    fun isToday(date: CalendarDate): Boolean

    fun isStartDate(date: CalendarDate): Boolean

    fun isEndDate(date: CalendarDate): Boolean

    fun isInRange(date: CalendarDate): Boolean

    fun isSelectable(date: CalendarDate): Boolean

    fun isSelected(date: CalendarDate): Boolean

    fun isDisabled(date: CalendarDate): Boolean

    fun isHighlighted(date: CalendarDate): Boolean

    fun isMarked(date: CalendarDate): Boolean

    fun isEnabled(date: CalendarDate): Boolean

}
