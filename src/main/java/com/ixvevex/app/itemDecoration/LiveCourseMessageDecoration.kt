package com.ixvevex.app.itemDecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixvevex.app.dev.R

/**
 * Spacing of the live room's chat list: a gap above every message.
 */
class LiveCourseMessageDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.top = parent.resources.getDimensionPixelOffset(R.dimen.dp_10)
    }
}
