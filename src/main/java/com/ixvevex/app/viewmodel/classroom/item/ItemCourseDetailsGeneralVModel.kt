package com.ixvevex.app.viewmodel.classroom.item

import android.view.View
import com.ixvevex.app.databinding.ItemCourseDetailsGeneralBinding
import com.ixvevex.app.dev.R
import adapter.ItemModel
import io.galvafen.mvvm.viewmodel.ViewModel
import viewinterface.BindingViewIF

/**
 * List row with a title and a "more" action. Whether the action is shown comes from isShowMore,
 * fixed at construction.
 */
class ItemCourseDetailsGeneralVModel(
  val title: String,
  val isShowMore: Boolean,
  private val callback: () -> Unit
) : ViewModel<BindingViewIF<ItemCourseDetailsGeneralBinding>>(),
  ItemModel<ItemCourseDetailsGeneralVModel> {

  override val layoutId: Int = R.layout.item_course_details_general

  override fun onViewAttached(view: View) {

  }

  /**
   * Runs the callback given at construction.
   */
  fun actionMore() {
    callback.invoke()
  }

  /**
   * The view model is its own list item.
   */
  override val item: ItemCourseDetailsGeneralVModel
    get() = this

  override fun itemEquals(other: ItemCourseDetailsGeneralVModel): Boolean {
    return this == other;
  }
}
