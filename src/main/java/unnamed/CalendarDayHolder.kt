/*
 * Keeps a month header's row and label together with the layout listener currently attached to it,
 * so a rebind can remove that listener.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holder of a month header row: dayView is the month's name, which DayPositionListener moves over
 * the column of the month's first day.
 */
class CalendarDayHolder(itemView: View, val dayView: View) : RecyclerView.ViewHolder(itemView) {
    internal var positionListener: DayPositionListener? = null
}
