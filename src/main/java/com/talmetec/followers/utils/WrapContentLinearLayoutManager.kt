/*
 * Wraps LinearLayoutManager.onLayoutChildren so that an IndexOutOfBoundsException during layout is
 * caught and logged under the class name. Every other exception still propagates to the caller.
 */
package com.talmetec.followers.utils

import android.content.Context
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A LinearLayoutManager for lists whose data changes while they are laid out: an inconsistency
 * between the adapter and the laid-out rows is logged instead of crashing the screen.
 */
class WrapContentLinearLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Log.e("WrapContentLinearLayoutManager", "inconsistency while laying out", e)
        }
    }
}
