/*
 * Caps a linear RecyclerView layout's measured width at a dimension resource; the class is open
 * for subclassing.
 */
package com.ixvevex.app.view.widget

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.LinearLayoutManager
import resource.ResourceHelper

open class MaxWidthLinearLayoutManager(
    context: Context,
    orientation: Int,
    @DimenRes private val maxWidthRes: Int = -1,
) : LinearLayoutManager(context, orientation, false) {

    override fun setMeasuredDimension(childrenBounds: Rect?, wSpec: Int, hSpec: Int) {
        var width = wSpec
        // With -1 the parent's width spec is used; otherwise it is replaced outright by AT_MOST of
        // the resource's pixel size, whatever the parent allowed.
        if (maxWidthRes != -1) {
            val maxWidth = ResourceHelper.getDimensionPixelSize(maxWidthRes)
            width = View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST)
        }
        super.setMeasuredDimension(childrenBounds, width, hSpec)
    }
}
