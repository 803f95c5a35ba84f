/*
 * Represents one saved photo in a farm-record list, identified by its URL for list comparison. A
 * tap reports the holder's adapter position to the optional clickAction.
 */
package com.ixvevex.app.viewmodel.calendar

import android.view.View
import com.ixvevex.app.databinding.ItemFarmRecordPictureBinding
import com.ixvevex.app.dev.R
import item.ItemModel
import io.galvafen.mvvm.viewmodel.ViewModel
import app.ui.BindingViewIF

/**
 * vm - 农事记录相片
 */
class ItemFarmRecordPictureVModel(
        val url: String,
        private val clickAction: ((Int) -> Unit)?
) : ViewModel<BindingViewIF<ItemFarmRecordPictureBinding>>(), ItemModel<String> {
    override fun getLayoutId(): Int = R.layout.item_farm_record_picture

    override fun onViewAttached(view: View) {

    }

    override fun itemEquals(t: String): Boolean = url == t

    override fun getItem(): String = url

    fun onClick(view: View) {
        // While the item is being removed or before layout, adapterPosition can be
        // RecyclerView.NO_POSITION (-1), and that value is passed on unchanged.
        clickAction?.invoke(viewIF.viewHolder.adapterPosition)
    }
}
