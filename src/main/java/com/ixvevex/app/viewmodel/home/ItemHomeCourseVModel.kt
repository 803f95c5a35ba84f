/*
 * Wraps one CourseResponse as a row bound to the item_home_course layout. It builds a teacher
 * caption for the binding and opens the course details screen on click.
 */
package com.ixvevex.app.viewmodel.home

import android.view.View
import com.ixvevex.app.databinding.ItemHomeCourseBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.http.response.CourseResponse
import com.ixvevex.app.view.classroom.CourseDetailsActivity
import item.ItemModel
import io.galvafen.mvvm.viewmodel.ViewModel
import app.ui.BindingViewIF

class ItemHomeCourseVModel(
    val course: CourseResponse
) :
    ViewModel<BindingViewIF<ItemHomeCourseBinding>>(),
    ItemModel<CourseResponse> {
    override fun getLayoutId(): Int {
        return R.layout.item_home_course
    }

    fun getInfo() = run {
        val teacherList = course.teacherList
        // A null or empty teacher list yields an empty caption. Otherwise only the first teacher
        // is used, joined as name, a space, then desc.
        if (teacherList.isNullOrEmpty()){
            ""
        }else{
            val teacher = teacherList.first()
            "${teacher.name} ${teacher.desc}"
        }
    }

    override fun getItem(): CourseResponse {
        return course
    }

    override fun itemEquals(t: CourseResponse): Boolean {
        // Content equality checks only title, teacher list and cover, so a change to the id alone
        // counts as unchanged.
        return t.title == course.title && t.teacherList == course.teacherList && t.cover == course.cover
    }

    fun onClick(view: View) {
        CourseDetailsActivity.start(context, course.id.toString())
    }

    override fun onViewAttached(view: View) {
    }

}
