/*
 * Gives each single-span card of a GridLayoutManager grid an equal gap on all four sides; other
 * spans and non-grid lists keep a zero rect.
 */
package com.ixvevex.app.itemDecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixvevex.app.dev.R

/**
 * Spaces the cards of the course search grid; full-width rows keep no offset.
 */
class SearchCourseItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Without a grid there is no span lookup, so the method returns with the rect untouched.
        val lookup = (parent.layoutManager as? GridLayoutManager)?.spanSizeLookup ?: return
        val position = parent.getChildAdapterPosition(view)
        // NO_POSITION comes with a view being removed; a header spanning 2 columns has span size 2
        // and is skipped.
        if (position == RecyclerView.NO_POSITION || lookup.getSpanSize(position) != 1) return
        val space = view.resources.getDimensionPixelSize(R.dimen.dp_4)
        outRect.set(space, space, space, space)
    }
}
