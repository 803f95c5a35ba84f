/*
 * Boots the real application under Robolectric and checks that starting it ran each initializer.
 * It does this by probing the side effect each one leaves behind. The probes are the refresh
 * layout's default header, one object behind two service interfaces, a working local table and the
 * Retrofit base URL. They also cover the SDK setup, the toast hook in the shared config and the
 * log printer reaching Android's log.
 */
package com.ixvevex.app.context

import android.app.Activity
import app.config.ConfigHolder
import app.init.LiveLicenceInitializer
import app.log.LoggerFacade
import app.log.PrinterHolder
import app.wechat.WeChatConfig
import com.amap.api.location.AMapLocationClient
import com.ixvevex.app.context.initializer.HttpApplicationInitializer
import com.ixvevex.app.context.initializer.IMApplicationInitializer
import com.ixvevex.app.database.table.UserInfoTable
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.rtmp.TXLiveBase
import http.RetrofitHolder
import io.galvafen.factory.GGFactory
import opensdk.OpenSdkService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import wechat.WeChatShareApi

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun startRunsEachInitializer() {
        val app = RuntimeEnvironment.getApplication()
        // No application class is given in a Config, so Robolectric builds the manifest's
        // application, which must be AppContext, and AppContext.me() must return that same
        // instance.
        assertTrue(app is AppContext)
        assertTrue(AppContext.me() === app)

        // SmartRefreshLayout gets the classic header once attached
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val refresh = SmartRefreshLayout(activity)
        activity.setContentView(refresh)
        assertTrue(refresh.refreshHeader is ClassicsHeader)

        // services, local table, HTTP client
        assertTrue(GGFactory.get(OpenSdkService::class.java) === GGFactory.get(WeChatShareApi::class.java))
        UserInfoTable.insertEntity(UserInfoTable().apply { nickname = "grower" })
        // Reading back the inserted row shows the database was opened and the table created.
        assertEquals("grower", UserInfoTable.queryFirstOrNew().nickname)
        // The Retrofit instance must use exactly the base URL the HTTP initializer reports.
        assertEquals(HttpApplicationInitializer.baseUrl(), RetrofitHolder.retrofit.baseUrl().toString())

        // WeChat app id, LiteAV licence (refused: no licence server), AMap privacy, IM
        assertTrue(WeChatConfig.isInitialized)
        assertTrue(WXAPIFactory.createWXAPI(app, WeChatConfig.appId).isWXAppInstalled)
        assertEquals(LiveLicenceInitializer.LICENCE_URL, TXLiveBase.getInstance().licenceUrl)
        assertFalse(TXLiveBase.getInstance().licenceValid)
        assertTrue(AMapLocationClient.isPrivacyAgreed())
        assertNotNull(IMApplicationInitializer.imConfig)

        // the base initializer set up toasts: request errors reach the user
        ConfigHolder.config.toast?.invoke("offline")
        // ShadowToast records the latest toast, so the hook must really have shown a Toast with
        // the given text.
        assertEquals("offline", ShadowToast.getTextOfLatestToast())

        // the log printer reaches Android's log
        assertNotNull(PrinterHolder.printer)
        LoggerFacade.tag("start").i("started %d", 9)
        // The %d is formatted before the message reaches Log, so the shadow log holds the finished
        // text.
        assertTrue(ShadowLog.getLogsForTag("start").any { it.msg == "started 9" })
    }
}
