/*
 * Holds one lazily built AMap location client on the app context, set for a single latest fix, no
 * address lookup and caching on; client and locationClient return that same instance.
 */
package com.ixvevex.app.util

import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.ixvevex.app.context.AppContext

object LocateUtil {

    private val lazyLocationClient by lazy {
        createLocationClient()
    }

    private fun createLocationClient(): AMapLocationClient {
        val mOption = AMapLocationClientOption()
        //仅获取最近一次定位
        mOption.isOnceLocation = true
        mOption.isOnceLocationLatest = true
        mOption.isNeedAddress = false
        mOption.isLocationCacheEnable = true
        return AMapLocationClient(AppContext.me()).apply {
            setLocationOption(mOption)
        }
    }

    val client: AMapLocationClient
        get() =locationClient


    /**
     * The lazy holder keeps this instance after onDestroy, so later reads of client return it, not
     * a new one.
     */
    fun destroyClient(){
        locationClient.onDestroy()
    }

    val locationClient: AMapLocationClient
        get() = lazyLocationClient

}
