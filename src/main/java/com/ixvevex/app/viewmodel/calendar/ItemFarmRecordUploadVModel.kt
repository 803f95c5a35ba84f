/*
 * Represents a locally picked photo, held by its Uri, in the farm-record upload list. uploadUrl is
 * left for the owner to fill, and removeAction handles the remove button.
 */
package com.ixvevex.app.viewmodel.calendar

import android.net.Uri
import android.view.View
import com.ixvevex.app.databinding.ItemFarmRecordUploadBinding
import com.ixvevex.app.dev.R
import item.ItemModel
import io.galvafen.mvvm.viewmodel.ViewModel
import app.ui.BindingViewIF

/**
 * vm - 农事记录相片上传
 */
class ItemFarmRecordUploadVModel(val uri: Uri) : ViewModel<BindingViewIF<ItemFarmRecordUploadBinding>>(), ItemModel<Int> {
    override fun getLayoutId(): Int = R.layout.item_farm_record_upload

    var uploadUrl: String? = null

    var removeAction: (() -> Unit)? = null

    override fun onViewAttached(view: View) {

    }

    fun onRemoveClick(view: View) {
        removeAction?.invoke()
    }

    override fun itemEquals(t: Int): Boolean = item == t

    /**
     * The item key is this object's hashCode rather than the Uri, and itemEquals compares against
     * that same value.
     */
    override fun getItem(): Int = hashCode()
}
