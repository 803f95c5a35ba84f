/*
 * Shows a day's calendar records in a non-scrolling vertical list that toggles between only the
 * first record and all of them. When the view attaches, the inner list is bound and starts folded
 * on the first record, and isExpandable is set once there is more than one record. onExpandClick
 * switches between expand and fold, each clearing the adapter and rebuilding it from data. The
 * view model also acts as its own list item, matched by equality.
 */
package com.ixvevex.app.viewmodel.calendar

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ViewModelBinder
import com.ixvevex.app.databinding.ViewFarmRecordBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.http.response.CalendarRecordResponse
import io.galvafen.core.viewmodel.common.widget.RecyclerVModel
import io.galvafen.mvvm.viewmodel.ViewModel
import item.ItemModel
import layoutmanager.LayoutManagerFactory
import app.ui.BindingViewIF

class FarmRecordVModel(
  private val data: List<CalendarRecordResponse>
) : ViewModel<BindingViewIF<ViewFarmRecordBinding>>(), ItemModel<FarmRecordVModel> {
  override fun getLayoutId(): Int = R.layout.view_farm_record

  companion object {
    /**
     * isExpandable turns on only when data holds more than this many records, that is two or more.
     */
    private const val EXPANDABLE_NUM = 1
  }

  val isExpand = ObservableBoolean(false)
  val isExpandable = ObservableBoolean(false)

  private val contentVModel by lazy {
    RecyclerVModel.create(context)
  }


  private fun expand() {
    isExpand.set(true)
    with(contentVModel.adapter) {
      clear()
      addAll(
        data.subList(0, data.size - 1).map {
          ItemFarmRecordVModel(it)
        }
      )
      add(ItemFarmRecordVModel(data.last()).apply {
        dividerVisible.set(false)
      })
      notifyDataChangedByDiffUtil()
    }
  }

  private fun fold() {
    isExpand.set(false)
    with(contentVModel.adapter) {
      clear()
      // Folded, the first record is the only and thus last visible row, so its divider is hidden.
      add(ItemFarmRecordVModel(data.first()).apply {
        dividerVisible.set(false)
      })
      notifyDataChangedByDiffUtil()
    }
  }

  private fun initContent() {
    contentVModel.apply {
      setLayoutManagerDelegate(object : LayoutManagerFactory {
        override fun create(): RecyclerView.LayoutManager {
          return object : LinearLayoutManager(context) {
            /**
             * Vertical scrolling is turned off for the inner list.
             */
            override fun canScrollVertically(): Boolean = false
          }
        }
      })
      ViewModelBinder.bind(
        this@FarmRecordVModel.viewIF.binding.includeRecycler,
        this@FarmRecordVModel,
        contentVModel
      )
    }.also {
      // Set before the adapter is filled so the expand control's state matches the record count
      // from the start.
      isExpandable.set(data.size > EXPANDABLE_NUM)
    }.adapter.run {
      clear()
      add(ItemFarmRecordVModel(data.first()).apply {
        dividerVisible.set(false)
      })
      notifyDataChangedByDiffUtil()
    }
  }

  fun onExpandClick(view: View) {
    if (isExpand.get()) {
      fold()
    } else {
      expand()
    }
  }

  override fun getItem(): FarmRecordVModel {
    return this
  }

  override fun itemEquals(t: FarmRecordVModel): Boolean {
    return this == t
  }

  override fun onViewAttached(view: View) {
    initContent()
  }
}
