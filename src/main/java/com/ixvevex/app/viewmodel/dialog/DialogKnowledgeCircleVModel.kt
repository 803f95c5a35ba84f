/*
 * Runs a dialog that lists circles in a three-column grid, loaded page by page through load-more
 * only, since pull-to-refresh is disabled. onViewAttached binds the refresh wrapper and then
 * requests the first page. Each later page is requested by the load-more listener, with pageHelper
 * holding the paging state between requests. Each page's responses become item view models that
 * are appended to the adapter. After every request, whether it succeeds or fails, the state
 * layout, the dialog height and the load-more switch are updated from the adapter contents and the
 * paging state.
 */
package com.ixvevex.app.viewmodel.dialog

import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableInt
import androidx.recyclerview.widget.RecyclerView
import com.ixvevex.app.databinding.DialogKnowledgeCircleBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.http.response.CircleDetailResponse
import com.ixvevex.app.view.knowledge.KnowledgeCircleActivity
import com.ixvevex.app.viewmodel.knowledge.ItemDialogKnowledgeCircleVModel
import io.galvafen.core.databinding.WidgetRecyclerViewBinding
import io.galvafen.core.databinding.WidgetSmartRefreshLayoutBinding
import io.galvafen.core.viewmodel.common.frame.SmartRefreshVModel
import io.galvafen.core.viewmodel.common.frame.StateViewModel
import io.galvafen.core.viewmodel.common.widget.RecyclerVModel
import io.galvafen.http.gg.response.paging.IPagingHandler
import io.galvafen.http.gg.response.paging.PagingHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import app.error.ErrorConsumers
import app.http.rx.ObservableTransformers
import app.http.transformer.RequestTransformers
import service.DynamicServiceImpl
import stateview.StateViewHelper
import app.ui.BindingHolder
import app.ui.DialogViewIF
import app.binding.ViewModelBinder

/**
 * 知识圈弹窗
 */
class DialogKnowledgeCircleVModel : StateViewModel<DialogViewIF<DialogKnowledgeCircleBinding>>(StateViewHelper()), IPagingHandler {

    override fun getLayoutId(): Int = R.layout.dialog_knowledge_circle

    override fun getStateLayout(): ViewGroup = viewIF.binding.flyState

    override val pageHelper: PagingHelper = PagingHelper()

    /**
     * Wraps contentVModel, so the first access here also creates the grid view model.
     */
    private val refreshVModel by lazy { SmartRefreshVModel<BindingHolder<WidgetSmartRefreshLayoutBinding>>(contentVModel).apply { height(0) } }

    private val contentVModel by lazy { createRecyclerVModel() }

    /**
     * Starts at the dp_202 size and is lowered to dp_109 only when a load finishes with no items
     * at all.
     */
    val height = ObservableInt(getDimensionPixelSize(R.dimen.dp_202))

    private fun createCircleItemVModel(responseBean: CircleDetailResponse): ItemDialogKnowledgeCircleVModel {
        return ItemDialogKnowledgeCircleVModel(responseBean).apply {
            // The dialog is dismissed before the circle screen opens, and a null id is passed as
            // 0.
            actionItemCallback = {
                this@DialogKnowledgeCircleVModel.viewIF.dialog.dismiss()
                KnowledgeCircleActivity.launch(context, responseBean.id ?: 0)
            }
        }
    }

    private fun createRecyclerVModel(): RecyclerVModel<WidgetRecyclerViewBinding, BindingHolder<WidgetRecyclerViewBinding>> {
        return RecyclerVModel.gridLayout(context, 3, RecyclerView.VERTICAL).apply {
            marginHorizontalRes(R.dimen.dp_12)
            marginBottomRes(R.dimen.dp_8)
        }
    }

    /**
     * Work is subscribed on the IO scheduler but observed on the main thread before the mapping,
     * so item view models are built and the adapter is changed on the main thread. toList gathers
     * the whole page so the adapter gets one addAll and one diff notification.
     */
    private fun loadNextPage() {
        DynamicServiceImpl.get()
            .getCircleList(
                page = pageHelper.nextPage(),
                pageSize = pageHelper.pageSize(),
            )
            .subscribeOn(Schedulers.io())
            .compose(RequestTransformers.requestTransformer())
            .compose(RequestTransformers.lifecycleTransformer(this))
            .compose(ObservableTransformers.defaultTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapIterable { it.content }
            .map { createCircleItemVModel(it) }
            .toList()
            .doOnSuccess {
                val adapter = contentVModel.adapter
                adapter.addAll(it)
                adapter.notifyDataChangedByDiffUtil()
            }
            .doFinally {
                // doFinally runs after success and after error alike, so a failed first page still
                // leaves the state view showing either content or the empty view.
                toggleEmptyView()
                if (contentVModel.adapter.isEmpty()) {
                    viewIF.binding.tvEmpty.visibility = View.VISIBLE
                    height.set(getDimensionPixelOffset(R.dimen.dp_109))
                }
                refreshVModel.smartRefresh.finishLoadMore()
                // Load-more stays on until pageHelper reports the last page, after which the
                // listener no longer fires.
                refreshVModel.smartRefresh.setEnableLoadMore(!pageHelper.isLastPage())
            }
            .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("--initPostData--"))
            .addTo(lifecycleComposite)
    }

    private fun initView() {
        viewIF.binding.includeRecycler.run {
            // Binding must come before loadNextPage, because the load's finish step calls into
            // refreshVModel.smartRefresh.
            ViewModelBinder.bind(this, this@DialogKnowledgeCircleVModel, refreshVModel)
        }
        refreshVModel.smartRefresh.run {
            setOnLoadMoreListener { loadNextPage() }
            setEnableRefresh(false)
        }
    }

    fun actionClose() {
        viewIF.dialog.dismiss()
    }

    override fun onViewAttached(view: View) {
        initView()
        loadNextPage()
    }

    fun toggleEmptyView() {
        // Returns without touching the state views when the view is not attached.
        if (!isAttach()) return
        refreshVModel.smartRefresh.let {
            hideLoadingView()
            // A non-empty adapter shows the content. Zero items shows the empty state.
            if (contentVModel.adapter.size > 0) showContentView()
            else showEmptyView()
        }
    }
}
