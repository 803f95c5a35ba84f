/*
 * Shows one knowledge circle: it loads the circle's detail by id, fills the bound observable
 * fields, then pages the circle's posts into a pull-to-refresh recycler list. The header's colours
 * fade as the app bar collapses. onViewAttached starts everything: it registers the app-bar
 * listener, binds the refresh container and requests the detail. A successful detail response sets
 * circleId and then fetches the first page of posts, so posts are never requested before a detail
 * has loaded. Refresh clears the adapter, resets pageHelper and repeats that chain. Load-more
 * fetches only the next page of posts.
 */
package com.ixvevex.app.viewmodel.knowledge

import android.animation.ArgbEvaluator
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.recyclerview.widget.RecyclerView
import stateview.StateViewHelper
import com.google.android.material.appbar.AppBarLayout
import com.ixvevex.app.databinding.ActivityKnowledgeCircleBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.http.response.CircleDetailResponse
import com.ixvevex.app.http.response.DynamicResponse
import com.ixvevex.app.http.response.UserInformationResponse
import com.ixvevex.app.repository.LocalUser
import com.ixvevex.app.view.knowledge.KnowledgeCircleInfoActivity
import com.ixvevex.app.view.knowledge.ReleaseDynamicActivity
import com.ixvevex.app.view.login.LogInActivity
import com.ixvevex.app.viewmodel.main.PageEmptyVModel
import service.DynamicServiceImpl
import app.http.transformer.RequestTransformers
import resource.ResourceHelper
import io.galvafen.core.databinding.WidgetRecyclerViewBinding
import io.galvafen.core.databinding.WidgetSmartRefreshLayoutBinding
import io.galvafen.core.viewmodel.common.component.PageLoadingVModel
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
import app.ui.BindingHolder
import app.ui.ViewIF
import app.binding.ViewModelBinder

/**
 * id selects the circle for the detail request only. The post, info and release calls use
 * circleId, which is taken from the detail response.
 */
class ActivityKnowledgeCircleVModel(
    val id: Int
) : StateViewModel<ViewIF<ActivityKnowledgeCircleBinding>>(StateViewHelper()), IPagingHandler {

    override fun getLayoutId(): Int = R.layout.activity_knowledge_circle

    override fun getStateLayout(): ViewGroup = viewIF.binding.flyState

    /**
     * Supplies the page number and page size for each post request and reports the last page.
     * refreshData resets it so the list starts again from the first page.
     */
    override val pageHelper: PagingHelper = PagingHelper()

    private lateinit var mArgbEvaluator: ArgbEvaluator

    /**
     * Both delegates are lazy, so the first access to refreshVModel also builds contentVModel,
     * which it wraps as its content.
     */
    private val refreshVModel: SmartRefreshVModel<BindingHolder<WidgetSmartRefreshLayoutBinding>> by lazy {
        SmartRefreshVModel<BindingHolder<WidgetSmartRefreshLayoutBinding>>(contentVModel)
    }

    private val contentVModel: RecyclerVModel<WidgetRecyclerViewBinding, BindingHolder<WidgetRecyclerViewBinding>> by lazy {
        createRecyclerVModel()
    }

    // 圈子的专家id
    private val expertList = arrayListOf<Long>()

    /**
     * Holds the circle id from the last detail response, or 0 if that response had no id. It stays
     * 0 until a detail has loaded.
     */
    private val circleId = ObservableInt()
    val avatar = ObservableField<String>()

    val name = ObservableField<String>()
    val desc = ObservableField<String>()
    val experts = ObservableField<String>()

    val circleBackground = ObservableField<String>()
    /**
     * Set once in onViewAttached, so a login or logout made later on this screen does not change
     * it.
     */
    var releaseSignVisible : ObservableBoolean = ObservableBoolean(false)

    init {
        // The empty view is pushed down by dp_254, so its hint appears below the collapsing header
        // rather than behind it.
        addLoadingViewCreator(PageLoadingVModel(this))
        addEmptyViewCreator(PageEmptyVModel(this, R.drawable.ic_info_empty, R.string.str_no_post_detail).apply {
            marginTop = getDimensionPixelOffset(R.dimen.dp_254)
            hintMargin = getDimensionPixelOffset(R.dimen.dp_4)
        })
    }

    /**
     * 创建子item vmodel
     */
    private fun createItemVModel(content: DynamicResponse): ItemKnowledgeCircleContentVModel {
        return ItemKnowledgeCircleContentVModel(dynamic = content)
    }


    private fun createRecyclerVModel(): RecyclerVModel<WidgetRecyclerViewBinding, BindingHolder<WidgetRecyclerViewBinding>> {
        return RecyclerVModel.create(context, RecyclerView.VERTICAL)
    }

    /**
     * 初始化圈子详情数据
     */
    private fun initCircleDetailData() {
        // This chain has no lifecycle transformer; only adding it to lifecycleComposite ties it to
        // the screen. On error it updates the page state and stops the refresh spinner, then
        // ErrorConsumers handles the error.
        DynamicServiceImpl.get().getCircleDetail(
            id
        )
            .subscribeOn(Schedulers.io())
            .compose(RequestTransformers.requestTransformer())
            .compose(ObservableTransformers.defaultTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                initCircleDetailView(it)
            }
            .doOnError {
                toggleEmptyView()
                refreshVModel.smartRefresh.finishRefresh()
            }
            .subscribe(
                Functions.emptyConsumer(),
                ErrorConsumers.create("--loadCircleRecommendData--")
            )
            .addTo(lifecycleComposite)
    }

    /**
     * 初始化圈子详情主view
     */
    private fun initCircleDetailView(circleDetailResponse: CircleDetailResponse) {
        circleId.set(circleDetailResponse.id?.toInt() ?: 0)
        avatar.set(circleDetailResponse.avatar)
        name.set(circleDetailResponse.name)
        desc.set(circleDetailResponse.info)
        // experts becomes null when the response has no user list, and an empty string when the
        // list is empty.
        experts.set(circleDetailResponse.userList?.let { formatExpert(it) })


        circleBackground.set(circleDetailResponse.background)
        initPostRvData()
    }

    /**
     * 用“、”拼接专家昵称，并记录专家id
     */
    private fun formatExpert(list: List<UserInformationResponse>): String {
        // Example: nicknames "A" and "B" with ids 1 and 2 give "A、B", and expertList becomes [1,
        // 2]. Users without an id still add their nickname. expertList is cleared first, so a
        // refresh does not keep old ids.
        val stringExpert = StringBuilder()
        expertList.clear()
        if (list.isNotEmpty()) {
            list.map {
                stringExpert.append(it.nickname).append("、")
                it.id?.let { expertId -> expertList.add(expertId) }
            }
            // Removes the trailing "、". The isNotEmpty check means this never runs on an empty
            // builder.
            stringExpert.deleteCharAt(stringExpert.length - 1)
        }
        return stringExpert.toString()
    }

    private fun initPostRvData() {
        // Asks pageHelper for the next page, turns each post into an item view model and gathers
        // them into one list. An empty page still reaches doOnSuccess and doFinally.
        DynamicServiceImpl.get().getDynamicPageWithDefaults(
            circleId = circleId.get(),
            page = pageHelper.nextPage(),
            size = pageHelper.pageSize()
        )
            .subscribeOn(Schedulers.io())
            .compose(RequestTransformers.requestTransformer())
            .compose(RequestTransformers.lifecycleTransformer(this))
            .compose(ObservableTransformers.defaultTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapIterable {
                it.content
            }
            .map {
                createItemVModel(content = it)
            }
            .toList()
            .doOnSuccess {
                // Appends rather than replaces, so refreshData has to clear the adapter before
                // reloading page one.
                contentVModel.adapter.run {
                    addAll(it)
                    notifyDataChangedByDiffUtil()
                }
            }
            .doFinally {
                // doFinally runs on success and on error. It updates the empty or content state
                // and stops both spinners.
                toggleEmptyView()
                refreshVModel.smartRefresh.finishRefresh()
                refreshVModel.smartRefresh.finishLoadMore()
                // Load-more stays enabled only while pageHelper says more pages remain.
                refreshVModel.smartRefresh.setEnableLoadMore(!pageHelper.isLastPage())
            }
            .subscribe(
                Functions.emptyConsumer(),
                ErrorConsumers.create("--initPostData--")
            )
            .addTo(lifecycleComposite)
    }

    private fun initRefreshListener() {
        refreshVModel.smartRefresh.run {
            setOnRefreshListener {
                // Pull-to-refresh reloads the detail as well, because posts are chained from it.
                // Load-more requests only the next page.
                refreshData()
            }
            setOnLoadMoreListener {
                initPostRvData()
            }
        }
    }

    private fun initReleaseDynamicVisible() {

        val user = LocalUser.get()
        if (user.isLogin) {
            releaseSignVisible.set(true)
        } else {
            releaseSignVisible.set(false)
        }
    }


    /**
     * 根据AppBar滚动比例渐变标题栏颜色
     */
    private fun initTitle() {
        // verticalOffset runs from 0 (expanded) to -totalScrollRange (collapsed), so fraction runs
        // from 0 to 1. For example, offset -150 with a range of 300 gives 0.5, which puts every
        // colour halfway between its two ends.
        viewIF.binding.appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            appBarLayout ?: return@OnOffsetChangedListener
            val fraction = Math.abs(verticalOffset.toFloat() /
                    appBarLayout.totalScrollRange.toFloat())
            // Background, title, back icon and divider each blend between their own pair of
            // colours. The title and back icon start in the finally-background colour and end in
            // their own colours.
            val bgColor =  mArgbEvaluator.evaluate(fraction,
                getColor(R.color.color_knowledge_circle_default_bg),
                getColor(R.color.color_knowledge_circle_finally_bg)
            ) as Int

            val titleColor =  mArgbEvaluator.evaluate(fraction,
                getColor(R.color.color_knowledge_circle_finally_bg),
                getColor(R.color.color_knowledge_circle_title)
            ) as Int

            val headColor =  mArgbEvaluator.evaluate(fraction,
                getColor(R.color.color_knowledge_circle_finally_bg),
                getColor(R.color.color_knowledge_circle_head)
            ) as Int

            val lineColor =  mArgbEvaluator.evaluate(fraction,
                getColor(R.color.color_knowledge_circle_default_bg),
                getColor(R.color.color_knowledge_circle_line)
            ) as Int


            viewIF.binding.tvRelease.setTextColor(titleColor)

            // A new drawable is fetched and wrapped on every offset change, then tinted, so the
            // tint of one icon does not affect other uses of the resource.
            ResourceHelper.getDrawable(R.drawable.ic_white_release)?.let {
                val wrapped = DrawableCompat.wrap(it)
                DrawableCompat.setTint(wrapped, titleColor)
                viewIF.binding.ivRelease.setImageDrawable(wrapped)
            }

            ResourceHelper.getDrawable(R.drawable.ic_back_white)?.let {
                val wrapped = DrawableCompat.wrap(it)
                DrawableCompat.setTint(wrapped, headColor)
                viewIF.binding.ivBack.setImageDrawable(wrapped)
            }


            viewIF.binding.clyHeader.setBackgroundColor(bgColor)
            viewIF.binding.viewHeader.setBackgroundColor(lineColor)
        })
    }

    private fun initViews() {
        // The offset listener registered by initTitle reads this evaluator, so it has to be
        // assigned before the app bar first moves.
        mArgbEvaluator = ArgbEvaluator()
        // Puts the refresh container, with its recycler content, into the included content layout.
        ViewModelBinder.bind(viewIF.binding.includeContent, this, refreshVModel)
    }

    override fun onViewAttached(view: View) {
        initTitle()
        initViews()
        initCircleDetailData()
        initRefreshListener()
        initReleaseDynamicVisible()
    }

    /**
     * 刷新数据
     */
    private fun refreshData() {
        contentVModel.adapter.clear()
        pageHelper.pageReset()
        initCircleDetailData()
    }

    /**
     * 切换空布局状态
     */
    fun toggleEmptyView() {
        // Asynchronous callbacks may arrive after detach, so nothing is touched then. Otherwise
        // the loading view is hidden and the content is shown only if the adapter holds items.
        if (!isAttach()) return
        hideLoadingView()
        if (contentVModel.adapter.size > 0) {
            showContentView()
        } else {
            showEmptyView()
        }
    }


    /**
     * back
     */
    fun actionBack() {
        viewIF.activity.finish()
    }

    /**
     * 圈子详情
     */
    fun actionCircleDetails() {
        // Passes circleId, which is 0 if the detail has not loaded.
        KnowledgeCircleInfoActivity.start(context,circleId.get())
    }

    /**
     * 圈子头像点击（暂无操作）
     */
    fun actionAvatar(){
    }

    /**
     * 发布动态
     */
    fun actionRelease() {

        val user = LocalUser.get()
        if (!user.isLogin) {
            // Logged-out users are sent to log in instead, and nothing reloads when they come
            // back.
            LogInActivity.start(context)
        } else {
            // The release screen is opened for the current circleId. On RESULT_OK the whole page
            // is refreshed, so the new post appears in page one.
            val intent = ReleaseDynamicActivity.createIntent(context, circleId.get())

            viewIF.resultLauncher.launch(intent) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    refreshData()
                }
            }
        }
    }


}
