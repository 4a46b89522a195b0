/*
 * Parcelable pair of optional bounds, where a missing bound leaves that side of the range open.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class NullableDatesRange(
    val dateFrom: CalendarDate? = null,
    val dateTo: CalendarDate? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(CalendarDate::class.java.classLoader),
        parcel.readParcelable(CalendarDate::class.java.classLoader)
    )

    /**
     * Both bounds are inclusive: a date equal to dateFrom or dateTo is in range, and when both are
     * null no date is out of range.
     */
    fun isOutOfRange(date: CalendarDate): Boolean {
        return (dateFrom != null && date < dateFrom) || (dateTo != null && date > dateTo)
    }

    /**
     * The write order must match the read order in the Parcel constructor: dateFrom, then dateTo.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(dateFrom, flags)
        parcel.writeParcelable(dateTo, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NullableDatesRange> {
        override fun createFromParcel(parcel: Parcel): NullableDatesRange {
            return NullableDatesRange(parcel)
        }

        override fun newArray(size: Int): Array<NullableDatesRange?> {
            return arrayOfNulls(size)
        }
    }
}
