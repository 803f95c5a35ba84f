/*
 * Builds a news center screen with a titled header, a tab row, and a horizontally swipeable pager
 * whose pages come from a server-fetched list of information types. When the view attaches, it
 * shows a loading view and requests the types. Each type adds one tab model and one
 * PageNewsCenterVModel page in the same order, so tab index and page index always match. When the
 * list completes, the adapter is refreshed, the tab layout is built and bound into the header, and
 * page changes are wired to the tab highlighting. adapter and viewPagerVModel must be created
 * through contentViewModel before the result arrives.
 */
package com.ixvevex.app.viewmodel.home

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import app.binding.ViewModelBinder
import com.ixvevex.app.dev.R
import app.error.ErrorConsumers
import io.galvafen.core.callback.TabMediatorWrapper
import io.galvafen.core.databinding.FrameHeaderContentFooterBinding
import io.galvafen.core.databinding.WidgetViewPagerBinding
import io.galvafen.core.viewmodel.common.component.HeaderTitleVModel
import io.galvafen.core.viewmodel.common.component.PageLoadingVModel
import io.galvafen.core.viewmodel.common.component.TabLayoutVModel
import io.galvafen.core.viewmodel.common.frame.HeaderContentFooterVModel
import io.galvafen.core.viewmodel.common.widget.ViewPager2LazyVModel
import io.galvafen.mvvm.adapter.ViewModelAdapter
import io.galvafen.mvvm.adapter.diffutil.ViewModelDiffHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import app.ui.BindingHolder
import app.ui.ViewIF
import app.http.transformer.RequestTransformers
import service.InformationServiceImpl
import tablayout.OnChooseTabListener
import app.http.rx.ObservableTransformers

class ActivityNewsCenterVModel :
    HeaderContentFooterVModel<ViewIF<FrameHeaderContentFooterBinding>, ViewPager2LazyVModel<BindingHolder<WidgetViewPagerBinding>>, WidgetViewPagerBinding>() {
    /**
     * Assigned only in createViewPagerVModel, which runs on the first access of contentViewModel.
     * Reading it earlier throws.
     */
    private lateinit var adapter: ViewModelAdapter
    /**
     * Assigned only in initContent, after the type list has loaded.
     */
    private lateinit var tabLayoutVModel: TabLayoutVModel
    private lateinit var viewPagerVModel: ViewPager2LazyVModel<BindingHolder<WidgetViewPagerBinding>>

    override val contentLayoutId: Int get() = R.layout.widget_view_pager

    override val contentViewModel by lazy {
        createViewPagerVModel()
    }

    /**
     * Indexes line up one-to-one with the adapter's pages. The same list instance is handed to the
     * tab layout builder.
     */
    private val tabVModels = arrayListOf<ItemNewsCenterTabVModel>()

    init {
        addLoadingViewCreator(PageLoadingVModel(this))
    }

    private fun createTabItemVModel(title: String): ItemNewsCenterTabVModel {
        return ItemNewsCenterTabVModel(
            title
        )
    }

    private fun createTabLayoutVModel(): TabLayoutVModel {
        return TabLayoutVModel.Builder()
            .tabs(tabVModels)
            .height(getDimensionPixelOffset(R.dimen.dp_36))
            .scrollable(true)
            .indicatorColor(getColor(R.color.color_news_tab_selected))
            .indicatorHeight(getDimension(R.dimen.dp_2))
            .itemWidth(getDimensionPixelOffset(R.dimen.dp_62))
            .padding(getDimensionPixelOffset(R.dimen.dp_14))
            .fillWidth(false)
            .indicatorMargin(getDimensionPixelOffset(R.dimen.dp_4))
            .chooseTabListener(object : OnChooseTabListener {
                override fun onChooseTab(position: Int) {
                    // A tab choice before the pager exists is ignored instead of throwing.
                    if (this@ActivityNewsCenterVModel::viewPagerVModel.isInitialized) {
                        // A tab position is used directly as the page index, which relies on tabs
                        // and pages being added together.
                        viewPagerVModel.currentItem = position
                    }
                }
            }).build()
    }

    private fun createViewPagerVModel(): ViewPager2LazyVModel<BindingHolder<WidgetViewPagerBinding>> {
        adapter = ViewModelAdapter(context, lifecycleOwner = this, diffUtilHandler = ViewModelDiffHandler())
        val vModel = ViewPager2LazyVModel<BindingHolder<WidgetViewPagerBinding>>(adapter)
        // Kept so the tab listener and initContent can reach the pager after creation.
        viewPagerVModel = vModel
        vModel.also {
            it.height(0)
            it.orientation(ViewPager2.ORIENTATION_HORIZONTAL)
            it.supportScroll(true)
        }
        return vModel
    }

    override fun initHeader(header: () -> ViewGroup) {
        super.initHeader(header)
        val vModel = HeaderTitleVModel.create(viewIF.activity, R.string.str_news_center)
        ViewModelBinder.bind(header(), this, vModel)
    }

    override fun onViewAttached(view: View) {
        // The loading view stays up until initContent hides it on a successful load.
        showLoadingView()
        getTypes()
    }

    private fun getTypes() {
        // The request runs on the io scheduler and its results are handled on the main thread.
        // flatMapIterable splits the list so each type is handled in turn, and toList regroups the
        // types so doOnSuccess fires once. For an empty list, initContent still runs, and no tabs
        // or pages are added.
        InformationServiceImpl.get()
            .getInformationTypeList()
            .subscribeOn(Schedulers.io())
            .compose(RequestTransformers.requestTransformer())
            .compose(ObservableTransformers.defaultTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapIterable { it }
            .doOnNext {
                // The tab and page are added in the same step to keep their positions aligned.
                tabVModels.add(createTabItemVModel(it.name))
                adapter.add(PageNewsCenterVModel(typeId = it.id))
            }
            .toList()
            .doOnSuccess {
                // A single refresh is done after all pages are added, rather than one per item.
                adapter.notifyDataSetChanged()
                initContent()
            }
            .subscribe(
                Functions.emptyConsumer(),
                ErrorConsumers.create("--getTypes--")
            )
            .addTo(lifecycleComposite)
    }

    private fun initContent() {
        tabLayoutVModel = createTabLayoutVModel()
        // The tab row is bound into the same header group as the title.
        ViewModelBinder.bind(headerViewGroup, this, tabLayoutVModel)
        // Page swipes are forwarded to the tab mediator first, and then the tab styling is updated
        // to match.
        val pageChangeCallback = object : TabMediatorWrapper(tabLayoutVModel.tabMediator) {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateTabLayoutSelected(position)
            }
        }
        // Posted to the pager view's queue, so the callback is registered on a later main-thread
        // pass rather than during this call.
        viewPagerVModel.viewPager.post {
            viewPagerVModel.addPageChangeCallback(pageChangeCallback)
        }
        // The first tab is styled right away, because the page callback may not be registered yet.
        updateTabLayoutSelected(0)
        hideLoadingView()
    }

    // Bold and enlarge the selected tab's title, reset all others
    private fun updateTabLayoutSelected(position: Int) {
        // Out-of-range positions are ignored. For example, position 0 with no types loaded does
        // nothing.
        if (position < 0 || position >= tabVModels.size) return
        // Every tab is reset first, so exactly one stays bold. Moving from tab 2 to tab 1 returns
        // tab 2 to normal at font_15, and tab 1 becomes bold at font_16.
        tabVModels.forEach {
            it.typeFace.set(Typeface.NORMAL)
            it.textSize.set(getDimension(R.dimen.font_15))
        }
        val vModel = tabVModels[position]
        vModel.also {
            it.typeFace.set(Typeface.BOLD)
            it.textSize.set(getDimension(R.dimen.font_16))
        }
    }

}
