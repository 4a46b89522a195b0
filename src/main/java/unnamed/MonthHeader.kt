/*
 * List item that starts a month, with its date and the number of empty cells before day one.
 */
package unnamed

class MonthHeader(val date: CalendarDate, val emptyCount: Int) : CalendarItem
