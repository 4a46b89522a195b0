/*
 * Lets a view holder hand out its row's root view to callers.
 */
package unnamed

import android.view.View

/**
 * A view holder that hands out its row view, as LayoutContainer does for the synthetic views.
 */
interface HasItemView {
    fun rootView(): View
}
