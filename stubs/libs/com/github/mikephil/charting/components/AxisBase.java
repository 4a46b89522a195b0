// Stand-in for the MPAndroidChart library (no registry serves it): an axis: its range, labels, grid, axis line and limit lines. Widths are in dp.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class AxisBase extends ComponentBase {
    private float gridLineWidth = 1f;
    private int gridColor = Color.GRAY;
    private DashPathEffect gridDashPathEffect;
    private int axisLineColor = Color.GRAY;
    private float axisLineWidth = 1f;
    /**
     * The library's axes label by default with a number of decimals worked out from the range;
     * this plain formatter gives String.valueOf, so 10 shows as 10.0.
     */
    private ValueFormatter valueFormatter = new ValueFormatter();
    private int labelCount = 6;
    private boolean forceLabels;
    private final List<LimitLine> limitLines = new ArrayList<>();
    private boolean drawLimitLinesBehindData;
    private float axisMinimum;
    private float axisMaximum;
    private boolean customAxisMin;

    public float getGridLineWidth() {
        return gridLineWidth;
    }

    public void setGridLineWidth(float gridLineWidth) {
        this.gridLineWidth = gridLineWidth;
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setGridColor(int gridColor) {
        this.gridColor = gridColor;
    }

    /** Grid lines drawn as dashes of lineLength pixels and gaps of spaceLength. */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public DashPathEffect getGridDashPathEffect() {
        return gridDashPathEffect;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public void setAxisLineColor(int axisLineColor) {
        this.axisLineColor = axisLineColor;
    }

    public float getAxisLineWidth() {
        return axisLineWidth;
    }

    public void setAxisLineWidth(float axisLineWidth) {
        this.axisLineWidth = axisLineWidth;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    /**
     * About count labels; force puts exactly count labels evenly from the minimum to the maximum,
     * otherwise they fall on round steps.
     */
    public void setLabelCount(int count, boolean force) {
        // The library keeps the count between 2 and 25; this stub stores any count as given.
        labelCount = count;
        forceLabels = force;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public boolean isForceLabelsEnabled() {
        return forceLabels;
    }

    public void addLimitLine(LimitLine line) {
        limitLines.add(line);
    }

    public void removeAllLimitLines() {
        limitLines.clear();
    }

    public List<LimitLine> getLimitLines() {
        return limitLines;
    }

    public void setDrawLimitLinesBehindData(boolean behind) {
        drawLimitLinesBehindData = behind;
    }

    public boolean isDrawLimitLinesBehindDataEnabled() {
        return drawLimitLinesBehindData;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    /** Fixes the low end of the axis, whatever the data. */
    public void setAxisMinimum(float min) {
        customAxisMin = true;
        axisMinimum = min;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    /** Sets the range from the data's, keeping a fixed minimum; an empty range gets one unit. */
    public void calculate(float dataMin, float dataMax) {
        if (!customAxisMin) {
            axisMinimum = dataMin;
        }
        axisMaximum = Math.max(dataMax, axisMinimum);
        // On an empty range the library widens both ends by one; this stub raises only the
        // maximum, so a range of 5 to 5 becomes 5 to 6.
        if (axisMaximum == axisMinimum) {
            axisMaximum = axisMinimum + 1f;
        }
    }
}
