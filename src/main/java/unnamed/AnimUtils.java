/*
 * Holds a shared fast-out-slow-in interpolator and integer interpolation; lerp(0, 10, 0.25f)
 * rounds 2.5 to 3.
 */
package unnamed;

import android.view.animation.Interpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public class AnimUtils {

    public static final Interpolator FAST_OUT_SLOW_IN = new FastOutSlowInInterpolator();

    public static int lerp(int startValue, int endValue, float fraction) {
        return startValue + Math.round(fraction * (endValue - startValue));
    }
}
