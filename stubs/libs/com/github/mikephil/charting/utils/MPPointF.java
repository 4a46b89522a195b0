// Stand-in for the MPAndroidChart library (no registry serves it): a point (an offset, for a marker).
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
