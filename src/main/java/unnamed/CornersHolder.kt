/*
 * Four corner radii, clockwise from top-left, passed to the rounded-corner path helpers.
 */
package unnamed

data class CornersHolder(
    val topLeftCornerRadius: Float,
    val topRightCornerRadius: Float,
    val bottomRightCornerRadius: Float,
    val bottomLeftCornerRadius: Float
)
