package wechat

import androidx.fragment.app.FragmentActivity
import io.reactivex.rxjava3.core.Observable

/**
 * Sharing a web page to WeChat. The result's code is 0 when shared, 2 when the user cancelled,
 * else WeChat's error code with its message.
 */
interface WeChatShareApi {
    fun share(activity: FragmentActivity, entity: WeChatShareEntity): Observable<ShareResult>

    class ShareResult(val code: Int, val message: String?)
}
