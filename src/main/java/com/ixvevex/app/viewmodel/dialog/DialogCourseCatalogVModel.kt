/*
 * Dialog view model that lists a course's directory entries in a two-column grid and tracks which
 * entry is selected. Each entry becomes an ItemCourseDetailsVModel, whose click callback forwards
 * the url and position to the dialog's callback and moves the selection, but only when the
 * position differs from oldPosition. changePosition can run before the view attaches, in which
 * case it only records the position. onViewAttached caps the content height, fills and binds the
 * list, and then reapplies the recorded selection.
 */
package com.ixvevex.app.viewmodel.dialog

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import app.helper.DateUtils
import com.ixvevex.app.databinding.DialogCourseCatalogBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.http.response.DirectoryResponse
import com.ixvevex.app.viewmodel.classroom.ItemCourseDetailsVModel
import entity.CourseDetailsEntity
import io.galvafen.core.viewmodel.common.widget.RecyclerVModel
import io.galvafen.mvvm.viewmodel.ViewModel
import util.ScreenUtil
import app.ui.DialogViewIF
import app.binding.ViewModelBinder

/**
 * The callback receives the tapped entry's video url and its adapter position.
 */
class DialogCourseCatalogVModel(
  private val data: List<DirectoryResponse>,
  private val callback: (String, Int) -> Unit
) : ViewModel<DialogViewIF<DialogCourseCatalogBinding>>() {

  /**
   * Missing values fall back to 0L or an empty string; runtime is formatted through DateUtils with
   * the context.
   */
  private fun createCourseDetailsEntity(response: DirectoryResponse?): CourseDetailsEntity {
    return CourseDetailsEntity(
      courseId = response?.courseId ?: 0L,
      id = response?.id ?: 0L,
      title = response?.title.orEmpty(),
      desc = response?.content.orEmpty(),
      duration = response?.runtime?.let { DateUtils.formatCourseTime(it, context) }.orEmpty()
    )
  }

  private fun createItemVModel(response: DirectoryResponse?): ItemCourseDetailsVModel {
    return ItemCourseDetailsVModel().apply {
      title.set(createCourseDetailsEntity(response).title)
      desc.set(createCourseDetailsEntity(response).desc)
      duration.set(createCourseDetailsEntity(response).duration)
      width.set(ViewGroup.LayoutParams.MATCH_PARENT)
      this.url.set(response?.video.orEmpty())
      // The comparison uses the dialog's oldPosition at tap time. Example: with oldPosition 0, a
      // tap at 3 calls the outer callback with position 3, then changePosition(3) deselects 0 and
      // selects 3; tapping 3 again does nothing.
      this.callback = { url, position ->
        if (position != oldPosition) {
          this@DialogCourseCatalogVModel.callback(url, position)
          changePosition(position)
        }
      }
    }
  }

  /**
   * Starts at 0, so the first entry is selected on open unless changePosition was called earlier.
   */
  private var oldPosition = 0
  /**
   * Built on first access, which uses context, with a span count of SPAN_COUNT and vertical
   * orientation.
   */
  private val recyclerVModel: RecyclerVModel<*, *> by lazy {
    RecyclerVModel.gridLayout(context,
      SPAN_COUNT,
      RecyclerView.VERTICAL
    ).apply {
      paddingBottomRes(R.dimen.dp_12)
      paddingLeftRes(R.dimen.dp_2)
      paddingRightRes(R.dimen.dp_16)
    }
  }
  private val layoutId = R.layout.dialog_course_catalog

  private fun getItemCourseDetailsVModel(position: Int): ItemCourseDetailsVModel? {
    // Out-of-range positions return null so that callers skip them; with empty data, selection and
    // deselection become no-ops.
    if (position < 0 || position >= recyclerVModel.adapter.size) {
      return null
    }

    val vModel = recyclerVModel.adapter[position]
    return if (vModel is ItemCourseDetailsVModel) {
      vModel
    } else null
  }

  fun actionClose() {
    viewIF.dialog.dismiss()
  }

  fun changePosition(position: Int) {
    // When the view is not attached, only oldPosition is updated, and initRecyclerView applies it
    // later.
    if (isAttach()) {
      getItemCourseDetailsVModel(oldPosition)?.setUnSelect()
      getItemCourseDetailsVModel(position)?.setSelect()
      recyclerVModel.recyclerView.smoothScrollToPosition(position)
    }

    oldPosition = position
  }

  private fun initContentMaxHeight() {
    ConstraintSet().apply {
      // Clones the root's constraints, caps lly_content at 70% of the screen height (a 2000 px
      // screen gives 1400), and applies the result back.
      clone(viewIF.binding.clyRoot)
      constrainMaxHeight(
        R.id.lly_content,
        (ScreenUtil.getScreenHeight() * 0.7).toInt()
      )
      applyTo(viewIF.binding.clyRoot)
    }
  }

  private fun initRecyclerView() {
    data.forEach {
      recyclerVModel.adapter.add(createItemVModel(it))
    }
    // All items are added before a single diff-based notify.
    recyclerVModel.adapter.notifyDataChangedByDiffUtil()
    // Binding happens before the selection is restored and scrolled, since both steps below use
    // the bound recycler.
    ViewModelBinder.bind(viewIF.binding.includeRecycler, this, recyclerVModel)
    // Restores the selection that may have been set through changePosition before the view
    // attached.
    getItemCourseDetailsVModel(oldPosition)?.setSelect()
    recyclerVModel.recyclerView.smoothScrollToPosition(oldPosition)
  }

  override fun getLayoutId(): Int = layoutId
  /**
   * The height cap is applied first, then the list is filled and the selection is restored.
   */
  override fun onViewAttached(view: View) {
    initContentMaxHeight()
    initRecyclerView()
  }

  companion object {
    /**
     * Number of columns in the grid.
     */
    private const val SPAN_COUNT = 2
  }
}
