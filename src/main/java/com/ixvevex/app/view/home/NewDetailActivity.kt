/*
 * Opens one news article; launch() stores the article id under "id" and createViewModel reads the
 * same key, turning a missing extra into an empty string.
 */
package com.ixvevex.app.view.home

import android.content.Context
import android.content.Intent

import com.ixvevex.app.viewmodel.home.ActivityNewDetailVModel

import io.galvafen.core.view.common.AppCoreVModelActivity

import kotlin.jvm.JvmStatic

/**
 * One news article, shown as its web page.
 */
class NewDetailActivity : AppCoreVModelActivity<ActivityNewDetailVModel>() {
    override fun createViewModel(): ActivityNewDetailVModel {
        return ActivityNewDetailVModel(intent.getStringExtra("id").orEmpty())
    }

    override fun onViewAttached(viewModel: ActivityNewDetailVModel) {
    }

    companion object {
        /**
         * [id] is the news article id.
         */
        @JvmStatic
        fun launch(context: Context, id: String) {
            val intent = Intent(context, NewDetailActivity::class.java)
            // The key must match getStringExtra("id") in createViewModel.
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }
}
