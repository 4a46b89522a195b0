/*
 * Gives a View the colour lookup of its Context for a colour resource id.
 */
package unnamed

import android.view.View
import androidx.annotation.ColorRes

fun View.getColorInt(@ColorRes colorRes: Int) = context.getColorInt(colorRes)
