package unnamed

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF

/**
 * Helper class for clips and draw inside rounded rect with specified CornerHolder
 * For customize radius, use CornersHolder
 * Not thread-safe
 *
 * @property corners radius border representer
 */
class RoundedClipper(private val corners: CornersHolder) {
	
	/**
	 * Radius of top left corner.
	 */
	val topLeftRadius
		get() = corners.topLeftCornerRadius
	/**
	 * Radius of top right corner.
	 */
	val topRightRadius
		get() = corners.topRightCornerRadius
	/**
	 * Radius of bottom right corner.
	 */
	val bottomRightRadius
		get() = corners.bottomRightCornerRadius
	/**
	 * Radius of bottom left corner.
	 */
	val bottomLeftRadius
		get() = corners.bottomLeftCornerRadius
	
	private val clipPath = Path()
	private var bounds = RectF(0f, 0f, 0f, 0f)
	
	/**
	 * Clips canvas by rounded rect [boundsWidth, boundsHeight]. All drawn content go inside rounded rect.
	 *
	 * @param canvas canvas to clip
	 * @param drawFunction function which contains all drawing work
	 *
	 */
	fun clipAndDraw(canvas: Canvas, drawFunction: (Canvas) -> Unit) {
		// Restoring to the saved count confines the clip to drawFunction and also undoes any saves
		// it left unbalanced.
		val save = canvas.save()
		canvas.clipPath(clipPath)
		drawFunction.invoke(canvas)
		canvas.restoreToCount(save)
	}
	
	/**
	 * Set new clip size function.
	 *
	 * @param boundsWidth new clip width.
	 * @param boundsHeight new clip height.
	 */
	fun setSize(boundsWidth: Int, boundsHeight: Int) {
		// Until the first call, clipPath is empty and clipAndDraw draws nothing. Corner radii are
		// read only here, so later radius changes need another setSize.
		bounds = RectF(0f, 0f, boundsWidth.toFloat(), boundsHeight.toFloat())
		rebuildPath()
	}
	
	private fun rebuildPath() {
		// Without reset, each rebuild would add another rect to the path.
		clipPath.reset()
		addRoundRectWithRoundCorners(clipPath, bounds, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius)
		clipPath.close()
	}
	
}
