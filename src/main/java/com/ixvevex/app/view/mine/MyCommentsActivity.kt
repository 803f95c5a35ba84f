/*
 * Hosts the comments screen: createViewModel supplies a new MyCommentsVModel, and onViewAttached
 * adds nothing of its own.
 */
package com.ixvevex.app.view.mine

import android.content.Context
import android.content.Intent

import com.ixvevex.app.viewmodel.mine.MyCommentsVModel

import io.galvafen.core.view.common.AppCoreVModelActivity

import kotlin.jvm.JvmStatic

/**
 * My comments and the replies to me.
 */
class MyCommentsActivity : AppCoreVModelActivity<MyCommentsVModel>() {
    override fun createViewModel(): MyCommentsVModel {
        return MyCommentsVModel()
    }

    override fun onViewAttached(viewModel: MyCommentsVModel) {
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // The intent carries no extras, so the view model takes no input.
            context.startActivity(Intent(context, MyCommentsActivity::class.java))
        }
    }
}
