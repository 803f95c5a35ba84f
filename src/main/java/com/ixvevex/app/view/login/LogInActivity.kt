package com.ixvevex.app.view.login

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.ixvevex.app.viewmodel.login.ActivityLogInVModel

import io.galvafen.core.view.common.AppCoreVModelActivity

import kotlin.jvm.JvmStatic

/**
 * The login screen; also opened when the server answers 401.
 */
class LogInActivity : AppCoreVModelActivity<ActivityLogInVModel>() {
    override fun createViewModel(): ActivityLogInVModel {
        return ActivityLogInVModel()
    }

    override fun onViewAttached(viewModel: ActivityLogInVModel) {
    }

    companion object {
        /**
         * From a context that is not an activity (the 401 hook passes the application) the screen
         * opens in a new task.
         */
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, LogInActivity::class.java)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
