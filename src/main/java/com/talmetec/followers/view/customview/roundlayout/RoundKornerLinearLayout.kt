/*
 * LinearLayout whose drawing passes through a RoundedClipper built from corner radii in styled
 * attributes. The same radii also go to updateOutlineProvider. onSizeChanged keeps the clipper's
 * size current. Both draw, for the view itself, and dispatchDraw, for its children, are wrapped in
 * clipAndDraw.
 */
package com.talmetec.followers.view.customview.roundlayout

import com.talmetec.followers.R
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.LinearLayout
import unnamed.RoundedClipper
import unnamed.getCornerRadius
import unnamed.updateOutlineProvider

class RoundKornerLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val roundHelper: RoundedClipper

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.RoundKornerLinearLayout, 0, 0)
        // The styleable indices are passed as given. The radii must be read before the TypedArray
        // is recycled on the next line.
        val corners = getCornerRadius(a, 2, 3, 4, 1, 0)
        a.recycle()
        roundHelper = RoundedClipper(corners)
        updateOutlineProvider(this, corners)

    }

    override fun onSizeChanged(currentWidth: Int, currentHeight: Int, oldWidth: Int, oldheight: Int) {
        super.onSizeChanged(currentWidth, currentHeight, oldWidth, oldheight)
        // The clipper is given the new dimensions on every size change, before the next draw uses
        // them.
        roundHelper.setSize(currentWidth, currentHeight)
    }

    override fun draw(canvas: Canvas) {
        roundHelper.clipAndDraw(canvas) { super.draw(it) }
    }

    /**
     * dispatchDraw draws the child views, so wrapping it too makes the children pass through
     * clipAndDraw.
     */
    override fun dispatchDraw(canvas: Canvas) {
        roundHelper.clipAndDraw(canvas) {
            super.dispatchDraw(it)
        }
    }

}
