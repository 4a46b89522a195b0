// Stand-in for the MPAndroidChart library (no registry serves it): where a filled line's fill ends.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public interface IFillFormatter {
    /** The y value down (or up) to which the area under the line is filled. */
    float getFillLinePosition(ILineDataSet dataSet, LineChart dataProvider);
}
