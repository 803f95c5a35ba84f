/*
 * Popup window that lists wiki types for single selection: an "all" entry first, then one entry
 * per supplied type. Picking an entry highlights it and passes its type to selectAction. Each
 * attach runs initViews, whose three guards fill the adapter only when it is empty, bind the
 * recycler only when its container has no children, and preselect the first entry only when
 * nothing is selected. Because of these guards, reopening the window keeps the existing items and
 * the current choice.
 */
package com.ixvevex.app.viewmodel.home

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ViewModelBinder
import com.ixvevex.app.databinding.WindowWikiClassifyBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.http.response.WikiTypeResponse
import com.ixvevex.app.view.widget.MaxHeightLinearLayoutManager
import app.ui.BindingHolder
import app.ui.WindowBindingHolder
import io.galvafen.core.databinding.WidgetRecyclerViewBinding
import io.galvafen.core.viewmodel.common.widget.RecyclerVModel
import io.galvafen.mvvm.viewmodel.ViewModel
import layoutmanager.LayoutManagerFactory
import util.ScreenUtil

class WindowWikiClassifyVModel(
    data: List<WikiTypeResponse>,
    selectAction: (WikiTypeResponse) -> Unit
) : ViewModel<WindowBindingHolder<WindowWikiClassifyBinding>>() {
    private val layoutId = R.layout.window_wiki_classify
    private val data = data
    private val selectAction = selectAction
    private val recyclerVModel by lazy { createRecyclerVModel() }
    /**
     * Shared by every item's click handler, so at most one item has isSelected set.
     */
    private var selectedClassifyVModel: ItemWikiClassifyVModel? = null

    private fun createItemVModel(type: WikiTypeResponse): ItemWikiClassifyVModel {
        return ItemWikiClassifyVModel(type).apply {
            // Clears the previous item's flag before marking the clicked one, and only then
            // reports its type.
            clickAction = {
                selectedClassifyVModel?.isSelected?.set(false)
                selectedClassifyVModel = it
                it.isSelected.set(true)
                selectAction(it.type)
            }
            ScreenUtil.refresh()
        }
    }

    private fun createRecyclerVModel(): RecyclerVModel<WidgetRecyclerViewBinding, BindingHolder<WidgetRecyclerViewBinding>> {
        return RecyclerVModel.create(context, GridLayoutManager.VERTICAL)

    }

    /**
     * Synthetic entry labelled with str_all. Its other fields are fixed literals and do not come
     * from data.
     */
    private fun getAllType() = WikiTypeResponse("", -1, getString(R.string.str_all), 0)

    private fun initViews() {
        // Rebuilding the items on a later attach would orphan the selectedClassifyVModel reference
        // held by this class.
        if (recyclerVModel.adapter.isEmpty()) {
            val adapter = recyclerVModel.adapter
            adapter.clear()
            adapter += createItemVModel(getAllType())
            adapter.addAll(data.map { createItemVModel(it) })
            adapter.notifyDataChangedByDiffUtil()
        }
        // No children means the recycler has not been bound into this container yet.
        if (viewIF.binding.includeRecycler.childCount == 0) {
            recyclerVModel.layoutManagerDelegate = object : LayoutManagerFactory {
                override fun create(): RecyclerView.LayoutManager {
                    return MaxHeightLinearLayoutManager(context, GridLayoutManager.VERTICAL, R.dimen.dp_264)
                }
            }
            ViewModelBinder.bind(viewIF.binding.includeRecycler, this, recyclerVModel)
        }
        // The "all" entry is added before the data items, so it is the first entry and the adapter
        // is never empty here. The cast holds because createItemVModel builds every item.
        if (selectedClassifyVModel == null) {
            (recyclerVModel.adapter.first() as ItemWikiClassifyVModel).isSelected.set(true)
            selectedClassifyVModel = recyclerVModel.adapter.first() as ItemWikiClassifyVModel
        }
    }

    override fun getLayoutId(): Int {
        return layoutId
    }

    /**
     * Closes the hosting window. The current selection stays in this view model for the next
     * attach.
     */
    fun actionDismiss() {
        viewIF.window.dismiss()
    }

    override fun onViewAttached(view: View) {
        initViews()
    }
}
