/*
 * Resolves a single attribute against a context's theme to tell whether AppCompat styling is
 * present.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;

import com.talmetec.followers.R;

public class ThemeUtils {

    /**
     * Only colorPrimary is probed, and its position 0 here is the index that hasValue checks.
     */
    private static final int[] APPCOMPAT_CHECK_ATTRS = {R.attr.colorPrimary};

    /**
     * Throws unless the context's theme is an AppCompat theme (one that sets colorPrimary).
     */
    public static void checkAppCompatTheme(Context context) {
        TypedArray a = context.obtainStyledAttributes(APPCOMPAT_CHECK_ATTRS);
        boolean failed = !a.hasValue(0);
        // Recycled before any throw, so the TypedArray is returned on both paths.
        a.recycle();
        if (failed) {
            throw new IllegalArgumentException("You need to use a Theme.AppCompat theme (or descendant) with this view.");
        }
    }
}
