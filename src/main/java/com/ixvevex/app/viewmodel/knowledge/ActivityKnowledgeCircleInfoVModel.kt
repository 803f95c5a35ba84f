/*
 * Runs the knowledge-circle detail screen. It fetches one circle by id, fills observable fields
 * that the layout binds to, and lists the circle's users as rows inside a pull-to-refresh
 * recycler. onViewAttached binds the header and the refresh wrapper before the first request. This
 * order matters because the lazy child view models read viewIF and context when first touched. A
 * pull-to-refresh clears the rows and repeats the same request. The request stops the refresh
 * spinner however it ends, and its subscription is held by lifecycleComposite.
 */
package com.ixvevex.app.viewmodel.knowledge

import android.view.View
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.RecyclerView
import com.ixvevex.app.databinding.ActivityKnowledgeCircleInfoBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.http.response.CircleDetailResponse
import com.ixvevex.app.http.response.UserInformationResponse
import service.DynamicServiceImpl
import app.http.transformer.RequestTransformers
import app.http.rx.ObservableTransformers
import app.error.ErrorConsumers
import io.galvafen.core.databinding.WidgetRecyclerViewBinding
import io.galvafen.core.databinding.WidgetSmartRefreshLayoutBinding
import io.galvafen.core.viewmodel.common.component.HeaderTitleVModel
import io.galvafen.core.viewmodel.common.frame.SmartRefreshVModel
import io.galvafen.core.viewmodel.common.widget.RecyclerVModel
import io.galvafen.mvvm.viewmodel.ViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import app.ui.ViewIF
import app.ui.BindingHolder
import app.binding.ViewModelBinder

class ActivityKnowledgeCircleInfoVModel(
        private val id: Int
) : ViewModel<ViewIF<ActivityKnowledgeCircleInfoBinding>>() {
    /**
     * Lazy creation delays the read of viewIF.activity until initTitle first uses this, after the
     * view is attached.
     */
    private val headVModel by lazy {
        createHeaderVModel()
    }

    private val contentVModel by lazy {
        createRecyclerVModel()
    }

    /**
     * The refresh wrapper holds the recycler, so the first touch here also creates contentVModel.
     */
    private val refreshVModel: SmartRefreshVModel<BindingHolder<WidgetSmartRefreshLayoutBinding>> by lazy {
        SmartRefreshVModel<BindingHolder<WidgetSmartRefreshLayoutBinding>>(contentVModel).apply { height(0) }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_knowledge_circle_info
    }

    /**
     * 详情
     */
    val avatar = ObservableField<String>()
    val name = ObservableField<String>()
    val desc = ObservableField<String>()
    val circleBackground = ObservableField<String>()
    val dynamicNum = ObservableField<String>()
    val likeNum = ObservableField<String>()


    private fun createHeaderVModel(): HeaderTitleVModel {
        val headerVModel = HeaderTitleVModel()
        headerVModel.appendLeftItem(
                HeaderTitleVModel.backItem(
                        viewIF.activity,
                        R.drawable.ic_back_white
                )
        )
        headerVModel.dividerVisible.set(false)
        return headerVModel
    }

    private fun createItemVModel(user: UserInformationResponse): ItemKnowledgeCircleInfoVModel {
        val vModel = ItemKnowledgeCircleInfoVModel()
        vModel.avatar.set(user.avatar)
        vModel.name.set(user.nickname)
        return vModel
    }

    private fun createRecyclerVModel(): RecyclerVModel<WidgetRecyclerViewBinding, BindingHolder<WidgetRecyclerViewBinding>> {
        return RecyclerVModel.create(context, RecyclerView.VERTICAL)
    }


    /**
     * The refresh wrapper must be bound before loadCircleInfoData runs, since doFinally calls
     * finishRefresh on it.
     */
    override fun onViewAttached(view: View) {
        initTitle()
        initViews()
        initRefreshListener()
        loadCircleInfoData()
    }


    private fun initCircleDetailView(circleDetailInfo: CircleDetailResponse) {
        avatar.set(circleDetailInfo.avatar)
        name.set(circleDetailInfo.name)

        circleBackground.set(circleDetailInfo.background)
        dynamicNum.set(circleDetailInfo.dynamicNumber.toString())
        likeNum.set(circleDetailInfo.likeNumber.toString())
        desc.set(circleDetailInfo.info)
        // User rows are appended only after the header fields are set, and only from a successful
        // response.
        loadExpertData(circleDetailInfo.userList)
    }


    private fun initRefreshListener() {

        refreshVModel.smartRefresh.setOnRefreshListener {
            // Clearing is needed because loadExpertData only appends; without it every refresh
            // would duplicate the user rows.
            contentVModel.adapter.clear()
            loadCircleInfoData()
        }
        // Only pull-down refresh is enabled, because one detail response carries the whole user
        // list.
        refreshVModel.smartRefresh.setEnableLoadMore(false)
    }

    private fun initTitle() {
        ViewModelBinder.bind(viewIF.binding.flyHeader, this, headVModel)
        // The header lies over the circle's picture, so it drops its white for the white back button.
        headVModel.viewIF.binding.root.background = null
    }


    private fun initViews() {
        ViewModelBinder.bind(viewIF.binding.includeContent, this, refreshVModel)
    }

    /**
     * Subscription runs on the io scheduler, while observeOn(mainThread) keeps doOnNext's field
     * and adapter writes on the UI thread.
     */
    private fun loadCircleInfoData() {
        DynamicServiceImpl
                .get()
                .getCircleDetail(id)
                .subscribeOn(Schedulers.io())
                .compose(RequestTransformers.requestTransformer())
                .compose(RequestTransformers.schedulerTransformer())
                .compose(ObservableTransformers.defaultTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    initCircleDetailView(it)
                }
                .doFinally {
                    // doFinally runs after success, error or disposal, so the spinner never stays
                    // stuck.
                    refreshVModel.smartRefresh.finishRefresh()
                }
                .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("--loadCircleInfoData--"))
                .addTo(lifecycleComposite)
    }

    /**
     * Each user becomes one appended row. A null list adds nothing, but the diff notification
     * still runs, so a just-cleared list shows as empty.
     */
    private fun loadExpertData(list: MutableList<UserInformationResponse>?) {
        val items = contentVModel.adapter
        list?.mapTo(ArrayList(list.size)) { items.add(createItemVModel(it)) }
        // The adapter is refreshed through a diff rather than a full reload.
        items.notifyDataChangedByDiffUtil()
    }

}
