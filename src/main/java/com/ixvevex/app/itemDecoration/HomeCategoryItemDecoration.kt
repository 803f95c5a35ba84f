package com.ixvevex.app.itemDecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

import com.ixvevex.app.dev.R

/**
 * Spaces the home category chips: a gap after each chip.
 */
class HomeCategoryItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.right = view.resources.getDimensionPixelSize(R.dimen.dp_7)
    }
}
