/*
 * Draws a horizontal progress bar from two rounded rectangles. One spans the full width and is
 * drawn with progressPaint; the other, drawn on top with trackPaint, has a width set by the
 * percentage passed to setProcess. setProcess rebuilds both rectangles from the view's current
 * size and then invalidates the view to trigger onDraw.
 */
package com.talmetec.followers.view.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.talmetec.followers.R
import unnamed.AppUtils

class CustomProgressDownLoad(context: Context, attributeSet: AttributeSet) :
    View(context, attributeSet) {
    private val trackPaint = Paint()
    private val progressPaint = Paint()

    // RectF is a class which consists of four floating values that are coordinates for a bounding rectangle.
    private var backgroundRect: RectF
    private var progressRect: RectF
    private var cornerRadius: Float

    init {
        val widthPx = AppUtils.dpToPx(5F, context)
        // stroke width as a float
        trackPaint.strokeWidth = widthPx
        trackPaint.color = ContextCompat.getColor(context, R.color.aj)
        progressPaint.strokeWidth = widthPx
        progressPaint.color = ContextCompat.getColor(context, R.color.ax)
        // The view has not been measured yet, so measuredWidth and measuredHeight are 0. Nothing
        // visible is drawn until setProcess runs after layout.
        backgroundRect = RectF(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
        progressRect = RectF(0f, 0f, 0f, 0f)
        cornerRadius = AppUtils.dpToPx(3F, context)
    }

    fun setProcess(process: Float) {
        backgroundRect = RectF(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
        // process is a percentage of the measured width. With a width of 200 and process 25, the
        // right edge is 50. Values are not clamped, so 150 gives 300.
        progressRect = RectF(0f, 0f, measuredWidth * (process / 100), height.toFloat())
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The full-width rectangle is drawn first so that the progress rectangle lies on top of
        // it.
        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, progressPaint)
        canvas.drawRoundRect(
            progressRect,
            cornerRadius,
            cornerRadius,
            trackPaint
        )
    }
}
