/*
 * Shows a home-page news block: a nested vertical list with one ItemHomeNewVModel per
 * InformationResponse, and a "more" action that opens NewsCenterActivity. The list's view model is
 * created lazily on first use. Each time the view attaches, a non-scrolling linear layout manager
 * is installed, the list is bound into the includeRecycler slot, and the adapter is refilled from
 * the constructor's data.
 */
package com.ixvevex.app.viewmodel.home

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ViewModelBinder
import app.ui.BindingHolder
import com.ixvevex.app.databinding.ViewHomeNewsBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.http.response.InformationResponse
import com.ixvevex.app.view.home.NewsCenterActivity
import item.ItemModel
import io.galvafen.core.databinding.WidgetRecyclerViewBinding
import io.galvafen.core.viewmodel.common.widget.RecyclerVModel
import io.galvafen.mvvm.viewmodel.ViewModel
import layoutmanager.LayoutManagerFactory

class HomeNewsVModel(private val data: List<InformationResponse>) :
    ViewModel<BindingHolder<ViewHomeNewsBinding>>(), ItemModel<HomeNewsVModel> {

    override fun getLayoutId(): Int = R.layout.view_home_news

    private val contentVModel by lazy { createContentVModel() }

    override fun getItem(): HomeNewsVModel = this

    override fun itemEquals(t: HomeNewsVModel): Boolean {
        return this == t
    }

    fun onMoreClick(view: View) {
        NewsCenterActivity.start(context)
    }

    /**
     * Builds a vertical list with a top margin taken from the dp_5 dimension resource.
     */
    private fun createContentVModel(): RecyclerVModel<WidgetRecyclerViewBinding, BindingHolder<WidgetRecyclerViewBinding>> {
        return RecyclerVModel.create(context, RecyclerView.VERTICAL).apply {
            marginTopRes(R.dimen.dp_5)
        }
    }

    override fun onViewAttached(view: View) {
        initView()
        initData()
    }

    private fun initData() {
        // Clearing first makes each attach rebuild the list from data, rather than append to items
        // left by an earlier attach; the diff-based notify then updates the rows.
        contentVModel.adapter.clear()
        contentVModel.adapter.addAll(data.map { ItemHomeNewVModel(it).apply {
            // Each row gets horizontal padding from dp_8, converted to a whole number of pixels.
            paddingHorizontal.set(getDimensionPixelOffset(R.dimen.dp_8))
        } }.toList())
        contentVModel.adapter.notifyDataChangedByDiffUtil()
    }

    private fun initView() {
        contentVModel.setLayoutManagerDelegate(object : LayoutManagerFactory {
            override fun create(): RecyclerView.LayoutManager {
                // The list sits inside the scrolling home page, so it does not scroll by itself
                return object : LinearLayoutManager(context) {
                    override fun canScrollVertically(): Boolean = false
                }
            }

        })
        ViewModelBinder.bind(viewIF.binding.includeRecycler, this, contentVModel)
    }
}
