/*
 * Wraps the picked days; getDates returns the list it was given, not a copy.
 */
package unnamed

/**
 * The dates picked in DateFilterDialog (built there as ChartData2), posted on the RxBus so the
 * chart view models can refilter.
 */
class ChartTimeFilter(private val dataList: List<CalendarDate>) {

    fun getDates(): List<CalendarDate> {
        return dataList
    }
}
