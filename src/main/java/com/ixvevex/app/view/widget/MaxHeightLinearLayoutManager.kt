/*
 * Caps a linear RecyclerView layout's measured height at a dimension resource by swapping the
 * height spec given to setMeasuredDimension.
 */
package com.ixvevex.app.view.widget

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.LinearLayoutManager
import resource.ResourceHelper

class MaxHeightLinearLayoutManager(
    context: Context,
    orientation: Int,
    @DimenRes private val maxHeightRes: Int = -1,
) : LinearLayoutManager(context, orientation, false) {

    override fun setMeasuredDimension(childrenBounds: Rect?, wSpec: Int, hSpec: Int) {
        var height = hSpec
        // The default -1 keeps the parent's spec; otherwise a 120px resource gives AT_MOST 120,
        // letting the list wrap its content up to 120px.
        if (maxHeightRes != -1) {
            val maxHeight = ResourceHelper.getDimensionPixelSize(maxHeightRes)
            height = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST)
        }
        super.setMeasuredDimension(childrenBounds, wSpec, height)
    }
}
