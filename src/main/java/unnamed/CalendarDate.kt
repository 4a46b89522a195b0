/*
 * Wraps a Date as one calendar day. Ordering, equality and hashing all use dayKey, which ignores
 * the time of day, so two Dates on the same day are interchangeable in comparisons, sets and maps.
 * The month helpers build new instances through a fresh Calendar, and parceling keeps the full
 * millisecond time.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * One day of the date filter calendar (the calendar's comments also call it DataPoint). Two dates
 * are equal, and compare, by their day alone.
 */
class CalendarDate(private val date: Date) : Comparable<CalendarDate>, Parcelable {

    /**
     * A new Calendar set to this date on each call, so callers may clear its fields.
     */
    fun getCalendar(): Calendar {
        // Calendar.getInstance uses the default time zone, so which day a Date falls on depends on
        // the device's zone.
        return Calendar.getInstance().apply { time = date }
    }

    fun e(): Date = date

    /** Calendar.DAY_OF_WEEK: 1 is Sunday, 7 is Saturday. */
    fun dayOfWeek(): Int = getCalendar().get(Calendar.DAY_OF_WEEK)

    /** The same day n months earlier. */
    fun a(n: Int): CalendarDate = CalendarDate(getCalendar().apply { add(Calendar.MONTH, -n) }.time)

    /** The same day n months later. */
    fun b(n: Int): CalendarDate = CalendarDate(getCalendar().apply { add(Calendar.MONTH, n) }.time)

    /** Whether this day lies between start and end, both included. */
    fun a(start: CalendarDate, end: CalendarDate): Boolean = this >= start && this <= end

    /** Months from this date's month to other's month: negative when other is earlier. */
    fun b(other: CalendarDate): Int {
        val from = getCalendar()
        val to = other.getCalendar()
        // The day of month is ignored. From November (MONTH 10) to February (MONTH 1) of the next
        // year: 1*12 + 1 - 10 = 3.
        return (to.get(Calendar.YEAR) - from.get(Calendar.YEAR)) * 12 + to.get(Calendar.MONTH) - from.get(Calendar.MONTH)
    }

    /** For example "March 2024". */
    val monthYear: String
        get() = SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(date)

    private fun dayKey(): Int {
        val calendar = getCalendar()
        // MONTH is 0-based, and month*100 plus a day of at most 31 never reaches the next month's
        // value, so the key orders like the day itself. For example, the 15th of March in year Y
        // gives Y*10000 + 215.
        return calendar.get(Calendar.YEAR) * 10000 + calendar.get(Calendar.MONTH) * 100 + calendar.get(Calendar.DAY_OF_MONTH)
    }

    override fun compareTo(other: CalendarDate): Int = dayKey().compareTo(other.dayKey())

    override fun equals(other: Any?): Boolean = other is CalendarDate && dayKey() == other.dayKey()

    override fun hashCode(): Int = dayKey()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the milliseconds are written, so a parceled copy keeps the exact time, not just the
        // day.
        parcel.writeLong(date.time)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CalendarDate> {
        fun today(): CalendarDate = CalendarDate(Date())

        override fun createFromParcel(parcel: Parcel): CalendarDate = CalendarDate(Date(parcel.readLong()))

        override fun newArray(size: Int): Array<CalendarDate?> = arrayOfNulls(size)
    }
}
