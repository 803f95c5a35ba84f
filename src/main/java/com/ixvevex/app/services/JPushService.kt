package com.ixvevex.app.services

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * The app's push service, started by PushHelper.startPushService; the push SDK (JPush) delivers
 * through it. It binds nothing.
 */
class JPushService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}
