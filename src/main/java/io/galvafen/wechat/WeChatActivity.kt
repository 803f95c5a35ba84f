/*
 * Receives callbacks from the WeChat OpenSDK: it creates an IWXAPI for the configured app id,
 * passes each incoming intent to it, and as the event handler forwards every response to
 * WeChatOpenService before closing.
 */
package io.galvafen.wechat

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.log.LoggerFacade
import app.wechat.WeChatConfig
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

open class WeChatActivity : Activity(), IWXAPIEventHandler {
    var wxApi: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wxApi = WXAPIFactory.createWXAPI(this, WeChatConfig.appId)
        // If the SDK does not handle the launching intent, the activity closes at once.
        if (!wxApi!!.handleIntent(intent, this)) finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the newest delivery before the SDK reads it.
        setIntent(intent)
        wxApi?.handleIntent(intent, this)
    }

    override fun onReq(baseReq: BaseReq) = Unit

    override fun onResp(resp: BaseResp) {
        LoggerFacade.e(resp)
        WeChatOpenService.onResp(resp)
        finish()
    }

    override fun onDestroy() {
        wxApi = null
        super.onDestroy()
    }
}
