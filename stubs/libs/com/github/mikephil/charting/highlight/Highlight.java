// Stand-in for the MPAndroidChart library (no registry serves it): the selected point, in values and in pixels on the chart.
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final float x;
    private final float y;
    private final float drawX;
    private final float drawY;

    public Highlight(float x, float y, float drawX, float drawY) {
        this.x = x;
        this.y = y;
        this.drawX = drawX;
        this.drawY = drawY;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getDrawX() {
        return drawX;
    }

    public float getDrawY() {
        return drawY;
    }
}
