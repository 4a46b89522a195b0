/*
 * Calendar list item that holds one actual day.
 */
package unnamed

class DateCell(val date: CalendarDate) : CalendarItem
