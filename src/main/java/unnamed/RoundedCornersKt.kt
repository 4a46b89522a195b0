/*
 * Helpers for views with separately rounded corners: getCornerRadius reads four radii from styled
 * attributes into a CornersHolder, updateOutlineProvider installs a CornersOutlineProvider built
 * from it, and addRoundRectWithRoundCorners turns the radii into a clockwise rounded-rect path.
 */
package unnamed

import android.content.res.TypedArray
import android.graphics.Path
import android.graphics.RectF
import android.os.Build
import android.view.View

fun updateOutlineProvider(view: View, corners: CornersHolder) {
    // View outline providers exist from API 21, so on older versions the view is left unchanged.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        view.outlineProvider = CornersOutlineProvider(corners)
    }
}

fun addRoundRectWithRoundCorners(
    path: Path,
    rect: RectF,
    corners: CornersHolder
) {
    addRoundRectWithRoundCorners(
        path,
        rect,
        corners.topLeftCornerRadius,
        corners.topRightCornerRadius,
        corners.bottomRightCornerRadius,
        corners.bottomLeftCornerRadius
    )
}

fun addRoundRectWithRoundCorners(
    path: Path,
    rect: RectF,
    topLeftCornerRadius: Float,
    topRightCornerRadius: Float,
    bottomRightCornerRadius: Float,
    bottomLeftCornerRadius: Float
) {
    // The array holds an x and a y radius per corner in the order top-left, top-right,
    // bottom-right, bottom-left; repeating each value gives circular corners.
    path.addRoundRect(
        rect,
        floatArrayOf(
            topLeftCornerRadius,
            topLeftCornerRadius,
            topRightCornerRadius,
            topRightCornerRadius,
            bottomRightCornerRadius,
            bottomRightCornerRadius,
            bottomLeftCornerRadius,
            bottomLeftCornerRadius
        ),
        Path.Direction.CW
    )
}

fun getCornerRadius(
    typedArray: TypedArray,
    defaultCornerRadiusIndex: Int,
    topLeftCornerRadiusIndex: Int,
    topRightCornerRadiusIndex: Int,
    bottomRightCornerRadiusIndex: Int,
    bottomLeftCornerRadiusIndex: Int
): CornersHolder {
    // Each corner falls back to this shared value, which is 0 when unset; e.g. a default of 8 with
    // only the top-left set to 16 yields CornersHolder(16, 8, 8, 8), all in pixels as getDimension
    // returns them.
    val defaultCornerRadius = typedArray.getDimension(defaultCornerRadiusIndex, 0F)

    val topLeftCornerRadius = typedArray.getDimension(
        topLeftCornerRadiusIndex,
        defaultCornerRadius
    )

    val topRightCornerRadius = typedArray.getDimension(
        topRightCornerRadiusIndex,
        defaultCornerRadius
    )

    val bottomRightCornerRadius = typedArray.getDimension(
        bottomRightCornerRadiusIndex,
        defaultCornerRadius
    )

    val bottomLeftCornerRadius = typedArray.getDimension(
        bottomLeftCornerRadiusIndex,
        defaultCornerRadius
    )

    return CornersHolder(
        topLeftCornerRadius,
        topRightCornerRadius,
        bottomRightCornerRadius,
        bottomLeftCornerRadius
    )
}
