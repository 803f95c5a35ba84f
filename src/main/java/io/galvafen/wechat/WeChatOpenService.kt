/*
 * Turns WeChat's callback-based SDK into Observables. send tags each request with a unique
 * transaction and starts listening on the shared responses subject before handing the request to
 * the SDK. It then emits the first answer whose transaction matches. authorize and share map that
 * answer to their own result types. Every answer must reach onResp, and an answer that no waiting
 * request matches is dropped.
 */
package io.galvafen.wechat

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.wechat.WeChatConfig
import app.wechat.WeChatInstallChecker
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.galvafen.sample.sdk.exception.OpenServiceException
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import opensdk.OpenSdkService
import wechat.WeChatShareApi
import wechat.WeChatShareEntity

/**
 * WeChat sign-in and sharing. A request goes to WeChat through the SDK; WeChat answers the app's
 * WeChatActivity, which hands the answer to onResp, and the waiting request emits it.
 */
object WeChatOpenService : OpenSdkService, WeChatShareApi {
    private const val CHANNEL = "we_chat"
    /**
     * The subject is hot and replays nothing, so an answer emitted before a request's filter is
     * connected is lost.
     */
    private val responses = PublishSubject.create<BaseResp>()

    override fun authorize(activity: Activity): Observable<OpenSdkService.Authorization> =
        send(activity, SendAuth.Req().apply { scope = "snsapi_userinfo"; state = "login" })
            .map { resp ->
                if (resp.errCode != BaseResp.ErrCode.ERR_OK) throw OpenServiceException(CHANNEL, resp.errCode, resp.errStr, null)
                // The cast holds because only the answer to this SendAuth request matches by
                // transaction. A non-OK code has already thrown, and that exception reaches the
                // subscriber as onError.
                OpenSdkService.Authorization((resp as SendAuth.Resp).code)
            }

    override fun share(activity: FragmentActivity, entity: WeChatShareEntity): Observable<WeChatShareApi.ShareResult> {
        val message = WXMediaMessage(WXWebpageObject(entity.link)).apply {
            title = entity.title
            description = entity.description
            setThumbImage(entity.thumb)
        }
        val request = SendMessageToWX.Req().apply {
            this.message = message
            scene = entity.scene
        }
        return send(activity, request).map { resp ->
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> WeChatShareApi.ShareResult(0, null)
                // A cancel is reported as code 2 rather than the SDK's code. Success, cancel and
                // other failures all arrive as results, not as errors.
                BaseResp.ErrCode.ERR_USER_CANCEL -> WeChatShareApi.ShareResult(2, resp.errStr)
                else -> WeChatShareApi.ShareResult(resp.errCode, resp.errStr)
            }
        }
    }

    /** Called by WeChatActivity with each answer WeChat sends. */
    fun onResp(resp: BaseResp) {
        responses.onNext(resp)
    }

    private fun send(context: Context, request: BaseReq): Observable<BaseResp> = Observable.defer {
        // When checkAvailability returns an error, it is emitted and nothing is sent.
        WeChatInstallChecker.checkAvailability(context)?.let { return@defer Observable.error(it) }
        // The type plus nanoTime tells concurrent requests apart, so each caller sees only its own
        // answer.
        request.transaction = "${request.type}:${System.nanoTime()}"
        // take(1) completes the stream after the matching answer, and replay(1) keeps that answer
        // for a subscriber who arrives after connect.
        val answer = responses.filter { it.transaction == request.transaction }.take(1).replay(1)
        // Connecting before sendReq means an answer that comes back quickly is still caught.
        val connection = answer.connect()
        if (!WXAPIFactory.createWXAPI(context, WeChatConfig.appId).sendReq(request)) {
            // When the SDK refuses the request, listening stops so no filter is left waiting.
            connection.dispose()
            return@defer Observable.error(OpenServiceException(CHANNEL, -1, "WeChat refused the request", null))
        }
        answer
    }
}
