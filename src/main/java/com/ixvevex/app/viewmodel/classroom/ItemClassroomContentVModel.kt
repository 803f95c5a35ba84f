/*
 * Represents one classroom content row whose cover, title and description fields are filled by its
 * owner and bound in item_classroom_content. Tapping the row calls actionItem, which opens the
 * course details screen with this row's id.
 */
package com.ixvevex.app.viewmodel.classroom

import android.view.View

import androidx.databinding.ObservableField

import com.ixvevex.app.databinding.ItemClassroomContentBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.view.classroom.CourseDetailsActivity

import io.galvafen.mvvm.viewmodel.ViewModel

import item.ItemModel

import app.ui.ItemViewIF

class ItemClassroomContentVModel(private val id: String) : ViewModel<ItemViewIF<ItemClassroomContentBinding>>(),
    ItemModel<ItemClassroomContentVModel> {

    override fun getLayoutId(): Int = R.layout.item_classroom_content
    override fun getItem(): ItemClassroomContentVModel = this

    val coverUrl = ObservableField<String>()
    val title = ObservableField<String>()
    val desc = ObservableField<String>()

    override fun itemEquals(viewModel: ItemClassroomContentVModel): Boolean {
        return this == viewModel
    }

    fun actionItem() {
        CourseDetailsActivity.start(context, id)
    }

    override fun onViewAttached(view: View) {
    }
}
