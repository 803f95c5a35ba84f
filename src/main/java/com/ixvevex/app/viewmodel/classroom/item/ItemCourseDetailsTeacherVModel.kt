/*
 * Item view model for a teacher row in course details, exposing the avatar and name with
 * empty-string fallbacks.
 */
package com.ixvevex.app.viewmodel.classroom.item

import android.view.View
import com.ixvevex.app.databinding.ItemCourseDetailsTeacherBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.http.response.TeacherResponse
import com.ixvevex.app.view.classroom.TeacherDetailsActivity
import item.ItemModel
import io.galvafen.mvvm.viewmodel.ViewModel
import app.ui.BindingViewIF

class ItemCourseDetailsTeacherVModel(private val data: TeacherResponse) :
  ViewModel<BindingViewIF<ItemCourseDetailsTeacherBinding>>(),
  ItemModel<ItemCourseDetailsTeacherVModel> {

  val avatar = data.avatar ?: ""
  val teacherName = data.name ?: ""

  override fun getLayoutId(): Int = R.layout.item_course_details_teacher

  override fun onViewAttached(view: View) {

  }

  /**
   * 跳转老师详情页面
   */
  fun action() {
    // Opens teacher details with this teacher's id, passing 0 when the response carries none.
    TeacherDetailsActivity.start(context, data.id ?: 0L)
  }

  override fun getItem(): ItemCourseDetailsTeacherVModel = this

  /**
   * Compares the two items with equals.
   */
  override fun itemEquals(other: ItemCourseDetailsTeacherVModel): Boolean {
    return this == other
  }
}
