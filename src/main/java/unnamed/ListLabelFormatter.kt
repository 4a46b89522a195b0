/*
 * Returns the label at the truncated index of an x-axis value, or an empty label for negative
 * values.
 */
package unnamed

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter

class ListLabelFormatter(private val labels: ArrayList<String>) : ValueFormatter() {

    override fun getAxisLabel(value: Float, axis: AxisBase): String {
        return if (value<0) {
            ""
        }else{
            labels[value.toInt()]
        }

    }
}
