/*
 * Item view model for a titled row in the course details list, holding its title and whether a
 * "more" control shows. Taps on that control reach actionMore, which runs the callback given at
 * construction; getItem returns this instance.
 */
package com.ixvevex.app.viewmodel.classroom.item

import android.view.View
import com.ixvevex.app.databinding.ItemCourseDetailsGeneralBinding
import com.ixvevex.app.dev.R
import item.ItemModel
import io.galvafen.mvvm.viewmodel.ViewModel
import app.ui.BindingViewIF

class ItemCourseDetailsGeneralVModel(
  val title: String,
  val isShowMore: Boolean,
  private val callback: () -> Unit
) : ViewModel<BindingViewIF<ItemCourseDetailsGeneralBinding>>(),
  ItemModel<ItemCourseDetailsGeneralVModel> {

  override fun getLayoutId(): Int = R.layout.item_course_details_general

  override fun onViewAttached(view: View) {

  }

  fun actionMore() {
    callback.invoke()
  }

  override fun getItem(): ItemCourseDetailsGeneralVModel = this

  override fun itemEquals(other: ItemCourseDetailsGeneralVModel): Boolean {
    return this == other
  }
}
