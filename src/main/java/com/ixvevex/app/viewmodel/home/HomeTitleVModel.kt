/*
 * Drives the home header: it locates the device, shows the weather for those coordinates through
 * observable fields, and loads a looping banner with a dot indicator. loadData is the entry point.
 * It starts a location request only when no weather has been shown yet or the last attempt failed,
 * and it reloads the banner on every call. The location listener passes coordinates to
 * getWeatherInfo, or uses the coordinates cached in ConfigStore when a fix fails. Both request
 * results write into viewIF.binding, so the view must be bound, and their subscriptions go to
 * lifecycleComposite; onDestroy stops the locate client and detaches the listener.
 */
package com.ixvevex.app.viewmodel.home

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import banner.BannerChangeListener
import app.binding.ViewModelBinder
import app.ui.BindingHolder
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationListener
import com.ixvevex.app.databinding.ViewHomeTitleBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.enum_.BannerRedirect
import com.ixvevex.app.enum_.SearchType
import com.ixvevex.app.http.response.BannerResponse
import com.ixvevex.app.util.LocateUtil
import com.ixvevex.app.view.classroom.CourseDetailsActivity
import com.ixvevex.app.view.home.HomeSearchActivity
import com.ixvevex.app.view.home.NewDetailActivity
import com.ixvevex.app.view.home.WeatherActivity
import com.ixvevex.app.view.home.WikiDetailsActivity
import com.ixvevex.app.view.main.BrowserActivity
import config.ConfigStore
import app.error.ErrorConsumers
import indicator.DotIndicator
import io.galvafen.app.helper.activity.ActivityHelper
import io.galvafen.core.viewmodel.common.component.BannerViewModel
import io.galvafen.core.viewmodel.common.component.IndicatorVModel
import io.galvafen.core.viewmodel.common.widget.ImageViewModel
import io.galvafen.mvvm.viewmodel.ViewModel
import io.image.enums.ImageShapeType
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import item.ItemModel
import app.log.LoggerFacade
import app.http.rx.ObservableTransformers
import app.http.transformer.RequestTransformers
import app.permission.requestLocation
import service.HomeServiceImpl
import service.WeatherServiceProvider
import app.helper.WeatherIconLoader

/**
 * 首页 标题 VModel
 */
class HomeTitleVModel : ViewModel<BindingHolder<ViewHomeTitleBinding>>(),
    ItemModel<HomeTitleVModel> {
    private val layoutId = R.layout.view_home_title

    /**
     * 天气 显示用到的 数据
     */
    val temperature: ObservableField<String> = ObservableField("")
    val location: ObservableField<String> = ObservableField("")
    val message: ObservableField<String> = ObservableField("")
    /**
     * True when no coordinates could be used, either because permission was denied or because a
     * fix failed with nothing cached; loadData reads it to decide whether to locate again.
     */
    val locateException = ObservableBoolean(false)

    private var indicatorVModel: IndicatorVModel? = null
    private var bannerVModel: BannerViewModel? = null
    /**
     * Holds the last banner response. createIndicatorVModel reads its size for the dot count, so
     * it must be filled before the indicator is built.
     */
    private val bannerImages = mutableListOf<BannerResponse>()

    private val locateClient: AMapLocationClient by lazy {
        LocateUtil.client
    }
    /**
     * Set by getWeatherInfo once a response arrives; loadData uses it to skip locating.
     */
    private var isWeatherInit = false

    private val locationListener : AMapLocationListener by lazy {
        AMapLocationListener { location ->
            if (location.errorCode == 0) {
                locateException.set(false)
                getWeatherInfo(location.latitude.toString(), location.longitude.toString())
                ConfigStore.put("last_latitude", location.latitude.toString() )
                ConfigStore.put("last_longitude", location.longitude.toString() )
            } else {
                // 定位失败时 使用 上次缓存的 经纬度
                val latitude = ConfigStore.get("last_latitude")
                val longitude = ConfigStore.get("last_longitude")
                // Both cached values must be non-blank. If either is missing, the error is flagged
                // and logged and no weather request is made.
                if (latitude.isNullOrBlank() || longitude.isNullOrBlank()) {
                    locateException.set(true)
                    LoggerFacade.d("locate error code: ${location.errorCode}  info: ${location.errorInfo}")
                } else {
                    locateException.set(false)
                    getWeatherInfo(latitude, longitude)
                }
            }
        }
    }

    /**
     * The page listener moves the indicator to the selected page; the safe call skips this while
     * indicatorVModel is still null.
     */
    private fun createBannerVModel(): BannerViewModel {
        return BannerViewModel(this)
            .loop(true)
            .autoPlay(true)
            .setBannerChangeListener(object : BannerChangeListener() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    indicatorVModel?.selectedIndicator(position)
                }
            })
    }

    /**
     * The dot count is fixed when the indicator is built, e.g. three banners give three dots, each
     * 4 dp square and 6 dp apart.
     */
    private fun createIndicatorVModel(): IndicatorVModel {
        val unselectedColor = getColor(R.color.color_home_banner_indicator_unselected)
        val selectedColor = getColor(R.color.color_home_banner_indicator_selected)
        val indicator = DotIndicator(
            bannerImages.size,
            unselectedColor,
            selectedColor
        )
        val size = getDimensionPixelSize(R.dimen.dp_4)
        indicator.setWidthPx(size)
        indicator.setHeightPx(size)
        return IndicatorVModel()
            .indicator(indicator)
            .indicatorSpace(getDimensionPixelOffset(R.dimen.dp_6))
            .orientation(LinearLayoutCompat.HORIZONTAL)
    }

    /**
     * Each banner becomes a full-size, center-cropped image, and a click on it opens the target
     * that banner item describes.
     */
    private fun createImageVModel(item: BannerResponse): ImageViewModel {
        return ImageViewModel(ImageShapeType.SQUARE).apply {
            width(ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType(ImageView.ScaleType.CENTER_CROP)
            height(ViewGroup.LayoutParams.MATCH_PARENT)
            url(item.image)
            click {
                onBannerClick(item)
            }
        }
    }

    /**
     * type picks the screen and path is passed to it. A type that matches none of the four cases
     * does nothing, and a null image reaches the wiki screen as an empty string.
     */
    private fun onBannerClick(item: BannerResponse) {
        item.run {
            when (type) {
                BannerRedirect.COURSE.type -> {
                    CourseDetailsActivity.start(context, path)
                }
                BannerRedirect.INFORMATION.type -> {
                    NewDetailActivity.launch(context, path)
                }

                BannerRedirect.WIKI.type -> {
                    WikiDetailsActivity.launch(context, path, name, image ?: "")
                }

                BannerRedirect.URL.type -> {
                    BrowserActivity.start(context, path)
                }
            }
        }
    }

    /**
     * Requests the banner list, retrying up to three more times after an error (four attempts in
     * all), and builds the banner on the main thread.
     */
    private fun loadBannerData() {
        HomeServiceImpl.get()
            .getBannerList()
            .retry(3)
            .subscribeOn(Schedulers.io())
            .compose(RequestTransformers.schedulerTransformer())
            .compose(RequestTransformers.requestTransformer())
            .compose(ObservableTransformers.defaultTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Replaced before mapping, so the indicator created below counts the new banners.
                bannerImages.clear()
                bannerImages.addAll(it)
            }
            .flatMapIterable {
                it
            }
            .map {
                createImageVModel(it)
            }
            .toList()
            .doOnSuccess {
                // toList emits the image models once the request stream completes. The old
                // indicator and banner views are removed first, so a reload replaces them instead
                // of stacking them.
                viewIF.binding.flyIndicator.removeAllViews()
                viewIF.binding.flyBanner.removeAllViews()

                bannerVModel = createBannerVModel()
                bannerVModel?.addAll(it)

                // Built after bannerImages is refilled so its dot count matches the new list.
                indicatorVModel = createIndicatorVModel()

                ViewModelBinder.bind(viewIF.binding.flyIndicator, this, indicatorVModel!!)
                ViewModelBinder.bind(viewIF.binding.flyBanner, this, bannerVModel!!)

                // The dots show only for more than one banner: one image hides them, two or more
                // show them.
                indicatorVModel?.rootView?.visibility  = if(it.size > 1) View.VISIBLE else View.GONE
            }
            .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("--loadData--"))
            .addTo(lifecycleComposite)
    }

    /**
     * Asks the top activity for location permission; with no top activity nothing happens. If
     * granted, it attaches the listener and stops any running session before starting, so each
     * call begins a fresh request. If denied, it sets locateException.
     */
    @SuppressLint("CheckResult")
    private fun startLocate() {
        ActivityHelper.top?.let {
            it.requestLocation {
                if(it.isOk) {
                    locateClient.setLocationListener(locationListener)
                    if(locateClient.isStarted) {
                        locateClient.stopLocation()
                    }
                    locateClient.startLocation()
                } else {
                    locateException.set(true)
                }
            }
        }
    }

    /**
     * Fetches current conditions for the coordinates. On the main thread it fills the temperature,
     * city and description fields and sets the weather icon straight on ivIcon.
     */
    @SuppressLint("CheckResult")
    private fun getWeatherInfo(lat: String, lon: String) {
        WeatherServiceProvider.get()
            .getMojiCondition(lat, lon)
            .subscribeOn(Schedulers.io())
            .compose(RequestTransformers.schedulerTransformer())
            .compose(RequestTransformers.requestTransformer())
            .compose(ObservableTransformers.defaultTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                isWeatherInit = true

                temperature.set(getString(R.string.str_temperature_value, it.condition.temp))
                location.set(it.city.name)
                message.set(
                    getString(R.string.str_weather_info, it.condition.condition, it.condition.windDir, it.condition.windLevel, it.condition.humidity)
                )
                viewIF.binding.ivIcon.setImageBitmap(WeatherIconLoader.loadWeatherIcon(it.condition.icon))
            }
            .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("--getWeatherInfo--"))
            .addTo(lifecycleComposite)
    }


    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun getItem(): HomeTitleVModel {
        return this
    }

    override fun itemEquals(t: HomeTitleVModel): Boolean {
        return t == this
    }


    fun loadData() {
        // For example, after a successful weather load isWeatherInit is true and locateException
        // is false, so a refresh only reloads banners. After a denied permission, it locates
        // again.
        if(!isWeatherInit || locateException.get()) {
            startLocate()
        }
        loadBannerData()
    }

    override fun onViewAttached(view: View) {

    }

    override fun onDestroy() {
        // Stops any running location request and unregisters the listener, both before
        // super.onDestroy.
        if(locateClient.isStarted) {
            locateClient.stopLocation()
        }
        locateClient.unRegisterLocationListener(locationListener)
        super.onDestroy()
    }

    /**
     * 点击 天气信息
     */
    fun onDetailClick(view: View) {
        WeatherActivity.start(context)
    }

    fun onSearchClick() {
        HomeSearchActivity.start(context, SearchType.HOME.type)
    }


}
