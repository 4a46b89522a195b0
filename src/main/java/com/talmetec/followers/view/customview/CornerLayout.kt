/*
 * Paints a white rounded rectangle with 12dp corners across the view's full measured size, after
 * the view's normal drawing.
 */
package com.talmetec.followers.view.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import unnamed.AppUtils

class CornerLayout(context: Context, attributes: AttributeSet) : View(context, attributes) {
    private val paint: Paint = Paint()

    init {
        paint.color = ContextCompat.getColor(context, android.R.color.white)
        cornerRadius = AppUtils.dpToPx(12F, context)
    }
    override fun draw(canvas: Canvas) {
        // super.draw runs first, so the white rectangle is painted over any background.
        super.draw(canvas)
        canvas.drawRoundRect(
            0f,
            0f,
            measuredWidth.toFloat(),
            measuredHeight.toFloat(),
            cornerRadius,
            cornerRadius,
            paint
        )
    }

    companion object {
        /**
         * Held in the companion, so all instances share one radius, and each new instance rewrites
         * it using its own context.
         */
        private var cornerRadius = 0f

    }
}
