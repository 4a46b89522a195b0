/*
 * Supplies a view's outline as a path with four separately rounded corners covering the view's
 * measured size, so the outline used for shadows and outline clipping follows those corners.
 */
package unnamed

import android.graphics.Outline
import android.graphics.Path
import android.graphics.RectF
import android.view.View
import android.view.ViewOutlineProvider

class CornersOutlineProvider(private val cornersHolder: CornersHolder) :
    ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        val rect = RectF(
            0F,
            0F,
            view.measuredWidth.toFloat(),
            view.measuredHeight.toFloat()
        )

        val path = Path()
        addRoundRectWithRoundCorners(path, rect, cornersHolder)
        path.close()

        outline.setConvexPath(path)
    }
}
