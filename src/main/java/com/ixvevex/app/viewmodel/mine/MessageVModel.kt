/*
 * Shows the signed-in user's messages as a paged list, grouping them under date label rows.
 * onViewAttached and onRefresh both check login first: signed-out users get the empty view and no
 * request is made, otherwise loadData fetches the next page. For each message, loadData may first
 * add a date row via disposeTime and then adds the message item, using the shared time field to
 * know which label was shown last. onRefresh clears the adapter, resets paging and resets time
 * together, so the reload starts from page one with fresh labels.
 */
package com.ixvevex.app.viewmodel.mine

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableField
import serviceimpl.MyInformationServiceImpl
import app.binding.ViewModelBinder
import com.ixvevex.app.dev.R
import com.ixvevex.app.http.response.MessageResponse
import com.ixvevex.app.repository.LocalUser
import com.ixvevex.app.viewmodel.main.PageEmptyVModel
import com.ixvevex.app.viewmodel.mine.item.ItemBlackTitleHeader
import com.ixvevex.app.viewmodel.mine.item.ItemMessageVModel
import app.error.ErrorConsumers
import app.helper.DateUtils
import io.galvafen.core.databinding.FrameHeaderContentFooterBinding
import io.galvafen.core.viewmodel.common.component.PageLoadingVModel
import io.galvafen.core.viewmodel.common.frame.HFSRecyclerVModel
import io.galvafen.core.viewmodel.common.widget.TextViewModel
import io.galvafen.http.gg.response.paging.IPagingHandler
import io.galvafen.http.gg.response.paging.PagingHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.http.transformer.RequestTransformers
import app.http.service.UserApi
import app.http.rx.ObservableTransformers
import app.ui.ViewIF

/**
 * MessageVModel
 * 消息
 */
class MessageVModel : HFSRecyclerVModel<ViewIF<FrameHeaderContentFooterBinding>>(), IPagingHandler {
    /**
     * Label of the most recently inserted date row; disposeTime compares against it to decide
     * whether a new date row is needed.
     */
    private val time = ObservableField<String>()
    override val pageHelper: PagingHelper by lazy { PagingHelper() }

    /**
     * Loading and empty views are registered once at construction, before any view is attached.
     */
    init {
        addLoadingViewCreator(PageLoadingVModel(this))
        addEmptyViewCreator(PageEmptyVModel(this, R.drawable.ic_no_message, R.string.str_mine_no_message))
    }

    override fun initHeader(header: () -> ViewGroup) {
        super.initHeader(header)
        ViewModelBinder.bind(header(), this, createHeaderVModel());
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        super.onLoadMore(refreshLayout)
        loadData()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        super.onRefresh(refreshLayout)
        adapter.clear()
        pageHelper.pageReset()
        // Without clearing the label, a reload whose first message falls on the same day as the
        // last shown label would get no date row.
        time.set("")
        adapter.notifyDataChangedByDiffUtil()
        // Signed-out users get the empty view directly and no request is made.
        if (!LocalUser.getInstance().isLogin) {
            toggleEmptyView()
        } else {
            loadData()
        }
    }

    override fun onViewAttached(view: View) {
        recyclerVModel.backgroundColor(getColor(R.color.color_f7f7f8))
        showLoadingView()
        if (!LocalUser.getInstance().isLogin) {
            toggleEmptyView()
        } else {
            loadData()
        }
    }

    private fun createHeaderVModel(): ItemBlackTitleHeader {
        // The header's back action closes the hosting activity.
        return ItemBlackTitleHeader(getString(R.string.str_mine_message)) { viewIF.activity.finish() }
    }

    private fun createItemMessageVModel(title: String?, content: String?): ItemMessageVModel {
        return ItemMessageVModel(title ?: "", content ?: "")
    }

    /**
     * Builds the centered, full-width date row that is inserted before the first message of each
     * new day.
     */
    private fun createTime(content: String): TextViewModel {
        val textViewModel = TextViewModel()
        textViewModel.gravity(Gravity.CENTER)
        textViewModel.text(content)
        textViewModel.height(ViewGroup.LayoutParams.WRAP_CONTENT)
        textViewModel.width(ViewGroup.LayoutParams.MATCH_PARENT)
        textViewModel.marginTopRes(R.dimen.dp_16)
        textViewModel.textSizeRes(R.dimen.font_10)
        textViewModel.textColor(textViewModel.getColor(R.color.color_999999))
        return textViewModel
    }

    // 日期与上一条不同时，先插入一条日期标签
    private fun disposeTime(response: MessageResponse) {
        // A null createdAt gives an empty label, which equals the initial or reset state, so no
        // row is added. For two messages on the same day, only the first adds a row.
        val timeText = response.createdAt?.let { DateUtils.formatDayLabel(it, context) } ?: ""
        if (timeText != (time.get() ?: "")) {
            adapter.add(createTime(response.createdAt?.let { DateUtils.formatDayLabel(it, context) } ?: ""))
            time.set(response.createdAt?.let { DateUtils.formatDayLabel(it, context) } ?: "")
        }
    }

    private fun loadData() {
        MyInformationServiceImpl.get().getMessage(pageHelper.nextPage(), pageHelper.pageSize())
                .compose(RequestTransformers.requestTransformer())
                .compose(RequestTransformers.schedulerTransformer())
                .compose(ObservableTransformers.defaultTransformer())
                .compose(RequestTransformers.lifecycleTransformer(this))
                .map {
                    // Load-more stays on only while pagination.last exceeds currentPage(): with
                    // last 3 and currentPage() 2 it is on, and at 3 it turns off.
                    smartRefresh.setEnableLoadMore(it.pagination.last > pageHelper.currentPage());
                    it.content
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // The date row and the message are added in response order, so the list keeps
                    // the server's ordering, with labels inserted where the day changes.
                    for (messageResponse in it) {
                        disposeTime(messageResponse)
                        adapter.add(createItemMessageVModel(messageResponse.title, messageResponse.content))
                    }
                    adapter.notifyDataChangedByDiffUtil();
                }
                .doFinally {
                    // Runs after success, error or disposal, so the view state is updated whether
                    // or not data arrived.
                    toggleEmptyView()
                }
                .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("---getMessage---"))
                .addTo(lifecycleComposite)
    }
}
