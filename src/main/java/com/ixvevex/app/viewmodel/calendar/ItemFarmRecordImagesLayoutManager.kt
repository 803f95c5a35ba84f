/*
 * Lays out farm-record images in one horizontal row, passing the dimension resource dp_323 to the
 * MaxWidthLinearLayoutManager base.
 */
package com.ixvevex.app.viewmodel.calendar

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.ixvevex.app.dev.R
import com.ixvevex.app.view.widget.MaxWidthLinearLayoutManager

/**
 * layout manager： 农事日记图片列表
 */
class ItemFarmRecordImagesLayoutManager(
        context: Context
) : MaxWidthLinearLayoutManager(
        context,
        RecyclerView.HORIZONTAL,
        R.dimen.dp_323
) {

    /**
     * Reporting false stops this list from scrolling vertically; only the horizontal axis scrolls.
     */
    override fun canScrollVertically(): Boolean = false
}
