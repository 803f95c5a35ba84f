/*
 * Drives a live-course detail screen. Once the view attaches it fetches the course by liveId,
 * fills the observable header fields, builds a tab bar and a lazy ViewPager2 of pages, and binds
 * either a live player or a playback player into the player container, depending on the course
 * status. Each fetch runs initView, then initTab, then initContent, because initContent wraps the
 * tab mediator that initTab has just built. Before start, a countdown re-fetches the detail when
 * it finishes; while live, the online count is polled every minute. The fullscreen flag is shared
 * between back handling and both player models, and every subscription is added to
 * lifecycleComposite.
 */
package com.ixvevex.app.viewmodel.live

import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.annotation.StringRes
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.viewpager2.widget.ViewPager2
import app.helper.DateUtils
import app.helper.FullScreenHelper
import app.helper.UserInfoHelper
import com.ixvevex.app.databinding.ActivityLiveCourseDetailBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.http.response.LiveResponse
import com.ixvevex.app.viewmodel.main.VideoVModel
import tablayout.OnChooseTabListener
import service.LiveServiceImpl
import io.galvafen.core.callback.TabMediatorWrapper
import io.galvafen.core.databinding.WidgetViewPagerBinding
import io.galvafen.core.viewmodel.common.component.TabLayoutVModel
import io.galvafen.core.viewmodel.common.widget.ViewPager2LazyVModel
import io.galvafen.mvvm.adapter.ViewModelAdapter
import io.galvafen.mvvm.adapter.diffutil.ViewModelDiffHandler
import io.galvafen.mvvm.viewmodel.ViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import app.error.ErrorConsumers
import app.http.rx.ObservableTransformers
import app.http.transformer.RequestTransformers
import app.ui.BindingHolder
import app.ui.ViewIF
import app.binding.ViewModelBinder
import java.util.concurrent.TimeUnit

/**
 * Description: 视频课(正在直播/回放)
 */
class ActivityLiveCourseDetailVModel(private val liveId: String) :
    ViewModel<ViewIF<ActivityLiveCourseDetailBinding>>() {

    /** 加载中 */
    val isLoading = ObservableBoolean(true)

    /** 加载错误 */
    val isLoadError = ObservableBoolean(false)

    /** 封面 */
    val cover = ObservableField("")

    /** 开播倒计时 */
    val counter = ObservableField("")

    /** 标题 */
    val title = ObservableField("")

    /** 开播时间 */
    val time = ObservableField("")

    /** 在线人数 */
    val views = ObservableField("")

    /** tab VModels */
    private val tabVModels = arrayListOf<ViewModel<*>>()

    /** 视频 */
    private lateinit var videoVModel: VideoVModel

    /** 直播 */
    private lateinit var liveVModel: LiveCourseLivingVModel

    /** ItemPage adapter */
    private lateinit var adapter: ViewModelAdapter

    /** 当前最大化 */
    private var fullscreen = false

    /** 定时器 */
    private var timerDisposable: Disposable? = null

    /** ViewPager */
    private lateinit var viewPagerVModel: ViewPager2LazyVModel<BindingHolder<WidgetViewPagerBinding>>

    /** tab */
    private lateinit var tabLayoutVModel: TabLayoutVModel

    override fun getLayoutId(): Int {
        return R.layout.activity_live_course_detail
    }

    override fun onDestroy() {
        // Stops the start countdown before the base teardown runs, so no further tick or
        // completion refetch fires.
        timerDisposable?.dispose()
        super.onDestroy()
    }

    override fun onViewAttached(view: View) {
        // The fetch waits for attachment because every init step writes into viewIF.binding
        // containers.
        getLiveDetail()
    }

    /**
     * 返回点击
     */
    fun onBackClick() {
        // While fullscreen, back restores the normal layout instead of closing the activity; the
        // playback player's back callback is routed here too.
        if (fullscreen) {
            exitFullscreen()
        } else {
            viewIF.activity.finish()
        }
    }

    /**
     * 创建直播间VModel
     */
    private fun createInteractiveVModel(groupId: String): PageLiveCourseInteractiveVModel {
        // Messages from the interactive page are passed to the live player; onLiving creates
        // liveVModel before this page, so the lateinit is already set when the callback can run.
        return PageLiveCourseInteractiveVModel(groupId) { message ->
            liveVModel.insertNewMessage(message)
        }
    }

    /**
     * 创建直播VModel
     */
    private fun createLiveVModel(response: LiveResponse): LiveCourseLivingVModel {
        return LiveCourseLivingVModel(response).apply {
            enterFullscreenAction = { isActual -> enterFullscreen(isActual) }
            // The reverse direction: messages sent from the live player go to page 0. Only in the
            // live case is that the interactive page, so the type check skips the call otherwise.
            sendMessageAction = { message ->
                val item = adapter[0]
                if (item is PageLiveCourseInteractiveVModel) {
                    item.insertNewMessage(message)
                }
            }
            // On disconnect, the cover and the error state are shown in place of the stream.
            disconnectCallback = {
                cover.set(response.cover)
                isLoadError.set(true)
            }
        }
    }

    /**
     * 创建tab vmodel
     */
    private fun createTabVModel(@StringRes res: Int): ItemLiveCourseTabVModel {
        return ItemLiveCourseTabVModel(getString(res))
    }

    /**
     * 创建tab vmodels
     */
    private fun createTabVModels(response: LiveResponse): List<ViewModel<*>> {
        // && binds tighter than ||, so two tabs appear when the course is live, or when it has not
        // begun but its countdown has ended; otherwise only the introduce tab. Tab index i selects
        // page i, so this count must match the pages initContent adds.
        return if (response.isLiveNotBegin() && response.isCountDownEnd() || response.isLiving()) {
            listOf(
                createTabVModel(R.string.str_interactive),
                createTabVModel(R.string.str_introduce)
            )
        } else {
            listOf(createTabVModel(R.string.str_introduce))
        }
    }

    /**
     * 创建视频VModel
     */
    private fun createVideoVModel(response: LiveResponse): VideoVModel {
        // Fullscreen and back both go through this view model, so the shared fullscreen flag stays
        // in step with the player.
        return VideoVModel(response.playback).apply {
            enterFullscreenAction = { isActual -> enterFullscreen(isActual) }
            backCallback = { onBackClick() }
        }
    }

    /**
     * 进入最大化
     */
    private fun enterFullscreen(isActualViewSize: Boolean) {
        // The flag is set first so that onBackClick exits fullscreen rather than finishing;
        // exitFullscreen sets the container height back to 0.
        fullscreen = true
        FullScreenHelper.enter(viewIF.activity, isActualViewSize)
        viewIF.binding.flyPlayer.layoutParams.height = MATCH_PARENT
    }

    /**
     * 获取直播详情
     */
    private fun getLiveDetail() {
        // Set again here because the countdown completion also calls this method.
        isLoading.set(true)
        LiveServiceImpl.get().getLiveDetail(liveId)
            .subscribeOn(Schedulers.io())
            .compose(RequestTransformers.schedulerTransformer())
            .compose(RequestTransformers.requestTransformer())
            .compose(ObservableTransformers.defaultTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { response ->
                initView(response)
                // Must run before initContent, which reads tabLayoutVModel.tabMediator.
                initTab(response)
                initContent(response)
            }
            .doFinally { isLoading.set(false) }
            .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("--getLiveDetail--"))
            .addTo(lifecycleComposite)
    }

    /**
     * 获取在线人数
     */
    private fun getOnlineNum(groupId: String?) {
        // With no group id there is nothing to query, so the call returns quietly.
        if (groupId == null) return
        LiveServiceImpl.get().getLiveOnline(groupId)
            .subscribeOn(Schedulers.io())
            .compose(RequestTransformers.schedulerTransformer())
            .compose(RequestTransformers.requestTransformer())
            .compose(ObservableTransformers.defaultTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                views.set(it.toString())
            }
            .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("--updateOnlineNum--"))
            .addTo(lifecycleComposite)
    }

    /**
     * 对下面内容初始化
     */
    private fun initContent(response: LiveResponse) {
        // A fresh adapter on each fetch means a refetch replaces all pages instead of appending to
        // them.
        adapter = ViewModelAdapter(context, this, ViewModelDiffHandler())
        /* 1: 直播中, 2: 回放 */
        when (response.status) {
            // BEGAN binds the live player plus interactive and introduce pages. END binds the
            // playback player plus the introduce page. Any other status is treated as live once
            // the countdown has ended; otherwise it shows only the cover and the introduce page,
            // with no player bound.
            LiveResponse.BEGAN -> {
                onLiving(response)
            }
            LiveResponse.END -> {
                videoVModel = createVideoVModel(response)
                ViewModelBinder.bind(viewIF.binding.flyPlayer, this, videoVModel)
                adapter.add(PageLiveIntroduceVModel(response.url))
            }
            else -> {
                if (response.isCountDownEnd()) {
                    onLiving(response)
                } else {
                    cover.set(response.cover)
                    adapter.add(PageLiveIntroduceVModel(response.url))
                }
            }
        }

        /* 初始化viewpager */
        viewPagerVModel = ViewPager2LazyVModel(adapter)
        with(viewPagerVModel) {
            height(MATCH_PARENT)
            orientation(ViewPager2.ORIENTATION_HORIZONTAL)
            supportScroll(true)
        }
        /* 绑定viewpager 和 tab mediators */
        val tabMediatorWrapper = TabMediatorWrapper(tabLayoutVModel.tabMediator)
        // Cleared first because getLiveDetail can run again after the countdown, and each run
        // binds a new pager.
        viewIF.binding.flyViewpager.removeAllViews()
        ViewModelBinder.bind(viewIF.binding.flyViewpager, this, viewPagerVModel)
        // Posted to the pager's view, so registration runs on a later main-thread pass after the
        // bind above.
        viewPagerVModel.viewPager.post {
            // Page swipes update the selected tab through the wrapped mediator; the tab listener
            // covers the opposite direction.
            viewPagerVModel.addPageChangeCallback(tabMediatorWrapper)
        }
    }

    /**
     * 初始化tab
     */
    private fun initTab(response: LiveResponse) {
        // Cleared so that a refetch does not duplicate tabs.
        tabVModels.clear()
        tabVModels.addAll(createTabVModels(response))
        tabLayoutVModel = TabLayoutVModel.Builder()
            .tabs(tabVModels)
            .height(getDimensionPixelOffset(R.dimen.dp_40))
            .showIndicator(false)
            .scrollable(false)
            .chooseTabListener(object : OnChooseTabListener {
                override fun onChooseTab(index: Int) {
                    // Ignores taps that arrive before initContent has created the pager.
                    if (::viewPagerVModel.isInitialized) {
                        viewPagerVModel.setCurrentItem(index, true)
                    }
                }
            })
            .build()

        // Cleared for the same refetch reason as the tab list.
        viewIF.binding.flyTab.removeAllViews()
        ViewModelBinder.bind(viewIF.binding.flyTab, this, tabLayoutVModel)
    }

    /**
     * 初始化View
     */
    private fun initView(response: LiveResponse) {
        if (response.isLiveNotBegin()) {
            // startAt is in seconds and is scaled to milliseconds. For example, a start 90,061
            // seconds ahead gives 90,061,000 ms.
            val distanceTime = response.startAt * 1000 - System.currentTimeMillis()
            // If the start time has passed while the status is still not begun, no countdown
            // starts and counter keeps its previous value.
            if (distanceTime > 0) {
                counter.set(formatDistanceTime(distanceTime))
                startCounter(distanceTime)
            }
        } else {
            counter.set("")
        }
        title.set(response.title)
        time.set(
            if (response.isLiveNotBegin()) {
                // Before start, the not-begun label is prefixed to a date with minutes; otherwise
                // a plain date is shown.
                getString(R.string.str_not_begin) + " " + DateUtils.formatDateMinute(response.startAt)
            } else {
                DateUtils.formatDate(response.startAt)
            }
        )
        // Ended courses leave views unchanged; otherwise it is seeded with maxOnline until polling
        // replaces it.
        if (!response.isLiveEnd()) {
            views.set(response.maxOnline.toString())
        }
    }

    /**
     * 退出最大化
     */
    private fun exitFullscreen() {
        fullscreen = false
        FullScreenHelper.exit(viewIF.activity)
        viewIF.binding.flyPlayer.layoutParams.height = 0
        // Both checks are needed because only one kind of player is created for a given status.
        if (::liveVModel.isInitialized) {
            liveVModel.exitFullscreen()
        }
        if (::videoVModel.isInitialized) {
            videoVModel.exitFullscreen()
        }
    }

    /**
     * 格式化显示距离时间
     */
    private fun formatDistanceTime(distanceTime: Long): String {
        // Integer division truncates each unit. 90,061,000 ms gives 90,061 s, which is 1 day, 25 %
        // 24 = 1 hour, 1,501 % 60 = 1 minute and 1 second, passed to the format string in that
        // order.
        val distance = distanceTime / 1000
        val days = distance / 60 / 60 / 24
        val hours = distance / 60 / 60 % 24
        val minutes = distance / 60 % 60
        val seconds = distance % 60
        return String.format(
            getString(R.string.str_live_begin_distance_value),
            days,
            hours,
            minutes,
            seconds
        )
    }

    /**
     * 倒计时
     */
    private fun onCountDown(remainingSecond: Long) {
        // The countdown reports whole seconds, which are scaled back to milliseconds for
        // formatDistanceTime.
        counter.set(formatDistanceTime(remainingSecond * 1000))
    }

    /**
     * 倒计时完成
     */
    private fun onCountDownComplete() {
        // At zero the detail is fetched again, so the screen is rebuilt from whatever status the
        // server now reports.
        counter.set("")
        isLoading.set(true)
        getLiveDetail()
    }

    /**
     * 直播中
     */
    private fun onLiving(response: LiveResponse) {
        // Created before the interactive page because that page's message callback calls into
        // liveVModel.
        liveVModel = createLiveVModel(response)
        ViewModelBinder.bind(viewIF.binding.flyPlayer, this, liveVModel)
        // A missing group id becomes an empty string for the page, but polling receives the raw
        // value and skips null.
        adapter.add(createInteractiveVModel(response.groupId ?: ""))
        adapter.add(PageLiveIntroduceVModel(response.url))
        updateOnlineNum(response.groupId)
    }

    /**
     * 开始设置直播倒计时
     */
    private fun startCounter(distanceTime: Long) {
        // Any earlier countdown is disposed so that a refetch never leaves two timers running.
        timerDisposable?.dispose()
        timerDisposable = UserInfoHelper
            .startCountDown(
                (distanceTime / 1000).toInt(),
                this::onCountDown,
                this::onCountDownComplete
            )
            .addTo(lifecycleComposite)
    }

    /**
     * 更新在线人数
     */
    private fun updateOnlineNum(groupId: String?) {
        // One query runs immediately, then another every VIEWS_UPDATE_INTERVAL minutes, starting
        // one interval later. With a null group id the interval still ticks, but each call returns
        // early.
        getOnlineNum(groupId)
        Observable.interval(VIEWS_UPDATE_INTERVAL, TimeUnit.MINUTES)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                getOnlineNum(groupId)
            }
            .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("--updateOnlineNum--"))
            .addTo(lifecycleComposite)
    }

    companion object {
        /**
         * Measured in minutes by the interval in updateOnlineNum.
         */
        const val VIEWS_UPDATE_INTERVAL = 1L
    }
}
