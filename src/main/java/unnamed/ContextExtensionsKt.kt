/*
 * Context extensions that convert sp and dp sizes to pixels using the current display metrics, and
 * resolve a color resource id to a color int.
 */
package unnamed

import android.content.Context
import android.util.TypedValue

import androidx.core.content.ContextCompat

/**
 * sp value -> px
 */
fun Context.spToPix(sp: Float): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        sp,
        resources.displayMetrics
    )
}

/**
 * dp value -> px
 */
fun Context.dpToPix(dp: Float): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        resources.displayMetrics
    )
}

fun Context.getColorInt(colorId: Int): Int {
    return ContextCompat.getColor(this, colorId)
}
