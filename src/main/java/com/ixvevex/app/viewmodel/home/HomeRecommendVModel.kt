/*
 * Shows a home-page recommended-course block: a two-column grid with one ItemHomeCourseVModel per
 * CourseResponse, and a "more" action. The grid's view model is created lazily. On each attach, a
 * non-scrolling GridLayoutManager is installed, the grid is bound into includeRecycler, and the
 * adapter is refilled from data. updateCourseData swaps the list contents and refills the adapter
 * the same way.
 */
package com.ixvevex.app.viewmodel.home

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ViewModelBinder
import app.ui.BindingHolder
import com.ixvevex.app.databinding.ViewHomeRecommendBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.http.response.CourseResponse
import item.ItemModel
import io.galvafen.core.databinding.WidgetRecyclerViewBinding
import io.galvafen.core.viewmodel.common.widget.RecyclerVModel
import io.galvafen.mvvm.viewmodel.ViewModel
import io.galvafen.rxbus.RxBus
import layoutmanager.LayoutManagerFactory

class HomeRecommendVModel(private val data: MutableList<CourseResponse>) :
    ViewModel<BindingHolder<ViewHomeRecommendBinding>>(), ItemModel<HomeRecommendVModel> {

    override fun getLayoutId(): Int = R.layout.view_home_recommend

    private val contentVModel by lazy { createContentVModel() }

    override fun getItem(): HomeRecommendVModel = this

    override fun itemEquals(t: HomeRecommendVModel): Boolean {
        return this == t
    }

    fun onMoreClick(view: View) {
        // The more action opens no screen; it posts an event on RxBus under this tag with an empty
        // payload, and subscribers handle it.
        RxBus.get().post("event_show_recommend_course", "")
    }

    private fun createContentVModel(): RecyclerVModel<WidgetRecyclerViewBinding, BindingHolder<WidgetRecyclerViewBinding>> {
        return RecyclerVModel.gridLayout(context, 2, RecyclerView.VERTICAL).apply {
            marginTopRes(R.dimen.dp_5)
            marginHorizontalRes(R.dimen.dp_2)
        }
    }

    override fun onViewAttached(view: View) {
        initView()
        initData()
    }

    private fun initData() {
        contentVModel.adapter.clear()
        contentVModel.adapter.addAll(data.map { ItemHomeCourseVModel(it) }.toList())
        contentVModel.adapter.notifyDataChangedByDiffUtil()
    }

    private fun initView() {
        contentVModel.setLayoutManagerDelegate(object : LayoutManagerFactory {
            override fun create(): RecyclerView.LayoutManager {
                // The grid sits inside the scrolling home page, so it does not scroll by itself
                return object : GridLayoutManager(context, 2) {
                    override fun canScrollVertically(): Boolean = false
                }
            }

        })
        ViewModelBinder.bind(viewIF.binding.includeRecycler, this, contentVModel)
    }

    fun updateCourseData(data: List<CourseResponse>) {
        // The list passed to the constructor is changed in place, so any other holder of it sees
        // the new courses. If the view has not attached yet, initData creates the lazy content
        // model here.
        this.data.clear()
        this.data.addAll(data)
        initData()
    }
}
