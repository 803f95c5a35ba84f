/*
 * Shows a titled section whose body is a nested recycler holding the given child view models, laid
 * out as a two-column grid when isGrid is true and as a vertical list otherwise. The nested
 * recycler view model is built lazily. On each view attach, initContent sets its layout manager
 * factory, binds it into includeRecycler and sets margins, and then initData refills its adapter.
 * As an ItemModel, the title serves as both the item value and the equality key.
 */
package com.ixvevex.app.viewmodel.home

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ViewModelBinder
import com.ixvevex.app.databinding.ViewSearchAllModuleBinding
import com.ixvevex.app.dev.R
import app.ui.BindingHolder
import io.galvafen.core.databinding.WidgetRecyclerViewBinding
import io.galvafen.core.viewmodel.common.widget.RecyclerVModel
import io.galvafen.mvvm.viewmodel.ViewModel
import item.ItemModel
import layoutmanager.LayoutManagerFactory

class SearchAllModuleVModel(
    val title: String,
    viewModels: List<ViewModel<*>>,
    private val isGrid: Boolean = false
) : ViewModel<BindingHolder<ViewSearchAllModuleBinding>>(), ItemModel<String> {
    private val viewModels = viewModels
    private val layoutId = R.layout.view_search_all_module
    /**
     * Lazy, so it is first built inside initContent, which runs from onViewAttached.
     */
    private val contentVModel by lazy { createContentVModel() }

    private fun createContentVModel(): RecyclerVModel<WidgetRecyclerViewBinding, BindingHolder<WidgetRecyclerViewBinding>> {
        return RecyclerVModel.create(context).apply {
            marginTopRes(R.dimen.dp_3)
        }
    }

    private fun initContent() {
        // The factory is installed before the bind call below, and isGrid picks the grid or the
        // list.
        contentVModel.layoutManagerDelegate = object : LayoutManagerFactory {
            override fun create(): RecyclerView.LayoutManager {
                return if (isGrid) {
                    GridLayoutManager(context, SPAN_COUNT, GridLayoutManager.VERTICAL, false)
                } else {
                    LinearLayoutManager(context, GridLayoutManager.VERTICAL, false)
                }
            }
        }
        ViewModelBinder.bind(viewIF.binding.includeRecycler, this, contentVModel)
        // Grid sections get dp_10 horizontal insets, while list sections get dp_0.
        val margin = if (isGrid) R.dimen.dp_10 else R.dimen.dp_0
        contentVModel.marginTopRes(R.dimen.dp_3)
        contentVModel.marginHorizontalRes(margin)
    }

    /**
     * Clearing first means a repeated attach replaces the items instead of adding them twice.
     */
    private fun initData() {
        val adapter = contentVModel.adapter
        adapter.clear()
        adapter.addAll(this.viewModels)
        adapter.notifyDataChangedByDiffUtil()
    }

    companion object {
        val SPAN_COUNT = 2
    }

    override fun getItem(): String = title

    override fun getLayoutId(): Int {
        return layoutId
    }

    /**
     * Equality goes by title only, so two sections with the same title compare as the same item.
     */
    override fun itemEquals(t: String): Boolean {
        return title == t
    }

    /**
     * initContent must run first because initData fills the adapter of the contentVModel that it
     * has just bound.
     */
    override fun onViewAttached(view: View) {
        initContent()
        initData()
    }
}
