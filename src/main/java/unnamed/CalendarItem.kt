package unnamed

/**
 * One cell of the calendar grid: a MonthHeader, a DateCell or an EmptyCell.
 */
interface CalendarItem
