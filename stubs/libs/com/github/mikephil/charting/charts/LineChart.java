// Stand-in for the MPAndroidChart library (no registry serves it): a line chart drawn plainly on
// a Canvas: left axis with labels and grid, x axis below, limit lines, each data set as a line
// (filled if asked, with its points as circles), and a marker at the point a tap selects. It does
// not zoom, scroll or animate, and draws no legend, description or right axis.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class LineChart extends View {
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final XAxis xAxis = new XAxis();
    private final Legend legend = new Legend();
    private final ComponentBase description = new ComponentBase();
    private LineData data;
    private MarkerView marker;
    private Highlight highlight;
    private OnChartValueSelectedListener listener;
    private String noDataText = "No chart data available.";
    private final Paint noDataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /** Where the data is drawn, and the value range it shows; set at each draw. */
    private final RectF content = new RectF();
    private float yTop;
    // This chart does not zoom: these are only kept.
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean doubleTapToZoomEnabled = true;
    private boolean pinchZoom;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public Legend getLegend() {
        return legend;
    }

    public ComponentBase getDescription() {
        return description;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        highlight = null;
        notifyDataSetChanged();
        invalidate();
    }

    /** Forgets the data and the selection: the chart shows its no-data text. */
    public void clear() {
        data = null;
        highlight = null;
        invalidate();
    }

    /** Works the axes' ranges out again from the data. */
    public void notifyDataSetChanged() {
        if (data == null || data.getEntryCount() == 0) {
            return;
        }
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (ILineDataSet set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        xAxis.calculate(xMin, xMax);
        // The library also works out the right axis's range; here axisRight never gets one and
        // keeps its range of 0 to 0.
        axisLeft.calculate(yMin, yMax);
    }

    public MarkerView getMarker() {
        return marker;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        noDataPaint.setColor(color);
    }

    public void setNoDataTextTypeface(Typeface typeface) {
        noDataPaint.setTypeface(typeface);
    }

    public boolean isScaleXEnabled() {
        return scaleXEnabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public boolean isScaleYEnabled() {
        return scaleYEnabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return doubleTapToZoomEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoomEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private float px(float x) {
        return content.left + (x - xAxis.getAxisMinimum())
                / (xAxis.getAxisMaximum() - xAxis.getAxisMinimum()) * content.width();
    }

    private float py(float y) {
        return content.bottom - (y - axisLeft.getAxisMinimum()) / (yTop - axisLeft.getAxisMinimum()) * content.height();
    }

    /**
     * The values an axis labels between min and max: with forced labels, count of them evenly;
     * otherwise round steps (1, 2 or 5 times a power of ten) from min past max.
     */
    private static float[] labelValues(AxisBase axis, float min, float max) {
        int count = Math.max(2, axis.getLabelCount());
        if (axis.isForceLabelsEnabled()) {
            float[] values = new float[count];
            for (int i = 0; i < count; i++) {
                values[i] = min + i * (max - min) / (count - 1);
            }
            return values;
        }
        double raw = (max - min) / (count - 1);
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double n = raw / magnitude;
        float step = (float) ((n <= 1 ? 1 : n <= 2 ? 2 : n <= 5 ? 5 : 10) * magnitude);
        int steps = (int) Math.ceil((max - min) / step - 1e-4);
        float[] values = new float[steps + 1];
        for (int i = 0; i <= steps; i++) {
            values[i] = min + i * step;
        }
        return values;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null || data.getEntryCount() == 0) {
            noDataPaint.setTextSize(dp(12));
            noDataPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, noDataPaint);
            return;
        }
        float[] yLabels = labelValues(axisLeft, axisLeft.getAxisMinimum(), axisLeft.getAxisMaximum());
        yTop = yLabels[yLabels.length - 1];
        float[] xLabels = labelValues(xAxis, xAxis.getAxisMinimum(), xAxis.getAxisMaximum());

        // Room for the y labels on the left, the x labels below, and half a point around.
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
        paint.setTextSize(dp(axisLeft.getTextSize()));
        float labelWidth = 0;
        for (float v : yLabels) {
            labelWidth = Math.max(labelWidth, paint.measureText(axisLeft.getValueFormatter().getAxisLabel(v, axisLeft)));
        }
        float edge = dp(8);
        content.set(getPaddingLeft() + labelWidth + edge, getPaddingTop() + edge,
                getWidth() - getPaddingRight() - edge,
                getHeight() - getPaddingBottom() - dp(xAxis.getTextSize()) - 2 * edge);

        drawAxes(canvas, yLabels, xLabels);
        if (xAxis.isDrawLimitLinesBehindDataEnabled()) {
            drawLimitLines(canvas);
        }
        for (ILineDataSet set : data.getDataSets()) {
            drawDataSet(canvas, set);
        }
        if (!xAxis.isDrawLimitLinesBehindDataEnabled()) {
            drawLimitLines(canvas);
        }
        if (highlight != null && marker != null) {
            marker.draw(canvas, highlight.getDrawX(), highlight.getDrawY());
        }
    }

    private void drawAxes(Canvas canvas, float[] yLabels, float[] xLabels) {
        if (axisLeft.isEnabled()) {
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setTextSize(dp(axisLeft.getTextSize()));
            for (float v : yLabels) {
                float y = py(v);
                gridPaint(axisLeft);
                canvas.drawLine(content.left, y, content.right, y, paint);
                textPaint(axisLeft);
                canvas.drawText(axisLeft.getValueFormatter().getAxisLabel(v, axisLeft),
                        content.left - dp(4), y + paint.getTextSize() / 3, paint);
            }
            linePaint(axisLeft);
            canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
        }
        if (xAxis.isEnabled()) {
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(dp(xAxis.getTextSize()));
            for (float v : xLabels) {
                float x = px(v);
                gridPaint(xAxis);
                canvas.drawLine(x, content.top, x, content.bottom, paint);
                textPaint(xAxis);
                canvas.drawText(xAxis.getValueFormatter().getAxisLabel(v, xAxis), x,
                        content.bottom + dp(6) + paint.getTextSize(), paint);
            }
            linePaint(xAxis);
            canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
        }
    }

    private void gridPaint(AxisBase axis) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(axis.getGridColor());
        paint.setStrokeWidth(dp(axis.getGridLineWidth()));
        paint.setPathEffect(axis.getGridDashPathEffect());
    }

    private void textPaint(AxisBase axis) {
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
        paint.setColor(axis.getTextColor());
    }

    private void linePaint(AxisBase axis) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(null);
        paint.setColor(axis.getAxisLineColor());
        paint.setStrokeWidth(dp(axis.getAxisLineWidth()));
    }

    private void drawLimitLines(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(null);
        // Only the x axis's limit lines are drawn here; the library also draws the limit lines
        // added to a y axis, across the chart at their value.
        for (LimitLine line : xAxis.getLimitLines()) {
            paint.setColor(line.getLineColor());
            paint.setStrokeWidth(dp(line.getLineWidth()));
            float x = px(line.getLimit());
            canvas.drawLine(x, content.top, x, content.bottom, paint);
        }
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set) {
        if (set.getEntries().isEmpty()) {
            return;
        }
        path.reset();
        for (Entry e : set.getEntries()) {
            if (path.isEmpty()) {
                path.moveTo(px(e.getX()), py(e.getY()));
            } else {
                path.lineTo(px(e.getX()), py(e.getY()));
            }
        }
        paint.setPathEffect(null);
        if (set.isDrawFilledEnabled()) {
            float fillY = py(set.getFillFormatter() != null
                    ? set.getFillFormatter().getFillLinePosition(set, this) : axisLeft.getAxisMinimum());
            Path fill = new Path(path);
            fill.lineTo(px(set.getEntries().get(set.getEntries().size() - 1).getX()), fillY);
            fill.lineTo(px(set.getEntries().get(0).getX()), fillY);
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getFillColor());
            paint.setAlpha(85);
            canvas.drawPath(fill, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(dp(set.getLineWidth()));
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        for (Entry e : set.getEntries()) {
            paint.setColor(set.getCircleColor());
            canvas.drawCircle(px(e.getX()), py(e.getY()), dp(set.getCircleRadius()), paint);
            if (set.isDrawCircleHoleEnabled()) {
                paint.setColor(set.getCircleHoleColor());
                canvas.drawCircle(px(e.getX()), py(e.getY()), dp(set.getCircleHoleRadius()), paint);
            }
        }
    }

    /** A tap selects the nearest point: the marker shows it and the listener hears of it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null || data.getEntryCount() == 0 || content.isEmpty()) {
            return super.onTouchEvent(event);
        }
        // Every tap selects a point here; in the library, tapping the point already selected
        // clears the selection and tells the listener through onNothingSelected.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Entry nearest = null;
            float best = Float.MAX_VALUE;
            for (ILineDataSet set : data.getDataSets()) {
                for (Entry e : set.getEntries()) {
                    float distance = (float) Math.hypot(px(e.getX()) - event.getX(), py(e.getY()) - event.getY());
                    if (distance < best) {
                        best = distance;
                        nearest = e;
                    }
                }
            }
            highlight = new Highlight(nearest.getX(), nearest.getY(), px(nearest.getX()), py(nearest.getY()));
            if (marker != null) {
                marker.refreshContent(nearest, highlight);
            }
            if (listener != null) {
                listener.onValueSelected(nearest, highlight);
            }
            invalidate();
        }
        return true;
    }
}
