/*
 * Formats each y-axis value, truncated to an integer, through NumberFormatter.formatCount.
 */
package unnamed

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter

class WeekLabelFormatter : ValueFormatter() {
    override fun getAxisLabel(value: Float, axis: AxisBase): String {
        return NumberFormatter.formatCount(value.toInt())
    }
}
