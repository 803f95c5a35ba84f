package com.ixvevex.app.itemDecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

import com.ixvevex.app.dev.R

/**
 * Separates the news rows of a news center page by a thin gap.
 */
class NewsCenterItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = view.resources.getDimensionPixelSize(R.dimen.dp_2)
    }
}
