/*
 * Backs one row of a list of learned courses: it exposes the cover URL and title, with empty
 * strings when they are null, plus a time string supplied by the caller, and action opens the
 * course details screen for the record's courseId.
 */
package com.ixvevex.app.viewmodel.mine.item

import item.ItemModel
import android.view.View
import app.ui.BindingViewIF
import com.ixvevex.app.databinding.ItemMyCourseBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.http.response.CourseLearnRecordResponse
import com.ixvevex.app.view.classroom.CourseDetailsActivity
import io.galvafen.mvvm.viewmodel.ViewModel

class ItemMyCourseVModel(private val data: CourseLearnRecordResponse, val time: String) :
    ViewModel<BindingViewIF<ItemMyCourseBinding>>(), ItemModel<ItemMyCourseVModel> {

    override fun getLayoutId(): Int {
        return R.layout.item_my_course
    }

    override fun onViewAttached(view: View) {
    }

    val url = data.cover ?: ""
    val title = data.title ?: ""

    fun action() {
        CourseDetailsActivity.start(context, data.courseId.toString())
    }

    override fun getItem(): ItemMyCourseVModel {
        return this
    }

    override fun itemEquals(t: ItemMyCourseVModel): Boolean {
        return t == this
    }
}
