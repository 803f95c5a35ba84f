package com.ixvevex.app.viewmodel.live

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMMessage

/**
 * 新消息监听
 */
class NewMessageListener(private val hostVModel: LiveCourseLivingVModel) : V2TIMAdvancedMsgListener() {

    /**
     * Every new message goes to the host, which ignores null, non-text and other chats' messages
     * and those that arrive while its list is detached.
     */
    override fun onRecvNewMessage(message: V2TIMMessage?) {
        super.onRecvNewMessage(message)

        hostVModel.insertNewMessage(message)
    }
}
