/*
 * Gathers small window helpers; the one here changes the given Window in place.
 */
package unnamed

import android.graphics.Color
import android.view.Window
import android.view.WindowManager

object Utils {
    /**
     * The window draws its own status bar background, and that background is transparent.
     */
    fun setTransparentSystemBars(window: Window) {
        // This flag is needed for the status bar colour set next to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
    }
}
