package com.ixvevex.app.itemDecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixvevex.app.dev.R

/**
 * Spacing of the plant calendar's day cards: a gap above every card and below the last one.
 */
class PlantCalendarItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val gap = view.resources.getDimensionPixelOffset(R.dimen.dp_12)
        outRect.top = gap
        if (parent.getChildAdapterPosition(view) == state.itemCount - 1) {
            outRect.bottom = gap
        }
    }
}
