/*
 * Drives a dialog for picking a province, city and area, with one tab and one ViewPager2 page of
 * vertical lists for each level. Provinces load from getDistrict. Picking a province fills the
 * city list from that province's children and adds the city page. Picking a city requests areas by
 * city id and province id and adds the area page. The ids already picked, the tabs' text and the
 * pages all change together. If addressData holds a saved address, it is preselected once. Picking
 * an area sends the three tab texts to callback and closes the dialog.
 */
package com.ixvevex.app.viewmodel.mine.dialog

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.ObservableField
import app.loading.LoadingManager
import com.ixvevex.app.databinding.DialogAddressBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.entity.AddressDataEntity
import com.ixvevex.app.http.response.DistrictResponse
import com.ixvevex.app.viewmodel.mine.item.ItemAddressTabVModel
import com.ixvevex.app.viewmodel.mine.item.ItemAddressVModel
import tablayout.OnChooseTabListener
import serviceimpl.MyInformationServiceImpl
import app.http.transformer.RequestTransformers
import app.error.ErrorConsumers
import app.http.rx.ObservableTransformers
import app.ui.BindingHolder
import app.ui.DialogViewIF
import app.binding.ViewModelBinder
import io.galvafen.core.callback.TabMediatorWrapper
import io.galvafen.core.databinding.WidgetRecyclerViewBinding
import io.galvafen.core.databinding.WidgetViewPagerBinding
import io.galvafen.core.viewmodel.common.component.TabLayoutVModel
import io.galvafen.core.viewmodel.common.widget.RecyclerVModel
import io.galvafen.core.viewmodel.common.widget.ViewPager2LazyVModel
import io.galvafen.mvvm.adapter.ViewModelAdapter
import io.galvafen.mvvm.adapter.diffutil.ViewModelDiffHandler
import io.galvafen.mvvm.viewmodel.ViewModel
import io.galvafen.utils.runDelayed
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo

/**
 * addressData is only read to preselect a saved address. callback receives the province, city and
 * area tab texts, not ids.
 */
class AddressDialogVModel(
        private var addressData: AddressDataEntity? = AddressDataEntity(),
        private val callback: (province: String, city: String, area: String) -> Unit
) : ViewModel<DialogViewIF<DialogAddressBinding>>() {

    companion object {
        /**
         * Used two ways: as a size limit in addCity (fewer than two pages means only the province
         * page exists), and as the tab index removed in defaultCityAndArea.
         */
        private const val CITY_POSITION = 2
        /**
         * Delay in milliseconds before the city step of synchronousData runs.
         */
        private const val DELAY_TIME = 200L
        /**
         * Size limit in addArea: fewer than three pages means the area page is missing.
         */
        private const val AREA_POSITION = 3
    }

    /**
     * One tab model per level; their getContent() values are what callback and the getters report.
     */
    private val provinceTab by lazy { createTabVModel() }
    private val cityTab by lazy { createTabVModel() }
    private val areaTab by lazy { createTabVModel() }

    /**
     * Set in initTab, which must run before initContent, because initContent reads tabMediator
     * from it.
     */
    private lateinit var tabLayoutVModel: TabLayoutVModel
    private lateinit var viewPagerVModel: ViewPager2LazyVModel<BindingHolder<WidgetViewPagerBinding>>
    /**
     * Pages shown by the pager: the province list first, then the city and area lists as they are
     * appended.
     */
    private lateinit var adapter: ViewModelAdapter

    private val provinceVModel by lazy { createRecyclerVModel() }
    private val cityVModel by lazy { createRecyclerVModel() }
    private val areaVModel by lazy { createRecyclerVModel() }
    /**
     * Ids of the current picks; selectProvince and selectCity compare against them to ignore a
     * repeated pick, and getAreaData needs both to be non-empty.
     */
    private val provinceId = ObservableField<String>()
    private val cityId = ObservableField<String>()
    /**
     * Stays true until the first area request ends, success or failure, so the saved area is
     * highlighted on that load only.
     */
    private var isFirst: Boolean = true
    override fun getLayoutId(): Int = R.layout.dialog_address
    /**
     * The order matters: the tab layout must exist before the pager that links to it, and loading
     * comes last because its results fill those views.
     */
    override fun onViewAttached(view: View) {
        initTab()
        initContent()
        loadData()
    }

    /**
     * 创建地址item显示
     * @param content String？
     * @param callback (String) -> Unit
     * @return ItemAddressVModel
     */
    private fun createItemAddressVModel(
            content: String?,
            callback: (content: String) -> Unit
    ): ItemAddressVModel = ItemAddressVModel(content ?: "", callback)

    /**
     * 创建recyclerVModel
     * @return RecyclerVModel<WidgetRecyclerViewBinding, BindingHolder<WidgetRecyclerViewBinding>>
     */
    private fun createRecyclerVModel(): RecyclerVModel<WidgetRecyclerViewBinding, BindingHolder<WidgetRecyclerViewBinding>> {
        // Each level gets its own vertical list that fills the page width.
        return RecyclerVModel.create(context, RecyclerView.VERTICAL, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * 创建tab模型
     * @return ItemAddressTabVModel
     */
    private fun createTabVModel(): ItemAddressTabVModel = ItemAddressTabVModel()

    /**
     * 加载数据：省级加载
     */
    private fun loadData() {
        // The loading indicator shown here is dismissed in doFinally. flatMapIterable splits the
        // province list into single responses, each becomes an item whose click calls
        // disposeSelectProvince, and toList gathers them back into one list for the main thread.
        LoadingManager.showLoading(context, getString(R.string.str_loading))
        MyInformationServiceImpl.get().getDistrict()
                .compose(RequestTransformers.schedulerTransformer())
                .compose(RequestTransformers.requestTransformer())
                .compose(ObservableTransformers.defaultTransformer())
                .flatMapIterable { it }
                .map { response ->
                    createItemAddressVModel(response.fullname) { content ->
                        disposeSelectProvince(response, content)
                    }
                }.toList()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Appends without clearing; loadData only runs once, from onViewAttached.
                    provinceVModel.adapter.addAll(it)
                    // synchronousData runs after this, because it searches the province items just
                    // added.
                    provinceVModel.adapter.notifyDataChangedByDiffUtil()
                    //同步选择的地址
                    synchronousData()
                }
                .doFinally { LoadingManager.dismissLoading() }
                .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("---getDistrict---"))
                .addTo(lifecycleComposite)
    }

    /**
     * 同步数据：进入对话框时，如果设置了默认的地址，则执行here定位内容
     */
    private fun synchronousData() {
        //省级同步之后，同步市级，然后同步区县
        addressData?.province?.also {
            // Because also is inline, this return leaves synchronousData entirely, so an empty
            // saved province skips both the province step and the city step.
            if (it.isNullOrEmpty()) return
            // The matching dismissal is in the finally block of the deferred city step.
            LoadingManager.showLoading(context, getString(R.string.str_loading))
            // The tab shows the saved province even if no list item matches it.
            provinceTab.changeContent(addressData?.province ?: "")
            // The index is found among ItemAddressVModel items and then used on the adapter
            // directly. This holds because this list only ever receives such items.
            val position =
                    provinceVModel.adapter.filterIsInstance<ItemAddressVModel>()
                            .indexOfFirst { it.content == addressData?.province }
            if (position < 0) return
            val provinceItem = provinceVModel.adapter[position] as ItemAddressVModel
            // The province item's callback, set in loadData, is disposeSelectProvince, which fills
            // the city list searched in the deferred step.
            provinceItem.action()
            provinceVModel.recyclerView.scrollToPosition(position)
            // If the city page already exists, addCity only moves the pager to the last page.
            addCity()
            // The city step is deferred by DELAY_TIME (200 ms); return@runDelayed inside it only leaves the
            // deferred block.
            runDelayed(DELAY_TIME) {
                this@AddressDialogVModel.addressData?.city?.also {
                    if (it.isNullOrEmpty()) return@runDelayed
                    cityTab.changeContent(addressData?.city ?: "")
                    // Matching is by exact text, as for the province.
                    val position = cityVModel.adapter.filterIsInstance<ItemAddressVModel>()
                            .indexOfFirst { it.content == addressData?.city }
                    if (position < 0) return@runDelayed
                    (cityVModel.adapter[position] as ItemAddressVModel).action()
                    // If scrollToPosition throws IllegalStateException, the exception is only
                    // printed, and finally still dismisses the loading indicator shown above.
                    try {
                        cityVModel.recyclerView.scrollToPosition(position)
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    } finally {
                        LoadingManager.dismissLoading()
                    }
                }
            }
        }
    }

    /**
     * 获取区县数据，根据市和省的编号联查
     */
    private fun getAreaData() {
        // If either id is missing, nothing is requested and the area list is left as it was.
        if (cityId.get().isNullOrEmpty() || provinceId.get().isNullOrEmpty()) return
        // Clearing first stops areas of the previous city from staying in the list. The diff
        // notification for this clear happens in doFinally.
        areaVModel.adapter.clear()
        LoadingManager.showLoading(context, getString(R.string.str_loading))
        // The city id is passed first, then the province id.
        MyInformationServiceImpl.get().getArea(cityId.get() ?: "", provinceId.get() ?: "")
                .compose(RequestTransformers.schedulerTransformer())
                .compose(RequestTransformers.requestTransformer())
                .compose(ObservableTransformers.defaultTransformer())
                .flatMapIterable { it }
                .map { response ->
                    createItemAddressVModel(response.fullname) { content ->
                        disposeSelectArea(content)
                    }
                }
                .toList()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // The list was cleared at the start of getAreaData, so only this city's areas
                    // end up in it.
                    areaVModel.adapter.addAll(it)
                    //第一次加载时自动选中默认值
                    if (isFirst) {
                        // The saved area is only highlighted with selectColor. disposeSelectArea
                        // is not reached here, so callback is not invoked and the dialog stays
                        // open.
                        this@AddressDialogVModel.addressData?.area?.also {
                            // This return only leaves the also block; doFinally still runs.
                            if (it.isNullOrEmpty()) return@also
                            areaTab.changeContent(this@AddressDialogVModel.addressData?.area ?: "")
                            val position = areaVModel.adapter
                                    .filterIsInstance<ItemAddressVModel>()
                                    .indexOfFirst { it.content == this@AddressDialogVModel.addressData?.area }
                            if (position < 0) return@also
                            val areaItem = areaVModel.adapter[position] as ItemAddressVModel
                            areaItem.selectColor()
                            areaVModel.recyclerView.smoothScrollToPosition(position)
                        }
                    }
                }
                .doFinally {
                    // Set in doFinally, so even a failed first request stops any later area load
                    // from preselecting.
                    isFirst=false
                    // Notifying here covers both the new items and the earlier clear, whether the
                    // request succeeded or failed.
                    areaVModel.adapter.notifyDataChangedByDiffUtil()
                    LoadingManager.dismissLoading()
                }
                .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("---getArea---"))
                .addTo(lifecycleComposite)
    }

    /**
     * 加载市级数据
     * @param it DistrictResponse
     */
    private fun loadCityData(it: DistrictResponse) {
        // No request is made: cities come from the province response's children. Null children
        // leave the list empty, and a null child id becomes "".
        cityVModel.adapter.clear()
        val children = it.children
        children?.forEach { child ->
            cityVModel.adapter.add(
                    createItemAddressVModel(child?.fullname) { content ->
                        selectCity(child?.id ?: "", content)
                    }
            )
        }
        cityVModel.adapter.notifyDataChangedByDiffUtil()
    }

    /**
     * 初始化内容
     */
    private fun initContent() {
        // Only the province page exists at first; addCity and addArea append the others.
        adapter = ViewModelAdapter(context, this, ViewModelDiffHandler()).apply {
            add(provinceVModel)
        }
        //分页器
        viewPagerVModel = ViewPager2LazyVModel<BindingHolder<WidgetViewPagerBinding>>(adapter).apply {
            // The height is fixed, and swiping is off, so pages change only through tab clicks and
            // setCurrentItem.
            height(getDimensionPixelOffset(R.dimen.dp_300))
            supportScroll(false)
            // Page changes are passed to the tab mediator, so the tab indicator follows the pager.
            addPageChangeCallback(TabMediatorWrapper(tabLayoutVModel.tabMediator))
        }
        ViewModelBinder.bind(viewIF.binding.includeViewPager, this, viewPagerVModel)


    }


    /**
     * 初始化tab导航栏
     */
    private fun initTab() {
        // Only the province tab exists at first; cities and areas add their tabs later.
        tabLayoutVModel = TabLayoutVModel.Builder().height(getDimensionPixelOffset(R.dimen.dp_48))
                .tabs(listOf(provinceTab))
                .showIndicator(true).indicatorColor(getColor(R.color.color_16c272))
                .indicatorWidth(getDimensionPixelOffset(R.dimen.dp_48))
                .indicatorHeight(getDimensionPixelOffset(R.dimen.dp_4))
                .indicatorRadius(getDimensionPixelOffset(R.dimen.dp_2))
                .scrollable(false)
                .chooseTabListener(object : OnChooseTabListener {
                    // A tab's index equals its page's index, because tabs and pages are always
                    // added and removed in pairs.
                    override fun onChooseTab(tabIndex: Int) {
                        viewPagerVModel.setCurrentItem(tabIndex)
                    }
                })
                .build()
        ViewModelBinder.bind(viewIF.binding.includeTab, this, tabLayoutVModel)
    }

    /***********************数据处理逻辑*********************************************************************************/
    /**
     * 选择省份
     * @param it DistrictResponse
     * @param content String
     */
    private fun disposeSelectProvince(it: DistrictResponse, content: String) {
        // If the province id matches the current one, selectProvince returns early, but
        // loadCityData still rebuilds the city list.
        selectProvince(it.id ?: "", content)
        loadCityData(it)
    }

    /**
     * 选择城区
     * @param content String
     */
    private fun disposeSelectArea(content: String) {
        // The area tab is updated first, so callback receives the area just picked.
        areaTab.changeContent(content)
        defaultSelect(areaVModel)
        callback.invoke(provinceTab.getContent(), cityTab.getContent(), areaTab.getContent())
        viewIF.dialog.dismiss()
    }

    /**
     * 选择省
     * @param id String
     * @param content String
     */
    private fun selectProvince(id: String, content: String) {
        // Picking the province that is already chosen changes nothing here.
        if (provinceId.get() == id) return
        provinceId.set(id)
        provinceTab.changeContent(content)
        defaultSelect(provinceVModel)
        // Clearing cityId stops selectCity from ignoring a city whose id equals the previous pick.
        cityId.set("")
        defaultCityAndArea(true)
        addCity()
    }

    /**
     * 选择市级
     * @param id String
     * @param content String
     */
    private fun selectCity(id: String, content: String) {
        // Picking the city that is already chosen changes nothing.
        if (cityId.get() == id) return
        cityId.set(id)
        cityTab.changeContent(content)
        // false keeps the city tab text but resets the item colours in the city and area lists,
        // and resets the area tab.
        defaultCityAndArea(false)
        // The area page is added before the request so the results have a visible page.
        // getAreaData then refills the page.
        addArea()
        getAreaData()
    }

    /**
     * 默认市级和区级
     * @param isResetCity Boolean
     */
    private fun defaultCityAndArea(isResetCity: Boolean) {
        defaultSelect(cityVModel)
        defaultSelect(areaVModel)
        areaTab.defaultShow()
        if (isResetCity) {
            cityTab.defaultShow()
            // Example: with tabs [province, city, area] the size is 3 > 2, so the tab at index 2
            // and the last page (area) are removed, leaving province and city. With two tabs
            // nothing is removed.
            if (tabLayoutVModel.model.tabViews.size > CITY_POSITION) {
                tabLayoutVModel.removeTab(CITY_POSITION)
                adapter.removeLast()
            }
        }
    }

    /**
     * 添加市tab页显示
     */
    private fun addCity() {
        // Example: with only the province page, the size is 1 < 2, so the city page becomes index
        // 1 and the pager moves to it. Otherwise the pager only moves to the current last page.
        if (adapter.size < CITY_POSITION) {
            adapter.add(cityVModel)
            tabLayoutVModel.addTab(cityTab)
            // lastPageIndex is the index of the page just added.
            adapter.notifyItemChanged(lastPageIndex)
        }
        viewPagerVModel.setCurrentItem(lastPageIndex)
    }

    /**
     * 添加地区tab页显示
     */
    private fun addArea() {
        // Example: with two pages, the size is 2 < 3, so the area page is added at index 2.
        // Otherwise only the page switch happens.
        if (adapter.size < AREA_POSITION) {
            adapter.add(areaVModel)
            tabLayoutVModel.addTab(areaTab)
            adapter.notifyItemChanged(lastPageIndex)
        }
        viewPagerVModel.setCurrentItem(lastPageIndex)
    }

    /**
     * 默认选择
     * @param recyclerVModel RecyclerVModel<*, *>
     */
    private fun defaultSelect(recyclerVModel: RecyclerVModel<*, *>) {
        // Resets the colour of every item in the given list; it is used before highlighting a new
        // pick.
        recyclerVModel.adapter.filterIsInstance<ItemAddressVModel>().forEach { it.defaultColor() }
    }

    /**
     * 获取adapter最后一页的位置
     */
    private val lastPageIndex: Int
        get() = adapter.size - 1

    /**对外方法**************************************************************************************************************/
    fun getProvince(): String = if (isAttach) provinceTab.getContent() else ""
    /**
     * Like getProvince, this returns "" until the view model is attached.
     */
    fun getCity(): String = if (isAttach) cityTab.getContent() else ""
    fun getArea(): String = if (isAttach) areaTab.getContent() else ""

    /**
     * Reports the current tab texts through the same callback used for a finished pick, then
     * closes the dialog.
     */
    fun actionCancel() {
        callback.invoke(provinceTab.getContent(), cityTab.getContent(), areaTab.getContent())

        viewIF.dialog.dismiss()
    }
}
