/*
 * Hosts the registration screen: createViewModel supplies a new ActivityRegisteredVModel, and
 * onViewAttached adds nothing of its own.
 */
package com.ixvevex.app.view.login

import android.content.Context
import android.content.Intent

import com.ixvevex.app.viewmodel.login.ActivityRegisteredVModel

import io.galvafen.core.view.common.AppCoreVModelActivity

import kotlin.jvm.JvmStatic

/**
 * Registration with phone, SMS code and password.
 */
class RegisteredActivity : AppCoreVModelActivity<ActivityRegisteredVModel>() {
    override fun createViewModel(): ActivityRegisteredVModel {
        return ActivityRegisteredVModel()
    }

    override fun onViewAttached(viewModel: ActivityRegisteredVModel) {
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // The intent carries no extras, which matches the view model's constructor taking no
            // arguments.
            context.startActivity(Intent(context, RegisteredActivity::class.java))
        }
    }
}
