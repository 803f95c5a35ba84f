/*
 * Represents one course row with a selectable background. The owner fills the text and url fields
 * and sets callback. action reports the row's url and adapter position back, so the owner can mark
 * rows with setSelect and setUnSelect.
 */
package com.ixvevex.app.viewmodel.classroom

import android.graphics.drawable.Drawable
import android.view.View

import androidx.databinding.ObservableField

import com.ixvevex.app.databinding.ItemCourseDetailsBinding
import com.ixvevex.app.dev.R

import io.galvafen.mvvm.viewmodel.ViewModel

import item.ItemModel

import app.ui.ItemViewIF

class ItemCourseDetailsVModel : ViewModel<ItemViewIF<ItemCourseDetailsBinding>>(),
    ItemModel<ItemCourseDetailsVModel> {

    override fun getLayoutId(): Int = R.layout.item_course_details
    override fun getItem(): ItemCourseDetailsVModel = this

    override fun itemEquals(viewModel: ItemCourseDetailsVModel): Boolean {
        return this == viewModel
    }

    val title = ObservableField<String>()
    val desc = ObservableField<String>()
    val duration = ObservableField<String>()
    val width = ObservableField<Int>()
    val url = ObservableField<String>()
    val background = ObservableField<Drawable>()

    /**
     * Receives the row's url and its absolute adapter position when the row is tapped.
     */
    var callback: ((String, Int) -> Unit)? = null

    override fun onViewAttached(view: View) {
        // The default background is applied only when none is set, so a selection made before
        // binding is not overwritten on rebind.
        if (background.get() == null) setUnSelect()
    }

    fun setSelect() {
        background.set(getDrawable(R.drawable.bg_course_list_select))
    }

    fun setUnSelect() {
        background.set(getDrawable(R.drawable.bg_course_list))
    }

    fun action() {
        // A null url is passed as an empty string, and the position comes from the bound view
        // holder.
        callback?.invoke(url.get() ?: "", viewIF.viewHolder.absoluteAdapterPosition)
    }

}
