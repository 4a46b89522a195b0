// Stand-in for the MPAndroidChart library (no registry serves it): a line across the chart at one value of an axis. Width is in dp.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class LimitLine {
    private final float limit;
    private int lineColor = Color.rgb(237, 91, 91);
    private float lineWidth = 2f;

    public LimitLine(float limit) {
        this.limit = limit;
    }

    public float getLimit() {
        return limit;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }
}
