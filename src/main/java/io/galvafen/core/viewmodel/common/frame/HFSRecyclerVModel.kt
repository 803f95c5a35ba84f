package io.galvafen.core.viewmodel.common.frame

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ViewModelBinder
import app.ui.BindingHolder
import com.ixvevex.app.dev.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import io.galvafen.core.databinding.FrameHeaderContentFooterBinding
import io.galvafen.core.databinding.WidgetSmartRefreshLayoutBinding
import io.galvafen.core.viewmodel.common.widget.RecyclerVModel
import io.galvafen.mvvm.adapter.ViewModelAdapter
import stateview.StateViewHelper

/**
 * A page frame with a header, a list in a SmartRefreshLayout, a footer, and state views over the
 * list. Subclasses add rows to [adapter] and answer [onRefresh]/[onLoadMore].
 */
abstract class HFSRecyclerVModel<V : BindingHolder<FrameHeaderContentFooterBinding>> :
    StateViewModel<V>(StateViewHelper()), OnRefreshLoadMoreListener {

    val recyclerVModel: RecyclerVModel<*, *> by lazy { createRecycleVModel() }
    private val refreshVModel by lazy {
        SmartRefreshVModel<BindingHolder<WidgetSmartRefreshLayoutBinding>>(recyclerVModel)
    }

    val adapter: ViewModelAdapter
        get() = recyclerVModel.adapter

    val recyclerView: RecyclerView
        get() = recyclerVModel.recyclerView

    val smartRefresh: SmartRefreshLayout
        get() = refreshVModel.smartRefresh

    val headerViewGroup: ViewGroup
        get() = viewIF.binding.llHeader

    final override fun getLayoutId(): Int = R.layout.frame_header_content_footer

    final override fun getStateLayout(): ViewGroup = viewIF.binding.flState

    /**
     * The list; a vertical linear one unless overridden.
     */
    open fun createRecycleVModel(): RecyclerVModel<*, *> = RecyclerVModel.create(context)

    open fun initHeader(header: () -> ViewGroup) = Unit

    open fun initFooter(footer: () -> ViewGroup) = Unit

    open fun initRecycleView(view: RecyclerView) = Unit

    open fun initSmartRefreshConfig(smartRefresh: SmartRefreshLayout) = Unit

    override fun onRefresh(refreshLayout: RefreshLayout) = Unit

    override fun onLoadMore(refreshLayout: RefreshLayout) = Unit

    override fun onAttach() {
        super.onAttach()
        val binding = viewIF.binding
        binding.llHeader.removeAllViews()
        binding.flBody.removeAllViews()
        binding.llFooter.removeAllViews()
        initHeader { binding.llHeader }
        ViewModelBinder.bind(binding.flBody, this, refreshVModel)
        smartRefresh.setOnRefreshLoadMoreListener(this)
        initSmartRefreshConfig(smartRefresh)
        initRecycleView(recyclerView)
        initFooter { binding.llFooter }
    }

    /**
     * Ends a refresh or load more; with [noMoreData] the footer says there is nothing more.
     */
    fun finishLoadMore(noMoreData: Boolean) {
        smartRefresh.finishRefresh()
        if (noMoreData) smartRefresh.finishLoadMoreWithNoMoreData() else smartRefresh.finishLoadMore()
    }

    fun setEnableLoadMore(enabled: Boolean) {
        smartRefresh.setEnableLoadMore(enabled)
    }

    /**
     * Ends a running refresh, then shows the empty view when the list has no row, the list
     * otherwise.
     */
    fun toggleEmptyView() {
        if (smartRefresh.isRefreshing) smartRefresh.finishRefresh()
        if (adapter.isEmpty()) showEmptyView() else showContentView()
    }
}
