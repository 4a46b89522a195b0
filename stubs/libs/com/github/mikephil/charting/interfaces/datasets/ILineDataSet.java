// Stand-in for the MPAndroidChart library (no registry serves it): what a LineChart reads from a line's data set. Sizes are in dp.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IFillFormatter;

import java.util.List;

public interface ILineDataSet {
    List<Entry> getEntries();
    int getColor();
    float getLineWidth();
    float getCircleRadius();
    int getCircleColor();
    int getCircleHoleColor();
    float getCircleHoleRadius();
    boolean isDrawCircleHoleEnabled();
    boolean isDrawFilledEnabled();
    IFillFormatter getFillFormatter();
    int getFillColor();
}
