package com.ixvevex.app.dev.wxapi

import io.galvafen.wechat.WeChatActivity

/**
 * The activity WeChat answers: <application id>.wxapi.WXEntryActivity.
 */
class WXEntryActivity : WeChatActivity()
