/*
 * Hosts the collection screen: createViewModel supplies a new MyCollectionVModel, and
 * onViewAttached adds nothing.
 */
package com.ixvevex.app.view.mine

import android.content.Context
import android.content.Intent

import com.ixvevex.app.viewmodel.mine.MyCollectionVModel

import io.galvafen.core.view.common.AppCoreVModelActivity

import kotlin.jvm.JvmStatic

/**
 * What I liked.
 */
class MyCollectionActivity : AppCoreVModelActivity<MyCollectionVModel>() {
    override fun createViewModel(): MyCollectionVModel {
        return MyCollectionVModel()
    }

    override fun onViewAttached(viewModel: MyCollectionVModel) {
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // The intent carries no extras, so the view model takes no input.
            context.startActivity(Intent(context, MyCollectionActivity::class.java))
        }
    }
}
