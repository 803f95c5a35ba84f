/*
 * Shows a wiki section as a vertical recycler of ItemHomeWikiVModel rows, built from the list
 * passed to the constructor. The recycler view model is created lazily on first access. When the
 * view attaches, onViewAttached installs WikiRecyclerLayoutManager, binds the recycler into
 * includeRecycler, and then refills the adapter from data. The more button opens the full wiki
 * screen.
 */
package com.ixvevex.app.viewmodel.home

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ViewModelBinder
import app.ui.BindingHolder
import com.ixvevex.app.databinding.ViewHomeWikiBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.http.response.WikiResponse
import com.ixvevex.app.view.home.WikiActivity
import io.galvafen.core.databinding.WidgetRecyclerViewBinding
import io.galvafen.core.viewmodel.common.widget.RecyclerVModel
import io.galvafen.mvvm.viewmodel.ViewModel
import item.ItemModel
import layoutmanager.LayoutManagerFactory

/**
 * 百科 VModel
 */
class HomeWikiVModel(private val data: List<WikiResponse>) : ViewModel<BindingHolder<ViewHomeWikiBinding>>(), ItemModel<HomeWikiVModel> {

    private val layoutId = R.layout.view_home_wiki
    /**
     * Created on first use, in initView, and reused on later attachments.
     */
    private val contentVModel by lazy { createContentVModel() }

    private fun createContentVModel(): RecyclerVModel<WidgetRecyclerViewBinding, BindingHolder<WidgetRecyclerViewBinding>> {
        val recyclerVModel: RecyclerVModel<WidgetRecyclerViewBinding, BindingHolder<WidgetRecyclerViewBinding>> = RecyclerVModel.create(context,RecyclerView.VERTICAL)
        recyclerVModel.marginTopRes(R.dimen.dp_5)
        return recyclerVModel
    }

    /**
     * 初始化 数据
     */
    @SuppressLint("CheckResult")
    private fun initData() {
        // The adapter is cleared before adding, so a repeated attach shows each entry once. Every
        // row gets 8 dp of horizontal padding, and the update is published with
        // notifyDataChangedByDiffUtil.
        contentVModel.adapter.run {
            clear()
            addAll(data.map {
                ItemHomeWikiVModel(it).apply {
                    paddingHorizontal.set(getDimensionPixelOffset(R.dimen.dp_8))
                }
            }.toList())
            notifyDataChangedByDiffUtil()
        }
    }


    /**
     * 初始化 view
     */
    @SuppressLint("CheckResult")
    private fun initView() {
        // The factory returns a new WikiRecyclerLayoutManager on each create call, and it is
        // installed before the bind call below.
        contentVModel.setLayoutManagerDelegate(object: LayoutManagerFactory {
            override fun create(): RecyclerView.LayoutManager {
                return WikiRecyclerLayoutManager(context)
            }
        })
        ViewModelBinder.bind(viewIF.binding.includeRecycler,this, contentVModel)
    }

    /**
     * 点击 更多
     */
    fun onMoreClick(view: View) {
        WikiActivity.start(context)
    }

    override fun getItem(): HomeWikiVModel {
        return this
    }

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun itemEquals(t: HomeWikiVModel): Boolean {
        return this == t
    }

    override fun onViewAttached(view: View) {
        initView()
        initData()
    }

}
