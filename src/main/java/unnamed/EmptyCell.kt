/*
 * Single shared item that fills a grid slot holding no day.
 */
package unnamed

object EmptyCell : CalendarItem
